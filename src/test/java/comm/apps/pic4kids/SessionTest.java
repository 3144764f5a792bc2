/*
 * Checks the pause menu, the ad shown on every third exit from a game, and music during app
 * pauses. itemCentre turns a pause-menu item's position, which is relative to the menu's first
 * child, into screen coordinates for tapItem.
 */
package comm.apps.pic4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.util.List;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionTest
{
	/** The middle of a pause menu item, on the screen. */
	static float[] itemCentre(Rectangle item)
	{
		Menu1 menu = Pics4kidsActivity.mMenuScene;
		// Item positions are relative to the menu's first child, so that child's position is
		// added.
		return new float[] {menu.getChild(0).getX() + item.getX() + item.getWidth() / 2, menu.getChild(0).getY() + item.getY() + item.getHeight() / 2};
	}

	static void tapItem(Player player, Rectangle item)
	{
		float[] centre = itemCentre(item);
		player.touch(centre[0], centre[1]);
	}

	@Test
	public void pauseMenuContinuesOrLeaves()
	{
		Player player = new Player();
		Game1_scene game = (Game1_scene) player.openGame(Pics4kidsActivity.myMainMenu_scene.but1_spr);
		Menu1 menu = Pics4kidsActivity.mMenuScene;

		player.back();
		assertSame(menu, game.getChildScene());
		List<String> labels = Player.visibleTexts(menu);
		assertTrue(labels.contains(MyStrings.continue_str[Pics4kidsActivity.ENGLISH_LANGUAGE]));
		assertTrue(labels.contains(MyStrings.main_menu_str[Pics4kidsActivity.ENGLISH_LANGUAGE]));
		tapItem(player, menu.item1);
		// Continue removes the pause menu as a child scene and the game goes on.
		assertNull(game.getChildScene());

		// During a quiz, item 2 goes back to the game's mode buttons.
		player.tap(game.QuestButs2);
		player.pass(1);
		player.back();
		assertTrue(Player.visibleTexts(menu).contains(MyStrings.modes_str[Pics4kidsActivity.ENGLISH_LANGUAGE]));
		int repeats = game.repeat_q1_cnt;
		player.pass(5);
		// Five seconds behind the pause menu do not change repeat_q1_cnt, so the question is not
		// asked again while paused.
		assertEquals(repeats, game.repeat_q1_cnt);
		tapItem(player, menu.item2);
		player.pass(1);
		assertTrue(game.QuestButs1.isVisible());
		// Item 2 in a quiz leads back to quest state 1, the mode buttons.
		assertEquals(1, game.quest_state);

		// At the mode buttons, item 2 leaves to the main menu.
		player.back();
		tapItem(player, menu.item2);
		assertSame(Pics4kidsActivity.myMainMenu_scene, Pics4kidsActivity.mEngine.getScene());
	}

	@Test
	public void everyThirdExitFromAGameShowsAnAd()
	{
		Player player = new Player();
		for (int exit = 1; exit < 3; exit++)
		{
			player.openGame(Pics4kidsActivity.myMainMenu_scene.but1_spr);
			player.back();
			tapItem(player, Pics4kidsActivity.mMenuScene.item2);
			// Each of the first two exits adds one to _rekl_cnt without showing an ad.
			assertEquals(exit, Pics4kidsActivity._rekl_cnt);
			assertFalse(Pics4kidsActivity.myGame_scene.hasChildScene());
		}

		player.openGame(Pics4kidsActivity.myMainMenu_scene.but1_spr);
		player.back();
		float[] centre = itemCentre(Pics4kidsActivity.mMenuScene.item2);
		player.down(centre[0], centre[1]);
		// The up event is sent without letting time pass, so the loop below can run one task at a
		// time and catch the ad scene before it goes.
		player.dispatch(MotionEvent.ACTION_UP, centre[0], centre[1]);
		for (int task = 0; task < 1000 && !Pics4kidsActivity.myGame_scene.hasChildScene(); task++)
		{
			Player.sleep(1);
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertSame(Pics4kidsActivity.myAD_scene, Pics4kidsActivity.myGame_scene.getChildScene());
		player.pass(1);
		// After a second the ad has gone, the count is back at 0 and the main menu is on screen
		// with a new ad loaded.
		assertFalse(Pics4kidsActivity.myGame_scene.hasChildScene());
		assertEquals(0, Pics4kidsActivity._rekl_cnt);
		assertSame(Pics4kidsActivity.myMainMenu_scene, Pics4kidsActivity.mEngine.getScene());
		assertFalse(Pics4kidsActivity.myMainMenu_scene.ad_rect.isVisible());
		assertTrue(Pics4kidsActivity.admob_ad_is_loaded);
	}

	@Test
	public void pausingTheAppPausesTheMusic()
	{
		Player player = new Player();
		player.controller.pause();
		assertFalse(GfxAssets.MyMusics_snd[0].isPlaying());
		player.controller.resume();
		assertTrue(GfxAssets.MyMusics_snd[0].isPlaying());

		player.tap(Pics4kidsActivity.myMainMenu_scene.sound_but);
		player.controller.pause();
		player.controller.resume();
		// With sound turned off, a pause and resume must not start the music again.
		assertFalse(GfxAssets.MyMusics_snd[0].isPlaying());
	}

	@Test
	public void withNoAdLoadedTheThirdExitAsksForOneAndWaits()
	{
		new Player();
		Pics4kidsActivity.admob_ad_is_loaded = false;
		Pics4kidsActivity._rekl_cnt = 2;
		// With no ad loaded, the third exit shows nothing and keeps the count at 2, so the next
		// exit tries again.
		assertFalse(Pics4kidsActivity.myGame_scene.check_rekl());
		assertEquals(2, Pics4kidsActivity._rekl_cnt);
		// Idling runs the ad request that check_rekl posted, and that request loads an ad.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Pics4kidsActivity.admob_ad_is_loaded);
	}
}
