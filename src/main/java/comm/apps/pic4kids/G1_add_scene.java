/*
 * Builds a toy-room scene of a background, a sound on/off button and 26 tappable toy sprites. A
 * released tap on an idle toy sets its slot in _is_moving, plays a spoken word through
 * father_scene, usually schedules a delayed effect sound, and after a short delay starts a 1/24 s
 * timer that steps the sprite until it is back at or near rest and clears the slot. Each toy keeps
 * its animation phase in its own *_stat field. The sound button and onSceneTouchEvent share
 * _is_down, so a press counts only if it began on the button.
 */
package comm.apps.pic4kids;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * All setup happens in the constructor. The class registers itself as the scene touch listener so
 * that a release anywhere on the scene can reset the sound button's pressed state.
 */
public class G1_add_scene extends MainScene implements Scene.IOnSceneTouchListener
{
	/**
	 * LIST values pick one texture library out of the list passed to the constructor. The *_ID
	 * values index inside that one library and restart at 0 for each list, so an ID means nothing
	 * without its list: PARAVOZ_ID and MASHINKA_ID are both 1, but one is read from LIST2 and the
	 * other from LIST3.
	 */
	final int LIST1 = 0, BACK1_ID = 0, BACK2_ID = 1, BARABAN_ID = 2, NEVALASHKA2_ID = 3, KORABL_ID = 4, RAKETA_ID = 5, GUSENICA_ID = 6,
				Q11_ID = 7, Q13_ID = 8, Q12_ID = 9, WATER_ID = 10, PARTICLE_FIRE_ID = 11;
	/**
	 * Regions read from the second library.
	 */
	final int LIST2 = 1, VEDRO_ID = 0, PARAVOZ_ID = 1, SAMOLET_ID = 2, UTKA_ID = 3, POGREMUSHKA_ID = 4,
				SHARIK_ID = 5, KUKLA_ID = 6, ULA_ID = 7, MISHKA_ID = 8, ZAIAC_ID = 9;
	/**
	 * Regions read from the third library; VERTOLET_ID is read through the constructor parameter
	 * rather than mTPackLib_local, which here hold the same reference.
	 */
	final int LIST3 = 2, MATRESHKA_ID = 0, MASHINKA_ID = 1, PODV_LODKA_ID = 2, DYDKA_ID = 3, KUBIKI_ID = 4,
				VERTOLET_ID = 5, PIRAMIDA_ID = 6, GRUZOVIK_ID = 7, GITARA_ID = 8;
	/**
	 * The fourth library holds only two regions used here, the slide and the ball.
	 */
	final int LIST4 = 3, GORKA_ID = 0, MIACH_ID = 1;

	/**
	 * Sizes all_spr and _is_moving. The toys take _is_moving indices 0 to 25 in the order they are
	 * built, so a new toy needs this raised and a fresh index.
	 */
	final int G1_MAX_OBJ = 26;

	/**
	 * 26 rows, one per G1_MAX_OBJ slot. Each row pairs a value in the range of LIST1..LIST4 with
	 * one in the range of that list's *_ID constants; {2,8}, for example, lines up with LIST3 and
	 * GITARA_ID.
	 */
	int[][] G1_tr_arr_idxs =
	{
		{2,8}, {0,6}, {0,4}, {2,1}, {1,8}, {1,1}, {0,5}, {1,7}, {2,5}, {1,9}, {0,2}, {2,3}, {3,0},
		{2,7}, {2,4}, {1,6}, {2,0}, {3,1}, {0,3}, {2,6}, {2,2}, {1,4}, {1,2}, {1,5}, {1,3}, {1,0},
	};

	Sprite[] all_spr = new Sprite[G1_MAX_OBJ];
	/**
	 * The crest is attached as a child of this button and is visible exactly when sound is off.
	 */
	Sprite sound_but;
	Sprite soundbut_crest;
	/**
	 * -1 means no press is in progress. The button's down handler stores 6, and only an up that
	 * still sees 6 toggles sound; both the button's own up and onSceneTouchEvent set it back to
	 * -1.
	 */
	int _is_down = -1;
	/**
	 * One phase or tick counter per toy, read and written only by that toy's per-frame callback.
	 * Each is reset to 0 just before its animation timer is created, so a replay always starts
	 * from phase 0.
	 */
	int ship_stat=0,podl_stat = 0,utka_stat = 0,pogr_stat = 0,avto_stat = 0,gruzovik_stat = 0,gorka_stat = 0,gusenica_stat = 0,
			raketa_stat = 0,shary_stat = 0,samolet_stat = 0,vert_stat = 0,matr_stat = 0,kukla_stat = 0,medv_stat = 0,
			zayac_stat = 0,neval_stat = 0,pipe_stat = 0,vedro_stat = 0,barab_stat = 0,gitara_stat = 0,kubiki_stat = 0,piramidka_stat = 0,
			myach_stat = 0,yula_stat = 0,parovoz_stat = 0;

	/**
	 * Busy flags indexed by toy (avto 0, gruzovik 1 ... gitara 25). A tap is ignored while its
	 * flag is true, which stops a second tap from stacking another set of timers on a sprite that
	 * is still moving.
	 */
	boolean[] _is_moving = new boolean[G1_MAX_OBJ];

	/**
	 * Used only to play the spoken clip for the current language when a toy is tapped.
	 */
	Levele_class father_scene;
	/**
	 * Same reference as the constructor's argument; touch callbacks run after construction and
	 * read regions through it.
	 */
	ArrayList<TexturePackTextureRegionLibrary> mTPackLib_local;

