/*
 * Both constructors add one zero-height header view, so the first adapter row sits at list
 * position 1 and click positions run one ahead of adapter indices.
 */
package com.ellatro.doit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView with an empty header row at position 0 (the pull-to-refresh header's place), so
 * its callers read row i as item i - 1.
 */
public class CustomListView extends ListView {

	public CustomListView(Context context) {
		super(context);
		addHeader(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addHeader(context);
	}

	private void addHeader(Context context) {
		View header = new View(context);
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		// isSelectable false keeps the blank header from being clicked or selected, and null data
		// means the header carries no item.
		addHeaderView(header, null, false);
	}
}
