/*
 * Holds, as static fields, the lookup tables that the games read and the textures, fonts and
 * sounds that every screen shares. A static block builds the voice-clip file paths once from the
 * clip list and the language folders. Every *_sounds table stores per-language clip numbers into
 * that grid, and each keeps the same row order as the name table beside it. LoadGFX must run
 * before any screen reads the regions, fonts or sounds: it fills them from gfx/ and mfx/ and
 * reports progress through step() to the loading screen's bar. UnLoadGFX releases the same objects
 * and empties the pack lists, so a later LoadGFX starts again at index 0.
 */
package comm.apps.pic4kids;

import android.graphics.Color;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.Debug;

/**
 * The graphics, fonts and sounds that every screen shares, and the tables the games read. Row i of
 * each table belongs to row i of the matching *_tr_arr_idxs table of the game that reads it.
 */
public class GfxAssets
{
	//------------------------------------------------------------------------ voice clips
	/**
	 * The voice clips of one language, mfx/<language>/<name>.wav. A clip number is an index into
	 * this list, and so into sound_arr_all_languages[language].
	 */
	static final String[] VOICE_CLIPS = {
			"where", "where_colour",
			"good1", "good2", "good3", "good4",
			"wrong1", "wrong2", "wrong3",
			"guitar", "caterpillar", "ship", "car", "teddy", "train", "rocket", "top", "helicopter", "bunny",
			"drum", "pipe", "slide", "truck", "blocks", "doll", "matryoshka", "ball", "roly_poly", "pyramid",
			"submarine", "rattle", "plane", "balloon", "duck", "bucket",
			"ring", "circle", "square", "oval", "half_circle", "rectangle", "rhombus", "trapezoid", "triangle",
			"white", "yellow", "brown", "red", "orange", "gray", "blue", "violet", "green", "black"
	};

	/** Folder of each language's voice clips, in the order of the language constants. */
	static final String[] LANGUAGE_DIRS = {"ru", "en", "fr", "de", "es"};

	/** [language][clip number]: the file of that clip, which Levele_class.LoadT loads from mfx/. */
	public static final String[][] sound_arr_all_languages = new String[LANGUAGE_DIRS.length][VOICE_CLIPS.length];
	/**
	 * Java runs static initialisers top to bottom, so VOICE_CLIPS and LANGUAGE_DIRS are already
	 * set here. For example, language 1 with clip 2 gives "en/good1.wav".
	 */
	static
	{
		for (int l = 0; l < LANGUAGE_DIRS.length; l++)
			for (int i = 0; i < VOICE_CLIPS.length; i++)
				sound_arr_all_languages[l][i] = LANGUAGE_DIRS[l] + "/" + VOICE_CLIPS[i] + ".wav";
	}

	/** The clip numbers of one voice clip, one per language. */
	static int[] clips(String name)
	{
		// indexOf returns the first matching position, or -1 for a name that is not in
		// VOICE_CLIPS, and that -1 would then be stored for every language; for "car" it gives 12.
		int clip = Arrays.asList(VOICE_CLIPS).indexOf(name);
		// One number serves all five languages because every language folder holds the same clip
		// list. Each call returns a new array, so two tables never share a row object.
		return new int[] {clip, clip, clip, clip, clip};
	}

	/**
	 * Clip 0 and clip 1 in every language; BecomePlaySound chooses between these two.
	 */
	static final int[] WHERE_SOUND = clips("where");
	static final int[] WHERE_COLOUR_SOUND = clips("where_colour");

	/**
	 * Rows 0 to 3 of correct_sounds speak good1 to good4, clips 2 to 5. Rows 0 to 2 of
	 * wrong_sounds speak wrong1 to wrong3, clips 6 to 8.
	 */
	public static final int[][] correct_sounds = {clips("good1"), clips("good2"), clips("good3"), clips("good4")};
	public static final int[][] wrong_sounds = {clips("wrong1"), clips("wrong2"), clips("wrong3")};

