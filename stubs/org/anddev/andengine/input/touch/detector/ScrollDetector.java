// Stand-in for AndEngine (GLES1): turns a drag into scroll steps, each the distance since the previous event. Draws nothing.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class ScrollDetector {
	public interface IScrollDetectorListener {
		void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY);
	}

	private final IScrollDetectorListener mScrollDetectorListener;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		mScrollDetectorListener = pScrollDetectorListener;
	}

	// A DOWN only records the point; each MOVE and the UP report the distance from the last
	// point.
	public void onTouchEvent(final TouchEvent pTouchEvent) {
		// There is no minimum drag distance here. AndEngine's detector reports nothing until the
		// drag passes its trigger distance.
		if (!pTouchEvent.isActionDown()) {
			mScrollDetectorListener.onScroll(this, pTouchEvent, pTouchEvent.getX() - mLastX, pTouchEvent.getY() - mLastY);
		}
		mLastX = pTouchEvent.getX();
		mLastY = pTouchEvent.getY();
	}
}
