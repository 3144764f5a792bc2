/*
 * Plays the shapes game through a Player: browsing and the back key, the four-picture quiz with no
 * mistake, the whole-picture quiz with one mistake, and the play page where the shapes fall under
 * physics and one is dragged. Each part starts again from the main menu through openGame.
 */
package comm.apps.pic4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Game2Test
{
	@Test
	public void shapesBrowsingBothQuizzesAndPlayPage()
	{
		Player player = new Player();
		Game2_scene game = (Game2_scene) player.openGame(Pics4kidsActivity.myMainMenu_scene.but2_spr);

		// Browsing, then the back key brings the mode buttons back.
		player.tap(game.QuestButs4);
		player.pass(1);
		// Browsing opens on the entry idxs[0], so its sound in g2_sounds is the one expected.
		assertTrue(Game1Test.speaks(GfxAssets.g2_sounds, game.idxs[0]));
		player.back();
		player.pass(1);
		assertTrue(game.QuestButs1.isVisible());

		// Quiz 1: find the shape among four, eight times without a mistake.
		player.tap(game.QuestButs1);
		player.answerBySlot(game, 8);
		// Eight right answers with no mistake give a result of 3; the whole-picture quiz below,
		// with one mistake, ends at 2.
		assertEquals(3, Pics4kidsActivity.game21_success);
		player.tap(game.quest_done_spr);

		// Quiz 2: find the shape inside a whole picture. Leaving it while the first picture of all
		// is asked hides that picture.
		game = (Game2_scene) player.openGame(Pics4kidsActivity.myMainMenu_scene.but2_spr);
		// The passUntil lambdas need an effectively final variable, and game is reassigned between
		// the parts.
		Game2_scene quiz = game;
		player.tap(game.QuestButs2);
		// If picture 0 is already being asked, nothing more is needed; otherwise the current
		// question is answered and the centre touch moves on, so that picture 0 is the one asked
		// when the back key comes.
		if (game.curr_q2_idx != 0)
		{
			Arrays.fill(game.qeust2_allowed_idxs, 1, 9, true); // only the first picture is left to ask
			player.tap(game.extended_sprs_rel2[game.curr_q2_idx]);
			player.passUntil(() -> quiz.quest_state == 7);
			player.touch(640, 384);
		}
		player.back();
		SessionTest.tapItem(player, Pics4kidsActivity.mMenuScene.item2);
		// Pause item 2 leaves the quiz for the mode buttons, and 1.5 seconds lets that finish
		// before picture 0 is checked.
		player.pass(1.5f);
		assertFalse(game.extended_sprs_rel[0].isVisible());

		// A tap beside the shape is a mistake; a tap while the found shape is shown is none.
		player.tap(game.QuestButs2);
		// (1270, 600) lies at the right edge, away from the shape, so it is the one mistake; the
		// same touch made while each answer is shown adds none, as the final result of 2 shows.
		player.touch(1270, 600);
		assertEquals(1, game.err_count);
		for (int question = 0; question < 8; question++)
		{
			player.passUntil(() -> quiz.quest_state == 6);
			// Each question's text is built by BecomeGdeString from the quest22_strs row of the
			// picture asked.
			assertEquals(GfxAssets.BecomeGdeString(GfxAssets.quest22_strs[game.curr_q2_idx]), game.quest2Text.getText());
			player.tap(game.extended_sprs_rel2[game.curr_q2_idx]);
			player.touch(1270, 600);
			player.passUntil(() -> quiz.quest_state == 7);
			player.touch(640, 384);
		}
		assertEquals(2, Pics4kidsActivity.game22_success);
		player.tap(game.quest_done_spr);

		// The play page: the shapes fall onto the floor and rest there; a dragged one follows the
		// finger and smiles.
		game = (Game2_scene) player.openGame(Pics4kidsActivity.myMainMenu_scene.but2_spr);
		player.tap(game.QuestButs3);
		player.pass(0.1f);
		G2_add_scene play = game.add_scene2;
		assertSame(play, game.getChildScene());
		float[] start = new float[8];
		for (int i = 0; i < 8; i++)
			start[i] = play.all_spr[i].getY();
		player.pass(6);
		// The floor's screen y: play.bottom is measured up from the 768 px bottom edge.
		float floor = 768 - play.bottom;
		float startSum = 0, endSum = 0;
		boolean restsOnFloor = false;
		for (int i = 0; i < 8; i++)
		{
			// They fell and stay above the floor; the lowest lie on it at rest.
			float centre = play.all_spr[i].getY() + play.all_spr[i].getHeight() / 2;
			startSum += start[i];
			endSum += play.all_spr[i].getY();
			assertTrue(centre < floor);
			// A shape counts as resting when its scaled bottom edge is within 5 px of the floor
			// and its vertical speed is below 0.05.
			restsOnFloor |= Math.abs(centre + play.all_spr[i].getHeightScaled() / 2 - floor) < 5 && Math.abs(play.bodys[i].getLinearVelocity().y) < 0.05f;
		}
		// The Y values of the eight shapes must grow by more than 800 in all, that is more than
		// 100 px of fall each on average.
		assertTrue(endSum > startSum + 8 * 100);
		assertTrue(restsOnFloor);
		Sprite square = play.all_spr[2];
		float x = square.getX() + square.getWidth() / 2, y = square.getY() + square.getHeight() / 2;
		player.down(x, y);
		assertTrue(play.all_spr_ulibka2[2].isVisible());
		player.move(640, 120);
		player.move(600, 80);
		player.up(600, 80);
		// Released at (600, 80), the square's centre is within 10 px of x 600.
		assertEquals(600, square.getX() + square.getWidth() / 2, 10);
		assertTrue(play.all_spr_ulibka1[2].isVisible());
		player.pass(2.5f);
		// 2.5 seconds after the release the square shows all_spr_ulibka3 and has fallen back below
		// y 200.
		assertTrue(play.all_spr_ulibka3[2].isVisible());
		assertTrue(square.getY() + square.getHeight() / 2 > 200);
	}
}
