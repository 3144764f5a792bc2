/*
 * Runs one level of a picture quiz built from five kinds of quest, each backed by a table of
 * texture references, a parallel sound table and a parallel name table, all indexed by quest type.
 * InitAll builds every picture once, wrapping each in a full-width rectangle grouped under one
 * hidden Entity per type. Pre_startgame then calls StartQuest, which picks an unused type and
 * object and shows either four choices in screen quadrants or, for type 2, one scene with a hidden
 * touch target. Taps, handled in onSceneTouchEvent or on the target sprite, lead to CongratQuest,
 * CongratQuest2 or FailQuest. The shared quest_state field decides what a tap means, and each
 * show-right state ends in StartQuest again, until 15 quests have been asked.
 */
package comm.apps.pic4kids;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Four-choice quests reuse the base class slots quest_sprs, quest_sprs_rel and quest_idxs, where
 * slot k sits in screen quadrant k.
 */
public class  Game4_scene extends Levele_class {
	
	/**
	 * Per quest type and object, a 1280x630 rectangle at the origin that holds the picture;
	 * moving, scaling or rotating it moves the picture inside it.
	 */
	Rectangle[][] sprs_g4;
	/**
	 * Per quest type and object, the picture sprite that is a child of the matching rectangle in
	 * sprs_g4.
	 */
	Sprite[][] sprs_rel_g4;
	
	/**
	 * LIST1, LIST2 and LIST3 are indices into mTPackLib, and the ids after each one are texture
	 * indices inside that list.
	 */
	final int LIST1 = 0;
	final int BACK_ID = 0;
	
	final int ROBOT_ID = 1;
	final int FRUKTI_ID = 2;
	final int FRUKTI_RECT_ID = 3;
	
	final int BARABAN_G1LOW_ID = 4;
	final int KORABL_G1LOW_ID = 5;
	final int VEDRO_G1LOW_ID = 6;
	final int NEVALASHKA2_G1LOW_ID = 7;
	final int PARAVOZ_G1LOW_ID = 8;
	final int SAMOLET_G1LOW_ID = 9;
	final int MASHINKA_G1LOW_ID = 10;
	final int KUBIKI_G1LOW_ID = 11;
	final int ROBOT_RECT_ID = 12;
	final int UTKA_G1LOW_ID = 13;
	final int POGREMUSHKA_G1LOW_ID = 14;
	final int SHARIK_G1LOW_ID = 15;
	final int KUKLA_G1LOW_ID = 16;
	final int ULA_G1LOW_ID = 17;
	final int MISHKA_G1LOW_ID = 18;
	final int ZAIAC_G1LOW_ID = 19;
	final int MATRESHKA_G1LOW_ID = 20;
	final int PIRAMIDA_G1LOW_ID = 21;
	final int RAKETA_G1LOW_ID = 22;
	final int GRUZOVIK_G1LOW_ID = 23;
	final int PRIMOUGOLNIK_G2LOW_ID = 24;
	
	/**
	 * Ids in this block index textures of LIST2, so they overlap numerically with LIST1 ids and
	 * are only meaningful paired with LIST2.
	 */
	final int LIST2 = 1;
	final int PODV_LODKA_G1LOW_ID = 0;
	final int DYDKA_G1LOW_ID = 1;
	final int VERTOLET_G1LOW_ID = 2;
	final int GORKA_G1LOW_ID = 3;
	final int GITARA_G1LOW_ID = 4;
	final int GOLOVOLOMKA_G1LOW_ID = 5;
	final int KORABL1_G3LOW_ID = 6;
	final int MASHINKA3_G3LOW_ID = 7;
	final int PTICA_G3LOW_ID = 8;
	final int RIBA_G3LOW_ID = 9;
	final int MOUSE_G3LOW_ID = 10;
	final int AKULA_G3LOW_ID = 11;
	final int VERTOLET1_G3LOW_ID = 12;
	final int UTKA_G3LOW_ID = 13;
	final int ZVEZDA_G3LOW_ID = 14;
	final int GUS_G3LOW_ID = 15;
	final int SOBAKA_G3LOW_ID = 16;
	final int ZAIC2_G3LOW_ID = 17;
	final int PTICA3_G3LOW_ID = 18;
	final int ZMEIA_G3LOW_ID = 19;
	final int MISHKA_G3LOW_ID = 20;
	final int SAMOLET_G3LOW_ID = 21;
	final int CHEREPAHA_G3LOW_ID = 22;
	final int OSMINOG_G3LOW_ID = 23;
	final int SLON_G3LOW_ID = 24;
	final int APELSIN_G3LOW_ID = 25;
	final int KRAB_G3LOW_ID = 26;
	final int SOBAKA2_G3LOW_ID = 27;
	final int PTICA2_G3LOW_ID = 28;
	final int KARANDASH_G3LOW_ID = 29;
	final int DELFIN_G3LOW_ID = 30;
	final int MATRESKA1_G3LOW_ID = 31;
	final int VOLK_G3LOW_ID = 32;
	final int ROMB_G2LOW_ID = 33;
	final int MIACH_G1LOW_ID = 34;
	final int PINGVIN_G3LOW_ID = 35;
	final int CLOUD_G3LOW_ID = 36;
	final int KOLCO_G2LOW_ID = 37;
	final int KRUG_G2LOW_ID = 38;
	final int KVADRAT_G2LOW_ID = 39;
	final int VEDRO_G3LOW_ID = 40;
	final int TREUGOLNIK_G2LOW_ID = 41;
	final int GUSENICA_G1LOW_ID = 42;
	final int DYDKA1_G3LOW_ID = 43;
	
	/**
	 * Ids in this block index textures of LIST3.
	 */
	final int LIST3 = 2;
	final int KORABL_ID = 0;
	final int GRIB_ID = 1;
	final int ZMEI_ID = 2;
	final int SHARIK_ID = 3;
	final int PIRAMIDA_ID = 4;
	final int DOM_ID = 5;
	final int GRUZOVIK_ID = 6;
	final int GRUZOVIK_RECT_ID = 7;
	final int SHARIK_RECT_ID = 8;
	final int ZMEI_RECT_ID = 9;
	final int DOM_RECT_ID = 10;
	final int POLUKRUG_G2LOW_ID = 11;
	final int OVAL_G2LOW_ID = 12;
	final int TRAPECIA_G2LOW_ID = 13;
	final int GRIB_RECT_ID = 14;
	final int PIRAMIDA_RECT_ID = 15;
	final int KORABL_RECT_ID = 16;
	
