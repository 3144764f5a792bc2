/*
 * Starts the app and prints the scene on screen and its visible labels, so a run can show what the
 * main menu holds. It checks that the loading finished all its steps, that the progress bar is
 * full and that the menu texts are in the language of the start; English is expected when no
 * language is given or it is "en".
 */
package comm.apps.pic4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way its launcher does, on a device in the language given by the system
 * property device.language (English when it is not set), and prints what the screen holds once
 * the loading screen is done.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void startsOnTheMainMenuInTheDevicesLanguage()
	{
		String language = System.getProperty("device.language", "");
		// With no property the device's default locale stays as it is.
		if (!language.isEmpty())
			Locale.setDefault(new Locale(language));

		Player player = new Player();

		List<String> labels = Player.visibleTexts(Pics4kidsActivity.mEngine.getScene());
		System.out.println("Scene on screen: " + Pics4kidsActivity.mEngine.getScene().getClass().getSimpleName());
		System.out.println("Main menu labels: " + labels);

		// Every loading step ran, and the progress bar has grown to the full width of its texture
		// region.
		assertEquals(GfxAssets.LOAD_STEPS, Pics4kidsActivity.main_load_cnt);
		assertEquals(player.activity.prgbarTR.getWidth(), Pics4kidsActivity.pr_bar_spr.getWidth(), 0.5f);
		assertSame(Pics4kidsActivity.myMainMenu_scene, Pics4kidsActivity.mEngine.getScene());
		int shown = Pics4kidsActivity.curr_language;
		// Three menu labels, in the language picked, show that the texts were built for it.
		assertTrue(labels.contains(MyStrings.menu1_str[shown]));
		assertTrue(labels.contains(MyStrings.menu4_str[shown]));
		assertTrue(labels.contains(MyStrings.adult_str[shown]));
		if (language.isEmpty() || language.equals("en"))
			assertEquals(Pics4kidsActivity.ENGLISH_LANGUAGE, shown);
	}
}
