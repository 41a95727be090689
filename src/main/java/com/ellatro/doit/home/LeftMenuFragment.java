/*
 * Builds the left slide menu: a server-loaded category list plus a recommend button and a back
 * button, both of which return to a fresh home screen. onCreateView binds the views and starts
 * loadCategories. Its CategoryLoadCallback later fills categories and installs adapter. Picking a
 * row stores that category's URL in AppConstants.categoryUrl, marks the row in the adapter, and
 * switches the hosting DoitActivity to a new HomeFragment titled with the category name. The
 * selected index survives recreation under the "select" bundle key.
 */
package com.ellatro.doit.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.DoitActivity;
import com.ellatro.doit.DoitApplication;
import com.ellatro.doit.adapter.CategoryAdapter;
import com.ellatro.doit.model.Category;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class LeftMenuFragment extends Fragment implements AdapterView.OnItemClickListener {
    View rootView;
    ListView menuListView;
    /**
     * Null until CategoryLoadCallback.onFinish sets it. The list has no rows to click before then.
     */
    CategoryAdapter adapter;
    /**
     * Set in onCreateView by casting getActivity(), so the host has to be a DoitActivity.
     */
    DoitActivity activity;
    private TextView recommendButton;
    private ImageView backButton;
    /**
     * -1 means no row has been picked yet.
     */
    private int selectedIndex = -1;
    Fragment currentFragment = null;
    /**
     * Shared with CategoryLoadCallback, which appends to it. Nothing here clears it, so a second
     * loadCategories call adds the same rows again.
     */
    List categories = new ArrayList();
    Category currentCategory;

    /**
     * Returns without switching when the fragment is detached or the host is not a DoitActivity.
     * For any i the switchFragment call is the same.
     */
    private void showFragment(Fragment fragment, int i) {
        if (getActivity() == null || !(getActivity() instanceof DoitActivity))
            return;
        if (i == 0) {
            activity.switchFragment(fragment, false);
        } else {
            activity.switchFragment(fragment, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        activity = (DoitActivity) getActivity();
        rootView = layoutInflater.inflate(R.layout.left_fragment_menu, null);
        menuListView = (ListView) rootView.findViewById(R.id.item_listview);
        menuListView.setOnItemClickListener(this);
        recommendButton = (TextView) rootView.findViewById(R.id.text_tuijian);
        recommendButton.setOnClickListener(new HomeClickListener(this));
        backButton = (ImageView) rootView.findViewById(R.id.img_back);
        backButton.setOnClickListener(new BackClickListener(this));
        loadCategories();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // On first creation bundle is null and selectedIndex keeps -1.
        if (bundle != null)
            selectedIndex = bundle.getInt("select");
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("select", selectedIndex);
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        currentFragment = new HomeFragment();
        selectedIndex = i;
        // The chosen category's URL is kept in AppConstants.categoryUrl; the home and back listeners
        // reset it to an empty string.
        AppConstants.categoryUrl = ((Category) categories.get(i)).getUrl();
        adapter.setSelection(i);
        if (currentFragment != null) {
            showFragment(currentFragment, i);
            if (getActivity() instanceof DoitActivity)
                activity.setTitle(((Category) categories.get(i)).getName());
        }
    }

    /**
     * Sends m=Home, c=Index and a=category as query parameters to the base app URL. The reply
     * arrives asynchronously in CategoryLoadCallback.
     */
    public void loadCategories() {
        String s = ApiUrls.BASE_URL_APP;
        RequestParams params = new RequestParams();
        params.put("m", "Home");
        params.put("c", "Index");
        params.put("a", "category");
        DoitApplication.httpClient.get(s, params, new CategoryLoadCallback(this));
    }
}
