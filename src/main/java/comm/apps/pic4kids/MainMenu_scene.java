/*
 * Builds and runs the main menu: a parallax day/night background, four game buttons with localized
 * labels and medal badges, sound, adult and more-games buttons, an animated sun, moon and
 * butterfly, a loading overlay and an exit dialog. Every button shares the field _is_down. A press
 * stores the button's own code there, and a release acts only if that same code is still stored,
 * while onSceneTouchEvent clears it and restores button looks on any release. A 24 Hz timer drives
 * all idle motion from the phase sun_rot. Picking a game shows the loading overlay and loads the
 * level half a second later. The back key moves touch from the menu to the yes/no dialog, and "no"
 * moves it back.
 */
package comm.apps.pic4kids;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

//------------------------------------------------------------------------------------------
public class MainMenu_scene extends MainScene implements Scene.IOnSceneTouchListener
{

	final int mh = 458;
	final int mv = 303;

	// --------------------------------------------- back1

	boolean day_state=true;
	/**
	 * back_spr1, clouds_spr and stars_spr are parallax layers; night mode dims back_spr1 and swaps
	 * the clouds for the stars.
	 */
	Sprite back_spr1,clouds_spr,stars_spr;
	/**
	 * Holds one Text per language for each label; all of them are attached at once, and
	 * set_menu_textes shows only the one for the current language.
	 */
	Text[] m1_text = new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Text[] m2_text = new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Text[] m3_text = new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Text[] m4_text = new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Text[] adult_text = new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Text[] more_games_text = new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	Sprite adult_but,more_games_but,sound_but;
	Sprite soundbut_crest;
	// ------------------------------------------------ but1
	Sprite but1_spr,but2_spr,but3_spr,but4_spr;
	// ------------------------------------------------ b1
	Sprite sunny_bot1_spr,sunny_bot2_spr,sunny_top_spr,mesyac_spr,butter_spr;
	/**
	 * Set by tapping the butterfly in day mode. While true, the animation timer flies the
	 * butterfly left until its x passes -200, then puts it back at (1050, 3) and clears the flag.
	 */
	boolean butter_let_fly=false;
	
	/**
	 * These medal arrays are static so the static check_medal_state can refresh them without an
	 * instance. Slots 0, 1 and 2 match success values 1, 2 and 3, and each construction of the
	 * scene fills them again.
	 */
	static Sprite[] medal_g1=new Sprite[3];
	static Sprite[] medal_g21=new Sprite[3];
	static Sprite[] medal_g22=new Sprite[3];
	static Sprite[] medal_g31=new Sprite[3];
	static Sprite[] medal_g32=new Sprite[3];
	static Sprite[] medal_g4=new Sprite[3];
	
	// ---------------------------------------------- loadig
	Rectangle loading_rect,ad_rect; 
	
	//------------------------------------------------------------------------
	float sun_rot=0;
	
