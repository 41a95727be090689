/*
 * Fills NewsDetailActivity from the News/detail answer and sets its share title, page url and
 * image.
 */
package com.ellatro.doit;

import android.text.Html;

import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

/**
 * Shows the "news" object of the answer and keeps its title, page and thumb for sharing; a missing
 * one toasts that there is no such news.
 */
class NewsDetailCallback extends AsyncHttpResponseHandler {

	final NewsDetailActivity activity;

	NewsDetailCallback(NewsDetailActivity activity) {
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
			JSONObject news = new JSONObject(content).getJSONObject("news");
			activity.titleView.setText(news.getString("title"));
			// Author and time share one line, separated by two spaces.
			activity.timeView.setText(news.getString("author") + "  " + news.getString("inputtime"));
			activity.contentView.setText(Html.fromHtml(news.getString("content")));
			activity.title = news.getString("title");
			// With newsId 12, the shared page is HOST followed by "/page/news/12".
			activity.url = ApiUrls.HOST + "/page/news/" + activity.newsId;
			activity.imageUrl = news.getString("thumb");
		} catch (Exception e) {
			ToastUtils.show(activity, "该资讯不存在");
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// onFinish runs after success and after failure, so the loading dialog closes in both
		// cases.
		AppUtil.hideLoading();
	}
}
