/*
 * Plays a course video above three swipeable tabs for details, the video list and the class, with
 * buttons to collect the video and buy the course. initViews stores the course id, video id and
 * title from the intent, with the ids going into static fields that other classes can read. It
 * then builds the tabs and calls loadVideo, whose reply goes to VideoInfoCallback. updateViews
 * applies price, payState, collectState and the static playUrl to the buttons and player. When the
 * screen resumes with PayActivity.payStatus at 1, the video is reloaded.
 */
package com.ellatro.doit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.adapter.ColPagerAdapter;
import com.ellatro.doit.home.ClassFragment;
import com.ellatro.doit.home.VideoDetailFragment;
import com.ellatro.doit.home.VideoListFragment;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.video.MyJZVideoPlayerStandard;
import com.ellatro.doit.video.VideoUtil;

import java.util.ArrayList;

public class ColDetailActivity extends BaseActivity implements
		OnClickListener {

	private TextView backButton;// 头部返回按钮
	private TextView topTitle;
	private ViewPager viewPager;
	private ArrayList fragments;// 存放fragments
	private TextView detailTab, menuTab, classTab;// 选项卡的顶部TextView
	private TextView detailLine, menuLine, classLine;// 选项卡的下划线
	private Fragment detailFragment, menuFragment, classFragment;// 三个fragment
	MyJZVideoPlayerStandard videoPlayer;
	private TextView colButton, buyButton;
	private String title;

	String currentVid, detailUrl;
	double price;
	int collectState = -1;

	/**
	 * With smoothScroll false, as on a tab tap, this also moves the pager; with true it only
	 * updates underlines and colours for a page that has already moved. Position 0 is details, 1
	 * is the list, and any other value selects the class tab.
	 */
	private void selectTab(int position, boolean smoothScroll) {
		if (!smoothScroll) {
			viewPager.setCurrentItem(position, smoothScroll);
		}
		if (position == 0) {
			detailLine.setVisibility(View.VISIBLE);
			menuLine.setVisibility(View.INVISIBLE);
			classLine.setVisibility(View.INVISIBLE);
			detailTab.setTextColor(getResources().getColor(
					R.color.bottom_text_sel));
			menuTab.setTextColor(getResources().getColor(R.color.black));
			classTab.setTextColor(getResources().getColor(R.color.black));
		} else if (position == 1) {
			menuLine.setVisibility(View.VISIBLE);
			detailLine.setVisibility(View.INVISIBLE);
			classLine.setVisibility(View.INVISIBLE);
			menuTab.setTextColor(getResources().getColor(R.color.bottom_text_sel));
			detailTab.setTextColor(getResources().getColor(R.color.black));
			classTab.setTextColor(getResources().getColor(R.color.black));
		} else {
			classLine.setVisibility(View.VISIBLE);
			menuLine.setVisibility(View.INVISIBLE);
			detailLine.setVisibility(View.INVISIBLE);
			classTab.setTextColor(getResources().getColor(
					R.color.bottom_text_sel));
			menuTab.setTextColor(getResources().getColor(R.color.black));
			detailTab.setTextColor(getResources().getColor(R.color.black));
		}
	}

	/**
	 * Gives other classes in this package a way to call the private selectTab.
	 */
	void updateIndicator(int position, boolean smoothScroll) { selectTab(position, smoothScroll); }

	Bitmap shareBitmap;
	/**
	 * These are static, so every instance shares them. initViews overwrites courseId and videoId
	 * each time this screen is created, and updateViews hands playUrl to the player.
	 */
	public static String playUrl;
	public static String videoId;
	public static String courseId;

	private Bundle savedState;

	public void initViews() {
		courseId = getIntent().getStringExtra("cid");
		videoId = getIntent().getStringExtra("vid");
		title = getIntent().getStringExtra("title");
		try {
			topTitle = (TextView) findViewById(R.id.ehui_topbar_title_TextView);
			Log.i("data", "mTopTitle==" + title);
			if (!TextUtils.isEmpty(title)) {
				topTitle.setText(title);
			} else {
				topTitle.setText(getString(R.string.homepage_event1));
			}
		} catch (Exception e) {
		}
		// 文本
		backButton = (TextView) findViewById(R.id.ehui_back_Button);
		backButton.setBackgroundResource(R.drawable.back_menu);
		backButton.setOnClickListener(this);
		colButton = (TextView) findViewById(R.id.text_col);
		colButton.setOnClickListener(this);
		buyButton = (TextView) findViewById(R.id.text_buy);
		detailTab = (TextView) findViewById(R.id.text_detail);
		detailTab.setOnClickListener(this);
		menuTab = (TextView) findViewById(R.id.text_menu);
		menuTab.setOnClickListener(this);
		classTab = (TextView) findViewById(R.id.text_class);
		classTab.setOnClickListener(this);
		// 下划线
		detailLine = (TextView) findViewById(R.id.text_detail_line);
		menuLine = (TextView) findViewById(R.id.text_menu_line);
		classLine = (TextView) findViewById(R.id.text_class_line);
		// 视图pager
		viewPager = (ViewPager) findViewById(R.id.vp_col_detail);

		detailFragment = new VideoDetailFragment();
		menuFragment = new VideoListFragment();
		classFragment = new ClassFragment();
		// 将fragment加入集合中
		fragments = new ArrayList();
		fragments.add(detailFragment);
		fragments.add(menuFragment);
		fragments.add(classFragment);
		// 为viewpager设置adapter
		viewPager.setAdapter(new ColPagerAdapter(getSupportFragmentManager(),
				fragments));
		// 为viewpager设置监听事件
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		// 视频播放控件
		videoPlayer = (MyJZVideoPlayerStandard) findViewById(R.id.jz_video);
		loadVideo();
	}

	public void loadVideo() {
		String url = ApiUrls.BASE_URL_APP;
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "Edu");
		params.put("a", "video");
		params.put("cid", courseId);
		// vid is left out when it is missing, empty or the literal "null"; for example, an extra
		// of "null" sends only cid and uid.
		if (!TextUtils.isEmpty(videoId) && !"null".equals(videoId)) {
			params.put("vid", videoId);
		}
		params.put("uid", AppConstants.dataSource);
		DoitApplication.httpClient
				.get(url, params, new VideoInfoCallback(this));
	}

	int lastPage = -1;

	/**
	 * Sends currentVid, the video that VideoInfoCallback loaded.
	 */
	public void toggleCollect() {
		String url = ApiUrls.BASE_URL_APP;
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "Edu");
		params.put("a", "favoriteStatus");
		params.put("vid", currentVid);
		params.put("uid", AppConstants.dataSource);
		// MessageCallback, built with this activity, receives the reply.
		DoitApplication.httpClient
				.get(url, params, new MessageCallback(this));
	}

	int payState = -1;

	public void updateViews() {
		// A price of 0 shows the free label and never attaches the buy click. For a nonzero price,
		// payState 1 adds a suffix and disables the button, and any other state makes it open
		// payment. String concatenation turns the Spanned into plain text, and
		// String.valueOf(99.0) gives 99.0.
		if (price != 0) {
			if (payState == 1) {
				buyButton.setText(Html.fromHtml("&yen")
						+ "" + String.valueOf(price) + " "
						+ getString(R.string.text_college_money));
				buyButton.setClickable(false);
			} else {
				buyButton.setText(Html.fromHtml("&yen")
						+ "" + String.valueOf(price));
				buyButton.setOnClickListener(this);
			}
		} else {
			buyButton.setText(getString(R.string.text_college_free));
		}
		// Only collectState 0 shows the normal icon, so the initial -1 shows the pressed one.
		if (collectState == 0) {
			colButton.setBackgroundResource(R.drawable.newsdetail_collection_normal);
		} else {
			colButton.setBackgroundResource(R.drawable.newsdetail_collection_pressed);
		}
		// playUrl is the static field, so it has to be set before this runs; the preview then
		// loads by running ThumbLoader on a separate thread, off the UI thread.
		videoPlayer.setUp(playUrl, 0, new Object[] { "" });
		// 加载预览图
		new Thread(new ThumbLoader(this)).start();
	}

	Drawable placeholder = null;
	Bitmap coverBitmap;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the thumbnail's drawing cache and recycles both bitmaps after super.onDestroy;
		// an exception ends this cleanup silently.
		try {
			if (videoPlayer.thumbImageView != null) {
				videoPlayer.thumbImageView.destroyDrawingCache();
			}
			if (shareBitmap != null) {
				shareBitmap.recycle();
			}
			if (coverBitmap != null) {
				coverBitmap.recycle();
			}
		} catch (Exception e) {
		}
	}

	PointF downPoint = new PointF();
	PointF movePoint = new PointF();

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		// Only touches that no child view consumed reach here. ACTION_DOWN records the start x,
		// and a move more than 500 px to the right of it finishes the screen; for example, down at
		// 100 and a move to 650 is 550. Returning true claims every event.
		movePoint.x = motionEvent.getX();
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downPoint.x = motionEvent.getX();
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_MOVE:
			if (movePoint.x - downPoint.x > 500) {
				Log.i("data", "move-=-=-=--=-");
				finish();
			}
			break;
		}
		return true;
	}

	Handler handler = new ThumbHandler(this);

	@Override
	public void onBackPressed() {
		// Default back handling runs only when VideoUtil.isBackHandled returns false.
		if (!VideoUtil.isBackHandled()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ehui_back_Button:
			finish();
			break;
		case R.id.text_detail:
			selectTab(0, false);
			break;
		case R.id.text_menu:
			selectTab(1, false);
			break;
		case R.id.text_class:
			selectTab(2, false);
			break;
		case R.id.text_col:
			toggleCollect();
			break;
		// This case is reached only when updateViews attached the listener, which needs a nonzero
		// price and a payState other than 1.
		case R.id.text_buy:
			// PayActivity receives the video shown here (the static videoId may be null or another page's).
			Intent intent = new Intent(this, PayActivity.class);
			intent.putExtra("vid", currentVid);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		savedState = savedInstanceState;
		DoitApplication.getInstance().addActivity(this);
		// requestWindowFeature must come before setContentView, so the window is configured first
		// and the layout is set just before initViews.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕高亮
		AppUtil.setStatusBarColor(this, getResources().getColor(R.color.all_background));
		setContentView(R.layout.activity_class_detail);
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops playback whenever the screen leaves the foreground.
		VideoUtil.pause();
		// 百度统计页面统计
		com.baidu.mobstat.StatService.onPageEnd(this, getString(R.string.text_model_tip1));
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// PayActivity.payStatus is a static value shared with the payment screen, and 1
			// triggers a refetch so price and pay state can update; exceptions from the reload are
			// ignored.
			if (PayActivity.payStatus == 1) {
				loadVideo();
			}
		} catch (Exception e) {
		}
		// 百度统计页面统计
		com.baidu.mobstat.StatService.onPageStart(this, getString(R.string.text_model_tip1));
	}
}
