package com.ixlefen.ikeyboard.theme.view.hlistview;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

/**
 * One axis of FlingScroller. A fling slows at a constant rate, friction times gravity in pixels;
 * a spring back starts just fast enough to come to rest on its bound.
 */
class AxisScroller {
	int startPosition;
	int finalPosition;
	int currentPosition;
	float currVelocity;
	long startTime;
	int duration;
	boolean finished = true;

	private final float frictionDeceleration;
	private float deceleration;
	private float startVelocity;
	private int min;
	private int max;

	AxisScroller(Context context) {
		float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
		frictionDeceleration = SensorManager.GRAVITY_EARTH * 39.37f * ppi * ViewConfiguration.getScrollFriction();
	}

	void startScroll(int start, int distance, int duration) {
		finished = false;
		startPosition = currentPosition = start;
		finalPosition = start + distance;
		currVelocity = 0;
		startTime = AnimationUtils.currentAnimationTimeMillis();
		this.duration = duration;
	}

	void updateScroll(float q) {
		currentPosition = startPosition + Math.round(q * (finalPosition - startPosition));
	}

	void fling(int start, int velocity, int min, int max, int overflow) {
		if (springBack(start, min, max)) {
			return;
		}
		// Stops where the velocity runs out, or at the bound plus overflow if that comes first.
		int distance = Math.round((float) velocity * velocity / (2 * frictionDeceleration));
		int end = velocity > 0 ? (int) Math.min((long) start + distance, (long) max + overflow)
				: (int) Math.max((long) start - distance, (long) min - overflow);
		decelerate(start, velocity, end);
	}

	boolean springBack(int start, int min, int max) {
		this.min = min;
		this.max = max;
		if (start >= min && start <= max) {
			return false;
		}
		moveTo(start, start < min ? min : max);
		return true;
	}

	boolean continueWhenFinished() {
		return springBack(finalPosition, min, max);
	}

	void notifyEdgeReached(int finalOffset, int min, int max) {
		// The motion goes on from where it is and now ends at finalOffset, held within [min, max].
		moveTo(currentPosition, Math.max(min, Math.min(max, finalOffset)));
	}

	void applyScale(float scale) {
		// The content is scaled by this factor, so the motion's positions and speeds scale with it.
		startPosition = Math.round(startPosition * scale);
		finalPosition = Math.round(finalPosition * scale);
		currentPosition = Math.round(currentPosition * scale);
		startVelocity *= scale;
		currVelocity *= scale;
		deceleration *= scale;
	}

	boolean update() {
		long elapsedTime = AnimationUtils.currentAnimationTimeMillis() - startTime;
		if (elapsedTime >= duration) {
			return false;
		}
		float t = elapsedTime / 1000.0f;
		float sign = Math.signum(startVelocity);
		float speed = Math.abs(startVelocity);
		currVelocity = sign * (speed - deceleration * t);
		currentPosition = startPosition + Math.round(sign * (speed - deceleration * t / 2) * t);
		return true;
	}

	void finish() {
		currentPosition = finalPosition;
		currVelocity = 0;
		finished = true;
	}

	private void moveTo(int start, int end) {
		decelerate(start, Math.signum(end - start) * (float) Math.sqrt(2 * frictionDeceleration * Math.abs(end - start)), end);
	}

	private void decelerate(int start, float velocity, int end) {
		finished = false;
		startPosition = currentPosition = start;
		finalPosition = end;
		startVelocity = currVelocity = velocity;
		deceleration = frictionDeceleration;
		startTime = AnimationUtils.currentAnimationTimeMillis();
		// The time it takes to cover the distance to end while slowing down.
		float speed = Math.abs(velocity);
		float rest = speed * speed - 2 * frictionDeceleration * Math.abs(end - start);
		duration = Math.round(1000 * (speed - (float) Math.sqrt(Math.max(0, rest))) / frictionDeceleration);
	}
}
