/*
 * Shows the server's event list. onCreateView wires an EventItemClickListener and starts
 * loadEvents. The asynchronous EventListCallback refills the shared events list and sets a new
 * EventAdapter when done. The click listener reads rows back from that same list by position.
 */
package com.ellatro.doit.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.DoitApplication;
import com.ellatro.doit.adapter.EventAdapter;
import com.ellatro.doit.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 2's left menu: the events list from the server, shown through EventAdapter; a row opens its event page.
 */
@SuppressLint("InflateParams")
public class EventFragment extends Fragment {
	View rootView;
	ListView eventListView;
	EventAdapter adapter;
	/**
	 * Filled by EventListCallback with EventItem objects and read by EventItemClickListener.
	 */
	List events = new ArrayList();

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		rootView = layoutInflater.inflate(R.layout.event_fragment, null);
		eventListView = (ListView) rootView.findViewById(R.id.event_listview);
		eventListView.setOnItemClickListener(new EventItemClickListener(this));
		loadEvents();
		return rootView;
	}

	public void loadEvents() {
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "Edu");
		params.put("a", "event");
		DoitApplication.httpClient.get(ApiUrls.BASE_URL_APP, params, new EventListCallback(this));
	}
}
