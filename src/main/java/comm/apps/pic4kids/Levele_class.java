/*
 * Runs one picture-and-word level on an AndEngine scene: a browse mode pages through shuffled
 * pictures and speaks each name, then a quiz shows four pictures and asks for one, and it ends on
 * a medal screen. LoadT loads the texture packs and the current language's sounds, InitAll then
 * builds every sprite and timer, and Pre_startgame shuffles the pages and grows in the first
 * picture. Drags handled by onScroll and taps on the arrow buttons both step pages through
 * ToLeftRight; a drag past the last page resets the quiz counters and calls PrestartStartQuest,
 * and StartQuest deals each question of four pictures. The int quest_state is shared by all of
 * this: onSceneTouchEvent and the arrows read it to decide whether a touch pages, answers or is
 * ignored, and the timers move it forward. Most animations are TimerHandlers registered on this
 * scene that step every 1/48 s and unregister themselves when they finish.
 */
package comm.apps.pic4kids;

import android.view.KeyEvent;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.MathUtils;

/**
 * Implements both listeners so that one object gets the SurfaceScrollDetector callbacks for page
 * drags and the raw scene touches for quiz answers; new_start1 and StartG2 bind it as the scene
 * touch listener.
 */
public class Levele_class extends MainScene implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener
{
	Scene lev_this_scene;
	
	/**
	 * Static so the static Play and Stop methods can reach it; LoadT fills it for
	 * Pics4kidsActivity.curr_language only, so entry i is the i-th asset of that language's list,
	 * and the values in g_sounds, correct_sounds and wrong_sounds are indexes into it.
	 */
	public static Sound[] CurrLang_MySounds_snd;
	
	/**
	 * Indexed [object][language]; each value is an index into CurrLang_MySounds_snd for the sound
	 * that names that object.
	 */
	int [][] g_sounds;

	
	//TEXTURES
	ArrayList<ITexture> mSheetT_List = new ArrayList<ITexture>();	
	/**
	 * One region library per texture pack, in the same order as xmlfilename and mSheetT_List, so
	 * list index i always refers to the same sheet in all three lists.
	 */
	ArrayList<TexturePackTextureRegionLibrary> mTPackLib = new ArrayList<TexturePackTextureRegionLibrary>();
	ArrayList<String> xmlfilename = new ArrayList<String>();
	/**
	 * Row i gives picture i as {library index into mTPackLib, region index in that library};
	 * add_sprs reads it.
	 */
	int[][] G_TR_ARR;
	/**
	 * Per sheet, the highest region index that UnLoadT frees (the bound is inclusive); LoadT
	 * reallocates it with one slot per XML file.
	 */
	int[] max_tr;
	int back_list_idx, back_tr_idx; //Фоновая картинка
	
	
	public boolean init_all_completed=false;
	
	StrokeFont font;

	//ДЛЯ МЕНЮ
	Sprite add_soundbut_crest;
	Sprite soundbut_crest;
	Sprite bronze_medal_spr,gold_medal_spr,silver_medal_spr;
	Sprite sound_but;
	Sprite left_spr, right_spr; //Кнопки влево-вправо
	Sprite quest_done_spr;         //Завершить тест
	//
	ChangeableText questText;
	Entity pics_entity=new Entity(); //Контейнер всех картинок
	TimerHandler blyamp_handler,pause_5_handler,repeat_quest1_handler;
	TimerHandler medal_handler;
	
	/**
	 * Each entry is a fully transparent 1280x630 page that holds the matching sprs_rel picture;
	 * StartQuest also reuses these same objects as the four quiz slots.
	 */
	Rectangle[] sprs; //Массив картинок (Вообще-то это искл что бы проверять нажатие)
	Sprite[] sprs_rel; //Массив непосредственных картинок
	String[][] strs; //Массив строк названий объектов
	Text[] obj_name_text; //Надпись объекта (типа "Собака" )
	/**
	 * Length of every per-object array here (sprs, sprs_rel, obj_name_text, idxs,
	 * qeust1_allowed_idxs); it must be set before InitAll runs.
	 */
	int MAX_OBJ=0; //Кол-во объектов
	
	//OTHER
	int mCurrentX=0;
	public static Rectangle ad_rect;
	
	/**
	 * A page position, not an object index: the object shown is idxs[obj_idx], and the page sits
	 * at x = obj_idx*1280 inside pics_entity.
	 */
	int obj_idx=0; //Индекс текущей картинки
	int prev_obj_idx=0; //Индекс предыдущей картинки
	/**
	 * A permutation of 0..MAX_OBJ-1 built by MixSpr; it maps page position to object index.
	 */
	int [] idxs; //Массив Индексов, для выдачи картинок в рандомном порядке
	
	
	SurfaceScrollDetector mScrollDetector;  
	
	int[] quest_idxs=new int[4]; //Индексы объектов четырех картинок задания
	
	/**
	 * Always 0..3 once StartQuest has run; the start value 15 is outside that range, so ask_again
	 * skips its sounds until the first question exists.
	 */
	int quest_zad_chislo=15; //Позиция правильной картинки среди четырех
	
	/**
	 * Id of the button that got the last touch-down (2 left arrow, 3 right arrow, 6 sound button,
	 * -1 none); a button acts on touch-up only when its own id is still stored here.
	 */
	int _is_down=-1;
	
	/**
	 * true marks an object already used as the answer in the current quiz; onScroll clears all
	 * flags when a quiz begins.
	 */
	boolean[] qeust1_allowed_idxs; //Для проверки предъявлялся ли уже данный обьект
	int max_quest1_num=0; //Кол-во вопросов в режиме "Что самое большое?"
	int max_quest2_num=0; //Кол-во вопросов второго типа
	
	//EMITTERS
	 public  ArrayList<Sprite> dSprite=new ArrayList<Sprite>(); // использованные в игре спрайты
	    public  ArrayList<AnimatedSprite> dAnimatedSprite=new ArrayList<AnimatedSprite>(); //использованные в игре спрайты
	    public  ArrayList<Shape> dShape=new ArrayList<Shape>();
	    public  ArrayList<ParticleSystem> dParticle=new ArrayList<ParticleSystem>();

	    
	    /**
	     * Ticks the current star burst has run; blyamp_handler stops the burst once this reaches
	     * 10.
	     */
	    int stars_cnt=0;
	    Sprite[] star_bl_spr=new Sprite[4]; // Звезды взрываюшиеся для победного салюта (миниатюра)
	    int curr_congr_sprs_idx=0; //Какой из шариков сейчас салютует
	    
	    //QUEST STATES
	    final int NO_QUEST=0; //Тест не идет
	    final int QUEST_TYPE_CHOSE=1; //Выбор типа квеста
	    final int QUEST_START1=2; //Показываем вопрос "Что самое большое?"
	    final int  QUEST_4PIC_STATE=3; //Показываем четыре картнки для вопраса "Что самое большое"
	    final int QUEST_SHOW_RIGHT_STATE=4; //Отдельная фаза для показа правильного решения
	    final int  QUEST_START2=5; //Показываем вопрос второго типа
	    final int QUEST_CHOSE_RIGHT_4Q2_STATE=6;
	    final int QUEST2_SHOW_RIGHT_STATE=7; //Для показа правильного ответа на вопрос второго типа
	    final int  QUEST2_4PIC_STATE=8; //Четыре картинки для вопроса второго типа
	    final int QUEST_FINISHED=9; //Опрос закончен
	    
	    
	    
	    /**
	     * Starts at QUEST_TYPE_CHOSE, where onSceneTouchEvent swallows every touch; browsing needs
	     * NO_QUEST and answers need one of the 4PIC states.
	     */
	    int quest_state=QUEST_TYPE_CHOSE;
	    
	    /**
	     * Every wrong tap adds one; show_medals turns it into gold (0), silver (1 to 3) or bronze
	     * (4 or more).
	     */
	    int err_count=0; //счетчик ошибок (для вычисления лучшего результата в тесте )
	    
	    /**
	     * Set while ToLeftRight's slide runs, so arrow taps and swipes arriving meanwhile are
	     * dropped rather than moving obj_idx twice.
	     */
	    boolean _is_moving=false; //Находится ли картинка в движении (СЕЙЧАС на СЛЕД предмет)
	    
	    /**
	     * Holds references to entries of sprs, not copies, so moving or scaling a quiz slot moves
	     * the browse page that owns it.
	     */
	    Rectangle[] quest_sprs=new Rectangle[4]; //Четыре картинки для какого-либо задания
	    Sprite[] quest_sprs_rel=new Sprite[4];   //РеальныеTR  для Четырех картинок для какого-либо задание
	    
	    /**
	     * Seconds since the last prompt; repeat_quest1_handler re-asks at 15, and FailQuest resets
	     * it so a wrong tap delays the repeat.
	     */
	    int repeat_q1_cnt=0; //Счетчик секунд до повтора задания
	    int total_q1_cnt=0; //Сколько вопросов уже задано
	    
	    
	    /**
	     * Ten celebration balloons shown by show_medals; tapping one starts a star burst at it.
	     */
	    final Sprite[] congr_sprs=new Sprite[10];
	    
	    int child_scene_flag=0; //показывает какое меню сейчас показываем
	    
	    /**
	     * Phase of FailQuest's wobble, advanced 0.5 per tick.
	     */
	    float f_cnt=0;
	    /**
	     * Angle and radius of the medal's path around the screen centre; show_medals resets them
	     * and its two timers advance them.
	     */
	    float medal_angle=0;
	    float medal_radius=0;
	    
