/*
 * Drives a popup menu whose items live in one container. When inflated, it finds the container by
 * an id resolved at runtime and becomes the click listener of each child. It also builds one open
 * and one close animation set ahead of time. The open set scales and fades the image and text of
 * every child except the last from 0 to 1, and rotates a view inside the last child from 0 to 45
 * degrees; the close set reverses both. Listeners show the children when opening starts, and when
 * closing ends they hide them and dismiss the popup window if one is set and showing. A click on
 * any item or a touch on the blank view starts closing, and the click is then forwarded by view
 * id.
 */
package com.ixlefen.ikeyboard.theme.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlefen.ikeyboard.theme.retro.ads.AdHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class BeadsLayout extends FrameLayout implements View.OnClickListener {
	private LinearLayout itemsContainer;
	private int itemHeight;
	/**
	 * Duration in milliseconds of both the open and close sets, applied to every child animator
	 * through setDuration.
	 */
	private final int defaultDuration = 100;
	private AnimatorSet openAnimator = new AnimatorSet();
	private AnimatorSet closeAnimator = new AnimatorSet();
	/**
	 * Fixed at inflate time. The loops treat indices 0 to itemCount-2 as menu items and
	 * itemCount-1 as the back item, so the container needs at least one child.
	 */
	private int itemCount;
	PopupWindow popupWindow;
	/**
	 * Keyed by the clicked child's getId value; putting a second listener for the same id replaces
	 * the first.
	 */
	private HashMap<Integer, OnClickListener> onClickListeners = new HashMap<Integer, OnClickListener>();

	/**
	 * Animates translation, scale and alpha of one view together, each from its from value to its
	 * to value. The callers here pass zero translation, so only scale and alpha change.
	 */
	private ObjectAnimator createItemAnimator(View item, float fromTranX, float toTranX, float fromTranY, float toTranY,
			float fromScaleX, float toScaleX, float fromScaleY, float toScaleY, float fromAlpha, float toAlpha) {
		PropertyValuesHolder tranXHolder = PropertyValuesHolder.ofFloat("translationX", fromTranX, toTranX);
		PropertyValuesHolder tranYHolder = PropertyValuesHolder.ofFloat("translationY", fromTranY, toTranY);
		PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", fromScaleX, toScaleX);
		PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", fromScaleY, toScaleY);
		PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", fromAlpha, toAlpha);

		return ObjectAnimator.ofPropertyValuesHolder(item, tranXHolder, tranYHolder, scaleXHolder, scaleYHolder,
				alphaHolder);
	}

	/**
	 * Called by HideItemsListener when the close set ends.
	 */
	final void hideItems() {
		for (int i = 0; i < itemCount; i++) {
			View currentView = itemsContainer.getChildAt(i);
			currentView.setVisibility(View.GONE);
		}
	}

	public void startOpenAnimation() {
		openAnimator.start();
	}

	/**
	 * A running open set is cancelled so the two sets do not drive the same properties at once.
	 * Close always starts from full scale and 45 degrees, so a half-finished open jumps to full
	 * size before it shrinks.
	 */
	public void startCloseAnimation() {
		if (openAnimator.isRunning()) {
			openAnimator.cancel();
		}
		closeAnimator.start();
	}

	/**
	 * Called by ShowItemsListener when the open set starts, so the items are visible while they
	 * grow.
	 */
	public void showItems() {
		for (int i = 0; i < itemCount; i++) {
			View currentView = itemsContainer.getChildAt(i);
			currentView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Needs itemsContainer and itemCount to be set first, as onFinishInflate does. Calling it
	 * again would add more animators to the same AnimatorSet and register another
	 * ShowItemsListener.
	 */
	public void setupOpenAnimation() {
		ArrayList<Animator> itemAnimators = new ArrayList<Animator>();
		// the last child is only rotated, see below
		for (int i = 0; i < itemCount - 1; i++) {
			ViewGroup itemParent = (ViewGroup) itemsContainer.getChildAt(i);
			// The ids use a 1-based suffix: child 0 uses item_img1 and item_tv1, and child 2 uses
			// item_img3 and item_tv3.
			int itemImageId = AdHelper.getResId(getContext(), "id", "item_img" + (i + 1));
			int itemTextId = AdHelper.getResId(getContext(), "id", "item_tv" + (i + 1));
			ImageView itemImage = itemParent.findViewById(itemImageId);
			TextView itemText = itemParent.findViewById(itemTextId);
			// These arguments keep translation at 0 and take scaleX, scaleY and alpha from 0 to 1.
			ObjectAnimator itemImgAnimator = createItemAnimator(itemImage, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1);
			ObjectAnimator itemTxtAnimator = createItemAnimator(itemText, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1);
			itemAnimators.add(itemImgAnimator);
			itemAnimators.add(itemTxtAnimator);
		}
		// The rotated view is always the one named item4 inside the last child, whatever the value
		// of itemCount.
		int backItemId = AdHelper.getResId(getContext(), "id", "item4");
		View backItem = itemsContainer.getChildAt(itemCount - 1).findViewById(backItemId);
		ObjectAnimator backButtonAnimator = ObjectAnimator.ofFloat(backItem, "rotation", 0, 45);
		itemAnimators.add(backButtonAnimator);

		// Every child animator runs in parallel and shares the set's 100 ms duration.
		openAnimator.playTogether(itemAnimators);
		openAnimator.setDuration(defaultDuration);
		openAnimator.addListener(new ShowItemsListener(this));
	}

	public void setupCloseAnimation() {
		ArrayList<Animator> itemAnimators = new ArrayList<Animator>();
		for (int i = 0; i < itemCount - 1; i++) {
			ViewGroup itemParent = (ViewGroup) itemsContainer.getChildAt(i);
			int itemImageId = AdHelper.getResId(getContext(), "id", "item_img" + (i + 1));
			int itemTextId = AdHelper.getResId(getContext(), "id", "item_tv" + (i + 1));
			ImageView itemImage = itemParent.findViewById(itemImageId);
			TextView itemText = itemParent.findViewById(itemTextId);
			// Scale and alpha go from 1 to 0, the reverse of the open set.
			ObjectAnimator itemImgAnimator = createItemAnimator(itemImage, 0, 0, 0, 0, 1, 0, 1, 0, 1, 0);
			ObjectAnimator itemTxtAnimator = createItemAnimator(itemText, 0, 0, 0, 0, 1, 0, 1, 0, 1, 0);
			itemAnimators.add(itemImgAnimator);
			itemAnimators.add(itemTxtAnimator);
		}
		int backItemId = AdHelper.getResId(getContext(), "id", "item4");
		View backItem = itemsContainer.getChildAt(itemCount - 1).findViewById(backItemId);
		// Rotating from 45 back to 0 undoes the open rotation.
		ObjectAnimator backButtonAnimator = ObjectAnimator.ofFloat(backItem, "rotation", 45, 0);
		itemAnimators.add(backButtonAnimator);

		closeAnimator.playTogether(itemAnimators);
		closeAnimator.setDuration(defaultDuration);
		closeAnimator.addListener(new HideItemsListener(this));
	}

	public BeadsLayout(Context context) {
		super(context);
	}

	public BeadsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Every click closes the menu, even when no listener is registered for that id; the matching
	 * listener, if any, then gets the same view.
	 */
	@Override
	public void onClick(View view) {
		startCloseAnimation();
		OnClickListener listener = onClickListeners.get(view.getId());
		if (listener != null) {
			listener.onClick(view);
		}
	}

	@Override
	protected void onFinishInflate() {
		// Order matters here: itemsContainer and itemCount must be set before the animation
		// builders read them.
		int itemsContainerId = AdHelper.getResId(getContext(), "id", "items_container");
		itemsContainer = findViewById(itemsContainerId);
		itemCount = itemsContainer.getChildCount();
		for (int i = 0; i < itemCount; i++) {
			View currentView = itemsContainer.getChildAt(i);
			currentView.setOnClickListener(this);
		}

		int itemHeightId = AdHelper.getResId(getContext(), "dimen", "item_height");
		itemHeight = getResources().getDimensionPixelSize(itemHeightId);

		setupOpenAnimation();
		setupCloseAnimation();
		setupOnTouchListener();
	}

	private void setupOnTouchListener() {
		int blankViewId = AdHelper.getResId(getContext(), "id", "top_blank_view");
		View blankView = findViewById(blankViewId);
		// The touch listener returns false, so touches still go on to the blank view's own
		// handling after closing starts.
		blankView.setOnTouchListener(new HideOnTouchListener(this));
	}

	public void setPopupWindow(PopupWindow pw) {
		this.popupWindow = pw;
	}

	/**
	 * Only direct children of itemsContainer have this layout as their click listener, so itemId
	 * should be one of their ids.
	 */
	public void setItemClickListener(int itemId, OnClickListener listener) {
		onClickListeners.put(itemId, listener);
	}

}
