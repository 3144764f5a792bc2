// Stand-in for AndEngine (GLES1): steps the shown scene on the main looper about every 16 ms and feeds it touches. Draws nothing.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private static final long STEP_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final ArrayList<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();

	private Scene mScene;
	private boolean mRunning;
	private long mLastStepMillis;

	// Posts itself again before stepping, so a stop during the step removes the next one.
	private final Runnable mStep = new Runnable() {
		@Override
		public void run() {
			mHandler.postDelayed(this, STEP_MILLIS);
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastStepMillis) / 1000f;
			mLastStepMillis = now;
			onUpdate(secondsElapsed);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastStepMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(mStep, STEP_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mStep);
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	// A touch in camera coordinates. With the touch options set to run on the update thread it
	// waits for the next step, otherwise it goes to the scene at once.
	public void onTouchEvent(final TouchEvent pTouchEvent) {
		if (mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			mTouchEvents.add(pTouchEvent);
		} else {
			handleTouchEvent(pTouchEvent);
		}
	}

	private void handleTouchEvent(final TouchEvent pTouchEvent) {
		if (mScene != null) {
			mScene.onSceneTouchEvent(pTouchEvent);
		}
	}

	// One step: the queued runnables, the queued touches, then the scene. Whatever is queued
	// during the step waits for the next one.
	private void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}

		final ArrayList<TouchEvent> touchEvents = new ArrayList<TouchEvent>(mTouchEvents);
		mTouchEvents.clear();
		for (final TouchEvent touchEvent : touchEvents) {
			handleTouchEvent(touchEvent);
		}

		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}
}