	/**
	 * Menu and Back both toggle the pause menu: closing it when it is already the child scene,
	 * opening it through onPause otherwise.
	 */
	@Override
	public void KeyPressed(int keyCode, KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK){
			
			
			if(this.hasChildScene()){
        		Pics4kidsActivity.mMenuScene.back();
        	}else {
        		onPause();
        }
			
			
	}
	}
	
	 /**
	  * The flags passed make the menu modal for updates and touches, so this scene's timers and
	  * touch areas stop until the menu goes back.
	  */
	 public void onPause(){
		 setChildScene(Pics4kidsActivity.mMenuScene, false, true, true);
	    }   
		
		
		 public void hide_rect(){
			 ad_rect.setVisible(false);
			
		}
	
	/**
	 * Returns true for the two known item ids and false for any other so the caller can treat the
	 * click as unhandled.
	 */
	public boolean onMenuItemClicked(int itemId) {
		switch(itemId) {
		
		case 1: //Resume
			Pics4kidsActivity.mMenuScene.back();
			break;	
		case 2: //Выход
			Pics4kidsActivity.mMenuScene.back();
			// Menu1.menu_state picks where exit leads: state 1 hands off to menu2cl, anything else
			// unloads the level; check_rekl decides whether ad_rect becomes visible first.
			if(Menu1.menu_state==1){
				
				if(Pics4kidsActivity.myGame_scene.check_rekl()){
					ad_rect.setVisible(true);
				}
				menu2cl();
			}else{
				//BACK TO MAIN MENU
				if(Pics4kidsActivity.myGame_scene.check_rekl()){
					ad_rect.setVisible(true);
					Pics4kidsActivity.myMainMenu_scene.ad_rect.setVisible(true);
					Pics4kidsActivity.myGame_scene.UnLoadCurrentLevel();
				}else{
					Pics4kidsActivity.myGame_scene.UnLoadCurrentLevel();
				}
				
			}
			
			break;
		default:
			return false;
		}
		return true;
	}
	
	/**
	 * Builds all sprites and timers once; it reads MAX_OBJ, font and the object arrays and uses
	 * mTPackLib as filled by LoadT, so those must exist before it runs.
	 */
	void InitAll(){
		lev_this_scene=this;
		Menu1.SetListener(this);
		
		mScrollDetector = new SurfaceScrollDetector(this);	

		//Добавляем спрайты
		add_sprs();
		
		 // Only registered at the end of StartQuest's reveal, so it counts while a question waits
		 // for an answer; clear_quest_sounds removes it.
		 repeat_quest1_handler= new TimerHandler(1.0f, true, new ITimerCallback(){  // раз в секунду, задание повторяется на 15-й секунде
               public void onTimePassed(final TimerHandler pTimerHandler){       
                    repeat_q1_cnt++;
                  
                    if(repeat_q1_cnt==15){
                   	 
                    		// The two type-2 states re-ask through ask_again2, every other state
                    		// through ask_again; the count then starts again, so a prompt repeats
                    		// every 15 s.
                    		if(quest_state!=QUEST2_4PIC_STATE && quest_state!=QUEST_CHOSE_RIGHT_4Q2_STATE){
                    			ask_again();
                    		}else{ //Для Второго типа Заданий
                    			ask_again2();
                    		}
                   		
                   repeat_q1_cnt=0;
                  
                    }
           
		}
		});
		//Пауза после показа правильного ответа
		pause_5_handler= new TimerHandler(5, true, new ITimerCallback(){
        public void onTimePassed(final TimerHandler pTimerHandler){
       	 // Unregisters itself first so the 5 s pause fires once per registration; CongratQuest
       	 // registers it again for each correct answer.
       	 unregisterUpdateHandler(pTimerHandler);
       	 
       	 if(quest_state==QUEST_SHOW_RIGHT_STATE){
       	   // x = 1280 puts the shown answer one page width to the right, out of view when
       	   // pics_entity is at x 0.
       	   quest_sprs[quest_zad_chislo].setPosition(1280, 0);
       	    
       	    PrestartStartQuest();
       	 }else if(quest_state==QUEST2_SHOW_RIGHT_STATE){
       		 StartQuest2();
       	 }
		}
       });
		
		
		// Sized here from MAX_OBJ, so MAX_OBJ must already be set when InitAll runs.
		qeust1_allowed_idxs=new boolean[MAX_OBJ]; //Инициализация
		
		
		//OK Звук
		sound_but=new Sprite(5, 5, GfxAssets.mTPackLib.get(0).get(39)){ //Этой кнопкой Включем-и выключаем звуки
    		 @Override
	    	     public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
	    	                                  final float pTouchAreaLocalX, 
	    	                                  final float pTouchAreaLocalY) {
    			 // Acts only on an up that follows its own down (_is_down == 6), so a finger that
    			 // slid onto the button from elsewhere does not toggle sound.
    			 if (pSceneTouchEvent.isActionUp()&&_is_down==6) { 
    				 sound_but.setAlpha(1.0f);
    				 sound_but.setScale(1.00f);
    				
    				 if(MusicSoundFuncs.isSoundOn){
         	        	MusicSoundFuncs.isSoundOn=false;	
         	         }else{
         	        	MusicSoundFuncs.isSoundOn=true;
         	        }
         	        MusicSoundFuncs.SoundOnOff();
         	        
         	        if(!MusicSoundFuncs.isSoundOn){
         	          soundbut_crest.setVisible(true);	
         	        }else{
         	        	soundbut_crest.setVisible(false);
         	        }
    				_is_down=-1;
    				
    				return true;
                  }
    			 
    			 // Shrinks and dims the button while held; onSceneTouchEvent restores its scale if
    			 // the finger lifts elsewhere.
    			 if (pSceneTouchEvent.isActionDown()) {
    					_is_down=6;
    	                  sound_but.setAlpha(.80f);
    	                  sound_but.setScale(.80f);
    	                    return true;
    	                }
    			 
    			 return false;
	    	     }
		};
		// The cross is a child of the sound button, so it moves and scales with it; it is visible
		// exactly when sound is off.
		soundbut_crest=new Sprite(0, 0, GfxAssets.mTPackLib.get(0).get(40)); //Крестик на выключенном звуке
            sound_but.attachChild(soundbut_crest);
            this.attachChild(sound_but);
            
            registerTouchArea(sound_but);
		
		
    		//MEDALS
    		add_medals();
            
                //OK Kvest   
     		questText=new ChangeableText(20, 10, font, "", 26) ; 
    		this.attachChild(questText);
		
			
		// Syncs the cross with the sound setting as it stands at build time, since the setting is
		// static and may have changed in another scene.
		if(!MusicSoundFuncs.isSoundOn){
    		  soundbut_crest.setVisible(true);
    	  }else{
    		  soundbut_crest.setVisible(false);
    	  }
		
		// Counter text in the form "current-total", which StartQuest keeps right-aligned at x
		// 1230.
		qText=new ChangeableText(1120, 0, GfxAssets.mStrokeFont2, "15-15", 13) ; //Номер текущего вопроса
        qText.setScale(0.7f);
        qText.setVisible(false);
        this.attachChild(qText);
            
		
		
	}
	ChangeableText qText;
	
	/**
	 * Builds the end screen: the close button, the three medals, four burst stars and ten
	 * balloons, all hidden until show_medals.
	 */
	void add_medals(){
		//OK metals 
        quest_done_spr=new Sprite(1150, 10, GfxAssets.mTPackLib.get(0).get(34)){ //Кнопка что бы закрыть экран победы
   		 @Override
   	     public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
   	                                  final float pTouchAreaLocalX, 
   	                                  final float pTouchAreaLocalY)  {
   	         // Any touch-up on the close button unloads the level; no matching down is required.
   	         if (pSceneTouchEvent.isActionUp()) { 
   	        	Pics4kidsActivity.myGame_scene.UnLoadCurrentLevel();
   	  	     
   	  	     return true;
   	         }
   	         
   	         return false;
        }     
        };
	
	//ОК ГОТОВО
	gold_medal_spr=new Sprite(0, 0, GfxAssets.mTPackLib.get(0).get(15));
	silver_medal_spr=new Sprite(0, 0, GfxAssets.mTPackLib.get(0).get(13));
	bronze_medal_spr=new Sprite(0, 0, GfxAssets.mTPackLib.get(0).get(14));

	
	
	
	/*СПРАЙТ КОТОРЫЙ МИГАЕТ*/
	 for(int i=0;i<4;i++){
    	 
		 star_bl_spr[i]=new Sprite(0, 0, GfxAssets.mTPackLib.get(0).get(36));
    	
		 this.attachChild(star_bl_spr[i]);
    	 
		 star_bl_spr[i].setVisible(false);
     }
	 
	 // Runs every 1/24 s; each tick grows each star by 0.08 scale, spins it 2 to 7 degrees and
	 // pushes the four stars 8 px further out along the diagonals from the balloon.
	 blyamp_handler= new TimerHandler(0.041666668f, true, new ITimerCallback(){
     public void onTimePassed(final TimerHandler pTimerHandler){
    	
   	  
   	  // The tick that finds 10 still runs to its end, so a burst lasts 11 ticks (about 0.46 s) and
   	  // ends near scale 0.2 + 11*0.08 = 1.08, already hidden.
   	  if(stars_cnt==10){
   		  unregisterUpdateHandler(blyamp_handler);
   	  
   	  for(int i=0;i<4;i++){
      	  star_bl_spr[i].setVisible(false);
      	}
   	  }
   	  
   	  stars_cnt++;
   	  
   	  for(int i=0;i<4;i++){
   		 star_bl_spr[i].setScale(star_bl_spr[i].getScaleX()+0.08f);
   		 star_bl_spr[i].setRotation(star_bl_spr[i].getRotation()+2+(float)(Math.random()*5));
   	 }
   	 
   	// Offsets grow with stars_cnt, e.g. 40 px each way on the fifth tick, measured from the
   	// balloon's top-left corner.
   	star_bl_spr[0].setPosition(congr_sprs[curr_congr_sprs_idx].getX()-stars_cnt*8, congr_sprs[curr_congr_sprs_idx].getY()-stars_cnt*8);
   	star_bl_spr[1].setPosition(congr_sprs[curr_congr_sprs_idx].getX()-stars_cnt*8, congr_sprs[curr_congr_sprs_idx].getY()+stars_cnt*8);
   	star_bl_spr[2].setPosition(congr_sprs[curr_congr_sprs_idx].getX()+stars_cnt*8, congr_sprs[curr_congr_sprs_idx].getY()-stars_cnt*8);
   	star_bl_spr[3].setPosition(congr_sprs[curr_congr_sprs_idx].getX()+stars_cnt*8, congr_sprs[curr_congr_sprs_idx].getY()+stars_cnt*8);
   
    }});
	

	
	 for(int i=0;i<10;i++){
		 final int idx=i;
		 // Spaced 110 px apart from x 50 with up to 20 px of jitter, and started 900 to 1700 px
		 // down, below the screen.
		 congr_sprs[i]=new Sprite(50+i*110+(float)Math.random()*20, (int)(Math.random()*800)+900, GfxAssets.mTPackLib.get(0).get(21)){
	  	         public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
	  	                                      final float pTouchAreaLocalX, 
	  	                                      final float pTouchAreaLocalY)  {
	  	        	 // Reacts on touch-down for quick feedback: click sound, star burst, then the
	  	        	 // balloon hides until medal_handler wraps it back to the bottom.
	  	        	 if (pSceneTouchEvent.isActionDown()) { 
	  	        		 MusicSoundFuncs.PlayMainSound(0);
	                	   
	  	        		blyamp_stars();
	  	        	   
	                	   congr_sprs[idx].setVisible(false);
	  	             return true;
	  	         }
	  	          
	  	         return false;
	  	     }
	  	     
			// Captures idx so the burst follows the tapped balloon; the stars start at its centre
			// at scale 0.2.
			private void blyamp_stars() {
				stars_cnt=0;
				curr_congr_sprs_idx=idx;
		   		 // Unregisters before registering so a second tap mid-burst restarts the one
		   		 // handler instead of adding it twice.
		   		 Levele_class.this.unregisterUpdateHandler(blyamp_handler);
		   		 for(int j=0;j<4;j++){
		   			 star_bl_spr[j].setScale(0.2f);
		      	  star_bl_spr[j].setPosition(congr_sprs[idx].getX()+congr_sprs[idx].getWidthScaled()/2, congr_sprs[idx].getY()+congr_sprs[idx].getHeightScaled()/2);
		      	  star_bl_spr[j].setVisible(true);
		      	  
		      	  
		      	}
		   		 Levele_class.this.registerUpdateHandler(blyamp_handler);
				
			}
	        };
		
		 
			attachChild(congr_sprs[i]);
			congr_sprs[i].setVisible(false);
	}
	
	
