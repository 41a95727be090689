/*
 * Shows search texts in freshly inflated news_search_item rows as single-line, black, 13-unit
 * text. Any failure while filling a row is swallowed and leaves that row as inflated.
 */
package com.ellatro.doit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.doit.edu.R;

import java.util.List;
import java.util.Map;

/**
 * 搜索历史的适配器
 * 
 */
@ SuppressLint({"ViewHolder", "InflateParams" })
public class SearchHistoryAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public SearchHistoryAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// Items are maps, with the text under the "search_history_title" key, or (SearchAdapter's hot
	// keywords) the texts themselves.
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = LayoutInflater.from(context).inflate(
				R.layout.news_search_item, null);
		TextView textView = (TextView) view
				.findViewById(R.id.text_serach_content);
		try {
			Object item = items.get(position);
			// A Map without the key yields null, which leaves the view empty. An element that is
			// neither a Map nor text throws ClassCastException, and the catch leaves the row as
			// inflated.
			textView.setText((CharSequence) (item instanceof Map ? ((Map) item).get("search_history_title") : item));
			textView.setTextColor(context.getResources().getColor(
					R.color.black));
			// The int value is taken in scaled pixels, the default unit of setTextSize with one
			// argument.
			textView.setTextSize(13);
			textView.setSingleLine(true);
		} catch (Exception e) {

		}
		return view;
	}

}
