// Stand-in for AndEngine (GLES1): a short sound clip; it keeps its state but plays nothing. Draws nothing.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.audio.BaseAudio;

public class Sound extends BaseAudio {
	Sound(final Context pContext, final String pAssetPath) throws IOException {
		super(pContext, pAssetPath);
	}
}
