/*
 * Moves a position along x and y over time, using one AxisScroller per axis, in one of two modes.
 * In scroll mode, advance eases a fixed-duration scroll with the interpolator or, if none is set,
 * the viscous fluid curve. In fling mode, used by fling and springBack, each axis scroller runs
 * its own update. Callers call advance repeatedly and read getCurrX until isFinished, and
 * abortAnimation stops both axes. With flywheel on, a new fling in the same direction as a running
 * one adds the old velocity to the new one.
 */
package com.ixlefen.ikeyboard.theme.view.hlistview;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class FlingScroller {

	private final AxisScroller xScroller;
	private final AxisScroller yScroller;
	private Interpolator interpolator;
	private final boolean flywheel;
	private int mode;

	public FlingScroller(Context context) {
		this(context, null);
	}

	public FlingScroller(Context context, Interpolator interpolator) {
		this(context, interpolator, true);
	}

	public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
		this.interpolator = interpolator;
		this.flywheel = flywheel;
		this.xScroller = new AxisScroller(context);
		this.yScroller = new AxisScroller(context);
	}

	/**
	 * Multiplies the input before the curve is applied; a larger value makes the curve rise
	 * sooner.
	 */
	private static float viscousFluidScale = 8.0F;

	private static float viscousFluidNormalize = 1.0F;

	static {
		// The normalize value is still 1 while viscousFluid(1) runs here, so dividing by that
		// result makes viscousFluid(1) return exactly 1 from then on.
		viscousFluidNormalize = 1.0F / viscousFluid(1.0F);
	}

	// viscous fluid curve, normalized so that viscousFluid(1) == 1
	public static float viscousFluid(float x) {
		// Below a scaled x of 1 it uses x - (1 - e^-x); above that it approaches 1 exponentially,
		// starting from e^-1. So inputs from 0 to 1 map to outputs from 0 to 1, starting slowly
		// and settling toward 1.
		float result = 0.0f;
		x *= viscousFluidScale;
		if (x < 1.0f) {
			result = x - (1.0f - (float) Math.exp(-x));
		} else {
			float start = (float) Math.exp(-1.0f);
			result = 1.0f - (float) Math.exp(1.0f - x);
			result = start + result * (1.0f - start);
		}
		result *= viscousFluidNormalize;
		return result;
	}

	public void setFinalOffset(int finalOffset, int xMin, int xMax) {
		// Only the x axis is told about the edge; the y axis is left as it is.
		this.xScroller.notifyEdgeReached(finalOffset, xMin, xMax);
	}

	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		this.mode = MODE_SCROLL;
		this.xScroller.startScroll(startX, dx, duration);
		this.yScroller.startScroll(startY, dy, duration);
	}

	public void startFlingScroll(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
		startFlingWithOverscroll(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
	}

	public void startFlingWithOverscroll(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY,
			int overflowX, int overflowY) {
		// Velocity is added only when both axes keep their sign. For example, a running x velocity
		// of 1000 and a new fling of 800 give 1800, while a new fling of -800 stays -800. A zero
		// on one axis must meet a zero.
		if (this.flywheel && !this.isFinished()) {
			float oldXVelocity = this.xScroller.currVelocity;
			float oldYVelocity = this.yScroller.currVelocity;
			if (Math.signum(velocityX) == Math.signum(oldXVelocity) && Math.signum(velocityY) == Math.signum(oldYVelocity)) {
				velocityX = (int) (velocityX + oldXVelocity);
				velocityY = (int) (velocityY + oldYVelocity);
			}
		}

		this.mode = MODE_FLING_SCROLL;
		this.xScroller.fling(startX, velocityX, minX, maxX, overflowX);
		this.yScroller.fling(startY, velocityY, minY, maxY, overflowY);
	}

	void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	public final boolean isFinished() {
		return this.xScroller.finished && this.yScroller.finished;
	}

	public boolean isScrollingInDirection(float xvel, float yvel) {
		// Compares the sign of each requested velocity with that axis's planned travel, final
		// minus start. A finished scroller always returns false.
		int dx = this.xScroller.finalPosition - this.xScroller.startPosition;
		int dy = this.yScroller.finalPosition - this.yScroller.startPosition;
		return !this.isFinished() && Math.signum(xvel) == Math.signum(dx) && Math.signum(yvel) == Math.signum(dy);
	}

	public boolean springBack(int startX, int startY, int minX, int maxX, int minY, int maxY) {

		// Returns true if either axis started springing back. Switching to fling mode makes
		// advance use each axis's own update.
		this.mode = MODE_FLING_SCROLL;
		boolean springingX = this.xScroller.springBack(startX, minX, maxX);
		boolean springingY = this.yScroller.springBack(startY, minY, maxY);
		return springingX || springingY;
	}

	public final int getCurrX() {
		return this.xScroller.currentPosition;
	}

	public final void applyScale(float scale) {
		this.xScroller.applyScale(scale);
		this.yScroller.applyScale(scale);
	}

	public float getCurrVelocity() {
		// The magnitude of the combined velocity; for example, x 300 and y 400 give 500.
		float velocitySquared = this.xScroller.currVelocity * this.xScroller.currVelocity + this.yScroller.currVelocity * this.yScroller.currVelocity;
		return (float) Math.sqrt(velocitySquared);
	}

	public boolean advance() {
		// Returns false only when both axes were already finished before the call; the call that
		// finishes the animation still returns true.
		if (this.isFinished()) {
			return false;
		} else {
			switch (this.mode) {
			case MODE_SCROLL: {
				long time = AnimationUtils.currentAnimationTimeMillis();
				// The x scroller's start time and duration drive both axes in scroll mode.
				long elapsedTime = time - this.xScroller.startTime;
				int duration = this.xScroller.duration;
				if (elapsedTime < duration) {
					// For example, 50 ms into a 200 ms scroll gives q = 0.25 before easing.
					float q = (float) elapsedTime / duration;
					if (this.interpolator == null) {
						q = viscousFluid(q);
					} else {
						q = this.interpolator.getInterpolation(q);
					}

					this.xScroller.updateScroll(q);
					this.yScroller.updateScroll(q);
				} else {
					// At or past the duration, both axes are finished.
					this.abortAnimation();
				}
				break;
			}
			case MODE_FLING_SCROLL: {
				// Each axis that is still running updates, and it finishes when update returns
				// false and continueWhenFinished also returns false; the two axes finish
				// independently.
				if (!this.xScroller.finished && !this.xScroller.update() && !this.xScroller.continueWhenFinished()) {
					this.xScroller.finish();
				}

				if (!this.yScroller.finished && !this.yScroller.update() && !this.yScroller.continueWhenFinished()) {
					this.yScroller.finish();
				}
			}
			}

			return true;
		}
	}

	public void abortAnimation() {
		this.xScroller.finish();
		this.yScroller.finish();
	}

	private static final int MODE_SCROLL = 0;
	private static final int MODE_FLING_SCROLL = 1;

}