	/**
	 * Each table row is a {list, texture id} pair that init_all_sprs resolves through mTPackLib;
	 * the *_MAX_OBJ constant sets how many rows are read.
	 */
	final int Q1_G1_MAX_OBJ = 26;
	int[][] Q1_G1_tr_arr_idxs = { {LIST2, GITARA_G1LOW_ID}, {LIST2, GUSENICA_G1LOW_ID}, {LIST1, KORABL_G1LOW_ID}, {LIST1, MASHINKA_G1LOW_ID}, {LIST1, MISHKA_G1LOW_ID}, 
			{LIST1, PARAVOZ_G1LOW_ID}, {LIST1, RAKETA_G1LOW_ID}, {LIST1, ULA_G1LOW_ID}, {LIST2, VERTOLET_G1LOW_ID}, 
			{LIST1, ZAIAC_G1LOW_ID}, {LIST1, BARABAN_G1LOW_ID}, {LIST2, DYDKA_G1LOW_ID}, {LIST2, GORKA_G1LOW_ID},
			{LIST1, GRUZOVIK_G1LOW_ID}, {LIST1, KUBIKI_G1LOW_ID}, {LIST1, KUKLA_G1LOW_ID}, {LIST1, MATRESHKA_G1LOW_ID},
			{LIST2, MIACH_G1LOW_ID}, {LIST1, NEVALASHKA2_G1LOW_ID}, {LIST1, PIRAMIDA_G1LOW_ID}, {LIST2, PODV_LODKA_G1LOW_ID},
			{LIST1, POGREMUSHKA_G1LOW_ID}, {LIST1, SAMOLET_G1LOW_ID}, {LIST1, SHARIK_G1LOW_ID}, {LIST1, UTKA_G1LOW_ID},
			 {LIST1, VEDRO_G1LOW_ID}
	};
	
	final int Q21_G2_MAX_OBJ = 9;
	/**
	 * Shape set for quest type 1, whose pictures RecolorG1 tints and init_all_sprs gives inset
	 * copies.
	 */
	int[][] Q21_G2_tr_arr_idxs = { {LIST2, KOLCO_G2LOW_ID}, {LIST2, KRUG_G2LOW_ID}, {LIST2, KVADRAT_G2LOW_ID}, {LIST3, OVAL_G2LOW_ID}, {LIST3, POLUKRUG_G2LOW_ID}, 
			{LIST1, PRIMOUGOLNIK_G2LOW_ID}, {LIST2, ROMB_G2LOW_ID}, {LIST3, TRAPECIA_G2LOW_ID}, {LIST2, TREUGOLNIK_G2LOW_ID}
	};
	
	final int Q22_EXTENDED_OBJ_NUM = 9;
	/**
	 * Scene pictures for quest type 2; row j here, row j of Q22_extended_tr_arr_idxs2 and row j of
	 * rect4q2 all describe the same object.
	 */
	int[][] Q22_extended_tr_arr_idxs = { {LIST1, ROBOT_ID}, {LIST3, SHARIK_ID}, {LIST3, KORABL_ID}, {LIST3, PIRAMIDA_ID}, {LIST3, ZMEI_ID}, 
			{LIST1, FRUKTI_ID}, {LIST3, GRIB_ID}, {LIST3, DOM_ID}, {LIST3, GRUZOVIK_ID}
	};
	
	/**
	 * Touchable targets for type 2: row j is the sprite laid over picture j that the child must
	 * tap.
	 */
	int[][] Q22_extended_tr_arr_idxs2 = { {LIST1, ROBOT_RECT_ID}, {LIST3, SHARIK_RECT_ID}, {LIST3, KORABL_RECT_ID}, {LIST3, PIRAMIDA_RECT_ID}, {LIST3, ZMEI_RECT_ID}, 
			{LIST1, FRUKTI_RECT_ID}, {LIST3, GRIB_RECT_ID}, {LIST3, DOM_RECT_ID}, {LIST3, GRUZOVIK_RECT_ID}
	};
	
	final int G3_MAX_OBJ = 10;
	/**
	 * Type 3 uses one texture ten times; RecolorG3 tells the copies apart by giving each its own
	 * colour.
	 */
	int[][] Q31_G3_tr_arr_idxs = {  {LIST2, CLOUD_G3LOW_ID}, {LIST2, CLOUD_G3LOW_ID}, {LIST2, CLOUD_G3LOW_ID}, {LIST2, CLOUD_G3LOW_ID}, {LIST2, CLOUD_G3LOW_ID}, 
			{LIST2, CLOUD_G3LOW_ID}, {LIST2, CLOUD_G3LOW_ID}, {LIST2, CLOUD_G3LOW_ID}, {LIST2, CLOUD_G3LOW_ID}, {LIST2, CLOUD_G3LOW_ID}
	};
	
	final int Q32_EXTENDED_OBJ_NUM = 29;
	/**
	 * Quest type 4 reads only the first Q32_EXTENDED_OBJ_NUM rows of this table.
	 */
	int[][] Q32_extended_tr_arr_idxs = { {LIST2, ZAIC2_G3LOW_ID}, {LIST2, VEDRO_G3LOW_ID}, {LIST2, KORABL1_G3LOW_ID}, {LIST2, MASHINKA3_G3LOW_ID}, {LIST2, PTICA_G3LOW_ID},
			{LIST2, AKULA_G3LOW_ID}, {LIST2, KARANDASH_G3LOW_ID}, {LIST2, RIBA_G3LOW_ID}, {LIST2, MOUSE_G3LOW_ID}, {LIST2, VERTOLET1_G3LOW_ID}, 
			{LIST2, UTKA_G3LOW_ID}, {LIST2, ZVEZDA_G3LOW_ID}, {LIST2, GUS_G3LOW_ID}, {LIST2, SOBAKA_G3LOW_ID}, {LIST2, PTICA3_G3LOW_ID}, 
			{LIST2, ZMEIA_G3LOW_ID}, {LIST2, MISHKA_G3LOW_ID}, {LIST2, DELFIN_G3LOW_ID}, {LIST2, SLON_G3LOW_ID}, {LIST2, APELSIN_G3LOW_ID}, 
			{LIST2, KRAB_G3LOW_ID}, {LIST2, SOBAKA2_G3LOW_ID}, {LIST2, PTICA2_G3LOW_ID}, {LIST2, MATRESKA1_G3LOW_ID}, {LIST2, OSMINOG_G3LOW_ID}, {LIST2, CHEREPAHA_G3LOW_ID}, 
			{LIST2, SAMOLET_G3LOW_ID}, {LIST2, VOLK_G3LOW_ID}, {LIST2, PINGVIN_G3LOW_ID}, {LIST2, DYDKA1_G3LOW_ID}
	};
	
	/**
	 * Set by a press on a type 2 target sprite and cleared on release, so CongratQuest2 needs a
	 * press and release on that sprite.
	 */
	boolean q2_is_down = false;
	
	final int COLOR1_QUEST_TYPE = 1;
	final int COLOR2_QUEST_TYPE = 2;
	final int COLOR3_QUEST_TYPE = 3;
	final int COLOR4_QUEST_TYPE = 4;
	
	/**
	 * Light RGB colours, 0 to 255, for type 1 shapes; row j goes with shape j and with the dark
	 * row j of fig_colors2.
	 */
	final int[][] fig_colors1 = { 
			{ 0, 153, 255  }, { 255, 153, 204 }, { 255, 255, 0 } , { 141, 199, 63 }, { 255, 0, 0 }, { 102, 102, 204 }, { 255, 153, 51 },
			{ 51, 204, 153 }, { 255, 0, 255 }
		};
	
