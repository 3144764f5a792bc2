// Stand-in for AndEngine (GLES1): hands out Vector2s and takes them back for reuse. Draws nothing.
package org.anddev.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayDeque;

public class Vector2Pool {
	private static final ArrayDeque<Vector2> sFree = new ArrayDeque<Vector2>();

	public static Vector2 obtain(final float pX, final float pY) {
		final Vector2 vector = sFree.isEmpty() ? new Vector2() : sFree.pop();
		return vector.set(pX, pY);
	}

	public static void recycle(final Vector2 pVector2) {
		sFree.push(pVector2);
	}
}
