/*
 * Hooks the search box's keyboard action to NewsSearchActivity.submitSearch.
 */
package com.ellatro.doit;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's done action submits the keyword, as the 搜索 text does.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final NewsSearchActivity activity;

	SearchEditorActionListener(NewsSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning true consumes the done action; any other action returns false and keeps its
		// default handling.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			activity.submitSearch();
			return true;
		}
		return false;
	}
}
