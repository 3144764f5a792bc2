// Stand-in for AndEngine (GLES1): the state that sounds and music share; no audio is played. Draws nothing.
package org.anddev.andengine.audio;

import android.content.Context;

import java.io.IOException;

public abstract class BaseAudio {
	private enum State { STOPPED, PLAYING, PAUSED, RELEASED }

	private State mState = State.STOPPED;
	private boolean mLooping;
	private int mLoopCount;
	private float mVolume = 1;

	// Opens and closes the asset, so a missing file throws IOException as it would on a device.
	protected BaseAudio(final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
	}

	public boolean isPlaying() {
		return mState == State.PLAYING;
	}

	public void play() {
		// No clip ever finishes here, so isPlaying stays true until pause, stop or release.
		mState = State.PLAYING;
	}

	public void pause() {
		mState = State.PAUSED;
	}

	public void stop() {
		mState = State.STOPPED;
	}

	public void release() {
		mState = State.RELEASED;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public void setLoopCount(final int pLoopCount) {
		mLoopCount = pLoopCount;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}
}
