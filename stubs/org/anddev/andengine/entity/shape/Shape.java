// Stand-in for AndEngine (GLES1): an entity with a width and height that can be a scene's touch area. Draws nothing.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity {
	protected float mWidth;
	protected float mHeight;

	// The position is the top-left corner of the unscaled box; scale and rotation go about the
	// box's centre until setScaleCenter or setRotationCenter move them.
	protected Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		setScaleCenter(pWidth / 2, pHeight / 2);
		setRotationCenter(pWidth / 2, pHeight / 2);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getWidthScaled() {
		return mWidth * mScaleX;
	}

	public float getHeightScaled() {
		return mHeight * mScaleY;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	// Called by the scene for a touch that this shape's box holds, with the point in the
	// shape's local coordinates. Returning true consumes the touch.
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
