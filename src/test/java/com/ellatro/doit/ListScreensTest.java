/*
 * Opens each list screen from the main activity's home or college tab and checks the rows shown
 * and where a row tap leads. openMain starts DoitActivity logged out, waits for the category grid
 * to pass six cells and clears the ad pop-up, so open() and tap() see only intents the test
 * causes. Gated rows are tapped twice: logged out they start LoginActivity, then with isLogin set
 * the same tap starts the real screen. shows() waits for one known text and returns every text in
 * the window, which the tests then search for the rest.
 */
package com.ellatro.doit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.doit.edu.R;
import com.ellatro.doit.util.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list screens, each opened from the home or college tab, with their seed rows and taps. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

	DoitActivity main;

	@After
	public void closeScreens() {
		TestSupport.closeScreens();
	}

	@Before
	public void openMain() {
		TestSupport.settle();
		AppConstants.isLogin = false;
		main = Robolectric.buildActivity(DoitActivity.class).setup().get();
		// More than six cells means both the categories and the trailing "more" cell have arrived.
		TestSupport.waitFor(() -> ((AdapterView) main.findViewById(R.id.gv_type)).getCount() > 6);
		TestSupport.settle();
		// the home tab's ad pop-up
		shadowOf(main).clearNextStartedActivities();
	}

	<T extends Activity> T open(int id, Class<T> type) {
		main.findViewById(id).performClick();
		return TestSupport.next(main, type);
	}

	void collegeTab() {
		main.findViewById(R.id.btn2_event).performClick();
		// The college tab's view is ready once its speaker link exists.
		TestSupport.waitFor(() -> main.findViewById(R.id.text_speaker_more) != null);
	}

	/** Waits until the screen shows the text; returns all its texts. */
	static List<String> shows(Activity screen, String text) {
		// The decor view covers the whole window, so top bar titles are collected as well as list
		// rows.
		View root = screen.getWindow().getDecorView();
		TestSupport.waitFor(() -> TestSupport.texts(root).contains(text));
		return TestSupport.texts(root);
	}

	/** Taps the row and checks the screen it starts; the intent stays for TestSupport.next. */
	static Intent tap(Activity screen, int listId, int position, Class opens) {
		AdapterView list = screen.findViewById(listId);
		// Cleared first, so the intent read below is the one this tap started and not one left
		// over from opening the screen.
		shadowOf(screen).clearNextStartedActivities();
		// The adapter's own row view is passed as the clicked view, and the position doubles as
		// the item id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Intent intent = shadowOf(screen).peekNextStartedActivity();
		assertEquals(opens.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void speakersOpenTheirProfileAndVideos() {
		collegeTab();
		AllSpeakerActivity speakers = open(R.id.text_speaker_more, AllSpeakerActivity.class);
		// The wait is on one speaker's text; the other texts must already be present in the same
		// result.
		assertTrue(shows(speakers, "王立").containsAll(List.of("赵磊", "资深营销顾问，品牌策划专家")));
		tap(speakers, R.id.speaker_listview, 1, SpeakDetailActivity.class);
		SpeakDetailActivity detail = TestSupport.next(speakers, SpeakDetailActivity.class);
		assertTrue(shows(detail, "李静").containsAll(List.of("热度：2480", "品牌营销实战", "新媒体营销与社群运营")));
		// a speaker the server does not know shows the empty view
		SpeakDetailActivity unknown = Robolectric.buildActivity(SpeakDetailActivity.class,
				new Intent().putExtra("uid", "99")).setup().get();
		TestSupport.waitFor(() -> unknown.emptyView.getVisibility() == View.VISIBLE);
	}

	@Test
	public void allClassesListAndOpenCourses() {
		collegeTab();
		AllClassActivity all = open(R.id.text_class_more, AllClassActivity.class);
		assertTrue(shows(all, "管理创新的五个关键").containsAll(List.of("全部课程", "卓越领导者的自我修炼")));
		// All eight courses are listed.
		assertEquals(8, all.listView.getAdapter().getCount());
		// Row 2 is gated: logged out it asks for login, and logged in it opens video 103.
		tap(all, R.id.list_view, 2, LoginActivity.class);
		AppConstants.isLogin = true;
		assertEquals("103", tap(all, R.id.list_view, 2, ColDetailActivity.class).getStringExtra("vid"));
		// a meeting without classes shows the empty view
		AllClassActivity none = Robolectric.buildActivity(AllClassActivity.class,
				new Intent().putExtra("cid", "9").putExtra("title", "空会议")).setup().get();
		// Meeting 9 has no classes, so the list is hidden and the empty view shown; the test waits
		// for both together.
		TestSupport.waitFor(() -> none.emptyView.getVisibility() == View.VISIBLE && none.listView.getVisibility() == View.GONE);
	}

	@Test
	public void newClassesComeNewestFirst() {
		collegeTab();
		NewClassActivity fresh = open(R.id.text_newclass_more, NewClassActivity.class);
		List<String> shown = shows(fresh, "人才招聘与团队建设");
		// The screen's title comes first, then the newest course, which must appear ahead of the
		// older course checked next.
		assertEquals(List.of("最新课程", "人才招聘与团队建设"), shown.subList(0, 2));
		assertTrue(shown.indexOf("人才招聘与团队建设") < shown.indexOf("企业预算管理"));
	}

	@Test
	public void oneDayClassesGridOpensCourse() {
		collegeTab();
		OneClassAllActivity grid = open(R.id.col_top_special_class, OneClassAllActivity.class);
		assertTrue(shows(grid, "管理创新的五个关键").contains("财务报表分析入门"));
		// Six one-day classes fill the grid; once logged in, cell 0 opens video 101.
		assertEquals(6, grid.classGridView.getAdapter().getCount());
		tap(grid, R.id.gv_oneclass_all, 0, LoginActivity.class);
		AppConstants.isLogin = true;
		assertEquals("101", tap(grid, R.id.gv_oneclass_all, 0, ColDetailActivity.class).getStringExtra("vid"));
	}

	@Test
	public void specialListOpensTheSpecialsPage() {
		SpecialListActivity specials = open(R.id.text_special_more, SpecialListActivity.class);
		assertTrue(shows(specials, "管理者必修课").containsAll(List.of("营销进阶专题", "财务思维专题")));
		tap(specials, R.id.list_view, 1, LoginActivity.class);
		AppConstants.isLogin = true;
		Intent page = tap(specials, R.id.list_view, 1, AllNewsDetailActivity.class);
		// For row 1 the specials page url ends with that special's id, 2.
		assertTrue(page.getStringExtra("url").endsWith("/page/specials/2"));
		assertEquals("营销进阶专题", page.getStringExtra("title"));
	}

	@Test
	public void newsListOpensNewsDetail() {
		NewsListActivity news = open(R.id.text_doit_news_more, NewsListActivity.class);
		assertTrue(shows(news, "企业管理创新峰会在京举行").contains("财务转型论坛报名开启"));
		tap(news, R.id.list_view, 1, NewsDetailActivity.class);
		NewsDetailActivity detail = TestSupport.next(news, NewsDetailActivity.class);
		String shown = shows(detail, "数字营销大会圆满落幕").toString();
		// The joined text is the assertion message, so a failure shows everything the screen held.
		assertTrue(shown, shown.contains("DOIT 编辑部  2017-04-23") && shown.contains("大会围绕品牌、内容与增长展开讨论。"));
	}

	@Test
	public void moreTypeListsCategoriesAndOpensTheirClasses() {
		// The last cell of the category grid is the "more" cell.
		tap(main, R.id.gv_type, ((AdapterView) main.findViewById(R.id.gv_type)).getCount() - 1, MoreTypeActivity.class);
		MoreTypeActivity all = TestSupport.next(main, MoreTypeActivity.class);
		assertTrue(shows(all, "企业管理").containsAll(List.of("市场营销", "领导力")));
		tap(all, R.id.gv_type, 1, AllClassActivity.class);
		AllClassActivity classes = TestSupport.next(all, AllClassActivity.class);
		assertTrue(shows(classes, "品牌营销实战").containsAll(List.of("市场营销", "新媒体营销与社群运营")));
		// This category holds exactly two courses.
		assertEquals(2, classes.listView.getAdapter().getCount());
	}
}