	/**
	 * Dark RGB colours paired row by row with fig_colors1.
	 */
	final int[][] fig_colors2 = { 
			{ 0, 51, 102  }, { 153, 0, 51 }, { 102, 102, 0 } , { 0, 51, 0 }, { 102, 0, 0 }, { 0, 0, 102 }, { 102, 51, 0 },
			{ 0, 102, 51 }, { 102, 0, 102 }
		};
	
	/**
	 * Converts a 0 to 255 channel to the 0 to 1 range setColor takes, e.g. 153 * (1/255) = 0.6.
	 */
	final float color_coef = 1.0f / 255;
	
	final int TOTAL_QUEST_TYPES = 5;
	
	/**
	 * Number of quests in the level; StartQuest shows the congratulation and medals once
	 * total_g4_quest_cnt reaches it.
	 */
	final int MAX_QUEST_G4 = 15;
	
	/**
	 * One parent Entity per quest type; StartQuest makes only the current type's entity visible.
	 */
	Entity[] g4_type_entity = new Entity[TOTAL_QUEST_TYPES];
	
	int game_type_quest = 0;
	int total_g4_quest_cnt = 0;
	/**
	 * Marks objects already asked, per type; 100 columns leave room for every max_obj value.
	 * InitAll clears it, and StartQuest counts it to retire a type.
	 */
	boolean[][] qeust_allowed_idxs = new boolean[TOTAL_QUEST_TYPES][100];
	
	/**
	 * These four arrays are parallel and indexed by quest type 0 to 4, so a type's object count,
	 * textures, sounds and names must stay in the same order.
	 */
	int[] max_obj = { Q1_G1_MAX_OBJ, Q21_G2_MAX_OBJ, Q22_EXTENDED_OBJ_NUM, G3_MAX_OBJ, Q32_EXTENDED_OBJ_NUM };
	int[][][] G_TR_ARR_g4 = { Q1_G1_tr_arr_idxs, Q21_G2_tr_arr_idxs, Q22_extended_tr_arr_idxs, Q31_G3_tr_arr_idxs, Q32_extended_tr_arr_idxs };
	int[][][] g_sounds_g4 = { GfxAssets.g1_sounds, GfxAssets.g2_sounds, GfxAssets.quest22_sounds, GfxAssets.g3_sounds, GfxAssets.guest32_sounds };
	String[][][] strs_g4 = { GfxAssets.g1_strs, GfxAssets.g2_strs, GfxAssets.quest22_strs, GfxAssets.g3_strs, GfxAssets.quest32_strs };
	
	/**
	 * Type 2 touch targets, indexed like the type 2 objects.
	 */
	Sprite[] extended_sprs_rel2 = new Sprite[Q22_EXTENDED_OBJ_NUM];
	int g4_repeat_cnt = 0;

	/**
	 * Index of the current type 2 object, read by StartQ2's timer, ask_again and CongratQuest2.
	 */
	int curr_q2_idx = 0;
	
	/**
	 * Per type 2 object, the first two values are the x and y offset of its touch target from the
	 * picture's top-left corner.
	 */
	int[][] rect4q2 = { {155, 255, 281, 284}, {558, 11, 234, 321}, {437, 378, 107, 109}, {173, 0, 121, 137},
			{0, 44, 258, 296}, {609, 156, 381, 371}, {628, 260, 271, 137}, {0, 0, 672, 232}, 	{262, 0, 606, 343}
	};
	
	/**
	 * Registers the level's XML file names in the inherited xmlfilename list.
	 */
	Game4_scene() {
		
		xmlfilename.add("g4t_1.xml");
		xmlfilename.add("g4t_2.xml");
		xmlfilename.add("g4_t3.xml");
		
	}
	
