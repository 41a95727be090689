/*
 * Receives the left-menu category list from the request started by LeftMenuFragment.loadCategories
 * and writes it into that fragment. onSuccess parses the body as a JSON array and appends one
 * Category per element to fragment.categories. onFinish then builds a new CategoryAdapter over
 * that list and sets it on the menu ListView. A progress dialog is shown on start and dismissed on
 * success, failure and finish, each only while the activity's progressEnabled flag is set.
 */
package com.ellatro.doit.home;

import org.json.JSONArray;
import org.json.JSONObject;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ellatro.doit.adapter.CategoryAdapter;
import com.ellatro.doit.model.Category;
import com.ellatro.doit.util.AppUtil;

class CategoryLoadCallback extends AsyncHttpResponseHandler
{
	final LeftMenuFragment fragment;

	CategoryLoadCallback(LeftMenuFragment leftmenufragment)
	{
		super();
		fragment = leftmenufragment;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		if(fragment.activity.progressEnabled)
			AppUtil.showProgress(fragment.getActivity());
	}

	@Override
	public void onSuccess(String s)
	{
		super.onSuccess(s);
		if(fragment.activity.progressEnabled)
			AppUtil.dismissProgress();
		// A parse error, or a missing catname, url or catid key, ends the loop silently.
		// Categories added before it stay in the list.
		try
		{
			JSONArray jsonarray = new JSONArray(s);
			if(jsonarray.length() > 0) {
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject jsonobject = jsonarray.getJSONObject(i);
					String s1 = jsonobject.getString("catname");
					String s2 = jsonobject.getString("url");
					int catId = jsonobject.getInt("catid");
					// currentCategory is replaced for each element, so after the loop it holds the
					// last one.
					fragment.currentCategory = new Category();
					fragment.currentCategory.setName(s1);
					fragment.currentCategory.setUrl(s2);
					fragment.currentCategory.setCatId(catId);
					fragment.categories.add(fragment.currentCategory);
				}
				return;
			}
		}
		catch(Exception exception) { }
	}

	@Override
	public void onFailure(Throwable throwable, String s)
	{
		super.onFailure(throwable, s);
		if(fragment.activity.progressEnabled)
			AppUtil.dismissProgress();
	}

	@Override
	public void onFinish()
	{
		super.onFinish();
		if(fragment.activity.progressEnabled)
			AppUtil.dismissProgress();
		try
		{
			// Runs after both success and failure, so the adapter is rebuilt even when no category
			// was added. Exceptions here are ignored.
			fragment.adapter = new CategoryAdapter(fragment.getActivity(), fragment.categories);
			fragment.menuListView.setAdapter(fragment.adapter);
			return;
		}
		catch(Exception exception)
		{
			return;
		}
	}
}
