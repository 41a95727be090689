/*
 * Loads a video's details for ColDetailActivity. onSuccess closes the shared progress dialog and
 * fills the activity's favourite, play URL, thumbnail, title, id, price, watch and VIP fields from
 * the JSON reply. onFinish runs after success or failure and makes the activity redraw from
 * whatever those fields hold.
 */
package com.ellatro.doit;

import com.ellatro.doit.util.AppUtil;

import org.json.JSONObject;

/**
 * Copies the "videoInfo" fields onto the activity. onFinish() then refreshes its views.
 */
class VideoInfoCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final ColDetailActivity activity;

	VideoInfoCallback(ColDetailActivity colDetailActivity) {
		activity = colDetailActivity;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		AppUtil.dismissProgress();
		try {
			// Fields are assigned one by one. If a key is missing, the fields before it keep their
			// new values and the later ones keep their old values.
			JSONObject obj = new JSONObject(content);
			activity.collectState = obj.getInt("isFavorite");
			JSONObject videoUrl = obj.getJSONObject("videoInfo");
			// playUrl is static, so this value is seen by every ColDetailActivity instance.
			ColDetailActivity.playUrl = videoUrl.getString("videoUrl");
			activity.shareUrl = videoUrl.getString("thumb");
			activity.videoTitle = videoUrl.getString("title");
			activity.currentVid = videoUrl.getString("id");
			activity.price = videoUrl.getDouble("prize");
			activity.lastPage = videoUrl.getInt("is_watch");
			activity.payState = videoUrl.getInt("is_vip");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		AppUtil.dismissProgress();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.updateViews();
	}

}
