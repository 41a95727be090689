/*
 * Shows each CollectionBean's title in a freshly inflated mycollection_item row, one row per list
 * element.
 */
package com.ellatro.doit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.model.CollectionBean;

import java.util.List;

/**
 * 个人中心的Adapter
 */
public class CollectionAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Elements must be CollectionBean objects, because getView casts them with no try and any
	 * other type throws out of getView.
	 */
	private List items;
	
	public CollectionAdapter(Context context, List items){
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

	@SuppressLint({"ViewHolder", "InflateParams"})
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = LayoutInflater.from(context).inflate(R.layout.mycollection_item, null);
		TextView tvTitle = (TextView)view.findViewById(R.id.mycollection_title_item);
		String title = ((CollectionBean) items.get(position)).getTitle();
		// A null or empty title leaves the text the layout defines, because each row is new and
		// never reused.
		if (!TextUtils.isEmpty(title)) {
			tvTitle.setText(title);
		}
		
		return view;
	}
}
