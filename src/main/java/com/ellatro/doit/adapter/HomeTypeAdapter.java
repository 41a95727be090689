/*
 * Binds MenuItem elements into freshly inflated home_type_item cells, each with a text label and a
 * Glide icon rounded by RoundTransform. The screen width is read at construction. In one-column
 * mode, that width sizes each icon as a square one seventh of the width.
 */
package com.ellatro.doit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.doit.edu.R;
import com.ellatro.doit.model.MenuItem;
import com.ellatro.doit.view.RoundTransform;

import java.util.List;

/**
 * 首页分类的适配器
 */
@SuppressLint({ "ViewHolder", "InflateParams" })
public class HomeTypeAdapter extends BaseAdapter {
	private Context context;
	private List items;
	// Width of the display in pixels. It is read only in the constructor and in updateScreenWidth,
	// so a later size change shows only after updateScreenWidth is called.
	int width = 0;
	// Column count given by the caller. Only a value of 1 changes the icon size.
	private int columns = -1;

	public HomeTypeAdapter(Context context, List items, int columns) {
		super();
		this.context = context;
		this.items = items;
		this.columns = columns;
		updateScreenWidth();
	}

	public void updateScreenWidth() {
		WindowManager wm = ((WindowManager) context
				.getApplicationContext().getSystemService(
						Context.WINDOW_SERVICE));
		// Reads the default display's full width through the application context, not the width of
		// the parent view.
		width = wm.getDefaultDisplay().getWidth();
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

		View rowView = LayoutInflater.from(context).inflate(
				R.layout.home_type_item, null);
		TextView tvTitle = (TextView) rowView.findViewById(R.id.text_type);
		ImageView ico = (ImageView) rowView.findViewById(R.id.img_type);

		if (columns == 1) {
			android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The layout's MATCH_PARENT width is replaced with the integer value width / 7. For
			// example, a 1080-pixel display gives 154 pixels on each side.
			params.width = width / 7;
			params.height = width / 7;
			ico.setLayoutParams(params);
		}

		// If the cast, text or load throws, the cell keeps the label and icon that come from
		// inflation.
		try {
			// HomeDataCallback keeps the name in iconUrl and the icon in subtitle.
			tvTitle.setText(((MenuItem) items
					.get(position)).getIconUrl());
			Glide.with(context)
					.load(((MenuItem) items
							.get(position)).getSubtitle())
					.thumbnail(0.1f)
					.placeholder(R.drawable.home_type_more)
					.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] { new RoundTransform(context, 5) })
					.into(ico);
		} catch (Exception e) {

		}

		return rowView;
	}
}
