/*
 * Passes context and keyword list to SearchHistoryAdapter unchanged, so cells look and behave as
 * history cells.
 */
package com.ellatro.doit.adapter;

import android.content.Context;

import java.util.List;

/**
 * 热门搜索的适配器: one keyword (String) per cell, shown as the history cells are.
 */
public class SearchAdapter extends SearchHistoryAdapter {

	public SearchAdapter(Context context, List items) {
		super(context, items);
	}
}
