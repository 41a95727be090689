/*
 * Binds NewsBean elements into allnews_item rows, reusing convertView with a NewsViewHolder kept
 * in the view's tag. Each bind fills the title, input time and author name, and loads a Glide
 * image with a tenth-size thumbnail, a placeholder and RoundTransform(context, 10).
 */
package com.ellatro.doit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.doit.edu.R;
import com.ellatro.doit.model.NewsBean;
import com.ellatro.doit.view.RoundTransform;
import com.ellatro.doit.view.WebImageView;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

	private List items;
	private Context context;
	/**
	 * Rewritten at the start of every getView call, so it only carries the current row's holder
	 * within that call.
	 */
	private NewsViewHolder holder;

	public NewsAdapter(Context context, List items) {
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

	@SuppressLint({"ViewHolder", "InflateParams"})
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is built on each call but stored only when a row is inflated. Reused rows
		// take the holder from their tag instead.
		holder = new NewsViewHolder(this);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.allnews_item, null);

			holder.image = (WebImageView) convertView
					.findViewById(R.id.img_news_bg);

			holder.title = (TextView) convertView
					.findViewById(R.id.text_news_title);

			holder.author = (TextView) convertView
					.findViewById(R.id.text_news_author);

			holder.time = (TextView) convertView
					.findViewById(R.id.text_news_time);
			convertView.setTag(holder);
		} else {
			holder = (NewsViewHolder) convertView.getTag();
		}

		// Fields are set in order, so an exception at any step stops the remaining fields of this
		// row from being set.
		try {
			holder.title.setText(((NewsBean) items.get(position)).getTitle());
			holder.time.setText(((NewsBean) items.get(position)).getInputTime());
			holder.author.setText(((NewsBean) items.get(position)).getAuthorName());
			// The placeholder is set at once, covering a reused row's previous image until the new
			// one loads.
			Glide.with(context)
					.load(((NewsBean) items.get(position)).getImg())
					.thumbnail(0.1f)
					.placeholder(R.drawable.news_item_bg)
					.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] { new RoundTransform(context, 10) })
					.into(holder.image);
		} catch (Exception e) {

		}

		return convertView;
	}

}
