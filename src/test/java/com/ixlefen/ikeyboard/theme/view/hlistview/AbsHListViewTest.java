/*
 * Tests a horizontal list view placed in a Robolectric activity, using only its public touch and
 * adapter behaviour. Setup fills a 30-item adapter whose views are 100 px wide, shows the list in
 * a 300 by 100 px layout, and runs the main looper so the first layout happens. Tests send
 * synthetic events through dispatchTouchEvent and advance the looper clock to pass the tap
 * timeout, the long-press timeout or a whole fling. The click and long-click listeners append to
 * the shared calls list, and tests compare its string form.
 */
package com.ixlefen.ikeyboard.theme.view.hlistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AbsHListViewTest {
	private final List<String> items = new ArrayList<String>();
	private final List<String> calls = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private AbsHListView list;
	private long downTime;

	@Before
	public void showList() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		for (int i = 0; i < 30; i++) {
			items.add("Item " + i);
		}
		// Each item is 100 px wide, so three fit in the list's 300 px.
		adapter = new ArrayAdapter<String>(activity, 0, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = new TextView(getContext());
				view.setText(getItem(position));
				view.setWidth(100);
				return view;
			}
		};
		list = new AbsHListView(activity, null);
		list.setAdapter(adapter);
		list.setOnItemClickListener((parent, view, position, id) -> calls.add("click " + position));
		activity.setContentView(list, new ViewGroup.LayoutParams(300, 100));
		// Running the main looper's due tasks lets the list lay out before any test reads its
		// children.
		idleFor(0);
	}

	private void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * The down time is kept from ACTION_DOWN so the later move and up events read as one gesture;
	 * y stays at 50, mid-height of the 100 px list.
	 */
	private void touch(int action, int x) {
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = SystemClock.uptimeMillis();
		}
		list.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 50, 0));
	}

	private String text(int child) {
		return ((TextView) list.getChildAt(child)).getText().toString();
	}

	@Test
	public void firstItemsShowFromTheLeftAndDataChangesShow() {
		assertEquals(3, list.getChildCount());
		assertEquals("Item 0", text(0));
		// Item 1 starts one item width, 100 px, after Item 0 at 0.
		assertEquals(100, list.getChildAt(1).getLeft());

		items.set(0, "New 0");
		adapter.notifyDataSetChanged();
		// The data change is handled through the looper, so it must run before the text is read.
		idleFor(0);
		assertEquals("New 0", text(0));
	}

	@Test
	public void tapPressesThenClicks() {
		// x = 150 falls inside child 1, which spans 100 to 200.
		touch(MotionEvent.ACTION_DOWN, 150);
		idleFor(ViewConfiguration.getTapTimeout());
		assertTrue(list.getChildAt(1).isPressed());
		touch(MotionEvent.ACTION_UP, 150);
		assertEquals("[click 1]", calls.toString());
	}

	@Test
	public void holdLongPressesAndTheReleaseClicksNothing() {
		list.setOnItemLongClickListener((parent, view, position, id) -> calls.add("long " + position));
		touch(MotionEvent.ACTION_DOWN, 50);
		// Waiting past both timeouts makes the long press fire while the finger is still down, so
		// the following up adds no click.
		idleFor(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout());
		touch(MotionEvent.ACTION_UP, 50);
		assertEquals("[long 0]", calls.toString());
	}

	@Test
	public void dragScrollsAndFlingGoesOnToTheLastItem() {
		touch(MotionEvent.ACTION_DOWN, 280);
		// The moves go 220, 160, 100, 40 after a down at 280, a 240 px drag left. Item 2 then
		// spans -40 to 60 and Items 0 and 1 lie fully off the left edge. The 5 ms gaps give the
		// moves elapsed time, so the release has a velocity.
		for (int x = 220; x >= 40; x -= 60) {
			idleFor(5);
			touch(MotionEvent.ACTION_MOVE, x);
		}
		assertEquals("Item 2", text(0));
		touch(MotionEvent.ACTION_UP, 40);
		// A drag that scrolled is not reported as a click.
		assertEquals("[]", calls.toString());

		// Ten seconds lets the fling run to the end of the content, where the last item's right
		// edge meets the 300 px width.
		idleFor(10000);
		View last = list.getChildAt(list.getChildCount() - 1);
		assertEquals("Item 29", ((TextView) last).getText().toString());
		assertEquals(300, last.getRight());
	}
}
