/*
 * Lists SpecialBean elements in freshly inflated all_special_item rows. Each row has a title and a
 * Glide image with a tenth-size thumbnail, the info_default placeholder and
 * RoundTransform(context, 5).
 */
package com.ellatro.doit.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.doit.edu.R;
import com.ellatro.doit.model.SpecialBean;
import com.ellatro.doit.view.RoundTransform;
import com.ellatro.doit.view.WebImageView;

import java.util.List;

/**
 * 专题适配器
 */
public class SpecialAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public SpecialAdapter(Context context, List items) {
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
				R.layout.all_special_item, null);
		WebImageView tvSpecial = (WebImageView) view
				.findViewById(R.id.img_special);
		TextView named = (TextView) view.findViewById(R.id.text_special_name);
		// If this try fails, the exception message is logged at info level under the "data" tag,
		// and the rest of the row stays as inflated.
		try {
			named.setText(((SpecialBean) items.get(position)).getTitle());
			// The image view is made visible before loading on every row, whatever visibility the
			// layout gives it.
			tvSpecial.setVisibility(View.VISIBLE);
			Glide.with(context)
					.load(((SpecialBean) items.get(position)).getImageUrl())
					.thumbnail(0.1f)
					.placeholder(R.drawable.info_default)
					.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] { new RoundTransform(context, 5) })
					.into(tvSpecial);
		} catch (Exception e) {
			Log.i("data", "e2----" + e.getMessage());
		}

		return view;
	}

}
