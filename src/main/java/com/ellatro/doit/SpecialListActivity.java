/*
 * Lists all specials. onCreate sets the title bar, hides the empty view and requests Edu action
 * "speciallist", whose answer SpecialListCallback loads into itemList. A tap by a logged-in user
 * opens AllNewsDetailActivity with the row's url and title; otherwise it opens the login screen.
 * Back closes the screen.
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
import com.ellatro.doit.adapter.SpecialAdapter;
import com.ellatro.doit.model.SpecialBean;
import com.ellatro.doit.model.SpecialItem;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * All specials (SpecialListCallback); a tap opens the special's page as the home pager does.
 */
public class SpecialListActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	List itemList = new ArrayList();
	SpecialItem currentItem;
	SpecialAdapter adapter;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		DoitApplication.getInstance().addActivity(this);
		((TextView) findViewById(R.id.ehui_topbar_title_TextView)).setText("专题");
		TextView backButton = (TextView) findViewById(R.id.ehui_back_Button);
		backButton.setBackgroundResource(R.drawable.back_menu);
		backButton.setOnClickListener(this);
		// The empty view is hidden from the start, and nothing in this class shows it again.
		findViewById(R.id.text_empty).setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(this);
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "Edu");
		params.put("a", "speciallist");
		DoitApplication.httpClient.get(ApiUrls.BASE_URL_APP, params, new SpecialListCallback(this));
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The login check comes first, so a logged-out tap never reads itemList.
		if (!AppConstants.isLogin) {
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		Intent intent = new Intent(this, AllNewsDetailActivity.class);
		// Entries are read as SpecialBean, so whatever fills itemList must add that type, at the
		// positions the adapter shows.
		intent.putExtra("url", ((SpecialBean) itemList.get(position)).getUrl());
		intent.putExtra("title", ((SpecialBean) itemList.get(position)).getTitle());
		startActivity(intent);
	}
}
