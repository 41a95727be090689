/*
 * Loads VIP plans for BalanceActivity. Each entry of the "vip" array becomes a VipBean added to
 * activity.vipList, and onFinish builds a VipAdapter over that list with the activity as its
 * item-bound listener.
 */
package com.ellatro.doit;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ellatro.doit.adapter.VipAdapter;
import com.ellatro.doit.model.VipBean;
import com.ellatro.doit.util.AppUtil;

import org.json.JSONArray;
import org.json.JSONObject;

//VIP套餐列表回调
class VipListCallback extends AsyncHttpResponseHandler {
	final BalanceActivity activity;

	VipListCallback(BalanceActivity activity) {
		super();
		this.activity = activity;
	}

	public void onStart() {
		super.onStart();
		AppUtil.showProgress(activity);
	}

	public void onSuccess(String content) {
		super.onSuccess(content);
		// The progress dialog is closed here, on failure, and again in onFinish, so every path
		// closes it.
		AppUtil.dismissProgress();
		try {
			JSONArray jsonArray = new JSONObject(content).getJSONArray("vip");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				VipBean vip = new VipBean();
				vip.setId(obj.getString("id"));
				vip.setTime(obj.getString("time"));
				vip.setPrice(obj.getString("price"));
				// 无优惠时为null，读出"null"
				vip.setDiscount(obj.getString("discount"));
				// Plans are appended, so entries already in vipList stay, and a parse error keeps
				// those added before it.
				activity.vipList.add(vip);
			}
		} catch (Exception e) {
			Log.i("data", "vip----" + e);
		}
	}

	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		AppUtil.dismissProgress();
	}

	public void onFinish() {
		super.onFinish();
		AppUtil.dismissProgress();
		activity.vipAdapter = new VipAdapter(activity, activity.vipList);
		activity.vipAdapter.setItemBoundListener(activity);
		activity.vipListView.setAdapter(activity.vipAdapter);
	}
}
