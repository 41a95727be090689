/*
 * Covers the main activity's shell: restoring a saved login at the welcome screen, the bottom tabs
 * with their titles and top bar, the double back press to leave, the ad pop-up, and the left
 * category menu. main() clears the static categoryUrl before building DoitActivity, so a category
 * chosen in an earlier test does not carry over. click() taps a view, runs the main looper until
 * idle and returns whatever content_frame then holds. Tests that change the static login fields
 * set them back before ending, because later tests expect to start logged out.
 */
package com.ellatro.doit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Fragment;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.home.CollegeFragment;
import com.ellatro.doit.home.EventFragment;
import com.ellatro.doit.home.HomeFragment;
import com.ellatro.doit.home.MineFragment;
import com.ellatro.doit.home.StudyFragment;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.AppUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 1–3: saved login, tabs, back key, ad pop-up, left menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	static DoitActivity main() {
		TestSupport.waitFor(() -> true);
		// An empty categoryUrl is the plain home state; the left menu test checks that it returns
		// to empty.
		AppConstants.categoryUrl = "";
		return Robolectric.buildActivity(DoitActivity.class).setup().get();
	}

	/** What content_frame shows after the click. */
	static Fragment click(DoitActivity main, int id) {
		main.findViewById(id).performClick();
		// Fragment transactions commit on the looper, so it is drained before content_frame is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return main.getFragmentManager().findFragmentById(R.id.content_frame);
	}

	static String title(DoitActivity main) {
		return ((TextView) main.findViewById(R.id.ehui_topbar_title_TextView)).getText().toString();
	}

	@After
	public void closeScreens() {
		TestSupport.closeScreens();
	}

	@Test
	public void savedLoginIsRestoredAtStart() {
		TestSupport.waitFor(() -> true);
		Context app = RuntimeEnvironment.getApplication();
		// stored as LoginCallback stores a login
		AppUtil.putString(app, "1", "1");
		AppUtil.putString(app, "user_name", "doit");
		AppUtil.putBoolean(app, "islogin", true);
		AppConstants.dataSource = "";
		AppConstants.userName = "";
		AppConstants.isLogin = false;
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Advances the looper by 1600 ms so the welcome screen's delayed step runs and restores
		// the stored values.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		assertTrue(AppConstants.isLogin);
		assertEquals("1", AppConstants.dataSource);
		assertEquals("doit", AppConstants.userName);
		TestSupport.next(welcome, DoitActivity.class);
		AppConstants.isLogin = false; // later tests start logged out
		AppConstants.dataSource = "";
	}

	@Test
	public void tabsShowTheirScreenTitleAndTopBar() {
		DoitActivity main = main();
		View topBar = main.findViewById(R.id.ehui_topbar_layout);
		// Waits until the ad pop-up has been started before the tab checks begin.
		TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		main.findViewById(R.id.ehui_search_right_Button).performClick();
		TestSupport.next(main, NewsSearchActivity.class);
		Fragment home = click(main, R.id.btn3_news);
		Fragment college = click(main, R.id.btn2_event);
		assertTrue(college instanceof CollegeFragment);
		assertEquals("学院", title(main));
		assertEquals(View.VISIBLE, topBar.getVisibility());
		// Tapping the current tab again keeps the same fragment.
		assertSame(college, click(main, R.id.btn2_event));
		assertTrue(click(main, R.id.btn1_hd) instanceof StudyFragment);
		assertEquals("学习", title(main));
		assertTrue(click(main, R.id.btn4_personal) instanceof MineFragment);
		// The personal tab hides the shared top bar.
		assertEquals(View.GONE, topBar.getVisibility());
		Fragment back = click(main, R.id.btn3_news);
		// Returning to the home tab builds a new HomeFragment instead of reusing the first one.
		assertTrue(back instanceof HomeFragment && back != home);
		assertEquals("首页", title(main));
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() {
		DoitActivity main = main();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press only warns. After more than 2100 ms the next press counts as a first
		// press again and warns a second time; an immediate third press falls within two seconds
		// and finishes the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// the code times presses with the real System.currentTimeMillis
		long later = System.currentTimeMillis() + 2100;
		TestSupport.waitFor(() -> System.currentTimeMillis() > later);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void adShowsOnlyWithIsshowOne() {
		DoitActivity main = main();
		// Every server url the app builds starts with this base, as the checks below show.
		String host = System.getProperty("doit.server");
		// the seed's ad has isshow 1
		TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		AdActivity ad = TestSupport.next(main, AdActivity.class);
		assertEquals(host + "/page/ads/1", ad.getIntent().getStringExtra("url"));
		assertEquals(host + "/img/ad1.png", ad.getIntent().getStringExtra("pic"));
		AdCallback hidden = new AdCallback(main); // an answer the seed lacks
		hidden.onSuccess("[{\"title\":\"广告\",\"url\":\"" + host + "/page/ads/1\",\"picture\":\"p\",\"isshow\":0}]");
		hidden.onFinish();
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void leftMenuPickShowsTheCategoryHome() {
		DoitActivity main = main();
		main.findViewById(R.id.ehui_back_Button).performClick();
		assertTrue(main.getSlidingMenu().isMenuShowing());
		assertTrue(ReflectionHelpers.getField(main.getSlidingMenu(), "transformer") instanceof SlidingMenuTransformer);
		// The menu lists six categories.
		TestSupport.waitFor(() -> ((ListView) main.findViewById(R.id.item_listview)).getCount() == 6);
		ListView menu = (ListView) main.findViewById(R.id.item_listview);
		Fragment home = main.getFragmentManager().findFragmentById(R.id.content_frame);
		// Picking row 1 swaps in a new HomeFragment titled after that category and sets
		// categoryUrl to the allclass url with its tid, 2.
		menu.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		Fragment picked = main.getFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(picked instanceof HomeFragment && picked != home);
		assertEquals("市场营销", title(main));
		assertEquals(System.getProperty("doit.server") + "/index.php?m=Home&c=Edu&a=allclass&tid=2", AppConstants.categoryUrl);
		// The recommend link builds yet another fragment and resets both the title and
		// categoryUrl.
		assertNotSame(picked, click(main, R.id.text_tuijian));
		assertEquals("首页", title(main));
		assertEquals("", AppConstants.categoryUrl);
		// After picking row 2, the back image also returns to the plain home state.
		menu.performItemClick(null, 2, 2);
		assertEquals("财务金融", title(main));
		click(main, R.id.img_back);
		assertEquals("首页", title(main));
		assertEquals("", AppConstants.categoryUrl);
		// The same top-left button that opened the menu closes it.
		main.findViewById(R.id.ehui_back_Button).performClick();
		assertFalse(main.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void eventRowOpensItsEventPage() {
		DoitActivity main = main();
		// User 1, which the event page later receives as its userId.
		AppConstants.dataSource = "1";
		TestSupport.waitFor(() -> ((ListView) main.findViewById(R.id.item_listview)).getCount() == 6);
		// hosted as loadTabs hosts tab 2's menu, after tab 1's
		main.setBehindContentView(R.layout.left_menu_layout);
		EventFragment events = new EventFragment();
		// The event list is hosted through the support fragment manager, unlike the tabs'
		// content_frame.
		main.getSupportFragmentManager().beginTransaction().replace(R.id.leftMenu, events, "event").show(events).commit();
		TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		shadowOf(main).getNextStartedActivity(); // the ad pop-up
		ListView list = (ListView) main.findViewById(R.id.event_listview);
		TestSupport.waitFor(() -> list.getCount() == 3);
		list.performItemClick(null, 1, 1);
		AllNewsDetailActivity page = TestSupport.next(main, AllNewsDetailActivity.class);
		// Row 1 is meeting 2: the page's url, eventId and title all come from that row, and with a
		// user set the bottom bar and its register button are shown.
		assertEquals(System.getProperty("doit.server") + "/page/meetings/2", page.getIntent().getStringExtra("url"));
		assertEquals("数字营销大会", ((TextView) page.findViewById(R.id.ehui_topbar_title_TextView)).getText().toString());
		assertEquals("2", page.getIntent().getStringExtra("eventId"));
		assertEquals("1", page.userId);
		assertEquals(View.VISIBLE, page.findViewById(R.id.linear_detail_bottom).getVisibility());
		assertTrue(page.regButton.hasOnClickListeners());
		// Reset so later tests start without a user.
		AppConstants.dataSource = "";
	}
}
