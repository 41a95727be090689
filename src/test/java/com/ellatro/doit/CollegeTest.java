/*
 * Runs one set of checks against both hosts of the college page: CollegeFragment as DoitActivity's
 * second tab, and CollegeActivity. openFragment or openActivity fills controller, host, root and
 * autoScroll, and loaded waits for the data to reach the meetings list and the banner pager;
 * checkFilled and checkTaps then read and click views under root. Course expectations are
 * cross-checked against stubs/backend/seed.json, read from disk. The last test drives the two list
 * adapters directly to check that recycled rows don't keep old text.
 */
package com.ellatro.doit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.adapter.CollegeAdapter;
import com.ellatro.doit.adapter.EventAdapter;
import com.ellatro.doit.home.AutoScrollTask;
import com.ellatro.doit.home.CollegeFragment;
import com.ellatro.doit.model.EventInfo;
import com.ellatro.doit.model.EventItem;
import com.ellatro.doit.util.AppConstants;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** College: CollegeFragment as tab 2 of DoitActivity and its twin CollegeActivity (one layout). */
@RunWith(RobolectricTestRunner.class)
public class CollegeTest {
	/**
	 * Controller of the open host, used to destroy it after each test.
	 */
	ActivityController<? extends Activity> controller;
	Activity host;
	/**
	 * The view the checks search: the fragment's view, or the activity's decor view.
	 */
	View root;
	/**
	 * One banner scroll step; the tests call run() by hand so that paging does not depend on
	 * timing.
	 */
	Runnable autoScroll;

	@Before
	public void reset() {
		TestSupport.waitFor(() -> true); // starts the backend before ApiUrls is read
		AppConstants.isLogin = false;
	}

	@After
	public void closeScreens() {
		// A host the test already destroyed itself, as in the thread test, is not destroyed a
		// second time.
		if (host != null && !host.isDestroyed()) {
			controller.destroy();
		}
		TestSupport.closeScreens();
	}

	void openFragment() {
		controller = Robolectric.buildActivity(DoitActivity.class).setup();
		host = controller.get();
		// Clicking the second tab button puts CollegeFragment into content_frame, and settling
		// lets the transaction finish before the fragment is looked up.
		host.findViewById(R.id.btn2_event).performClick();
		TestSupport.settle();
		CollegeFragment college = (CollegeFragment) host.getFragmentManager().findFragmentById(R.id.content_frame);
		// AutoScrollTask is given the fragment directly, so run() performs exactly one scroll
		// step.
		autoScroll = new AutoScrollTask(college);
		loaded(college.getView());
	}

	void openActivity() {
		controller = Robolectric.buildActivity(CollegeActivity.class).setup();
		host = controller.get();
		// The activity's own scroll thread class is built for it, so run() performs a single step
		// here as well.
		autoScroll = new BannerAutoScrollThread((CollegeActivity) host);
		loaded(host.getWindow().getDecorView());
	}

	void loaded(View view) {
		root = view;
		// Loading counts as done once both the meetings list and the banner pager have adapters.
		TestSupport.waitFor(() -> grid(R.id.college_listview).getAdapter() != null && pager().getAdapter() != null);
		TestSupport.settle();
		shadowOf(host).clearNextStartedActivities(); // drops the ad pop-up of DoitActivity
	}

	AdapterView grid(int id) {
		return (AdapterView) root.findViewById(id);
	}

	ViewPager pager() {
		return (ViewPager) root.findViewById(R.id.viewpager_banner);
	}

	/**
	 * Returns the resource id the view's background was created from, which tells the lit dot from
	 * the others.
	 */
	int bg(int id) {
		return shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
	}

