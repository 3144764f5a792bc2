// Stand-in for AndEngine (GLES1): something told of each engine step and the seconds it covered. Draws nothing.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
