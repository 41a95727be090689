/*
 * Lists VIP plans from the server and pays for the tapped one through the payment flow inherited
 * from PayActivity. onCreate requests the plan list with VipListCallback. onItemBound tags each
 * row's open button with that row's VipBean and routes its clicks to onClick, which starts
 * PayThread.
 */
package com.ellatro.doit;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.adapter.VipAdapter;
import com.ellatro.doit.adapter.VipItemListener;
import com.ellatro.doit.model.VipBean;
import com.ellatro.doit.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的余额：VIP套餐列表，开通经PayActivity的VIP分支支付
 */
public class BalanceActivity extends PayActivity implements VipItemListener {

	/**
	 * Must follow the adapter's row order, because onItemBound picks the bean by row position.
	 */
	List vipList = new ArrayList();
	ListView vipListView;
	VipAdapter vipAdapter;

	/**
	 * Does nothing; this screen does its setup in onCreate.
	 */
	@Override
	public void initViews() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance);
		vipListView = (ListView) findViewById(R.id.vip_listview);
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "Pay");
		params.put("a", "vip");
		DoitApplication.httpClient.get(ApiUrls.BASE_URL_APP, params, new VipListCallback(this));
	}

	@Override
	public void onItemBound(View view, int position) {
		View openView = view.findViewById(R.id.text_vip_open);
		openView.setTag(vipList.get(position));
		openView.setOnClickListener(this);
	}

	// 开通：套餐id为payType，应付金额（有优惠时为优惠价）为couponId
	@Override
	public void onClick(View view) {
		// The bean comes from the tag set in onItemBound. A discount equal to the literal string
		// "null" means there is no offer, so the price is used: discount "null" with price 99
		// gives 99, while discount 79 gives 79.
		VipBean vip = (VipBean) view.getTag();
		payType = vip.getId();
		couponId = "null".equals(vip.getDiscount()) ? vip.getPrice() : vip.getDiscount();
		new PayThread(this).start();
	}

}
