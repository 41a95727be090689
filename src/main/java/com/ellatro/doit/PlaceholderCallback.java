package com.ellatro.doit;

/**
 * Every override only defers to the superclass. The activity field is never read.
 */
class PlaceholderCallback extends com.e.a.a.h {

	final DoitActivity activity;

	PlaceholderCallback(DoitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		super.a();
	}

	@Override
	public void a(String data) {
		super.a(data);
	}

	@Override
	public void a(Throwable throwable, String data) {
		super.a(throwable, data);
	}

	@Override
	public void b() {
		super.b();
	}
}
