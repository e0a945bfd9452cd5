/*
 * Reports whether the list sits at its top or bottom edge, so an enclosing pull-to-refresh layout
 * knows when a drag may pull down or up. An empty list allows both.
 */
package com.app.watercarriage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * PullToRefreshLayout中的列表：告诉它列表是否在顶部或底部
 */
public class PullableListView extends ListView {

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 列表为空或第一项完全显示时可以下拉
	 */
	public boolean canPullDown() {
		if (getCount() == 0) {
			return true;
		}
		View first = getChildAt(0);
		return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
	}

	/**
	 * 列表为空或最后一项完全显示时可以上拉
	 */
	public boolean canPullUp() {
		if (getCount() == 0) {
			return true;
		}
		if (getLastVisiblePosition() != getCount() - 1) {
			return false;
		}
		// Child views are indexed from the first visible row, so with rows 3 to 7 on screen the
		// last row is child 7 - 3 = 4.
		View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
		return last != null && last.getBottom() <= getMeasuredHeight();
	}
}
