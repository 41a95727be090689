/*
 * Adapts purchase records to rows. getView inflates record_item, fills the title, time and price
 * text, and starts Glide loading the cover image into the row.
 */
package com.ellatro.doit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.doit.edu.R;
import com.ellatro.doit.model.ShopItem;
import com.ellatro.doit.view.RoundTransform;

import java.util.List;

/**
 * 购买记录的适配器. Rows are ShopItems as RecordListCallback fills them: imageUrl holds the
 * title, description the time, coverUrl the picture.
 */
@SuppressLint({ "ViewHolder", "InflateParams" })
public class RecordListAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public RecordListAdapter(Context context, List items) {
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
		// A new row is inflated on every call, so convertView is never reused and no state carries
		// over between rows.
		View view = LayoutInflater.from(context).inflate(
				R.layout.record_item, null);
		// The price text is the Html.fromHtml result of "&yen" joined with the price; the string
		// concatenation turns the Spanned into plain text.
		ShopItem item = (ShopItem) items.get(position);
		((TextView) view.findViewById(R.id.text_record_title)).setText(item.getImageUrl());
		((TextView) view.findViewById(R.id.text_record_time)).setText(item.getDescription());
		((TextView) view.findViewById(R.id.text_record_price)).setText(Html.fromHtml("&yen")
				+ String.valueOf(item.getPrice()));
		// The load is asynchronous: info_default shows until the cover arrives, and the image is
		// then drawn through RoundTransform.
		Glide.with(context).load(item.getCoverUrl())
				.placeholder(R.drawable.info_default)
				.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] { new RoundTransform(context, 10) })
				.into((ImageView) view.findViewById(R.id.img_record));
		return view;
	}
}
