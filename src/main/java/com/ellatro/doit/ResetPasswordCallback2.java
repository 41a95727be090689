package com.ellatro.doit;

import android.content.Intent;
import android.text.TextUtils;

import com.doit.edu.R;
import com.e.a.a.h;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//重置密码回调
class ResetPasswordCallback2 extends h {

	private int resultCode = -1;

	private String message;

	ReGetPasswordActivity activity;

	ResetPasswordCallback2(ReGetPasswordActivity activity) {
		super();
		this.activity = activity;
		message = activity.getString(R.string.reset_failed);
	}

	@Override
	public void a() {
		super.a();
		activity.showProgress(activity.getString(R.string.reset_ing));
	}

	@Override
	public void a(String content) {
		super.a(content);
		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				resultCode = jsonObject.getInt("RCODE");
				message = jsonObject.getString("MSG");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void a(Throwable arg0, String arg1) {
		super.a(arg0, arg1);
		arg0.printStackTrace();
		AppUtil.dismissProgress();
	}

	@Override
	public void b() {
		super.b();
		AppUtil.dismissProgress();
		if (resultCode == 0) {
			ToastUtils.show(activity.getApplicationContext(),
					activity.getString(R.string.reset_succeed));
			Intent intent = new Intent(activity.getApplicationContext(),
					LoginActivity.class);
			activity.startActivity(intent);
		} else {
			ToastUtils.show(activity.getApplicationContext(), message);
		}
	}
}
