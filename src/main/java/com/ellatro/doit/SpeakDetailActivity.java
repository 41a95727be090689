/*
 * Shows one speaker's profile and that speaker's videos. onCreate sets the title bar, binds the
 * views and calls loadSpeaker, which requests Edu action "speaker" and sends the "uid" extra as
 * id. The package-visible fields (video list, speaker strings, views, adapter) are there for the
 * callback to fill and show. A tap on a video opens ColDetailActivity for a logged-in user and the
 * login screen otherwise.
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
import com.ellatro.doit.adapter.CollegeAdapter;
import com.ellatro.doit.model.EventInfo;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.view.WebImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * One speaker's profile and videos, for the "uid" extra. SpeakDetailCallback fills it.
 */
public class SpeakDetailActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	List videoList = new ArrayList();
	EventInfo currentVideo;
	String speakerThumb, speakerName, speakerDesc, speakerHeat;
	TextView nameView, descView, heatView;
	WebImageView imageLoader;
	View emptyView;
	ListView listView;
	CollegeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speak_detail);
		// Hands this screen to DoitApplication.addActivity, since it extends plain Activity.
		DoitApplication.getInstance().addActivity(this);
		((TextView) findViewById(R.id.ehui_topbar_title_TextView)).setText("讲师详情");
		TextView backButton = (TextView) findViewById(R.id.ehui_back_Button);
		backButton.setBackgroundResource(R.drawable.back_menu);
		backButton.setOnClickListener(this);
		imageLoader = (WebImageView) findViewById(R.id.img_speaker);
		nameView = (TextView) findViewById(R.id.text_speaker_name);
		descView = (TextView) findViewById(R.id.text_speaker_position);
		heatView = (TextView) findViewById(R.id.text_speaker_hot);
		emptyView = findViewById(R.id.text_empty);
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(this);
		loadSpeaker();
	}

	/**
	 * Sends the request only; parsing and display happen in SpeakDetailCallback. The uid extra is
	 * read again on every call.
	 */
	public void loadSpeaker() {
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "Edu");
		params.put("a", "speaker");
		params.put("id", getIntent().getStringExtra("uid"));
		DoitApplication.httpClient.get(ApiUrls.BASE_URL_APP, params, new SpeakDetailCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Only the back view has this listener, so any click closes the screen.
		finish();
	}

	/**
	 * SpeakDetailCallback keeps cid in eventId, id in title and title in startDate.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!AppConstants.isLogin) {
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		// position indexes videoList directly, so the list must be in the order the adapter shows.
		EventInfo item = (EventInfo) videoList.get(position);
		Intent intent = new Intent(this, ColDetailActivity.class);
		intent.putExtra("cid", item.getEventId());
		intent.putExtra("vid", item.getTitle());
		intent.putExtra("title", item.getStartDate());
		startActivity(intent);
	}
}
