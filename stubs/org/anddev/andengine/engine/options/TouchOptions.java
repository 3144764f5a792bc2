// Stand-in for AndEngine (GLES1): whether touches wait for the next engine step or are handled at once. Draws nothing.
package org.anddev.andengine.engine.options;

public class TouchOptions {
	private boolean mRunOnUpdateThread;

	public void setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		mRunOnUpdateThread = pRunOnUpdateThread;
	}

	public boolean isRunOnUpdateThread() {
		return mRunOnUpdateThread;
	}
}
