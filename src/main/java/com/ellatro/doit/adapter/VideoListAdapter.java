/*
 * Adapts a list of VideoMenuItem objects to rows that each show the item's title; position doubles
 * as the row id.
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
import com.ellatro.doit.model.VideoMenuItem;

import java.util.List;

/**
 * 课程视频目录的适配器: one VideoMenuItem title per row.
 */
@SuppressLint({ "ViewHolder", "InflateParams" })
public class VideoListAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public VideoListAdapter(Context context, List items) {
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
		// A new row is inflated on every call and convertView is ignored, so nothing from a
		// recycled row remains. Every entry must be a VideoMenuItem, or the cast fails.
		View view = LayoutInflater.from(context).inflate(
				R.layout.video_list_item, null);
		TextView titleView = (TextView) view.findViewById(R.id.text_video_title);
		titleView.setText(((VideoMenuItem) items.get(position)).getTitle());
		return view;
	}
}
