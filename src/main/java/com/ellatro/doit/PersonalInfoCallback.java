package com.ellatro.doit;

import android.text.TextUtils;

import com.e.a.a.h;
import com.ellatro.doit.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

//加载个人信息回调
class PersonalInfoCallback extends h {

	final PersonalActivity activity;

	PersonalInfoCallback(PersonalActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a() {
		super.a();
		AppUtil.showProgress(activity);
	}

	@Override
	public void a(final String content) {
		super.a(content);
		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				JSONObject passportInfo = jsonObject.getJSONObject("passportInfo");
				activity.company=passportInfo.getString("company");
				activity.position=passportInfo.getString("position");

				JSONObject passport = jsonObject.getJSONObject("passport");
				activity.username=passport.getString("username");
				activity.email=passport.getString("email");
				activity.mobile=passport.getString("mobile");

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void a(Throwable arg0, String arg1) {
		super.a(arg0, arg1);
		AppUtil.dismissProgress();
	}

	@Override
	public void b() {
		AppUtil.dismissProgress();
		super.b();
		try {
			activity.updateViews();
		} catch (Exception e) {
		}
	}
}
