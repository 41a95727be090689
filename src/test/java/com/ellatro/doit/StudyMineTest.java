/*
 * Covers the Study and Mine tabs of DoitActivity and the personal screens opened from Mine. tab
 * builds the main screen, waits for the home content, drops the intents started so far and clicks
 * a tab button. logIn sets the same two statics a login leaves. Each test starts logged out with
 * DoitActivity.currentTab at 1, because these statics outlive a test. Seed user 2 owns the
 * collected video, profile and bindings checked here, and user 999 is unknown to the backend.
 */
package com.ellatro.doit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.model.EventInfo;
import com.ellatro.doit.util.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Study tab, Mine tab and the personal screens; user 2 of the seed is only used here. */
@RunWith(RobolectricTestRunner.class)
public class StudyMineTest {

	@After
	public void closeScreens() {
		TestSupport.closeScreens();
	}

	@Before
	public void loggedOut() {
		TestSupport.waitFor(() -> true);
		AppConstants.isLogin = false;
		AppConstants.dataSource = "";
		// currentTab is static and would otherwise keep the previous test's tab.
		DoitActivity.currentTab = 1;
	}

	/** As LoginCallback leaves it. */
	static void logIn(String id) {
		AppConstants.isLogin = true;
		AppConstants.dataSource = id;
	}

	/** DoitActivity with its home requests answered and what it started so far dropped, after a tap on a tab. */
	static ActivityController<DoitActivity> tab(int id) {
		ActivityController<DoitActivity> main = Robolectric.buildActivity(DoitActivity.class).setup();
		// Home is filled once 品牌营销实战 shows, so its requests have answered before the tab is
		// switched.
		TestSupport.waitFor(() -> TestSupport.texts(main.get().getWindow().getDecorView()).contains("品牌营销实战"));
		TestSupport.settle();
		shadowOf(main.get()).clearNextStartedActivities(); // drops the ad pop-up of DoitActivity
		main.get().findViewById(id).performClick();
		TestSupport.settle();
		return main;
	}

	@Test
	public void studyTabListsCollectedVideos() {
		ActivityController<DoitActivity> main = tab(R.id.btn1_hd);
		// Logged out, the Study tab starts LoginActivity.
		TestSupport.next(main.get(), LoginActivity.class);

		// back from logging in, with nothing collected yet
		logIn("2");
		// Pausing and resuming makes the tab reload as user 2, who has collected nothing yet.
		main.pause().resume();
		TestSupport.settle();
		View empty = main.get().findViewById(R.id.text_nosty);
		ListView list = (ListView) main.get().findViewById(R.id.study_listview);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(View.GONE, list.getVisibility());

		Intent course = new Intent().putExtra("cid", "2").putExtra("vid", "103").putExtra("title", "品牌营销实战");
		ColDetailActivity detail = Robolectric.buildActivity(ColDetailActivity.class, course).setup().get();
		TestSupport.waitFor(() -> "103".equals(detail.currentVid));
		// Collecting video 103 here is what the Study tab lists on its next resume.
		detail.findViewById(R.id.text_col).performClick();
		TestSupport.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

		main.pause().resume();
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		TestSupport.settle();
		assertEquals(View.GONE, empty.getVisibility());
		assertTrue(TestSupport.texts(list).contains("品牌营销实战"));
		// The item's image address ends with the video's image path.
		assertTrue(((EventInfo) list.getAdapter().getItem(0)).getImageUrl().endsWith("/img/v103.png"));
		// Tapping row 0 starts ColDetailActivity with the item's vid, cid and title.
		list.performItemClick(list.getChildAt(0), 0, 0);
		ColDetailActivity opened = TestSupport.next(main.get(), ColDetailActivity.class);
		assertEquals("103", opened.getIntent().getStringExtra("vid"));
		assertEquals("2", opened.getIntent().getStringExtra("cid"));
		assertEquals("品牌营销实战", opened.getIntent().getStringExtra("title"));
	}

	@Test
	public void mineEntriesOpenTheirScreensOrLogin() {
		DoitActivity main = tab(R.id.btn4_personal).get();
		main.findViewById(R.id.mine_record).performClick();
		TestSupport.next(main, LoginActivity.class);

		logIn("2");
		// Each Mine entry is paired with the screen it must start; getNextStartedActivity consumes
		// one intent per tap, so each is checked right after its click.
		Object[][] entries = { { R.id.mine_personal, PersonalActivity.class }, { R.id.mine_record, RecodeListActivity.class },
				{ R.id.mine_bind, AccountBingActivity.class }, { R.id.mine_balance, BalanceActivity.class } };
		for (Object[] entry : entries) {
			main.findViewById((Integer) entry[0]).performClick();
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(((Class) entry[1]).getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void profileLoadsAndSaves() {
		logIn("2");
		PersonalActivity personal = Robolectric.setupActivity(PersonalActivity.class);
		TextView name = (TextView) personal.findViewById(R.id.personal_username);
		// The name arrives from the backend, so the wait marks the profile as loaded.
		TestSupport.waitFor(() -> "xuexi".equals(name.getText().toString()));
		EditText company = (EditText) personal.findViewById(R.id.personal_company);
		assertEquals("学而", company.getText().toString());
		company.setText("学而时习");
		personal.findViewById(R.id.personal_save).performClick();
		// A successful save finishes the screen.
		TestSupport.waitFor(personal::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		PersonalActivity again = Robolectric.setupActivity(PersonalActivity.class);
		// A new screen loads the company from the backend, showing the change was stored.
		TestSupport.waitFor(() -> "学而时习".equals(((EditText) again.findViewById(R.id.personal_company)).getText().toString()));
	}

	@Test
	public void saveFailsForAnUnknownUser() {
		// No seed user has id 999, so the save is refused and the screen stays open.
		logIn("999");
		PersonalActivity personal = Robolectric.setupActivity(PersonalActivity.class);
		TestSupport.settle();
		personal.findViewById(R.id.personal_save).performClick();
		TestSupport.waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(personal.isFinishing());
	}

	@Test
	public void boundProvidersAreGreyedAndDisabled() {
		logIn("2");
		AccountBingActivity bind = Robolectric.setupActivity(AccountBingActivity.class);
		TextView weixin = (TextView) bind.findViewById(R.id.bind_weixin_status);
		TestSupport.waitFor(() -> "已绑定".equals(weixin.getText().toString()));
		// A bound provider's status turns light_gray and its row stops taking clicks, while
		// unbound weibo stays clickable.
		assertEquals(bind.getResources().getColor(R.color.light_gray), weixin.getCurrentTextColor());
		assertFalse(bind.findViewById(R.id.bind_weixin).isClickable());
		assertEquals("未绑定", ((TextView) bind.findViewById(R.id.bind_weibo_status)).getText().toString());
		assertTrue(bind.findViewById(R.id.bind_weibo).isClickable());
	}
}
