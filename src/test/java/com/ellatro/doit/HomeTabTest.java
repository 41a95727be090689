/*
 * Checks the home tab as DoitActivity first shows it: the banner pager and its dots, the category
 * grid, the course lists, the specials and the one-day videos, all filled from the server.
 * openHome builds the activity logged out, waits until every section has data, and drops the ad
 * pop-up intent, so started() reads only what each test's own taps start. closeScreens tears the
 * screens down afterwards. The helpers look up views in the fragment's root, read a background's
 * resource id, assert the class of the next started activity, and pack a course intent as
 * cid/vid/title for single-string comparisons.
 */
package com.ellatro.doit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.doit.edu.R;
import com.ellatro.doit.home.AutoScrollTask;
import com.ellatro.doit.home.HomeFragment;
import com.ellatro.doit.util.AppConstants;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home tab: HomeFragment inside DoitActivity, filled by its four requests. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
	DoitActivity main;
	HomeFragment home;
	/**
	 * Reassigned after the fragment's view is rebuilt, so the helpers always search the current
	 * view tree.
	 */
	View root;

	@After
	public void closeScreens() {
		TestSupport.closeScreens();
	}

	@Before
	public void openHome() {
		TestSupport.waitFor(() -> true); // starts the backend before ApiUrls is read
		// Logged out, so the gated-taps test first sees the login screen.
		AppConstants.isLogin = false;
		main = Robolectric.buildActivity(DoitActivity.class).setup().get();
		home = (HomeFragment) main.getFragmentManager().findFragmentById(R.id.content_frame);
		root = home.getView();
		// Waits for all four sections at once: four one-day videos, a banner adapter, the category
		// cells and the invite text.
		TestSupport.waitFor(() -> list(R.id.gv_oneclass).getCount() == 4 && pager(R.id.homepage_view_pager).getAdapter() != null
				&& list(R.id.gv_type).getCount() > 0 && TestSupport.texts(root).contains("邀请好友一起学习"));
		TestSupport.settle();
		shadowOf(main).clearNextStartedActivities(); // drops the ad pop-up of DoitActivity
	}

	AdapterView list(int id) {
		return (AdapterView) root.findViewById(id);
	}

	ViewPager pager(int id) {
		return (ViewPager) root.findViewById(id);
	}

	int bg(int id) {
		return shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/**
	 * Each call consumes the next started intent; if nothing was started, getComponent on null
	 * fails with a NullPointerException rather than an assertion.
	 */
	Intent started(Class type) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * A missing extra prints as "null", as in "1/null/title".
	 */
	String course(Intent intent) {
		return intent.getStringExtra("cid") + "/" + intent.getStringExtra("vid") + "/" + intent.getStringExtra("title");
	}

	@Test
	public void pageFillsFromTheServer() {
		// banner: 4 pages, dots 0..3, paging moves the blue dot, auto scroll pages on
		ViewPager banner = pager(R.id.homepage_view_pager);
		// Four pages show dots btn through btn3 and hide btn4.
		assertEquals(4, banner.getAdapter().getCount());
		assertEquals(View.VISIBLE, root.findViewById(R.id.homepage_point_btn3).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.homepage_point_btn4).getVisibility());
		banner.setCurrentItem(2);
		// Page 2 turns the third dot blue and the first dot gray.
		assertEquals(R.drawable.homepage_point_blue, bg(R.id.homepage_point_btn2));
		assertEquals(R.drawable.homepage_point_gray, bg(R.id.homepage_point_btn));
		// The first run may start from any page. The second run is compared with the page the
		// first one left, so the check holds from any start; from page 3, for example, it must
		// wrap to (3+1)%4 = 0.
		new AutoScrollTask(home).run();
		TestSupport.settle();
		int page = banner.getCurrentItem();
		new AutoScrollTask(home).run();
		TestSupport.settle();
		assertEquals((page + 1) % 4, banner.getCurrentItem());
		// 6 categories and "more", 4 recommended, 4 new, 3 specials
		assertEquals(7, list(R.id.gv_type).getCount());
		assertEquals(4, list(R.id.video_listview).getCount());
		assertEquals(4, list(R.id.newsclass_listview).getCount());
		assertEquals(3, pager(R.id.viewpager_special).getAdapter().getCount());
		assertTrue(TestSupport.texts(root).containsAll(Arrays.asList("企业管理", "领导力", "更多",
				"卓越领导者的自我修炼", "¥99.0", "企业预算管理", "¥129.0")));
		// 换一换 plays the tip and loads the one-day videos again
		Object before = list(R.id.gv_oneclass).getAdapter();
		root.findViewById(R.id.text_hyh).performClick();
		assertNotNull(root.findViewById(R.id.img_hyh).getAnimation());
		TestSupport.waitFor(() -> list(R.id.gv_oneclass).getAdapter() != before);
		assertEquals(4, list(R.id.gv_oneclass).getCount());
		// a rebuilt view loads the home data again without doubling the specials
		main.getFragmentManager().beginTransaction().detach(home).commitNow();
		main.getFragmentManager().beginTransaction().attach(home).commitNow();
		root = home.getView();
		TestSupport.waitFor(() -> pager(R.id.viewpager_special).getAdapter() != null);
		assertEquals(3, pager(R.id.viewpager_special).getAdapter().getCount());
	}

	@Test
	public void gatedTapsAskForLoginThenOpenTheCourse() throws Exception {
		ViewPager banner = pager(R.id.homepage_view_pager);
		// Six gated entry points: a recommended row, a new-class row, a one-day cell, banner page
		// 0, the second special's image and the ad image. Banner and special pages are found by
		// their position used as the view id.
		Runnable[] taps = { () -> list(R.id.video_listview).performItemClick(null, 1, 1),
				() -> list(R.id.newsclass_listview).performItemClick(null, 0, 0),
				() -> list(R.id.gv_oneclass).performItemClick(null, 0, 0), () -> banner.findViewById(0).performClick(),
				() -> pager(R.id.viewpager_special).findViewById(1).findViewById(R.id.img_special).performClick(),
				() -> root.findViewById(R.id.img_adv).performClick() };
		// While logged out, every tap must start LoginActivity; started() consumes each intent, so
		// each tap is checked on its own.
		for (Runnable tap : taps) {
			tap.run();
			started(LoginActivity.class);
		}
		AppConstants.isLogin = true;
		taps[0].run();
		assertEquals("1/102/卓越领导者的自我修炼", course(started(ColDetailActivity.class)));
		taps[1].run();
		assertEquals("1/108/人才招聘与团队建设", course(started(ColDetailActivity.class)));
		taps[2].run();
		// The expected course is looked up from the title the first one-day cell actually shows,
		// because that grid is reloaded and its contents can change.
		String shown = TestSupport.texts(list(R.id.gv_oneclass).getChildAt(0)).get(0);
		assertEquals(CollegeTest.course(shown), course(started(ColDetailActivity.class)));
		taps[3].run();
		assertEquals("1/101/管理创新的五个关键", course(started(ColDetailActivity.class)));
		taps[4].run();
		Intent special = started(AllNewsDetailActivity.class);
		assertEquals("营销进阶专题", special.getStringExtra("title"));
		assertTrue(special.getStringExtra("url").endsWith("/page/specials/2"));
		taps[5].run();
		assertTrue(started(InviteActivity.class).getStringExtra("url").endsWith("/page/invites/1"));
		// a banner without a course opens the video page
		banner.setCurrentItem(3);
		// Page 3 is made current before its view is found by id 3 and clicked.
		banner.findViewById(3).performClick();
		assertTrue(started(VideoOnlineActivity.class).getStringExtra("url").endsWith("/page/news/2"));
	}

	@Test
	public void categoryCellsAndLinks() {
		// Position 1 is the second category, tid 2; position 6 is the last cell, "more".
		list(R.id.gv_type).performItemClick(null, 1, 1);
		Intent category = started(AllClassActivity.class);
		assertEquals("2", category.getStringExtra("tid"));
		assertEquals("市场营销", category.getStringExtra("title"));
		list(R.id.gv_type).performItemClick(null, 6, 6);
		started(MoreTypeActivity.class);
		// Links and target screens are paired by index, so both arrays must keep the same length
		// and order.
		int[] links = { R.id.text_doit_news_more, R.id.text_special_more, R.id.edit_search };
		Class[] opens = { NewsListActivity.class, SpecialListActivity.class, NewsSearchActivity.class };
		for (int i = 0; i < links.length; i++) {
			root.findViewById(links[i]).performClick();
			started(opens[i]);
		}
	}

	@Test
	public void emptyBannerShowsTheDefaultImage() throws Exception {
		// VideoImgCallback is not public, so it is built by reflection around this fragment and
		// then fed an empty videoimg array directly.
		java.lang.reflect.Constructor make = Class.forName("com.ellatro.doit.home.VideoImgCallback")
				.getDeclaredConstructor(HomeFragment.class);
		make.setAccessible(true);
		com.loopj.android.http.AsyncHttpResponseHandler callback = (com.loopj.android.http.AsyncHttpResponseHandler) make.newInstance(home);
		callback.onSuccess("{\"videoimg\":[]}");
		callback.onFinish();
		// With no pages the dot row is hidden and the pager falls back to info_default as its
		// background.
		assertEquals(View.GONE, root.findViewById(R.id.linearlayout_point).getVisibility());
		assertEquals(R.drawable.info_default, bg(R.id.homepage_view_pager));
	}
}
