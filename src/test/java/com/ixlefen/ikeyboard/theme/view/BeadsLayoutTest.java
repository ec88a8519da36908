/*
 * Drives the popup menu of MainActivity through its button. After the 200 ms open animation, every
 * item must be showing. item1 saves the preview capture, writes its path to the status line and
 * closes the menu. A touch on the top blank area also closes it, and item4 closes it without
 * touching the status line.
 */
package com.ixlefen.ikeyboard.theme.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlefen.ikeyboard.theme.retro.MainActivity;
import com.ixlefen.ikeyboard.theme.retro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BeadsLayoutTest {
	private View menuButton;

	/**
	 * Idles 200 ms so the open animation ends; the activity builds its popup once, so each call
	 * returns the same window.
	 */
	private PopupWindow open() {
		menuButton.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void menuOpensRunsAnItemAndCloses() {
		// Mounted storage lets item1's save succeed, so the status line gets a path and not an
		// empty text.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView status = (TextView) activity.findViewById(R.id.status);
		menuButton = activity.findViewById(R.id.menu_button);

		PopupWindow popup = open();
		View menu = popup.getContentView();
		View item1 = menu.findViewById(R.id.item1);
		assertTrue(popup.isShowing());
		assertEquals(View.VISIBLE, item1.getVisibility());
		assertEquals(1f, menu.findViewById(R.id.item_img1).getScaleX(), 0f);
		// The end state of the open animation: item images at full scale and item4 turned 45
		// degrees.
		assertEquals(45f, menu.findViewById(R.id.item4).getRotation(), 0f);

		item1.performClick();
		assertTrue(status.getText().toString().endsWith("preview.jpg"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// After the close animation the item is hidden and the popup dismissed.
		assertEquals(View.GONE, item1.getVisibility());
		assertFalse(popup.isShowing());

		open();
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN on the blank area is enough to close the menu.
		menu.findViewById(R.id.top_blank_view).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertFalse(popup.isShowing());

		open();
		status.setText("");
		menu.findViewById(R.id.item4).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertFalse(popup.isShowing());
		// item4 only closes the menu, so the status line stays empty.
		assertEquals("", status.getText().toString());
	}
}
