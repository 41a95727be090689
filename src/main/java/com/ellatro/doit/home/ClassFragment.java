/*
 * Lists the courses sharing the current course's cid and opens a tapped one in a new
 * ColDetailActivity. onCreateView inflates the list and at once calls loadClasses. Its
 * asynchronous ClassListCallback refills classList and installs a fresh CollegeAdapter when the
 * request ends. onItemClick reads that same classList by row position, so the adapter's rows and
 * the list must stay in one order.
 */
package com.ellatro.doit.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.ColDetailActivity;
import com.ellatro.doit.DoitApplication;
import com.ellatro.doit.adapter.CollegeAdapter;
import com.ellatro.doit.model.EventInfo;
import com.ellatro.doit.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Third page of the course detail: the courses of this class (allclass with the course's cid),
 * with their prices; a tap opens that course.
 */
public class ClassFragment extends Fragment implements AdapterView.OnItemClickListener {

	private View rootView;
	ListView listView;
	View emptyView;
	CollegeAdapter adapter;
	/**
	 * Shared with ClassListCallback, which clears and refills it with EventInfo items.
	 */
	List classList = new ArrayList();

	public ClassFragment() {
	}

	public void loadClasses() {
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "Edu");
		params.put("a", "allclass");
		// The static ColDetailActivity.courseId is read when the request is built, so it names the
		// course shown at that moment.
		params.put("cid", ColDetailActivity.courseId);
		// The page is fixed at "1", so only the first page of courses is ever requested.
		params.put("page", "1");
		DoitApplication.httpClient.get(ApiUrls.BASE_URL_APP, params, new ClassListCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		rootView = layoutInflater.inflate(R.layout.fragment_class, null);
		listView = (ListView) rootView.findViewById(R.id.lv_class);
		listView.setOnItemClickListener(this);
		emptyView = rootView.findViewById(R.id.text_empty);
		loadClasses();
		return rootView;
	}

	/**
	 * ClassListCallback keeps cid in eventId, id in title and title in startDate, as
	 * AllClassCallback does.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes classList directly, which matches only while the adapter was built from
		// this list.
		EventInfo item = (EventInfo) classList.get(position);
		Intent intent = new Intent(getActivity(), ColDetailActivity.class);
		intent.putExtra("cid", item.getEventId());
		intent.putExtra("vid", item.getTitle());
		intent.putExtra("title", item.getStartDate());
		startActivity(intent);
	}
}
