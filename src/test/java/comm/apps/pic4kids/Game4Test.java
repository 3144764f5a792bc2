/*
 * Checks the mixed test of game 4: fifteen questions of several kinds, each answered right, end
 * the test with the gold medal, a result of 3 and the fourth medal on the main menu. The second
 * test skips questions that have no quadrant slots and then checks that a touch picks its slot by
 * screen quadrant.
 */
package comm.apps.pic4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Game4Test
{
	@Test
	public void fifteenMixedQuestionsEarnGameFoursMedal()
	{
		Player player = new Player();
		Game4_scene game = (Game4_scene) player.openGame(Pics4kidsActivity.myMainMenu_scene.but4_spr);

		Set<Integer> kinds = new HashSet<Integer>();
		for (int question = 0; question < 15; question++)
		{
			// The test asks through two sets of states, 3 and 6; the wait covers both, whichever
			// kind comes next.
			player.passUntil(() -> game.quest_state == 3 || game.quest_state == 6);
			kinds.add(game.game_type_quest);
			// A COLOR2 question shows one whole picture rather than four, so the answer is the
			// asked part of that picture and not a quadrant.
			if (game.game_type_quest == game.COLOR2_QUEST_TYPE)
				player.tap(game.extended_sprs_rel2[game.curr_q2_idx]); // answered on the part of the whole picture
			else
				player.tapSlot(game.quest_zad_chislo);
			player.tapSlot((game.quest_zad_chislo + 1) % 4); // while the answer is shown: no mistake
			player.passUntil(() -> game.quest_state == 4 || game.quest_state == 7);
			player.touch(640, 384);
		}
		// With fifteen questions more than one kind is expected, which shows the kinds really are
		// mixed.
		assertTrue(kinds.size() > 1);
		assertEquals(game.QUEST_FINISHED, game.quest_state);
		assertTrue(game.gold_medal_spr.isVisible());
		assertEquals(3, Pics4kidsActivity.game4_success);

		player.tap(game.quest_done_spr);
		assertTrue(MainMenu_scene.medal_g4[2].isVisible());
	}

	@Test
	public void mixedTestTakesTheSlotFromTheQuadrantTouched()
	{
		Player player = new Player();
		Game4_scene game = (Game4_scene) player.openGame(Pics4kidsActivity.myMainMenu_scene.but4_spr);
		player.passUntil(() -> game.quest_state == 3 || game.quest_state == 6);
		// Each whole-picture question is answered and passed until a four-slot question comes up,
		// because the quadrant check needs slots.
		while (game.game_type_quest == game.COLOR2_QUEST_TYPE)
		{
			player.tap(game.extended_sprs_rel2[game.curr_q2_idx]);
			player.passUntil(() -> game.quest_state == 7);
			player.touch(640, 384);
			player.passUntil(() -> game.quest_state == 3 || game.quest_state == 6);
		}
		Game1Test.tapsAnswerByQuadrant(player, game);
	}
}
