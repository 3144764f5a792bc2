// Stand-in for AndEngine (GLES1): the root of a screen: background, touch areas, a touch listener, touch binding and a child scene. Draws nothing.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	private ColorBackground mBackground;
	private boolean mBackgroundEnabled = true;

	private final ArrayList<Shape> mTouchAreas = new ArrayList<Shape>();
	private IOnSceneTouchListener mOnSceneTouchListener;

	// Pointer id -> the area, or the listener, that consumed that pointer's DOWN.
	private boolean mTouchAreaBindingEnabled;
	private boolean mOnSceneTouchListenerBindingEnabled;
	private final HashMap<Integer, Shape> mTouchAreaBindings = new HashMap<Integer, Shape>();
	private final HashSet<Integer> mOnSceneTouchListenerBindings = new HashSet<Integer>();

	private Scene mParentScene;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	// Background

	public void setBackground(final ColorBackground pBackground) {
		mBackground = pBackground;
	}

	// A disabled background is neither drawn nor updated.
	public void setBackgroundEnabled(final boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	// Touch areas, asked in the order they were registered

	public void registerTouchArea(final Shape pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final Shape pTouchArea) {
		mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setTouchAreaBindingEnabled(final boolean pEnabled) {
		mTouchAreaBindingEnabled = pEnabled;
	}

	public void setOnSceneTouchListenerBindingEnabled(final boolean pEnabled) {
		mOnSceneTouchListenerBindingEnabled = pEnabled;
	}

	// Child scene

	public void setChildScene(final Scene pChildScene) {
		setChildScene(pChildScene, false, false, false);
	}

	// Nothing is drawn, so the modal-draw flag changes nothing. Modal update holds this scene
	// still while the child is shown; modal touch sends every touch to the child only.
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		clearChildScene();
		pChildScene.mParentScene = this;
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		if (mChildScene != null) {
			mChildScene.mParentScene = null;
			mChildScene = null;
		}
	}

	public boolean hasChildScene() {
		return mChildScene != null;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	// Closes this scene where it is shown as a child.
	public void back() {
		if (mParentScene != null) {
			mParentScene.clearChildScene();
		}
	}

	// Update: the background, this scene's handlers and children, then the child scene. A child
	// shown with modal update is the only thing updated.
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mChildScene != null && mChildSceneModalUpdate) {
			mChildScene.onUpdate(pSecondsElapsed);
			return;
		}
		if (mBackground != null && mBackgroundEnabled) {
			mBackground.onUpdate(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	// Touch, in scene coordinates. A child shown with modal touch takes it alone. Otherwise a
	// pointer bound by its DOWN goes straight to its area or the listener until its UP; an
	// unbound touch goes to the areas holding the point, in registration order, until one
	// consumes it, and then to the listener.
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		// A child shown without modal touch gets no touches here, unlike AndEngine, which offers
		// each touch to any child scene first and lets this scene handle it only when the child
		// does not.
		if (mChildScene != null && mChildSceneModalTouch) {
			return mChildScene.onSceneTouchEvent(pSceneTouchEvent);
		}

		final Integer pointerID = pSceneTouchEvent.getPointerID();
		if (!pSceneTouchEvent.isActionDown()) {
			final Shape boundTouchArea = mTouchAreaBindings.get(pointerID);
			if (boundTouchArea != null) {
				if (pSceneTouchEvent.isActionUp()) {
					mTouchAreaBindings.remove(pointerID);
				}
				final float[] local = boundTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				return boundTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
			}
			if (mOnSceneTouchListenerBindings.contains(pointerID)) {
				if (pSceneTouchEvent.isActionUp()) {
					mOnSceneTouchListenerBindings.remove(pointerID);
				}
				return mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
			}
		}

		// A copy, so areas (un)registered by a handler do not upset this loop.
		for (final Shape touchArea : new ArrayList<Shape>(mTouchAreas)) {
			final float[] local = touchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			final boolean holdsPoint = local[0] >= 0 && local[0] <= touchArea.getWidth() && local[1] >= 0 && local[1] <= touchArea.getHeight();
			if (holdsPoint && touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
				if (mTouchAreaBindingEnabled && pSceneTouchEvent.isActionDown()) {
					mTouchAreaBindings.put(pointerID, touchArea);
				}
				return true;
			}
		}

		if (mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
			if (mOnSceneTouchListenerBindingEnabled && pSceneTouchEvent.isActionDown()) {
				mOnSceneTouchListenerBindings.add(pointerID);
			}
			return true;
		}
		return false;
	}
}
