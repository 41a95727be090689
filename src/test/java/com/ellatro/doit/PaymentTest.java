/*
 * Drives a purchase end to end through the app's screens. open builds a ColDetailActivity and
 * waits for its currentVid to match. pay taps buy, follows the started PayActivity, waits for the
 * order price on the pay button, taps it and waits for a toast. AppConstants.isLogin, dataSource
 * and PayActivity.payStatus are statics that every screen and test shares, so logIn resets them
 * before each test. A setPaid call made before paying sets each test's case, and results are
 * checked on the pay screen and on freshly opened detail, balance and records screens.
 */
package com.ellatro.doit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.doit.edu.R;
import com.ellatro.doit.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Buying a course or VIP through PayActivity, BalanceActivity and the Alipay stand-in, as seed user 3 (buys only here). */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	@Before
	public void logIn() {
		// An always-true wait idles the main looper once; touching TestSupport also runs its
		// static initialiser, so the backend is up before any screen asks it.
		TestSupport.waitFor(() -> true);
		AppConstants.isLogin = true;
		// User 3 is the buyer here, and each test buys a different course, so one test's purchase
		// can't show up as bought in another.
		AppConstants.dataSource = "3";
		PayActivity.payStatus = 0;
		com.a.f.a.d.setPaid(false);
	}

	static ActivityController<ColDetailActivity> open(String cid, String vid) {
		Intent intent = new Intent().putExtra("cid", cid).putExtra("vid", vid);
		ActivityController<ColDetailActivity> detail = Robolectric.buildActivity(ColDetailActivity.class, intent).setup();
		// setup returns before the course request answers; currentVid matching the requested vid
		// means the detail's data has arrived and the page is ready.
		TestSupport.waitFor(() -> vid.equals(detail.get().currentVid));
		return detail;
	}

	/** Taps buy on the detail, waits for the order on PayActivity and taps pay. */
	static PayActivity pay(ColDetailActivity detail, String price) {
		detail.findViewById(R.id.text_buy).performClick();
		PayActivity pay = TestSupport.next(detail, PayActivity.class);
		// The button text carries the order price, e.g. "¥99.00 立即支付" for price "99.00", so
		// matching it proves the order has loaded before the tap.
		TestSupport.waitFor(() -> pay.payButton.getText().toString().equals("¥" + price + " 立即支付"));
		pay.payButton.performClick();
		// Any toast ends this wait, so callers call ShadowToast.reset() first, or an older toast
		// would end it at once.
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return pay;
	}

	@Test
	public void unpaidPurchaseFailsAndBuysNothing() {
		ColDetailActivity detail = open("1", "102").get();
		// a course opened from its video list meanwhile does not change what this page buys
		open("1", "108");
		ShadowToast.reset();
		PayActivity pay = pay(detail, "99.00");
		assertEquals("卓越领导者的自我修炼", pay.titleView.getText().toString());
		assertEquals("原价：199.00", pay.ordPrizeView.getText().toString());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(0, PayActivity.payStatus);
		assertFalse(pay.isFinishing());
		// A freshly opened detail shows nothing was recorded: payState is 0 and the buy text is
		// only the price, formatted ¥99.0 from the 99.00 order.
		ColDetailActivity again = open("1", "102").get();
		assertEquals(0, again.payState);
		assertEquals("¥99.0", ((android.widget.TextView) again.findViewById(R.id.text_buy)).getText().toString());
	}

	@Test
	public void paidPurchaseReloadsTheCourseAsPaid() {
		com.a.f.a.d.setPaid(true);
		ActivityController<ColDetailActivity> detail = open("2", "104");
		ShadowToast.reset();
		// The detail is paused and stopped as when PayActivity covers it, so restart and resume
		// can later make it reload.
		PayActivity pay = pay(detail.pause().stop().get(), "59.00");
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertTrue(pay.isFinishing());
		assertEquals(1, PayActivity.payStatus);
		// Lets the purchase's requests finish before the detail restarts and asks again.
		TestSupport.settle();
		detail.restart().resume();
		TestSupport.waitFor(() -> detail.get().payState == 1);
		View buy = detail.get().findViewById(R.id.text_buy);
		assertEquals("¥59.0 已购买", ((android.widget.TextView) buy).getText().toString());
		// Once bought, the text keeps the price followed by 已购买 and the view no longer takes
		// clicks.
		assertFalse(buy.isClickable());
	}

	/** The VIP offers of the balance screen, once listed. */
	static ListView offers(BalanceActivity balance) {
		// The offers come from a request, and three rows mean all have arrived; the toast is
		// cleared afterwards so a later wait sees only the open's result.
		TestSupport.waitFor(() -> balance.vipListView.getChildCount() == 3);
		ShadowToast.reset();
		return balance.vipListView;
	}

	@Test
	public void balanceListsVipOffersAndUnpaidOpenChangesNothing() {
		DoitActivity main = StudyMineTest.tab(R.id.btn4_personal).get();
		main.findViewById(R.id.mine_balance).performClick();
		ListView offers = offers(TestSupport.next(main, BalanceActivity.class));
		// The one-month row shows ¥30 twice, while the three-month row puts 优惠 between its ¥68
		// offer and the ¥88 list price.
		assertEquals(java.util.Arrays.asList("1个月", "¥30", "¥30", "开通"), TestSupport.texts(offers.getChildAt(0)));
		assertEquals(java.util.Arrays.asList("3个月", "¥68", "优惠", "¥88", "开通"), TestSupport.texts(offers.getChildAt(1)));
		offers.getChildAt(1).findViewById(R.id.text_vip_open).performClick();
		TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, PayActivity.payStatus);
		// The unpaid VIP open leaves user 3's course 102 unbought.
		assertEquals(0, open("1", "102").get().payState);
	}

	@Test
	public void paidVipOpensPaidCoursesAsBought() {
		// seed user 4 is only used here: it stays VIP
		AppConstants.dataSource = "4";
		com.a.f.a.d.setPaid(true);
		// Index 2 is the third of the three offers.
		offers(Robolectric.setupActivity(BalanceActivity.class)).getChildAt(2).findViewById(R.id.text_vip_open).performClick();
		TestSupport.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		TestSupport.settle();
		// After the VIP opens, a paid course user 4 never bought shows its price with 已购买.
		ColDetailActivity detail = open("1", "102").get();
		assertEquals("¥99.0 已购买", ((android.widget.TextView) detail.findViewById(R.id.text_buy)).getText().toString());
	}

	@Test
	public void recordsListPurchasesOrTheEmptyView() {
		com.a.f.a.d.setPaid(true);
		pay(open("3", "107").get(), "129.00");
		TestSupport.settle();
		RecodeListActivity records = Robolectric.buildActivity(RecodeListActivity.class).setup().get();
		// recordAdapter is set once the records answer has come, which marks the list as loaded.
		TestSupport.waitFor(() -> records.recordAdapter != null);
		ListView list = records.recordListView;
		assertEquals(View.GONE, records.emptyView.getVisibility());
		boolean shown = false;
		for (int i = 0; i < list.getCount(); i++) {
			// Rows are built from the adapter instead of read from the ListView's children, so
			// every position is checked whether laid out or not; the 129.00 purchase shows as
			// ¥129.0.
			View row = list.getAdapter().getView(i, null, list);
			shown |= TestSupport.texts(row).containsAll(java.util.Arrays.asList("企业预算管理", "¥129.0"));
		}
		assertTrue(shown);

		// A RecordListCallback fed an empty videodata array by hand, then onFinish, switches the
		// screen to its empty view and hides the list.
		RecordListCallback none = new RecordListCallback(records);
		none.onSuccess("{\"videodata\":[]}");
		none.onFinish();
		assertEquals(View.VISIBLE, records.emptyView.getVisibility());
		assertEquals(View.GONE, list.getVisibility());
	}
}
