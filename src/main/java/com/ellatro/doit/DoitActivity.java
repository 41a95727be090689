/*
 * Hosts the main screen: a sliding left menu behind a content frame whose fragment is swapped by
 * four bottom tabs. onCreate does the setup in a fixed order: layouts and push init, then views,
 * left-menu loading, a default HomeFragment, the menu transformer and menu, a series request and
 * an ad request. The public static currentTab is the shared state that ties this together.
 * tab_buttom writes it, onKeyDown reads it to route the back key, and loadTabs picks the left-menu
 * content from it.
 */
package com.ellatro.doit;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.home.CollegeFragment;
import com.ellatro.doit.home.EventFragment;
import com.ellatro.doit.home.HomeFragment;
import com.ellatro.doit.home.LeftMenuFragment;
import com.ellatro.doit.home.MineFragment;
import com.ellatro.doit.home.StudyFragment;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.StatusBarUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class DoitActivity extends
		BaseActivity implements OnClickListener, IWXAPIEventHandler {

	private Fragment currentFragment;

	private static String[] storagePermissions = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };
	private static int permissionRequestCode = 2;
	private SlidingMenu slidingMenu;

	/**
	 * Static fields, so they are shared by every instance and each initViews call replaces them
	 * with the newest activity's views.
	 */
	private static TextView backButtonView;
	private static TextView searchButtonView;
	private TextView titleView;
	private static RelativeLayout tabLayout;
	private SlidingMenu.CanvasTransformer menuTransformer;

	/**
	 * tab_buttom uses 1 home, 2 college, 3 study and 4 mine; onKeyDown also reacts to 6 and other
	 * values above 4.
	 */
	public static int currentTab = 1;
	/**
	 * Starting at 0 makes the first back press always fall outside the 2000 ms window and show the
	 * exit toast.
	 */
	private long lastBackPressTime = 0L;
	public DoitHandler uiHandler = new DoitHandler(this);
	public boolean progressEnabled;

	String[] popItems;

	private int lastTab = -1;
	private int defaultTab = 1;

	private String lastText = "";
	private String pendingText = "";

	private boolean initialized = false;

	private RelativeLayout topBarLayout;

	private void loadAd() {
		// The request is skipped entirely when no network is available. Its query string is
		// written into the URL rather than built with RequestParams.
		if (AppUtil.isNetworkAvailable(this)) {
			String url = ApiUrls.BASE_URL_APP + "?m=Home&c=Ad&a=androidad";
			DoitApplication.httpClient.get(url, new AdCallback(this));
		}
	}

	private void loadSeries() {
		// The series value is the logged-in user id, or, when that is null, the "serial_number"
		// preference; it is sent with type "1".
		String userId = "";
		if (AppConstants.userId != null) {
			userId = AppConstants.userId;
		} else {
			userId = AppUtil.readPreference(getApplicationContext(), "serial_number");
		}
		String url = ApiUrls.BASE_URL_APP;
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "Series");
		params.put("a", "index");
		params.put("type", "1");
		params.put("series", userId);
		DoitApplication.httpClient.get(url, params, new PlaceholderCallback(this));
	}

	/**
	 * Must run before initMenu, which hands menuTransformer to the sliding menu; reversing the
	 * order would pass null.
	 */
	private void initListener() {
		menuTransformer = new SlidingMenuTransformer(this);
	}

	/**
	 * Each time the main screen is built, guideShown is set to true and the "isGuide" preference is
	 * saved as true.
	 */
	private void initViews() {
		AppConstants.guideShown = true;
		AppUtil.savePreference(this, "isGuide", true);
		DoitApplication.getInstance().addActivity(this);
		// These lookups need activity_main to be set as content first, which onCreate does before
		// calling here.
		backButtonView = (TextView) findViewById(R.id.ehui_back_Button);
		backButtonView.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.ehui_topbar_title_TextView);
		searchButtonView = (TextView) findViewById(R.id.ehui_search_right_Button);
		backButtonView.setOnClickListener(this);
		searchButtonView.setOnClickListener(this);
		setTitle(getResources().getString(R.string.homepage_title));
		tabLayout = (RelativeLayout) findViewById(R.id.tab_button);
		popItems = getResources().getStringArray(R.array.right_pop_item);
		topBarLayout = (RelativeLayout) findViewById(R.id.ehui_topbar_layout);
	}

	private void loadTabs() {
		// Tab 1 loads the left menu on a new background thread. Tab 2 posts a layout task to the
		// UI thread and puts an EventFragment tagged "event" in the leftMenu container. Other tabs
		// leave the menu as is. onCreate sets currentTab to 1 just before calling, so startup
		// always takes the first branch.
		if (currentTab == 1) {
			new Thread(new LeftMenuLoadTask(this)).start();
		} else if (currentTab == 2) {
			EventFragment leftFragment = new EventFragment();
			runOnUiThread(new LeftMenuLayoutTask(this));
			getSupportFragmentManager().beginTransaction().replace(R.id.leftMenu, leftFragment, "event")
					.show(leftFragment).commit();
		}
	}

	public void switchFragment(Fragment fragment, boolean fromTab) {

		currentFragment = fragment;

		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// The transaction is not added to the back stack, so switching tabs leaves
		// getBackStackEntryCount unchanged for onKeyDown.
		transaction.replace(R.id.content_frame, fragment);
		transaction.setTransition(android.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.commit();
	}

	/**
	 * An overload that only writes the custom title view; calling it before initViews binds
	 * titleView would throw NullPointerException.
	 */
	public void setTitle(String title) {

		titleView.setText(title);
	}

	public void loadData() {
		loadAd();
	}

	/**
	 * Starts the left-menu fragment task on its own thread, configures the menu, then puts
	 * currentFragment in content_frame again. onCreate has already set currentFragment, which this
	 * commit requires.
	 */
	public void initMenu() {

		new Thread(new LeftMenuFragmentTask(this)).start();
		eventFragment = new EventFragment();
		slidingMenu = getSlidingMenu();
		slidingMenu.setBehindCanvasTransformer(menuTransformer);
		slidingMenu.setMode(0);
		slidingMenu.setBehindWidthRes(R.dimen.left_menu_width);
		slidingMenu.setShadowWidth(0);
		slidingMenu.setTouchModeAbove(2);
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, currentFragment).commit();
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.ehui_back_Button:
			toggle();
			break;
		case R.id.ehui_search_right_Button:
			// The search button opens NewsSearchActivity; any other view routed here makes the
			// search button visible again.
			startActivity(new Intent(this, NewsSearchActivity.class));
			break;
		default:
			searchButtonView.setVisibility(View.VISIBLE);
			break;
		}
	}

	public LeftMenuFragment leftMenuFragment;
	private EventFragment eventFragment;

	private ImageView adImageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DoitApplication.getInstance().addActivity(this);
		try {
			// Failure to read or store app info is printed and ignored, so startup continues.
			AppUtil.storeAppInfo(this, AppUtil.getAppInfo(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The behind view for the sliding menu is set before the main content, as
		// setBehindContentView and setContentView are used in that order.
		setBehindContentView(R.layout.left_menu_layout);
		setContentView(R.layout.activity_main);
		adImageView = (ImageView) findViewById(R.id.img_adv);
		try {
			JPushInterface.setDebugMode(false);
			// An IllegalStateException from push setup is only logged, so startup goes on without
			// push.
			JPushInterface.init(this);
		} catch (IllegalStateException e) {
			Log.i("data", "e==" + e.getMessage());
			e.getLocalizedMessage();
		}
		AppUtil.setStatusBarColor(this, getResources().getColor(R.color.all_background));
		StatusBarUtils.setupTopBar(DoitActivity.this, findViewById(R.id.ehui_topbar_layout));
		// currentTab is static and may still hold the previous instance's tab, so it is reset
		// before loadTabs reads it.
		currentTab = 1;
		initViews();
		loadTabs();
		if (currentFragment == null) {
			currentFragment = new HomeFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, currentFragment).commit();
		}
		initListener();
		initMenu();
		loadSeries();
		loadData();

	}

	/**
	 * Back handling by tab. Tab 6 returns to the mine page (tab 4), and 5 or above 7 returns to
	 * home (tab 1). On tabs 1–4 with an empty back stack, a second press within 2000 ms exits.
	 * For example, presses at 0 ms and 1500 ms exit. Presses at 0 ms and 2500 ms show the toast
	 * again and restart the window. With a non-empty back stack the key is passed on to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Tab 6 is tested before the wider "> 4" branch; otherwise it would go home instead of
			// back to the mine page.
			if (currentTab == 6) {
				switchFragment(new MineFragment(), false);
				currentTab = 4;
				return true;
			} else if (currentTab > 4) {

				switchFragment(new HomeFragment(), false);
				currentTab = 1;
				return true;
			} else {

				if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
					if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
						Toast.makeText(this,
								getResources().getString(R.string.exit_alert),
								Toast.LENGTH_SHORT).show();
						lastBackPressTime = System.currentTimeMillis();
						return true;
					} else {
						finish();
						return true;
					}
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Public and taking a View, which is the shape needed for an XML onClick handler. The whole
	 * back stack is popped first, even when the tapped tab is already current and nothing else
	 * changes. For example, going from tab 3 to btn4_personal sets currentTab to 4, shows
	 * MineFragment with the mine title, and hides both the search button and the top bar.
	 */
	public void tab_buttom(View view) {
		getSupportFragmentManager().popBackStack(null, android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
		switch (view.getId()) {
		case R.id.btn3_news:
			if (currentTab == 1) {
				break;
			}
			currentTab = 1;
			switchFragment(new HomeFragment(), true);
			setTitle(getString(R.string.homepage_news));
			backButtonView.setVisibility(View.GONE);
			topBarLayout.setVisibility(View.GONE);
			break;
		case R.id.btn2_event:
			if (currentTab == 2) {
				break;
			}
			currentTab = 2;
			switchFragment(new CollegeFragment(), true);
			setTitle(getString(R.string.homepage_event1));
			searchButtonView.setVisibility(View.GONE);
			topBarLayout.setVisibility(View.VISIBLE);
			backButtonView.setVisibility(View.GONE);

			break;
		case R.id.btn1_hd:
			if (currentTab == 3) {
				break;
			}
			currentTab = 3;
			switchFragment(new StudyFragment(), true);
			setTitle(getString(R.string.homepage_fh));
			searchButtonView.setVisibility(View.GONE);
			topBarLayout.setVisibility(View.VISIBLE);
			backButtonView.setVisibility(View.GONE);
			break;
		case R.id.btn4_personal:
			if (currentTab == 4) {
				break;
			}
			currentTab = 4;
			switchFragment(new MineFragment(), true);
			setTitle(getString(R.string.homepage_mine));
			searchButtonView.setVisibility(View.GONE);
			topBarLayout.setVisibility(View.GONE);
			break;
		}

	}
}
