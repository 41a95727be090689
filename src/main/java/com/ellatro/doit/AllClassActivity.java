/*
 * Lists classes filtered by a meeting or category id from the intent, or the newest classes when
 * type is "new". onCreate sets up the title and the list, then loadClasses sends the Edu/allclass
 * request, and AllClassCallback fills classList and the views. A tap sends signed-out users to
 * LoginActivity and everyone else to ColDetailActivity.
 */
package com.ellatro.doit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.adapter.CollegeAdapter;
import com.ellatro.doit.model.EventInfo;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * All classes of a meeting ("cid" extra) or of a category ("tid" extra), or of every one when
 * neither is sent; "title" names the screen. AllClassCallback fills the list.
 */
public class AllClassActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Filled by AllClassCallback in row order; onItemClick indexes it by the tapped position.
	 */
	List classList = new ArrayList();
	EventInfo currentVideo;
	View emptyView;
	ListView listView;
	CollegeAdapter adapter;
	/** "new" asks for the newest classes (NewClassActivity). */
	String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		DoitApplication.getInstance().addActivity(this);
		String title = getIntent().getStringExtra("title");
		TextView titleView = (TextView) findViewById(R.id.ehui_topbar_title_TextView);
		// type is read here, before loadClasses. NewClassActivity sets it before calling
		// super.onCreate, so "new" already picks 最新课程. A non-empty title extra wins over both
		// titles.
		titleView.setText(!TextUtils.isEmpty(title) ? title : ("new".equals(type) ? "最新课程" : "全部课程"));
		TextView backButton = (TextView) findViewById(R.id.ehui_back_Button);
		backButton.setBackgroundResource(R.drawable.back_menu);
		backButton.setOnClickListener(this);
		emptyView = findViewById(R.id.text_empty);
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(this);
		loadClasses();
	}

	public void loadClasses() {
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "Edu");
		params.put("a", "allclass");
		String cid = getIntent().getStringExtra("cid");
		String tid = getIntent().getStringExtra("tid");
		// cid wins when both extras are set; when neither is set, no filter is sent.
		if (!TextUtils.isEmpty(cid)) {
			params.put("cid", cid);
		} else if (!TextUtils.isEmpty(tid)) {
			params.put("tid", tid);
		}
		if (type != null) {
			params.put("type", type);
		}
		// Only the first page is requested.
		params.put("page", "1");
		DoitApplication.httpClient.get(ApiUrls.BASE_URL_APP, params, new AllClassCallback(this));
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	/**
	 * AllClassCallback keeps cid in eventId, id in title and title in startDate.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Signed-out users are sent to login and the list stays open; no class opens on its own
		// after login.
		if (!AppConstants.isLogin) {
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		EventInfo item = (EventInfo) classList.get(position);
		Intent intent = new Intent(this, ColDetailActivity.class);
		intent.putExtra("cid", item.getEventId());
		intent.putExtra("vid", item.getTitle());
		intent.putExtra("title", item.getStartDate());
		startActivity(intent);
	}
}
