/*
 * Shows every category in a grid and opens its classes on a tap. onCreate sends the Index/category
 * request. MoreTypeCallback fills names and ids and builds the grid adapter from names, so a
 * cell's position indexes both lists. onItemClick passes the category id as "tid" and its name as
 * "title" to AllClassActivity.
 */
package com.ellatro.doit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Every category (the left menu's request) in a grid; a tap opens its classes in AllClassActivity.
 */
public class MoreTypeActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/** Parallel lists: catname and catid of each cell. */
	List names = new ArrayList();
	/**
	 * Kept in the same order as names.
	 */
	List ids = new ArrayList();
	GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_type);
		DoitApplication.getInstance().addActivity(this);
		((TextView) findViewById(R.id.ehui_topbar_title_TextView)).setText("全部分类");
		TextView backButton = (TextView) findViewById(R.id.ehui_back_Button);
		backButton.setBackgroundResource(R.drawable.back_menu);
		backButton.setOnClickListener(this);
		gridView = (GridView) findViewById(R.id.gv_type);
		gridView.setOnItemClickListener(this);
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "Index");
		params.put("a", "category");
		DoitApplication.httpClient.get(ApiUrls.BASE_URL_APP, params, new MoreTypeCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Only the back button uses this listener.
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, AllClassActivity.class);
		// For position 2, ids.get(2) and names.get(2) are the third category's id and name.
		intent.putExtra("tid", (String) ids.get(position));
		intent.putExtra("title", (String) names.get(position));
		startActivity(intent);
	}
}
