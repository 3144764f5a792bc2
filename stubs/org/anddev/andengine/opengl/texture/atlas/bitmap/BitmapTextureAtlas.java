// Stand-in for AndEngine (GLES1): a texture that regions are cut from; its size and options only mattered on the GPU. Draws nothing.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	/**
	 * AndEngine throws IllegalArgumentException unless both sizes are powers of two; this accepts
	 * any size.
	 */
	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
