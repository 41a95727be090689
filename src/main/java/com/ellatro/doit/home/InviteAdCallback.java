/*
 * Fetches the invitation ad for HomeFragment. onSuccess only records title, thumb and the shared
 * home.inviteUrl. onFinish runs after success or failure, picks visibility from thumb and fills
 * the views.
 */
package com.ellatro.doit.home;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.doit.edu.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

/**
 * The invitation ad, {"invitead":{"title","thumb","url"}}: picture in img_adv, title in text_adv,
 * url kept for InviteActivity. Without an ad the re_adv block is hidden.
 */
class InviteAdCallback extends AsyncHttpResponseHandler {
	final HomeFragment home;
	private String title;
	private String thumb;

	InviteAdCallback(HomeFragment homeFragment) {
		home = homeFragment;
	}

	public void onSuccess(String response) {
		super.onSuccess(response);
		try {
			JSONObject obj = new JSONObject(response).getJSONObject("invitead");
			title = obj.getString("title");
			thumb = obj.getString("thumb");
			// Read after title and thumb, so a missing url still leaves the picture set and the
			// block shown.
			home.inviteUrl = obj.getString("url");
		} catch (Exception e) {
		}
	}

	public void onFinish() {
		super.onFinish();
		if (!home.isAdded()) {
			return;
		}
		// thumb stays null after a failed request or a parse error, so the block is hidden then.
		if (TextUtils.isEmpty(thumb)) {
			home.advLayout.setVisibility(View.GONE);
			return;
		}
		home.advLayout.setVisibility(View.VISIBLE);
		home.advText.setText(title);
		Glide.with(home.getActivity()).load(thumb).placeholder(R.drawable.info_default).into(home.advImage);
	}
}
