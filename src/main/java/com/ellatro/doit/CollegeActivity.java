/*
 * Builds the college screen, with a banner pager, speaker tiles, two course grids and a college
 * list, and opens the matching detail or listing screen when one is tapped. onCreate inflates the
 * layout and calls initViews. initViews binds every view and registers this activity as the click
 * and item-click listener. It then sends two HTTP GETs whose callbacks receive this activity.
 * speakerList, newClassList, classList and specialClassList are shared state, read by
 * addSpeakerViews and onItemClick by position. startAutoScroll runs BannerAutoScrollThread on its
 * own scheduler, started at most once through scheduleState, and onDestroy cancels that scheduler.
 */
package com.ellatro.doit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.adapter.ClassAdapter;
import com.ellatro.doit.adapter.CollegeAdapter;
import com.ellatro.doit.model.Course;
import com.ellatro.doit.model.EventInfo;
import com.ellatro.doit.model.SpeakerInfo;
import com.ellatro.doit.model.TabItem;
import com.ellatro.doit.model.VideoItem;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.view.NewsGridView;
import com.ellatro.doit.view.WebImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CollegeActivity extends Activity implements OnClickListener,
		OnItemClickListener {
	BannerPagerAdapter bannerAdapter;
	private ViewPager speakerPager;
	private LinearLayout speakerLayout;
	SpeakerInfo currentSpeaker;
	/**
	 * Raw lists whose elements are cast on use: speakerList to SpeakerInfo in addSpeakerViews,
	 * newClassList to Course and classList to EventInfo in onItemClick. A different element type
	 * throws ClassCastException, which onItemClick swallows and addSpeakerViews does not.
	 */
	List speakerList = new ArrayList();
	List newClassList = new ArrayList();
	List tabs = new ArrayList();
	List classList = new ArrayList();
	private ScrollView scrollView;

	/**
	 * PageSwitchHandler is built with a reference to this activity; the annotation silences the
	 * lint warning about handlers that may outlive their activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PageSwitchHandler(this);
	NewsGridView newClassGrid;

	private TextView speakerMoreView;

	/**
	 * Must run after setContentView, because each findViewById result is used at once and a
	 * missing ID fails with NullPointerException on the next call. The requests are sent last, so
	 * their callbacks find every view already bound.
	 */
	public void initViews() {
		this.topView = ((RelativeLayout) findViewById(R.id.col_topview));
		this.topView.setVisibility(View.VISIBLE);
		this.topTitleView = ((TextView) findViewById(R.id.ehui_topbar_title_TextView));
		this.topTitleView
				.setText(getString(R.string.homepage_event));
		this.backButton = ((TextView) findViewById(R.id.ehui_back_Button));
		this.backButton.setBackgroundResource(R.drawable.back_menu);

		this.backButton.setOnClickListener(this);
		this.pointLayout = ((LinearLayout) findViewById(R.id.linear_point));
		this.titleLayout = ((LinearLayout) findViewById(R.id.linear_title));
		this.pointButton0 = ((Button) findViewById(R.id.college_point_btn));
		this.pointButton1 = ((Button) findViewById(R.id.college_point_btn1));
		this.pointButton2 = ((Button) findViewById(R.id.college_point_btn2));
		this.pointButton3 = ((Button) findViewById(R.id.college_point_btn3));
		this.pointButton4 = ((Button) findViewById(R.id.college_point_btn4));
		this.pointButton5 = ((Button) findViewById(R.id.college_point_btn5));
		this.bannerImage = ((WebImageView) findViewById(R.id.img_banner));
		this.bannerPager = ((ViewPager) findViewById(R.id.viewpager_banner));
		// The pagers, lists and grids inside the ScrollView are made non-focusable, so none of
		// them takes focus when focus is handed out inside the scroll view.
		this.bannerPager.setFocusable(false);
		this.speakerPager = ((ViewPager) findViewById(R.id.viewpager_speakers));
		this.speakerPager.setFocusable(false);
		this.speakerLayout = ((LinearLayout) findViewById(R.id.linear_speaker));
		this.speakerLayout.setFocusable(false);
		this.scrollView = ((ScrollView) findViewById(R.id.sc_xy));
		this.newClassGrid = ((NewsGridView) findViewById(R.id.gv_newclass));
		this.newClassGrid.setOnItemClickListener(this);
		this.newClassGrid.setFocusable(false);
		this.newClassMoreView = ((TextView) findViewById(R.id.text_newclass_more));
		this.newClassMoreView.setOnClickListener(this);
		this.classGrid = ((NewsGridView) findViewById(R.id.gv_class));
		this.classGrid.setOnItemClickListener(this);
		this.classGrid.setFocusable(false);
		this.speakerMoreView = ((TextView) findViewById(R.id.text_speaker_more));
		this.speakerMoreView.setOnClickListener(this);
		this.classMoreView = ((TextView) findViewById(R.id.text_class_more));
		this.classMoreView.setOnClickListener(this);

		this.collegeListView = ((ListView) findViewById(R.id.college_listview));
		this.collegeListView.setFocusable(false);
		this.collegeListView.setOnItemClickListener(this);
		topSpeakerView = (TextView) findViewById(R.id.col_top_speaker);
		topSpeakerView.setOnClickListener(this);
		topNewClassView = (TextView) findViewById(R.id.col_top_newclass);
		topNewClassView.setOnClickListener(this);
		topYzClassView = (TextView) findViewById(R.id.col_top_yzclass);
		topYzClassView.setOnClickListener(this);
		topSpecialClassView = (TextView) findViewById(R.id.col_top_special_class);
		topSpecialClassView.setOnClickListener(this);
		// Only loadUserInfo is wrapped: any exception it throws is dropped and initViews still
		// returns normally, while one from loadTopData propagates to onCreate.
		loadTopData();
		try {
			loadUserInfo();
		} catch (Exception e) {
		}
	}
	/**
	 * GET to BASE_URL_APP with m=Home, c=edu, a=user; CollegeDataCallback gets this activity to
	 * handle the reply.
	 */
	public void loadUserInfo() {
		String url = ApiUrls.BASE_URL_APP;
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "edu");
		params.put("a", "user");
		DoitApplication.httpClient.get(url, params, new CollegeDataCallback(this));
	}

	/**
	 * Same endpoint with c=Edu and a=index_top; the reply goes to CollegeBannerCallback.
	 */
	public void loadTopData() {
		String url = ApiUrls.BASE_URL_APP;
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "Edu");
		params.put("a", "index_top");
		DoitApplication.httpClient.get(url, params, new CollegeBannerCallback(this));
	}

	/**
	 * Shows one inflated item per speaker in speakerLayout, in place of the earlier ones.
	 */
	public void addSpeakerViews() {
		// Clearing first lets this be called again after speakerList changes without duplicating
		// tiles.
		this.speakerLayout.removeAllViews();
		for (int i = 0; i < this.speakerList.size(); i++) {
			View itemView = LayoutInflater.from(this).inflate(
					R.layout.speakers_item, null);
			TextView nameView = (TextView) itemView
					.findViewById(R.id.text_speaker_name);
			TextView positionView = (TextView) itemView
					.findViewById(R.id.text_speaker_position);
			WebImageView avatarView = (WebImageView) itemView
					.findViewById(R.id.img_speaker);
			Log.i("data",
					"name----"
							+ ((SpeakerInfo) this.speakerList.get(i)).getName());
			nameView.setText(((SpeakerInfo) this.speakerList.get(i))
					.getName());
			positionView.setText(((SpeakerInfo) this.speakerList.get(i))
					.getPosition());
			avatarView.loadImage(this,
					((SpeakerInfo) this.speakerList.get(i)).getAvatarUrl(),
					R.drawable.speakers_default, 20, true);
			this.speakerLayout.addView(itemView);
			// The tag holds the item's index into speakerList at the time of this call, and each
			// tile gets its own listener instance bound to this activity.
			itemView.setTag(Integer.valueOf(i));
			itemView.setOnClickListener(new SpeakItemClickListener(this));
		}
	}

	@Override
	public void onClick(View view) {
		// The header shortcuts and the "more" links share targets: speaker and text_speaker_more
		// both open AllSpeakerActivity, newclass and text_newclass_more open NewClassActivity, and
		// yzclass and text_class_more open AllClassActivity. The special-class shortcut has no
		// "more" twin.
		switch (view.getId()) {
		case R.id.ehui_back_Button:
			finish();
			break;
		case R.id.col_top_speaker:
			startActivity(new Intent(this, AllSpeakerActivity.class));
			break;
		case R.id.col_top_newclass:
			startActivity(new Intent(this, NewClassActivity.class));
			break;
		case R.id.col_top_yzclass:
			startActivity(new Intent(this, AllClassActivity.class));
			break;
		case R.id.col_top_special_class:
			startActivity(new Intent(this, OneClassAllActivity.class));
			break;
		case R.id.text_speaker_more:
			startActivity(new Intent(this, AllSpeakerActivity.class));
			break;
		case R.id.text_newclass_more:
			startActivity(new Intent(this, NewClassActivity.class));
			break;
		case R.id.text_class_more:
			startActivity(new Intent(this, AllClassActivity.class));
			break;
		default:
			break;
		}
	}

	LinearLayout titleLayout;
	Button pointButton0;
	Button pointButton1;
	Button pointButton2;
	Button pointButton3;
	Button pointButton4;
	Button pointButton5;
	ListView collegeListView;
	WebImageView bannerImage;
	ViewPager bannerPager = null;
	LinearLayout pointLayout;
	private ScheduledExecutorService scheduler;
	private ScheduledFuture scheduledTask;
	private TextView classMoreView;
	CollegeAdapter collegeAdapter;
	EventInfo classInfo;
	ClassAdapter classAdapter;
	Course currentCourse;
	NewsGridView classGrid;
	TabItem tabInfo;
	VideoItem bannerItem;
	private TextView newClassMoreView;
	int bannerIndex;
	List bannerItems = new ArrayList();
	/**
	 * 0 means auto-scroll has not been started; startAutoScroll sets it to 1 and nothing here sets
	 * it back.
	 */
	public int scheduleState = 0;
	private int selectedIndex = -1;
	String bannerUrl;

	private RelativeLayout topView;

	private TextView topTitleView;

	private TextView backButton;

	private TextView topSpeakerView;

	private TextView topNewClassView;

	private TextView topYzClassView;

	private TextView topSpecialClassView;

	List specialClassList = new ArrayList();
	/**
	 * First tick after 8 s, then 5 s from the end of one run to the start of the next. With
	 * near-instant runs that gives about 8, 13 and 18 s. The ticks run on the executor thread, not
	 * the UI thread. A second call while scheduleState is 1 does nothing, so only one executor is
	 * ever created.
	 */
	final void startAutoScroll() {
		if (scheduleState == 0) {
			scheduleState = 1;
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduledTask = scheduler.scheduleWithFixedDelay(
					new BannerAutoScrollThread(this), 8L, 5L, TimeUnit.SECONDS);
		}
	}

	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// The whole switch sits in a try with an empty catch, so a stale position
		// (IndexOutOfBoundsException) or a wrong element type makes the tap silently do nothing.
		try {
		  
		switch (parent.getId()) {
		// The college list reads classList as EventInfo and passes its cid and title to
		// AllClassActivity. No login check is done here.
		case R.id.college_listview: {
			Intent listIntent = new Intent(this, AllClassActivity.class);
			listIntent.putExtra("cid",((EventInfo) this.classList.get(position)).getCid() );
			listIntent.putExtra("title",((EventInfo) this.classList.get(position)).getTitle());
			CollegeActivity.this.startActivity(listIntent);
			break;
		}

		// When not logged in, taps on either grid open LoginActivity and return before any detail
		// screen is started.
		case R.id.gv_newclass: {
			if (!AppConstants.isLogin) {
				CollegeActivity.this.startActivity(new Intent(this,
						LoginActivity.class));
				return;
			}
			Intent intent = new Intent(this, ColDetailActivity.class);
			intent.putExtra("cid",
					((Course) this.newClassList.get(position)).getCid());
			intent.putExtra("vid",
					((Course) this.newClassList.get(position)).getVid());
			intent.putExtra("title",
					((Course) this.newClassList.get(position)).getTitle());
			CollegeActivity.this.startActivity(intent);
			break;
		}

		// The gv_class grid is backed by specialClassList, not classList, so adapters for this
		// grid must index the same list.
		case R.id.gv_class: {
			if (!AppConstants.isLogin) {
				CollegeActivity.this.startActivity(new Intent(this,
						LoginActivity.class));
				return;
			}
			Intent intent = new Intent(this, ColDetailActivity.class);
			intent.putExtra("cid",
					((Course) this.specialClassList.get(position)).getCid());
			intent.putExtra("vid",
					((Course) this.specialClassList.get(position)).getVid());
			intent.putExtra("title",
					((Course) this.specialClassList.get(position)).getTitle());
			CollegeActivity.this.startActivity(intent);
			break;
		}

		default:

			break;
		}}
		
		catch(Exception e) {
		}
	}

	public void onPause() {
		super.onPause();
		// onPause and onResume pass the same string resource to Baidu StatService, so each
		// page-start has a page-end recorded under the same name.
		com.baidu.mobstat.StatService.onPageEnd(this, getString(R.string.homepage_event));
	}

	public void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onPageStart(this, getString(R.string.homepage_event));
	}

	protected void onDestroy() {
		// scheduledTask is non-null only once startAutoScroll has run. cancel(true) interrupts a
		// tick in progress and shutdown stops the executor thread. Both happen before
		// super.onDestroy.
		if (scheduledTask != null) {
			scheduledTask.cancel(true);
			scheduler.shutdown();
		}
		super.onDestroy();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, which Android enforces by
		// throwing, and initViews needs the inflated layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppUtil.setStatusBarColor(this, getResources().getColor(R.color.all_background));
		setContentView(R.layout.college_fragment);
		initViews();
	}

	View.OnClickListener clickListener = new TabClickListener(this);

}
