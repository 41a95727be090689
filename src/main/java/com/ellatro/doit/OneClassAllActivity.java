/*
 * Shows every one-day class in a grid. initViews sets the top bar title, shows a back button that
 * closes the screen, and requests the "allonedayvideo" list. The reply goes to
 * OneClassAllCallback, which is given this activity. A tapped class opens ColDetailActivity when
 * AppConstants.isLogin is true, and opens the login screen otherwise.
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
import com.ellatro.doit.adapter.ClassAdapter;
import com.ellatro.doit.model.Course;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class OneClassAllActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Holds Course items, indexed by grid position when a cell is tapped.
	 */
	List courses = new ArrayList();
	GridView classGridView;
	Course courseItem;
	ClassAdapter classAdapter;
	private TextView titleView;
	private TextView backButton;

	public void initViews() {
		// Adds the screen to the shared DoitApplication.activities list.
		DoitApplication.activities.add(this);
		titleView = (TextView)findViewById(R.id.ehui_topbar_title_TextView);
		titleView.setText(getString(R.string.text_one_class));
		backButton = (TextView)findViewById(R.id.ehui_back_Button);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.back_menu);
		backButton.setOnClickListener(this);
		
		classGridView = (GridView) findViewById(R.id.gv_oneclass_all);
		classGridView.setOnItemClickListener(this);
		loadCourses();
	}

	public void loadCourses() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		String url = ApiUrls.BASE_URL_APP;
		params.put("m","Home");
		params.put("c","Classes");
		params.put("a","allonedayvideo");

		DoitApplication.httpClient.get(url, params,new OneClassAllCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ehui_back_Button:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oneclass_all);
		initViews();
	}
	
	@Override
	public void onItemClick(AdapterView adapterView, View v, int pos, long id) {
		try {
			// The detail screen opens only when AppConstants.isLogin is true; otherwise the tap
			// goes to the login screen.
			if (AppConstants.isLogin) {
				Intent intent = new Intent(this, ColDetailActivity.class);
				// The course title is sent as "cid", the cover URL as "vid" and the teacher as
				// "title". Any exception, such as a position outside courses, is ignored.
				intent.putExtra("cid", ((Course)courses.get(pos)).getTitle());
				intent.putExtra("vid", ((Course)courses.get(pos)).getCoverUrl());
				intent.putExtra("title", ((Course)courses.get(pos)).getTeacher());
				startActivity(intent);
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
		} catch (Exception e) {
		}
	}
}
