/*
 * Binds a list of Course objects into rows of a list view. Each getView call inflates a fresh
 * class_item row, fills it with the teacher, the start time and a price label, and then loads a
 * summary-based image through Glide with a corner transform. The constructor keeps the caller's
 * list reference, so later changes to that list show on the next refresh.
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
import com.ellatro.doit.model.Course;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.view.BorderedCornerTransform;

import java.util.List;

/**
 *本期节目的Adapter
 */
@SuppressLint({ "ViewHolder", "InflateParams" })
public class ClassAdapter extends BaseAdapter {

	private Context context;
	// Every element is cast to Course inside getView's try, so an element of another type throws
	// and leaves that row's fields as inflated.
	private List items;

	public ClassAdapter(Context context, List items) {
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

		// A new row is inflated on every call and convertView is ignored, so no row carries text
		// or an image over from a previous position.
		View view = LayoutInflater.from(context).inflate(R.layout.class_item,
				null);
		TextView tvName = (TextView) view.findViewById(R.id.text_class_name);
		TextView tvAuthor = (TextView) view
				.findViewById(R.id.text_class_author);
		TextView timeView = (TextView) view.findViewById(R.id.text_class_time);
		ImageView imgClass = (ImageView) view.findViewById(R.id.img_class);

		try {
			tvName.setText(((Course) items
					.get(position)).getTeacher());
			tvAuthor.setText(((Course) items
					.get(position)).getStartTime());

			String mMoney = null;
			double price = ((Course) items
					.get(position)).getPrice();
			int capacity=((Course) items
					.get(position)).getStudentCount();

			// A price of exactly 0.0 shows the free label. Otherwise the price prints as a double
			// after the Html.fromHtml("&yen") prefix, so 25 gives "25.0", and a student count of 1
			// appends a space and the money label.
			if (price == 0) {
				mMoney = context.getString(R.string.text_college_free);
				timeView.setText(mMoney);
			} else {
				if (capacity==1) {
					mMoney = Html.fromHtml("&yen")
							+ String.valueOf(price)+" "+context.getString(R.string.text_college_money);
				}else {
					mMoney = Html.fromHtml("&yen")
							+ String.valueOf(price);
				}
				timeView.setText(mMoney);
			}

			// The course summary is used as the image base, with DAILY_PIC_SUFFIX appended.
			String url = ((Course) items
					.get(position)).getSummary() + ApiUrls.DAILY_PIC_SUFFIX;

			// The radius is 10dp converted to pixels, and setCorners(false, false, true, true)
			// rounds only the corners chosen by its last two flags. skipMemoryCache makes Glide
			// load the image again instead of reusing an in-memory copy.
			BorderedCornerTransform bct = new BorderedCornerTransform(context,
					AppUtil.dpToPx(context, 10.0f));
			bct.setCorners(false, false, true, true);
			Glide.with(context).load(url).asBitmap().skipMemoryCache(true)
					.transform(new com.bumptech.glide.load.Transformation[] { bct }).into(imgClass);

		} catch (Exception e) {

		}

		return view;
	}

}
