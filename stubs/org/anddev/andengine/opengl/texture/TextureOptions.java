// Stand-in for AndEngine (GLES1): the filtering a texture asks for; only the one preset the game uses. Draws nothing.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
