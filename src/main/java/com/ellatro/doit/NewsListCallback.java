/*
 * Parses the News/lists answer into NewsBean items, then updates NewsListActivity's list and empty
 * view.
 */
package com.ellatro.doit;

import android.view.View;

import com.ellatro.doit.adapter.NewsAdapter;
import com.ellatro.doit.model.NewsBean;
import com.ellatro.doit.util.AppUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the "news" array into NewsListActivity; an empty or failed answer shows the empty view.
 */
class NewsListCallback extends AsyncHttpResponseHandler {

	final NewsListActivity activity;

	NewsListCallback(NewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtil.showLoading(activity);
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			// Cleared first, so a reload replaces the list.
			activity.newsList.clear();
			JSONArray array = new JSONObject(content).getJSONArray("news");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				NewsBean news = new NewsBean();
				// Each item needs id, title, thumb, inputtime and author. A missing field stops
				// the loop, and the items read before it stay.
				news.setContentId(object.getString("id"));
				news.setTitle(object.getString("title"));
				news.setImg(object.getString("thumb"));
				news.setInputTime(object.getString("inputtime"));
				news.setAuthorName(object.getString("author"));
				activity.newsList.add(news);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		AppUtil.hideLoading();
		// onFinish also runs after failures, so an empty list, including one left by a failed
		// first load, shows the empty view.
		activity.emptyView.setVisibility(activity.newsList.isEmpty() ? View.VISIBLE : View.GONE);
		activity.adapter = new NewsAdapter(activity, activity.newsList);
		activity.listView.setAdapter(activity.adapter);
	}
}
