// Stand-in for AndEngine (GLES1): a scene background of one colour. Draws nothing.
package org.anddev.andengine.entity.scene.background;

public class ColorBackground {
	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	// Called by the scene each step; a plain colour has nothing to advance.
	public void onUpdate(final float pSecondsElapsed) {
	}
}
