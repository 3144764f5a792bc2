// Stand-in for AndEngine (GLES1): a scroll detector over the whole scene surface; it measures like the plain one. Draws nothing.
package org.anddev.andengine.input.touch.detector;

public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		// AndEngine's version measures the raw MotionEvent's surface coordinates instead.
		super(pScrollDetectorListener);
	}
}
