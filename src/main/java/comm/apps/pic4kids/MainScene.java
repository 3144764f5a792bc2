/*
 * A Scene with one empty key hook, which screens override to react to the menu and back keys.
 */
package comm.apps.pic4kids;

import android.view.KeyEvent;

import org.anddev.andengine.entity.scene.Scene;

/**
 * Base of every screen. Pics4kidsActivity.onKeyDown hands the menu and back keys to the current
 * screen through KeyPressed; a screen that does not override it ignores them.
 */
public class MainScene extends Scene
{
	public void KeyPressed(int keyCode, KeyEvent event)
	{
	}
}
