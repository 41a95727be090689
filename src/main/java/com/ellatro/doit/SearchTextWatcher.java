/*
 * Keeps the cancel view's label in step with the search box after every edit.
 */
package com.ellatro.doit;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.doit.edu.R;

/**
 * With text in the box the cancel view reads 搜索 and submits; with an empty box it reads 取消 and
 * closes the screen (see NewsSearchActivity.onClick).
 */
class SearchTextWatcher implements TextWatcher {
	final NewsSearchActivity activity;

	SearchTextWatcher(NewsSearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only the final text matters, so the before and during hooks do nothing.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is trimmed first, so a box holding only spaces counts as empty.
		if (TextUtils.isEmpty(s.toString().trim())) {
			activity.searchCancelView.setText("取消");
		} else {
			activity.searchCancelView.setText(activity.getString(R.string.edit_search_1));
		}
	}
}
