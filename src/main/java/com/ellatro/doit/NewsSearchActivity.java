/*
 * Searches classes by keyword and shows the results in a list, with a grid of hot keywords and a
 * grid of past searches kept in local storage. onCreate calls initViews, which wires the views and
 * listeners, sends a first search with the empty keyword, and requests the hot keywords. onResume
 * reloads the history each time the screen shows. Both HTTP replies go to callback objects that
 * are given this activity. The keyword field is shared by typing, taps and submission.
 */
package com.ellatro.doit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.adapter.CollegeAdapter;
import com.ellatro.doit.adapter.SearchAdapter;
import com.ellatro.doit.adapter.SearchHistoryAdapter;
import com.ellatro.doit.model.EventInfo;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.view.CustomListView;
import com.ellatro.doit.view.NewsGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsSearchActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	EditText searchEdit;
	TextView searchCancelView;
	TextView noClassView;
	NewsGridView hotGridView;
	private NewsGridView historyGridView;
	CustomListView resultListView;
	
	private ScrollView emptyScrollView;
	/**
	 * Each entry is a map whose "search_history_title" key holds one keyword. The history adapter
	 * is built on this same list, so notifyDataSetChanged shows new entries.
	 */
	private List historyList;
	private Map historyItem;
	
	SearchAdapter searchAdapter;
	CollegeAdapter resultAdapter;
	private SearchHistoryAdapter historyAdapter;
	EventInfo currentEvent;
	int page;
	String keyword = "";
	/**
	 * Read by grid position and cast to String when a hot keyword is tapped.
	 */
	List hotKeywords = new ArrayList();
	/**
	 * Holds EventInfo items, read at the tapped row position minus one.
	 */
	List searchResults = new ArrayList();
	
	/**
	 * The m, c and a parameters select the search action, and the keyword may be empty.
	 */
	public void search(String keyword){
		String url = ApiUrls.BASE_URL_APP;
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("m","Home");
		params.put("c","Classes");
		params.put("a","search");
		params.put("keyword", keyword);
		DoitApplication.httpClient.get(url, params,new NewsSearchCallback(this));
	}
	
	public void initViews(){
		DoitApplication.getActivityManager().addActivity(this);
		searchCancelView = (TextView)findViewById(R.id.text_search_cancel);
		searchCancelView.setOnClickListener(this);
		noClassView = (TextView)findViewById(R.id.text_noclass);
		emptyScrollView = (ScrollView)findViewById(R.id.sc);
		hotGridView = (NewsGridView) findViewById(R.id.search_hot_listview);
		hotGridView.setOnItemClickListener(this);
		historyGridView = (NewsGridView) findViewById(R.id.search_history_listview);
		historyGridView.setOnItemClickListener(this);
		resultListView =(CustomListView) findViewById(R.id.search_listview);
		resultListView.setOnItemClickListener(this);
		searchEdit = (EditText) findViewById(R.id.edit_search);
		// The Done action goes to SearchEditorActionListener, which is given this activity.
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		search(keyword);
		loadHotKeywords();
	}
	
	/**
	 * Needs historyList and historyAdapter set by loadSearchHistory first. For example, "  java "
	 * becomes "java", which shows the result list, searches, and adds a history entry. An empty
	 * keyword instead shows the empty-state view and adds no entry.
	 */
	public void submitSearch() {
		keyword = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(keyword) || "".equals(keyword)
				|| keyword == null) {
			resultListView.setVisibility(View.GONE);
			noClassView.setVisibility(View.GONE);
			emptyScrollView.setVisibility(View.VISIBLE);
		} else {
			resultListView.setVisibility(View.VISIBLE);
			emptyScrollView.setVisibility(View.GONE);
			search(keyword);
		}
		
		historyItem = new HashMap();
		if(!TextUtils.isEmpty(keyword)){
			historyItem.put("search_history_title", keyword);
			// No duplicate check is made, so searching the same word twice stores it twice.
			historyList.add(historyItem);
			historyAdapter.notifyDataSetChanged();
		}
		// The list is saved on every submit, even when nothing was added.
		AppUtil.saveList(this, "search_history", historyList);
		searchEdit.setText("");
		page = 1;
	}
	
	public void loadHotKeywords(){
		String url = ApiUrls.BASE_URL_APP;
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("m","Home");
		params.put("c","Classes");
		params.put("a","hotkeywords");
		
		DoitApplication.httpClient.get(url, params,new HotKeywordsCallback(this));
	}
	
	public void loadSearchHistory() {
		// It reads the key that submitSearch saves to. If it gives null, the adapter and grid keep
		// their earlier state.
		historyList = toList(AppUtil.loadData(this,"search_history"));
		if(historyList != null) {
			historyAdapter = new SearchHistoryAdapter(this,historyList);
			historyGridView.setAdapter(historyAdapter);
			// scans the history for an entry contained in the current keyword; the result is not used
			for(int i = 0;i<historyList.size();i++) {
				if(keyword.contains((CharSequence) ((Map)historyList.get(i)).get("search_history_title"))) {
					return;
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_search_cancel:
			// The cancel view submits the search when its text equals the edit_search_1 string.
			// Any other text closes the screen.
			if(getString(R.string.edit_search_1).equals(searchCancelView.getText().toString())) {
				submitSearch();
			}else{
				finish();
			}
			break;

		default:
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initViews();
	}

	@Override
	public void onItemClick(AdapterView adapterView, View v, int position,
			long id) {
		try {
			switch (adapterView.getId()) {
			case R.id.search_history_listview:
				// Tapping a history or hot keyword only fills the edit box and puts the cursor at
				// the end. It does not start a search.
				keyword = (String) ((Map)historyList.get(position)).get("search_history_title");
				searchEdit.setText(keyword);
				searchEdit.setSelection(keyword.length());
				break;
			case R.id.search_hot_listview:
				keyword = (String) hotKeywords.get(position);
				searchEdit.setText(keyword);
				searchEdit.setSelection(keyword.length());
				break;
			case R.id.search_listview:
				// Row 1 maps to searchResults index 0. Row 0 gives index -1, and the get call then
				// throws, which the catch below absorbs.
				int pos = position-1;
				// The detail screen opens only when AppConstants.isLogin is true; otherwise the
				// tap goes to the login screen.
				if (AppConstants.isLogin) {
					Intent intent = new Intent(this, ColDetailActivity.class);
					// The extras carry the event id as "cid", the title as "vid" and the start
					// date as "title".
					intent.putExtra("cid", ((EventInfo)searchResults.get(pos)).getEventId());
					intent.putExtra("vid", ((EventInfo)searchResults.get(pos)).getTitle());
					intent.putExtra("title", ((EventInfo)searchResults.get(pos)).getStartDate());
					startActivity(intent);
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				break;

			default:
				break;
			}
		} catch (Exception e) {
		}
		
	}
	
	@Override
	protected void onResume() {
		try {
			// Any failure here is ignored, and historyList keeps its previous value.
			loadSearchHistory();
		} catch (Exception e) {
		}
		super.onResume();
	}
}
