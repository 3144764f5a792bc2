// Stand-in for AndEngine (GLES1): an activity that builds the engine, loads the game once, runs the engine while resumed and feeds it the touches on its view. Draws nothing.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Calls onLoadEngine in onCreate; the first resume then loads resources and the first scene before
 * the engine starts, and pause stops it. Touches are scaled from view pixels to camera units: x
 * 540 on a 1080-pixel-wide view with an 800-wide camera gives 400.
 */
public abstract class BaseGameActivity extends Activity {
	private Engine mEngine;
	private boolean mGameLoaded;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onLoadEngine();
		setContentView(new TouchView(this));
	}

	// The first resume loads the game and shows its first scene; every resume runs the engine.
	@Override
	protected void onResume() {
		super.onResume();
		if (!mGameLoaded) {
			mGameLoaded = true;
			onLoadResources();
			mEngine.setScene(onLoadScene());
			onLoadComplete();
		}
		mEngine.start();
		onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
		onPauseGame();
	}

	public void onResumeGame() {
	}

	public void onPauseGame() {
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}

	// Turns the view's motion events into engine touches in camera coordinates. A cancel ends
	// the pointer like an up.
	private class TouchView extends View {
		TouchView(final Context pContext) {
			super(pContext);
		}

		@Override
		public boolean onTouchEvent(final MotionEvent pMotionEvent) {
			switch (pMotionEvent.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					sendTouch(TouchEvent.ACTION_DOWN, pMotionEvent, pMotionEvent.getActionIndex());
					return true;
				case MotionEvent.ACTION_MOVE:
					for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
						sendTouch(TouchEvent.ACTION_MOVE, pMotionEvent, i);
					}
					return true;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_CANCEL:
					sendTouch(TouchEvent.ACTION_UP, pMotionEvent, pMotionEvent.getActionIndex());
					return true;
				default:
					return false;
			}
		}

		// Before the view has a size the display's is used.
		private void sendTouch(final int pAction, final MotionEvent pMotionEvent, final int pPointerIndex) {
			final Camera camera = mEngine.getCamera();
			final DisplayMetrics display = getResources().getDisplayMetrics();
			final float viewWidth = (getWidth() > 0) ? getWidth() : display.widthPixels;
			final float viewHeight = (getHeight() > 0) ? getHeight() : display.heightPixels;
			final float x = pMotionEvent.getX(pPointerIndex) * camera.getWidth() / viewWidth;
			final float y = pMotionEvent.getY(pPointerIndex) * camera.getHeight() / viewHeight;
			mEngine.onTouchEvent(new TouchEvent(pAction, x, y, pMotionEvent.getPointerId(pPointerIndex)));
		}
	}
}