	/**
	 * Code of the control pressed last, or -1 for none: 1-4 game buttons, 6 sound, 7 adult, 8
	 * sun/moon, 9 butterfly, 10 more games, 20 yes, 21 no. A release counts only on the control
	 * whose code is stored, so sliding off one button onto another does not trigger the second
	 * one.
	 */
	int _is_down=-1;
	//------------------------------------------------------------------------
	public void chechAdRect()
	{
		
		// Repeating timer that hides ad_rect on the scene held in
		// Pics4kidsActivity.myMainMenu_scene, 0.5 s after this call.
		this.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback()
		{
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
            	// Unregistering inside the first callback turns the repeating TimerHandler into a
            	// single delayed action.
            	MainMenu_scene.this.unregisterUpdateHandler(pTimerHandler);
            	Pics4kidsActivity.myMainMenu_scene.ad_rect.setVisible(false);
            }
		}));
		
	}
	//------------------------------------------------------------------------
	Text[] txt1=new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	/**
	 * txt1/txt2 hold the two exit-dialog lines, one Text per language, shown through
	 * set_menu_textes like the menu labels.
	 */
	Text[] txt2=new Text[Pics4kidsActivity.NUM_OF_LANGUAGES];
	/**
	 * Panel of the exit dialog; it is hidden until the back key opens it.
	 */
	Sprite menuback;
	Sprite but_yes,but_no;
	
	/**
	 * Creates all sprites, texts, overlays, touch areas and timers. GfxAssets textures and fonts
	 * must already be loaded. The closing set_menu_textes call reads Pics4kidsActivity.mMenuScene,
	 * so that scene must exist before this one.
	 */
	MainMenu_scene()  // конструктор
	{
		
		// Black base color with a change rate of 10 per second. Each layer moves at that rate
		// times its factor, so back_spr1 (0) stays still, clouds_spr (7) scrolls at about 70
		// units/s and stars_spr (4) at about 40 units/s.
		AutoParallaxBackground background= new AutoParallaxBackground(0.0f, 0.0f, 0.0f, 10f);

		back_spr1 = new Sprite(0, 0, GfxAssets.mTPackLib.get(0).get(0)); 
		clouds_spr = new Sprite(0, 0, GfxAssets.mTPackLib.get(0).get(20)); 
		stars_spr = new Sprite(0, 0, GfxAssets.mTPackLib.get(0).get(1)); 
		
		
		background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, back_spr1));
		background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(7f, clouds_spr));
		background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(4f, stars_spr));
		
		// Day mode is the starting state (day_state is true), so the stars start hidden.
		stars_spr.setVisible(false);
		  
        setBackground(background);
        
		// Sits at the right edge with a 5 px margin; its bottom is at y 763, 5 px above the bottom
		// of the 1280x768 screen.
		adult_but = new Sprite(1280-GfxAssets.mTPackLib.get(0).get(41).getWidth() - 5,(763-(GfxAssets.mTPackLib.get(0).get(41).getHeight()) ), GfxAssets.mTPackLib.get(0).get(41)) {  // adult_state
			
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		    	
				// Acts only if the last press was on this button (code 7); it restores the scale
				// and switches to the adult menu scene.
				if(pSceneTouchEvent.isActionUp() && _is_down==7)
				{
		    		adult_but.setScale(1.0f);
		    		Pics4kidsActivity.my_set_scene(Pics4kidsActivity.ADULT_MENU);
		    		
		    		return true;
				}
				else
					if(pSceneTouchEvent.isActionDown())
					{
						_is_down=7;
						adult_but.setScale(0.8f);
						MusicSoundFuncs.PlayMainSound(1);
						return true;
					}
			
		    	return false;
		    }
		};
		
		// ------------------ more_games
		more_games_but = new Sprite(5,768-GfxAssets.mTPackLib.get(0).get(42).getHeight()-5,GfxAssets.mTPackLib.get(0).get(42)) {  
			
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		    	
				if(pSceneTouchEvent.isActionUp() && _is_down==10)
				{
		    		more_games_but.setScale(1.0f);
		    		// Opens the developer's store page in an outside app through an ACTION_VIEW
		    		// intent started from the main activity.
		    		Intent browseIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Example+Games"));
		    		Pics4kidsActivity._main.startActivity(browseIntent);
					return true;

				}
				else
					if(pSceneTouchEvent.isActionDown())
					{
						_is_down=10;
				 		MusicSoundFuncs.PlayMainSound(1);
				 		more_games_but.setScale(0.8f);
						return true;
					}
			
		    	return false;
		    }
		};
		
		// Right-aligned 10 px from the edge and stacked above the adult button. Its y is 768 -
		// adultH - 15 - soundH, so its bottom sits 10 px above the adult button's top at 763 -
		// adultH.
		sound_but = new Sprite(1280 - GfxAssets.mTPackLib.get(0).get(39).getWidth()-10,768-adult_but.getHeight()-10-5-GfxAssets.mTPackLib.get(0).get(39).getHeight(),GfxAssets.mTPackLib.get(0).get(39))   // sound_state
		{ 
			
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
		    {
		    	
				if(pSceneTouchEvent.isActionUp() && _is_down==6)
				{
		    	
					sound_but.setAlpha(1.0f);
		    		sound_but.setScale(1.0f);
		    		
		            // Flips the global sound flag and applies it; the crest overlay is shown while
		            // sound is off.
		            if(MusicSoundFuncs.isSoundOn) MusicSoundFuncs.isSoundOn=false; else MusicSoundFuncs.isSoundOn=true;
		            MusicSoundFuncs.SoundOnOff();
		            soundbut_crest.setVisible(!MusicSoundFuncs.isSoundOn);
		            
		            _is_down=-1;
		            
		    		return true;
				}
				else
					if(pSceneTouchEvent.isActionDown())
					{
						_is_down=6;
						sound_but.setAlpha(0.8f);
						sound_but.setScale(0.8f);
						
						return true;
					}
					
				return false;
			
		    }
		    
		};
		
		// As a child at (0, 0), the crest moves and scales with the sound button. Its first
		// visibility comes from the saved setting.
		soundbut_crest = new Sprite(0, 0, GfxAssets.mTPackLib.get(0).get(40)); 
		sound_but.attachChild(soundbut_crest);
		soundbut_crest.setVisible(!MusicSoundFuncs.isSoundOn);
		
		// The timer moves this button to sway around (172, 374) from its first tick, so these
		// start coordinates hold only until then.
		but1_spr = new Sprite(172,384, GfxAssets.mTPackLib.get(0).get(3)) 
		{ 
			
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
				if(pSceneTouchEvent.isActionDown())
				{
					but1_spr.setScale(0.8f);
					_is_down=1;
				}
				else
					if(pSceneTouchEvent.isActionUp() && _is_down==1)
					{
			    		but1_spr.setScale(1.0f);
			    		_is_down=-1;
			    		// Clearing _is_down first means a later release elsewhere can't pick the
			    		// same game again.
			    		LevelPicked(Pics4kidsActivity.GAME1);
				
						return true;
					}
					
					return false;
			
		    }
		};
		
		// From the first animation tick this button sways around (172, 41), so the start point
		// (650, 51) is soon replaced.
		but2_spr = new Sprite(650,51, GfxAssets.mTPackLib.get(0).get(5)) 
		{ 
			
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		    	
				if(pSceneTouchEvent.isActionDown())
				{
					but2_spr.setScale(0.8f);
					_is_down=2;
					
				}
				else
					if(pSceneTouchEvent.isActionUp() && _is_down==2)
					{
			    		but2_spr.setScale(1.0f);
			    		_is_down=-1;
			    		LevelPicked(Pics4kidsActivity.GAME2);
			    		
						return true;
					}
					
				return false;
			
		    }
		    
		};
		
		// From the first animation tick this button sways around (650, 41).
		but3_spr = new Sprite(172,51, GfxAssets.mTPackLib.get(0).get(4)) 
		{ 
			
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		    	
				if(pSceneTouchEvent.isActionDown())
				{
					but3_spr.setScale(0.8f);
					_is_down=3;
					
				}
				else
					if(pSceneTouchEvent.isActionUp() && _is_down==3)
					{
			    		but3_spr.setScale(1.0f);
			    		_is_down=-1;
			    		LevelPicked(Pics4kidsActivity.GAME3);
			    		
						return true;
					}
					
					return false;
		    }
		    
		};
		
		// From the first animation tick this button sways around (650, 374).
		but4_spr = new Sprite(650,384, GfxAssets.mTPackLib.get(0).get(12)) 
		{ 
			
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		    	
				if(pSceneTouchEvent.isActionDown())
				{
					but4_spr.setScale(0.8f);
		    		_is_down=4;
					
				}
				else
					if(pSceneTouchEvent.isActionUp() && _is_down==4)
					{
			    		but4_spr.setScale(1.0f);
			    		_is_down=-1;
			    		LevelPicked(Pics4kidsActivity.GAME4);
			    		
					return true;
					}
				
					return false;
		    }
		};
		
		// The same ray texture is used twice; the timer spins the two copies in opposite
		// directions at 2 degrees per tick.
		sunny_bot1_spr = new Sprite(-54,-54, GfxAssets.mTPackLib.get(0).get(16));
		sunny_bot2_spr = new Sprite(-54,-54, GfxAssets.mTPackLib.get(0).get(16));
		
		// Tapping the sun switches between day and night. Going to night dims the background to
		// 40%, hides the clouds, rays, butterfly and sun, and shows the stars and moon. Going back
		// to day undoes every one of these changes.
		sunny_top_spr = new Sprite(0,0, GfxAssets.mTPackLib.get(0).get(21)) 
		{ 
			
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		    	
				if(pSceneTouchEvent.isActionUp() && _is_down==8)
				{
		    		
		    		sunny_top_spr.setAlpha(1.0f);
		    		sunny_top_spr.setScale(1.0f);
		    		mesyac_spr.setAlpha(1.0f);
		    		mesyac_spr.setScale(1.0f);
		    		
		            MusicSoundFuncs.PlayMainSound(1);
			    		
			    	if(day_state)
		            {
		            	day_state=false;
		            	back_spr1.setColor(0.4f,0.4f,0.4f);
		            	clouds_spr.setVisible(false);
		            	stars_spr.setVisible(true);
		            	mesyac_spr.setVisible(true);
		            	
		            	sunny_bot1_spr.setVisible(false);
		            	sunny_bot2_spr.setVisible(false);
		            	butter_spr.setVisible(false);
		            	sunny_top_spr.setVisible(false);
		            	
		            }
		            else
		            {
		            	day_state=true;
		            	back_spr1.setColor(1f,1f,1f);
		            	clouds_spr.setVisible(true);
		            	stars_spr.setVisible(false);
		            	mesyac_spr.setVisible(false);
		            	
		            	sunny_bot1_spr.setVisible(true);
		            	sunny_bot2_spr.setVisible(true);
		            	butter_spr.setVisible(true);
		            	sunny_top_spr.setVisible(true);
		            	
		            }
		            
					return true;
				}
				else
					if(pSceneTouchEvent.isActionDown())
					{
						// The press shrinks and fades the sun and the moon together, so whichever
						// is on screen shows feedback.
						_is_down=8;
						sunny_top_spr.setAlpha(0.8f);
						sunny_top_spr.setScale(0.8f);
						
						mesyac_spr.setAlpha(0.8f);
						mesyac_spr.setScale(0.8f);
						return true;
					}
				return false;
			
		    }
		    
		};;
		// Attached before the buttons, so it is drawn beneath everything attached later. It stays
		// hidden until night mode.
		mesyac_spr = new Sprite(10,0, GfxAssets.mTPackLib.get(0).get(28));
		mesyac_spr.setVisible(false);
		attachChild(mesyac_spr);

		// In day mode a release starts the butterfly's flight. At night the release only restores
		// its look. A press records code 9 but does not shrink it, since the timer controls its
		// scale.
		butter_spr = new Sprite(1050,3, GfxAssets.mTPackLib.get(0).get(19)) 
		{ 

		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY)
		    {
		    	
				if(pSceneTouchEvent.isActionUp() && _is_down==9)
				{
		    		
		    		butter_spr.setAlpha(1.0f);
		    		butter_spr.setScale(1.0f);
		    		
		    		if(day_state)
					{
		                
			    		MusicSoundFuncs.PlayMainSound(1);
		                
		                butter_let_fly=true;
		                
					}
					
					return true;
	    		
				}
				else
					if(pSceneTouchEvent.isActionDown())
					{
						_is_down=9;
						return true;
					}
			return false;
			
		    }
		    
		};;
		
		
		// For each language, labels are created, positioned, scaled and attached. Game labels are
		// centered across their button and placed so their bottom hangs 8 px past the button's
		// bottom (10 px for game 4). Example: button width 300 and text width 200 give x = 50.
		for(int i=0;i<Pics4kidsActivity.NUM_OF_LANGUAGES;i++)
		{
			m1_text[i]=new Text(0, 0, GfxAssets.mStrokeFont, MyStrings.menu1_str[i]);
			m2_text[i]=new Text(0, 0, GfxAssets.mStrokeFont, MyStrings.menu2_str[i]);
			m3_text[i]=new Text(0, 0, GfxAssets.mStrokeFont, MyStrings.menu3_str[i]);
			m4_text[i]=new Text(0, 0, GfxAssets.mStrokeFont, MyStrings.menu4_str[i]);
			adult_text[i]=new Text(0, 0, GfxAssets.mStrokeFont, MyStrings.adult_str[i]);
			more_games_text[i]=new Text(0, 0, GfxAssets.mStrokeFont, MyStrings.more_games_str[i]);
			
		    m1_text[i].setPosition((but1_spr.getWidth() - m1_text[i].getWidthScaled()) / 2,but1_spr.getHeight()-m1_text[i].getHeightScaled()+8);
		    m2_text[i].setPosition((but2_spr.getWidth() - m2_text[i].getWidthScaled()) / 2,but2_spr.getHeight()-m2_text[i].getHeightScaled()+8);
		    m3_text[i].setPosition((but3_spr.getWidth() - m3_text[i].getWidthScaled()) / 2,but3_spr.getHeight()-m3_text[i].getHeightScaled()+8);
		    m4_text[i].setPosition((but4_spr.getWidth() - m4_text[i].getWidthScaled()) / 2,but4_spr.getHeight()-m4_text[i].getHeightScaled()+10);
		    
		    adult_text[i].setPosition((adult_but.getWidth() - adult_text[i].getWidthScaled()) / 2,(adult_but.getHeight() - adult_text[i].getHeightScaled()) / 2);
		    more_games_text[i].setPosition((more_games_but.getWidth() - more_games_text[i].getWidthScaled()) / 2,(more_games_but.getHeight() - more_games_text[i].getHeightScaled()) / 2);
		    	
		    // Scaling happens around the text's center, so the centering worked out from the
		    // unscaled size still holds after shrinking to 0.65.
		    m1_text[i].setScale(0.65f);
		    m2_text[i].setScale(0.65f);
		    m3_text[i].setScale(0.65f);
		    m4_text[i].setScale(0.65f);
		    adult_text[i].setScale(0.5f);
		    more_games_text[i].setScale(0.4f);
			
		    but1_spr.attachChild(m1_text[i]);
		    but2_spr.attachChild(m2_text[i]);
		    but3_spr.attachChild(m3_text[i]);
		    but4_spr.attachChild(m4_text[i]);
		    
		    adult_but.attachChild(adult_text[i]);
		    more_games_but.attachChild(more_games_text[i]);
		}
		
		// Attach order sets draw order: later children are drawn on top. So the butterfly covers
		// the sun, and the loading overlay, black overlay and exit dialog, attached later, cover
		// all the buttons.
		attachChild(sound_but);
		attachChild(adult_but);
		attachChild(but4_spr);
		attachChild(but3_spr);
		attachChild(but2_spr);
		attachChild(but1_spr);
		attachChild(sunny_bot1_spr);
		attachChild(sunny_bot2_spr);
		attachChild(sunny_top_spr);
		attachChild(butter_spr);

		attachChild(more_games_but);registerTouchArea(more_games_but);
		// ------------------------------------------------------------------------- экран загрузки
		loading_rect=new Rectangle(0,0,1280,768);
		loading_rect.setColor(0.20f, 0.48f, 0.58f);
		Sprite Loading_spr=new Sprite((loading_rect.getWidth()-GfxAssets.LoadingTR.getWidth())/2,(loading_rect.getHeight()-GfxAssets.LoadingTR.getHeight())/2,GfxAssets.LoadingTR);
		
		loading_rect.attachChild(Loading_spr);
		loading_rect.setVisible(false);
		attachChild(loading_rect);
		
		// ------------------------------------------------------------------------- чёрный экран
		ad_rect=new Rectangle(0,0,1280,768);
		ad_rect.setColor(0, 0, 0);
		attachChild(ad_rect);
		ad_rect.setVisible(false);

		// Touch areas must match those that KeyPressed removes and the "no" button restores, or
		// some controls end up dead or still active behind the dialog.
		registerTouchArea(sound_but);
		registerTouchArea(adult_but);
		
		registerTouchArea(but1_spr);
		registerTouchArea(but2_spr);
		registerTouchArea(but3_spr);
		registerTouchArea(but4_spr);
		
		registerTouchArea(sunny_top_spr);
		registerTouchArea(butter_spr);

		//---------------------------- medals
		medal_g1[0]= new Sprite(but1_spr.getWidth()-70.0f,but1_spr.getHeight()-70.0f, GfxAssets.mTPackLib.get(0).get(14));
		medal_g1[1]= new Sprite(but1_spr.getWidth()-70.0f,but1_spr.getHeight()-70.0f, GfxAssets.mTPackLib.get(0).get(13));
		medal_g1[2]= new Sprite(but1_spr.getWidth()-70.0f,but1_spr.getHeight()-70.0f, GfxAssets.mTPackLib.get(0).get(15));
		
		but1_spr.attachChild(medal_g1[0]);
		but1_spr.attachChild(medal_g1[1]);
		but1_spr.attachChild(medal_g1[2]);

		// Games 2 and 3 have two medal slots; the first is 90 px above the second (offsets 160 and
		// 70).
		medal_g21[0]= new Sprite(but2_spr.getWidth()-70.0f,but2_spr.getHeight()-160.0f, GfxAssets.mTPackLib.get(0).get(14));
		medal_g21[1]= new Sprite(but2_spr.getWidth()-70.0f,but2_spr.getHeight()-160.0f, GfxAssets.mTPackLib.get(0).get(13));
		medal_g21[2]= new Sprite(but2_spr.getWidth()-70.0f,but2_spr.getHeight()-160.0f, GfxAssets.mTPackLib.get(0).get(15));
		
		but2_spr.attachChild(medal_g21[0]);
		but2_spr.attachChild(medal_g21[1]);
		but2_spr.attachChild(medal_g21[2]);
		
		medal_g22[0]= new Sprite(but2_spr.getWidth()-70.0f,but2_spr.getHeight()-70.0f, GfxAssets.mTPackLib.get(0).get(14));
		medal_g22[1]= new Sprite(but2_spr.getWidth()-70.0f,but2_spr.getHeight()-70.0f, GfxAssets.mTPackLib.get(0).get(13));
		medal_g22[2]= new Sprite(but2_spr.getWidth()-70.0f,but2_spr.getHeight()-70.0f, GfxAssets.mTPackLib.get(0).get(15));
		
		but2_spr.attachChild(medal_g22[0]);
		but2_spr.attachChild(medal_g22[1]);
		but2_spr.attachChild(medal_g22[2]);
		
		medal_g31[0]= new Sprite(but3_spr.getWidth()-70.0f,but3_spr.getHeight()-160.0f, GfxAssets.mTPackLib.get(0).get(14));
		medal_g31[1]= new Sprite(but3_spr.getWidth()-70.0f,but3_spr.getHeight()-160.0f, GfxAssets.mTPackLib.get(0).get(13));
		medal_g31[2]= new Sprite(but3_spr.getWidth()-70.0f,but3_spr.getHeight()-160.0f, GfxAssets.mTPackLib.get(0).get(15));
		
		but3_spr.attachChild(medal_g31[0]);
		but3_spr.attachChild(medal_g31[1]);
		but3_spr.attachChild(medal_g31[2]);
		
		medal_g32[0]= new Sprite(but3_spr.getWidth()-70.0f,but3_spr.getHeight()-70.0f, GfxAssets.mTPackLib.get(0).get(14));
		medal_g32[1]= new Sprite(but3_spr.getWidth()-70.0f,but3_spr.getHeight()-70.0f, GfxAssets.mTPackLib.get(0).get(13));
		medal_g32[2]= new Sprite(but3_spr.getWidth()-70.0f,but3_spr.getHeight()-70.0f, GfxAssets.mTPackLib.get(0).get(15));
		
		but3_spr.attachChild(medal_g32[0]);
		but3_spr.attachChild(medal_g32[1]);
		but3_spr.attachChild(medal_g32[2]);
		
		medal_g4[0]= new Sprite(but4_spr.getWidth()-60.0f,but4_spr.getHeight()-60.0f, GfxAssets.mTPackLib.get(0).get(14));
		medal_g4[1]= new Sprite(but4_spr.getWidth()-60.0f,but4_spr.getHeight()-60.0f, GfxAssets.mTPackLib.get(0).get(13));
		medal_g4[2]= new Sprite(but4_spr.getWidth()-60.0f,but4_spr.getHeight()-60.0f, GfxAssets.mTPackLib.get(0).get(15));
		
		but4_spr.attachChild(medal_g4[0]);
		but4_spr.attachChild(medal_g4[1]);
		but4_spr.attachChild(medal_g4[2]);	
		
		// Horizontal scale is fixed at 0.4 and vertical scale is 0.4 times the screen ratio
		// factor. Example: a factor of 1.2 gives 0.48.
		float medal_scale_y=Pics4kidsActivity.y_rat_mult_coef*0.4f;
		
		// A scale center of (0, 0) shrinks each medal toward its top-left corner, so that corner
		// stays where it was placed.
		medal_g1[0].setScaleCenter(0, 0);medal_g1[1].setScaleCenter(0, 0);medal_g1[2].setScaleCenter(0, 0);
		medal_g21[0].setScaleCenter(0, 0);medal_g21[1].setScaleCenter(0, 0);medal_g21[2].setScaleCenter(0, 0);
		medal_g22[0].setScaleCenter(0, 0);medal_g22[1].setScaleCenter(0, 0);medal_g22[2].setScaleCenter(0, 0);
		medal_g31[0].setScaleCenter(0, 0);medal_g31[1].setScaleCenter(0, 0);medal_g31[2].setScaleCenter(0, 0);
		medal_g32[0].setScaleCenter(0, 0);medal_g32[1].setScaleCenter(0, 0);medal_g32[2].setScaleCenter(0, 0);
		medal_g4[0].setScaleCenter(0, 0);medal_g4[1].setScaleCenter(0, 0);medal_g4[2].setScaleCenter(0, 0);
		
		medal_g1[0].setScaleX(0.4f);medal_g1[1].setScaleX(0.4f);medal_g1[2].setScaleX(0.4f);
		medal_g21[0].setScaleX(0.4f);medal_g21[1].setScaleX(0.4f);medal_g21[2].setScaleX(0.4f);
		medal_g22[0].setScaleX(0.4f);medal_g22[1].setScaleX(0.4f);medal_g22[2].setScaleX(0.4f);
		medal_g31[0].setScaleX(0.4f);medal_g31[1].setScaleX(0.4f);medal_g31[2].setScaleX(0.4f);
		medal_g32[0].setScaleX(0.4f);medal_g32[1].setScaleX(0.4f);medal_g32[2].setScaleX(0.4f);
		medal_g4[0].setScaleX(0.4f);medal_g4[1].setScaleX(0.4f);medal_g4[2].setScaleX(0.4f);
		
		medal_g1[0].setScaleY(medal_scale_y);medal_g1[1].setScaleY(medal_scale_y);medal_g1[2].setScaleY(medal_scale_y);
		medal_g21[0].setScaleY(medal_scale_y);medal_g21[1].setScaleY(medal_scale_y);medal_g21[2].setScaleY(medal_scale_y);
		medal_g22[0].setScaleY(medal_scale_y);medal_g22[1].setScaleY(medal_scale_y);medal_g22[2].setScaleY(medal_scale_y);
		medal_g31[0].setScaleY(medal_scale_y);medal_g31[1].setScaleY(medal_scale_y);medal_g31[2].setScaleY(medal_scale_y);
		medal_g32[0].setScaleY(medal_scale_y);medal_g32[1].setScaleY(medal_scale_y);medal_g32[2].setScaleY(medal_scale_y);
		medal_g4[0].setScaleY(medal_scale_y);medal_g4[1].setScaleY(medal_scale_y);medal_g4[2].setScaleY(medal_scale_y);
		
		
		
		// Shows the medals earned so far, from the success values in Pics4kidsActivity.
		check_medal_state();
		
		// With binding on, an area that takes a press keeps getting that finger's move and release
		// events even after the finger leaves it.
		this.setOnSceneTouchListener(this);
		this.setTouchAreaBindingEnabled(true);
		this.setOnSceneTouchListenerBindingEnabled(true);
		
		//-------------------------------------- анимация меню
		this.registerUpdateHandler(new TimerHandler(1f / 24f, true, new ITimerCallback()
		{
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
            	sun_rot+=0.1;
            	if(sun_rot>=6.28)sun_rot=0;
            		
            	// Swings the sun between -20 and +20 degrees; the moon copies the angle so both
            	// move alike.
            	sunny_top_spr.setRotation((float)(Math.cos(sun_rot)*20));     
            	mesyac_spr.setRotation(sunny_top_spr.getRotation());  
            	
            	// Each button moves on a small ellipse with its own amplitude and phase, so they
            	// don't move in step. Example: the game 2 button spans x 168-176 and y 39-43.
            	but2_spr.setPosition((float)(172+Math.sin(sun_rot)*4),(float)(41+Math.cos(sun_rot)*2));
            	but3_spr.setPosition((float)(650-Math.sin(sun_rot+1.0f)*7),(float)(41+Math.cos(sun_rot+1.0f)*3));
            	
            	but1_spr.setPosition((float)(172-Math.sin(sun_rot+0.5f)*4),(float)(374+Math.cos(sun_rot+0.5f)*7));
            	but4_spr.setPosition((float)(650+Math.sin(sun_rot-0.3f)*5),(float)(374+Math.cos(sun_rot-0.3f)*6));
            	
            	// At 2 degrees per tick the rays turn 48 degrees per second, in opposite
            	// directions.
            	sunny_bot1_spr.setRotation(sunny_bot1_spr.getRotation()+2);     
                sunny_bot2_spr.setRotation(sunny_bot2_spr.getRotation()-2);     
                
                // At rest the butterfly rocks by ±5 degrees and its scale pulses between 0.87 and
                // 0.93.
                if(!butter_let_fly)
                {
		    		butter_spr.setRotation((float)(Math.cos(sun_rot)*5));       
		    		butter_spr.setScale((float)(0.9f+Math.sin(sun_rot)*0.03f));
                }
                else
                {
                	// In flight it moves left by a random 0-60 px and by -10 to +20 px vertically
                	// each tick, tilts between -40 and 0 degrees, and shrinks to about 0.5. At
                	// about 30 px per tick, going from 1050 to past -200 takes about 42 ticks,
                	// about 1.7 s.
                	if(butter_spr.getX()>-200)
                	{
                		butter_spr.setPosition((float)(butter_spr.getX()-Math.random()*60),(float)(butter_spr.getY()+(-10+Math.random()*30)));
                		butter_spr.setRotation((float)(Math.cos(sun_rot)*20-20));    
                		butter_spr.setScale((float)(0.5f+Math.sin(sun_rot)*0.03f));  
                	}
                	else
                	{
                		// After leaving the screen the butterfly returns to its start point and
                		// goes back to its idle wobble.
                		butter_spr.setPosition(1050,3);
                		butter_let_fly=false;
                	}
                }
                
            	
            }
		}));
		
		//------------------------------------------------------------------------------- menuback
		
		menuback=new Sprite(120*3f,80*3f, GfxAssets.mSubMenubackTR);
		
		for(int i=0;i<Pics4kidsActivity.NUM_OF_LANGUAGES;i++)
		{
			txt1[i]=new Text(0, 0, GfxAssets.mStrokeFont, MyStrings.ExitFromGame_str1[i]);
			txt2[i]=new Text(0, 0, GfxAssets.mStrokeFont, MyStrings.ExitFromGame_str2[i]);
			
			// Both lines are centered across the panel, at y 30 and 130.
			txt1[i].setPosition((menuback.getWidth()-txt1[i].getWidth())/2, 30);
			txt2[i].setPosition((menuback.getWidth()-txt2[i].getWidth())/2, 130);
			menuback.attachChild(txt1[i]);
			menuback.attachChild(txt2[i]);
		}

		// Its y is the panel height minus half the button height, so the button straddles the
		// panel's bottom edge, 20 px in from the left.
		but_yes = new Sprite(20,menuback.getHeightScaled() - GfxAssets.mSubMenuYesTR.getHeight()/2,GfxAssets.mSubMenuYesTR) 
		{  
			
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) { 
		    	
				if(pSceneTouchEvent.isActionDown())
				{
					_is_down=20;
					but_yes.setScale(0.7f);
					return true;
				}
				else
					if(pSceneTouchEvent.isActionUp() && _is_down==20)
					{
						but_yes.setScale(1.0f);
						// Frees the graphics, then closes the activity.
						GfxAssets.UnLoadGFX();
				 		Pics4kidsActivity._main.finish();
				 		
				 		_is_down=-1;
				 		
				 		return true;
				
					}
					
				return false;
			
		    }
		    
		};
		
		// Mirrors the yes button: 20 px in from the panel's right edge, straddling the bottom
		// edge.
		but_no = new Sprite(menuback.getWidth() - 20 - GfxAssets.mSubMenuNoTR.getWidth(),menuback.getHeightScaled() - GfxAssets.mSubMenuNoTR.getHeight()/2,GfxAssets.mSubMenuNoTR) 
		{ 
			
		    @Override
		    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) { 
		    	
				if(pSceneTouchEvent.isActionDown())
				{
					_is_down=21;
					but_no.setScale(0.7f);
					return true;
				}
				else
					if(pSceneTouchEvent.isActionUp() && _is_down==21)
					{
				 		
						// Moves touch back from the dialog to every control that KeyPressed
						// removed, then hides the dialog.
						MainMenu_scene.this.unregisterTouchArea(but_no);
						MainMenu_scene.this.unregisterTouchArea(but_yes);
						
						MainMenu_scene.this.registerTouchArea(sound_but);
						MainMenu_scene.this.registerTouchArea(adult_but);
						MainMenu_scene.this.registerTouchArea(more_games_but);
						
						MainMenu_scene.this.registerTouchArea(but1_spr);
						MainMenu_scene.this.registerTouchArea(but2_spr);
						MainMenu_scene.this.registerTouchArea(but3_spr);
						MainMenu_scene.this.registerTouchArea(but4_spr);
						MainMenu_scene.this.registerTouchArea(sunny_top_spr);
						MainMenu_scene.this.registerTouchArea(butter_spr);
				 		
				 		menuback.setVisible(false);
				 		_is_down=-1;
				 		
				 		but_no.setScale(1f);
				 		
						return true;
					}
					
				return false;
			
		    }
		};
		
		
		menuback.attachChild(but_yes);
		menuback.attachChild(but_no);
		attachChild(menuback);
		menuback.setVisible(false);
		
		set_menu_textes();
	}
	
	/**
	 * For each language, the labels of this scene and its exit dialog are shown only if that
	 * language is the current one. The menu scene in Pics4kidsActivity.mMenuScene is handled too:
	 * menu_state 0 shows txt1/txt2 and hides menu2_txt1/menu2_txt2, and any other value does the
	 * reverse. Call this after curr_language changes.
	 */
	public void set_menu_textes()// показать тексты текущего языка
	{
		for(int i=0;i<Pics4kidsActivity.NUM_OF_LANGUAGES;i++)
		{
			boolean lang_visible=false;
			if(i==Pics4kidsActivity.curr_language)lang_visible=true;
			
			this.adult_text[i].setVisible(lang_visible);
			this.more_games_text[i].setVisible(lang_visible);
			
			this.m1_text[i].setVisible(lang_visible);
			this.m2_text[i].setVisible(lang_visible);
			this.m3_text[i].setVisible(lang_visible);
			this.m4_text[i].setVisible(lang_visible);
			
			txt1[i].setVisible(lang_visible);
			txt2[i].setVisible(lang_visible);
			
			if(Menu1.menu_state==0)
			{
				Pics4kidsActivity.mMenuScene.txt1[i].setVisible(lang_visible);
				Pics4kidsActivity.mMenuScene.txt2[i].setVisible(lang_visible);
				
				Pics4kidsActivity.mMenuScene.menu2_txt1[i].setVisible(false);
				Pics4kidsActivity.mMenuScene.menu2_txt2[i].setVisible(false);
			}
			else
			{
				Pics4kidsActivity.mMenuScene.menu2_txt1[i].setVisible(lang_visible);
				Pics4kidsActivity.mMenuScene.menu2_txt2[i].setVisible(lang_visible);
				
				Pics4kidsActivity.mMenuScene.txt1[i].setVisible(false);
				Pics4kidsActivity.mMenuScene.txt2[i].setVisible(false);
			}
				
		}
	}
	
	/**
	 * Hides all 18 medal sprites, then shows at most one per slot. Example: game21_success = 2
	 * shows medal_g21[1]. Any value other than 1-3, such as 0, leaves the slot empty. The
	 * constructor must have filled the arrays first.
	 */
	static void check_medal_state()
	{
		medal_g1[0].setVisible(false);medal_g1[1].setVisible(false);medal_g1[2].setVisible(false);
		medal_g21[0].setVisible(false);medal_g21[1].setVisible(false);medal_g21[2].setVisible(false);
		medal_g22[0].setVisible(false);medal_g22[1].setVisible(false);medal_g22[2].setVisible(false);
		medal_g31[0].setVisible(false);medal_g31[1].setVisible(false);medal_g31[2].setVisible(false);
		medal_g32[0].setVisible(false);medal_g32[1].setVisible(false);medal_g32[2].setVisible(false);
		medal_g4[0].setVisible(false);medal_g4[1].setVisible(false);medal_g4[2].setVisible(false);
		
		if(Pics4kidsActivity.game1_success==1)medal_g1[0].setVisible(true);else
			if(Pics4kidsActivity.game1_success==2)medal_g1[1].setVisible(true);else
				if(Pics4kidsActivity.game1_success==3)medal_g1[2].setVisible(true);
		
		if(Pics4kidsActivity.game21_success==1)medal_g21[0].setVisible(true);else
			if(Pics4kidsActivity.game21_success==2)medal_g21[1].setVisible(true);else
				if(Pics4kidsActivity.game21_success==3)medal_g21[2].setVisible(true);
		
		if(Pics4kidsActivity.game22_success==1)medal_g22[0].setVisible(true);else
			if(Pics4kidsActivity.game22_success==2)medal_g22[1].setVisible(true);else
				if(Pics4kidsActivity.game22_success==3)medal_g22[2].setVisible(true);
		
		if(Pics4kidsActivity.game31_success==1)medal_g31[0].setVisible(true);else
			if(Pics4kidsActivity.game31_success==2)medal_g31[1].setVisible(true);else
				if(Pics4kidsActivity.game31_success==3)medal_g31[2].setVisible(true);
		
		if(Pics4kidsActivity.game32_success==1)medal_g32[0].setVisible(true);else
			if(Pics4kidsActivity.game32_success==2)medal_g32[1].setVisible(true);else
				if(Pics4kidsActivity.game32_success==3)medal_g32[2].setVisible(true);
		
		if(Pics4kidsActivity.game4_success==1)medal_g4[0].setVisible(true);else
			if(Pics4kidsActivity.game4_success==2)medal_g4[1].setVisible(true);else
				if(Pics4kidsActivity.game4_success==3)medal_g4[2].setVisible(true);
	}
	
	/**
	 * Plays the click sound and changes the music with -1, then shows the loading overlay. The
	 * level loads inside a single timer callback 0.5 s later, so frames with the overlay are drawn
	 * before the load runs; the overlay is hidden when it finishes.
	 */
	void LevelPicked(final int level_num)// загрузить уровень
	{
        MusicSoundFuncs.PlayMainSound(1);
        MusicSoundFuncs.changeMusic(-1);
		//-------------------------------- загрузчик
		 loading_rect.setVisible(true);
		 
    	 MainMenu_scene.this.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback()
    	 {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
            	MainMenu_scene.this.unregisterUpdateHandler(pTimerHandler);

                Pics4kidsActivity.myGame_scene.LoadLevel(level_num);
            	loading_rect.setVisible(false);
            	
            }
    	 }));
	}
	
	
	
	@Override
	public void KeyPressed(int key, KeyEvent keyEvent)
	{
		if(key==KeyEvent.KEYCODE_BACK)// кнопка "назад"
		{
			// The exit dialog opens only once the game is loaded, and not again while it is open.
			// It takes touch away from the main buttons and gives it to yes/no.
			if(Pics4kidsActivity._GameLoaded && !menuback.isVisible())
			{
				//-------------------- здесь диалог выхода
				MainMenu_scene.this.registerTouchArea(but_no);
				MainMenu_scene.this.registerTouchArea(but_yes);
				
				// The dialog stays on top, but the buttons under it would still get taps, so each
				// one's touch area is removed; the "no" button restores this same set.
				MainMenu_scene.this.unregisterTouchArea(adult_but);
				MainMenu_scene.this.unregisterTouchArea(more_games_but);
				
				MainMenu_scene.this.unregisterTouchArea(but1_spr);
				MainMenu_scene.this.unregisterTouchArea(but2_spr);
				MainMenu_scene.this.unregisterTouchArea(but3_spr);
				MainMenu_scene.this.unregisterTouchArea(but4_spr);
				MainMenu_scene.this.unregisterTouchArea(sound_but);
				MainMenu_scene.this.unregisterTouchArea(sunny_top_spr);
				MainMenu_scene.this.unregisterTouchArea(butter_spr);
				
		 		menuback.setVisible(true);
			}
		}
	}
	
	
	/**
	 * On any release, clears _is_down and restores full scale and alpha on every control, so a
	 * press that ended off its button doesn't leave it shrunk. The butterfly is left alone because
	 * the timer sets its scale. Returning false leaves the event unconsumed.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		if(pSceneTouchEvent.isActionUp())
		{
			_is_down=-1;
			
			sound_but.setScale(1.0f);
    		adult_but.setScale(1.0f);
    		
    		but1_spr.setScale(1.0f);
    		but2_spr.setScale(1.0f);
    		but3_spr.setScale(1.0f);
    		but4_spr.setScale(1.0f);
    		
    		sunny_bot1_spr.setScale(1.0f);
    		sunny_bot2_spr.setScale(1.0f);
    		sunny_top_spr.setScale(1.0f);
    		mesyac_spr.setScale(1.0f);
    		more_games_but.setScale(1.0f);
    		but_yes.setScale(1.0f);
    		but_no.setScale(1.0f);
	    		
			sound_but.setAlpha(1.0f);
    		adult_but.setAlpha(1.0f);
    		
    		but1_spr.setAlpha(1.0f);
    		but2_spr.setAlpha(1.0f);
    		but3_spr.setAlpha(1.0f);
    		but4_spr.setAlpha(1.0f);
    		
    		sunny_bot1_spr.setAlpha(1.0f);
    		sunny_bot2_spr.setAlpha(1.0f);
    		sunny_top_spr.setAlpha(1.0f);
    		mesyac_spr.setAlpha(1.0f);
    		more_games_but.setAlpha(1.0f);
		}
		
		return false;
	}
	
	

}
