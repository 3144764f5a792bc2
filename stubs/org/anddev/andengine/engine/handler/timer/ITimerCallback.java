// Stand-in for AndEngine (GLES1): what a timer handler calls when its time has passed. Draws nothing.
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