	//------------------------------------------------------------------------ game 1: toys
	public static final String[][] g1_strs = {
			MyStrings.gitara_str, MyStrings.gusenica_str, MyStrings.korabl_str, MyStrings.mashinka_str,
			MyStrings.mishka_str, MyStrings.paravoz_str, MyStrings.raketa_str, MyStrings.ula_str,
			MyStrings.vertolet_str, MyStrings.zaiac_str, MyStrings.baraban_str, MyStrings.dydka_str,
			MyStrings.gorka_str, MyStrings.gruzovik_str, MyStrings.kubiki_str, MyStrings.kukla_str,
			MyStrings.matreshka_str, MyStrings.miach_str, MyStrings.nevalashka_str, MyStrings.piramida_str,
			MyStrings.podv_lodka_str, MyStrings.pogremushka_str, MyStrings.samolet_str, MyStrings.sharik_str,
			MyStrings.utka_str, MyStrings.vedro_str
	};
	/**
	 * Row i speaks the name in row i of g1_strs, so both tables must keep the same order and
	 * length. Row 3, for example, is clip 12, the car.
	 */
	public static final int[][] g1_sounds = {
			clips("guitar"), clips("caterpillar"), clips("ship"), clips("car"),
			clips("teddy"), clips("train"), clips("rocket"), clips("top"),
			clips("helicopter"), clips("bunny"), clips("drum"), clips("pipe"),
			clips("slide"), clips("truck"), clips("blocks"), clips("doll"),
			clips("matryoshka"), clips("ball"), clips("roly_poly"), clips("pyramid"),
			clips("submarine"), clips("rattle"), clips("plane"), clips("balloon"),
			clips("duck"), clips("bucket")
	};

	//------------------------------------------------------------------------ game 2: shapes
	public static final String[][] g2_strs = {
			MyStrings.kolco_str, MyStrings.krug_str, MyStrings.kvadrat_str, MyStrings.oval_str, MyStrings.polukrug_str,
			MyStrings.primougolnik_str, MyStrings.romb_str, MyStrings.trapecia_str, MyStrings.treugolnik_str
	};
	/**
	 * Kept parallel to g2_strs in the same way: row 1 is the circle, clip 36.
	 */
	public static final int[][] g2_sounds = {
			clips("ring"), clips("circle"), clips("square"), clips("oval"), clips("half_circle"),
			clips("rectangle"), clips("rhombus"), clips("trapezoid"), clips("triangle")
	};

	/**
	 * The shape to find in each whole picture of the second shapes quiz: robot, balloon, ship,
	 * pyramid, kite, fruit, mushroom, house, truck.
	 */
	public static final String[][] quest22_strs = {
			MyStrings.kvadrat_str, MyStrings.oval_str, MyStrings.krug_str, MyStrings.treugolnik_str, MyStrings.romb_str,
			MyStrings.krug_str, MyStrings.polukrug_str, MyStrings.trapecia_str, MyStrings.primougolnik_str
	};
	/**
	 * Kept parallel to quest22_strs, so the circle appears twice, at rows 2 and 5, both as clip
	 * 36.
	 */
	public static final int[][] quest22_sounds = {
			clips("square"), clips("oval"), clips("circle"), clips("triangle"), clips("rhombus"),
			clips("circle"), clips("half_circle"), clips("trapezoid"), clips("rectangle")
	};

