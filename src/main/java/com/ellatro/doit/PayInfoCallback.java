/*
 * Loads order details for PayActivity. onSuccess copies the title, both prices, the thumbnail URL
 * and the order number from the "msg" object into activity fields. onFinish then fills each view
 * only when its value is non-empty. The progress dialog shown in onStart is dismissed on success,
 * on failure and again in onFinish.
 */
package com.ellatro.doit;

import android.text.Html;
import android.text.TextUtils;

import com.doit.edu.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ellatro.doit.util.AppUtil;

import org.json.JSONObject;

//加载订单详细回调
class PayInfoCallback extends AsyncHttpResponseHandler {
	final PayActivity activity;

	PayInfoCallback(PayActivity activity) {
		super();
		this.activity = activity;
	}

	public void onStart() {
		super.onStart();
		AppUtil.showProgress(activity);
	}

	public void onSuccess(String content) {
		super.onSuccess(content);
		AppUtil.dismissProgress();
		// 解析服务端返回的数据
		try {
			JSONObject jsonObject = new JSONObject(content);
			JSONObject msgObject = jsonObject.getJSONObject("msg");
			// Fields are read one at a time, so a missing key stops here: the fields read before
			// it are set, and the rest keep their earlier values.
			activity.title = msgObject.getString("title");
			activity.ordPrize = msgObject.getString("ord_prize");
			activity.newPrize = msgObject.getString("new_prize");
			activity.thumbUrl = msgObject.getString("tbumb");
			activity.order = msgObject.getString("order");

		} catch (Exception e1) {
		}

	}

	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		AppUtil.dismissProgress();
	}

	public void onFinish() {
		super.onFinish();
		AppUtil.dismissProgress();
		try {
			// Each empty check guards one view, so a failed request leaves those views with
			// whatever text they had.
			if (TextUtils.isEmpty(activity.title) == false) {
				activity.titleView.setText(activity.title);
			}
			if (TextUtils.isEmpty(activity.ordPrize) == false) {
				activity.ordPrizeView.setText(activity.getString(R.string.text_buy_tip1) + activity.ordPrize);
			}

			if (TextUtils.isEmpty(activity.newPrize) == false) {
				activity.newPrizeView.setText(activity
						.getString(R.string.text_buy_tip2) + activity.newPrize);
				// The button shows newPrize as well, so it is only relabelled when the new price
				// is known.
				activity.payButton.setText(Html.fromHtml("&yen")
						+ activity.newPrize + " " + activity.getString(R.string.text_pay));
			}
			if (TextUtils.isEmpty(activity.thumbUrl) == false) {
				activity.imageLoader.displayImage(activity, activity.thumbUrl, R.drawable.info_default);
			}

		} catch (Exception e) {
		}
	}

}
