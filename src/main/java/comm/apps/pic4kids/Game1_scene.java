/*
 * Runs a picture level on top of Levele_class. InitAll fills the inherited tables (object count,
 * per-list counts, texts, sounds, and the object-to-texture table) and builds three quest buttons
 * before the base setup runs. PrestartStartQuest either resumes a quest or slides the buttons in.
 * The first button restarts browsing through startgame, the second starts a quest, and the third
 * opens the G1_add_scene child. q12downs ties each press to its release, and KeyPressed uses
 * child_scene_flag and quest_state to decide where Back leads.
 */
package comm.apps.pic4kids;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;

public class Game1_scene extends Levele_class implements ScrollDetector.IScrollDetectorListener, Scene.IOnSceneTouchListener
{

	Sprite QuestButs1;
	Sprite QuestButs2;
	Sprite QuestButs3;

	final int LIST1 = 0;
	final int BACK1_ID = LIST1+0;
	final int BACK2_ID = LIST1+1;
	final int BARABAN_ID = LIST1+2;
	final int NEVALASHKA2_ID = LIST1+3;
	final int KORABL_ID = LIST1+4;
	final int RAKETA_ID = LIST1+5;
	final int GUSENICA_ID = LIST1+6;
	final int Q11_ID = LIST1+7;
	final int Q13_ID = LIST1+8;
	final int Q12_ID = LIST1+9;
	final int WATER_ID = LIST1+10;
	final int PARTICLE_FIRE_ID = LIST1+11;

	final int LIST2 = 1;
	final int VEDRO_ID = LIST2+0;
	final int PARAVOZ_ID = LIST2+1;
	final int SAMOLET_ID = LIST2+2;
	final int UTKA_ID = LIST2+3;
	final int POGREMUSHKA_ID = LIST2+4;
	final int SHARIK_ID = LIST2+5;
	final int KUKLA_ID = LIST2+6;
	final int ULA_ID = LIST2+7;
	final int MISHKA_ID = LIST2+8;
	final int ZAIAC_ID = LIST2+9;

	final int LIST3 = 2;
	final int MATRESHKA_ID = LIST3+0;
	final int MASHINKA_ID = LIST3+1;
	final int PODV_LODKA_ID = LIST3+2;
	final int DYDKA_ID = LIST3+3;
	final int KUBIKI_ID = LIST3+4;
	final int VERTOLET_ID = LIST3+5;
	final int PIRAMIDA_ID = LIST3+6;
	final int GRUZOVIK_ID = LIST3+7;
	final int GITARA_ID = LIST3+8;

	final int LIST4 = 3;
	final int GORKA_ID = LIST4+0;
	final int MIACH_ID = LIST4+1;
	
	Game1_scene()
	{
		// Four XML names are queued in order; InitAll likewise fills four max_tr slots, for list
		// indices 0 to 3.
		xmlfilename.add("game1t_1.xml");
		xmlfilename.add("game1t_2.xml");
		xmlfilename.add("game1t_3.xml");
		xmlfilename.add("game1t_4.xml");
	}

