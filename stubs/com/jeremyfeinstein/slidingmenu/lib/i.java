// Stands in for SlidingMenu's CanvasTransformer under its obfuscated name i.
package com.jeremyfeinstein.slidingmenu.lib;

import android.graphics.Canvas;

public interface i {

	void transformCanvas(Canvas canvas, float percentOpen);
}
