// Stand-in for AndEngine (GLES1): random whole numbers. Draws nothing.
package org.anddev.andengine.util;

import java.util.Random;

/**
 * A shared Random yields pMax - pMin + 1 outcomes, so 1 and 6 give six.
 */
public class MathUtils {
	private static final Random sRandom = new Random();

	// Both ends included.
	public static int random(final int pMin, final int pMax) {
		return pMin + sRandom.nextInt(pMax - pMin + 1);
	}
}
