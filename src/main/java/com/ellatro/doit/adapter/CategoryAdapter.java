/*
 * Adapts a list of Category items to rows showing their names. setSelection stores the picked
 * position and redraws, so getView can color that row.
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
import com.ellatro.doit.model.Category;

import java.util.List;

/**
 * 左侧菜单分类的适配器: one Category name per row, the picked row highlighted.
 */
@SuppressLint({ "ViewHolder", "InflateParams" })
public class CategoryAdapter extends BaseAdapter {

	private Context context;
	private List items;
	// -1 matches no position, so no row is highlighted until setSelection is called.
	private int selected = -1;

	public CategoryAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	public void setSelection(int position) {
		selected = position;
		notifyDataSetChanged();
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
		// A new row is inflated on every call, and convertView is not reused.
		View view = LayoutInflater.from(context).inflate(
				R.layout.category_item, null);
		TextView nameView = (TextView) view.findViewById(R.id.text_category_name);
		nameView.setText(((Category) items.get(position)).getName());
		// Example: after setSelection(2), row 2 uses bottom_text_sel and every other row uses
		// black.
		nameView.setTextColor(context.getResources().getColor(
				position == selected ? R.color.bottom_text_sel : R.color.black));
		return view;
	}
}
