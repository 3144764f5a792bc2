/*
 * Checks the parents screen: a flag sets and saves the language, which the main menu then shows;
 * the rate button opens the app's store page; the back button and the back key return to the menu.
 * The purchase test shows the pro button taking effect only after the billing stub reports a
 * purchase, and then no ad is shown on exit.
 */
package comm.apps.pic4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParentsTest
{
	@Test
	public void flagSwitchesTheLanguageRateOpensTheStoreAndBackReturns()
	{
		Player player = new Player();
		player.tap(Pics4kidsActivity.myMainMenu_scene.adult_but);
		ForAdultScene parents = Pics4kidsActivity.myForAdultScene;
		assertSame(parents, Pics4kidsActivity.mEngine.getScene());

		player.tap(parents.lang_buts[Pics4kidsActivity.DEUTCHE_LANGUAGE]);
		// The chosen language is both current and saved under APP_PREFERENCES_LANGUAGE; -1 as the
		// default makes a missing value fail the check.
		assertEquals(Pics4kidsActivity.DEUTCHE_LANGUAGE, Pics4kidsActivity.curr_language);
		assertEquals(Pics4kidsActivity.DEUTCHE_LANGUAGE, Pics4kidsActivity.mSettings.getInt(Pics4kidsActivity.APP_PREFERENCES_LANGUAGE, -1));
		assertTrue(Player.visibleTexts(parents).contains(MyStrings.rate_str[Pics4kidsActivity.DEUTCHE_LANGUAGE]));

		player.tap(parents.rate_but);
		Intent intent = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=comm.apps.pic4kids", intent.getDataString());

		player.tap(parents.back_but);
		assertSame(Pics4kidsActivity.myMainMenu_scene, Pics4kidsActivity.mEngine.getScene());
		// The menu texts switch to German, and no English menu label stays on screen.
		assertTrue(Player.visibleTexts(Pics4kidsActivity.myMainMenu_scene).contains(MyStrings.menu1_str[Pics4kidsActivity.DEUTCHE_LANGUAGE]));
		assertFalse(Player.visibleTexts(Pics4kidsActivity.myMainMenu_scene).contains(MyStrings.menu1_str[Pics4kidsActivity.ENGLISH_LANGUAGE]));

		player.tap(Pics4kidsActivity.myMainMenu_scene.adult_but);
		player.back();
		assertSame(Pics4kidsActivity.myMainMenu_scene, Pics4kidsActivity.mEngine.getScene());
	}

	@Test
	public void proButtonBuysOnlyOnceThePurchaseGoesThrough()
	{
		Player player = new Player();
		assertFalse(Pics4kidsActivity.is_premium);
		// The ad has loaded by the time the start is done, even though Player cleared the flag
		// first.
		assertTrue(Pics4kidsActivity.admob_ad_is_loaded);
		player.tap(Pics4kidsActivity.myMainMenu_scene.adult_but);
		ForAdultScene parents = Pics4kidsActivity.myForAdultScene;

		// Player has set no purchase, so this tap changes nothing and the button stays.
		player.tap(parents.pro_ver_but);
		assertFalse(Pics4kidsActivity.is_premium);
		assertTrue(parents.pro_ver_but.isVisible());

		// With the stub now reporting "sku_id_1", the next tap makes the app premium, saves that
		// and hides the button.
		BillingClient.setPurchaseForTest("sku_id_1");
		player.tap(parents.pro_ver_but);
		assertTrue(Pics4kidsActivity.is_premium);
		assertTrue(Pics4kidsActivity.mSettings.getBoolean(Pics4kidsActivity.APP_IS_PREMIUM, false));
		assertFalse(parents.pro_ver_but.isVisible());
		// With premium on, check_rekl returns false on every exit, so the exit count never reaches
		// an ad.
		for (int exit = 0; exit < 3; exit++)
			assertFalse(Pics4kidsActivity.myGame_scene.check_rekl());
	}
}
