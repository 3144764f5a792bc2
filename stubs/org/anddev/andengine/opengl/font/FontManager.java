// Stand-in for AndEngine (GLES1): keeps the set of loaded fonts. Draws nothing.
package org.anddev.andengine.opengl.font;

import java.util.HashSet;

public class FontManager {
	private final HashSet<Font> mFonts = new HashSet<Font>();

	public void loadFont(final Font pFont) {
		mFonts.add(pFont);
	}
}
