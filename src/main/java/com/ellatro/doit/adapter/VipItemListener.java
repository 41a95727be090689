/*
 * Callback that VipAdapter calls with each newly built row and its position.
 */
package com.ellatro.doit.adapter;

import android.view.View;

/**
 * VIP过程回调的接口
 */
public interface VipItemListener {

	public abstract void onItemBound(View view, int position);

}
