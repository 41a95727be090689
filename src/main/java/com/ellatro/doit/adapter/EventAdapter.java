/*
 * Binds EventItem elements into event_item rows, reusing convertView with an EventViewHolder kept
 * in the view's tag. Each bind loads a rounded image through Glide and fills the address and
 * content only when they hold real text. It then sets the title and shows a trimmed start-to-end
 * time range.
 */
package com.ellatro.doit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.doit.edu.R;
import com.ellatro.doit.model.EventItem;
import com.ellatro.doit.view.RoundTransform;

import java.util.List;

@SuppressLint({"ViewHolder", "InflateParams" })
public class EventAdapter extends BaseAdapter {

	private Context context;

	private List items;

	public EventAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	// Typed access used by both getItem and getView. An element that is not an EventItem throws
	// ClassCastException.
	public EventItem getEvent(int position) {
		return (EventItem) items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getEvent(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are looked up only when a row is first inflated. After that, the holder is read
		// back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.event_item, null);
			EventViewHolder holder = new EventViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.event_image);
			holder.address = (TextView) convertView
					.findViewById(R.id.event_address);
			holder.content = (TextView) convertView
					.findViewById(R.id.event_content);
			holder.time = (TextView) convertView.findViewById(R.id.event_begin_to_end_time);
			holder.title = (TextView) convertView.findViewById(R.id.event_title);
			
			convertView.setTag(holder);
		}
		EventViewHolder holder = (EventViewHolder) convertView.getTag();

		EventItem item = getEvent(position);
	

		Glide.with(context)
		.load(item.getImageUrl())
		.thumbnail(0.1f)
		.placeholder(R.drawable.info_default)
		.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] { new RoundTransform(context, 10) })
		.into(holder.image);
		// An address that is empty or the literal text "null" counts as missing. Both branches
		// write the text, so a reused row never keeps the previous address. Visibility is only
		// ever set to VISIBLE here, never hidden.
		if (!TextUtils.isEmpty(item.getAddress()) 
				&& !"null".equals(item.getAddress())) {
			holder.address.setText(item.getAddress());
			holder.address.setVisibility(View.VISIBLE);
		} else {
			holder.address.setText("");
		}
		
		// Content is set only when non-empty and not the text "null"; otherwise it is cleared.
		if (!TextUtils.isEmpty(item.getContent()) 
				&& !"null".equals(item.getContent())) {
			holder.content.setText(item.getContent());
		} else {
			holder.content.setText("");
		}
		

		holder.title.setText(item.getTitle());

		try {
			// Drops the first five characters of each time, e.g. a 16-character string keeps its
			// last 11. A null time or one shorter than five characters throws, and the time view
			// is then cleared.
			String start = item.getBeginTime().substring(5, item.getBeginTime().length());
			// Uses the same five-character cut as the start time, so a start S and an end E show
			// as "S - E" once trimmed.
			String end = item.getEndTime().substring(5, item.getEndTime().length());
			holder.time.setVisibility(View.VISIBLE);
			holder.time.setText(start + " - " + end);
		} catch (Exception e) {
			holder.time.setText("");

		}

		return convertView;
	}

}
