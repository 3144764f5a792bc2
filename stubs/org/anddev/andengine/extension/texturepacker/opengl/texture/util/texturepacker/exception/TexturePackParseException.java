// Stand-in for AndEngine (GLES1): a texture pack file that is missing or cannot be read. Draws nothing.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception;

public class TexturePackParseException extends Exception {
	public TexturePackParseException(final Throwable pCause) {
		super(pCause);
	}
}
