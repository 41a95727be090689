/*
 * Builds the personal page and routes each row tap. onResume refreshes the name line from the
 * global login state whenever the page comes back. onClick maps the tapped view id to a target
 * activity, then swaps in the login screen when nobody is logged in.
 */
package com.ellatro.doit.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.AccountBingActivity;
import com.ellatro.doit.BalanceActivity;
import com.ellatro.doit.LoginActivity;
import com.ellatro.doit.PersonalActivity;
import com.ellatro.doit.RecodeListActivity;
import com.ellatro.doit.util.AppConstants;

/**
 * 个人中心（第4个标签）：个人资料、购买记录、账号绑定、余额的入口，未登录时去登录
 */
public class MineFragment extends Fragment implements View.OnClickListener {

	private TextView nameView;

	@Override
	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		View rootView = layoutinflater.inflate(R.layout.mine_fragment, null);
		nameView = (TextView) rootView.findViewById(R.id.mine_name);
		nameView.setOnClickListener(this);
		rootView.findViewById(R.id.mine_personal).setOnClickListener(this);
		rootView.findViewById(R.id.mine_record).setOnClickListener(this);
		rootView.findViewById(R.id.mine_bind).setOnClickListener(this);
		rootView.findViewById(R.id.mine_balance).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Done in onResume rather than onCreateView so that a login finished on another screen
		// shows on return.
		nameView.setText(AppConstants.isLogin ? AppConstants.userName : "登录 / 注册");
	}

	@Override
	public void onClick(View view) {
		// The name line matches no case, so target stays null for it. When logged in, tapping the
		// name does nothing; when logged out, it opens login like every other row.
		Class target = null;
		switch (view.getId()) {
		case R.id.mine_personal:
			target = PersonalActivity.class;
			break;
		case R.id.mine_record:
			target = RecodeListActivity.class;
			break;
		case R.id.mine_bind:
			target = AccountBingActivity.class;
			break;
		case R.id.mine_balance:
			target = BalanceActivity.class;
			break;
		}
		// 未登录时每个入口都先去登录
		if (!AppConstants.isLogin)
			target = LoginActivity.class;
		if (target != null)
			startActivity(new Intent(getActivity(), target));
	}
}
