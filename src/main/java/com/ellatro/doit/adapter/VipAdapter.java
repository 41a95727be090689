/*
 * Binds VipBean elements into freshly inflated vip_item rows showing the time, price and discount
 * text. It then passes each finished row and its position to an optional VipItemListener.
 */
package com.ellatro.doit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.model.VipBean;

import java.util.List;

/**
 * VIPf会员的Adapter
 */

@ SuppressLint({ "ViewHolder", "InflateParams" })
public class VipAdapter extends BaseAdapter {

	private Context context;
	private List items;
	// Null until setItemBoundListener is called. Rows bound before it is set are not reported.
	private VipItemListener listener = null;

	// Both price and discount are rewritten on every getView call, so they only carry values
	// within that call.
	private String price;
	private String discount;

	public VipAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	public void setItemBoundListener(VipItemListener listener) {
		this.listener = listener;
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

		View view = LayoutInflater.from(context).inflate(R.layout.vip_item,
				null);
		TextView timeText = (TextView) view
				.findViewById(R.id.text_vip_time);
		TextView moneyText = (TextView) view
				.findViewById(R.id.text_vip_price);
		TextView dischargeText = (TextView) view
				.findViewById(R.id.text_vip_discount);
		TextView tvVipYh = (TextView) view.findViewById(R.id.text_vip_yh);
		TextView openText = (TextView) view
				.findViewById(R.id.text_vip_open);

		timeText.setText(((VipBean) items.get(position)).getTime());
		price = Html.fromHtml("&yen") + ((VipBean) items.get(position)).getPrice();
		discount = ((VipBean) items
				.get(position)).getDiscount();
		
		Log.i("data", "mPrice===" + price);
		// Any discount other than the literal text "null" is shown after the prefix and reveals
		// the text_vip_yh view. Otherwise the discount view repeats the full price.
		if (!"null".equals(discount)) {
			dischargeText.setText(Html.fromHtml("&yen") + discount);
			tvVipYh.setVisibility(View.VISIBLE);
		}else {
			dischargeText.setText(price);
		}
		
		// The price view shows the full price with its prefix whether or not there is a discount.
		moneyText.setText(price);
		if (listener != null) {
			listener.onItemBound(view, position);
		}

		return view;
	}
}
