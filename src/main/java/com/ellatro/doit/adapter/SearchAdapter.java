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

/**
 * 热门搜索的适配器: one keyword (String) per cell.
 */
@SuppressLint({ "ViewHolder", "InflateParams" })
public class SearchAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public SearchAdapter(Context context, List items) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.news_search_item, null);
		TextView textView = (TextView) view
				.findViewById(R.id.text_serach_content);
		textView.setText(String.valueOf(items.get(position)));
		textView.setSingleLine(true);
		return view;
	}
}
