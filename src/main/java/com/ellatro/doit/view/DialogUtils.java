/*
 * Builds a dialog in the ActionSheetDialogStyle theme around a given view, anchored to the bottom
 * of the window and stretched to its full width.
 */
package com.ellatro.doit.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.doit.edu.R;

public class DialogUtils {

	/** A full-width sheet along the bottom of the screen showing view; the caller shows it. */
	public static Dialog createDialog(Context context, View view) {
		Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		// A touch outside the sheet dismisses it.
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		// The width is changed on the window's layout params and written back with setAttributes
		// so that the window applies it.
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		return dialog;
	}
}
