/*
 * Shows the news list and opens a tapped item. onCreate sends News/lists, and NewsListCallback
 * fills newsList, toggles emptyView and sets the adapter. onItemClick reads the bean at the tapped
 * position, so newsList must stay in row order.
 */
package com.ellatro.doit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.adapter.NewsAdapter;
import com.ellatro.doit.model.NewsBean;
import com.ellatro.doit.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * The news list (NewsListCallback); a tap opens NewsDetailActivity with the news id.
 */
public class NewsListActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Holds NewsBean items in row order.
	 */
	List newsList = new ArrayList();
	NewsAdapter adapter;
	View emptyView;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		// Registered in the application's shared list of open screens.
		DoitApplication.getInstance().addActivity(this);
		((TextView) findViewById(R.id.ehui_topbar_title_TextView)).setText("资讯");
		TextView backButton = (TextView) findViewById(R.id.ehui_back_Button);
		backButton.setBackgroundResource(R.drawable.back_menu);
		backButton.setOnClickListener(this);
		emptyView = findViewById(R.id.text_empty);
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(this);
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "News");
		params.put("a", "lists");
		DoitApplication.httpClient.get(ApiUrls.BASE_URL_APP, params, new NewsListCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Only the back button uses this listener.
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, NewsDetailActivity.class);
		// The content id is sent as "newsid", the key NewsDetailActivity requests.
		intent.putExtra("newsid", ((NewsBean) newsList.get(position)).getContentId());
		startActivity(intent);
	}
}
