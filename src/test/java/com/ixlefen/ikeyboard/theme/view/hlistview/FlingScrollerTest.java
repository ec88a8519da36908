/*
 * Tests FlingScroller against Robolectric's controllable SystemClock. Each test starts a scroll,
 * fling or spring-back, moves the clock, and reads the state through advance, getCurrX and
 * getCurrVelocity. runToEnd steps 16 ms frames until advance reports the motion is over, keeping
 * the largest x in furthestX so an overscroll peak past the bound can be checked.
 */
package com.ixlefen.ikeyboard.theme.view.hlistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FlingScrollerTest {
	private final FlingScroller scroller = new FlingScroller(RuntimeEnvironment.getApplication());
	/**
	 * JUnit creates a new instance for each test, so this starts at 0 in every test.
	 */
	private int furthestX;

	/** Advances the clock a frame at a time until the motion ends, and returns its end. */
	private int runToEnd() {
		do {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			// The position is read before advance is called, so the maximum covers the frames
			// computed so far.
			furthestX = Math.max(furthestX, scroller.getCurrX());
		} while (scroller.advance());
		return scroller.getCurrX();
	}

	@Test
	public void scrollEndsAtItsDistanceAndScaleScalesIt() {
		scroller.startScroll(0, 0, 100, 0, 250);
		ShadowSystemClock.advanceBy(Duration.ofMillis(100));
		scroller.advance();
		// After 100 ms of a 250 ms scroll, x is part of the way to 100.
		assertTrue(scroller.getCurrX() > 0 && scroller.getCurrX() < 100);
		assertEquals(100, runToEnd());
		assertTrue(scroller.isFinished());

		scroller.startScroll(0, 0, 100, 0, 250);
		// Scaling by 2 after the start doubles the distance, so the end becomes 200.
		scroller.applyScale(2);
		assertEquals(200, runToEnd());
	}

	@Test
	public void flingSlowsAndStopsAtTheEdgeOrSpringsBackFromTheOverscroll() {
		// Velocity 2000 from 0, with x limited to 0 through 500, so the fling stops at the 500
		// bound.
		scroller.startFlingScroll(0, 0, 2000, 0, 0, 500, 0, 0);
		ShadowSystemClock.advanceBy(Duration.ofMillis(100));
		scroller.advance();
		assertTrue(scroller.getCurrX() > 0 && scroller.getCurrVelocity() < 2000);
		assertEquals(500, runToEnd());

		// An overscroll of 100 lets x reach 600 before it springs back to 500.
		scroller.startFlingWithOverscroll(0, 0, 2000, 0, 0, 500, 0, 0, 100, 0);
		assertEquals(500, runToEnd());
		assertEquals(600, furthestX);
	}

	@Test
	public void springBackReturnsToTheRangeAndFinalOffsetMovesTheEnd() {
		assertTrue(scroller.springBack(700, 0, 0, 500, 0, 0));
		assertEquals(500, runToEnd());
		// 700 is outside 0 to 500, so a spring-back starts; 200 is inside, so none does.
		assertFalse(scroller.springBack(200, 0, 0, 500, 0, 0));

		scroller.startFlingScroll(0, 0, 2000, 0, 0, 5000, 0, 0);
		// The end moves to 300, which is inside the 0 to 5000 range.
		scroller.setFinalOffset(300, 0, 5000);
		assertEquals(300, runToEnd());
	}

	@Test
	public void flywheelAddsASecondFlingInTheSameDirection() {
		scroller.startFlingScroll(0, 0, 1000, 0, 0, 100000, 0, 0);
		// A second fling in the same direction, started before any time passes, adds 1000 to 1500
		// for a velocity of 2500.
		scroller.startFlingScroll(0, 0, 1500, 0, 0, 100000, 0, 0);
		assertEquals(2500, scroller.getCurrVelocity(), 0.5f);
	}
}
