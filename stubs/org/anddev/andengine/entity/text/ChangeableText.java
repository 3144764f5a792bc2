// Stand-in for AndEngine (GLES1): a text whose string can be changed; its width follows the new string. Draws nothing.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
	// The maximum length only sized a vertex buffer; nothing draws here, so the text is kept whole.
	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pMaxLength) {
		super(pX, pY, pFont, pText);
	}

	public void setText(final String pText) {
		mText = pText;
		mWidth = mFont.getTextWidth(pText);
	}
}
