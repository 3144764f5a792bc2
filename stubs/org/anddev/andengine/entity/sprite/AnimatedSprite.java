// Stand-in for AndEngine (GLES1): only named as a list's type argument by the game, so it is empty. Draws nothing.
package org.anddev.andengine.entity.sprite;

public class AnimatedSprite {
}
