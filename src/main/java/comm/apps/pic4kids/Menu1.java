/*
 * Builds a centred panel with two coloured items, each carrying overlapping labels for every
 * language and menu state. A press followed by a release on the same item becomes a call to the
 * listener level. _is_down remembers the pressed item so that only that item's release counts, and
 * the scene listener clears it when a release lands elsewhere. menu_state and listener are static,
 * so every Menu1 shares them.
 */
package comm.apps.pic4kids;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The pause menu of a level, shown over it as a child scene by Levele_class.onPause. Item 1
 * continues; item 2 leaves to the main menu while menu_state is 0, or goes back to the game's
 * mode buttons while it is 1. The level set by SetListener gets the item's number.
 */
public class Menu1 extends MainScene implements Scene.IOnSceneTouchListener
{
	/**
	 * Static, so it holds across every Menu1 and every level until set_menu_0_1 changes it.
	 */
	public static int menu_state = 0;
	static Levele_class listener;

	// Five labels per item, one per language; MainMenu_scene.set_menu_textes shows one pair.
	Text[] txt1 = new Text[5];
	Text[] txt2 = new Text[5];
	Text[] menu2_txt1 = new Text[5];
	Text[] menu2_txt2 = new Text[5];

	Rectangle item1, item2;

	/** 1 or 2 while that item is held down, -1 otherwise. An item acts on the up of its own down. */
	int _is_down = -1;

	Menu1(Camera camera)
	{
		Sprite menuback = new Sprite((camera.getWidth() - GfxAssets.mSubMenubackTR.getWidth()) / 2, (camera.getHeight() - GfxAssets.mSubMenubackTR.getHeight()) / 2, GfxAssets.mSubMenubackTR);
		attachChild(menuback);

		// Two items, 40 px in from the panel's sides, one above the other.
		item1 = new Rectangle(40, 30, menuback.getWidth() - 80, 110)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				return item_touched(pSceneTouchEvent, 1, item1);
			}
		};
		// Item 2 starts 20 below item 1's end at 140. With a panel 600 wide, both items are 520
		// wide; the coordinates are relative to the panel.
		item2 = new Rectangle(40, 160, menuback.getWidth() - 80, 110)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				return item_touched(pSceneTouchEvent, 2, item2);
			}
		};
		item1.setColor(0.26f, 0.63f, 0.28f);
		item2.setColor(0.98f, 0.55f, 0f);

		// All twenty labels are attached at once and overlap; set_menu_textes decides which of
		// them show.
		for (int i = 0; i < 5; i++)
		{
			txt1[i] = item_text(item1, MyStrings.continue_str[i]);
			txt2[i] = item_text(item2, MyStrings.main_menu_str[i]);
			menu2_txt1[i] = item_text(item1, MyStrings.continue_str[i]);
			menu2_txt2[i] = item_text(item2, MyStrings.modes_str[i]);
		}

		menuback.attachChild(item1);
		menuback.attachChild(item2);
		registerTouchArea(item1);
		registerTouchArea(item2);

		setTouchAreaBindingEnabled(true);
		setOnSceneTouchListener(this);
	}

	/** A label centred on its item. */
	private Text item_text(Rectangle item, String label)
	{
		Text text = new Text(0, 0, GfxAssets.mStrokeFont, label);
		// Centres the text by its measured size, so a label of any length stays centred, and one
		// wider than its item overhangs both sides equally.
		text.setPosition((item.getWidth() - text.getWidth()) / 2, (item.getHeight() - text.getHeight()) / 2);
		item.attachChild(text);
		return text;
	}

	private boolean item_touched(TouchEvent pSceneTouchEvent, int item_id, Rectangle item)
	{
		if (pSceneTouchEvent.isActionDown())
		{
			// The item shrinks to 90% as its pressed look, and returning true marks the down as
			// handled.
			_is_down = item_id;
			item.setScale(0.9f);
			return true;
		}
		else if (pSceneTouchEvent.isActionUp() && _is_down == item_id)
		{
			// Reached only when the up lands on the item that took the down. A down on item 1 and
			// an up on item 2 leave _is_down at 1, so item 2 returns false.
			_is_down = -1;
			item.setScale(1.0f);
			MusicSoundFuncs.PlayMainSound(1);
			// Sound 1 plays first, then the listener receives 1 or 2; the listener is whichever
			// level SetListener set last.
			listener.onMenuItemClicked(item_id);
			return true;
		}
		return false;
	}

	public static void SetListener(Levele_class level)
	{
		listener = level;
	}

	/** Sets menu_state and shows the matching pair of labels in the current language. */
	public void set_menu_0_1(int state)
	{
		// Static, so the choice also holds for later pauses.
		menu_state = state;
		Pics4kidsActivity.myMainMenu_scene.set_menu_textes();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		// An up that no item took releases the pressed look.
		if (pSceneTouchEvent.isActionUp())
		{
			_is_down = -1;
			item1.setScale(1.0f);
			item2.setScale(1.0f);
		}
		return false;
	}
}
