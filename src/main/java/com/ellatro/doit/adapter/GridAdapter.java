/*
 * Passes context and items to ClassAdapter unchanged; all display behavior is inherited.
 */
package com.ellatro.doit.adapter;

import android.content.Context;

import java.util.List;

/**
 * The home page's one-day videos: Course items shown as ClassAdapter shows them.
 */
public class GridAdapter extends ClassAdapter {

	public GridAdapter(Context context, List items) {
		super(context, items);
	}
}
