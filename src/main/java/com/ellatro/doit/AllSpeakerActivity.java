/*
 * Lists speakers fetched from the server and opens a speaker's detail screen when one is tapped.
 * initViews wires the back button and the list, then loadSpeakers sends a GET whose reply goes to
 * SpeakerListCallback, built with this activity. Taps index the speakers list by row position, so
 * it must hold SpeakerInfo objects in the order the rows appear.
 */
package com.ellatro.doit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.adapter.SpeakerAdapter;
import com.ellatro.doit.model.SpeakerInfo;
import com.ellatro.doit.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

// 所有讲师
public class AllSpeakerActivity extends Activity implements
		OnItemClickListener, OnClickListener {
	private TextView titleView;
	private TextView backButton;
	SpeakerAdapter speakerAdapter;
	/**
	 * Raw list read by onItemClick. Nothing in this class adds to it, and it is package-private so
	 * other classes in this package can fill it.
	 */
	List speakers = new ArrayList();
	SpeakerInfo speaker;
	ListView listView;

	public void initViews() {
		DoitApplication.getInstance().addActivity(this);
		titleView = (TextView) findViewById(R.id.ehui_topbar_title_TextView);
		titleView.setText(getString(R.string.text_speakers));
		backButton = (TextView) findViewById(R.id.ehui_back_Button);
		backButton.setBackgroundResource(R.drawable.back_menu);
		backButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.speaker_listview);
		listView.setOnItemClickListener(this);
		loadSpeakers();
	}

	public void loadSpeakers() {
		String url = ApiUrls.BASE_URL_APP;
		RequestParams params = new RequestParams();
		// Uses the same m and c values as the other screens' requests; a=users selects the speaker
		// list.
		params.put("m", "Home");
		params.put("c", "edu");
		params.put("a", "users");
		DoitApplication.httpClient.get(url, params, new SpeakerListCallback(
				this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A position with no entry, or an item that is not a SpeakerInfo, throws inside the try
		// and the tap is ignored. The local speaker shadows the field of the same name.
		try {
			Intent intent = new Intent(this, SpeakDetailActivity.class);
			SpeakerInfo speaker = (SpeakerInfo) speakers.get(position);
			intent.putExtra("uid", speaker.getUid());
			startActivity(intent);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ehui_back_Button:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allspeaker);
		initViews();
	}

	@Override
	protected void onPause() {
		// Uses the same label string that onResume passes to onPageStart.
		super.onPause();
		// 百度统计页面统计
		com.baidu.mobstat.StatService.onPageEnd(this, getString(R.string.text_speakers));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 百度统计页面统计
		com.baidu.mobstat.StatService.onPageStart(this, getString(R.string.text_speakers));
	}
}
