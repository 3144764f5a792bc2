// Stand-in for AndEngine (GLES1): a node of the scene tree with its transform, colour, children and update handlers. Draws nothing.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class Entity {
	private float mX;
	private float mY;
	private final float mInitialX;
	private final float mInitialY;

	protected float mScaleX = 1;
	protected float mScaleY = 1;
	private float mScaleCenterX;
	private float mScaleCenterY;

	private float mRotation;
	private float mRotationCenterX;
	private float mRotationCenterY;

	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;

	private boolean mVisible = true;
	private boolean mIgnoreUpdate;

	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
		this(0, 0);
	}

	protected Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
		mInitialX = pX;
		mInitialY = pY;
	}

	// Position

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	// Scale, about the scale centre

	public float getScaleX() {
		return mScaleX;
	}

	public void setScale(final float pScale) {
		setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleX(final float pScaleX) {
		mScaleX = pScaleX;
	}

	public void setScaleY(final float pScaleY) {
		mScaleY = pScaleY;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public void setScaleCenterX(final float pScaleCenterX) {
		mScaleCenterX = pScaleCenterX;
	}

	// Rotation in degrees, clockwise on screen, about the rotation centre

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	// Colour and alpha, each 0..1

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	public float getRed() {
		return mRed;
	}

	public float getGreen() {
		return mGreen;
	}

	public float getBlue() {
		return mBlue;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	// Visibility only matters for drawing: it stops neither updates nor touches.

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	// Children

	public void attachChild(final Entity pEntity) {
		// An entity that already has a parent is attached anyway and stays in its old parent's
		// list too; AndEngine refuses it with an IllegalStateException.
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void detachSelf() {
		if (mParent != null) {
			mParent.mChildren.remove(this);
			mParent = null;
		}
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChild(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public Entity getFirstChild() {
		return mChildren.get(0);
	}

	// Update handlers

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	// There are no entity modifiers in this stand-in, so there is nothing to clear.
	public void clearEntityModifiers() {
	}

	// Back to the state it was built in: first position, unscaled, unrotated, white, opaque,
	// visible and updating. Its update handlers and children are reset too.
	public void reset() {
		mX = mInitialX;
		mY = mInitialY;
		mScaleX = 1;
		mScaleY = 1;
		mRotation = 0;
		setColor(1, 1, 1, 1);
		mVisible = true;
		mIgnoreUpdate = false;
		for (final IUpdateHandler updateHandler : mUpdateHandlers) {
			updateHandler.reset();
		}
		for (final Entity child : mChildren) {
			child.reset();
		}
	}

	// One engine step: this entity's update handlers, then its children. Handlers run from a
	// snapshot; one unregistered during the pass is skipped and one registered during it starts
	// with the next step.
	public void onUpdate(final float pSecondsElapsed) {
		if (mIgnoreUpdate) {
			return;
		}
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	// A scene point in this entity's own untransformed coordinates. Going from local to parent,
	// a point is scaled about the scale centre, rotated about the rotation centre and moved by
	// the position; this undoes that for every ancestor from the root down.
	public float[] convertSceneToLocalCoordinates(final float pSceneX, final float pSceneY) {
		// Each call returns a new array; AndEngine returns one shared array that its next call
		// overwrites, so callers there must copy the numbers out before converting again.
		final float[] point = (mParent == null) ? new float[] {pSceneX, pSceneY} : mParent.convertSceneToLocalCoordinates(pSceneX, pSceneY);

		final float x = point[0] - mX - mRotationCenterX;
		final float y = point[1] - mY - mRotationCenterY;
		final double angle = Math.toRadians(-mRotation);
		final float cos = (float) Math.cos(angle);
		final float sin = (float) Math.sin(angle);
		final float unrotatedX = mRotationCenterX + x * cos - y * sin;
		final float unrotatedY = mRotationCenterY + x * sin + y * cos;

		point[0] = mScaleCenterX + (unrotatedX - mScaleCenterX) / mScaleX;
		point[1] = mScaleCenterY + (unrotatedY - mScaleCenterY) / mScaleY;
		return point;
	}
}
