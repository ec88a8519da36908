/*
 * When the close animation ends, hides the items of its BeadsLayout and dismisses that layout's
 * popup window if one is set and showing.
 */
package com.ixlefen.ikeyboard.theme.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HideItemsListener extends AnimatorListenerAdapter {
	final BeadsLayout beadsLayout;

	HideItemsListener(BeadsLayout bl) {
		this.beadsLayout = bl;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		beadsLayout.hideItems();
		if (beadsLayout.popupWindow != null && beadsLayout.popupWindow.isShowing()) {
			beadsLayout.popupWindow.dismiss();
		}
	}
}