	//------------------------------------------------------------------------ game 3: colours
	/** Row 0 is white, which the drawing page's eraser paints with. */
	public static final String[][] g3_strs = {
			MyStrings.white_str, MyStrings.yellow_str, MyStrings.brown_str, MyStrings.red_str, MyStrings.orange_str,
			MyStrings.gray_str, MyStrings.blue_str, MyStrings.violet_str, MyStrings.green_str, MyStrings.black_str
	};
	/**
	 * Kept parallel to g3_strs and to cols: row 3 is red in the name, in clip 47 and in the colour
	 * values.
	 */
	public static final int[][] g3_sounds = {
			clips("white"), clips("yellow"), clips("brown"), clips("red"), clips("orange"),
			clips("gray"), clips("blue"), clips("violet"), clips("green"), clips("black")
	};
	/** r, g, b from 0 to 1 of each colour of g3_strs. */
	public static final float[][] cols = {
			{1f, 1f, 1f},
			{1f, 0.92f, 0.23f},
			{0.55f, 0.33f, 0.14f},
			{0.9f, 0.22f, 0.21f},
			{0.98f, 0.55f, 0f},
			{0.62f, 0.62f, 0.62f},
			{0.12f, 0.53f, 0.9f},
			{0.56f, 0.14f, 0.67f},
			{0.26f, 0.63f, 0.28f},
			{0.13f, 0.13f, 0.13f}
	};

	/**
	 * The colour of each picture of the second colours quiz: bunny, bucket, ship, car, bird, shark,
	 * pencil, fish, mouse, helicopter, duck, star, goose, dog, bird, snake, bear, dolphin, elephant,
	 * orange, crab, dog, bird, matryoshka, octopus, turtle, plane, wolf, penguin.
	 */
	public static final String[][] quest32_strs = {
			MyStrings.gray_str, MyStrings.red_str, MyStrings.blue_str, MyStrings.red_str, MyStrings.yellow_str,
			MyStrings.gray_str, MyStrings.green_str, MyStrings.orange_str, MyStrings.gray_str, MyStrings.green_str,
			MyStrings.yellow_str, MyStrings.yellow_str, MyStrings.white_str, MyStrings.brown_str, MyStrings.blue_str,
			MyStrings.green_str, MyStrings.brown_str, MyStrings.blue_str, MyStrings.gray_str, MyStrings.orange_str,
			MyStrings.red_str, MyStrings.black_str, MyStrings.red_str, MyStrings.violet_str, MyStrings.violet_str,
			MyStrings.green_str, MyStrings.white_str, MyStrings.gray_str, MyStrings.black_str
	};
	/**
	 * Filled by the block below instead of written out, so it always follows quest32_strs row for
	 * row.
	 */
	public static final int[][] guest32_sounds = new int[quest32_strs.length][];
	static
	{
		// indexOf compares String[] rows with equals, which for arrays means identity, so each
		// entry of quest32_strs must be the very array held in g3_strs. Row 0 is gray_str, found
		// at row 5, which gives clip 49. A colour array that is not in g3_strs would give -1, and
		// the class would then fail to initialise.
		for (int i = 0; i < quest32_strs.length; i++)
			guest32_sounds[i] = g3_sounds[Arrays.asList(g3_strs).indexOf(quest32_strs[i])];
	}

	/** The question for the current language: "where is ...?" with that name. */
	public static String BecomeGdeString(String[] names)
	{
		// With curr_language 1 and red_str, this formats "Where is %s?" into "Where is Red?".
		// names needs an entry for every language index.
		return String.format(MyStrings.gde_str[Pics4kidsActivity.curr_language], names[Pics4kidsActivity.curr_language]);
	}

	/** The clip number of the spoken question: the colour one for a colour's names, else the object one. */
	public static int BecomePlaySound(String[] names)
	{
		// Identity decides here, not content: only the exact arrays in g3_strs get the colour
		// question, so a copy of red_str would get the plain one.
		for (String[] colour : g3_strs)
			if (colour == names)
				return WHERE_COLOUR_SOUND[Pics4kidsActivity.curr_language];
		return WHERE_SOUND[Pics4kidsActivity.curr_language];
	}

	//------------------------------------------------------------------------ loaded by LoadGFX
	/** mTPackLib.get(0) is the main pack, gfx/main_1.xml. */
	public static ArrayList<TexturePackTextureRegionLibrary> mTPackLib = new ArrayList<TexturePackTextureRegionLibrary>();
	/**
	 * Every texture loaded from a pack, kept so that UnLoadGFX can unload each one.
	 */
	static ArrayList<ITexture> mSheetT_List = new ArrayList<ITexture>();

