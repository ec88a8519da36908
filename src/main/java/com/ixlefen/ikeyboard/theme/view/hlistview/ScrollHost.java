/*
 * An abstract contract for an object that reports touch scrolling, accepts scroll state changes
 * and posts runnables.
 */
package com.ixlefen.ikeyboard.theme.view.hlistview;

public abstract class ScrollHost {
	public abstract boolean isTouchScrolling();

	public abstract void setScrollState(int newState);

	public abstract void post(Runnable runnable);

}
