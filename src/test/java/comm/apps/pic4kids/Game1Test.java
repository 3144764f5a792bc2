/*
 * Robolectric tests of the toys game, driven by a Player that opens games from the main menu,
 * taps, swipes and advances time. One test traces a whole session through browsing, the quiz, the
 * medal and the toy room. The others check page turning, shuffling, medal grading, the quiz's
 * touch slots and loading of a level's assets. They read package-private fields and static tables
 * directly, so they have to follow any change to those fields.
 */
package comm.apps.pic4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.anddev.andengine.audio.sound.Sound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Game1Test
{
	/**
	 * True when the voice clip of the given row of a table such as g1_sounds is playing in the
	 * current language.
	 */
	static boolean speaks(int[][] sounds, int row)
	{
		return Levele_class.CurrLang_MySounds_snd[sounds[row][Pics4kidsActivity.curr_language]].isPlaying();
	}

	@Test
	public void toysBrowsingQuizWithMedalAndToyRoom()
	{
		Player player = new Player();
		Game1_scene game = (Game1_scene) player.openGame(Pics4kidsActivity.myMainMenu_scene.but1_spr);
		assertEquals(390, game.QuestButs1.getY(), 0);
		assertEquals(70, game.QuestButs3.getY(), 0);

		// Browsing: the first card grows in and says its name; the arrow and a swipe turn pages.
		player.tap(game.QuestButs1);
		player.pass(1);
		// A second later, the name text of the first card shown, idxs[0], stands at y 630.
		assertEquals(630, game.obj_name_text[game.idxs[0]].getY(), 0);
		assertTrue(speaks(GfxAssets.g1_sounds, game.idxs[0]));
		player.tap(game.right_spr);
		player.pass(1);
		assertEquals(1, game.obj_idx);
		assertEquals(630, game.obj_name_text[game.idxs[1]].getY(), 0);
		// Swipes until the last card, MAX_OBJ - 1, is shown.
		while (game.obj_idx < game.MAX_OBJ - 1)
		{
			player.swipe(900, -300);
			player.pass(1);
		}
		// A swipe past the last card starts the quiz.
		player.swipe(900, -300);
		player.pass(1);
		assertEquals(3, game.quest_state);
		assertEquals(GfxAssets.BecomeGdeString(game.strs[game.quest_idxs[game.quest_zad_chislo]]), game.questText.getText());

		// A wrong picture wobbles, turns grey and costs an error; then ten right answers.
		player.tapSlot((game.quest_zad_chislo + 1) % 4);
		player.pass(1);
		assertEquals(1, game.err_count);
		player.answerBySlot(game, 10);
		assertEquals(game.QUEST_FINISHED, game.quest_state);
		assertTrue(game.silver_medal_spr.isVisible());
		// One error in this round gives grade 2 and the silver medal.
		assertEquals(2, Pics4kidsActivity.game1_success);

		// Balloons rise to be popped; the done button goes back to the menu, which shows the medal.
		player.pass(3);
		for (int i = 0; i < 10; i++)
			assertTrue(game.congr_sprs[i].isVisible());
		// Touches the centre of the tenth balloon, which plays interface sound 0 and shows the
		// first star.
		player.touch(game.congr_sprs[9].getX() + game.congr_sprs[9].getWidth() / 2, game.congr_sprs[9].getY() + game.congr_sprs[9].getHeight() / 2);
		assertTrue(GfxAssets.Main_MySounds_snd[0].isPlaying());
		assertTrue(game.star_bl_spr[0].isVisible());
		player.tap(game.quest_done_spr);
		assertSame(Pics4kidsActivity.myMainMenu_scene, Pics4kidsActivity.mEngine.getScene());
		assertTrue(MainMenu_scene.medal_g1[1].isVisible());

		// The toy room: a tapped toy says its name and drives off and back.
		game = (Game1_scene) player.openGame(Pics4kidsActivity.myMainMenu_scene.but1_spr);
		player.tap(game.QuestButs3);
		player.pass(0.5f);
		assertSame(game.add_scene1, game.getChildScene());
		// The car sits under (400, 480). It is left of x 350 while it drives and back at exactly
		// 350 afterwards, no longer moving.
		player.touch(400, 480);
		assertTrue(Levele_class.CurrLang_MySounds_snd[MySounds.SOUND_MASHINKA[Pics4kidsActivity.curr_language]].isPlaying());
		player.pass(0.8f);
		assertTrue(game.add_scene1.avto.getX() < 350);
		player.pass(3);
		assertEquals(350, game.add_scene1.avto.getX(), 0);
		assertFalse(game.add_scene1._is_moving[0]);
	}

	@Test
	public void pageTurnsNeedAHundredPixelsInTheBandAndStopAtTheEnds()
	{
		Player player = new Player();
		Game1_scene game = (Game1_scene) player.openGame(Pics4kidsActivity.myMainMenu_scene.but1_spr);
		player.tap(game.QuestButs1);
		player.pass(1);

		// With the first card shown, a swipe of 300 the other way turns nothing and -90 is too
		// short; only -110 passes the hundred pixels and moves the strip one 1280 page.
		player.swipe(700, 300);
		player.pass(1);
		assertEquals(0, game.obj_idx);
		player.swipe(700, -90);
		player.pass(1);
		assertEquals(0, game.obj_idx);
		assertEquals(0, game.pics_entity.getX(), 0);
		// A drag of 300 at y 100 turns no page, because it lies outside the band that the test's
		// name speaks of.
		player.down(700, 100);
		player.move(400, 100);
		player.up(400, 100);
		player.pass(1);
		assertEquals(0, game.obj_idx);
		player.swipe(700, -110);
		player.pass(1);
		assertEquals(1, game.obj_idx);
		assertEquals(-1280, game.pics_entity.getX(), 0);

		// A second arrow tap while the page still moves is ignored.
		player.tap(game.right_spr);
		player.tap(game.right_spr);
		player.pass(1);
		assertEquals(2, game.obj_idx);
		player.tap(game.left_spr);
		player.pass(1);
		assertEquals(1, game.obj_idx);
	}

	@Test
	public void shuffleShowsEachObjectOnce()
	{
		Player player = new Player();
		Game1_scene game = (Game1_scene) player.openGame(Pics4kidsActivity.myMainMenu_scene.but1_spr);
		int[] all = new int[game.MAX_OBJ];
		for (int i = 0; i < all.length; i++)
			all[i] = i;
		// Over twenty shuffles, each result must be a permutation of 0 to MAX_OBJ - 1, and the
		// card on page p must stand at x p * 1280.
		for (int round = 0; round < 20; round++)
		{
			game.MixSpr();
			int[] shown = game.idxs.clone();
			Arrays.sort(shown);
			assertTrue(Arrays.equals(all, shown));
			for (int page = 0; page < game.MAX_OBJ; page++)
				assertEquals(page * 1280, game.sprs[game.idxs[page]].getX(), 0);
		}
	}

	@Test
	public void medalGradeFollowsTheErrorsAndAKeptResultOnlyRises()
	{
		Player player = new Player();
		Game1_scene game = (Game1_scene) player.openGame(Pics4kidsActivity.myMainMenu_scene.but1_spr);
		// Errors of 4, 3 and 0 give grades 1, 2 and 3. The final single error would give 2, but
		// the kept grade stays 3, both in memory and in the preferences.
		int[] errors = {4, 3, 0, 1};
		int[] kept = {1, 2, 3, 3};
		for (int i = 0; i < errors.length; i++)
		{
			game.hide_medals();
			game.err_count = errors[i];
			game.show_medals(0);
			assertEquals(kept[i], Pics4kidsActivity.game1_success);
			assertEquals(kept[i], Pics4kidsActivity.mSettings.getInt(Pics4kidsActivity.APP_PREFERENCES_G1SUCCESS, 0));
		}
		// The medal shown follows this round's errors even though the kept grade is 3.
		assertTrue(game.silver_medal_spr.isVisible());

		// At the medal screen the pause menu leaves to the main menu.
		player.back();
		assertEquals(0, Menu1.menu_state);
	}

	/** Taps each wrong quadrant of the question on screen, then the right one. */
	static void tapsAnswerByQuadrant(Player player, Levele_class level)
	{
		// Point i lies in slot i. x 640 at y 100 still counts as slot 0, while x 641 at y 385
		// counts as slot 3, which tests the borders between slots.
		float[][] points = {{640, 100}, {1000, 100}, {100, 700}, {641, 385}};
		int right = level.quest_zad_chislo;
		for (int slot = 0; slot < 4; slot++)
		{
			if (slot == right)
				continue;
			int errors = level.err_count;
			player.touch(points[slot][0], points[slot][1]);
			// Each wrong touch costs exactly one error.
			assertEquals(errors + 1, level.err_count);
		}
		player.touch(points[right][0], points[right][1]);
		// passUntil advances time until the level reaches quest_state 4.
		player.passUntil(() -> level.quest_state == 4);
	}

	@Test
	public void quizSlotIsTheQuadrantTouched()
	{
		Player player = new Player();
		Game1_scene game = (Game1_scene) player.openGame(Pics4kidsActivity.myMainMenu_scene.but1_spr);
		player.tap(game.QuestButs2);
		player.passUntil(() -> game.quest_state == 3);
		tapsAnswerByQuadrant(player, game);
	}

	@Test
	public void levelLoadsEveryPackAndVoiceClipAndAMissingOneLeavesTheRestUnloaded()
	{
		new Player();
		// Every language must load all four packs and every voice clip of its folder.
		for (int language = 0; language < Pics4kidsActivity.NUM_OF_LANGUAGES; language++)
		{
			Pics4kidsActivity.curr_language = language;
			Game1_scene level = new Game1_scene();
			level.LoadT();
			assertEquals(4, level.mTPackLib.size());
			for (Sound clip : Levele_class.CurrLang_MySounds_snd)
				assertNotNull(clip);
		}

		Game1_scene level = new Game1_scene();
		// When pack 1 names a file that does not exist, only pack 0 is loaded, so loading stops at
		// the first pack it cannot read.
		level.xmlfilename.set(1, "missing.xml");
		String[] clips = GfxAssets.sound_arr_all_languages[Pics4kidsActivity.curr_language];
		String clip = clips[3];
		// The path table is shared static state, so the finally block restores clip 3 for later
		// tests whatever LoadT does.
		clips[3] = "missing.wav";
		try
		{
			level.LoadT();
		}
		finally
		{
			clips[3] = clip;
		}
		assertEquals(1, level.mTPackLib.size());
		// Clip 2 still loads, clip 3 fails, and no clip after it is loaded.
		assertNotNull(Levele_class.CurrLang_MySounds_snd[2]);
		assertNull(Levele_class.CurrLang_MySounds_snd[3]);
		assertNull(Levele_class.CurrLang_MySounds_snd[4]);
	}
}
