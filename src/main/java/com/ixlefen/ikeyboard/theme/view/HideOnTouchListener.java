/*
 * On any touch event, starts the close animation of its BeadsLayout and returns false, so the
 * event is not consumed.
 */
package com.ixlefen.ikeyboard.theme.view;

import android.view.MotionEvent;
import android.view.View;

class HideOnTouchListener implements View.OnTouchListener {

	final BeadsLayout beadsLayout;

	HideOnTouchListener(BeadsLayout beadsLayout) {
		this.beadsLayout = beadsLayout;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		beadsLayout.startCloseAnimation();
		return false;
	}
	
}