	/**
	 * Toys are fields, not locals, because each anonymous subclass refers to its own sprite by
	 * name in its callbacks, and Java rejects a local variable used inside its own initializer.
	 */
	Sprite avto, gruzovik, gorka, gusenica, raketa, matr, kukla, medv, zayac, neval, kubiki, piramidka, myach, yula, parovoz;
	Sprite ship, podl, utka, pogr, shary, samolet, vert, pipe, vedro, barab, gitara;

	/**
	 * Builds the whole scene in one pass: background, sound button, each toy with its touch
	 * handler, then scales, draw order, touch registration and the scene listener. Attach order is
	 * draw order, so the background goes first.
	 */
	G1_add_scene(ArrayList<TexturePackTextureRegionLibrary> mTPackLib, Levele_class father)
	{
		father_scene = father;

		mTPackLib_local = mTPackLib;
		attachChild(new Sprite(0, 0, mTPackLib_local.get(LIST1).get(BACK2_ID)));

		//SOUND BUT
		sound_but = new Sprite(5, 5, GfxAssets.mTPackLib.get(0).get(39))
		{
			// Toggles sound on a completed tap. A down shrinks and dims the button; the up
			// restores it and flips the flag.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Requiring _is_down == 6 means a finger that went down elsewhere and was lifted
				// over the button does not toggle sound.
				if (pSceneTouchEvent.isActionUp() && _is_down == 6)
				{
					// Undo the pressed look set on ActionDown.
					sound_but.setAlpha(1.0f);
					sound_but.setScale(1.0f);
					// Flips the shared static flag; every scene that reads
					// MusicSoundFuncs.isSoundOn sees the new value.
					if (MusicSoundFuncs.isSoundOn)
						MusicSoundFuncs.isSoundOn = false;
					else
						MusicSoundFuncs.isSoundOn = true;

					// Runs after the flip, so it sees the new state of the flag.
					MusicSoundFuncs.SoundOnOff();

					// Keeps the crest in step with the flag just set: crest shown means sound is
					// now off.
					if (!MusicSoundFuncs.isSoundOn)
						soundbut_crest.setVisible(true);
					else
						soundbut_crest.setVisible(false);
					// Clear the press marker so that a later stray up cannot toggle again.
					_is_down = -1;
					return true;
				}
				else if (pSceneTouchEvent.isActionDown())
				{
					// Mark the press as started on this button and show a pressed look at 80%
					// scale and alpha.
					_is_down = 6;
					sound_but.setAlpha(0.8f);
					sound_but.setScale(0.8f);
					return true;
				}
				// Moves, and ups without a matching down on the button, are not consumed.
				return false;
			}
		};
		// As a child at (0, 0), the crest moves and scales with the button, including the 0.8
		// press shrink.
		soundbut_crest = new Sprite(0, 0, GfxAssets.mTPackLib.get(0).get(40));
		sound_but.attachChild(soundbut_crest);
		attachChild(sound_but);
		// Without registration the scene would never deliver touches to onAreaTouched.
		registerTouchArea(sound_but);
		// The flag is static and may already be off when this scene is built, so the crest's first
		// state is copied from it.
		if (!MusicSoundFuncs.isSoundOn)
			soundbut_crest.setVisible(true);
		else
			soundbut_crest.setVisible(false);

