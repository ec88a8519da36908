/*
 * Runs after a tap delay. If touchMode is still 0, it moves to 1, and for a non-focusable child
 * under motionPosition it shows the child as pressed and places the selector. If the list is
 * long-clickable, it starts the selector transition and schedules a LongPressChecker for after the
 * long-press timeout; otherwise touchMode becomes 2.
 */
package com.ixlefen.ikeyboard.theme.view.hlistview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewConfiguration;

final class TapPressRunnable implements Runnable {
	final AbsHListView listView;

	TapPressRunnable(AbsHListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		// Acts only while touchMode is still 0; any other value leaves everything unchanged.
		if (listView.touchMode == 0) {
			listView.touchMode = 1;
			View child = listView.getChildAt(listView.motionPosition - listView.firstPosition);
			if (child != null && !child.hasFocusable()) {
				listView.layoutMode = 0;

				if (!listView.dataChanged) {
					child.setPressed(true);
					listView.setPressed(true);
					listView.layoutChildren();

					listView.positionSelector(listView.motionPosition, child);
					listView.refreshDrawableState();

					final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
					final boolean longClickable = listView.isLongClickable();

					if (listView.selector != null) {
						final Drawable d = listView.selector.getCurrent();
						// A TransitionDrawable selector runs its transition over the long-press
						// timeout when the list is long-clickable, and is reset otherwise.
						if (d != null && d instanceof TransitionDrawable) {
							if (longClickable) {
								((TransitionDrawable) d).startTransition(longPressTimeout);
							} else {
								((TransitionDrawable) d).resetTransition();
							}
						}
					}

					if (longClickable) {

						// The checker is created once and reused. Its window attach count is
						// remembered just before posting, so its run can check sameWindow.
						if (listView.pendingCheckForLongPress == null) {
							listView.pendingCheckForLongPress = new LongPressChecker(listView);
						}
						listView.pendingCheckForLongPress.rememberWindowAttachCount();
						listView.postDelayed(listView.pendingCheckForLongPress, longPressTimeout);
					} else {
						listView.touchMode = 2;
					}
				} else {
					// When the data has changed, the child is not pressed and touchMode goes
					// straight to 2.
					listView.touchMode = 2;
				}
			}
		}
	}
}
