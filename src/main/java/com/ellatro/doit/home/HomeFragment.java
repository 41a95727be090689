/*
 * Builds the home screen and owns the state its network callbacks fill. onCreateView looks up
 * every view, then starts the banner, category and video, one-day video and invitation requests.
 * Their callbacks write into the package-private lists and views here and bind adapters to them.
 * startAutoScroll runs AutoScrollTask on a schedule, is called from onResume or VideoImgCallback,
 * and the task is cancelled in onDestroy. Taps on the banner ad, the two video lists and the
 * one-class grid open LoginActivity while AppConstants.isLogin is false; search, news, special and
 * category taps open without that check.
 */
package com.ellatro.doit.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.AllClassActivity;
import com.ellatro.doit.BaseActivity;
import com.ellatro.doit.ColDetailActivity;
import com.ellatro.doit.DoitApplication;
import com.ellatro.doit.InviteActivity;
import com.ellatro.doit.LoginActivity;
import com.ellatro.doit.MoreTypeActivity;
import com.ellatro.doit.NewsListActivity;
import com.ellatro.doit.NewsSearchActivity;
import com.ellatro.doit.SpecialListActivity;
import com.ellatro.doit.adapter.CollegeAdapter;
import com.ellatro.doit.adapter.GridAdapter;
import com.ellatro.doit.adapter.HomeTypeAdapter;
import com.ellatro.doit.adapter.SpecialPagerAdapter;
import com.ellatro.doit.model.Course;
import com.ellatro.doit.model.EventInfo;
import com.ellatro.doit.model.MenuItem;
import com.ellatro.doit.model.SpecialItem;
import com.ellatro.doit.model.VideoItem;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.view.MyListView;
import com.ellatro.doit.view.NewsGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Home page screen. Building the view starts four independent requests. Each callback fills lists
 * on this fragment and binds adapters to the views found in onCreateView(). Banner auto scroll runs on a
 * single scheduled executor.
 */
