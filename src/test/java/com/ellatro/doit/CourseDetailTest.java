/*
 * Drives the course detail screen through Robolectric against the server's fixed course data:
 * opening it from a class list or directly by course and video ids, switching tabs by click and by
 * swipe, toggling the collect mark, and closing it. Before every test, logIn marks the session
 * logged in as user "1" with a cleared pay status, so price and collect requests behave as they do
 * for that user. open() builds the screen from an intent and returns it only once currentVid is
 * set, which the tests treat as the sign that the video data has arrived. text() and icon() read
 * back a label and the collect button's background resource.
 */
package com.ellatro.doit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.model.VideoMenuItem;
import com.ellatro.doit.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Course detail against the backend stand-in's seed. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

	@Before
	public void logIn() {
		// Run first with a condition that is already true, so the same startup the other test
		// classes rely on happens before any static field below is set.
		TestSupport.waitFor(() -> true);
		AppConstants.isLogin = true;
		AppConstants.dataSource = "1";
		// payStatus is static, so without this reset it would keep whatever value an earlier test
		// left there.
		PayActivity.payStatus = 0;
	}

	static ColDetailActivity open(String cid, String vid) {
		Intent intent = new Intent().putExtra("cid", cid).putExtra("vid", vid);
		ColDetailActivity detail = Robolectric.buildActivity(ColDetailActivity.class, intent).setup().get();
		// A non-null currentVid means the course data has loaded, so callers never receive a
		// half-filled screen.
		TestSupport.waitFor(() -> detail.currentVid != null);
		return detail;
	}

	static String text(android.app.Activity root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static int icon(ColDetailActivity detail) {
		// getCreatedFromResId gives the drawable resource the background was inflated from, which
		// lets tests compare against R.drawable ids instead of pixels.
		return shadowOf(detail.findViewById(R.id.text_col).getBackground()).getCreatedFromResId();
	}

	@Test
	public void listRowOpensFilledDetail() {
		Intent list = new Intent().putExtra("cid", "1");
		AllClassActivity all = Robolectric.buildActivity(AllClassActivity.class, list).setup().get();
		// Course "1" lists three rows; waiting for all of them guarantees that position 1 exists
		// before it is clicked.
		TestSupport.waitFor(() -> all.listView.getCount() == 3);
		all.listView.performItemClick(null, 1, 0);
		// Row 1 is the second course, video 102, which is priced; the checks that follow depend on
		// that.
		ColDetailActivity detail = TestSupport.next(all, ColDetailActivity.class);
		// The cover arrives asynchronously, so the test waits until the thumbnail holds a
		// BitmapDrawable; the last check then compares it with the same bitmap the screen decoded.
		TestSupport.waitFor(() -> detail.videoPlayer.thumbImageView.getDrawable() instanceof BitmapDrawable);
		assertEquals("卓越领导者的自我修炼", text(detail, R.id.ehui_topbar_title_TextView));
		assertEquals("¥99.0", text(detail, R.id.text_buy));
		// For a priced video the buy label is clickable, unlike the free video checked at the end.
		assertTrue(detail.findViewById(R.id.text_buy).isClickable());
		assertEquals(R.drawable.newsdetail_collection_normal, icon(detail));
		assertTrue(detail.videoPlayer.url.endsWith("/video/102.mp4"));
		assertEquals(detail.coverBitmap, ((BitmapDrawable) detail.videoPlayer.thumbImageView.getDrawable()).getBitmap());
		// the PPT picture of a course not bought says VIP only
		detail.findViewById(R.id.img_detail).performClick();
		assertEquals("该课件仅对会员开放", ShadowToast.getTextOfLatestToast());

		// Video 101 of the same course is free, so its label is not clickable; its description
		// loads later, hence the wait on its text.
		ColDetailActivity free = open("1", "101");
		assertEquals("免费", text(free, R.id.text_buy));
		assertFalse(free.findViewById(R.id.text_buy).isClickable());
		TestSupport.waitFor(() -> text(free, R.id.text_content).contains("五个方面"));
	}

	@Test
	public void tabsAndPagerSwitchTogether() {
		ColDetailActivity detail = open("1", "102");
		View menuLine = detail.findViewById(R.id.text_menu_line);
		detail.findViewById(R.id.text_menu).performClick();
		// Tapping the menu tab must move the pager to page 1 and move the underline with it.
		assertEquals(1, ((ViewPager) detail.findViewById(R.id.vp_col_detail)).getCurrentItem());
		assertEquals(View.VISIBLE, menuLine.getVisibility());
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.text_detail_line).getVisibility());
		ListView videos = detail.findViewById(R.id.listview_menu);
		// Course 1's menu holds four videos; row 3 is video 108.
		TestSupport.waitFor(() -> videos.getCount() == 4);
		assertEquals("管理创新的五个关键", ((VideoMenuItem) videos.getItemAtPosition(1)).getTitle());
		videos.performItemClick(null, 3, 0);
		// A row tap starts another detail screen for that video instead of reloading this one, so
		// the started intent carries the new vid and title.
		Intent row = shadowOf(detail).getNextStartedActivity();
		assertEquals("108", row.getStringExtra("vid"));
		assertEquals("人才招聘与团队建设", row.getStringExtra("title"));

		((ViewPager) detail.findViewById(R.id.vp_col_detail)).setCurrentItem(2);
		// Setting page 2 directly, without any tab click, still switches the underline, so the
		// pager's page change is what drives the lines.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.text_class_line).getVisibility());
		assertEquals(View.INVISIBLE, menuLine.getVisibility());
	}

	/** a drag from the pager's right side to the left by that many px, through the window as a finger goes */
	static void swipe(ColDetailActivity detail, View pager, int left) {
		int[] at = new int[2];
		pager.getLocationInWindow(at);
		// The drag starts 50 px inside the pager's right edge at mid height, in window
		// coordinates, because the events enter through the activity's dispatchTouchEvent.
		float x = at[0] + pager.getWidth() - 50, y = at[1] + pager.getHeight() / 2f;
		detail.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 5; step++) {
			// Five equal MOVE steps: with left 200 they land at x-40, x-80, and so on up to x-200,
			// so the pager sees a gradual drag. The multiply runs before the integer divide, which
			// keeps each step exact.
			detail.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x - left * step / 5, y, 0));
		}
		detail.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x - left, y, 0));
	}

	/**
	 * At 360dp and xxhdpi's factor of 3 the screen is 1080 px wide; the drag lengths below are
	 * measured against that width.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void leftSwipeTurnsThePageAndTheTabs() {
		ColDetailActivity detail = open("1", "102");
		ViewPager pager = detail.findViewById(R.id.vp_col_detail);
		swipe(detail, pager, 200);
		// A 200 px drag is too short to turn the page, so the pager settles back on page 0.
		assertEquals(0, pager.getCurrentItem());
		swipe(detail, pager, 750);
		// A 750 px drag passes the turn point, and the tab underlines follow the page just as they
		// do after a tab click.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.text_menu_line).getVisibility());
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.text_detail_line).getVisibility());
	}

	@Test
	public void collectTogglesTheShownVideo() {
		// opened with cid only, as the college banner does: the shown video is the course's first
		ColDetailActivity detail = open("3", null);
		// Course 3's first video is 106.
		assertEquals("106", detail.currentVid);
		// The stored state may be 0 or 1 depending on earlier runs against the server, so the test
		// starts from whatever it finds and expects the flip to 1 - before.
		int before = detail.collectState;
		detail.findViewById(R.id.text_col).performClick();
		TestSupport.waitFor(() -> detail.collectState == 1 - before);
		assertEquals(before == 0 ? "收藏成功" : "已取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(before == 0 ? R.drawable.newsdetail_collection_pressed : R.drawable.newsdetail_collection_normal,
				icon(detail));
		// A second click must bring back the original state, leaving the server as it was found.
		detail.findViewById(R.id.text_col).performClick();
		TestSupport.waitFor(() -> detail.collectState == before);
	}

	@Test
	public void rightSwipeOverFiveHundredPxOrBackCloses() {
		ColDetailActivity detail = open("1", "101");
		// onTouchEvent is called directly, bypassing the pager. From x 100, a move to 600 is a 500
		// px drag and does not close the screen, while 601 (501 px) does, so the limit is strictly
		// more than 500.
		detail.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
		detail.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 600, 300, 0));
		assertFalse(detail.isFinishing());
		detail.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 601, 300, 0));
		assertTrue(detail.isFinishing());
		// A fresh screen is needed because the first one is already finishing.
		ColDetailActivity other = open("1", "101");
		other.onBackPressed();
		assertTrue(other.isFinishing());
	}
}
