// Stand-in for AndEngine (GLES1): the engine's holder for sounds; with no audio device it has nothing to manage. Draws nothing.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
