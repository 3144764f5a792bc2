// Stand-in for AndEngine (GLES1): a typeface at a size, used to measure texts with android.graphics.Paint. Draws nothing.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {
	private final Paint mPaint = new Paint();

	// The texture and the colour only mattered for drawing glyphs, which nothing does here.
	protected Font(final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
	}

	public float getTextWidth(final String pText) {
		return mPaint.measureText(pText);
	}

	// The line height from the font metrics; the game's texts are one line each.
	public float getLineHeight() {
		final Paint.FontMetrics metrics = mPaint.getFontMetrics();
		// AndEngine rounds this up to whole pixels; here it stays fractional.
		return metrics.descent - metrics.ascent;
	}
}
