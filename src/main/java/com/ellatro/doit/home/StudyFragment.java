/*
 * Lists the logged-in user's collected videos. onCreateView inflates the layout and binds the list
 * view. Each onResume sends the collect request, with AppConstants.dataSource as uid, through a
 * new StudyListCallback, which refills collectList and then shows either the list or the empty
 * text. A tap opens ColDetailActivity for the tapped entry, or the login screen when no one is
 * logged in.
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
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.ColDetailActivity;
import com.ellatro.doit.DoitApplication;
import com.ellatro.doit.LoginActivity;
import com.ellatro.doit.adapter.CollegeAdapter;
import com.ellatro.doit.model.EventInfo;
import com.ellatro.doit.util.ApiConfig;
import com.ellatro.doit.util.AppConstants;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's collected videos. The list is requested in onResume() and filled by StudyListCallback.
 */
public class StudyFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Created once with the fragment. StudyListCallback clears and refills this same list, and
     * onItemClick indexes it by row position.
     */
    List collectList;
    ListView listView;
    CollegeAdapter studyAdapter;
    EventInfo course;
    private View rootView;
    TextView emptyView;


    public StudyFragment() {
        collectList = new ArrayList();
    }

    public void initViews() {
        // For a logged-in user the empty text starts visible. StudyListCallback.onFinish later
        // shows or hides it.
        emptyView = (TextView) rootView.findViewById(R.id.text_nosty);
        // When not logged in, the login screen opens straight away. The list view below is still
        // bound.
        if (AppConstants.isLogin)
            emptyView.setVisibility(View.VISIBLE);
        else
            startActivity(new Intent(getActivity(), LoginActivity.class));
        listView = (ListView) rootView.findViewById(R.id.study_listview);
        listView.setOnItemClickListener(this);
    }

    /**
     * The request is sent whether or not anyone is logged in. uid is whatever
     * AppConstants.dataSource holds at call time.
     */
    public void loadCollect() {
        RequestParams ajaxparam = new RequestParams();
        String s = ApiConfig.BASE_URL_APP;
        ajaxparam.put("m", "Home");
        ajaxparam.put("c", "Classes");
        ajaxparam.put("a", "collect");
        ajaxparam.put("uid", AppConstants.dataSource);
        DoitApplication.httpClient.get(s, ajaxparam, new StudyListCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        this.rootView = layoutinflater.inflate(R.layout.study_fragment, null);
        initViews();
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onResume() {
        // Reloads on every resume, including the first one after onCreateView and each return from
        // the detail or login screen. An exception while sending is swallowed.
        super.onResume();
        try {
            loadCollect();
        } catch (Exception exception) {
        }
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        try {
            // Only a logged-in user opens the detail screen; otherwise every tap goes to login. An index
            // outside collectList is caught and ignored.
            if (!AppConstants.isLogin)
                startActivity(new Intent(getActivity(), LoginActivity.class));
            else {
                Intent intent = new Intent(getActivity(), ColDetailActivity.class);
                // The extras are the event id as cid, getTitle() as vid and getStartDate() as
                // title.
                intent.putExtra("cid", ((EventInfo) collectList.get(i)).getEventId());
                intent.putExtra("vid", ((EventInfo) collectList.get(i)).getTitle());
                intent.putExtra("title", ((EventInfo) collectList.get(i)).getStartDate());
                startActivity(intent);
            }
            return;
        } catch (Exception exception) {
        }
    }

}
