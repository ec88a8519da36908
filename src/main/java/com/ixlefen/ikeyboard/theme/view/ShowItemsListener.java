/*
 * Makes every item of its BeadsLayout visible as soon as the open animation starts, so the items
 * are seen growing.
 */
package com.ixlefen.ikeyboard.theme.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShowItemsListener extends AnimatorListenerAdapter {
	final BeadsLayout beadsLayout;

	ShowItemsListener(BeadsLayout bl) {
		this.beadsLayout = bl;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		beadsLayout.showItems();
	}
}
