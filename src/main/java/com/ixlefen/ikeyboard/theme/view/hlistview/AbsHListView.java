package com.ixlefen.ikeyboard.theme.view.hlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Horizontal list: lays the adapter's views out left to right from firstPosition, presses, clicks
 * and long-presses them, and scrolls them by drag and fling. touchMode is 0 on a down, 1 once the
 * tap timeout passed, 2 once the long-press check is done, -1 at rest or when a long press was
 * handled, and TOUCH_MODE_SCROLL while the finger scrolls.
 */
public class AbsHListView extends AdapterView<ListAdapter> {
	private static final int TOUCH_MODE_SCROLL = 3;

	ListAdapter adapter;
	int firstPosition;
	int motionPosition;
	boolean dataChanged;
	int touchMode = -1;
	int layoutMode;
	Drawable selector;
	LongPressChecker pendingCheckForLongPress;

	/** Left edge of the child at firstPosition, 0 or less once laid out. */
	private int firstLeft;
	/** Set by layoutChildren when an end of the list stopped the items. */
	private boolean edgeReached;
	private final AdapterDataObserver dataSetObserver = new AdapterDataObserver(this);
	private TapPressRunnable pendingCheckForTap;
	private VelocityTracker velocityTracker;
	private int motionX;
	private int lastX;
	private int lastFlingX;
	private final int touchSlop;
	private final int minimumVelocity;
	private final int maximumVelocity;
	private final FlingScroller scroller;
	private final Runnable flingRunnable = this::fling;

	public AbsHListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.listSelector});
		selector = a.getDrawable(0);
		a.recycle();
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
		scroller = new FlingScroller(context);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataSetObserver);
		}
		firstPosition = 0;
		firstLeft = 0;
		dataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		firstPosition = position;
		firstLeft = 0;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		layoutChildren();
	}

	/**
	 * Lays the items out from firstPosition at firstLeft as far as the width goes, keeping the
	 * children of unchanged data. Neither end of the list moves inside the view.
	 */
	void layoutChildren() {
		SparseArray<View> views = new SparseArray<View>();
		if (dataChanged) {
			removeAllViewsInLayout();
		} else {
			for (int i = 0; i < getChildCount(); i++) {
				views.put(firstPosition + i, getChildAt(i));
			}
			detachAllViewsFromParent();
		}
		dataChanged = false;
		edgeReached = false;
		int count = adapter == null ? 0 : adapter.getCount();
		if (count == 0) {
			return;
		}
		firstPosition = Math.max(0, Math.min(firstPosition, count - 1));
		while (firstLeft > 0 && firstPosition > 0) {
			firstLeft -= obtainView(--firstPosition, views).getMeasuredWidth();
		}
		while (firstPosition < count - 1 && firstLeft + obtainView(firstPosition, views).getMeasuredWidth() <= 0) {
			firstLeft += views.get(firstPosition++).getMeasuredWidth();
		}
		if (firstLeft > 0) {
			firstLeft = 0;
			edgeReached = true;
		}
		int x = firstLeft;
		for (int position = firstPosition; position < count && x < getWidth(); position++) {
			View child = obtainView(position, views);
			if (child.isAttachedToWindow()) {
				attachViewToParent(child, -1, child.getLayoutParams());
			} else {
				addViewInLayout(child, -1, child.getLayoutParams(), true);
			}
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		for (int i = 0; i < views.size(); i++) {
			View view = views.valueAt(i);
			if (view.getParent() == null && view.isAttachedToWindow()) {
				removeDetachedView(view, false);
			}
		}
		if (x < getWidth() && (firstPosition > 0 || firstLeft < 0)) {
			// The last item ends short of the right side: moves the items right, at most until
			// the first lies at 0.
			firstLeft += getWidth() - x;
			layoutChildren();
			edgeReached = true;
		}
		invalidate();
	}

	private View obtainView(int position, SparseArray<View> views) {
		View view = views.get(position);
		if (view == null) {
			view = adapter.getView(position, null, this);
			if (view.getLayoutParams() == null) {
				view.setLayoutParams(generateDefaultLayoutParams());
			}
			views.put(position, view);
		}
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
		return view;
	}

	/**
	 * Moves the items left by dx, or right for a negative dx. Returns false when an end of the
	 * list stopped them.
	 */
	private boolean scrollItems(int dx) {
		firstLeft -= dx;
		layoutChildren();
		return !edgeReached;
	}

	private void fling() {
		if (scroller.advance()) {
			int x = scroller.getCurrX();
			if (scrollItems(x - lastFlingX)) {
				lastFlingX = x;
				postOnAnimation(flingRunnable);
			} else {
				scroller.abortAnimation();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		int x = (int) event.getX();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.abortAnimation();
			motionX = x;
			lastX = x;
			motionPosition = pointToPosition(x);
			touchMode = 0;
			if (pendingCheckForTap == null) {
				pendingCheckForTap = new TapPressRunnable(this);
			}
			postDelayed(pendingCheckForTap, ViewConfiguration.getTapTimeout());
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode != TOUCH_MODE_SCROLL && Math.abs(x - motionX) > touchSlop) {
				cancelPress();
				touchMode = TOUCH_MODE_SCROLL;
			}
			if (touchMode == TOUCH_MODE_SCROLL) {
				scrollItems(lastX - x);
			}
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
			if (touchMode == TOUCH_MODE_SCROLL) {
				velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
				int velocity = (int) velocityTracker.getXVelocity();
				if (Math.abs(velocity) > minimumVelocity) {
					lastFlingX = 0;
					scroller.startFlingScroll(0, 0, -velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
					postOnAnimation(flingRunnable);
				}
			} else if (touchMode != -1 && motionPosition != INVALID_POSITION) {
				performItemClick(getChildAt(motionPosition - firstPosition), motionPosition,
						adapter.getItemId(motionPosition));
			}
			// falls through: the touch ends
		case MotionEvent.ACTION_CANCEL:
			cancelPress();
			touchMode = -1;
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}

	private int pointToPosition(int x) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight()) {
				return firstPosition + i;
			}
		}
		return INVALID_POSITION;
	}

	private void cancelPress() {
		removeCallbacks(pendingCheckForTap);
		removeCallbacks(pendingCheckForLongPress);
		setPressed(false);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setPressed(false);
		}
		invalidate();
	}

	void positionSelector(int position, View child) {
		if (selector != null) {
			selector.setBounds(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
		}
		invalidate();
	}

	boolean performLongPress(View child, int position, long id) {
		OnItemLongClickListener listener = getOnItemLongClickListener();
		return listener != null && listener.onItemLongClick(this, child, position, id);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (selector != null && isPressed()) {
			selector.draw(canvas);
		}
	}

	@Override
	protected int getWindowAttachCount() {
		// Declared here so that WindowRunnable, in this package, can read it.
		return super.getWindowAttachCount();
	}
}
