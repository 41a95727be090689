/*
 * Shows the user's purchase records. onCreate binds the list and empty views and asks the server
 * for action "record", with AppConstants.dataSource as userid. RecordListCallback receives the
 * answer, and the package-visible fields (records, currentRecord, emptyView, recordListView,
 * recordAdapter) are reachable from it and from other classes in this package.
 */
package com.ellatro.doit;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.adapter.RecordListAdapter;
import com.ellatro.doit.model.ShopItem;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买记录
 */
public class RecodeListActivity extends BaseActivity implements OnClickListener {

	List records = new ArrayList();
	ShopItem currentRecord;
	View emptyView;
	ListView recordListView;
	RecordListAdapter recordAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recode_list);
		emptyView = findViewById(R.id.record_empty);
		recordListView = (ListView) findViewById(R.id.record_listview);
		findViewById(R.id.record_back).setOnClickListener(this);
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "User");
		params.put("a", "record");
		params.put("userid", AppConstants.dataSource);
		DoitApplication.httpClient.get(ApiUrls.BASE_URL_APP, params, new RecordListCallback(this));
	}

	@Override
	public void onClick(View view) {
		// Only the back view has this listener, so every click closes the screen.
		finish();
	}
}
