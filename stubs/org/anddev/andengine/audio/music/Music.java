// Stand-in for AndEngine (GLES1): a music track; it keeps its state but plays nothing. Draws nothing.
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

import org.anddev.andengine.audio.BaseAudio;

public class Music extends BaseAudio {
	Music(final Context pContext, final String pAssetPath) throws IOException {
		super(pContext, pAssetPath);
	}
}
