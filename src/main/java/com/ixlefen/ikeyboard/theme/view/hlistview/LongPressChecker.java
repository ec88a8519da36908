/*
 * Runs after the long-press timeout and tries a long press on the child under the remembered
 * motion position. It performs the press only when sameWindow() holds and the data has not
 * changed. If the press is handled, touchMode becomes -1 and the pressed states are cleared;
 * otherwise touchMode becomes 2.
 */
package com.ixlefen.ikeyboard.theme.view.hlistview;

import android.view.View;

class LongPressChecker extends WindowRunnable implements Runnable {
	final AbsHListView listView;

	LongPressChecker(AbsHListView listView) {
		super(listView);
		this.listView = listView;
	}

	public void run() {

		int longPressPosition = listView.motionPosition;
		// The child index is the position minus firstPosition; if no child is found there,
		// touchMode is left unchanged.
		View longPressChild = listView.getChildAt(longPressPosition - listView.firstPosition);

		if (longPressChild != null) {
			long longPressId = listView.adapter.getItemId(longPressPosition);
			boolean handled = false;
			if (sameWindow() && !listView.dataChanged) {
				handled = listView.performLongPress(longPressChild, longPressPosition, longPressId);
			}
			if (handled) {
				listView.touchMode = -1;
				listView.setPressed(false);
				longPressChild.setPressed(false);
			} else {
				listView.touchMode = 2;
			}

		}
	}
}
