package com.ellatro.doit;

import com.e.a.a.h;
import com.ellatro.doit.util.AppUtil;

//支付回调
class PayCallback extends h {
	final PayActivity activity;
	PayCallback(PayActivity activity){
		this.activity=activity;
	}

	@Override
	public void a() {
		super.a();
	}

	@Override
	public void a(String content) {
		super.a(content);
		AppUtil.dismissProgress();
	}

	@Override
	public void a(Throwable arg0, String arg1) {
		super.a(arg0, arg1);
		AppUtil.dismissProgress();
	}

	@Override
	public void b() {
		super.b();

	}
}
