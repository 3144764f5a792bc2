// Stand-in for AndEngine (GLES1): a line from (x1, y1) to (x2, y2), held as a shape at (x1, y1) sized x2 - x1 by y2 - y1. Draws nothing.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Line extends Shape {
	public Line(final float pX1, final float pY1, final float pX2, final float pY2) {
		super(pX1, pY1, pX2 - pX1, pY2 - pY1);
	}

	// Nothing draws the line, so its stroke width is not kept.
	public void setLineWidth(final float pLineWidth) {
	}
}
