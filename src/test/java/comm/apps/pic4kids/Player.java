/*
 * Drives the app for the tests. A new Player resets the static state that a fresh process would
 * start with, builds the activity and waits for the loading to end; time then passes only when a
 * test calls pass or passUntil, and each step of the paused main looper is an engine step. Touches
 * go through the engine's view and are handled at the next step, so down, move and up each let
 * 0.05 seconds pass, while dispatch leaves the stepping to the caller.
 */
package comm.apps.pic4kids;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as its launcher does and drives it as a player does: touches on its screen (screen
 * pixels are camera coordinates at 1280x768), the back key, and time passing on the main looper,
 * which runs the engine.
 */
class Player
{
	/**
	 * Kept so that tests can pause, resume, stop and destroy the activity.
	 */
	final ActivityController<Pics4kidsActivity> controller;
	final Pics4kidsActivity activity;

	/** Starts the app in a fresh process and waits until the main menu is up. */
	Player()
	{
		// A new process would start with these; the test JVM keeps them from the last start.
		Pics4kidsActivity._GameLoaded = false;
		Pics4kidsActivity._rekl_cnt = 0;
		Pics4kidsActivity.admob_ad_is_loaded = false;
		Pics4kidsActivity.admob_start_load_ad = false;
		MusicSoundFuncs.curr_music = -1;
		Menu1.menu_state = 0;
		GfxAssets.mTPackLib.clear();
		// With no purchase set, the pro button fails until a test sets one.
		BillingClient.setPurchaseForTest(null);

		controller = Robolectric.buildActivity(Pics4kidsActivity.class).setup();
		activity = controller.get();
		// Real sleeps between idles give loading work off the main looper time to post its
		// results; after about ten seconds the assert fails the test.
		for (int i = 0; i < 1000 && !Pics4kidsActivity._GameLoaded; i++)
		{
			sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(Pics4kidsActivity._GameLoaded);
		// A second more lets the main menu finish coming in.
		pass(1);
	}

	/** Lets the given seconds pass: the engine steps through them. */
	void pass(float seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Lets time pass a step at a time until the condition holds, for at most ten seconds. */
	void passUntil(BooleanSupplier condition)
	{
		// 500 steps of 0.02 seconds make the ten-second limit; the final assert fails the test if
		// the condition never held.
		for (int step = 0; step < 500 && !condition.getAsBoolean(); step++)
			pass(0.02f);
		assertTrue(condition.getAsBoolean());
	}

	void touch(float x, float y)
	{
		down(x, y);
		up(x, y);
	}

	/** Taps a game button of the main menu and waits until that game's mode buttons are in. */
	Levele_class openGame(Shape gameButton)
	{
		tap(gameButton);
		pass(1.5f);
		// The cast is only right for game buttons, whose scenes are Levele_class.
		return (Levele_class) Pics4kidsActivity.mEngine.getScene();
	}

	/** A tap on the middle of a shape that sits straight on its scene. */
	void tap(Shape shape)
	{
		// getX and getY are relative to the parent, so a shape nested in another entity needs its
		// parent's offset added, as SessionTest.itemCentre does.
		touch(shape.getX() + shape.getWidth() / 2, shape.getY() + shape.getHeight() / 2);
	}

	/** A tap on the screen quadrant of quiz slot 0 to 3: top-left, top-right, bottom-left, bottom-right. */
	void tapSlot(int slot)
	{
		// The centres of the four quadrants of the 1280x768 screen: slot 0 is (320, 192), slot 3
		// is (960, 576).
		touch(slot % 2 == 0 ? 320 : 960, slot < 2 ? 192 : 576);
	}

	/**
	 * Answers the questions of a four-picture quiz right, each as soon as it is asked, taps another
	 * picture while the answer is being shown, which is no mistake, and goes on to the next question
	 * as soon as the answer has been shown.
	 */
	void answerBySlot(Levele_class level, int questions)
	{
		for (int question = 0; question < questions; question++)
		{
			// Quest state 3 or 8 is when a question is being asked; 4 or 7 is while its answer is
			// shown.
			passUntil(() -> level.quest_state == 3 || level.quest_state == 8);
			tapSlot(level.quest_zad_chislo);
			tapSlot((level.quest_zad_chislo + 1) % 4);
			passUntil(() -> level.quest_state == 4 || level.quest_state == 7);
			// The centre touch moves on from the shown answer to the next question.
			touch(640, 384);
		}
	}

	/** A drag across the browsing band, from x to x + dx. */
	void swipe(float x, float dx)
	{
		down(x, 400);
		move(x + dx / 2, 400);
		move(x + dx, 400);
		up(x + dx, 400);
	}

	void down(float x, float y)
	{
		send(MotionEvent.ACTION_DOWN, x, y);
	}

	void move(float x, float y)
	{
		send(MotionEvent.ACTION_MOVE, x, y);
	}

	void up(float x, float y)
	{
		send(MotionEvent.ACTION_UP, x, y);
	}

	private void send(int action, float x, float y)
	{
		dispatch(action, x, y);
		pass(0.05f);
	}

	/** The touch goes to the engine's view, which hands it on at the engine's next step. */
	void dispatch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The event goes to the first child of the content view, the engine's view.
		view.dispatchTouchEvent(event);
		// recycle returns the event to the pool once the view has dispatched it.
		event.recycle();
	}

	void back()
	{
		// Calls the activity's key handler directly, then lets one short step pass so the engine
		// acts on it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pass(0.05f);
	}

	/** The texts a player sees on the engine's scene: each visible text whose parents are all visible. */
	static List<String> visibleTexts(Entity entity)
	{
		List<String> texts = new ArrayList<String>();
		collectVisibleTexts(entity, texts);
		return texts;
	}

	private static void collectVisibleTexts(Entity entity, List<String> texts)
	{
		// A hidden entity also hides its whole subtree, so its children are never visited.
		if (!entity.isVisible())
			return;
		if (entity instanceof Text)
			texts.add(((Text) entity).getText());
		for (int i = 0; i < entity.getChildCount(); i++)
			collectVisibleTexts(entity.getChild(i), texts);
	}

	static void sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			// Thrown as an AssertionError so callers need no throws clause and the test fails.
			throw new AssertionError(e);
		}
	}
}
