/*
 * A MainScene that shows a plain black background with nothing drawn on it.
 */
package comm.apps.pic4kids;

import org.anddev.andengine.entity.scene.background.ColorBackground;

/**
 * The black screen that is up while an interstitial ad shows.
 */
public class AD_scene extends MainScene
{
	AD_scene()
	{
		setBackground(new ColorBackground(0, 0, 0));
	}
}
