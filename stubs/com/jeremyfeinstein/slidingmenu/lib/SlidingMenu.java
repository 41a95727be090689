// Stands in for jfeinstein's SlidingMenu: a FrameLayout with the menu ("behind") view under the
// content; toggling shows the menu and moves the content aside by the menu's width. No dragging.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public interface CanvasTransformer {

		void transformCanvas(Canvas canvas, float percentOpen);
	}

	private View behind;
	private View content;
	private int behindWidth = LayoutParams.MATCH_PARENT;
	private boolean menuShowing;
	private CanvasTransformer transformer;

	public SlidingMenu(Context context) {
		super(context);
	}

	/** only LEFT (0) is used: the menu lies on the left */
	public void setMode(int mode) {
	}

	/** the screen has no shadow */
	public void setShadowWidth(int width) {
	}

	/** dragging is not offered, so every touch mode acts as TOUCHMODE_NONE */
	public void setTouchModeAbove(int mode) {
	}

	public void setBehindWidthRes(int resId) {
		behindWidth = getResources().getDimensionPixelSize(resId);
		if (behind != null)
			behind.setLayoutParams(new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT));
		update();
	}

	public void setMenu(View view) {
		if (behind != null)
			removeView(behind);
		behind = view;
		addView(behind, 0, new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT));
		update();
	}

	public void setContent(View view) {
		if (content != null)
			removeView(content);
		content = view;
		addView(content);
		update();
	}

	public void setBehindCanvasTransformer(CanvasTransformer transformer) {
		this.transformer = transformer;
	}

	/** the menu is drawn through the transformer, fully open while it shows */
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (child != behind || transformer == null)
			return super.drawChild(canvas, child, drawingTime);
		int saved = canvas.save();
		transformer.transformCanvas(canvas, menuShowing ? 1.0F : 0.0F);
		boolean result = super.drawChild(canvas, child, drawingTime);
		canvas.restoreToCount(saved);
		return result;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	/**
	 * Jumps straight open, where SlidingMenu scrolls the content aside with an animation.
	 */
	public void showMenu() {
		menuShowing = true;
		update();
	}

	public void showContent() {
		menuShowing = false;
		update();
	}

	public void toggle() {
		if (menuShowing)
			showContent();
		else
			showMenu();
	}

	private void update() {
		if (behind != null)
			behind.setVisibility(menuShowing ? View.VISIBLE : View.INVISIBLE);
		if (content != null) {
			int width = behindWidth > 0 ? behindWidth : getWidth();
			content.setTranslationX(menuShowing ? width : 0);
		}
	}
}
