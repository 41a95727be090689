/*
 * Pays for a course or a VIP plan through Alipay. onCreate reads vid, couponId and payType, and
 * initViews sends Pay/info for the user and the course, which PayInfoCallback answers. The pay
 * button starts PayThread, which calls pay off the UI thread. Success goes through completePay to
 * PayOrderRunnable on the UI thread, which reports the payment with sendRequest.
 */
package com.ellatro.doit;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.view.WebImageView;

/**
 * 购买课程（vid），或开通VIP（couponId、payType），经支付宝支付
 */
public class PayActivity extends BaseActivity implements OnClickListener {

	// 1 once a payment went through; ColDetailActivity then reloads the course
	public static int payStatus = 0;
	String vid;
	String title;
	String ordPrize;
	String newPrize;
	String thumbUrl;
	String order;
	String couponId;
	String payType;
	TextView titleView;
	TextView ordPrizeView;
	TextView newPrizeView;
	TextView payButton;
	WebImageView imageLoader;
	Handler payHandler = new PayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		vid = getIntent().getStringExtra("vid");
		couponId = getIntent().getStringExtra("couponId");
		payType = getIntent().getStringExtra("payType");
		initViews();
	}

	public void initViews() {
		setContentView(R.layout.activity_pay);
		titleView = (TextView) findViewById(R.id.pay_title);
		ordPrizeView = (TextView) findViewById(R.id.pay_ord_prize);
		newPrizeView = (TextView) findViewById(R.id.pay_new_prize);
		payButton = (TextView) findViewById(R.id.pay_button);
		imageLoader = (WebImageView) findViewById(R.id.pay_thumb);
		payButton.setOnClickListener(this);
		findViewById(R.id.pay_back).setOnClickListener(this);
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "Pay");
		params.put("a", "info");
		params.put("userid", AppConstants.dataSource);
		params.put("vid", vid);
		DoitApplication.httpClient.get(ApiUrls.BASE_URL_APP, params, new PayInfoCallback(this));
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.pay_button) {
			// Each tap starts a new thread.
			new PayThread(this).start();
		} else {
			finish();
		}
	}

	// Runs on PayThread with the order and its price, or the VIP type and its coupon
	public void pay(String orderOrType, String priceOrCoupon) {
		try {
			// For order "A1", price "9.90" and title "Java", the order string is
			// out_trade_no=A1&total_amount=9.90&subject=Java.
			new PayTask(this, "out_trade_no=" + orderOrType + "&total_amount=" + priceOrCoupon
					+ "&subject=" + title).run();
		} catch (Exception e) {
			// pay runs on PayThread, so the error is shown on the UI thread.
			runOnUiThread(new PayErrorRunnable(this));
		}
	}

	// Query of the VIP order request
	public String getPayType(int way) {
		// With uid 42, couponId 7, payType 2 and way 1, this gives
		// uid=42&couponId=7&payType=2&way=1.
		return "uid=" + AppConstants.dataSource + "&couponId=" + couponId + "&payType=" + payType + "&way=" + way;
	}

	// Tells the server of the payment; PayOrderRunnable picks the course or the VIP address
	public void completePay() {
		runOnUiThread(new PayOrderRunnable(this));
	}

	public void onPaySuccess() {
		completePay();
	}

	public void sendRequest(String query, String url) {
		// An empty query sends url unchanged; otherwise the query follows a "?".
		DoitApplication.httpClient.get(TextUtils.isEmpty(query) ? url : url + "?" + query, new PayCallback(this));
	}
}