		// (350, 450) is the car's rest point; its animation drives it from there and snaps it back
		// to exactly these numbers.
		avto = new Sprite(350, 450, mTPackLib_local.get(LIST3).get(MASHINKA_ID))
		{
			// The shared pattern for every toy: only a release on an idle toy starts anything. Two
			// timers are queued, the effect sound after 1 s and the motion after 0.2 s. Downs and
			// moves return false and are not consumed.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// The flag check makes taps during the roughly 2 s ride a no-op, so no second set
				// of timers is created.
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[0]))
				{
					_is_moving[0] = true;
					// The clip array is indexed by the current language, so there must be one
					// entry per supported language.
					father_scene.PlayLangSound(MySounds.SOUND_MASHINKA[Pics4kidsActivity.curr_language]);
					// Each delay timer removes itself on its first firing, so despite
					// autoReset=true it acts once. Without the unregister it would replay the
					// sound every second.
					registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(5);
						}
					}));
					// The short delay lets the spoken word start before the car moves.
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							// Reset here, not at tap time, so the per-frame callback always starts
							// in phase 0.
							avto_stat = 0;
							// 1/24 s per step, about 41.7 ms, so each pixel step below is one
							// frame of roughly 24 per second.
							TimerHandler th =new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// Phase 0 drives down-left by (-2, +1) per tick: from x 350 it
									// takes 25 ticks to reach x 300 and y 475. Phase 1 reverses by
									// (+2, -1) for another 25 ticks.
									if (avto_stat == 0)
									{
										if (avto.getX() > 300.0f)
											avto.setPosition(avto.getX() - 2, avto.getY() + 1);
										else
											avto_stat = 1;
									}
									else
									{
										if (avto.getX() < 350.0f)
											avto.setPosition(avto.getX() + 2, avto.getY() - 1);
										else
										{
											// Snapping to the literal rest point removes any float
											// drift before the next tap.
											avto.setPosition(350.0f, 450.0f);
											// Unregister before clearing the flag, so a tap that
											// follows at once sets up fresh timers instead of
											// fighting this one.
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[0] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					// Consuming the release stops other touch areas under the same point from also
					// reacting to it.
					return true;
				}
				else
					return false;
			}
		};

		// Rest point (24, 480). The truck leaves off the right edge and comes back in from the
		// left.
		gruzovik = new Sprite(24, 480, mTPackLib_local.get(LIST3).get(GRUZOVIK_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Guards slot 1, like the car's slot 0.
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[1]))
				{
					_is_moving[1] = true;
					father_scene.PlayLangSound(MySounds.SOUND_GRUZOVIK[Pics4kidsActivity.curr_language]);
					// The effect sound comes at 1.6 s, after motion has started at 1 s, unlike
					// most toys, which start moving at 0.2 s.
					registerUpdateHandler(new TimerHandler(1.6f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(13);
						}
					}));
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							gruzovik_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// Phase 0 adds 12 px per tick: from x 24, 105 ticks pass x
									// 1280 (reaching 1284) while y sinks about 35 px. The sprite
									// is then moved to (-200, 470) for phase 1.
									if (gruzovik_stat == 0)
									{
										if (gruzovik.getX() < 1280.0f)
											gruzovik.setPosition(gruzovik.getX() + 12, gruzovik.getY() + 0.33f);
										else
										{
											gruzovik.setPosition(-200, 470);
											gruzovik_stat = 1;
										}
									}
									else
									{
										// From x -200, 19 steps of 12 px reach 28, past 24, so
										// phase 1 ends; y has grown only to about 476.
										if (gruzovik.getX() < 24.0f)
											gruzovik.setPosition(gruzovik.getX() + 12, gruzovik.getY() + 0.33f);
										else
										{
											// Snap to the start point, which also undoes the 0.33
											// px per tick vertical drift of both passes.
											gruzovik.setPosition(24, 480);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[1] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};
		// Scale center (0, 0) shrinks toward the top-left corner, so the x and y these sprites are
		// given stay the on-screen top-left of the drawn image.
		avto.setScaleCenter(0, 0);
		gruzovik.setScaleCenter(0, 0);
		// The car and truck are drawn at 20% of their region size.
		avto.setScale(0.2f);
		gruzovik.setScale(0.2f);

		// The slide keeps its default scale center, so its pulse grows and shrinks in place rather
		// than from the corner.
		gorka = new Sprite(800, 230, mTPackLib_local.get(LIST4).get(GORKA_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[2]))
				{
					// This toy schedules no effect sound; only the spoken word plays.
					_is_moving[2] = true;
					father_scene.PlayLangSound(MySounds.SOUND_GORKA[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							gorka_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// Pulse: scale rises 0.01 per tick from 0.3 until it reaches
									// 0.4 (about 10 ticks), then falls twice as fast, 0.02 per
									// tick (about 5 ticks), back to 0.3.
									if (gorka_stat == 0)
									{
										if (gorka.getScaleX() < 0.4f)
											gorka.setScale(gorka.getScaleX() + 0.01f);
										else
											gorka_stat = 1;
									}
									else
									{
										if (gorka.getScaleX() > 0.3f)
											gorka.setScale(gorka.getScaleX() - 0.02f);
										else
										{
											// Float steps of 0.01 and 0.02 need not land exactly
											// on 0.3, so the exact rest scale is set again.
											gorka.setScale(0.3f);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[2] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Same pulse as the slide, one scale band lower: rest 0.2, peak 0.3.
		gusenica = new Sprite(440, 288, mTPackLib_local.get(LIST1).get(GUSENICA_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[3]))
				{
					_is_moving[3] = true;
					father_scene.PlayLangSound(MySounds.SOUND_GUSENISA[Pics4kidsActivity.curr_language]);
					// Effect sound at 1 s; the pulse has already run from 0.2 s.
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(15);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							gusenica_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// 0.2 to 0.3 in 0.01 steps, then back in 0.02 steps; the rest
									// value must match the setScale(0.2f) applied after
									// construction.
									if (gusenica_stat == 0)
									{
										if (gusenica.getScaleX() < 0.3f)
											gusenica.setScale(gusenica.getScaleX() + 0.01f);
										else
											gusenica_stat = 1;
									}
									else
									{
										if (gusenica.getScaleX() > 0.2f)
											gusenica.setScale(gusenica.getScaleX() - 0.02f);
										else
										{
											gusenica.setScale(0.2f);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[3] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Rest point (270, 80); the rocket flies straight up off screen and drops back.
		raketa = new Sprite(270, 80, mTPackLib_local.get(LIST1).get(RAKETA_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[4]))
				{
					_is_moving[4] = true;
					father_scene.PlayLangSound(MySounds.SOUND_RAKETA[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(8);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							raketa_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// Rises 7 px per tick: from y 80 it takes 83 ticks to pass
									// -500.
									if (raketa_stat == 0)
									{
										if (raketa.getY() > -500.0f)
											raketa.setPosition(raketa.getX(), raketa.getY() - 7);
										else
											raketa_stat = 1;
									}
									else
									{
										// Drop 25 px per tick: from -501, 23 ticks reach y 74,
										// then the snap sets its starting y 80.
										if (raketa.getY() < 70.0f)
											raketa.setPosition(raketa.getX(), raketa.getY() + 25);
										else
										{
											// Rotation is reset as well as position before the toy
											// is marked idle.
											raketa.setPosition(270, 80);
											raketa.setRotation(0);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[4] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};
		// These rest scales are the values the pulse animations return to; changing one means
		// changing the matching snap value in its callback.
		gorka.setScale(0.3f);
		gusenica.setScale(0.2f);
		raketa.setScale(0.3f);

		// No effect sound for this toy, only the spoken word; its pulse runs 0.3 up to 0.4 and
		// back.
		matr = new Sprite(360, 50, mTPackLib_local.get(LIST3).get(MATRESHKA_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[5]))
				{
					_is_moving[5] = true;
					father_scene.PlayLangSound(MySounds.SOUND_MATRESHKA[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							matr_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// Same 0.3 to 0.4 pulse as the slide.
									if (matr_stat == 0)
									{
										if (matr.getScaleX() < 0.4f)
											matr.setScale(matr.getScaleX() + 0.01f);
										else
											matr_stat = 1;
									}
									else
									{
										if (matr.getScaleX() > 0.3f)
											matr.setScale(matr.getScaleX() - 0.02f);
										else
										{
											matr.setScale(0.3f);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[5] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Doll: spoken word, effect sound at 1 s, and the 0.3 to 0.4 pulse.
		kukla = new Sprite(660, 60, mTPackLib_local.get(LIST2).get(KUKLA_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[6]))
				{
					_is_moving[6] = true;
					father_scene.PlayLangSound(MySounds.SOUND_KUKLA[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(18);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							kukla_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// Counts up in 0.01 steps, then down in 0.02 steps, as the
									// other pulsing toys do.
									if (kukla_stat == 0)
									{
										if (kukla.getScaleX() < 0.4f)
											kukla.setScale(kukla.getScaleX() + 0.01f);
										else
											kukla_stat = 1;
									}
									else
									{
										if (kukla.getScaleX() > 0.3f)
											kukla.setScale(kukla.getScaleX() - 0.02f);
										else
										{
											kukla.setScale(0.3f);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[6] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// The bear is the only one of this group given a (0, 0) scale center, so its pulse grows
		// from its top-left corner.
		medv = new Sprite(20, 170, mTPackLib_local.get(LIST2).get(MISHKA_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[7]))
				{
					_is_moving[7] = true;
					father_scene.PlayLangSound(MySounds.SOUND_MISHKA[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(6);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							medv_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// The pulse values match the setScale(0.3f) given after
									// construction.
									if (medv_stat == 0)
									{
										if (medv.getScaleX() < 0.4f)
											medv.setScale(medv.getScaleX() + 0.01f);
										else
											medv_stat = 1;
									}
									else
									{
										if (medv.getScaleX() > 0.3f)
											medv.setScale(medv.getScaleX() - 0.02f);
										else
										{
											medv.setScale(0.3f);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[7] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Hare: same pulse, starting partly above the top edge at y -10.
		zayac = new Sprite(516, -10, mTPackLib_local.get(LIST2).get(ZAIAC_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[8]))
				{
					_is_moving[8] = true;
					father_scene.PlayLangSound(MySounds.SOUND_ZAICHIK[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(12);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							zayac_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// Phase 0 grows and phase 1 shrinks; slot 8 frees when the
									// scale is back at 0.3.
									if (zayac_stat == 0)
									{
										if (zayac.getScaleX() < 0.4f)
											zayac.setScale(zayac.getScaleX() + 0.01f);
										else
											zayac_stat = 1;
									}
									else
									{
										if (zayac.getScaleX() > 0.3f)
											zayac.setScale(zayac.getScaleX() - 0.02f);
										else
										{
											zayac.setScale(0.3f);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[8] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Rocking toy: instead of moving, it swings about the rotation center set after
		// construction.
		neval = new Sprite(-10, 60, mTPackLib_local.get(LIST1).get(NEVALASHKA2_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[9]))
				{
					_is_moving[9] = true;
					father_scene.PlayLangSound(MySounds.SOUND_NEVALASHKA[Pics4kidsActivity.curr_language]);
					// Effect sound at 0.9 s, slightly ahead of the usual 1 s.
					registerUpdateHandler(new TimerHandler(0.9f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(24);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							neval_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// Runs 70 ticks, about 2.9 s. The angle is sin(n/8)*45
									// degrees, so one full swing takes 2π*8 ≈ 50 ticks, and 70
									// ticks give about one and a half swings, never past ±45°.
									if (neval_stat < 70)
									{
										// At n = 0 the angle is 0, so the swing starts from
										// upright.
										neval.setRotation((float)Math.sin(neval_stat/8f)*45.0f);
										neval_stat ++;
									}
									else
									{
										// The sine does not end at 0 after 70 ticks, so the toy is
										// set upright before it is released.
										neval.setRotation(0);
										unregisterUpdateHandler(pTimerHandler);
										_is_moving[9] = false;
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};
		// Must be set before setScale so the 0.3 shrink is applied toward the corner.
		medv.setScaleCenter(0,0);

		matr.setScale(0.3f);
		kukla.setScale(0.3f);
		medv.setScale(0.3f);
		zayac.setScale(0.3f);
		// The pivot sits near the bottom center, 220 px above the bottom of the region, so the
		// rocking looks like the toy tipping on its base.
		neval.setRotationCenter(neval.getWidth()/2.0f, neval.getHeight()-220.0f);
		neval.setScale(0.3f);

		// Blocks: spoken word, effect sound at 1 s, and a 0.3 to 0.4 pulse from the top-left
		// corner (scale center set below).
		kubiki = new Sprite(441, 491, mTPackLib_local.get(LIST3).get(KUBIKI_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[10]))
				{
					_is_moving[10] = true;
					father_scene.PlayLangSound(MySounds.SOUND_KUBIKI[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(22);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							kubiki_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// Rest 0.3, peak 0.4, same steps as the other pulsing toys.
									if (kubiki_stat == 0)
									{
										if (kubiki.getScaleX() < 0.4f)
											kubiki.setScale(kubiki.getScaleX() + 0.01f);
										else
											kubiki_stat = 1;
									}
									else
									{
										if (kubiki.getScaleX() > 0.3f)
											kubiki.setScale(kubiki.getScaleX() - 0.02f);
										else
										{
											kubiki.setScale(0.3f);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[10] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// The pyramid uses the same effect sound index, 22, as the blocks.
		piramidka = new Sprite(626, 569, mTPackLib_local.get(LIST3).get(PIRAMIDA_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[11]))
				{
					_is_moving[11] = true;
					father_scene.PlayLangSound(MySounds.SOUND_PIDAMIDKA[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(22);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							piramidka_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									// Same pulse; the flag for slot 11 clears only after the snap
									// to 0.3.
									if (piramidka_stat == 0)
									{
										if (piramidka.getScaleX() < 0.4f)
											piramidka.setScale(piramidka.getScaleX() + 0.01f);
										else
											piramidka_stat = 1;
									}
									else
									{
										if (piramidka.getScaleX() > 0.3f)
											piramidka.setScale(piramidka.getScaleX() - 0.02f);
										else
										{
											piramidka.setScale(0.3f);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[11] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Ball: sound at 0.6 s and the bounce at 0.7 s, so the impact sound lands just before the
		// first fall.
		myach = new Sprite(612, 330, mTPackLib_local.get(LIST4).get(MIACH_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[12]))
				{
					_is_moving[12] = true;
					father_scene.PlayLangSound(MySounds.SOUND_MIACH[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(0.6f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(14);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.7f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							myach_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// Bounce phases at rest y 330: 0 jumps up to 300; 1 falls 10
									// px per tick (3 ticks); 2 to 5 alternate rising and falling 5
									// px per tick (6 ticks each) between 300 and 330, so the ball
									// lands three times in about 1.1 s.
									if (myach_stat == 0)
									{
										myach.setPosition(myach.getX(), 300.0f);
										myach_stat = 1;
									}
									else if (myach_stat == 1)
									{
										if (myach.getY() < 330.0f)
											myach.setPosition(myach.getX(), myach.getY() + 10);
										else myach_stat = 2;
									}
									else if (myach_stat == 2)
									{
										if (myach.getY() > 300.0f)
											myach.setPosition(myach.getX(), myach.getY() - 5);
										else myach_stat = 3;
									}
									else if (myach_stat == 3)
									{
										if (myach.getY() < 330.0f)
											myach.setPosition(myach.getX(), myach.getY() + 5);
										else myach_stat = 4;
									}
									else if (myach_stat == 4)
									{
										if (myach.getY() > 300.0f)
											myach.setPosition(myach.getX(), myach.getY() - 5);
										else myach_stat = 5;
									}
									else
									{
										if (myach.getY() < 330.0f)
											myach.setPosition(myach.getX(), myach.getY() + 5);
										else
										{
											// Set y back to exactly 330 before freeing slot 12, so
											// the next bounce starts from the same floor.
											myach.setPosition(myach.getX(), 330.0f);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[12] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Top: 0.3 to 0.4 pulse from its top-left corner, effect sound at 1 s.
		yula = new Sprite(726, 567, mTPackLib_local.get(LIST2).get(ULA_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[13]))
				{
					_is_moving[13] = true;
					father_scene.PlayLangSound(MySounds.SOUND_ULA[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(9);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							yula_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// Grows and shrinks like the other pulses; slot 13 clears at
									// the end.
									if (yula_stat == 0)
									{
										if (yula.getScaleX() < 0.4f)
											yula.setScale(yula.getScaleX() + 0.01f);
										else
											yula_stat = 1;
									}
									else
									{
										if (yula.getScaleX() > 0.3f)
											yula.setScale(yula.getScaleX() - 0.02f);
										else
										{
											yula.setScale(0.3f);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[13] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Train: same pulse, effect sound at 1 s.
		parovoz = new Sprite(941, 551, mTPackLib_local.get(LIST2).get(PARAVOZ_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[14]))
				{
					_is_moving[14] = true;
					father_scene.PlayLangSound(MySounds.SOUND_PARAVOZ[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(20);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							parovoz_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// Returns to scale 0.3, the value set for it after
									// construction.
									if (parovoz_stat == 0)
									{
										if (parovoz.getScaleX() < 0.4f)
											parovoz.setScale(parovoz.getScaleX() + 0.01f);
										else
											parovoz_stat = 1;
									}
									else
									{
										if (parovoz.getScaleX() > 0.3f)
											parovoz.setScale(parovoz.getScaleX() - 0.02f);
										else
										{
											parovoz.setScale(0.3f);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[14] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Set before the scales below, so these five shrink toward their top-left corners.
		kubiki.setScaleCenter(0,0);
		piramidka.setScaleCenter(0,0);
		myach.setScaleCenter(0,0);
		yula.setScaleCenter(0,0);
		parovoz.setScaleCenter(0,0);

		kubiki.setScale(0.3f);
		piramidka.setScale(0.3f);
		// The ball is drawn at 0.2 rather than 0.3, the scale the other four use.
		myach.setScale(0.2f);
		yula.setScale(0.3f);
		parovoz.setScale(0.3f);

		// Ship rests at (325, 575) and bobs up 20 px and back; the water sprites drawn later
		// overlap its lower part.
		ship = new Sprite(325, 575, mTPackLib_local.get(LIST1).get(KORABL_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[15]))
				{
					_is_moving[15] = true;
					father_scene.PlayLangSound(MySounds.SOUND_KORABLIK[Pics4kidsActivity.curr_language]);
					// Effect sound at 1.4 s, later than most toys.
					registerUpdateHandler(new TimerHandler(1.4f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(4);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							ship_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// 0.8 px per tick: 25 ticks up from 575 to 555, then 25 ticks
									// back down.
									if (ship_stat == 0)
									{
										if (ship.getY() > 555.0f)
											ship.setPosition(ship.getX(), ship.getY() - 0.8f);
										else
											ship_stat = 1;
									}
									else
									{
										// The loop stops once y is back at or above 575 and sets
										// no exact position afterward, unlike the car or rocket.
										if (ship.getY() < 575.0f)
											ship.setPosition(ship.getX(), ship.getY() + 0.8f);
										else
										{
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[15] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Submarine at rest y 560: it sinks 70 px and rises again.
		podl = new Sprite(5, 560, mTPackLib_local.get(LIST3).get(PODV_LODKA_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[16]))
				{
					_is_moving[16] = true;
					father_scene.PlayLangSound(MySounds.SOUND_PODV_LODKA[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(7);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							podl_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// Sinks 1.5 px per tick: 47 ticks take y from 560 to 630.5.
									// Rising 1 px per tick then takes 71 ticks, ending at 559.5,
									// because nothing snaps it back.
									if (podl_stat == 0)
									{
										if (podl.getY() < 630.0f)
											podl.setPosition(podl.getX(), podl.getY() + 1.5f);
										else
											podl_stat = 1;
									}
									else
									{
										if (podl.getY() > 560.0f)
											podl.setPosition(podl.getX(), podl.getY() - 1);
										else
										{
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[16] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Duck: bobs down 20 px and back up.
		utka = new Sprite(220, 660, mTPackLib_local.get(LIST2).get(UTKA_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[17]))
				{
					_is_moving[17] = true;
					father_scene.PlayLangSound(MySounds.SOUND_YTKA[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(11);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							utka_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// Whole-pixel steps: 20 ticks down from 660 to 680 and 20
									// back, so it ends exactly at 660.
									if (utka_stat == 0)
									{
										if (utka.getY() < 680.0f)
											utka.setPosition(utka.getX(), utka.getY() + 1);
										else
											utka_stat = 1;
									}
									else
									{
										if (utka.getY() > 660.0f)
											utka.setPosition(utka.getX(), utka.getY() - 1);
										else
										{
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[17] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// The three water toys shrink toward their top-left corners, so their set positions are
		// their on-screen corners.
		ship.setScaleCenter(0,0);
		podl.setScaleCenter(0,0);
		utka.setScaleCenter(0,0);
		ship.setScale(0.3f);
		podl.setScale(0.25f);
		utka.setScale(0.18f);

		// Rattle: placed at (-205, -560) and then rotated 140° about a pivot below its corner,
		// which is where its on-screen place comes from.
		pogr = new Sprite(-205, -560, mTPackLib_local.get(LIST2).get(POGREMUSHKA_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[18]))
				{
					_is_moving[18] = true;
					father_scene.PlayLangSound(MySounds.SOUND_POGREMUSKA[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(17);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							unregisterUpdateHandler(pTimerHandler);
							pogr_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// Shake for 50 ticks: y = sin(n)*10 - 560 with n in whole
									// radians, so each tick jumps to an uneven point within 10 px
									// of -560.
									if (pogr_stat < 50)
									{
										pogr_stat ++;
										// The counter goes up before the sine, so n runs 1..50.
										pogr.setPosition(pogr.getX(), (float)Math.sin(pogr_stat)*10.0f + (-560.0f));
									}
									else
									{
										// Restore the exact rest y, since sin(50) leaves the
										// rattle off its rest point.
										pogr.setPosition(pogr.getX(), -560);
										unregisterUpdateHandler(pTimerHandler);
										_is_moving[18] = false;
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Balloons: they circle their rest point (328, 30).
		shary = new Sprite(328, 30, mTPackLib_local.get(LIST2).get(SHARIK_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[19]))
				{
					father_scene.PlayLangSound(MySounds.SOUND_SHARIK[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(21);
						}
					}));
					// Set after the sound timer is queued rather than first, unlike most toys;
					// touch and timer callbacks share one thread, so the order has no effect.
					_is_moving[19] = true;
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							shary_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									if (shary_stat < 50)
									{
										// Circle of radius 30 around (328, 30) at half a radian
										// per tick. At n = 0 this gives (328, 60), so the balloons
										// jump 30 px down first; 50 ticks cover 25 radians, about
										// four laps.
										shary.setPosition((float)Math.sin(shary_stat/2f)*30+328 , (float)Math.cos(shary_stat/2f)*30 + 30);
										shary_stat ++;
									}
									else
									{
										// Back to the exact center of the circle, which the circle
										// itself never passes through.
										shary.setPosition(328.0f, 30.0f);
										unregisterUpdateHandler(pTimerHandler);
										_is_moving[19] = false;
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Plane: it flies down-left off screen and re-enters from above along the same slope.
		samolet = new Sprite(523, 15, mTPackLib_local.get(LIST2).get(SAMOLET_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[20]))
				{
					_is_moving[20] = true;
					father_scene.PlayLangSound(MySounds.SOUND_SAMOLET[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(23);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							samolet_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									if (samolet_stat == 0)
									{
										// Moves (-20, +10) per tick: from x 523, 37 ticks pass
										// -200 (x -217, y 385).
										if (samolet.getX() > -200.0f)
											samolet.setPosition(samolet.getX() - 20, samolet.getY() + 10);
										else
										{
											samolet_stat = 1;
											// (623, -35) is chosen so that 5 more ticks of (-20,
											// +10) land exactly on (523, 15), the rest point.
											samolet.setPosition(623, -35);
										}
									}
									else
									{
										if (samolet.getX() > 523.0f)
											samolet.setPosition(samolet.getX() - 20, samolet.getY() + 10);
										else
										{
											samolet.setPosition(523.0f, 15.0f);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[20] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Helicopter: it crosses to the right edge, wraps to x -300, and flies back in to its rest
		// point (790, 45).
		vert = new Sprite(790, 45, mTPackLib.get(LIST3).get(VERTOLET_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[21]))
				{
					_is_moving[21] = true;
					father_scene.PlayLangSound(MySounds.SOUND_VERTOLET[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(10);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							vert_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									if (vert_stat == 0)
									{
										// 20 px per tick to the right, with y nudged by
										// sin(x/2)*10 for a wobble; from x 790, 25 ticks reach
										// 1290.
										if (vert.getX() < 1280.0f)
											vert.setPosition(vert.getX() + 20, vert.getY() + (float)Math.sin(vert.getX()/2f)*10);
										else
										{
											vert_stat = 1;
											// Only x wraps; y keeps whatever drift the wobble
											// built up.
											vert.setPosition(-300, vert.getY());
										}
									}
									else
									{
										// From x -300, 55 ticks reach 800, then the snap clears
										// both the overshoot and the y drift.
										if (vert.getX() < 790.0f)
											vert.setPosition(vert.getX() + 20, vert.getY() + (float)Math.sin(vert.getX()/2f)*10);
										else
										{
											vert.setPosition(790.0f, 45.0f);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[21] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Set before the scales, so these four scale from their top-left corners.
		pogr.setScaleCenter(0,0);
		shary.setScaleCenter(0,0);
		samolet.setScaleCenter(0,0);
		vert.setScaleCenter(0,0);

		pogr.setScale(0.2f);
		shary.setScale(0.3f);
		samolet.setScale(0.3f);
		vert.setScale(0.3f);

		// The rattle's pivot is given in local coordinates, so after the 140° turn its on-screen
		// place depends on this pivot and on its (-205, -560) position together.
		pogr.setRotationCenter(100.0f, 450.0f);
		pogr.setRotation(140f);

		// Pipe: drawn tilted -45° and pulses from 0.2 to 0.3 about its default scale center.
		pipe = new Sprite(680, -30, mTPackLib_local.get(LIST3).get(DYDKA_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[22]))
				{
					father_scene.PlayLangSound(MySounds.SOUND_DUDOCHKA[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(16);
						}
					}));

					// As with the balloons, the flag is set after the sound timer is queued, with
					// the same effect.
					_is_moving[22] = true;
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							pipe_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									if (pipe_stat == 0)
									{
										// Same band as the caterpillar: up to 0.3, back to 0.2.
										if (pipe.getScaleX() < 0.3f)
											pipe.setScale(pipe.getScaleX() + 0.01f);
										else
											pipe_stat = 1;
									}
									else
									{
										if (pipe.getScaleX() > 0.2f)
											pipe.setScale(pipe.getScaleX() - 0.02f);
										else
										{
											pipe.setScale(0.2f);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[22] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Bucket: rest scale 0.25, peak 0.4.
		vedro = new Sprite(903, -30, mTPackLib_local.get(LIST2).get(VEDRO_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[23]))
				{
					_is_moving[23] = true;
					father_scene.PlayLangSound(MySounds.SOUND_VEDERKO[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(25);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							vedro_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									if (vedro_stat == 0)
									{
										if (vedro.getScaleX() < 0.4f)
											vedro.setScale(vedro.getScaleX() + 0.01f);
										else
											vedro_stat = 1;
									}
									else
									{
										if (vedro.getScaleX() > 0.25f)
											vedro.setScale(vedro.getScaleX() - 0.02f);
										else
										{
											vedro.setScale(0.25f);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[23] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Drum: pulses at half the usual speed.
		barab = new Sprite(700, 127, mTPackLib_local.get(LIST1).get(BARABAN_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[24]))
				{
					_is_moving[24] = true;
					father_scene.PlayLangSound(MySounds.SOUND_BARABAN[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(2);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							barab_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// 0.005 per tick up (about 20 ticks, 0.3 to 0.4) and 0.01 per
									// tick down (about 10 ticks), twice as long as the other
									// pulses.
									if (barab_stat == 0)
									{
										if (barab.getScaleX() < 0.4f)
											barab.setScale(barab.getScaleX() + 0.005f);
										else
											barab_stat = 1;
									}
									else
									{
										if (barab.getScaleX() > 0.3f)
											barab.setScale(barab.getScaleX() - 0.01f);
										else
										{
											barab.setScale(0.3f);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[24] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Guitar: drawn tilted -45°, pulse 0.3 to 0.4.
		gitara = new Sprite(771, -60, mTPackLib_local.get(LIST3).get(GITARA_ID))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
										 float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.isActionUp() && !(_is_moving[25]))
				{
					_is_moving[25] = true;
					father_scene.PlayLangSound(MySounds.SOUND_GITARA[Pics4kidsActivity.curr_language]);
					registerUpdateHandler(new TimerHandler(1, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							MusicSoundFuncs.PlayMainSound(3);
						}
					}));
					registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback()
					{
						@Override
						public void onTimePassed(TimerHandler pTimerHandler)
						{
							unregisterUpdateHandler(pTimerHandler);
							gitara_stat = 0;
							TimerHandler th = new TimerHandler(1/24f, true, new ITimerCallback()
							{
								@Override
								public void onTimePassed(TimerHandler pTimerHandler)
								{
									// Same pulse as the slide; slot 25 is the last index of
									// _is_moving.
									if (gitara_stat == 0)
									{
										if (gitara.getScaleX() < 0.4f)
											gitara.setScale(gitara.getScaleX() + 0.01f);
										else
											gitara_stat = 1;
									}
									else
									{
										if (gitara.getScaleX() > 0.3f)
											gitara.setScale(gitara.getScaleX() - 0.02f);
										else
										{
											gitara.setScale(0.3f);
											unregisterUpdateHandler(pTimerHandler);
											_is_moving[25] = false;
										}
									}
								}
							});
							registerUpdateHandler(th);
						}
					}));
					return true;
				}
				else
					return false;
			}
		};

		// Moves only the x of the drum's scale center, to its right edge, so its pulse grows
		// leftward.
		barab.setScaleCenterX(barab.getWidth());
		// The pipe and guitar tilt; their scaling keeps the default center.
		pipe.setRotation(-45f);
		gitara.setRotation(-45f);

		// These rest scales must equal the snap values in the four callbacks above.
		pipe.setScale(0.2f);
		vedro.setScale(0.25f);
		barab.setScale(0.3f);
		gitara.setScale(0.3f);

		// Four decorative water strips from the same region. They are never registered as touch
		// areas, so taps on them reach only the toys drawn beneath.
		Sprite wat1 = new Sprite(280, 678, mTPackLib_local.get(LIST1).get(WATER_ID));
		wat1.setScale(0.7f);
		Sprite wat2 = new Sprite(140, 700, mTPackLib.get(LIST1).get(WATER_ID));
		wat2.setScale(0.6f);

		Sprite wat3 = new Sprite(-30, 650, mTPackLib_local.get(LIST1).get(WATER_ID));
		// Only the width is scaled, so these two strips keep full height.
		wat3.setScaleX(0.8f);
		Sprite wat4 = new Sprite(-30, 700, mTPackLib_local.get(LIST1).get(WATER_ID));
		wat4.setScaleX(0.8f);

		// Children draw in attach order, so later sprites cover earlier ones: the planes come
		// after the other toys, and the water comes last so it covers the lower part of the boats.
		attachChild(gorka);
		attachChild(gusenica);
		attachChild(avto);
		attachChild(gruzovik);
		attachChild(shary);
		attachChild(raketa);
		attachChild(medv);
		attachChild(neval);
		attachChild(kukla);
		attachChild(zayac);
		attachChild(matr);
		attachChild(piramidka);
		attachChild(kubiki);
		attachChild(myach);
		attachChild(yula);
		attachChild(parovoz);
		attachChild(ship);
		attachChild(podl);
		attachChild(utka);
		attachChild(pogr);
		attachChild(pipe);
		attachChild(vedro);
		attachChild(barab);
		attachChild(gitara);
		attachChild(samolet);
		attachChild(vert);
		// wat2 is attached after wat3 and wat4, so it draws on top of them.
		attachChild(wat1);
		attachChild(wat3);
		attachChild(wat4);
		attachChild(wat2);

		// Only registered sprites get onAreaTouched; the background and water are left out.
		registerTouchArea(ship);
		registerTouchArea(podl);
		registerTouchArea(utka);
		registerTouchArea(avto);
		registerTouchArea(gruzovik);
		registerTouchArea(gorka);
		registerTouchArea(gusenica);
		registerTouchArea(raketa);
		registerTouchArea(pogr);
		registerTouchArea(shary);
		registerTouchArea(matr);
		registerTouchArea(kukla);
		registerTouchArea(medv);
		registerTouchArea(zayac);
		registerTouchArea(neval);
		registerTouchArea(pipe);
		registerTouchArea(myach);
		registerTouchArea(vedro);
		registerTouchArea(barab);
		registerTouchArea(gitara);
		registerTouchArea(piramidka);
		registerTouchArea(kubiki);
		registerTouchArea(yula);
		registerTouchArea(parovoz);
		registerTouchArea(samolet);
		registerTouchArea(vert);

		// Scene-level touches come here for the sound button reset.
		setOnSceneTouchListener(this);
		// With binding on, the scene listener keeps getting the rest of a gesture, so the closing
		// up is delivered here even when the finger has left the button.
		setOnSceneTouchListenerBindingEnabled(true);
	}

	/**
	 * Resets the sound button when a touch ends anywhere on the scene, so a press that slid off
	 * the button is not left pending.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		if (pSceneTouchEvent.isActionUp())
		{
			// Clearing _is_down cancels a pending button press, so a later up cannot toggle sound.
			_is_down = -1;
			// Only the scale is restored here.
			sound_but.setScale(1.0f);
		}
		// Returns false so the scene event is never marked as handled by this listener.
		return false;
	}

}
