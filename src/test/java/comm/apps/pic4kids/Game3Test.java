/*
 * Plays the colours game: browsing tinted clouds with their names, the colour quiz, the quiz that
 * asks for a thing of a colour, and the drawing page with its swatches and eraser. assertColour
 * compares an entity's red, green and blue with an entry of GfxAssets.cols.
 */
package comm.apps.pic4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Line;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Game3Test
{
	/**
	 * Compares the three channels only, each within 0.001; alpha is not checked.
	 */
	static void assertColour(float[] colour, Entity entity)
	{
		assertEquals(colour[0], entity.getRed(), 0.001f);
		assertEquals(colour[1], entity.getGreen(), 0.001f);
		assertEquals(colour[2], entity.getBlue(), 0.001f);
	}

	@Test
	public void coloursBrowsingBothQuizzesAndDrawingPage()
	{
		Player player = new Player();
		Game3_scene game = (Game3_scene) player.openGame(Pics4kidsActivity.myMainMenu_scene.but3_spr);

		// Browsing tinted clouds, each with its colour's name.
		player.tap(game.QuestButs4);
		player.pass(1);
		// The first browsed cloud is idxs[0], and the same index picks its tint, its sprite and
		// its name.
		int cloud = game.idxs[0];
		assertColour(GfxAssets.cols[cloud], game.sprs_rel[cloud]);
		assertTrue(Player.visibleTexts(game).contains(GfxAssets.g3_strs[cloud][Pics4kidsActivity.curr_language]));
		player.back();
		player.pass(1);

		// Quiz 1: find the colour.
		player.tap(game.QuestButs1);
		player.answerBySlot(game, 8);
		assertEquals(3, Pics4kidsActivity.game31_success);
		player.tap(game.quest_done_spr);

		// Quiz 2: find the thing of a colour; the three others are of other colours.
		game = (Game3_scene) player.openGame(Pics4kidsActivity.myMainMenu_scene.but3_spr);
		player.tap(game.QuestButs2);
		player.pass(1);
		String[] asked = GfxAssets.quest32_strs[game.curr_q2_idx];
		assertEquals(GfxAssets.BecomeGdeString(asked), game.questText.getText());
		// Rows are compared by reference: each wrong slot must point to a quest32_strs row other
		// than the one asked.
		for (int slot = 0; slot < 4; slot++)
			if (slot != game.quest_zad_chislo)
				assertTrue(GfxAssets.quest32_strs[game.quest_idxs[slot]] != asked);
		player.answerBySlot(game, 8);
		assertEquals(3, Pics4kidsActivity.game32_success);
		assertTrue(Player.visibleTexts(game).contains(MyStrings.congrat_str[Pics4kidsActivity.curr_language]));
		player.tap(game.quest_done_spr);

		// The drawing page: a swatch picks the colour of the next stroke; the eraser paints white.
		game = (Game3_scene) player.openGame(Pics4kidsActivity.myMainMenu_scene.but3_spr);
		player.tap(game.QuestButs3);
		player.pass(0.5f);
		G3_add_scene drawing = game.add_scene3;
		assertSame(drawing, game.getChildScene());
		player.tap(drawing.rects[3]);
		// Tapping a swatch moves the check mark check_kr to 10 px left of it.
		assertEquals(drawing.rects[3].getX() - 10, drawing.check_kr.getX(), 0);
		player.down(500, 400);
		player.move(600, 450);
		player.up(600, 450);
		// A stroke is added to back_rect as a Line, so the first stroke drawn is child 0.
		Line stroke = (Line) drawing.back_rect.getChild(0);
		// Swatch 3 gives cols[4]: the swatch index and the colour index differ by one.
		assertColour(GfxAssets.cols[4], stroke);
		player.tap(drawing.lastik_spr);
		player.down(500, 300);
		player.move(700, 300);
		player.up(700, 300);
		// The eraser stroke is a second child, not a removal of the first one.
		assertEquals(2, drawing.back_rect.getChildCount());
		assertColour(GfxAssets.cols[0], drawing.back_rect.getChild(1));
	}
}