	@Override
	public void InitAll()
	{   	
	    // These per-list counts use the same 0–3 list numbers that form the first column of
	    // G1_tr_arr_idxs.
	    max_tr[0] = 11;
	    max_tr[1] = 9;
	    max_tr[2] = 8;
	    max_tr[3] = 1;

		font = GfxAssets.mStrokeFont;

        // 26 objects, matching the 26 rows of G1_tr_arr_idxs and G1_MAX_OBJ; the four arrays below
        // are sized from it.
        MAX_OBJ = 26;
        back_list_idx = 0;
        back_tr_idx = 0;
        
        strs = GfxAssets.g1_strs;
        G_TR_ARR = G1_tr_arr_idxs;
        
        g_sounds = GfxAssets.g1_sounds;

		sprs = new Rectangle[MAX_OBJ];
		idxs = new int[MAX_OBJ];
		sprs_rel = new Sprite[MAX_OBJ];
		obj_name_text = new Text[MAX_OBJ];
		
        max_quest1_num = 10;
		
	    // First button: its release acts only after a press on this same button (q12downs 1).
	    QuestButs1 = new Sprite(276,234, mTPackLib.get(0).get(9))
	    {
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (event.isActionDown())
				{
					q12downs = 1;
					QuestButs1.setScale(0.7f);
					return true;
				} else
				if (event.isActionUp() && q12downs == 1)
				{
					// показываем биллборд
					if (Pics4kidsActivity.myGame_scene.check_rekl())
					{
						// When check_rekl allows, ad_rect covers the screen for half a second; the
						// repeating timer unregisters itself on its first tick, so it fires once.
						ad_rect.setVisible(true);
						registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback()
						{
	                       @Override
	                       public void onTimePassed(TimerHandler pTimerHandler)
	                       { 
	                    	   unregisterUpdateHandler(pTimerHandler);
	                    	   ad_rect.setVisible(false);
	                       }
						}));
					}

					// Polls every 0.1 s until Pics4kidsActivity.ready_for_continue is set, then
					// unregisters itself first so the reset below runs once.
					registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback()
					{
                        @Override
                        public void onTimePassed(TimerHandler pTimerHandler)
                        { 
                     	   if (Pics4kidsActivity.ready_for_continue)
                     	   {
	                     	   unregisterUpdateHandler(pTimerHandler);

	                     	   Pics4kidsActivity._main.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		                     	  
		                       q12downs = -1;
		                       QuestButs1.setScale(1.0f);
		                       
		                       lev_this_scene.clearUpdateHandlers();
			   				   unregisterTouchArea(QuestButs1);					
			 				   unregisterTouchArea(QuestButs2);					
			 				   unregisterTouchArea(QuestButs3);					
									
		                       QuestButs1.setVisible(false);
							   QuestButs2.setVisible(false);
							   QuestButs3.setVisible(false);
			
							   quest_state = NO_QUEST;
							   ReColorObjs();
		
							   quest_state = NO_QUEST;					
							   qText.setVisible(false);
		
							   clear_quest_sounds();
							   
							   quest_state = NO_QUEST;
		
							   // Browsing restarts at the first entry: after MixSpr, the caption
							   // of the object at idxs[0] returns to y 630 (PrestartStartQuest
							   // moved it to 800), and pics_entity returns to the origin.
							   obj_idx = 0;
					    	   prev_obj_idx = obj_idx;
					    	   MixSpr();			    		           		           	            		            		            		           		           		           		         			
								
					    	   sprs[idxs[0]].setScale(1.0f);
					    	   obj_name_text[idxs[0]].setPosition(obj_name_text[idxs[0]].getX(), 630);
					    	   
					    	   pics_entity.setPosition(0.0f, 0.0f);		
					    	   pics_entity.setVisible(true);
							   
							   left_spr.setVisible(false);
							   right_spr.setVisible(true);
							   
							   questText.setVisible(false);
		
							   sprs[idxs[0]].setScale(0.0f);
		
							   startgame();
                     	   }
                        }
					}));

					return true;
				}
				return false;
			};
	    };	    
	    QuestButs1.setVisible(false);
	    	    
	    QuestButs2 = new Sprite(702,234, mTPackLib.get(0).get(7))
	    {
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (event.isActionDown())
				{
					q12downs = 2;
					QuestButs2.setScale(0.7f);
					return true;
				} else
				if (event.isActionUp() && q12downs == 2)
				{
	                 // Second button starts a quest from zero: the counters are reset and all
	                 // MAX_OBJ flags of qeust1_allowed_idxs are cleared before StartQuest.
	                 total_q1_cnt = 0;
	                 err_count = 0;
	                     
	                 for (int i = 0; i < MAX_OBJ; i++)
	                  qeust1_allowed_idxs[i] = false;
	                 
					StartQuest();

	                 q12downs = -1;
	                 QuestButs2.setScale(1.0f);

			   		 unregisterTouchArea(QuestButs1);					
			 		 unregisterTouchArea(QuestButs2);					
			 		 unregisterTouchArea(QuestButs3);					
						
	                 QuestButs1.setVisible(false);
	                 QuestButs2.setVisible(false);
	                 QuestButs3.setVisible(false);
					return true;
				}
				return false;
			};
	    };	    
	    QuestButs2.setVisible(false);
	    
	    QuestButs3 = new Sprite(490,134, GfxAssets.QuestBut_igrushki)
	    {
			@Override
			public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (event.isActionDown())
				{
					q12downs = 3;
					QuestButs3.setScale(0.7f);
					return true;
				} else
				if (event.isActionUp() && q12downs == 3)
				{
					// показываем биллборд
					if (Pics4kidsActivity.myGame_scene.check_rekl())
					{
						ad_rect.setVisible(true);
						registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback()
						{
	                       @Override
	                       public void onTimePassed(TimerHandler pTimerHandler)
	                       { 
	                    	   unregisterUpdateHandler(pTimerHandler);
	                    	   ad_rect.setVisible(false);
	                       }
						}));
					}

					// Same wait as for the first button, but this one ends by showing add_scene1
					// as a child scene; child_scene_flag 123 lets KeyPressed recognise that child.
					registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback()
					{
                        @Override
                        public void onTimePassed(TimerHandler pTimerHandler)
                        { 
                     	   if (Pics4kidsActivity.ready_for_continue)
                     	   {
	                     	   unregisterUpdateHandler(pTimerHandler);

	                     	   Pics4kidsActivity._main.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	                     	   
		                       q12downs = -1;
		                       QuestButs3.setScale(1.0f);
		                       
		                       unregisterTouchArea(QuestButs1);					
							   unregisterTouchArea(QuestButs2);					
							   unregisterTouchArea(QuestButs3);					
									
							   QuestButs1.setVisible(false);
							   QuestButs2.setVisible(false);
							   QuestButs3.setVisible(false);

							   child_scene_flag = 123;
							   setChildScene(add_scene1, false, true, true);
                     	   }
                        }
					}));


					return true;
				}
				return false;
			};
	    };	    
	    QuestButs3.setVisible(false);
	    
	    // The buttons are attached after base setup, so they draw over whatever it attaches.
	    super.InitAll();
	    
	    attachChild(QuestButs1);
	    attachChild(QuestButs2);
		attachChild(QuestButs3);
			
		add_scene1 = new G1_add_scene(mTPackLib, this);

		// The child scene's crest sprite is kept in the inherited add_soundbut_crest field.
		add_soundbut_crest = add_scene1.soundbut_crest;
	    
		init_all_completed = true;
		
		// Attached last, so the black cover draws over everything else in this scene; it stays
		// hidden except during the ad pause.
		ad_rect = new Rectangle(0, 0, 1280, 768);
		ad_rect.setColor(0.0f, 0.0f, 0.0f);
		attachChild(ad_rect);
		ad_rect.setVisible(false);
    }

	public boolean onSceneTouchEvent(org.anddev.andengine.entity.scene.Scene scene, org.anddev.andengine.input.touch.TouchEvent event)
	{
		// Any release clears q12downs and the pressed scale, so letting go outside a button
		// cancels its action.
		if (event.isActionUp())
		{
			q12downs = -1;
            QuestButs1.setScale(1.0f);
            QuestButs2.setScale(1.0f);
            QuestButs3.setScale(1.0f);
            sound_but.setScale(1.0f);
		}			
		
		// не вызываем если видим кнопочки сраные
		if (!QuestButs1.isVisible())
			return super.onSceneTouchEvent(scene,event);
		else 
			return false;
	}

    /**
     * Holds one {list, index} pair per object: the first value is a list number from 0 to 3 (ten
     * rows use list 1, two use list 3), and the second is a slot within that list. InitAll
     * installs this table as G_TR_ARR.
     */
    int[][] G1_tr_arr_idxs = {
   			{2, 8},
   			{0, 6},
   			{0, 4},
   			{2, 1},
   			{1, 8},
   			{1, 1},
   			{0, 5},
   			{1, 7},
   			{2, 5},
   			{1, 9},
   			{0, 2},
   			{2, 3},
   			{3, 0},
   			{2, 7},
   			{2, 4},
   			{1, 6},
   			{2, 0},
   			{3, 1},
   			{0, 3},
   			{2, 6},
   			{2, 2},
   			{1, 4},
   			{1, 2},
   			{1, 5},
   			{1, 3},
   			{1, 0}
    };
    
	final int G1_MAX_OBJ = 26;	    

	int q12downs = -1;
	
	G1_add_scene add_scene1;
	
	/**
	 * Resets the tint of sprs, and the tint and alpha of sprs_rel, to 1 on all MAX_OBJ objects, so
	 * neither array keeps colours set by earlier play.
	 */
	void ReColorObjs()
	{
		for (int i = 0; i < MAX_OBJ; i++)
		{
			sprs[i].setColor(1.0f, 1.0f, 1.0f);
			sprs_rel[i].setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}
		
	@Override
    void PrestartStartQuest()
    {
        left_spr.setVisible(false);
        right_spr.setVisible(false);

        unregisterTouchArea(left_spr);
        unregisterTouchArea(right_spr);

        // The current object's caption moves to y 800, below the 768-high screen, and every object
        // moves to x 1280, just past the right edge.
        obj_name_text[idxs[obj_idx]].setPosition(obj_name_text[idxs[obj_idx]].getX(), 800);
	    pics_entity.setPosition(0.0f, 0.0f);

        // перекрашиваем спрайты в дефолт цвет
        ReColorObjs();
        
        for (int i = 0; i < MAX_OBJ; i++)
        	sprs[i].setPosition(1280,0);

		// A quest already under way goes straight back into StartQuest. Otherwise the three
		// buttons are shown, made touchable and placed off-screen.
		if (quest_state>QUEST_TYPE_CHOSE)
        {
        	StartQuest();
        } else
        {
        	QuestButs1.setVisible(true);
        	QuestButs2.setVisible(true);
        	QuestButs3.setVisible(true);

        	registerTouchArea(QuestButs1);
        	registerTouchArea(QuestButs2);
        	registerTouchArea(QuestButs3);

        	quest_state = QUEST_TYPE_CHOSE;
        	QuestButs1.setPosition(-20-QuestButs1.getWidth(), 390);
        	QuestButs2.setPosition(1300, 390);
        	QuestButs3.setPosition(QuestButs3.getX(), -10-QuestButs3.getHeight());
       	    
            // Slide-in at 1/48 s ticks: buttons 1 and 2 move 30 px inward and button 3 moves 20 px
            // down until button 3 reaches y 70. All three then snap to their resting points, which
            // removes any overshoot. E.g. a 100-pixel-high button 3 starts at y -110, reaches 70
            // after 9 ticks and snaps on the 10th.
            registerUpdateHandler(new TimerHandler(0.020833333333f, true, new ITimerCallback()
            {
			        @Override
			        public void onTimePassed(TimerHandler pTimerHandler)
			        { 
			     	   if (QuestButs3.getY() < 70)
			     	   {
				     	    QuestButs1.setPosition(QuestButs1.getX()+30, QuestButs1.getY());
				     	    QuestButs2.setPosition(QuestButs2.getX()-30, QuestButs2.getY());
				     	    QuestButs3.setPosition(QuestButs3.getX(), QuestButs3.getY()+20);
			     	   } 
			     	   else
			     	   {
			     		    unregisterUpdateHandler(pTimerHandler);
							QuestButs1.setPosition(276, 390);	
							QuestButs2.setPosition(702, 390);	
							QuestButs3.setPosition(QuestButs3.getX(), 70);	
			     	   }
			        }
			}));
        }
    }

	@Override
	void menu2cl()
	{
		hide_medals();
		questText.setVisible(false);
		qText.setVisible(false);
        // Clearing all handlers stops any pending slide-in or readiness poll before the one-shot
        // 1-second timer that hides ad_rect is added.
        this.clearUpdateHandlers();
		
       	registerUpdateHandler(new TimerHandler(1.0f, true, new ITimerCallback()
           {
               @Override
               public void onTimePassed(TimerHandler pTimerHandler)
               { 
            	    unregisterUpdateHandler(pTimerHandler);
            	    ad_rect.setVisible(false);
               }
           }));


		// The counters and quest_state are reset, so PrestartStartQuest decides from NO_QUEST.
		total_q1_cnt = 0;
		err_count = 0;	
		quest_state = NO_QUEST;
		PrestartStartQuest();	
	}    

    public void KeyPressed(int keyCode, KeyEvent keyEvent)
    {
     	// Only Back is handled, and only once the game has loaded; other keys do nothing here.
     	if (keyCode == KeyEvent.KEYCODE_BACK && Pics4kidsActivity._GameLoaded)
     	{
           	if (hasChildScene())   
           	{
           		if (child_scene_flag == 123)
           		{
           			// The buttons go back to their off-screen start points before add_scene1 is
           			// left, so they are off-screen again.
           			QuestButs1.setPosition(-20-QuestButs1.getWidth(), 390);
        	        QuestButs2.setPosition(1300, 390);
        	        QuestButs3.setPosition(QuestButs3.getX(),-10-QuestButs3.getHeight());
        	        
               		add_scene1.back();
               		new_start1();
               		child_scene_flag = 0;
           		} else 
           			Pics4kidsActivity.mMenuScene.back();
           	} else
           	if (quest_state == QUEST_FINISHED)
           	{
           		// Each branch passes a menu mode to set_menu_0_1 before the base handler runs: 0
           		// after a finished quest or from the button screen, 1 during a quest.
           		child_scene_flag = 0;
           		Pics4kidsActivity.mMenuScene.set_menu_0_1(0);
     			super.KeyPressed(keyCode, keyEvent);            			
           	}
           	else
           	if (quest_state > QUEST_TYPE_CHOSE)
           	{
           		child_scene_flag = 0;
           		Pics4kidsActivity.mMenuScene.set_menu_0_1(1);
     			super.KeyPressed(keyCode, keyEvent);            			
           	}
           	else
           	if (QuestButs1.isVisible())
           	{
           		child_scene_flag = 0;
           		Pics4kidsActivity.mMenuScene.set_menu_0_1(0);
     			super.KeyPressed(keyCode, keyEvent);            			
           	}
           	else
           		new_start1();
     	}
    }

}
