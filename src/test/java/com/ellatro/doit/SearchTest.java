/*
 * Tests the search screen reached from DoitActivity. open builds the main screen logged out, taps
 * its search button, follows the started NewsSearchActivity and waits for the hot-keyword grid's
 * adapter. submit types a keyword and fires the done action, and tap clicks an adapter row by
 * building its view. Searched keywords are saved under search_history and read back with
 * AppUtil.loadData, so a new screen lists them; closeScreens destroys leftover screens after each
 * test.
 */
package com.ellatro.doit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;

import com.doit.edu.R;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.AppUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search screen, opened from the main screen's search button. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	NewsSearchActivity search;

	@After
	public void closeScreens() {
		TestSupport.closeScreens();
	}

	@Before
	public void open() {
		// Lets anything still pending finish before the screens are built.
		TestSupport.settle();
		AppConstants.isLogin = false;
		DoitActivity main = Robolectric.buildActivity(DoitActivity.class).setup().get();
		shadowOf(main).clearNextStartedActivities(); // the ad pop-up may have come first
		main.findViewById(R.id.ehui_search_right_Button).performClick();
		search = TestSupport.next(main, NewsSearchActivity.class);
		// The grid gets its adapter when the hot keywords arrive; the settle after it lets the
		// screen's other requests answer.
		TestSupport.waitFor(() -> search.hotGridView.getAdapter() != null);
		TestSupport.settle();
	}

	/** Types the keyword and presses the keyboard's done key; waits for the answer. */
	void submit(String keyword) {
		search.searchEdit.setText(keyword);
		// onEditorAction with IME_ACTION_DONE runs the screen's editor-action handling, as the
		// keyboard's done key would.
		search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		TestSupport.settle();
	}

	static void tap(AdapterView list, int position) {
		// The row view comes from getView with no recycled view, so the position need not be on
		// screen; the position doubles as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void hotKeywordSearchesSavesHistoryAndOpensCourse() {
		assertEquals(List.of("管理", "营销", "财务", "领导力", "增长"), TestSupport.texts(search.hotGridView));
		assertTrue(TestSupport.texts(search.resultListView).isEmpty());
		// Tapping hot keyword 1 only fills the box; the button reads 搜索 while the box has text,
		// and the search runs when it is tapped.
		tap(search.hotGridView, 1);
		assertEquals("营销", search.searchEdit.getText().toString());
		assertEquals("搜索", search.searchCancelView.getText().toString());
		search.searchCancelView.performClick();
		TestSupport.settle();
		assertEquals(View.VISIBLE, search.resultListView.getVisibility());
		assertEquals(View.GONE, search.noClassView.getVisibility());
		List<String> rows = TestSupport.texts(search.resultListView);
		assertTrue(rows.toString(), rows.contains("品牌营销实战") && rows.contains("新媒体营销与社群运营"));
		assertFalse(rows.contains("财务报表分析入门"));
		// row 0 is the list's header: row 1 is the first result
		tap(search.resultListView, 1);
		// Logged out, a result opens LoginActivity instead of the course.
		assertEquals(LoginActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
		AppConstants.isLogin = true;
		tap(search.resultListView, 1);
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(ColDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The started intent carries the tapped result's vid and title.
		assertEquals("103", detail.getStringExtra("vid"));
		assertEquals("品牌营销实战", detail.getStringExtra("title"));
		// the keyword is kept: a new visit lists it under history, and a tap puts it back in the box
		NewsSearchActivity again = Robolectric.buildActivity(NewsSearchActivity.class).setup().get();
		assertEquals(List.of("营销"), TestSupport.texts(again.findViewById(R.id.search_history_listview)));
		tap(again.findViewById(R.id.search_history_listview), 0);
		assertEquals("营销", again.searchEdit.getText().toString());
	}

	@Test
	public void nothingFoundShowsNoClassViewAndEmptyKeywordStoresNothing() {
		submit("区块链");
		assertEquals(View.VISIBLE, search.noClassView.getVisibility());
		assertEquals(View.GONE, search.resultListView.getVisibility());
		// A keyword of spaces is not searched: the sc view shows again, both result views are
		// hidden, and history keeps only 区块链.
		submit("  ");
		assertEquals(View.VISIBLE, search.findViewById(R.id.sc).getVisibility());
		assertEquals(View.GONE, search.resultListView.getVisibility());
		assertEquals(View.GONE, search.noClassView.getVisibility());
		assertEquals(List.of("区块链"), TestSupport.texts(search.findViewById(R.id.search_history_listview)));
		// toList turns the saved search_history text into a list of maps keyed
		// search_history_title.
		assertEquals("[{search_history_title=区块链}]", search.toList(AppUtil.loadData(search, "search_history")).toString());
		// with an empty box the text reads 取消 and closes the screen
		assertEquals("取消", search.searchCancelView.getText().toString());
		search.searchCancelView.performClick();
		assertTrue(search.isFinishing());
	}
}
