/*
 * Builds the college home tab. When the view is created, it finds its views, wires the click
 * listeners and requests banner and home data. BannerDataCallback and CollegeDataCallback write
 * that data back into this fragment's package-visible fields and lists. Taps on the "more" links
 * and top labels open list screens, and taps on list and grid items open detail screens, with grid
 * taps going to login when no one is logged in. startAutoScroll starts a single-thread scheduler
 * once to run AutoScrollTask, BannerHandler moves bannerPager to bannerIndex on each message, and
 * onDestroy stops both.
 */
package com.ellatro.doit.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.AllClassActivity;
import com.ellatro.doit.AllSpeakerActivity;
import com.ellatro.doit.ColDetailActivity;
import com.ellatro.doit.DoitApplication;
import com.ellatro.doit.LoginActivity;
import com.ellatro.doit.NewClassActivity;
import com.ellatro.doit.OneClassAllActivity;
import com.ellatro.doit.adapter.ClassAdapter;
import com.ellatro.doit.adapter.CollegeAdapter;
import com.ellatro.doit.model.Course;
import com.ellatro.doit.model.EventInfo;
import com.ellatro.doit.model.SpeakerInfo;
import com.ellatro.doit.model.TabItem;
import com.ellatro.doit.model.VideoItem;
import com.ellatro.doit.util.ApiConfig;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.view.NewsGridView;
import com.ellatro.doit.view.WebImageView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CollegeFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Meeting rows filled by CollegeDataCallback. onItemClick indexes this list by the tapped row
     * position, so it must match what collegeListView's adapter was built from.
     */
    List colleges;
    ListView collegeListView;
    CollegeAdapter collegeAdapter;
    /**
     * college, speaker and videoItem are working slots. CollegeDataCallback builds each parsed
     * item in one of them before adding it to its list, so after a load each holds the last item
     * of its array.
     */
    EventInfo college;
    /**
     * Set twice per load in CollegeDataCallback.onFinish, and it ends up holding the newClasses
     * adapter.
     */
    ClassAdapter gridAdapter;
    View rootView;
    WebImageView bannerImage;
    /**
     * Kept across loads. CollegeDataCallback overwrites it only when a response contains img.
     */
    String bannerUrl;
    Button pointButton0;
    Button pointButton1;
    Button pointButton2;
    Button pointButton3;
    Button pointButton4;
    Button pointButton5;
    /**
     * TabClickListener reads a view's tag as an index into this list and walks titleLayout's
     * children by the same index, so the two must match in length and order.
     */
    List tabs;
    ViewPager bannerPager;
    LinearLayout pointLayout;
    List bannerItems;
    TabItem tabInfo;
    VideoItem videoInfo;
    /**
     * BannerHandler moves bannerPager to this page each time it receives a message.
     */
    int bannerIndex;
    BannerPageListener pageListener;
    private ScheduledExecutorService scheduler;
    private ScheduledFuture scheduledTask;
    /**
     * 0 until startAutoScroll first runs, then 1. It stops a second scheduler and task from being
     * created.
     */
    public int scrollStarted;
    private ViewPager speakerPager;
    SpeakerInfo speaker;
    List speakers;
    private LinearLayout speakerLayout;
    private TextView speakerMoreText;
    /**
     * Filled from the randomevideo array and shown in newClassGrid. gv_newclass taps index into
     * it.
     */
    List newClasses;
    NewsGridView newClassGrid;
    private TextView newClassMoreText;
    /**
     * Filled from the video array and shown in classGrid. gv_class taps index into it.
     */
    List classes;
    NewsGridView classGrid;
    private TextView classMoreText;
    LinearLayout titleLayout;
    private int lastIndex;
    View.OnClickListener tabClickListener;
    Course videoItem;
    private ScrollView scrollView;

    /**
     * Built in the constructor with the no-argument Handler constructor, so it delivers on the
     * looper of the thread that creates the fragment.
     */
    @SuppressLint({"HandlerLeak"})
    Handler bannerHandler;
    private TextView topSpeakerText;
    private TextView topNewClassText;
    private TextView topClassText;
    private TextView topSpecialText;


    /**
     * The lists are created once per fragment instance, not per view. The callbacks clear and
     * refill these same objects, and adapters are built on them.
     */
    public CollegeFragment() {
        colleges = new ArrayList();
        tabs = new ArrayList();
        bannerPager = null;
        bannerItems = new ArrayList();
        scrollStarted = 0;
        lastIndex = -1;
        speakers = new ArrayList();
        newClasses = new ArrayList();
        classes = new ArrayList();
        tabClickListener = new TabClickListener(this);
        bannerHandler = new BannerHandler(this);

    }

    /**
     * Only the first call makes the executor and schedules AutoScrollTask.
     */
    final void startAutoScroll() {
        if (scrollStarted == 0) {
            scrollStarted = 1;
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // The first run comes 8 s after scheduling, and each later run starts 5 s after the
            // previous one ends, all on the scheduler's single thread. scheduledTask is kept so
            // onDestroy can cancel it.
            scheduledTask = scheduler.scheduleWithFixedDelay(new AutoScrollTask(this), 8L, 5L, TimeUnit.SECONDS);
        }
    }


    /**
     * GET on BASE_URL_APP with m=Home, c=edu, a=user. It is sent from initViews and again on every
     * tab tap, each time with a new CollegeDataCallback.
     */
    public void loadHomeData() {
        String s = ApiConfig.BASE_URL_APP;
        RequestParams ajaxparam = new RequestParams();
        ajaxparam.put("m", "Home");
        ajaxparam.put("c", "edu");
        ajaxparam.put("a", "user");
        DoitApplication.httpClient.get(s, ajaxparam, new CollegeDataCallback(this));
    }

    /**
     * Same base URL with m=Home, c=Edu, a=index_top. The response goes to BannerDataCallback.
     */
    public void loadBannerData() {
        String s = ApiConfig.BASE_URL_APP;
        RequestParams ajaxparam = new RequestParams();
        ajaxparam.put("m", "Home");
        ajaxparam.put("c", "Edu");
        ajaxparam.put("a", "index_top");
        DoitApplication.httpClient.get(s, ajaxparam, new BannerDataCallback(this));
    }

    /**
     * Shows one row per entry in speakers, in place of the earlier rows.
     */
    public void addSpeakerViews() {
        speakerLayout.removeAllViews();
        for (int i = 0; i < speakers.size(); i++) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.speakers_item, null);
            TextView textName = (TextView) itemView.findViewById(R.id.text_speaker_name);
            TextView textPosition = (TextView) itemView.findViewById(R.id.text_speaker_position);
            WebImageView imageHead = (WebImageView) itemView.findViewById(R.id.img_speaker);
            Log.i("data", (new StringBuilder("name----")).append(((SpeakerInfo) speakers.get(i)).getName()).toString());
            textName.setText(((SpeakerInfo) speakers.get(i)).getName());
            textPosition.setText(((SpeakerInfo) speakers.get(i)).getPosition());
            imageHead.loadImageWithOptions(getActivity(), ((SpeakerInfo) speakers.get(i)).getThumb(), R.drawable.speakers_default, 20, true);
            speakerLayout.addView(itemView);
            // Each row carries its index in speakers as an Integer tag and gets its own
            // SpeakerClickListener instance.
            itemView.setTag(Integer.valueOf(i));
            itemView.setOnClickListener(new SpeakerClickListener(this));
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // Inflated with no parent. initViews then starts both requests, so every new view triggers
        // a fresh load.
        rootView = layoutinflater.inflate(R.layout.college_fragment, null);
        initViews();
        return rootView;
    }

    /**
     * Uses the same homepage_event string as the call in onPause(), so the two calls are paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        com.baidu.mobstat.StatService.onPageStart(getActivity(), getString(R.string.homepage_event));
    }

    @Override
    public void onPause() {
        super.onPause();
        com.baidu.mobstat.StatService.onPageEnd(getActivity(), getString(R.string.homepage_event));
    }

    /**
     * Stops the banner's auto scroll, as HomeFragment does: a tab switch destroys this fragment,
     * and a later page change would have no activity to inflate pages with.
     */
    @Override
    public void onDestroy() {
        // scheduledTask is non-null only after startAutoScroll, which creates scheduler in the
        // same step, so scheduler is set whenever this branch runs. cancel(true) interrupts a run
        // in progress.
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
            scheduler.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // text_speaker_more and col_top_speaker both open AllSpeakerActivity. text_newclass_more
        // and col_top_newclass both open NewClassActivity. text_class_more and col_top_yzclass
        // both open AllClassActivity. Ids not listed do nothing.
        switch (view.getId()) {
            default:
                break;

            case R.id.text_newclass_more:
                startActivity(new Intent(getActivity(), NewClassActivity.class));
                break;

            case R.id.text_class_more:
                startActivity(new Intent(getActivity(), AllClassActivity.class));
                break;

            case R.id.text_speaker_more:
                startActivity(new Intent(getActivity(), AllSpeakerActivity.class));
                break;

            case R.id.col_top_speaker:
                startActivity(new Intent(getActivity(), AllSpeakerActivity.class));
                break;

            case R.id.col_top_newclass:
                startActivity(new Intent(getActivity(), NewClassActivity.class));
                break;

            case R.id.col_top_yzclass:
                startActivity(new Intent(getActivity(), AllClassActivity.class));
                break;

            case R.id.col_top_special_class:
                startActivity(new Intent(getActivity(), OneClassAllActivity.class));
                break;
        }
    }

    /**
     * College list taps always open AllClassActivity. Grid taps need a login, otherwise open login.
     * Any exception, such as a stale index, is swallowed.
     */
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        try {
            switch (adapterview.getId()) {
                default:
                    break;

                // The extras are the meeting's event id as cid and getStartDate() as title.
                case R.id.college_listview:
                    Intent intent2 = new Intent(getActivity(), AllClassActivity.class);
                    intent2.putExtra("cid", ((EventInfo) colleges.get(i)).getEventId());
                    intent2.putExtra("title", ((EventInfo) colleges.get(i)).getStartDate());
                    startActivity(intent2);
                    break;

                // Both grids pass getTitle() as cid, getCoverUrl() as vid and getTeacher() as
                // title, taken from the list their adapter was built on.
                case R.id.gv_class:
                    if (!AppConstants.isLogin)
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    else {
                        Intent intent1 = new Intent(getActivity(), ColDetailActivity.class);
                        intent1.putExtra("cid", ((Course) classes.get(i)).getTitle());
                        intent1.putExtra("vid", ((Course) classes.get(i)).getCoverUrl());
                        intent1.putExtra("title", ((Course) classes.get(i)).getTeacher());
                        startActivity(intent1);
                    }
                    break;

                case R.id.gv_newclass:
                    if (!AppConstants.isLogin)
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    else {
                        Intent intent = new Intent(getActivity(), ColDetailActivity.class);
                        intent.putExtra("cid", ((Course) newClasses.get(i)).getTitle());
                        intent.putExtra("vid", ((Course) newClasses.get(i)).getCoverUrl());
                        intent.putExtra("title", ((Course) newClasses.get(i)).getTeacher());
                        startActivity(intent);
                    }
                    break;
            }
            return;
        } catch (Exception exception) {
            return;
        }
    }

    /**
     * Must run after rootView is inflated. It finds every view the callbacks later touch and wires
     * the listeners before the two asynchronous requests start, so a response never meets these
     * fields unset.
     */
    public void initViews() {
        pointLayout = (LinearLayout) rootView.findViewById(R.id.linear_point);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.linear_title);
        pointButton0 = (Button) rootView.findViewById(R.id.college_point_btn);
        pointButton1 = (Button) rootView.findViewById(R.id.college_point_btn1);
        pointButton2 = (Button) rootView.findViewById(R.id.college_point_btn2);
        pointButton3 = (Button) rootView.findViewById(R.id.college_point_btn3);
        pointButton4 = (Button) rootView.findViewById(R.id.college_point_btn4);
        pointButton5 = (Button) rootView.findViewById(R.id.college_point_btn5);
        bannerImage = (WebImageView) rootView.findViewById(R.id.img_banner);
        bannerPager = (ViewPager) rootView.findViewById(R.id.viewpager_banner);
        bannerPager.setFocusable(false);
        speakerPager = (ViewPager) rootView.findViewById(R.id.viewpager_speakers);
        speakerPager.setFocusable(false);
        speakerLayout = (LinearLayout) rootView.findViewById(R.id.linear_speaker);
        speakerLayout.setFocusable(false);

        scrollView = (ScrollView) rootView.findViewById(R.id.sc_xy);


        newClassGrid = (NewsGridView) rootView.findViewById(R.id.gv_newclass);
        newClassGrid.setOnItemClickListener(this);

        newClassGrid.setFocusable(false);
        newClassMoreText = (TextView) rootView.findViewById(R.id.text_newclass_more);
        newClassMoreText.setOnClickListener(this);

        classGrid = (NewsGridView) rootView.findViewById(R.id.gv_class);
        classGrid.setOnItemClickListener(this);

        classGrid.setFocusable(false);
        speakerMoreText = (TextView) rootView.findViewById(R.id.text_speaker_more);
        speakerMoreText.setOnClickListener(this);
        classMoreText = (TextView) rootView.findViewById(R.id.text_class_more);
        classMoreText.setOnClickListener(this);
        collegeListView = (ListView) rootView.findViewById(R.id.college_listview);
        collegeListView.setFocusable(false);
        collegeListView.setOnItemClickListener(this);
        topSpeakerText = (TextView) rootView.findViewById(R.id.col_top_speaker);
        topSpeakerText.setOnClickListener(this);
        topNewClassText = (TextView) rootView.findViewById(R.id.col_top_newclass);
        topNewClassText.setOnClickListener(this);
        topClassText = (TextView) rootView.findViewById(R.id.col_top_yzclass);
        topClassText.setOnClickListener(this);
        topSpecialText = (TextView) rootView.findViewById(R.id.col_top_special_class);
        topSpecialText.setOnClickListener(this);
        // An exception while sending the banner request is not caught here, while one from the
        // home request below is swallowed.
        loadBannerData();
        try {
            loadHomeData();
        } catch (Exception exception) {
        }
    }
}