	/**
	 * These stay null until LoadGFX has run, and a pack that fails to parse leaves them null.
	 */
	public static TextureRegion LoadingTR, LeftButTR, RightButTR, mSubMenubackTR, mSubMenuYesTR, mSubMenuNoTR;
	public static TextureRegion[] flagsTR = new TextureRegion[Pics4kidsActivity.NUM_OF_LANGUAGES];
	public static TextureRegion QuestBut_igrushki, QuestBut_find4, QuestBut_naidyfiguru, QuestBut_igrayfigury, QuestBut_lupa, QuestBut_risuem;
	public static TextureRegion kraskiTR, lastikTR, color_checkTR, glazaopenTR, glazaclosedTR, ulibka1TR, ulibka2TR, ulibka3TR;

	/**
	 * The atlases behind the two fonts; UnLoadGFX unloads both.
	 */
	static BitmapTextureAtlas mFontTexture, mFontTexture2;
	public static StrokeFont mStrokeFont, mStrokeFont2;

	/** Interface sounds mfx/ui_00.wav to ui_25.wav, played by MusicSoundFuncs.PlayMainSound. */
	public static Sound[] Main_MySounds_snd = new Sound[26];
	/** 0 is the menus' music, 1 the medal screen's. */
	public static Music[] MyMusics_snd = new Music[2];
	/**
	 * Kept parallel to MyMusics_snd: file i becomes track i.
	 */
	static final String[] MUSIC_FILES = {"music_menu.wav", "music_medal.wav"};

	/** The steps that LoadGFX counts in Pics4kidsActivity.main_load_cnt: the pack, two fonts, the sounds and the music. */
	static final int LOAD_STEPS = 3 + Main_MySounds_snd.length + MyMusics_snd.length;