	/**
	 * Starts the next quest: retires spent types, picks a random remaining type and unused object,
	 * and either hands off to StartQ2 or lays out four choices and animates them in.
	 */
	@Override
	void StartQuest() {
		
		clear_quest_sounds();
		
		// A type counts as done once all but one of its objects have been asked, e.g. 8 of the 9
		// type 1 shapes.
		boolean[] done_arr = new boolean[TOTAL_QUEST_TYPES];
		
		for (int i = 0; i < TOTAL_QUEST_TYPES; i++ ) {
			
			done_arr[i] = false;
		}
		
		for (int qtype = 0; qtype < TOTAL_QUEST_TYPES; qtype++) {
			
			int sum = 0;
			
			for (int j = 0; j < max_obj[qtype]; j++) {
				
				if (qeust_allowed_idxs[qtype][j]) {
					
					sum++;
				}
				
			}
			
			if (sum == max_obj[qtype] - 1) {
				
				done_arr[qtype] = true;
				
			}
			
		}
		
		
		// Repeats until the random type is not done; Math.round over 0 to 4 makes types 0 and 4
		// half as likely as the middle ones.
		while (true) {
			
			game_type_quest = (int) Math.round(Math.random() * (TOTAL_QUEST_TYPES - 1));
			
			if (!done_arr[game_type_quest]) {
				
				break;
			}
				
		}
		
		// Colours are reassigned before the pictures are shown, so type 1 and 3 pictures start
		// each quest with their RecolorG1 or RecolorG3 colours.
		if (game_type_quest == COLOR1_QUEST_TYPE) {
			
			RecolorG1();
			
		}
		else if (game_type_quest == COLOR3_QUEST_TYPE) {
			
			RecolorG3();
		}
		
		// Hides every container of the chosen type; only the four chosen below, or the one type 2
		// object, are made visible again.
		for (int i = 0; i < max_obj[game_type_quest]; i++ ) {
			
			sprs_g4[game_type_quest][i].setVisible(false);
		}
		
		for (int qtype = 0; qtype < TOTAL_QUEST_TYPES; qtype++) {
			
			if ( qtype == game_type_quest) {
				
				g4_type_entity[qtype].setVisible(true);
			}
			else {
				
				g4_type_entity[qtype].setVisible(false);
			}
		}
		
		// Progress label such as "3-15", right-aligned so its right edge stays at x = 1230
		// whatever its width.
		qText.setText(String.valueOf((1 + total_g4_quest_cnt)) + "-" + String.valueOf(max_quest1_num));
		qText.setPosition( 1230.0f - qText.getWidthScaled() , 0.0f);
		
		// The count is checked after the previous quest incremented it, so the 16th call ends the
		// level instead of asking.
		if (total_g4_quest_cnt == MAX_QUEST_G4) {
			
			questText.setText(MyStrings.congrat_str[Pics4kidsActivity.curr_language]);
			questText.setPosition( (1280 - questText.getWidth()) / 2.0f, 650.0f);
			
			show_medals(5);
			return;
		}
		
		// Keeps taps from counting as answers while the choices are still animating in.
		quest_state = QUEST_START1;
		
		// Draws random indices until an unused one appears, then marks it used and counts the
		// quest.
		while (true) {
			
			int asked_idx = (int) Math.round(Math.random() * ( max_obj[game_type_quest] - 1 ));
			
			if (! qeust_allowed_idxs[game_type_quest][asked_idx]) {
				
				total_g4_quest_cnt++;
				
				qeust_allowed_idxs[game_type_quest][asked_idx] = true;
				
				if (game_type_quest == COLOR2_QUEST_TYPE) {
					
					StartQ2(asked_idx);
					return;
				}
				
				// Marks indices already used as distractors in this quest so none repeats.
				boolean[] done_arr2 = new boolean[ max_obj[game_type_quest] ];
				
				for (int j = 0; j < max_obj[game_type_quest]; j++ ) {
					
					done_arr2[j] = false;
				}
				
				// Random slot 0 to 3 for the correct answer, which is also its screen quadrant.
				quest_zad_chislo = (int) Math.round(Math.random() * 3 );
				
				quest_sprs[quest_zad_chislo] = sprs_g4[game_type_quest][asked_idx];
				quest_sprs_rel[quest_zad_chislo] = sprs_rel_g4[game_type_quest][asked_idx];
				quest_idxs[quest_zad_chislo] = asked_idx;
				
				// Distractors fill the remaining slots in order, skipping the answer slot; e.g.
				// with the answer in slot 1 they go to slots 0, 2 and 3, and with it in slot 3
				// they go to slots 0, 1 and 2.
				int slot = 0;
				
				for (int j = 0; j < 3; j++ ) {
					
					while (true) {
					
						int other_idx = (int) Math.round(Math.random() * ( max_obj[game_type_quest] - 1 ));
						
						if (! done_arr2[other_idx] && other_idx != asked_idx ) {
							
							
							// Name arrays are compared by reference, so a distractor is rejected
							// only when it points to the same GfxAssets name array as the answer.
							if (strs_g4[game_type_quest][asked_idx] != strs_g4[game_type_quest][other_idx]) {
								
								done_arr2[other_idx] = true;
								
								// For type 4, every object sharing the distractor's name array is
								// also marked, so later distractors cannot repeat that name.
								if (game_type_quest == COLOR4_QUEST_TYPE) {
									
									// objects sharing the same name are excluded as well
									for (int ch = 0; ch < max_obj[game_type_quest]; ch++) {
										
										if (strs_g4[game_type_quest][other_idx] == strs_g4[game_type_quest][ch]) {
											done_arr2[ch] = true;
										}
									}
									
								}
								
								if (slot == quest_zad_chislo) {
									slot++;
								}
								
								quest_sprs[slot] = sprs_g4[game_type_quest][other_idx];
								quest_sprs_rel[slot] = sprs_rel_g4[game_type_quest][other_idx];
								quest_idxs[slot] = other_idx;
								
								slot++;
								
								break;
							}
						}
					}
				}
				
				// Prompt text is built from the answer's name array by GfxAssets.BecomeGdeString.
				questText.setText(GfxAssets.BecomeGdeString(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]]));
				questText.setPosition( (1280 - questText.getWidth()) / 2.0f, 650.0f);
				
				questText.setVisible(true);
				
				// Scale 0 starts the grow-in animation; tints are reset to white except for types
				// 1 and 3, whose recolouring must stay.
				for (int k = 0; k < 4; k++ ) {
					quest_sprs[k].setScale(0.0f);
					quest_sprs[k].setVisible(true);
					quest_sprs_rel[k].setAlpha(1.0f);
					
					// Types 1 and 3 keep the colours just set by RecolorG1 or RecolorG3.
					if (game_type_quest != COLOR1_QUEST_TYPE && game_type_quest != COLOR3_QUEST_TYPE) {
						quest_sprs_rel[k].setColor(1, 1, 1);
					}
				}
				
				// Offsets of the full-screen containers, so the centred pictures land in quadrants
				// 0 top-left, 1 top-right, 2 bottom-left and 3 bottom-right, matching the touch
				// test in onSceneTouchEvent.
				quest_sprs[0].setPosition(-320, -157);
				quest_sprs[1].setPosition(320, -157);
				quest_sprs[2].setPosition(-320, 187);
				quest_sprs[3].setPosition(320, 187);
				
				// At 48 ticks per second each container grows by 0.04 and turns 14 degrees, so
				// reaching scale 1 takes about 25 ticks, roughly half a second.
				registerUpdateHandler( new TimerHandler(1.0f / 48.0f, true , new ITimerCallback() {
				
					@Override
					public void onTimePassed(TimerHandler handler) {
						
						// Only slot 0 is tested because all four grow in step.
						if (quest_sprs[0].getScaleX() < 1.0f) {
							for (int i = 0; i < 4; i++ ) {
								quest_sprs[i].setScaleX( 0.04f + quest_sprs[i].getScaleX());
								quest_sprs[i].setScaleY( quest_sprs[i].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
								quest_sprs[i].setRotation( quest_sprs[i].getRotation() + 14.0f);
							}
						}
						else {
							
							// Snaps scale and rotation to exact values, since the repeated
							// additions overshoot slightly.
							unregisterUpdateHandler(handler);
							
							for (int i = 0; i < 4; i++ ) {
								quest_sprs[i].setScale(1);
								quest_sprs[i].setScaleY( quest_sprs[i].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
								quest_sprs[i].setRotation(0);
							}
							
							// Plays the spoken prompt first, then the object's name after a
							// language-dependent delay.
							PlayLangSound( GfxAssets.BecomePlaySound(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]]) );
							
							quest_state = QUEST_4PIC_STATE;
							
							// Colour names use POKAJI_DELAY_COLOR; they are recognised by
							// comparing the answer's name array by reference with each MyStrings
							// colour array.
							float del = Pics4kidsActivity.POKAJI_DELAY[Pics4kidsActivity.curr_language];
							
							if ( strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.white_str || strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.yellow_str ||
									strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.brown_str || strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.red_str ||
									strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.orange_str || strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.gray_str ||
									strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.blue_str || strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.violet_str ||
									strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.green_str || strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.black_str )  {
								
								del = Pics4kidsActivity.POKAJI_DELAY_COLOR[Pics4kidsActivity.curr_language];
								
							}
							
							// Sound id is looked up now so the delayed callback plays this quest's
							// name even if the fields change later.
							final int name_sound = g_sounds_g4[game_type_quest][ quest_idxs[quest_zad_chislo] ][Pics4kidsActivity.curr_language];
							registerUpdateHandler( new TimerHandler(del, true , new ITimerCallback() {
								
								@Override
								public void onTimePassed(TimerHandler handler) {
									
									unregisterUpdateHandler(handler);
									
									PlayLangSound(name_sound);
								}
							}));
							
							// Unregistering before registering keeps the repeat timer from running
							// twice; g4_repeat_cnt is reset so the 15-second count starts from
							// this prompt.
							unregisterUpdateHandler(repeat_quest1_handler);
							
							registerUpdateHandler(repeat_quest1_handler);
							
							g4_repeat_cnt = 0;
							
							return;
						}
						
					}
				}));
					
				return;
			
			
			}
		}
	}
	
	/**
	 * Gives each type 1 shape j the dark colour pair j on its outer sprite and the light colour on
	 * its inset copy, using the child layout built in init_all_sprs.
	 */
	void RecolorG1() {
		
		boolean[] pick = new boolean[Q21_G2_MAX_OBJ];
		
		for (int i = 0; i < Q21_G2_MAX_OBJ; i++ ) {
			
			pick[i] = false;
		}
		
		for (int j = 0; j < Q21_G2_MAX_OBJ; j++ ) {
			
			int rand_idx = 0;
			
			while (true) {
				
				rand_idx = (int) Math.round(Math.random() * (Q21_G2_MAX_OBJ - 1));
				
				if (! pick[rand_idx]) {
					
					pick[rand_idx] = true;
					break;
				}
				
			}
			
			// This texture (LIST2 index 37, the same index as KOLCO_G2LOW_ID) is the only one
			// given two children, so child 0 is the 42-pixel inset and child 1 the 14-pixel inset.
			if ( sprs_rel_g4[game_type_quest][j].getTextureRegion() == mTPackLib.get(LIST2).get(37) ) {
				
				sprs_rel_g4[game_type_quest][j].setColor(fig_colors2[j][0] * color_coef, fig_colors2[j][1] * color_coef, fig_colors2[j][2] * color_coef, 1.0f);
				sprs_rel_g4[game_type_quest][j].getChild(0).setColor(fig_colors2[j][0] * color_coef, fig_colors2[j][1] * color_coef, fig_colors2[j][2] * color_coef, 1.0f);
				sprs_rel_g4[game_type_quest][j].getChild(1).setColor(fig_colors1[j][0] * color_coef, fig_colors1[j][1] * color_coef, fig_colors1[j][2] * color_coef, 1.0f);
			}
			else {
				
				// Other shapes have one child, the 14-pixel inset.
				sprs_rel_g4[game_type_quest][j].setColor(fig_colors2[j][0] * color_coef, fig_colors2[j][1] * color_coef, fig_colors2[j][2] * color_coef, 1.0f);
				sprs_rel_g4[game_type_quest][j].getFirstChild().setColor(fig_colors1[j][0] * color_coef, fig_colors1[j][1] * color_coef, fig_colors1[j][2] * color_coef, 1.0f);
			}
		}
	}
	
	/**
	 * Tints each type 3 copy with row j of GfxAssets.cols, so the otherwise identical pictures
	 * differ only by colour.
	 */
	void RecolorG3() {
		
		for (int j = 0; j < max_obj[game_type_quest]; j++ ) {
			
			sprs_rel_g4[game_type_quest][j].setColor( GfxAssets.cols[j][0], GfxAssets.cols[j][1], GfxAssets.cols[j][2], 1 );
		}
	}
	
	
	/**
	 * Starts a type 2 quest: shows object idx centred, puts its touch target at the rect4q2
	 * offset, registers it for touch and plays the prompt and name.
	 */
	void StartQ2(int idx) {
		
		sprs_rel_g4[game_type_quest][idx].setVisible(true);
		
		// Centres the picture horizontally in 1280 and vertically in 568, unlike the 630-high
		// centring used in init_all_sprs.
		sprs_rel_g4[game_type_quest][idx].setPosition( (1280 - sprs_rel_g4[game_type_quest][idx].getWidth()) / 2.0f, (568
				- sprs_rel_g4[game_type_quest][idx].getHeight()) / 2.0f );
		
		extended_sprs_rel2[idx].setVisible(true);
		
		sprs_rel_g4[game_type_quest][idx].setScale(1.0f);
		extended_sprs_rel2[idx].setScale(1.0f);
		
		// Places the target relative to the picture's top-left corner, e.g. offsets {155, 255} for
		// object 0.
		extended_sprs_rel2[idx].setPosition(sprs_rel_g4[game_type_quest][idx].getX() + rect4q2[idx][0], sprs_rel_g4[game_type_quest][idx].getY() + rect4q2[idx][1]);
		
		sprs_g4[game_type_quest][idx].setScaleX(1.0f);
		sprs_g4[game_type_quest][idx].setScaleY( sprs_g4[game_type_quest][idx].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
		
		sprs_rel_g4[game_type_quest][idx].setColor(1.0f, 1.0f, 1.0f, 1.0f);
		
		// Only the current target is touchable; CongratQuest2 unregisters it again.
		registerTouchArea(extended_sprs_rel2[idx]);
		
		sprs_g4[game_type_quest][idx].setVisible(true);
		
		questText.setText(GfxAssets.BecomeGdeString(strs_g4[game_type_quest][idx]));
		questText.setPosition( (1280 - questText.getWidth()) / 2.0f, 650.0f);
		
		questText.setVisible(true);
		
		curr_q2_idx = idx;
		
		quest_state = QUEST_START2;
		
		quest_state = QUEST_CHOSE_RIGHT_4Q2_STATE;
		
		// Any tap away from the target from now on counts as an error in onSceneTouchEvent, even
		// during the name delay.
		PlayLangSound( GfxAssets.BecomePlaySound(strs_g4[game_type_quest][idx]) );
		
		// After POKAJI_DELAY the object's name plays and the 15-second repeat timer restarts from
		// zero.
		registerUpdateHandler( new TimerHandler(Pics4kidsActivity.POKAJI_DELAY[Pics4kidsActivity.curr_language], true , new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler handler) {
				
				unregisterUpdateHandler(handler);
				
				PlayLangSound( g_sounds_g4[game_type_quest][ curr_q2_idx ][Pics4kidsActivity.curr_language]);
				
				unregisterUpdateHandler(repeat_quest1_handler);
				
				registerUpdateHandler(repeat_quest1_handler);
				
				g4_repeat_cnt = 0;
			}
		}));
					
	}
	
	
	/**
	 * Replays the prompt and, after the same delay rule as StartQuest, the answer's name; called
	 * by repeat_quest1_handler after 15 seconds without a reset.
	 */
	@Override
	void ask_again() {
		
		if (game_type_quest == COLOR2_QUEST_TYPE) {
			
			PlayLangSound(GfxAssets.BecomePlaySound(strs_g4[game_type_quest][curr_q2_idx]));
			
		}
		else {
			
			PlayLangSound(GfxAssets.BecomePlaySound(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]]));
		}
		
		
		float del = Pics4kidsActivity.POKAJI_DELAY[Pics4kidsActivity.curr_language];
		
		// The colour-name delay applies only to four-choice quests; type 2 always uses
		// POKAJI_DELAY.
		if (game_type_quest != COLOR2_QUEST_TYPE)  {
			
			if ( strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.white_str || strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.yellow_str ||
					strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.brown_str || strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.red_str ||
					strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.orange_str || strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.gray_str ||
					strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.blue_str || strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.violet_str ||
					strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.green_str || strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]] == MyStrings.black_str )  {
				
				del = Pics4kidsActivity.POKAJI_DELAY_COLOR[Pics4kidsActivity.curr_language];
				
			}
		
		}
	
		
		registerUpdateHandler( new TimerHandler(del, true , new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler handler) {
				
				unregisterUpdateHandler(handler);
				
				if (game_type_quest == COLOR2_QUEST_TYPE) {
					
					PlayLangSound( g_sounds_g4[game_type_quest][ curr_q2_idx ][Pics4kidsActivity.curr_language]);
					
				}
				else {
					
					PlayLangSound( g_sounds_g4[game_type_quest][ quest_idxs[quest_zad_chislo] ][Pics4kidsActivity.curr_language]);
				}
			}
		}));
	}
	
	
	/**
	 * Wrong answer in slot idx: counts an error, wobbles that choice, then plays the wrong sound
	 * and greys it.
	 */
	@Override
	void FailQuest(final int idx) {
		
		err_count++;
		
		g4_repeat_cnt = 0;
		
		// f_cnt is a shared field, so a second failure during a wobble restarts the count.
		f_cnt = 0.0f;
		
		registerUpdateHandler( new TimerHandler(1.0f / 48.0f, true , new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler handler) {
				
				// Rotation follows 20 * cos(f_cnt) degrees; f_cnt steps by 0.5 from 0, giving 22
				// wobble ticks (0 to 10.5) before it reaches 11 and the choice settles.
				if (f_cnt < 10.99) {
					
					quest_sprs[idx].setRotation( (float) (20.0 * Math.cos(f_cnt)) );
				}
				else {
					
					unregisterUpdateHandler(handler);
					
					quest_sprs[idx].setRotation(0);
					
					PlayWrongSound();
					
					set_gray_spr(idx);
					
				}
				
				f_cnt += 0.5;
			}
		}));
		
	}
	
	/**
	 * Greys the choice in slot idx at half colour and half alpha, children included for type 1
	 * shapes so their insets grey too.
	 */
	@Override
	void set_gray_spr(int idx) {
		
		
		// Type 1 pictures carry inset children with their own colours, so the children are greyed
		// as well.
		if (game_type_quest == COLOR1_QUEST_TYPE) {
			
			if ( quest_sprs_rel[idx].getTextureRegion() == mTPackLib.get(LIST2).get(37) ) {
				
				quest_sprs_rel[idx].setColor(0.5f, 0.5f, 0.5f, 0.5f);
				quest_sprs_rel[idx].getChild(0).setColor(0.5f, 0.5f, 0.5f, 0.5f);
				quest_sprs_rel[idx].getChild(1).setColor(0.5f, 0.5f, 0.5f, 0.5f);
			}
			else {
				
				quest_sprs_rel[idx].setColor(0.5f, 0.5f, 0.5f, 0.5f);
				quest_sprs_rel[idx].getFirstChild().setColor(0.5f, 0.5f, 0.5f, 0.5f);
			}
		
		}
		else {
			
			quest_sprs_rel[idx].setColor(0.5f, 0.5f, 0.5f, 0.5f);
		}
	
	}
	
	int cq2_cnt = 0;
	float f_cnt = 0;
	
	/**
	 * Correct type 2 tap: shows the name, greys the scene, then flies the target to the screen
	 * centre while enlarging it, and finally waits for a tap or pause_5_handler.
	 */
	@Override
	void CongratQuest2() {
		
		clear_quest_sounds();
		
		PlayCongratSound();
		
		questText.setText(strs_g4[game_type_quest][curr_q2_idx][Pics4kidsActivity.curr_language]);
		questText.setPosition( (1280 - questText.getWidth()) / 2.0f, 650.0f);
		
		// Removed first so a second tap cannot congratulate again; state 5 counts no tap as an
		// error while the answer flies out.
		unregisterTouchArea( extended_sprs_rel2[curr_q2_idx] );
		quest_state = QUEST_START2;
		
		cq2_cnt = 0;
		
		// Greying the scene leaves the enlarged target as the coloured focus.
		sprs_rel_g4[game_type_quest][curr_q2_idx].setColor(0.5f, 0.5f, 0.5f, 0.5f);
		
		// Ticks every 0.25 s; the first tick only counts, so the fly-out starts about half a
		// second after the tap.
		registerUpdateHandler( new TimerHandler(0.25f, true , new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler handler) {
				
				if (cq2_cnt >= 1) {
					
					unregisterUpdateHandler(handler);
					
					// Centring uses the unscaled size, truncated to int.
					final int target_x = (int) ((1280 - extended_sprs_rel2[curr_q2_idx].getWidth()) / 2);  //мы сдвигаемся на половину разницы длин сторон объекта, чтобы центр объекта приводился к центру экрана;
					
					final int target_y = (int) ((768 - extended_sprs_rel2[curr_q2_idx].getHeight()) / 2 - 30);
					

					registerUpdateHandler( new TimerHandler(1.0f / 48.0f, true , new ITimerCallback() {
						
						@Override
						public void onTimePassed(TimerHandler handler) {
							
							// Each tick the scene slides a tenth of its remaining x toward 0 and
							// drops 30 pixels.
							sprs_rel_g4[game_type_quest][curr_q2_idx].setPosition(sprs_rel_g4[game_type_quest][curr_q2_idx].getX() + (0 - sprs_rel_g4[game_type_quest][curr_q2_idx].getX()) / 10,
									sprs_rel_g4[game_type_quest][curr_q2_idx].getY() + 30 );
							
							extended_sprs_rel2[curr_q2_idx].setPosition(extended_sprs_rel2[curr_q2_idx].getX() + (target_x - extended_sprs_rel2[curr_q2_idx].getX()) / 7 ,
									extended_sprs_rel2[curr_q2_idx].getY() + (target_y - extended_sprs_rel2[curr_q2_idx].getY()) / 7); 
							
							
							// Growth of 0.015 per tick from scale 1 reaches 1.5 in about 34 ticks,
							// roughly 0.7 s at 48 ticks per second.
							if (extended_sprs_rel2[curr_q2_idx].getScaleX() < 1.5f) {
								
								extended_sprs_rel2[curr_q2_idx].setScale(extended_sprs_rel2[curr_q2_idx].getScaleX() + 0.015f);
								
							} else {
								
								extended_sprs_rel2[curr_q2_idx].setScale(1.5f);
								
								unregisterUpdateHandler(handler);
								
								PlayLangSound( g_sounds_g4[game_type_quest][ curr_q2_idx ][Pics4kidsActivity.curr_language] );
								// State 7: a tap or pause_5_handler starts the next quest.
								quest_state = QUEST2_SHOW_RIGHT_STATE;
								
								registerUpdateHandler(pause_5_handler);
								
							}
						}
					}));
					
				}
				
				cq2_cnt++;
				
			}
		}));
		
	}
	
	/**
	 * Builds the scene once: background, sound toggle, progress label, all quest pictures, the
	 * repeat and pause timers, medals, prompt text and a hidden black full-screen rectangle.
	 */
	@Override
	public void InitAll() {
		
		
		// Number of textures used from each list.
		max_tr[LIST1] = 24;
		max_tr[LIST2] = 43;
		max_tr[LIST3] = 16;
		
		
		Menu1.SetListener(this);
		
		font = GfxAssets.mStrokeFont;
		
		attachChild(new Sprite(0, 0, mTPackLib.get(back_list_idx).get(back_tr_idx)));
		
		
		// кнопка звука
		sound_but = new Sprite( 0, 0, GfxAssets.mTPackLib.get(0).get(39) ) {
			
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				// The marker 6 records that the press began on this button, so a release toggles
				// sound only after a press here; onSceneTouchEvent clears the marker for releases
				// elsewhere.
				if (pSceneTouchEvent.isActionUp() && _is_down == 6) {
					
					sound_but.setAlpha(1);
					sound_but.setScale(1);
					
					if (MusicSoundFuncs.isSoundOn) {
						MusicSoundFuncs.isSoundOn = false;
					}
					else {
						MusicSoundFuncs.isSoundOn = true;
					}
					
					MusicSoundFuncs.SoundOnOff();
					
					if (!MusicSoundFuncs.isSoundOn) {
						
						soundbut_crest.setVisible(true);
					}
					else {
						
						soundbut_crest.setVisible(false);
					}
					
					_is_down = -1;
					
					return true;
				}
				else if (pSceneTouchEvent.isActionDown()) {
					
					// Shrinks and dims the button as pressed feedback until release.
					_is_down = 6;
					sound_but.setAlpha(0.8f);
					sound_but.setScale(0.8f);
					
					return true;
				}
		
				return false;
			}
		};
		
		soundbut_crest = new Sprite(0, 0, GfxAssets.mTPackLib.get(0).get(40));
		
		sound_but.attachChild(soundbut_crest);
		
		attachChild(sound_but);
		
		registerTouchArea(sound_but);
		
		// Capacity 13 characters for the progress label.
		qText = new ChangeableText(1120, 0, GfxAssets.mStrokeFont2, "1-15", 13);
		qText.setScale(0.7f);
		
		attachChild(qText);
		
		qText.setText(String.valueOf(total_q1_cnt + 1) + "-15");
		
		if (!MusicSoundFuncs.isSoundOn) {
			
			soundbut_crest.setVisible(true);
		}
		else {
			
			soundbut_crest.setVisible(false);
		}
		
		init_all_sprs();
		
		// All objects start unused; StartQuest fills these flags as quests are asked.
		for(int i = 0; i < TOTAL_QUEST_TYPES; i++ ) {
			
			for (int j = 0; j < 100; j++) {
				
				qeust_allowed_idxs[i][j] = false;
			}
		}
		
		// Fires every second; after 15 ticks with no reset it repeats the question via ask_again.
		// StartQuest, StartQ2, FailQuest and ask_again reset the count.
		repeat_quest1_handler = new TimerHandler(1.0f, true, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler handler) {
				
				g4_repeat_cnt++;
				
				// Resetting here makes the repeat happen every 15 seconds while the child does
				// nothing.
				if (g4_repeat_cnt == 15) {
					
					ask_again();
					
					g4_repeat_cnt = 0;
				}
				
				
			}
		});
		
		
		// One-shot 5-second wait after a correct answer; it starts the next quest only if the
		// scene is still showing the answer.
		pause_5_handler = new TimerHandler(5.0f, true , new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler handler) {
				
				unregisterUpdateHandler(handler);
				
				// If a tap already started the next quest, quest_state has changed and this does
				// nothing; clear_quest_sounds also unregisters this handler.
				if (quest_state == QUEST_SHOW_RIGHT_STATE || quest_state == QUEST2_SHOW_RIGHT_STATE) {
					
					StartQuest();
				}
			}
		});
		
		add_medals();
		
		// Prompt text with capacity 26 characters.
		questText = new ChangeableText( 20, 10, font, "", 26);
		
		attachChild(questText);
		
		max_quest1_num = MAX_QUEST_G4;
		
		init_all_completed = true;
		
		
		// Black full-screen rectangle, attached last so it draws above everything else, and hidden
		// here.
		ad_rect = new Rectangle(0, 0, 1280, 768);
		
		ad_rect.setColor(0.0f, 0.0f, 0.0f);
		
		attachChild(ad_rect);
		
		ad_rect.setVisible(false);
		
	}
	
	
	/**
	 * Creates every picture for every quest type, each centred in a 1280x630 container; the
	 * containers are grouped under one Entity per type and start hidden.
	 */
	void init_all_sprs() {
		
		sprs_rel_g4 = new Sprite[TOTAL_QUEST_TYPES][];
		sprs_g4 = new Rectangle[TOTAL_QUEST_TYPES][];
		
		for (int i = 0; i < TOTAL_QUEST_TYPES; i++) {
			
			sprs_rel_g4[i] = new Sprite[max_obj[i]];
			sprs_g4[i] = new Rectangle[max_obj[i]];
			
			g4_type_entity[i] = new Entity();
			
			for (int j = 0; j < max_obj[i]; j++) {
				
				// Resolves the {list, id} row into a texture region from mTPackLib.
				sprs_rel_g4[i][j] = new Sprite(0, 0, mTPackLib.get(G_TR_ARR_g4[i][j][0]).get(G_TR_ARR_g4[i][j][1]));
				sprs_rel_g4[i][j].setPosition( (1280 - sprs_rel_g4[i][j].getWidth()) / 2.0f, (630 - sprs_rel_g4[i][j].getHeight()) / 2.0f );
				
				// Container spans the whole 1280x630 area from the origin, so a container at (0,
				// 0) shows its picture centred.
				sprs_g4[i][j] = new Rectangle(0, 0, 1280, 630);
				sprs_g4[i][j].attachChild(sprs_rel_g4[i][j]);
				
				
				// Type 1 shapes get inset copies of themselves, and type 2 objects get a separate
				// touchable sprite.
				if (i == COLOR1_QUEST_TYPE) {
					
					// Same texture shrunk by 14 pixels in each dimension, e.g. a 200-pixel width
					// gives scale 186/200 = 0.93.
					Sprite inset_14 = new Sprite(0, 0, sprs_rel_g4[i][j].getTextureRegion());
					
					inset_14.setScale((inset_14.getWidth() - 14)/inset_14.getWidth() , (inset_14.getHeight() - 14)/inset_14.getHeight() );
					
					// For the LIST2 index 37 texture a second copy shrunk by 42 pixels is attached
					// first, so it becomes child 0 and the 14-pixel inset child 1, the order
					// RecolorG1 and set_gray_spr use.
					if ( sprs_rel_g4[i][j].getTextureRegion() == mTPackLib.get(LIST2).get(37) ) {
						
						Sprite inset_42 = new Sprite(0, 0, sprs_rel_g4[i][j].getTextureRegion());
						inset_42.setScale((inset_42.getWidth() - 42)/inset_42.getWidth() , (inset_42.getHeight() - 42)/inset_42.getHeight() );
						
						sprs_rel_g4[i][j].attachChild(inset_42);
					}
					
					sprs_rel_g4[i][j].attachChild(inset_14);
					
				}
				else if (i == COLOR2_QUEST_TYPE) {
					
					// The target only congratulates on a release after a press that began on it,
					// with the q2_is_down flag tying the two together.
					extended_sprs_rel2[j] = new Sprite(0, 0, mTPackLib.get(Q22_extended_tr_arr_idxs2[j][0]).get(Q22_extended_tr_arr_idxs2[j][1])) {
						
						@Override
						public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
							
							// Returning true consumes the touch.
							if (pSceneTouchEvent.isActionUp() && q2_is_down) {
							
								CongratQuest2();
								
								q2_is_down = false;
								
								return true;
							}
							else if (pSceneTouchEvent.isActionDown()) {
								
								q2_is_down = true;
								
								return true;
							}
							
							return false;
						}
					};
					
					sprs_g4[i][j].attachChild( extended_sprs_rel2[j] );
					
				}
				
				// The container is invisible by alpha so only its child pictures show.
				sprs_g4[i][j].setAlpha(0);
				sprs_g4[i][j].setScaleX(0.2f);
				sprs_g4[i][j].setScaleY( sprs_rel_g4[i][j].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
				
				g4_type_entity[i].attachChild(sprs_g4[i][j]);
			}
			
			g4_type_entity[i].setVisible(false);
			
			attachChild(g4_type_entity[i]);
			
		}
	}
	
	/**
	 * Stops spoken sounds and both timers, so no repeat or pending auto-advance carries into the
	 * next quest.
	 */
	@Override
	void clear_quest_sounds() {

		StopAllLangSound();
		
		unregisterUpdateHandler( repeat_quest1_handler );
		unregisterUpdateHandler( pause_5_handler );
	}
	
	
	/**
	 * Correct four-choice answer: plays the congratulation, shows the name, then animates the
	 * answer to the centre while the other choices fall away.
	 */
	@Override
	void CongratQuest() {
		
		clear_quest_sounds();
		
		PlayCongratSound();
		
		// State 2 until the answer is shown, so taps meanwhile are no answers.
		quest_state = QUEST_START1;
		
		questText.setText(strs_g4[game_type_quest][quest_idxs[quest_zad_chislo]][Pics4kidsActivity.curr_language]);
		questText.setPosition( (1280 - questText.getWidth()) / 2.0f, 650.0f);
		
		// One handler moves all four containers each 1/48 s tick and unregisters itself when the
		// answer reaches scale 1.5.
		registerUpdateHandler( new TimerHandler(1.0f / 48.0f, true , new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler handler) {
				
				for (int i = 0; i < 4; i++ ) {
					
					if (i != quest_zad_chislo) {
						
						// Wrong choices slide a fifth of their x toward 0 and drop 35 pixels per
						// tick, leaving the screen.
						quest_sprs[i].setPosition(quest_sprs[i].getX() + (0 - quest_sprs[i].getX()) / 5, quest_sprs[i].getY() + 35 );
					}
					else {
						// The answer's container closes a seventh of its distance to (0, 0) each
						// tick, which brings its picture back to the centre.
						quest_sprs[i].setPosition(quest_sprs[i].getX() + (0 - quest_sprs[i].getX()) / 7, quest_sprs[i].getY() + (0 - quest_sprs[i].getY()) / 7);
						
						// Like CongratQuest2, 0.015 per tick reaches 1.5 in about 34 ticks.
						if (quest_sprs[i].getScaleX() < 1.5f) {
							
							quest_sprs[i].setScaleX(quest_sprs[i].getScaleX() + 0.015f);
							quest_sprs[i].setScaleY(quest_sprs[i].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
							
						} else {
							
							quest_sprs[i].setScale(1.5f);
							quest_sprs[i].setScaleY(quest_sprs[i].getScaleX() * Pics4kidsActivity.y_rat_mult_coef);
							
							unregisterUpdateHandler(handler);
							
							PlayLangSound( g_sounds_g4[game_type_quest][ quest_idxs[quest_zad_chislo] ][Pics4kidsActivity.curr_language] );
							// State 4: the next quest starts on a tap or after pause_5_handler's
							// 5 s.
							quest_state = QUEST_SHOW_RIGHT_STATE;
							
							registerUpdateHandler(pause_5_handler);
							
						}
					}
					
					
				}
				
				
			}
		}));
		
	}
	
	/**
	 * Restarting the level goes through the same start path.
	 */
	@Override
	public void new_start1() {
		
		Pre_startgame();
	}
	
	
	/**
	 * Routes scene touches to onSceneTouchEvent and starts the first quest after a short wait.
	 */
	@Override
	public void Pre_startgame() {
		
		setOnSceneTouchListener(this);
		setOnSceneTouchListenerBindingEnabled(true);
		
		// StartQuest runs on the sixth update, after five frames have passed.
		registerUpdateHandler(new IUpdateHandler() {
			
			private int updates = 0;
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				updates++;
				
				if (updates > 5) {
					
					unregisterUpdateHandler(this);
					
					StartQuest();
					
				}
			}
			
			@Override
			public void reset() {
				
			}
		});
		
	}
	
	/**
	 * On release, decides what the tap means from quest_state; it returns true only when ending a
	 * sound-button press.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		
		if (pSceneTouchEvent.isActionUp()) {
			
			// A release after a sound-button press that ended off the button only restores the
			// button's size.
			if (_is_down >= 0) {
				
				_is_down = -1;
				sound_but.setScale(1);
				return true;
			}
			
			if (q2_is_down) {
				
				q2_is_down = false;
			}
			
			// In a type 2 quest, any release that reaches the scene handler counts as a miss.
			if (quest_state == QUEST_CHOSE_RIGHT_4Q2_STATE) {
				
				err_count++;
				PlayWrongSound();
			}
			else if (quest_state == QUEST2_SHOW_RIGHT_STATE) {
				
				StartQuest();
			}
			else if (quest_state == QUEST_4PIC_STATE) {
				
				// Type 2 answers go through the target sprite instead of quadrants.
				if (game_type_quest == COLOR2_QUEST_TYPE) return false;
				
				// screen quadrant that was touched
				int idx = 0;
				
				// Quadrant from the touch point, with 640 and 384 as the centre, e.g. (900, 200)
				// gives 1 and (300, 500) gives 2; points exactly on a centre line fall back to 0.
				if (pSceneTouchEvent.getX() >  640.0f && pSceneTouchEvent.getY() <  384.0f) {
					
					idx = 1;
				}
				else if (pSceneTouchEvent.getX() <  640.0f && pSceneTouchEvent.getY() >  384.0f) {
					
					idx = 2;
				}
				else if (pSceneTouchEvent.getX() >  640.0f && pSceneTouchEvent.getY() >  384.0f) {
					
					idx = 3;
				}
				
				// Quadrant number equals slot number, so it compares directly with the answer
				// slot.
				if (idx == quest_zad_chislo) {
					
					CongratQuest();
					
				}
				else {
					
					FailQuest(idx);
				}
			}
			else if (quest_state == QUEST_SHOW_RIGHT_STATE) {
				
				StartQuest();
			}
		
		}
		
		return false;
	}
}
