/*
 * Checks the main menu: medals loaded from saved results, the sun switching to night and back, the
 * butterfly's flight, the sound button, the back-key dialog, the store intent, and which language
 * a start picks. Each test builds a new Player, which starts the activity again in the same JVM,
 * so saved preferences carry over unless a test clears them.
 */
package comm.apps.pic4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import java.util.Locale;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest
{
	@Test
	public void sunButterflySoundAndEarnedMedals()
	{
		// A saved game-4 result of 3 is written before the start, so the menu must show
		// medal_g4[2] while game 1's medals stay hidden.
		RuntimeEnvironment.getApplication().getSharedPreferences(Pics4kidsActivity.APP_PREFERENCES, Context.MODE_PRIVATE)
				.edit().putInt(Pics4kidsActivity.APP_PREFERENCES_G4SUCCESS, 3).commit();
		Player player = new Player();
		MainMenu_scene menu = Pics4kidsActivity.myMainMenu_scene;
		assertTrue(MainMenu_scene.medal_g4[2].isVisible());
		for (Sprite medal : MainMenu_scene.medal_g1)
			assertFalse(medal.isVisible());

		// The first tap on the sun shows stars and moon and hides the butterfly; the second tap
		// restores the day.
		player.tap(menu.sunny_top_spr);
		assertTrue(menu.stars_spr.isVisible());
		assertTrue(menu.mesyac_spr.isVisible());
		assertFalse(menu.butter_spr.isVisible());
		player.tap(menu.sunny_top_spr);
		assertFalse(menu.stars_spr.isVisible());
		assertTrue(menu.butter_spr.isVisible());

		player.tap(menu.butter_spr);
		player.pass(0.5f);
		// Half a second after the tap the butterfly is on its way; after ten more seconds it has
		// stopped at exactly x 1050.
		assertTrue(menu.butter_spr.getX() < 1000);
		player.pass(10);
		assertEquals(1050, menu.butter_spr.getX(), 0);

		player.tap(menu.sound_but);
		assertFalse(MusicSoundFuncs.isSoundOn);
		assertFalse(GfxAssets.MyMusics_snd[0].isPlaying());
		assertTrue(menu.soundbut_crest.isVisible());
		player.tap(menu.sound_but);
		assertTrue(GfxAssets.MyMusics_snd[0].isPlaying());
		assertFalse(menu.soundbut_crest.isVisible());

		// A press on a game button released away from it picks no game.
		player.down(400, 520);
		player.up(1000, 700);
		player.pass(1);
		assertSame(menu, Pics4kidsActivity.mEngine.getScene());
	}

	@Test
	public void backKeyAsksBeforeLeaving()
	{
		Player player = new Player();
		MainMenu_scene menu = Pics4kidsActivity.myMainMenu_scene;
		// Two back presses bring up the leave dialog; while it is up, the parents and sound
		// buttons do nothing.
		player.back();
		player.back();
		assertTrue(menu.menuback.isVisible());
		player.tap(menu.adult_but);
		player.tap(menu.sound_but);
		assertSame(menu, Pics4kidsActivity.mEngine.getScene());
		assertTrue(MusicSoundFuncs.isSoundOn);

		// Offsets of 80 and 50 put the touch inside a dialog button, whose position is relative to
		// menuback.
		player.touch(menu.menuback.getX() + menu.but_no.getX() + 80, menu.menuback.getY() + menu.but_no.getY() + 50);
		assertFalse(menu.menuback.isVisible());
		// Yes only counts while the dialog is up, so this touch leaves the activity running and
		// the parents button works again.
		player.touch(menu.menuback.getX() + menu.but_yes.getX() + 80, menu.menuback.getY() + menu.but_yes.getY() + 50);
		assertFalse(player.activity.isFinishing());
		player.tap(menu.adult_but);
		assertSame(Pics4kidsActivity.myForAdultScene, Pics4kidsActivity.mEngine.getScene());

		player.back();
		player.back();
		player.touch(menu.menuback.getX() + menu.but_yes.getX() + 80, menu.menuback.getY() + menu.but_yes.getY() + 50);
		// Leaving clears the texture pack list before the activity finishes.
		assertTrue(GfxAssets.mTPackLib.isEmpty());
		assertTrue(player.activity.isFinishing());
	}

	@Test
	public void moreGamesOpensTheDevelopersStorePage()
	{
		Player player = new Player();
		player.tap(Pics4kidsActivity.myMainMenu_scene.more_games_but);
		Intent intent = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The view intent carries the developer's store page address.
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Games", intent.getDataString());
	}

	@Test
	public void firstRunTakesTheDevicesLanguageAndLaterRunsTheSavedOne()
	{
		String[] locales = {"ru", "uk", "be", "fr", "de", "es", "it"};
		// Expected language index for each locale, in the same order: the three locales ru, uk and
		// be all map to 0.
		int[] languages = {0, 0, 0, 2, 3, 4, 1};
		for (int i = 0; i < locales.length; i++)
		{
			// Preferences are cleared every round, so each start is a first run and takes its
			// language from Locale.getDefault().
			RuntimeEnvironment.getApplication().getSharedPreferences(Pics4kidsActivity.APP_PREFERENCES, Context.MODE_PRIVATE).edit().clear().commit();
			Locale.setDefault(new Locale(locales[i]));
			new Player();
			assertEquals(locales[i], languages[i], Pics4kidsActivity.curr_language);
		}
		// Preferences are kept this time, so the language saved by the last round ("it") wins over
		// the French locale, which alone would give 2.
		Locale.setDefault(Locale.FRENCH);
		new Player();
		assertEquals(Pics4kidsActivity.ENGLISH_LANGUAGE, Pics4kidsActivity.curr_language);
	}

	@Test
	public void soundSettingIsKeptAcrossStarts()
	{
		Player player = new Player();
		player.tap(Pics4kidsActivity.myMainMenu_scene.sound_but);
		// The first activity is paused, stopped and destroyed before the second start, as a real
		// restart would do.
		player.controller.pause().stop().destroy();

		new Player();
		assertFalse(MusicSoundFuncs.isSoundOn);
		assertFalse(GfxAssets.MyMusics_snd[0].isPlaying());
		assertTrue(Pics4kidsActivity.myMainMenu_scene.soundbut_crest.isVisible());
	}
}
