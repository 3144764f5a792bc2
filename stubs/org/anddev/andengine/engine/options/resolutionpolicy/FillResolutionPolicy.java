// Stand-in for AndEngine (GLES1): the game view fills the screen, which the activity's plain view always does. Draws nothing.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
