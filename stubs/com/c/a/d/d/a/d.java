// Stand-in for the image library's BitmapTransformation (obfuscated com.c.a.d.d.a.d).
package com.c.a.d.d.a;

import android.content.Context;

import com.c.a.d.g;

public abstract class d extends g {

	public d() {
	}

	public d(Context context) {
	}
}