	/** Runs off the main thread behind the loading screen, whose bar it fills step by step. */
	public static void LoadGFX()
	{
		// Both come from the activity, which must already be set up, because the engine's managers
		// load everything below.
		final Pics4kidsActivity main = Pics4kidsActivity._main;
		final Engine engine = Pics4kidsActivity.mEngine;

		try
		{
			// Reads the pack description gfx/main_1.xml. Its texture goes into mSheetT_List before
			// it is loaded, so UnLoadGFX reaches it as well.
			final TexturePack pack = new TexturePackLoader(main, "gfx/").loadFromAsset(main, "main_1.xml");
			mSheetT_List.add(pack.getTexture());
			engine.getTextureManager().loadTexture(pack.getTexture());

			final TexturePackTextureRegionLibrary lib = pack.getTexturePackTextureRegionLibrary();
			mTPackLib.add(lib);
			// Regions are taken by their position in the pack, so these numbers must follow the
			// order of main_1.xml. Moving an entry there changes which picture each field gets.
			LoadingTR = lib.get(2);
			LeftButTR = lib.get(6);
			RightButTR = lib.get(7);
			mSubMenubackTR = lib.get(8);
			mSubMenuYesTR = lib.get(9);
			mSubMenuNoTR = lib.get(10);
			QuestBut_igrushki = lib.get(11);
			QuestBut_find4 = lib.get(22);
			// One flag per language at consecutive positions: flag i is region 23 + i.
			for (int i = 0; i < flagsTR.length; i++)
				flagsTR[i] = lib.get(23 + i);
			QuestBut_naidyfiguru = lib.get(29);
			QuestBut_igrayfigury = lib.get(30);
			QuestBut_lupa = lib.get(31);
			QuestBut_risuem = lib.get(32);
			kraskiTR = lib.get(33);
			lastikTR = lib.get(37);
			color_checkTR = lib.get(38);
			glazaopenTR = lib.get(43);
			glazaclosedTR = lib.get(44);
			ulibka1TR = lib.get(45);
			ulibka2TR = lib.get(46);
			ulibka3TR = lib.get(47);
		}
		catch (final TexturePackParseException e)
		{
			// A parse failure is only logged. The regions stay null, and the step below still
			// counts, so the bar keeps moving.
			Debug.e(e);
		}
		step();

		// A 512 by 512 atlas for a bold, size-64 white font with a black outline 3 wide. Both the
		// texture and the font go to the engine's managers.
		mFontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mStrokeFont = new StrokeFont(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 64, true, Color.WHITE, 3, Color.BLACK);
		engine.getTextureManager().loadTexture(mFontTexture);
		engine.getFontManager().loadFont(mStrokeFont);
		step();

		mFontTexture2 = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The same build for the second font, at size 56 and in yellow.
		mStrokeFont2 = new StrokeFont(mFontTexture2, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 56, true, Color.YELLOW, 3, Color.BLACK);
		engine.getTextureManager().loadTexture(mFontTexture2);
		engine.getFontManager().loadFont(mStrokeFont2);
		step();

		try
		{
			// The base path is static on the factory, so every later createSoundFromAsset call
			// looks under mfx/ as well.
			SoundFactory.setAssetBasePath("mfx/");
			for (int i = 0; i < Main_MySounds_snd.length; i++)
			{
				// Locale.US keeps the digits plain, and %02d pads them, so i = 7 loads "ui_07.wav"
				// and the last, i = 25, loads "ui_25.wav".
				Main_MySounds_snd[i] = SoundFactory.createSoundFromAsset(engine.getSoundManager(), main, String.format(Locale.US, "ui_%02d.wav", i));
				step();
			}

			MusicFactory.setAssetBasePath("mfx/");
			for (int i = 0; i < MyMusics_snd.length; i++)
			{
				MyMusics_snd[i] = MusicFactory.createMusicFromAsset(engine.getMusicManager(), main, MUSIC_FILES[i]);
				// Tracks loop, so changeMusic only ever has to start and pause them.
				MyMusics_snd[i].setLooping(true);
				step();
			}
		}
		catch (final IOException e)
		{
			// An IOException ends both loops. The later sounds stay null and their steps are never
			// counted, so the bar stays short of full.
			Debug.e(e);
		}
	}

	/** One more step done: the bar grows toward its full width and the butterfly rides its end. */
	private static void step()
	{
		// The count goes on from wherever the activity left it; one LoadGFX adds exactly
		// LOAD_STEPS, which is 31.
		Pics4kidsActivity.main_load_cnt++;
		// The width is prgbarTR's width times the count over 31. With a region 620 wide, 10 steps
		// give 200.
		Pics4kidsActivity.pr_bar_spr.setWidth(Pics4kidsActivity._main.prgbarTR.getWidth() * Pics4kidsActivity.main_load_cnt / LOAD_STEPS);
		// Recomputed from the new width, this keeps the butterfly 10 left of the bar's right end
		// and 50 above its top.
		Pics4kidsActivity.butter_spr.setPosition(Pics4kidsActivity.pr_bar_spr.getX() + Pics4kidsActivity.pr_bar_spr.getWidthScaled() - 10, Pics4kidsActivity.pr_bar_spr.getY() - 50);
	}

	/** Unloads what LoadGFX loaded. */
	public static void UnLoadGFX()
	{
		final Engine engine = Pics4kidsActivity.mEngine;
		// Each sound and track is released, so none of them may be played again until LoadGFX runs
		// once more.
		for (ITexture texture : mSheetT_List)
			engine.getTextureManager().unloadTexture(texture);
		engine.getTextureManager().unloadTexture(mFontTexture);
		engine.getTextureManager().unloadTexture(mFontTexture2);
		for (Sound sound : Main_MySounds_snd)
			sound.release();
		for (Music music : MyMusics_snd)
			music.release();
		// Clearing the lists lets the next LoadGFX put the main pack back at index 0 of mTPackLib.
		mSheetT_List.clear();
		mTPackLib.clear();
	}
}
