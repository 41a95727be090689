/*
 * Lists the current course's videos in a CustomListView and opens a tapped one in
 * ColDetailActivity. onCreateView inflates the layout. initViews attaches the click listener and
 * sends the same video request VideoDetailFragment sends (course id, optional video id and uid),
 * handing the reply to VideoListCallback. The click handler reads VideoMenuItem objects from
 * items.
 */
package com.ellatro.doit.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.ColDetailActivity;
import com.ellatro.doit.DoitApplication;
import com.ellatro.doit.adapter.VideoListAdapter;
import com.ellatro.doit.model.VideoMenuItem;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends Fragment implements
		android.widget.AdapterView.OnItemClickListener {

	private View rootView;
	CustomListView listView;
	VideoListAdapter adapter;
	VideoMenuItem selectedItem;
	/**
	 * Read by onItemClick by position; nothing in this class adds to it.
	 */
	List items = new ArrayList();

	public VideoListFragment() {
	}

	public void loadVideoList() {
		String str = ApiUrls.BASE_URL_APP;
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "Edu");
		params.put("a", "video");
		params.put("cid", ColDetailActivity.courseId);
		if (!TextUtils.isEmpty(ColDetailActivity.videoId)
				&& !"null".equals(ColDetailActivity.videoId))
			params.put("vid", ColDetailActivity.videoId);
		params.put("uid", AppConstants.dataSource);
		DoitApplication.httpClient.get(str, params, new VideoListCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
			Bundle bundle) {
		rootView = layoutInflater.inflate(R.layout.fragment_menu, null);
		initViews();
		return rootView;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		int j;
		// List positions run one ahead of items. Tapping row 3 reads items.get(2). Tapping row 0
		// gives j = -1, the get throws, the exception is caught, and nothing opens.
		j = i - 1;
		try {
			Intent intent = new Intent(getActivity(),
					ColDetailActivity.class);
			// The extras cid, vid and title match those BannerClickListener sends to
			// ColDetailActivity.
			intent.putExtra("cid", ((VideoMenuItem) items.get(j)).getContentId());
			intent.putExtra("vid", ((VideoMenuItem) items.get(j)).getVideoId());
			intent.putExtra("title", ((VideoMenuItem) items.get(j)).getTitle());
			startActivity(intent);
		} catch (Exception e) {

		}
	}

	public void initViews() {
		listView = (CustomListView) rootView.findViewById(R.id.listview_menu);
		listView.setOnItemClickListener(this);
		loadVideoList();
	}
}
