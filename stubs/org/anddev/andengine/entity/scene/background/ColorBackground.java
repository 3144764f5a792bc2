// Stand-in for AndEngine (GLES1): a scene background; nothing is drawn, so its colour is not kept.
package org.anddev.andengine.entity.scene.background;

public class ColorBackground {
	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
	}

	// Called by the scene each step; a plain colour has nothing to advance.
	public void onUpdate(final float pSecondsElapsed) {
	}
}