public class HomeFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	View rootView;

	/**
	 * pointBtn0 starts as the first dot. PageChangeListener reassigns it to whichever dot is
	 * highlighted, so after a page change it no longer refers to homepage_point_btn.
	 */
	Button pointBtn0, pointBtn1, pointBtn2, pointBtn3, pointBtn4, pointBtn5,
			pointBtn6, pointBtn7, pointBtn8, pointBtn9, pointBtn10;

	/**
	 * Holds the dots in order. PageChangeListener picks a child by page position.
	 */
	LinearLayout pointContainer;

	private EditText searchEdit;
	private TextView newsMoreText;
	/**
	 * currentCategory, videoInfo, currentVideo and specialItem are used by the callbacks to build
	 * each parsed item before it is added to a list. After parsing, each holds the last item
	 * built.
	 */
	MenuItem currentCategory;
	Course currentCollection;
	HomeTypeAdapter classAdapter;
	NewsGridView oneClassGrid, classGrid;
	MyListView videoListView, newClassListView;
	/**
	 * scheduler and scheduledTask are both set in startAutoScroll and stay null until it
	 * schedules. onDestroy checks only scheduledTask.
	 */
	private ScheduledExecutorService scheduler;
	private ScheduledFuture scheduledTask;
	CollegeAdapter videoAdapter;
	Animation tipAnimation;

	RelativeLayout advLayout;
	ScrollView homeScroll;

	ViewPager bannerPager = null;
	ViewPager specialPager;

	BaseActivity hostActivity;

	ImageView advImage, hyhImage;
	TextView advText;

	/**
	 * inviteUrl is passed to InviteActivity as the url extra and is null until other code assigns
	 * it.
	 */
	String inviteUrl, unusedTextB, unusedTextC;

	EventInfo videoInfo;
	VideoItem currentVideo;
	SpecialItem specialItem;

	SpecialPagerAdapter specialAdapter;
	GridAdapter gridAdapter;
	BannerPagerAdapter bannerAdapter;

	/**
	 * VideoImgCallback appends banner items here. The list's size decides how many dots are
	 * revealed.
	 */
	List videos = new ArrayList();

	/**
	 * Stays 0 until startAutoScroll schedules the task, then becomes 1.
	 */
	public int scheduleState = 0;

	private TextView specialMoreText;
	LinearLayout specialLayout;
	/**
	 * HomeHandler moves bannerPager to this page index; it defaults to 0.
	 */
	int currentPage;
	/**
	 * specialList, videoList, newClassList and categoryList keep the same list objects across
	 * reloads. HomeDataCallback clears and refills them rather than replacing them.
	 */
	List specialList = new ArrayList();
	List videoList = new ArrayList();
	List newClassList = new ArrayList();
	List categoryList = new ArrayList();
	List oneClassList = new ArrayList();
	private TextView hyhText, backText;

	/**
	 * HomeHandler sets bannerPager to currentPage each time it handles a message.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new HomeHandler(this);

	/** schedules the banner auto scroll once: first after 8s, then every 5s */
	final void startAutoScroll() {
		// Called both from onResume() and from VideoImgCallback once the banner adapter is set. The flag
		// keeps the second call from adding another repeating task.
		if (scheduleState == 0) {
			scheduleState = 1;
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduledTask = scheduler.scheduleWithFixedDelay(new AutoScrollTask(this), 8L, 5L, TimeUnit.SECONDS);
		}
	}

	/**
	 * HomeDataCallback parses categories, recommended videos, new classes and specials from this
	 * one response. Each call creates a new callback with status 0.
	 */
	public void loadClassify() {
		String url = ApiUrls.BASE_URL_APP;
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "Classes");
		params.put("a", "queryed");
		DoitApplication.requestClient.get(url, params,
				new HomeDataCallback(this));
	}

	/**
	 * Also called from the text_hyh click to reload. VideoListCallback receives the url and params
	 * along with the fragment.
	 */
	public void loadOneDayVideo() {
		RequestParams params = new RequestParams();
		String url = ApiUrls.BASE_URL_APP;
		params.put("m", "Home");
		params.put("c", "Classes");
		params.put("a", "onedayvideo");

		DoitApplication.requestClient.get(url, params, new VideoListCallback(
				this, url, params));
	}

	public void loadInvitation() {
		RequestParams params = new RequestParams();
		String url = ApiUrls.BASE_URL_APP;
		params.put("m", "Home");
		params.put("c", "Classes");
		params.put("a", "invitead");
		DoitApplication.requestClient.get(url, params, new InviteAdCallback(
				this));
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the XML root's layout params are not resolved against
		// the container.
		rootView = inflater.inflate(R.layout.homepage, null);

		AppUtil.setStatusBarColor(getActivity(),
				getResources().getColor(R.color.all_background));

		/** news title */
		newsMoreText = (TextView) rootView
				.findViewById(R.id.text_doit_news_more);
		newsMoreText.setOnClickListener(this);

		specialMoreText = (TextView) rootView.findViewById(R.id.text_special_more);
		specialMoreText.setOnClickListener(this);

		/** adv info */
		advImage = (ImageView) rootView.findViewById(R.id.img_adv);
		advImage.setOnClickListener(this);
		advText = (TextView) rootView.findViewById(R.id.text_adv);
		advLayout = (RelativeLayout) rootView.findViewById(R.id.re_adv);

		videoListView = (MyListView) rootView.findViewById(R.id.video_listview);
		videoListView.setOnItemClickListener(this);
		videoListView.setFocusable(false);

		newClassListView = (MyListView) rootView
				.findViewById(R.id.newsclass_listview);
		newClassListView.setOnItemClickListener(this);
		newClassListView.setFocusable(false);

		hyhText = (TextView) rootView.findViewById(R.id.text_hyh);
		hyhText.setOnClickListener(this);
		hyhImage = (ImageView) rootView.findViewById(R.id.img_hyh);
		
		specialPager = (ViewPager) rootView
				.findViewById(R.id.viewpager_special);
		specialPager.setFocusable(false);
		classGrid = (NewsGridView) rootView.findViewById(R.id.gv_type);
		classGrid.setOnItemClickListener(this);

		/**oneClass grid */
		oneClassGrid = (NewsGridView) rootView.findViewById(R.id.gv_oneclass);
		oneClassGrid.setOnItemClickListener(this);
		oneClassGrid.setFocusable(false);

		specialLayout = (LinearLayout) rootView
				.findViewById(R.id.li_sp);
		homeScroll = (ScrollView) rootView.findViewById(R.id.sc_home);

		/** banner points */
		pointContainer = (LinearLayout) rootView.findViewById(R.id.linearlayout_point);
		pointBtn0 = (Button) rootView.findViewById(R.id.homepage_point_btn);
		pointBtn1 = (Button) rootView.findViewById(R.id.homepage_point_btn1);
		pointBtn2 = (Button) rootView.findViewById(R.id.homepage_point_btn2);
		pointBtn3 = (Button) rootView.findViewById(R.id.homepage_point_btn3);
		pointBtn4 = (Button) rootView.findViewById(R.id.homepage_point_btn4);
		pointBtn5 = (Button) rootView.findViewById(R.id.homepage_point_btn5);
		pointBtn6 = (Button) rootView.findViewById(R.id.homepage_point_btn6);
		pointBtn7 = (Button) rootView.findViewById(R.id.homepage_point_btn7);
		pointBtn8 = (Button) rootView.findViewById(R.id.homepage_point_btn8);
		pointBtn9 = (Button) rootView.findViewById(R.id.homepage_point_btn9);
		pointBtn10 = (Button) rootView.findViewById(R.id.homepage_point_btn10);

		backText = (TextView) rootView.findViewById(R.id.text_back);
		backText.setOnClickListener(this);

		searchEdit = (EditText) rootView.findViewById(R.id.edit_search);
		searchEdit.setOnClickListener(this);

		// The tip animation is loaded once here. Each text_hyh click plays it on hyhImage, and the
		// linear interpolator keeps its speed constant.
		tipAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.tip);
		LinearInterpolator lin = new LinearInterpolator();
		tipAnimation.setInterpolator(lin);

		// The requests start only after every view field above is assigned, because their
		// callbacks write into these fields and views. The four run independently, so their
		// callbacks can finish in any order.
		loadVideoImage();
		loadClassify();
		loadOneDayVideo();				
		loadInvitation();
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throws ClassCastException if the host activity is not a BaseActivity.
		hostActivity = (BaseActivity) getActivity();
	}

	@Override
	public void onResume() {

		try {
			// Runs before super.onResume(). Scheduling exceptions are swallowed, so resume and the
			// page-start stat still happen.
			startAutoScroll();
		} catch (Exception e) {

		}
		super.onResume();
		// onPageStart here and onPageEnd in onPause use the same string resource, so the two calls
		// pair up.
		StatService.onPageStart(getActivity(), getString(R.string.homepage_news));
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), getString(R.string.homepage_news));
	}

	@Override
	public void onDestroy() {
		try {
			if (scheduledTask != null) {
				// cancel(true) may interrupt a scroll tick in progress, and shutdown then lets the
				// executor thread end. scheduler is assigned in the same block as scheduledTask,
				// so the single null check covers both.
				scheduledTask.cancel(true);
				scheduler.shutdown();
			}
		} catch (Exception e) {

		}

		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both branches return rather than break, with the same effect, because nothing follows
		// the switch.
		case R.id.img_adv:
			// With isLogin false, every gated entry opens LoginActivity instead of its target.
			if (!AppConstants.isLogin) {
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);

				return;
			} else {
				Intent inviteIntent = new Intent(getActivity(), InviteActivity.class);
				inviteIntent.putExtra("url", inviteUrl);
				startActivity(inviteIntent);

				return;
			}

		case R.id.edit_search:
			// The search field opens NewsSearchActivity on click; no text is read from it here.
			Intent inSearchIntent = new Intent(getActivity(), NewsSearchActivity.class);
			startActivity(inSearchIntent);
			break;

		case R.id.text_doit_news_more:
			Intent evaluatIntent = new Intent(getActivity(), NewsListActivity.class);
			startActivity(evaluatIntent);
			break;
			
		case R.id.text_hyh:
			if (tipAnimation != null) {
				hyhImage.startAnimation(tipAnimation);
			}
			
			// Each tap sends a new one-day video request through loadOneDayVideo.
			loadOneDayVideo();
			break;
		case R.id.text_special_more:
			Intent pIntent = new Intent(getActivity(), SpecialListActivity.class);
			startActivity(pIntent);
			break;	
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The catch swallows any failure, such as a position outside the list or an element of
		// another type, so a bad tap does nothing.
		try {
			switch (parent.getId()) {

			case R.id.video_listview:
				if (!AppConstants.isLogin) {
					Intent remendIntent = new Intent(getActivity(), LoginActivity.class);
					startActivity(remendIntent);
				} else {
					Intent courseDetailIntent = new Intent(getActivity(), ColDetailActivity.class);
					// Extras come from the EventInfo fields as HomeDataCallback filled them:
					// eventId holds cid, title holds the video id and startDate holds the video
					// title.
					courseDetailIntent.putExtra("cid", ((EventInfo)videoList.get(position)).getEventId());
					courseDetailIntent.putExtra("vid", ((EventInfo)videoList.get(position)).getTitle());
					courseDetailIntent.putExtra("title", ((EventInfo)videoList.get(position)).getStartDate());
					startActivity(courseDetailIntent);
				}
				break;

			case R.id.newsclass_listview:
				if (!AppConstants.isLogin) {
					Intent courseIntent = new Intent(getActivity(), LoginActivity.class);
					startActivity(courseIntent);
				} else {
					Intent courseDetailIntent = new Intent(getActivity(), ColDetailActivity.class);
					courseDetailIntent.putExtra("cid", ((EventInfo)newClassList.get(position)).getEventId());
					courseDetailIntent.putExtra("vid", ((EventInfo)newClassList.get(position)).getTitle());
					courseDetailIntent.putExtra("title", ((EventInfo)newClassList.get(position)).getStartDate());
					startActivity(courseDetailIntent);
				}
				break;

			case R.id.gv_oneclass:
				if (!AppConstants.isLogin) {
					Intent courseIntent = new Intent(getActivity(), LoginActivity.class);
					startActivity(courseIntent);
				} else {
					Intent courseDetailIntent = new Intent(getActivity(), ColDetailActivity.class);
					// Course title goes to the cid extra, coverUrl to vid and teacher to title.
					courseDetailIntent.putExtra("cid", ((Course)oneClassList.get(position)).getTitle());
					courseDetailIntent.putExtra("vid", ((Course)oneClassList.get(position)).getCoverUrl());
					courseDetailIntent.putExtra("title", ((Course)oneClassList.get(position)).getTeacher());
					startActivity(courseDetailIntent);
				}
				break;
				
			case R.id.gv_type:
				Intent moreIntent; 
				// The last cell is the more entry HomeDataCallback appends. For example, with 4
				// real categories the list has 5 entries and position 4 opens MoreTypeActivity.
				// This case is not gated on login.
				if (position == categoryList.size() - 1) {
					moreIntent = new Intent(getActivity(), MoreTypeActivity.class);
				} else {
					moreIntent = new Intent(getActivity(), AllClassActivity.class);
					// tid is read from the title field and the title extra from iconUrl, matching
					// where HomeDataCallback stored id and catname.
					moreIntent.putExtra("tid", ((MenuItem)categoryList.get(position)).getTitle());
					moreIntent.putExtra("title", ((MenuItem)categoryList.get(position)).getIconUrl());
				}
				startActivity(moreIntent);
				break;	
				
			default:
				break;
			}
		} catch (Exception e) {

		}
	}
	
	/**
	 * The banner request. VideoImgCallback fills videos, then sets up the banner pager, dots and
	 * auto scroll.
	 */
	public void loadVideoImage() {
		String url = ApiUrls.BASE_URL_APP;
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "Videoimg");
		params.put("a", "getvideoimg");
		DoitApplication.requestClient.get(url, params, new VideoImgCallback(this));
	}
}