// Attached after the balloons so the medals and close button draw on top of them.
attachChild(quest_done_spr);
	
	attachChild(gold_medal_spr);
	attachChild(silver_medal_spr);
	attachChild(bronze_medal_spr);
	
	hide_medals();
	
	}
	
	
/**
 * Puts the level back into browse mode: stops sounds and quiz timers, reshuffles, returns to page
 * 0 and hides the quiz texts, then startgame grows the first picture in.
 */
public void Pre_startgame(){
	quest_state=NO_QUEST;
	qText.setVisible(false);
	clear_quest_sounds();
	quest_state=NO_QUEST;
	obj_idx=0;
	prev_obj_idx=0;
	// Reshuffles before any idxs lookup, so the following lines act on the new first object.
	this.MixSpr();
	this.sprs[idxs[obj_idx]].setScale(1.0f);
	this.obj_name_text[idxs[obj_idx]].setPosition(this.obj_name_text[idxs[obj_idx]].getX(), 630);
	pics_entity.setPosition(0, 0);
	pics_entity.setVisible(true);
	this.left_spr.setVisible(false);
	this.right_spr.setVisible(true);
	questText.setVisible(false);
	
	
	sprs[idxs[this.obj_idx]].setScale(0.0f);
	startgame();
}

//START NEW GAME
void new_start1(){
	// Enters the quiz without browsing: the pictures stay hidden and quest_state ends as
	// QUEST_TYPE_CHOSE, which makes onSceneTouchEvent swallow every touch.
	quest_state=NO_QUEST;
	
	pics_entity.setVisible(false);
	qText.setVisible(false);
	clear_quest_sounds();
	quest_state=QUEST_TYPE_CHOSE;
	obj_idx=0;
	prev_obj_idx=0;	
	this.MixSpr();
	
	pics_entity.setPosition(0, 0);
	pics_entity.setVisible(false);
	this.left_spr.setVisible(false);
	this.right_spr.setVisible(false);
	questText.setVisible(false);
	
	setOnSceneTouchListener(this);
	setOnSceneTouchListenerBindingEnabled(true);

	
	 // Defers PrestartStartQuest to the third engine update after registration; the handler
	 // removes itself on that call.
	 this.registerUpdateHandler(new IUpdateHandler() {
         private int updates = 0;

         public void onUpdate(final float secondsElapsed) {
             if(++updates > 2) {
                 unregisterUpdateHandler(this);
                 PrestartStartQuest();
             }
         }

         public void reset() {

         }
     });
	
}

	 

/**
 * Grows the current picture from its scale at call time, 0 when called from Pre_startgame, by 0.05
 * every 1/48 s, about 20 ticks (0.4 s), then says its name and enables input through StartG2.
 */
