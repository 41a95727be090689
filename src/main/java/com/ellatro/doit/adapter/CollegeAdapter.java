/*
 * Binds EventInfo elements into college_item rows, reusing convertView through a CollegeViewHolder
 * stored as the view's tag. The type chosen at construction decides two things: whether the image
 * URL gets LIST_PIC_SUFFIX, and whether the money view or the time view is shown. Each bind then
 * sets the fee text, the start and end dates, the status, the place and the organizer, and loads a
 * rounded image through Glide.
 */
package com.ellatro.doit.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.doit.edu.R;
import com.ellatro.doit.model.EventInfo;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.view.RoundTransform;

import java.util.List;

/**
 *大学首页的Adapter
 */
public class CollegeAdapter extends BaseAdapter {

	private Context context;
	private List items;
	/**
	 * A value of 1 selects the suffixed image URL with the fee visible. Any other value shows the
	 * time view and uses the raw image URL.
	 */
	private int type = -1;
	/**
	 * imageUrl, holder and priceText are fields, but each getView call rewrites them before use,
	 * so they only pass values within that one call.
	 */
	private String imageUrl;
	private CollegeViewHolder holder;
	private String priceText;

	public CollegeAdapter(Context context, List items, int type) {
		super();
		this.context = context;
		this.items = items;
		this.type = type;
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
		// A fresh holder is built on every call but kept only when a new row is inflated. A reused
		// row swaps in the holder already stored in its tag.
		holder = new CollegeViewHolder(this);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.college_item, null);

			holder.title = (TextView) convertView
					.findViewById(R.id.text_college_title);

			holder.author = (TextView) convertView
					.findViewById(R.id.text_college_author);

			holder.time = (TextView) convertView
					.findViewById(R.id.text_college_time);

			holder.address = (TextView) convertView
					.findViewById(R.id.text_college_address);

			holder.money = (TextView) convertView
					.findViewById(R.id.text_college_money);

			holder.image = (ImageView) convertView
					.findViewById(R.id.img_college_bg);

			convertView.setTag(holder);
		} else {
			holder = (CollegeViewHolder) convertView.getTag();
		}

		// Both branches set the visibility of both the money view and the time view, so a row
		// never depends on the layout's default visibility.
		if (type == 1) {
			imageUrl = ((EventInfo) items
					.get(position)).getImageUrl()
					+ ApiUrls.LIST_PIC_SUFFIX;
			holder.money.setVisibility(View.VISIBLE);
			holder.time.setVisibility(View.GONE);
		} else {
			imageUrl = ((EventInfo) items
					.get(position)).getImageUrl();
			holder.money.setVisibility(View.GONE);
			holder.time.setVisibility(View.VISIBLE);
		}

		double price = ((EventInfo) items
				.get(position)).getFee();
		int capacity = ((EventInfo) items
				.get(position)).getCapacity();
		// A fee of 0 shows the free label in the recode_price color. Otherwise the fee prints as a
		// double in the layout's bottom_text_sel color, so 30 gives "30.0", and a capacity of 1
		// appends a space and the money label.
		if (price == 0) {
			holder.money.setText(context.getString(R.string.text_college_free));
			holder.money.setTextColor(context.getResources().getColor(R.color.recode_price));
		} else {
			if (capacity==1) {
				priceText = Html.fromHtml("&yen")
						+ String.valueOf(((EventInfo) items
								.get(position)).getFee())+" "+context.getString(R.string.text_college_money);
			}else {
				priceText = Html.fromHtml("&yen")
						+ String.valueOf(((EventInfo) items
								.get(position)).getFee());
			}
			holder.money.setText(priceText);
			holder.money.setTextColor(context.getResources().getColor(R.color.bottom_text_sel));
		}

		holder.title.setText(((EventInfo) items
				.get(position)).getStartDate());
		// Only the end date, status and place are inside this try. An exception here skips the
		// rest of this block, but the organizer and image below still bind.
		try {
			String endDatem = ((EventInfo) items
					.get(position)).getEndDate();
			String statusm = ((EventInfo) items
					.get(position)).getStatus();
			// A status that is empty or the literal text "null" shows the end date alone.
			// Otherwise an end date E and status S show as "E|S".
			if (TextUtils.isEmpty(statusm) || "null".equals(statusm)) {
				holder.author.setText(endDatem);
			} else {
				holder.author.setText(endDatem + "|" + statusm);
			}
			holder.address.setText(((EventInfo) items
					.get(position)).getPlace());
		} catch (Exception e) {

		}

		String organizerm = ((EventInfo) items
				.get(position)).getOrganizer();
		// Organizer text goes into the time view; an empty one clears it.
		if (!TextUtils.isEmpty(organizerm)) {
			holder.time.setText(organizerm);
		} else {
			holder.time.setText("");
		}

		// thumbnail(0.1f) shows a tenth-size preview first. The placeholder covers a reused row's
		// old image until the new one arrives, and RoundTransform(context, 10) rounds the result.
		Glide.with(context).load(imageUrl)
				.thumbnail(0.1f)
				.placeholder(R.drawable.info_default)
				.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] { new RoundTransform(context, 10) })
				.into(holder.image);
		return convertView;
	}

}