	Intent started(Class type) {
		// Takes the next started activity from the host's queue and checks its class; each call
		// consumes one launch, so calls must match launches in order.
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** "cid/id/title" of the seed course with this title */
	static String course(String title) throws Exception {
		JSONArray courses = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), "UTF-8"))
				.getJSONArray("courses");
		// The loop has no end condition: a title missing from the seed runs off the array, and the
		// resulting JSONException fails the test.
		for (int i = 0;; i++) {
			if (courses.getJSONObject(i).getString("title").equals(title)) {
				// With cid 5, id 103 and title T this returns "5/103/T", the same shape checkTaps
				// builds from the intent extras.
				return courses.getJSONObject(i).getString("cid") + "/" + courses.getJSONObject(i).getString("id") + "/" + title;
			}
		}
	}

	void checkFilled() {
		// banner: 4 pages, dots 0..3, paging moves the lit dot, auto scroll pages on
		assertEquals(4, pager().getAdapter().getCount());
		assertEquals(View.VISIBLE, root.findViewById(R.id.college_point_btn3).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.college_point_btn4).getVisibility());
		pager().setCurrentItem(2);
		// On page 2, college_point_btn2 has the s1 background and college_point_btn has s2.
		assertEquals(R.drawable.s1, bg(R.id.college_point_btn2));
		assertEquals(R.drawable.s2, bg(R.id.college_point_btn));
		autoScroll.run();
		TestSupport.settle();
		// The first run may land on any page, so its result is read as page; the second run must
		// advance by one and wrap, going from page 3 back to 0.
		int page = pager().getCurrentItem();
		autoScroll.run();
		TestSupport.settle();
		assertEquals((page + 1) % 4, pager().getCurrentItem());
		// 4 speakers, 4 new and 6 classes, 3 meetings, 6 tabs
		assertEquals(4, ((ViewGroup) root.findViewById(R.id.linear_speaker)).getChildCount());
		assertEquals(4, grid(R.id.gv_newclass).getCount());
		assertEquals(6, grid(R.id.gv_class).getCount());
		assertEquals(3, grid(R.id.college_listview).getCount());
		assertEquals(6, ((ViewGroup) root.findViewById(R.id.linear_title)).getChildCount());
		assertTrue(TestSupport.texts(root).containsAll(Arrays.asList("王立", "管理学院教授，企业战略研究者", "领导力",
				"财务报表分析入门", "¥99.0", "企业管理创新峰会", "北京国际会议中心")));
		// A class cell joins the author and the subtitle with '|'.
		assertEquals("王立|战略篇", ((TextView) grid(R.id.gv_class).getChildAt(0).findViewById(R.id.text_class_author)).getText());
		ImageView image = (ImageView) grid(R.id.gv_class).getChildAt(0).findViewById(R.id.img_class);
		// The cover image arrives asynchronously, so the test waits for its drawable.
		TestSupport.waitFor(() -> image.getDrawable() != null);
	}

	void checkTaps() throws Exception {
		// Speakers are tagged with their index; tag 1 is the second speaker, whose uid is "2".
		root.findViewById(R.id.linear_speaker).findViewWithTag(1).performClick();
		assertEquals("2", started(SpeakDetailActivity.class).getStringExtra("uid"));
		grid(R.id.college_listview).performItemClick(null, 1, 1);
		Intent meeting = started(AllClassActivity.class);
		assertEquals("2", meeting.getStringExtra("cid"));
		assertEquals("数字营销大会", meeting.getStringExtra("title"));
		pager().setCurrentItem(3);
		// Banner pages are found by their page index used as view id: page 3 opens a news item,
		// and page 2 opens a course.
		pager().findViewById(3).performClick();
		assertEquals("2", started(NewsDetailActivity.class).getStringExtra("newsid"));
		pager().findViewById(2).performClick();
		// While logged out, the banner course and the class cells send the user to LoginActivity;
		// once isLogin is set, the same page opens the course itself.
		started(LoginActivity.class);
		grid(R.id.gv_class).performItemClick(null, 1, 1);
		started(LoginActivity.class);
		AppConstants.isLogin = true;
		pager().findViewById(2).performClick();
		assertEquals("3", started(ColDetailActivity.class).getStringExtra("cid"));
		// For both grids the intent's cid/vid/title must equal the seed course whose title is the
		// first text shown in the tapped cell.
		for (int id : new int[] { R.id.gv_newclass, R.id.gv_class }) {
			grid(id).performItemClick(null, 1, 1);
			Intent intent = started(ColDetailActivity.class);
			String shown = TestSupport.texts(grid(id).getChildAt(1)).get(0);
			assertEquals(course(shown), intent.getStringExtra("cid") + "/" + intent.getStringExtra("vid") + "/"
					+ intent.getStringExtra("title"));
		}
		// links and opens are parallel arrays: link i must open screen i.
		int[] links = { R.id.col_top_speaker, R.id.col_top_newclass, R.id.col_top_yzclass, R.id.col_top_special_class,
				R.id.text_speaker_more, R.id.text_newclass_more, R.id.text_class_more };
		Class[] opens = { AllSpeakerActivity.class, NewClassActivity.class, AllClassActivity.class, OneClassAllActivity.class,
				AllSpeakerActivity.class, NewClassActivity.class, AllClassActivity.class };
		for (int i = 0; i < links.length; i++) {
			root.findViewById(links[i]).performClick();
			started(opens[i]);
		}
		// a tab marks itself and reloads the page without doubling it
		ViewGroup tabs = (ViewGroup) root.findViewById(R.id.linear_title);
		tabs.getChildAt(2).performClick();
		assertEquals(View.VISIBLE, tabs.getChildAt(2).findViewById(R.id.text_line).getVisibility());
		assertEquals(View.GONE, tabs.getChildAt(0).findViewById(R.id.text_line).getVisibility());
		// A new adapter object on the grid marks the reload; the counts after it equal the first
		// load's, so the tab replaced the data instead of adding to it.
		Object before = grid(R.id.gv_class).getAdapter();
		TestSupport.waitFor(() -> grid(R.id.gv_class).getAdapter() != before);
		assertEquals(4, ((ViewGroup) root.findViewById(R.id.linear_speaker)).getChildCount());
		assertEquals(6, grid(R.id.gv_class).getCount());
		assertEquals(4, grid(R.id.gv_newclass).getCount());
	}

	@Test
	public void fragmentFillsAsTab2() {
		openFragment();
		checkFilled();
	}

	@Test
	public void activityFills() {
		openActivity();
		checkFilled();
	}

	@Test
	public void fragmentTapsOpenWhatTheyShow() throws Exception {
		openFragment();
		checkTaps();
	}

	@Test
	public void activityTapsOpenWhatTheyShow() throws Exception {
		openActivity();
		checkTaps();
	}

	/**
	 * While both hosts are open they must together add at least two threads, and destroying both
	 * hosts must bring the count back to where it started.
	 */
	@Test
	public void bannerScrollThreadsEndWithTheirScreens() {
		long before = TestSupport.schedulerThreads();
		openFragment();
		ActivityController<? extends Activity> main = controller;
		openActivity();
		TestSupport.waitFor(() -> TestSupport.schedulerThreads() >= before + 2);
		main.destroy();
		controller.destroy();
		TestSupport.waitFor(() -> TestSupport.schedulerThreads() == before);
	}

	/** A recycled row shows only its own event: what the event lacks is cleared, not kept. */
	@Test
	public void recycledRowsClearWhatTheirEventLacks() {
		Context context = RuntimeEnvironment.getApplication();
		EventInfo meeting = new EventInfo();
		meeting.setImageUrl("x");
		// The organizer value is the first text the meeting row shows.
		meeting.setOrganizer("2026-12-20");
		EventInfo bare = new EventInfo();
		bare.setImageUrl("x");
		CollegeAdapter meetings = new CollegeAdapter(context, Arrays.asList(meeting, bare), 0);
		View row = meetings.getView(0, null, null);
		assertEquals("2026-12-20", TestSupport.texts(row).get(0));
		// bare has only an image url, so reusing meeting's row for it must leave no text at all.
		assertTrue(TestSupport.texts(meetings.getView(1, row, null)).isEmpty());

		EventItem event = new EventItem();
		event.setTitle("讲座");
		event.setContent("讲座内容");
		event.setBeginTime("2026-12-20 09:00");
		event.setEndTime("2026-12-20 17:00");
		EventItem other = new EventItem();
		other.setTitle("沙龙");
		EventAdapter events = new EventAdapter(context, Arrays.asList(event, other));
		row = events.getView(0, null, null);
		// Begin and end times are shown without the year, joined by " - ".
		assertTrue(TestSupport.texts(row).containsAll(Arrays.asList("讲座内容", "12-20 09:00 - 12-20 17:00")));
		// other has only a title, so the recycled row shows that title and nothing from the first
		// event.
		assertEquals(Arrays.asList("沙龙"), TestSupport.texts(events.getView(1, row, null)));
	}
}