public void startgame(){//При запуске игры всегда используем этот метод повтороно уже ненадо
	
	 TimerHandler scale_in_handler= new TimerHandler(0.020833334f, true, new ITimerCallback(){
         public void onTimePassed(final TimerHandler pTimerHandler)
         {
            		  // Y scale is always set to X scale times y_rat_mult_coef here and elsewhere,
            		  // so the pictures keep the same aspect on every screen.
            		  if(sprs[idxs[obj_idx]].getScaleX()<1){
                     	 sprs[idxs[obj_idx]].setScaleX(sprs[idxs[obj_idx]].getScaleX()+0.05f);
                         sprs[idxs[obj_idx]].setScaleY(sprs[idxs[obj_idx]].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
                    	 }else{
                             // On the last tick the scale is clamped to exactly 1, since adding
                             // 0.05 repeatedly can stop just under or above 1.
                             unregisterUpdateHandler(pTimerHandler);
                             PlayLangSound(g_sounds[idxs[obj_idx]][Pics4kidsActivity.curr_language]);
                             sprs[idxs[obj_idx]].setScaleX(1);
                             sprs[idxs[obj_idx]].setScaleY(sprs[idxs[obj_idx]].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
                             StartG2();
                    	 }
            	
         }
     });
	
	
	 this.registerUpdateHandler(scale_in_handler);
         
	 
	
}

/**
 * Input is enabled only here, after the first picture has grown, so a swipe cannot start before
 * startgame finishes.
 */
void StartG2(){ //Если сразу не хватило времени дождаться картинки 
	setOnSceneTouchListener(this);
	setOnSceneTouchListenerBindingEnabled(true);
	
	this.registerTouchArea(this.left_spr);
	this.registerTouchArea(this.right_spr);
}

/**
 * Shuffles with rejection sampling: each slot keeps drawing until it hits an unused object, so
 * later slots take more draws on average, but every object is placed exactly once.
 */
void MixSpr(){
	
	 boolean[] mixed_idx=new boolean[MAX_OBJ];
	
	for(int i=0;i<MAX_OBJ;i++){
		mixed_idx[i]=false;
	}
	
	
	for(int i=0;i<MAX_OBJ;i++){
     	 boolean is_recorded=false;
     	 
     	 while(!(is_recorded)){
     		 // Math.round over 0..MAX_OBJ-1 makes the two end values half as likely per draw;
     		 // rejection still gives each slot a valid object.
     		 int rand_num=(int)Math.round(Math.random()*(MAX_OBJ-1));
     		 
     		 if(mixed_idx[rand_num]==false){
         		 mixed_idx[rand_num]=true;
         		 
         		idxs[i]=rand_num;
         		 
         		is_recorded=true;
         	 } 
     	 }
          
         
   }
	

	 for(int i=0;i<MAX_OBJ;i++){
		 this.obj_name_text[i].setPosition(this.obj_name_text[i].getX(), 800); //За экраном
		 // Page i sits at x = i*1280 and holds object idxs[i]. Setting pics_entity to -obj_idx*1280
		 // brings page obj_idx into view.
		 this.sprs[idxs[i]].setPosition(i*1280, 0); //Устанавливаем все картинки справа, что бы можно было приинайти мышкой
		
	}
	 
	 	
}

/**
 * The background is attached first so it draws behind everything else. Pictures go into pics_entity
 * so a page move shifts them all together. Name texts are attached to the scene, so they do not
 * scroll.
 */
void add_sprs(){
	// Uses this level's own pack list (mTPackLib, filled by LoadT), not GfxAssets.mTPackLib, which
	// the buttons use.
	attachChild(new Sprite(0, 0, mTPackLib.get(back_list_idx).get(back_tr_idx)));
	
	for(int i=0;i<MAX_OBJ;i++){
		
		// Centres the picture inside its 1280x630 page; e.g. a 400x300 picture lands at (440,
		// 165).
		sprs_rel[i]=new Sprite(0, 0, mTPackLib.get(G_TR_ARR[i][0]).get(G_TR_ARR[i][1]));
		
		sprs_rel[i].setPosition((1280-sprs_rel[i].getWidth())/2, (630-sprs_rel[i].getHeight())/2);
		
		  // The page is a fully transparent rectangle, so only its child picture draws, while the
		  // whole page acts as the object to scale and move.
		  sprs[i]=new Rectangle(0, 0, 1280, 630);
           sprs[i].setAlpha(0.0f);
           
           
           sprs[i].attachChild(sprs_rel[i]);
           
           
          
           // Every page starts small at 0.2 so the later grow animations start from a consistent
           // size.
           sprs[i].setScaleX(0.2f);
           sprs[i].setScaleY(sprs[i].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
           
           pics_entity.attachChild(sprs[i]);
		  

           
           
           // Texts are built once in the language current at build time; they sit at y 800, below
           // the screen, until their page is shown.
           obj_name_text[i]=new Text(0, 0, font, strs[i][Pics4kidsActivity.curr_language]);
			  
           obj_name_text[i].setPosition((1280-obj_name_text[i].getWidth())/2, 800);
           attachChild(obj_name_text[i]);
	}
	attachChild(pics_entity);

	
	// Steps one page back (ToLeftRight with +1).
	left_spr=new Sprite(10, 638, GfxAssets.LeftButTR){ //Шаг назад
	 @Override
	 public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
		                              final float pTouchAreaLocalX, 
		                              final float pTouchAreaLocalY) {
		 // Arrows respond only in browse mode; in any quiz state the touch returns false.
		 if(quest_state==NO_QUEST){
			 if (pSceneTouchEvent.isActionDown()) {
				 	_is_down=2;
	                left_spr.setColor(0.7f, 0.7f, 0.7f);
	                
	                return true;
	              }else if (pSceneTouchEvent.isActionUp()&&_is_down==2) {
	            	  // Acts only on an up that pairs with this arrow's own down; the click sound
	            	  // plays before the page moves.
	            	  MusicSoundFuncs.PlayMainSound(1);
	    	        	
	            	  _is_down=-1;
	                  ToLeftRight(1);
	                  
	                  left_spr.setColor(1.0f, 1.0f, 1.0f);
	                  return true;
	             }
		 }
	     
	    
	    
	    return false;
	 }
	 };
	 
	 
	 // Steps one page forward (ToLeftRight with -1).
	 right_spr=new Sprite(1150, 638, GfxAssets.RightButTR){ //Шаг вперед
		 @Override
		    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, 
		                                 final float pTouchAreaLocalX, 
		                                 final float pTouchAreaLocalY) {
			 if(quest_state==NO_QUEST){
		 if (pSceneTouchEvent.isActionDown()) {
			 _is_down=3;
			 right_spr.setColor(0.7f, 0.7f, 0.7f); 
			 
			 		return true;
		 }else if (pSceneTouchEvent.isActionUp()&&_is_down==3) {
			 MusicSoundFuncs.PlayMainSound(1);
	        	
			 _is_down=-1;
             ToLeftRight(-1);
             
             right_spr.setColor(1.0f, 1.0f, 1.0f); 
             return true;
        }
			 }
		    return false;
		 }
		 };
	 
	 
	 attachChild(left_spr);
	 attachChild(right_spr);
}

/**
 * Loads every pack named in xmlfilename from "gfx/" into the three parallel lists, then creates
 * the current language's sounds from "mfx/".
 */
void LoadT(){
	max_tr=new int[xmlfilename.size()];
	   SoundFactory.setAssetBasePath("mfx/");
	   // One try wraps the whole loop, so a parse error in one pack skips all packs after it while
	   // the lists stay aligned for the ones already loaded.
	   try {
           
           for(int i=0;i<xmlfilename.size();i++){
         	  final TexturePack TP_1 = new TexturePackLoader(Pics4kidsActivity._main, "gfx/").loadFromAsset(Pics4kidsActivity._main, xmlfilename.get(i));
				
				//Картинки для тестов
				mSheetT_List.add(TP_1.getTexture());
				mTPackLib.add(TP_1.getTexturePackTextureRegionLibrary());
                   Pics4kidsActivity.mEngine.getTextureManager().loadTexture(mSheetT_List.get(i));
         }
            
     } catch (final TexturePackParseException e) {
             // The error is only logged; later code indexes mTPackLib directly, so a pack that
             // failed to load leaves its indexes unusable.
             Debug.e(e);
   }
   
   try {
	   // Sized to the current language's list; if an asset fails to load, the catch below leaves
	   // that entry and all later ones null, which StopAllLangSound skips and PlayLangSound's
	   // catch absorbs.
	   CurrLang_MySounds_snd= new Sound[GfxAssets.sound_arr_all_languages[Pics4kidsActivity.curr_language].length];
	   
       for(int i=0;i<GfxAssets.sound_arr_all_languages[Pics4kidsActivity.curr_language].length;i++){
    	   
    	   
      		CurrLang_MySounds_snd[i]= SoundFactory.createSoundFromAsset(Pics4kidsActivity.mEngine.getSoundManager(), Pics4kidsActivity._main, GfxAssets.sound_arr_all_languages[Pics4kidsActivity.curr_language][i]);
      		CurrLang_MySounds_snd[i].setLooping(false);
      }
      
      
    
   }catch (IOException e) {
        Debug.e(e);
 }
   
}

/**
 * Frees each region's buffer and each texture, then clears the lists so LoadT can refill them with
 * a fresh set.
 */
void UnLoadT(){
	for(int i=0;i<xmlfilename.size();i++){
   	    // Frees regions 0 through max_tr[i] inclusive; LoadT fills max_tr with zeros, so with no
   	    // other value only region 0 of each sheet is freed.
   	    for(int j=0;j<=max_tr[i];j++){
   	    	final TextureRegion temp_tr = mTPackLib.get(i).get(j);
               BufferObjectManager.getActiveInstance().unloadBufferObject(temp_tr.getTextureBuffer());
   	    }
   	    Pics4kidsActivity.mEngine.getTextureManager().unloadTexture(mSheetT_List.get(i));
	}
   
   xmlfilename.clear();
   mSheetT_List.clear();
   mTPackLib.clear();
}


/**
 * mCurrentX, reset to 0 on each touch-down by onSceneTouchEvent, sums the drag since then; on
 * touch-up it picks the result.
 */
@Override
public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
        float pDistanceX, float pDistanceY) {

   
    
	
	// On the up the sign and size of mCurrentX decide: below -100 pages forward, above 100 pages
	// back, anything else snaps back.
	if(pTouchEvent.isActionUp()){ //Доводка
		
		
	 // A drag of more than 100 px leftward; e.g. -150 on page 2 of 5 goes to page 3, while on the
	 // last page it starts the quiz instead.
	 if(mCurrentX<-100){
		 if(obj_idx<MAX_OBJ-1){
		 ToLeftRight(-1); //Делаем все красиво
		 }else if(obj_idx==MAX_OBJ-1){ // последняя картинка, начинаем задания
			 // Starting a quiz from the last page resets the question and error counts and clears
			 // all used-object flags so each quiz draws from all objects.
			 total_q1_cnt=0;
			 err_count=0;
			 
			 //Обнуляем квестовый массив индексов вдруг он там ранее был (новый загруз игры)
			 for(int i=0;i<MAX_OBJ;i++){
				qeust1_allowed_idxs[i]=false;
			 }
			 
			 quest_state=QUEST_START1;
			 PrestartStartQuest();
		 }else{ //возвращаем обратно на место
			 pics_entity.setPosition(-obj_idx*1280, 0);
			 this.sprs[idxs[obj_idx]].setScaleX(1.0f);
	    	 this.sprs[idxs[obj_idx]].setScaleY(sprs[idxs[obj_idx]].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
		 }
		
	 }else if(mCurrentX>100){ //В обратную сторону
		 // On page 0 a rightward drag cannot go back, so the page snaps to its rest position at
		 // full scale.
		 if(obj_idx>0){
		 ToLeftRight(1); //Делаем все красиво
		 }else{ //возвращаем обратно на место
			 pics_entity.setPosition(-obj_idx*1280, 0);
			 this.sprs[idxs[obj_idx]].setScaleX(1.0f);
	    	 this.sprs[idxs[obj_idx]].setScaleY(sprs[idxs[obj_idx]].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
		 }
	 }else{ //возвращаем обратно на место
		 pics_entity.setPosition(-obj_idx*1280, 0);
		 this.sprs[idxs[obj_idx]].setScaleX(1.0f);
    	 this.sprs[idxs[obj_idx]].setScaleY(sprs[idxs[obj_idx]].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
	 }
	 
	}else{
		    
			
		    // The page follows the finger live by adding the drag to its rest position
		    // -obj_idx*1280.
		    mCurrentX+=pDistanceX;
		    
		 
		    pics_entity.setPosition(-obj_idx*1280+mCurrentX, 0);
	        
	        // Scale drops 0.08 for every 50 px of drag in either direction; e.g. 100 px gives 1 -
	        // 0.16 = 0.84.
	        this.sprs[idxs[obj_idx]].setScaleX(1+(float)(-Math.abs(mCurrentX/50f*0.08)));
	        this.sprs[idxs[obj_idx]].setScaleY(sprs[idxs[obj_idx]].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
	        
	}
        
       
   
 
}

/**
 * xsign > 0 goes one page back and xsign < 0 one page forward; it changes nothing at either end,
 * and the slide starts from wherever a drag has left pics_entity.
 */
void ToLeftRight(final int xsign){
	
	// Returning while a slide runs keeps obj_idx and prev_obj_idx from changing under the running
	// handler, which reads both on every tick.
	if(_is_moving){
		return;
	}
	
	if(xsign>0){ //В левую сторону
		if(obj_idx>0){
       	prev_obj_idx=obj_idx;	
		obj_idx-=1;
       }else{
       	return;
       }
	}else if(xsign<0){ //В правую сторону
       if(obj_idx<MAX_OBJ-1){
      	prev_obj_idx=obj_idx;	
      	obj_idx+=1;
       }else{
      	return;
       }
	}
	_is_moving=true;
	// The back arrow is hidden and its touch area removed on page 0, and both are restored the
	// first time the user leaves page 0.
	if(this.obj_idx==0){
		this.left_spr.setVisible(false); //Убираем стрелку назад
		this.unregisterTouchArea(left_spr);
	}else{
		if(!this.left_spr.isVisible()){ //Выводим ее обратно
			this.left_spr.setVisible(true);
			this.registerTouchArea(this.left_spr);
		}
	}
	
	// Only visibility changes at the last page; the right arrow's touch area stays registered.
	if(this.obj_idx==MAX_OBJ-1){ //Убираем стрелку вперед
		this.right_spr.setVisible(false);
	}else{
		if(!this.right_spr.isVisible()){ //Выводим ее обратно
			this.right_spr.setVisible(true);
			this.registerTouchArea(this.right_spr);
		}
	}
	
	
	// The arriving picture starts at 0.2 and its name below the screen, so the handler grows it
	// and raises the name while sliding.
	this.sprs[idxs[obj_idx]].setScaleX(0.2f);
	this.sprs[idxs[obj_idx]].setScaleY(sprs[idxs[obj_idx]].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
	
	obj_name_text[idxs[obj_idx]].setPosition(obj_name_text[idxs[obj_idx]].getX(), 800);
    
	// Moves pics_entity 50 px toward -obj_idx*1280 every 1/48 s; a full 1280 px slide takes 26
	// ticks (about 0.54 s), overshooting by 20 px before the final snap.
	TimerHandler push_obj_handler= new TimerHandler(0.020833334f, true, new ITimerCallback(){
        public void onTimePassed(final TimerHandler pTimerHandler)
        {
            
     		  // The direction test uses xsign, so the loop runs until pics_entity has reached or
     		  // passed the target page position.
     		  if((pics_entity.getX()>-obj_idx*1280 && xsign<0) || (pics_entity.getX()<-obj_idx*1280 && xsign>0) ){
            	 pics_entity.setPosition(pics_entity.getX()+xsign*50, 0);
            	 
            	 
            	 // Each tick raises the arriving name 7 px and shrinks the leaving name 0.035;
            	 // after 26 ticks from y 800 the name is at 618, then it is snapped to 630.
            	 obj_name_text[idxs[obj_idx]].setPosition(obj_name_text[idxs[obj_idx]].getX(), obj_name_text[idxs[obj_idx]].getY()-7);
            	 obj_name_text[idxs[prev_obj_idx]].setScale(obj_name_text[idxs[prev_obj_idx]].getScaleX()-0.035f);
                
                 sprs[idxs[obj_idx]].setScaleX(sprs[idxs[obj_idx]].getScaleX()+0.035f);
                 sprs[idxs[obj_idx]].setScaleY(sprs[idxs[obj_idx]].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
                 
                 sprs[idxs[prev_obj_idx]].setScaleX(sprs[idxs[prev_obj_idx]].getScaleX()-0.07f);
                 sprs[idxs[prev_obj_idx]].setScaleY(sprs[idxs[prev_obj_idx]].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
                
             }else{
            	 // On arrival the object's name is spoken, both pictures and names are snapped to
            	 // exact end values, and _is_moving is cleared last so the next page step can
            	 // start.
            	 PlayLangSound(g_sounds[idxs[obj_idx]][Pics4kidsActivity.curr_language]);
            	 
            	 sprs[idxs[obj_idx]].setScaleX(1);
            	 sprs[idxs[obj_idx]].setScaleY(sprs[idxs[obj_idx]].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
            	 
            	 sprs[idxs[prev_obj_idx]].setScaleX(0.2f);
                 sprs[idxs[prev_obj_idx]].setScaleY(sprs[idxs[prev_obj_idx]].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
            	 
            	 
            	 pics_entity.setPosition(-obj_idx*1280, 0);
            	 
            	 obj_name_text[idxs[obj_idx]].setPosition(obj_name_text[idxs[obj_idx]].getX(), 630);
            	 obj_name_text[idxs[prev_obj_idx]].setPosition(obj_name_text[idxs[prev_obj_idx]].getX(), 800);
            	 
            	 obj_name_text[idxs[prev_obj_idx]].setScale(1.0f);
            	 
                 unregisterUpdateHandler(pTimerHandler);
                 
                 _is_moving=false;

             }
           
        }
    });
	
	 this.registerUpdateHandler(push_obj_handler);
	
	
	
};

/**
 * A false return lets the scene deliver the event on to its touch areas such as the arrows; a true
 * return stops it there.
 */
@Override
public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
	
	// While the quiz type is being chosen every touch is consumed and nothing else happens.
	if(quest_state==QUEST_TYPE_CHOSE){
		return true;
	}
	
	
	
	// Browse mode: record drag start, release any pressed button look, and route touches in the
	// picture band to the scroll detector.
	if(quest_state==NO_QUEST){ //Игра идет (Можно листать и тыркаться в кнопки
	
		 if (pSceneTouchEvent.isActionDown()) {
		    	// Reset on down so mCurrentX measures only this gesture's drag.
		    	mCurrentX=0;
		 }else if(pSceneTouchEvent.isActionUp()){
            // Any up while a button is marked pressed restores all button looks, even if the
            // finger lifted away from that button.
            if(_is_down>=0){ //Предотвращаем многократнок нажатие на вспмогательные обьекты (клавиши назад-вперед)
            	_is_down=-1;
            	left_spr.setColor(1.0f, 1.0f, 1.0f); 
            	right_spr.setColor(1.0f, 1.0f, 1.0f); 
            	sound_but.setScale(1.0f);
    		}
		 }
	
		    
				// Only touches between y 140 and 628 scroll pages, keeping the counter area at the
				// top and the arrow row at the bottom free of swipes.
				if (pSceneTouchEvent.getY()<628 && pSceneTouchEvent.getY()>140) {
			        mScrollDetector.onTouchEvent(pSceneTouchEvent);
			        
			        if(pSceneTouchEvent.isActionUp()){ //Если не скролит то клик на высказывание
				        // A touch-up with mCurrentX still 0 had no drag added since its down, so
				        // it counts as a tap and repeats the name.
				        if(mCurrentX==0){
				        	PlayLangSound(g_sounds[idxs[obj_idx]][Pics4kidsActivity.curr_language]);
				        }
			        }
				}else {
					  if(pSceneTouchEvent.isActionUp()){
						  // Lifting outside the band snaps a partly dragged page back and passes
						  // the event on.
						  pics_entity.setPosition(-obj_idx*1280, 0);
						  this.sprs[idxs[obj_idx]].setScaleX(1.0f);
				    	  this.sprs[idxs[obj_idx]].setScaleY(sprs[idxs[obj_idx]].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
				    		
				    		return false;
				    	}
					
				}
				
		

	}else { //Тут рассматриваем случай когда мы уже выбираем правильное решение задания
		
		
		
		 // In quiz states only touch-ups act; downs and moves fall through to the final return.
		 if(pSceneTouchEvent.isActionUp()){
				// An up that ends a button press is consumed here, so it is never judged as a quiz
				// answer.
				if(_is_down>=0){ //Предотвращаем многократнок нажатие на вспмогательные обьекты (клавиши назад-вперед)
		        	_is_down=-1;
		        	left_spr.setColor(1.0f, 1.0f, 1.0f); 
		        	right_spr.setColor(1.0f, 1.0f, 1.0f); 
		        	sound_but.setScale(1.0f);
		        	return true;
				}
				// Tapping during the show-right phase skips the rest of the 5 s pause and goes on
				// at once.
				if(quest_state==QUEST_SHOW_RIGHT_STATE){ //отдельная фаза для показа правильного решения
					quest_sprs[quest_zad_chislo].setPosition(1280, 0);	
					
					PrestartStartQuest();
				}else if(quest_state==QUEST_4PIC_STATE || quest_state==QUEST2_4PIC_STATE){ // ПРоверяем клики в массиве
				// Quadrant test on the 1280x768 screen split at x 640 and y 384: top-left 0,
				// top-right 1, bottom-left 2, bottom-right 3.
				int clicked_idx=0;
             
            	// Touches exactly on x 640 or y 384 match no test and count as slot 0; e.g. (640,
            	// 500) is judged as the top-left picture.
            	if(pSceneTouchEvent.getX()>640 && pSceneTouchEvent.getY()<384){
            		clicked_idx=1;
        		}else if(pSceneTouchEvent.getX()<640 && pSceneTouchEvent.getY()>384){
            		clicked_idx=2;
        		}else if(pSceneTouchEvent.getX()>640 && pSceneTouchEvent.getY()>384){
        			clicked_idx=3;
        		}
            
            	// The same handler serves both quiz types; only the success call differs, and any
            	// wrong slot goes to FailQuest.
            	if(clicked_idx==quest_zad_chislo){
            		if(quest_state==QUEST2_4PIC_STATE){
            			CongratQuest2();
            		}else{
            			CongratQuest();
            		}
            		
            		
                }else{
                	FailQuest(clicked_idx);
                }
			
			}
		 }
		
		
		
	}
	
	return false;
	
}



/**
 * Plays one random praise sound after stopping the other praise sounds, and only when sound is on
 * and the app is not paused.
 */
public static void PlayCongratSound(){

   if ( MusicSoundFuncs.isSoundOn && !Pics4kidsActivity._is_paused) {
  

   // Math.round of 0..3 gives 0 to 3, with 0 and 3 half as likely as 1 and 2; the stop loop below
   // covers entries 0 to 2.
   int random=(int)Math.round(Math.random()*3);
   
   
   if (CurrLang_MySounds_snd[GfxAssets.correct_sounds[(random)][Pics4kidsActivity.curr_language]] != null)
   { 
	   // Stopping the others first keeps two praise phrases from overlapping when answers come
	   // quickly.
	   for(int i=0;i<3;i++){
		   
		   if(i!=random && CurrLang_MySounds_snd[GfxAssets.correct_sounds[i][Pics4kidsActivity.curr_language]] != null){
			   CurrLang_MySounds_snd[GfxAssets.correct_sounds[i][Pics4kidsActivity.curr_language]].stop();
		   }
		   
	   }
	   
	   CurrLang_MySounds_snd[GfxAssets.correct_sounds[(random)][Pics4kidsActivity.curr_language]].setLoopCount(0);
		CurrLang_MySounds_snd[GfxAssets.correct_sounds[(random)][Pics4kidsActivity.curr_language]].play();
   }
   }
}

/**
 * Same pattern as PlayCongratSound for the wrong-answer sounds.
 */
public static void PlayWrongSound(){
	
    
   if ( MusicSoundFuncs.isSoundOn && !Pics4kidsActivity._is_paused) {
	   // MathUtils.random is inclusive on both bounds, so this picks one of three entries with
	   // equal chance.
	   int random=MathUtils.random(0, 2);
  if (CurrLang_MySounds_snd[GfxAssets.wrong_sounds[random][Pics4kidsActivity.curr_language]] != null)
   { 
	  
	for(int i=0;i<3;i++){
		   
		   if(i!=random && CurrLang_MySounds_snd[GfxAssets.wrong_sounds[i][Pics4kidsActivity.curr_language]] != null){
			   CurrLang_MySounds_snd[GfxAssets.wrong_sounds[i][Pics4kidsActivity.curr_language]].stop();
		   }
		   
	   }
	  
	  CurrLang_MySounds_snd[GfxAssets.wrong_sounds[random][Pics4kidsActivity.curr_language]].setLoopCount(0);
	  CurrLang_MySounds_snd[GfxAssets.wrong_sounds[random][Pics4kidsActivity.curr_language]].play();
   }
   }
	
}


/**
 * The single path for speaking a word; it quietly returns when sound is off, the app is paused,
 * the array is not loaded or the index is out of range.
 */
public static void PlayLangSound(int sound_idx){
	
  if ( MusicSoundFuncs.isSoundOn && !Pics4kidsActivity._is_paused) {
	  
	  // Callers pass values from lookup tables such as g_sounds, so this range check keeps a bad
	  // entry from throwing here.
	  if(CurrLang_MySounds_snd==null || sound_idx<0 || sound_idx>=CurrLang_MySounds_snd.length){
		  return;
	  }

 try {
	   	 // Pausing the sound's previous playback first keeps repeated taps on the same word from
	   	 // stacking copies.
	   	 CurrLang_MySounds_snd[sound_idx].pause();
	   	 CurrLang_MySounds_snd[sound_idx].setLoopCount(0);
	   	CurrLang_MySounds_snd[sound_idx].setLooping(false);
			CurrLang_MySounds_snd[sound_idx].play();
} catch (Exception e) {
	 Debug.e(e);
}
  }
}

/**
 * Stops a single sound if it was created.
 */
public static void StopLangSound(int sound_idx){
	   if (CurrLang_MySounds_snd[sound_idx] != null) {
			CurrLang_MySounds_snd[sound_idx].stop();
	   } 

}


/**
 * Stops every loaded sound for the current language, skipping entries that failed to load.
 */
public static void StopAllLangSound(){
	
	if (CurrLang_MySounds_snd!=null){
		for(int i=0;i<CurrLang_MySounds_snd.length;i++){
			if (CurrLang_MySounds_snd[i]!=null) {
	    	CurrLang_MySounds_snd[i].stop();
			}
		}
	}

}

/**
 * Used on every change of phase so no old prompt keeps talking and neither the 15 s repeat nor the
 * 5 s pause can fire into the new phase.
 */
void clear_quest_sounds(){
	StopAllLangSound();
	unregisterUpdateHandler(repeat_quest1_handler);
	unregisterUpdateHandler(pause_5_handler);
}

//QUESTS
void PrestartStartQuest(){
	

	
}


/**
 * Asks the next question, or shows the medals once total_q1_cnt has reached max_quest1_num; it is
 * entered with pics_entity visible and the arrows disabled.
 */
void StartQuest(){
	
	left_spr.setVisible(false); //Убираем вспомогательные стрелочки
	right_spr.setVisible(false);
	unregisterTouchArea(left_spr);
	unregisterTouchArea(right_spr);
	
	pics_entity.setVisible(true);
	this.qText.setVisible(true);
	// total_q1_cnt counts questions already asked, so the number shown is one ahead: before the
	// first question it shows "1-" followed by the total.
	this.qText.setText(Integer.toString(total_q1_cnt+1)+"-"+max_quest1_num);
	this.qText.setPosition(1230-qText.getWidthScaled(), 0);
	
	
	
	
	// The medal screen appears on the call after the last answer, so each quiz asks exactly
	// max_quest1_num questions.
	if(total_q1_cnt==max_quest1_num){
   	 //Лаврики!!!!
		
		this.questText.setText(MyStrings.congrat_str[Pics4kidsActivity.curr_language]);
		this.questText.setPosition((1280-questText.getWidth())/2, 650);
		
		int medal_variant=0;
		
		
		
		// The runtime class picks which stored result show_medals updates: 1 for Game2_scene, 3
		// for Game3_scene, 0 otherwise.
		if(getClass()==Game2_scene.class){
			medal_variant=1;
		}else if(getClass()==Game3_scene.class){
			medal_variant=3;
		}
		
		show_medals(medal_variant);
   }else{
	   // QUEST_START1 ignores taps, so children cannot answer while the four pictures are still
	   // growing in.
	   quest_state=QUEST_START1;
	   obj_name_text[idxs[obj_idx]].setPosition(obj_name_text[idxs[obj_idx]].getX(), 800); //Убираем подпись
	   
	   
		boolean not_finded=true;
		
		int rand_num=0; 
		// Draws until it finds an unused object; the loop only ends while some flag is still
		// false, so max_quest1_num must not exceed MAX_OBJ.
		while(not_finded){ //Ищем чистую картинку (на которой до этого не показывали)
			
			rand_num=(int)Math.round(Math.random()*(MAX_OBJ-1));
			
			if(qeust1_allowed_idxs[rand_num]==false){
				qeust1_allowed_idxs[rand_num]=true;
				total_q1_cnt++;
				not_finded=false;
				
			}
			
		}
	   
	   boolean[] mixed_idx=new boolean[MAX_OBJ];
		
		for(int i=0;i<MAX_OBJ;i++){
			mixed_idx[i]=false;
		}
  	 
  	 //Правильную картинку ставим на случайное место из четырех, остальные места заполняем другими картинками
  	  int zad_zastav_i=(int)Math.round(Math.random()*3);
  		        // The answer slot is 0 to 3 by Math.round, so the outer slots are half as likely
  		        // as the middle ones.
  		        quest_zad_chislo=zad_zastav_i;
  		        quest_sprs[zad_zastav_i]=sprs[rand_num];
  		      quest_sprs_rel[zad_zastav_i]=sprs_rel[rand_num];
  		        quest_idxs[zad_zastav_i]=rand_num; //Это нам правильный индекс
              
        
                // pos walks slots 0 to 3 and steps over the answer slot; e.g. answer in slot 1
                // gives distractors in slots 0, 2 and 3.
                int pos=0; //Место для следующей неправильной картинки
                	 for(int i=0;i<3;i++){
                    	 boolean is_recorded=false;
                    	 
                    	 while(!(is_recorded)){
                    		 int rand_num2=(int)Math.round(Math.random()*(MAX_OBJ-1));
                    		 // Distractors are distinct from each other and from the answer, so
                    		 // MAX_OBJ must be at least 4 or this loop never ends.
                    		 if(!(mixed_idx[rand_num2]==true || rand_num2==rand_num)){
                        		 mixed_idx[rand_num2]=true;
                        		 
                        		 if(pos==quest_zad_chislo){ //Пропускаем место правильной картинки
                        			 pos++;
                        		 }
                        		 
                        		 quest_sprs[pos]=sprs[rand_num2];
                           		quest_sprs_rel[pos]=sprs_rel[rand_num2];
                           		 
                        		 quest_idxs[pos]=rand_num2;
                        		 pos++;
                        		 is_recorded=true;
                        	 } 
                    	 }
                         
                        
                   }
                
          // The prompt text comes from GfxAssets.BecomeGdeString applied to the answer's
          // per-language names.
          this.questText.setText(GfxAssets.BecomeGdeString(strs[quest_idxs[quest_zad_chislo]]));
          this.questText.setPosition((1280-questText.getWidth())/2, 650);
		this.questText.setVisible(true); //Показываем переменную квест
		
		//Позиционируем квестовые спрайты
		quest_sprs[0].setScale(0.0f);
		quest_sprs[1].setScale(0.0f);
		quest_sprs[2].setScale(0.0f);
		quest_sprs[3].setScale(0.0f);
		
		// Offsets are relative to pics_entity; each half-size page lands in the screen quadrant
		// that onSceneTouchEvent maps to its slot number.
		quest_sprs[0].setPosition(-320, -157);
		quest_sprs[1].setPosition(320, -157);
		quest_sprs[2].setPosition(-320, 187);
		quest_sprs[3].setPosition(320, 187);
		
		// Grows all four slots from 0 to 0.5 by 0.02 every 1/48 s, 25 ticks or about 0.52 s, while
		// spinning them 14 degrees a tick.
		TimerHandler unhide_obj_handler= new TimerHandler(0.020833334f, true, new ITimerCallback(){
             public void onTimePassed(final TimerHandler pTimerHandler)
             {
               if(quest_sprs[0].getScaleX()<0.5f){
                  quest_sprs[0].setScaleX(quest_sprs[0].getScaleX()+0.02f);
                  quest_sprs[0].setScaleY(quest_sprs[0].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
                  
                  quest_sprs[1].setScaleX(quest_sprs[1].getScaleX()+0.02f);
                  quest_sprs[1].setScaleY(quest_sprs[1].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
                  
                  quest_sprs[2].setScaleX(quest_sprs[2].getScaleX()+0.02f);
                  quest_sprs[2].setScaleY(quest_sprs[2].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
                  
                  quest_sprs[3].setScaleX(quest_sprs[3].getScaleX()+0.02f);
                  quest_sprs[3].setScaleY(quest_sprs[3].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
                  
                  
                  // Slots 1 to 3 take their angle from slot 0 after its update, so slot 0 spins
                  // one way and its neighbours sit 14 degrees off it.
                  quest_sprs[0].setRotation(quest_sprs[0].getRotation()+14);
                  quest_sprs[1].setRotation(quest_sprs[0].getRotation()-14);
                  quest_sprs[2].setRotation(quest_sprs[0].getRotation()+14);
                  quest_sprs[3].setRotation(quest_sprs[0].getRotation()-14);
             	 }else{
             		unregisterUpdateHandler(pTimerHandler);
             		 
             		 quest_sprs[0].setScale(0.5f);
                     quest_sprs[0].setScaleY(quest_sprs[0].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
                     
                     quest_sprs[1].setScale(0.5f);
                     quest_sprs[1].setScaleY(quest_sprs[1].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
                     
                     quest_sprs[2].setScale(0.5f);
                     quest_sprs[2].setScaleY(quest_sprs[2].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
                     
                     quest_sprs[3].setScale(0.5f);
                     quest_sprs[3].setScaleY(quest_sprs[3].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
                     
                     quest_sprs[0].setRotation(0);
                     quest_sprs[1].setRotation(0);
                     quest_sprs[2].setRotation(0);
                     quest_sprs[3].setRotation(0);
              		
                	 // Answers become possible only now, after the pictures reach final size.
                	 quest_state=QUEST_4PIC_STATE; 
                	 
                	 PlayLangSound(GfxAssets.BecomePlaySound(strs[quest_idxs[quest_zad_chislo]]));
                	 
                	 
                	 // Waits between the prompt and the object's name; colour words use their own
                	 // per-language delay.
                	 float become_pause=Pics4kidsActivity.POKAJI_DELAY[Pics4kidsActivity.curr_language];
                	 // Compares array identity with ==, so a colour is detected only when strs
                	 // holds the same array object as the MyStrings field.
                	 if(strs[quest_idxs[quest_zad_chislo]]==MyStrings.white_str || strs[quest_idxs[quest_zad_chislo]]==MyStrings.yellow_str ||strs[quest_idxs[quest_zad_chislo]]==MyStrings.brown_str ||strs[quest_idxs[quest_zad_chislo]]==MyStrings.red_str || strs[quest_idxs[quest_zad_chislo]]==MyStrings.orange_str ||strs[quest_idxs[quest_zad_chislo]]==MyStrings.gray_str ||strs[quest_idxs[quest_zad_chislo]]==MyStrings.blue_str || strs[quest_idxs[quest_zad_chislo]]==MyStrings.violet_str ||strs[quest_idxs[quest_zad_chislo]]==MyStrings.green_str ||strs[quest_idxs[quest_zad_chislo]]==MyStrings.black_str ){
                		 become_pause=Pics4kidsActivity.POKAJI_DELAY_COLOR[Pics4kidsActivity.curr_language];
                	 }
                	 
                	 
                	 // Plays the name once after the delay and removes itself.
                	 TimerHandler chose_che_nado_handler=new TimerHandler(become_pause, true, new ITimerCallback() {
     					@Override
     					public void onTimePassed(TimerHandler pTimerHandler) {
     						unregisterUpdateHandler(pTimerHandler);
     						PlayLangSound(g_sounds[quest_idxs[quest_zad_chislo]][Pics4kidsActivity.curr_language]);
     						return;
     					}
     				});
     			
                	 registerUpdateHandler(chose_che_nado_handler); 
                	 
                	 
                	 // Starts the 15 s repeat timer only once the question is fully shown, with
                	 // its count reset.
                	 registerUpdateHandler(repeat_quest1_handler);
        			 repeat_q1_cnt=0;
        			 
        			 
       
             	 }
             }
         });
  		
  		
  		this.registerUpdateHandler(unhide_obj_handler);
  		
   }
	
}





/**
 * Repeats the prompt and, after POKAJI_DELAY for the current language, the object's name; it uses
 * that delay even for colour words.
 */
void ask_again(){
	// Both sounds are guarded by quest_zad_chislo < 4 so nothing plays before the first question
	// has set a real slot.
	if(quest_zad_chislo<4){
	PlayLangSound(GfxAssets.BecomePlaySound(strs[quest_idxs[quest_zad_chislo]]));
	}
	// The delayed name is read when the timer fires, so it matches the question current at that
	// moment.
	TimerHandler chose_che_nado_handler=new TimerHandler(Pics4kidsActivity.POKAJI_DELAY[Pics4kidsActivity.curr_language], true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
				if(quest_zad_chislo<4){
				PlayLangSound(g_sounds[quest_idxs[quest_zad_chislo]][Pics4kidsActivity.curr_language]);
				}
				return;
			}
		});
	
	 registerUpdateHandler(chose_che_nado_handler);
}


void ask_again2(){
	
}

void StartQuest2(){
	
}

void menu2cl(){
	
}

public void onMyAd(){
	
}


/**
 * Halves colour and alpha of the tapped wrong picture to mark it as tried.
 */
void set_gray_spr(int clicked_idx){
	quest_sprs_rel[clicked_idx].setColor(0.5f, 0.5f, 0.5f, 0.5f);
}


void CongratQuest2(){
	
}

/**
 * Stops prompts and timers, praises, shows the answer's name, then glides the answer to full page
 * while the others drop away.
 */
void CongratQuest(){
	clear_quest_sounds();
	PlayCongratSound();
	quest_state=QUEST_START1; // taps while the answer zooms in are no answers
	//Устанавливаем текст
	this.questText.setText(strs[quest_idxs[quest_zad_chislo]][Pics4kidsActivity.curr_language]);
	this.questText.setPosition((1280-questText.getWidth())/2, 650);
	
	// Each 1/48 s the answer moves one seventh of its remaining distance to (0,0) and scales up
	// 0.015, about 34 ticks from 0.5 to 1; e.g. x 320 becomes 274.3 after one tick.
	TimerHandler zoom_out_handler= new TimerHandler(0.020833334f, true, new ITimerCallback(){  
        public void onTimePassed(final TimerHandler pTimerHandler)
        { 
               for(int i=0;i<4;i++){
              	 
              	 if(i!=quest_zad_chislo){ //Здесь он раздвигает три спрайта, которые не подходят под зад
              		 // Wrong slots slide toward x 0 by a tenth of their distance and fall 25 px a
              		 // tick, leaving the screen while the answer grows.
              		 quest_sprs[i].setPosition(quest_sprs[i].getX()+ (0-quest_sprs[i].getX())/10, quest_sprs[i].getY()+25f);
              	
              	 }else{ //Тут он двигает наш спрайт в центр
              		 
              		quest_sprs[i].setPosition(quest_sprs[i].getX()+ (0-quest_sprs[i].getX())/7, quest_sprs[i].getY()+ (0-quest_sprs[i].getY())/7);
              	
              		
              		 // Scale alone ends the animation; the position is still easing toward (0,0)
              		 // and is left where it got to.
              		 if(quest_sprs[i].getScaleX()<1){
                      	 quest_sprs[i].setScaleX(quest_sprs[i].getScaleX()+0.015f);
                      	 quest_sprs[i].setScaleY(quest_sprs[i].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
                         }else{
                      	  
                      	   quest_sprs[i].setScale(1);
                      	   quest_sprs[i].setScaleY(quest_sprs[i].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);

                   		   unregisterUpdateHandler(pTimerHandler);
                
		                 PlayLangSound(g_sounds[quest_idxs[quest_zad_chislo]][Pics4kidsActivity.curr_language]);
		                 
		                 // The state becomes 4 only after the zoom finishes. A tap from then on, or
		                 // the 5 s pause, moves to the next question.
		                 quest_state=QUEST_SHOW_RIGHT_STATE;
		                 
		                 
		                 // Registered only after the zoom ends, so the 5 s pause is counted from
		                 // the moment the answer is fully shown.
		                 registerUpdateHandler(pause_5_handler);
                      	   
                        }
                 }
              }
          }
    });
	
	
	 this.registerUpdateHandler(zoom_out_handler);
}




/**
 * vibor is the tapped slot; the wrong picture wobbles, then the wrong sound plays and it turns
 * gray.
 */
void FailQuest(final int vibor){
	
	
	// Every wrong tap counts, also a repeated tap on a picture already grayed.
	err_count++;
	
	repeat_q1_cnt=0; //Сбрасываем счетчик повтора задания
	
	f_cnt=0;
	
	TimerHandler fail_effect_handler= new TimerHandler(0.020833334f, true, new ITimerCallback(){ //Покачиваем неправильную картинку
        public void onTimePassed(final TimerHandler pTimerHandler)
        {
          // f_cnt steps 0.5 from 0, so the wobble lasts 22 ticks (about 0.46 s) and ends on the
          // tick where f_cnt reaches 11.
          if(f_cnt>=10.99){
             unregisterUpdateHandler(pTimerHandler);
             quest_sprs[vibor].setRotation(0);

    		PlayWrongSound();
    		set_gray_spr(vibor); 
             
        	 	}else{
            	 // Angle is cos(f_cnt)*20, swinging between +20 and -20 degrees about every six
            	 // ticks.
            	 quest_sprs[vibor].setRotation((float)(Math.cos(f_cnt)*20));
        	 	}
        	 	
        	 	f_cnt+=0.5f;
           
      	}
    });
	
     this.registerUpdateHandler(fail_effect_handler);
	
}

/**
 * game_num selects which stored best result to raise; StartQuest passes 0, 1 or 3.
 */
void show_medals(int game_num){
	
	MusicSoundFuncs.changeMusic(1);
	clear_quest_sounds();
	qText.setVisible(false);
	
	clear_quest_sounds();
	quest_state=QUEST_FINISHED;
	Sprite result_sprite;
	
	int medal_class=0;
	
    // Example: err_count 2 gives silver, medal_class 2.
    if(err_count==0){
    	result_sprite=gold_medal_spr;
    	medal_class=3;
    }else if(err_count<=3){
    	result_sprite=silver_medal_spr;
    	medal_class=2;
    }else{
    	result_sprite=bronze_medal_spr;	
    	medal_class=1;
    }
    
    // Stored results only ever rise; a silver after an earlier gold leaves the gold (3) in place.
    if(game_num==0){
   	 if(medal_class>Pics4kidsActivity.game1_success){
   		 Pics4kidsActivity.game1_success=medal_class;
   	 }
    }else if(game_num==1){
   	 if(medal_class>Pics4kidsActivity.game21_success){
   		 Pics4kidsActivity.game21_success=medal_class;
   		 
   	 }
    }else if(game_num==2){
   	 if(medal_class>Pics4kidsActivity.game22_success){
   		 Pics4kidsActivity.game22_success=medal_class;
   	 }
    }else if(game_num==3){
   	 if(medal_class>Pics4kidsActivity.game31_success){
   		 Pics4kidsActivity.game31_success=medal_class;
   	 }
    }else if(game_num==4){
   	 if(medal_class>Pics4kidsActivity.game32_success){
   		 Pics4kidsActivity.game32_success=medal_class;
   	 }
    }else if(game_num==5){
   	 if(medal_class>Pics4kidsActivity.game4_success){
   		 Pics4kidsActivity.game4_success=medal_class;
   	 }
    }
    
    // Saves after the comparison so the stored best is persisted even if the level is left at
    // once.
    Pics4kidsActivity.SaveSuccess(); //Саохрaняем 
    
	//Позиционирование шариков поздравлений
    	medal_angle=0;
    	
    	
		final float [] rise_speed=new float[10];
		
			 for(int i=0;i<10;i++){
				
				// Balloons restart 769 to 1569 px down with a random speed of 5 to 15 px per tick
				// and scale 0.5 to 1.5, and become tappable.
				congr_sprs[i].setPosition(50+i*110+(float)Math.random()*20, 769+(int)(Math.random()*800));
				rise_speed[i]=(float)(Math.random()*10)+5;
				congr_sprs[i].setScale((float)Math.random()+0.5f);
				congr_sprs[i].setVisible(true);
				this.registerTouchArea(congr_sprs[i]);
	          
			 }
		
			 
			 
			 result_sprite.setScale(0);
			 
	            result_sprite.setVisible(true);
			medal_radius=384f;
			 result_sprite.setVisible(true);
			 // Centred on the 1280x768 screen using its unscaled size; the first_appear_handler
			 // then starts it 384 px out on a spiral.
			 result_sprite.setPosition((1280-result_sprite.getWidth())/2, (768-result_sprite.getHeight())/2);
			 	quest_done_spr.setVisible(true);
	            this.registerTouchArea(quest_done_spr);
		
			
		
			final Sprite medal_spr = result_sprite;
			
			
			// Spirals the medal in: scale rises 0.009 a tick, about 112 ticks (2.3 s), spinning 10
			// degrees and shrinking the radius 3 px a tick.
			TimerHandler first_appear_handler= new TimerHandler(0.020833334f, true, new ITimerCallback(){
                public void onTimePassed(final TimerHandler pTimerHandler)
                {
                	
                	// After about 112 ticks the radius is 384 - 3*112 = 48, so the floor of 30 is
                	// never reached during the entrance.
                	if(medal_spr.getScaleX()<1){
                        medal_spr.setScale(medal_spr.getScaleX()+0.009f);
                        medal_spr.setRotation(medal_spr.getRotation()+10);
                        medal_spr.setScaleY(medal_spr.getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
                        
                        
                        
                        medal_spr.setPosition((float)((1280-medal_spr.getWidth())/2+medal_radius*Math.sin(medal_angle)), (float)((768-medal_spr.getHeight())/2+medal_radius*Math.cos(medal_angle)));
                       
                        	// The radius is clamped at 30 so the circling never collapses to a
                        	// point.
                        	if(medal_radius>30){
                        	medal_radius-=3;
                        	}else{
                        		medal_radius=30;
                        	}
                        	medal_angle+=0.05f;
                        	
                   	 }else{
                   		 medal_spr.setScaleX(1);
                   		 medal_spr.setScaleY(medal_spr.getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
                      	 medal_spr.setRotation(0);
                      	  
                     
                         medal_spr.setPosition((1280-medal_spr.getWidth())/2, (768-medal_spr.getHeight())/2);
                       
                      unregisterUpdateHandler(pTimerHandler);
      					
      					// Stored in a field so hide_medals can remove it; each show_medals
      					// replaces it.
      					medal_handler= new TimerHandler(0.020833334f, true, new ITimerCallback(){
                          public void onTimePassed(final TimerHandler pTimerHandler2)
                          { 
                          	
                          	
                          	for(int i=0;i<10;i++){
     			 
                          	 	congr_sprs[i].setPosition(congr_sprs[i].getX(), congr_sprs[i].getY()-rise_speed[i]);
                          	 	// A balloon above y -140 wraps back to the bottom at 768 and shows
                          	 	// again, so tapped balloons return for more bursts.
                          	 	if(congr_sprs[i].getY()<-140){
     				 
                          	 	congr_sprs[i].setPosition(congr_sprs[i].getX(), 768);
                          	 	congr_sprs[i].setVisible(true);
                          	 	}
     			 
                    		}
                          	medal_angle+=0.1f;
                          	// Advances 0.1 a tick, one lap about every 63 ticks (1.3 s), circling
                          	// the medal at the radius left by the entrance.
                          	if(medal_angle>=6.28f){
                          		medal_angle=0;
                          	}
                          	
                          	
                          	medal_spr.setPosition((float)((1280-medal_spr.getWidth())/2+medal_radius*Math.sin(medal_angle)), (float)((768-medal_spr.getHeight())/2+medal_radius*Math.cos(medal_angle)));
                            
                          }
      					});
      					
      					
      					registerUpdateHandler(medal_handler);
                   		 
                   	 }
                	
                	
                }
			});
			
			registerUpdateHandler(first_appear_handler);
    
}



/**
 * Undoes show_medals: hides the close button, medals and balloons, stops their timer and removes
 * their touch areas so hidden sprites cannot be tapped.
 */
void hide_medals(){
quest_done_spr.setVisible(false);
   
   unregisterTouchArea(quest_done_spr);
			 
			gold_medal_spr.setVisible(false);
			silver_medal_spr.setVisible(false);
			 bronze_medal_spr.setVisible(false);
			 
			 unregisterUpdateHandler(medal_handler);
				 
			 for(int i=0;i<10;i++){
				
				 congr_sprs[i].setVisible(false);
				 
				 unregisterTouchArea(congr_sprs[i]);
			 }
}



}//END OF CLASS
