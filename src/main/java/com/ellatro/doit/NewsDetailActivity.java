package com.ellatro.doit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.doit.edu.R;
import com.e.a.a.l;
import com.ellatro.doit.util.ApiUrls;

/**
 * One news item for the "newsid" extra: title, author and time, and the text (NewsDetailCallback).
 */
public class NewsDetailActivity extends Activity implements View.OnClickListener {

	TextView titleView, timeView, contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		DoitApplication.getInstance().addActivity(this);
		((TextView) findViewById(R.id.ehui_topbar_title_TextView)).setText("资讯详情");
		TextView backButton = (TextView) findViewById(R.id.ehui_back_Button);
		backButton.setBackgroundResource(R.drawable.back_menu);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.text_news_title);
		timeView = (TextView) findViewById(R.id.text_news_time);
		contentView = (TextView) findViewById(R.id.text_news_content);
		l params = new l();
		params.a("m", "Home");
		params.a("c", "News");
		params.a("a", "detail");
		params.a("newsid", getIntent().getStringExtra("newsid"));
		DoitApplication.httpClient.a(ApiUrls.BASE_URL_APP, params, new NewsDetailCallback(this));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
