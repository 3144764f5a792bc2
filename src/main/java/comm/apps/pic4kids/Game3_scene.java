/*
 * Runs one picture game scene built on Levele_class, with a menu of four buttons. Button 1 starts
 * the base class's first quest. Button 2 starts a second quest: it shows four of 29 extra pictures
 * and asks for one by name. Button 3 opens the child scene add_scene3, and button 4 goes back to
 * browsing the pictures. InitAll must run first, since it builds every sprite, button and
 * rectangle the other methods use. q12downs links the buttons' down and up events, and the shared
 * quest_state tells PrestartStartQuest, the touch handler and KeyPressed which phase is running.
 */
package comm.apps.pic4kids;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.util.Debug;

public class Game3_scene extends Levele_class
		implements ScrollDetector.IScrollDetectorListener,
		Scene.IOnSceneTouchListener {
	
	/**
	 * Each LISTn value is an outer index into mTPackLib and each *_ID value is an inner index
	 * within that list, as extended_tr_arr_idxs shows by pairing them as {list, id}.
	 */
	final int LIST1 = 0;
	
	final int BACK3_ID = 0;
	final int ZAIC2_ID = 1;
	final int VEDRO_ID = 2;
	final int KORABL1_ID = 3;
	final int MASHINKA3_ID = 4;
	final int PTICA_ID = 5;
	final int AKULA_ID = 6;
	final int KARANDASH_ID = 7;
	final int APELSIN_S_ID = 8;
	
	final int LIST2 = 1;
	final int RIBA_ID = 0;
	final int MOUSE_ID = 1;
	final int VERTOLET1_ID = 2;
	final int UTKA_ID = 3;
	final int ZVEZDA_ID = 4;
	final int GUS_ID = 5;
	final int SOBAKA_ID = 6;	
	final int PTICA3_ID = 7;
	final int ZMEIA_ID = 8;
	final int MISHKA_ID = 9;
	final int DELFIN_ID = 10;
	
	final int LIST3 = 2;
	final int SAMOLET_ID = 0;
	final int CHEREPAHA_ID = 1;
	final int OSMINOG_ID = 2;
	final int SLON_ID = 3;
	final int APELSIN_ID = 4;
	final int KRAB_ID = 5;
	final int SOBAKA2_ID = 6;
	final int PTICA2_ID = 7;	
	final int MATRESKA1_ID = 8;

	final int LIST4 = 3;
	final int VOLK_ID = 0;
	final int PINGVIN_ID = 1;
	final int CLOUD_ID = 2;
	final int DYDKA1_ID = 3;
		
	G3_add_scene add_scene3;
	
	Sprite QuestButs1;
	Sprite QuestButs2;
	Sprite QuestButs3;
	Sprite QuestButs4;
	
	final int G3_MAX_OBJ = 10;
	/**
	 * Ten {list, id} pairs, one for each of the G3_MAX_OBJ slots, and all of them point at the
	 * same texture; InitAll hands this table to the base class as G_TR_ARR.
	 */
	int[][] G3_tr_arr_idxs = {{LIST4,CLOUD_ID},{LIST4,CLOUD_ID},
			{LIST4,CLOUD_ID},{LIST4,CLOUD_ID},
			{LIST4,CLOUD_ID},{LIST4,CLOUD_ID},
			{LIST4,CLOUD_ID},{LIST4,CLOUD_ID},
			{LIST4,CLOUD_ID},{LIST4,CLOUD_ID}};
	
	final int EXTENDED_OBJ_NUM = 29;
	
	/**
	 * Entry i names the texture of extended picture i, and the same i also indexes
	 * GfxAssets.quest32_strs and GfxAssets.guest32_sounds in the quest-2 methods; for example, i=0
	 * gives {0,1}, which is mTPackLib.get(0).get(1).
	 */
	int[][]  extended_tr_arr_idxs = {
			{0,1},{0,2},{0,3},
			{0,4},{0,5},{0,6},
			{0,7},
			
			{1,0},{1,1},{1,2},{1,3},
			{1,4},{1,5},{1,6},{1,7},
			{1,8},{1,9},{1,10},
			
			{2,3},{2,4},{2,5},
			{2,6},{2,7},{2,8},{2,2},
			{2,1},{2,0},
			{3,0},{3,1},{3,3},
		};
	
	
	/**
	 * Marks extended pictures already asked in the current quest-2 run, so none repeats until
	 * button 2 clears the flags; with max_quest2_num at 8, the random search in StartQuest2 always
	 * has free indexes left.
	 */
	boolean[] qeust2_allowed_idxs=new boolean[EXTENDED_OBJ_NUM];
	
	/**
	 * total_q2_cnt counts quest-2 questions asked so far; curr_q2_idx is the extended index of the
	 * current answer, and it stays -1 until the first question.
	 */
	int total_q2_cnt=0;
	int curr_q2_idx=-1;
	int G2_MAX_OBJ=9;
	float color_coef=1/255.0f;
	/**
	 * Number (1 to 4) of the menu button that got the last down event, or -1 for none; a button
	 * acts on the up event only if this still holds its own number, so pressing one button and
	 * lifting on another does nothing.
	 */
	int q12downs=-1;
	
	Sprite[] extended_sprs_rel=new Sprite[EXTENDED_OBJ_NUM];
	/**
	 * Each extended picture is a 1280x630 rectangle holding its sprite at the centre, so scaling
	 * and moving the rectangle carries the picture with it.
	 */
	Rectangle[] extended_sprs=new Rectangle[EXTENDED_OBJ_NUM];	
	ChangeableText quest2Text;
	
	Entity extended_entity=new Entity();
	
	/**
	 * Registers the four XML names in the inherited xmlfilename list, one for each of the four
	 * max_tr entries set in InitAll.
	 */
	Game3_scene(){
		super();
		xmlfilename.add("game3t_1.xml");
		xmlfilename.add("game3t_2.xml");
		xmlfilename.add("game3t_3.xml");
		xmlfilename.add("game3t_4.xml");
	}
	
	
	@Override
	public void InitAll() {
		max_tr[0]=8;
		max_tr[1]=10;
		max_tr[2]=8;
		max_tr[3]=3;
		font=GfxAssets.mStrokeFont;
		MAX_OBJ=G3_MAX_OBJ;
		back_list_idx=BACK3_ID;
		back_tr_idx=BACK3_ID;
		strs=GfxAssets.g3_strs;
		G_TR_ARR=G3_tr_arr_idxs;
		g_sounds=GfxAssets.g3_sounds;
		   
		sprs=new Rectangle[MAX_OBJ];
    	idxs=new int[G3_MAX_OBJ];			
	    sprs_rel=new Sprite[G3_MAX_OBJ];		
	    obj_name_text=new Text[G3_MAX_OBJ];
	   
	    
	    max_quest1_num=8;
	    max_quest2_num=8;
	    
	    super.InitAll();
	    
	    // Tints the inner picture of each browsing slot with row i of GfxAssets.cols, the same
	    // colours ReColorObjs restores later.
	    for(int i=0;i<MAX_OBJ;i++)
	    {
	    	sprs_rel[i].setColor(GfxAssets.cols[i][0], 
	    		  GfxAssets.cols[i][1],
                  GfxAssets.cols[i][2],1.0f);
	    	
	    }	  
	    for(int i=0;i<EXTENDED_OBJ_NUM;i++)
	    {
	    	
	    	
	        extended_sprs_rel[i] = new Sprite(0, 0,
	        		mTPackLib.get(extended_tr_arr_idxs[i][0]).get(extended_tr_arr_idxs[i][1]));
	    	
	    	// Centres the sprite in its 1280x630 rectangle; a 400x300 picture, for example, lands
	    	// at ((1280-400)/2, (630-300)/2) = (440, 165).
	    	extended_sprs_rel[i].setPosition((1280-extended_sprs_rel[i].getWidth())/2,
	    			(630-extended_sprs_rel[i].getHeight())/2);
	    	
	    	extended_sprs[i] = new Rectangle(0, 0,1280,630);
	    	
	    	extended_sprs[i].attachChild(extended_sprs_rel[i]);
	    	
	        // Makes the rectangle's own fill transparent and starts it at scale 0.2. Y scale is
	        // always X scale times y_rat_mult_coef, and every later scale change repeats this so
	        // the screen-ratio correction is kept.
	        extended_sprs[i].setAlpha(0.0f);
	        extended_sprs[i].setScaleX(0.2f);
	        extended_sprs[i].setScaleY(extended_sprs[i].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
	    	
	        extended_entity.attachChild(extended_sprs[i]);
	    }
	    // All extended pictures hang under extended_entity, which stays hidden until StartQuest2 and is
	    // shown or hidden as one.
	    this.attachChild(extended_entity);
	    extended_entity.setVisible(false);
	    
	    // A ChangeableText holds at most the character count given here (26), so the
	    // congratulation string must fit within it.
	    quest2Text = new ChangeableText(20, 10, font, "", 26);    
	    attachChild(this.quest2Text); 
	    this.quest2Text.setVisible(false);
	    
	    // Menu button 1. A down event records its number and shrinks it to 0.7 to show the press.
	    // A matching up event clears the quest-1 counters and flags, starts quest 1, and then
	    // unregisters and hides all four buttons so later taps reach the scene. Any other event
	    // returns false and is not consumed.
	    QuestButs1=new Sprite(276,234,GfxAssets.QuestBut_find4) {
	    	@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
	             
	            if(pSceneTouchEvent.isActionDown()) 
	            {   
	            	q12downs=1;
	            	QuestButs1.setScale(0.7f);
	            	return true;
	            }
	        	else if((pSceneTouchEvent.isActionUp()&&q12downs==1))
	        	{
	        		total_q1_cnt=0;
	        		err_count=0;
	        		for(int i=0;i<MAX_OBJ;i++) qeust1_allowed_idxs[i]=false;
	        		StartQuest();
	        		q12downs=-1;
	        		QuestButs1.setScale(1.0f);
	        		Game3_scene.this.unregisterTouchArea(QuestButs1);
	        		Game3_scene.this.unregisterTouchArea(QuestButs2);
	        		Game3_scene.this.unregisterTouchArea(QuestButs3);
	        		Game3_scene.this.unregisterTouchArea(QuestButs4);
	        		
	        		QuestButs1.setVisible(false);
	        		QuestButs2.setVisible(false);
	        		QuestButs3.setVisible(false);
	        		QuestButs4.setVisible(false);
           		    return true;
	        	}
	            return false;
	        }    
        };
	    // Stays hidden and unregistered until PrestartStartQuest shows the menu.
	    QuestButs1.setVisible(false);
       
        // Menu button 2 follows the same down/up pattern as button 1, but it clears the quest-2
        // flags and counter and starts StartQuest2 instead.
        QuestButs2=new Sprite(702,234,GfxAssets.QuestBut_find4) {
	    	@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
	             
	            if(pSceneTouchEvent.isActionDown()) 
	            {   
	            	q12downs=2;
	            	QuestButs2.setScale(0.7f);
	            	return true;
	            }
	        	else
	        	if((pSceneTouchEvent.isActionUp()&&q12downs==2)
                   )
	        	{
	        		for(int i=0;i<EXTENDED_OBJ_NUM;i++) qeust2_allowed_idxs[i]=false;	            	
	            	total_q2_cnt=0;
	        		err_count=0;
	            	StartQuest2();
	            	q12downs=-1;
	            	QuestButs2.setScale(1.0f);
	            	Game3_scene.this.unregisterTouchArea(QuestButs1);
	        		Game3_scene.this.unregisterTouchArea(QuestButs2);
	        		Game3_scene.this.unregisterTouchArea(QuestButs3);
	        		Game3_scene.this.unregisterTouchArea(QuestButs4);
	        		
	        		QuestButs1.setVisible(false);
	        		QuestButs2.setVisible(false);
	        		QuestButs3.setVisible(false);
	        		QuestButs4.setVisible(false);
		        	return true;
	        	}
	            
	            return  false;
	        }    
       };
       QuestButs2.setVisible(false);
       // The digit labels are children of the buttons, so their coordinates are local to each
       // button and they move with it.
       Text num1_tx=new Text(128, 90, GfxAssets.mStrokeFont, "1");
       Text num2_tx=new Text(120, 90, GfxAssets.mStrokeFont, "2");   
       QuestButs1.attachChild(num1_tx); 
       QuestButs2.attachChild(num2_tx);
       
       
       // Menu button 3. When check_rekl() is true, the black ad_rect covers the screen for half a
       // second. A second timer then polls every 0.1 s until Pics4kidsActivity.ready_for_continue
       // is set. Only then does it hide the menu, empty add_scene3.back_rect and open add_scene3,
       // so nothing changes before the activity is ready.
       QuestButs3=new Sprite(490,134,GfxAssets.QuestBut_risuem) {
	    	@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
	             
	            if(pSceneTouchEvent.isActionDown()) 
	            {   
	            	q12downs=3;
	            	QuestButs3.setScale(0.7f);
	            	return true;
	            }
	        	else if((pSceneTouchEvent.isActionUp()&&q12downs==3))
	        	{
	        		if(Pics4kidsActivity.myGame_scene.check_rekl())
		            {
		            	ad_rect.setVisible(true);
		            	registerUpdateHandler(new TimerHandler(0.5f,true,new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								// The repeating timer unregisters itself on its first tick, so the
								// cover shows once, for 0.5 s.
								unregisterUpdateHandler(pTimerHandler);
								ad_rect.setVisible(false);
							}
		            	}));
		            }
	        		
	        		// wait until the activity is ready before opening the drawing scene
	        		registerUpdateHandler(new TimerHandler(0.1f,true,new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							if(Pics4kidsActivity.ready_for_continue)
							{
								unregisterUpdateHandler(pTimerHandler);
								Pics4kidsActivity._main.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
								q12downs=-1;		        		
				        		QuestButs3.setScale(1.0f);
				        		Game3_scene.this.unregisterTouchArea(QuestButs1);
				        		Game3_scene.this.unregisterTouchArea(QuestButs2);
				        		Game3_scene.this.unregisterTouchArea(QuestButs3);
				        		Game3_scene.this.unregisterTouchArea(QuestButs4);
				        		
				        		QuestButs1.setVisible(false);
				        		QuestButs2.setVisible(false);
				        		QuestButs3.setVisible(false);
				        		QuestButs4.setVisible(false);
				        		
				        		
				        		// Removes whatever add_scene3.back_rect held from its last use, so
				        		// each opening starts empty.
				        		if(add_scene3.back_rect.getChildCount()>0)
				        			add_scene3.back_rect.detachChildren();
				        		
				        		// KeyPressed checks this value to tell add_scene3 apart from other
				        		// child scenes when the back key is pressed.
				        		child_scene_flag=123;
				    	        // The child scene is not drawn modally, but it takes updates and
				    	        // touches modally, so the game scene stays visible behind it and
				    	        // gets neither until the child scene is cleared.
				    	        setChildScene(add_scene3, false, true, true); 
							}
						}
		        		
	        		}));	            	
		            return true;	            	 
	        	}
	            	
	           
	            return false;
	        }    
      };
      
      // Menu button 4 uses the same ad cover and ready polling as button 3. Once ready, it drops
      // every update handler of lev_this_scene, ends any quest, restores colours and sounds,
      // shuffles the pictures with MixSpr from slot 0, shows the browsing layer with only the
      // right arrow, and calls startgame.
      QuestButs4=new Sprite(702,234,GfxAssets.QuestBut_lupa) {
	    	@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
	             
	            if(pSceneTouchEvent.isActionDown()) 
	            {   
	            	q12downs=4;
	            	QuestButs4.setScale(0.7f);
	            	return true;
	            }
	        	else
	        	if((pSceneTouchEvent.isActionUp()&&q12downs==4)
                   )
	        	{
	                if(Pics4kidsActivity.myGame_scene.check_rekl())
	                {
		            	ad_rect.setVisible(true);
		            	registerUpdateHandler(new TimerHandler(0.5f,true,new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								unregisterUpdateHandler(pTimerHandler);
								ad_rect.setVisible(false);
							}
		            	}));
	                }
	            	
	        		registerUpdateHandler(new TimerHandler(0.1f,true,new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							if(Pics4kidsActivity.ready_for_continue)
							{
								unregisterUpdateHandler(pTimerHandler);
								Pics4kidsActivity._main.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				        		QuestButs4.setScale(1.0f);
				        		Game3_scene.this.unregisterTouchArea(QuestButs1);
				        		Game3_scene.this.unregisterTouchArea(QuestButs2);
				        		Game3_scene.this.unregisterTouchArea(QuestButs3);
				        		Game3_scene.this.unregisterTouchArea(QuestButs4);
				        		
				        		QuestButs1.setVisible(false);
				        		QuestButs2.setVisible(false);
				        		QuestButs3.setVisible(false);
				        		QuestButs4.setVisible(false);
				        		lev_this_scene.clearUpdateHandlers();
			            		
			            		quest_state=NO_QUEST;
			    		        ReColorObjs();			            		
			            	
			    		        quest_state=NO_QUEST;    		    		        
			    		       
			    		        qText.setVisible(false);
			    		        
			    		        clear_quest_sounds();
			    		        
			    		        Game3_scene.this.quest_state=NO_QUEST;
			    		        
			    		        // Resets both the current and previous picture index to 0 before
			    		        // MixSpr, so browsing restarts at the first slot of the new order.
			    		        Game3_scene.this.prev_obj_idx=Game3_scene.this.obj_idx=0;
			    		        Game3_scene.this.MixSpr();
			    		        
			    		        Game3_scene.this.sprs[Game3_scene.this.idxs[Game3_scene.this.obj_idx]].setScale(1.0f);
			    		        // Puts the name label of the current picture at y=630, just under
			    		        // the 630-high picture area, while PrestartStartQuest parks it at
			    		        // 800, below the screen.
			    		        Game3_scene.this.obj_name_text[Game3_scene.this.idxs[Game3_scene.this.obj_idx]].setPosition(
			    		        		Game3_scene.this.obj_name_text[Game3_scene.this.idxs[Game3_scene.this.obj_idx]].getX(), 630);
			    		        
			    		        Game3_scene.this.pics_entity.setPosition(0,0);
			    		        Game3_scene.this.pics_entity.setVisible(true);
			    		     
			    		        Game3_scene.this.left_spr.setVisible(false);
			    		        Game3_scene.this.right_spr.setVisible(true);
			    		        Game3_scene.this.questText.setVisible(false); 
			    		        Game3_scene.this.sprs[Game3_scene.this.idxs[Game3_scene.this.obj_idx]].setScale(0.0f);
			    		        Game3_scene.this.startgame();
							}
						}
		        		
	        		}));
	            	
	            	return true;
	           	
	        	}            
	            return false;
	        }    
   };
        
       QuestButs4.setVisible(false);
       QuestButs3.setVisible(false);
       
       attachChild(QuestButs1);
       attachChild(QuestButs2);
       attachChild(QuestButs3); 
       attachChild(QuestButs4);
   
       // add_scene3 gets the same texture lists and this scene, and its sound button is shared
       // through add_soundbut_crest.
       this.add_scene3=new G3_add_scene(mTPackLib,this);
       add_soundbut_crest=add_scene3.soundbut_crest;
       
       init_all_completed=true;
       
       // A black 1280x768 cover over the whole screen. It is attached after everything else in
       // InitAll, so it draws on top of those children. The button handlers and menu2cl use it, so
       // it must exist before any button can be tapped.
       ad_rect=new Rectangle(0.0f, 0.0f, 1280.0f, 768.0f);
       ad_rect.setColor(0, 0, 0);
       attachChild(ad_rect);
       ad_rect.setVisible(false);       
	}
	
	/**
	 * Returns every browsing slot to a white rectangle whose inner picture has its palette colour
	 * from GfxAssets.cols.
	 */
	void ReColorObjs()
	{
	    for(int i=0;i<MAX_OBJ;i++)	    
	    {
	    	sprs[i].setColor(1.0f,1.0f,1.0f);
	    	sprs_rel[i].setColor(GfxAssets.cols[i][0], 
	    	GfxAssets.cols[i][1],
	    	GfxAssets.cols[i][2],1.0f);
	    }	    
	}
	
	@Override
	void PrestartStartQuest() {
        this.qText.setVisible(false);
        
        left_spr.setVisible(false);
		right_spr.setVisible(false);
		
		unregisterTouchArea(left_spr);
		unregisterTouchArea(right_spr);
        
        
        
        // y=800 is below the 768-high screen, so this hides the label without changing its x.
        obj_name_text[idxs[obj_idx]].setPosition(obj_name_text[idxs[obj_idx]].getX(), 800);
    	pics_entity.setVisible(true);
    	pics_entity.setPosition(0, 0);
    	extended_entity.setVisible(false);
    	ReColorObjs();
    	for(int i=0;i<MAX_OBJ;i++)
    	{
    		sprs[i].setPosition(1280, 0);
    	}
    	
        if(this.quest_state>QUEST_TYPE_CHOSE)
        {
            if(this.quest_state==QUEST2_SHOW_RIGHT_STATE) StartQuest2();
            else StartQuest();
            return;
        }else
        {
        	QuestButs1.setVisible(true);
        	QuestButs2.setVisible(true);
        	QuestButs3.setVisible(true);
        	QuestButs4.setVisible(true);
        	
        	registerTouchArea(QuestButs1);
            registerTouchArea(QuestButs2);
            registerTouchArea(QuestButs3);
            registerTouchArea(QuestButs4);
            
        	// From here on, the menu is shown and onSceneTouchEvent holds back scene touches while
        	// QuestButs1 is visible.
        	quest_state=QUEST_TYPE_CHOSE;
        	
        	// The buttons start just outside the four corners: 1 and 2 below the screen at y=778,
        	// and 3 and 4 above it.
        	QuestButs1.setPosition(-QuestButs3.getWidth()-10, 778);
        	QuestButs2.setPosition(1290, 778);
        	QuestButs3.setPosition(-QuestButs3.getWidth()-10, -10-QuestButs3.getHeight());
        	QuestButs4.setPosition(1290, -10-QuestButs4.getHeight());
         
            
            // slide the four menu buttons in from the corners
            registerUpdateHandler(new TimerHandler(1 / 48f, true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if(QuestButs3.getY()<70)
		            {
		            	QuestButs1.setPosition(QuestButs1.getX()+30, QuestButs1.getY()-20);
		            	QuestButs2.setPosition(QuestButs2.getX()-30, QuestButs2.getY()-20);
		            	QuestButs3.setPosition(QuestButs3.getX()+30, QuestButs3.getY()+20);
		            	QuestButs4.setPosition(QuestButs4.getX()-30, QuestButs4.getY()+20);
		            }else
		            {
		            	unregisterUpdateHandler(pTimerHandler);		            			
		            	
		            	// The final menu grid has columns x=276 and x=702 and rows y=70 and y=390;
		            	// the positions given in the constructors are always overwritten here.
		            	QuestButs1.setPosition(276, 390);
			        	QuestButs2.setPosition(702, 390);
			        	QuestButs3.setPosition(276, 70);
			        	QuestButs4.setPosition(702, 70);        	
		            }
			
				}}));   
        }
	}
	
	@Override
	void StartQuest2()
	{		
		left_spr.setVisible(false);
		right_spr.setVisible(false);		
		pics_entity.setVisible(false);
		
		
		for(int i=0;i<EXTENDED_OBJ_NUM;i++)
		   {		    	
		    	extended_sprs[i].setPosition(1280, 0);
		    	extended_sprs_rel[i].setColor(1, 1, 1,1);
		   }			
		   
		qText.setVisible(true);
		// Shows progress as "next number-total"; after 3 questions with a total of 8, for example,
		// it shows "4-8".
		qText.setText((total_q2_cnt+1)+"-"+max_quest2_num);
		qText.setPosition(1230-qText.getWidthScaled(), 0);
			
		// After the last question it shows the congratulation line and medals and returns without
		// picking a new answer.
		if(this.total_q2_cnt==this.max_quest2_num)
		{			
			quest2Text.setText(MyStrings.congrat_str[Pics4kidsActivity.curr_language]);
			quest2Text.setPosition((1280-quest2Text.getWidth())/2,650);
			quest2Text.setVisible(true);
			questText.setVisible(false);
			show_medals(4);
			return;
		}
		
		int rn;
		
		do
		{
			// Math.round over random*28 gives 0 to 28, and each end comes half as often as the
			// middle values; random 0.5, for example, gives round(14.0) = 14. The loop retries
			// until it finds an index not yet asked.
			rn=(int)Math.round(Math.random()*(EXTENDED_OBJ_NUM-1));
		}while(this.qeust2_allowed_idxs[rn]);
		this.curr_q2_idx=rn;
		this.total_q2_cnt++;
		this.qeust2_allowed_idxs[rn]=true;
		
		this.quest_state=QUEST_START1;
		this.obj_name_text[this.idxs[this.obj_idx]].
		setPosition(
				this.obj_name_text[this.idxs[this.obj_idx]].getX(), 800);
		
		boolean[] allowed1=new boolean[EXTENDED_OBJ_NUM];
		for(int i=0;i<EXTENDED_OBJ_NUM;i++) allowed1[i]=false;
		
		// The slot that gets the right answer, from 0 to 3; as above, slots 0 and 3 come half as
		// often as 1 and 2.
		this.quest_zad_chislo=(int) Math.round(Math.random()*3);
		this.quest_sprs[this.quest_zad_chislo]=extended_sprs[this.curr_q2_idx];
		this.quest_sprs_rel[this.quest_zad_chislo]=extended_sprs_rel[this.curr_q2_idx];
		this.quest_idxs[this.quest_zad_chislo]=this.curr_q2_idx;
		
		// fill the other three slots with objects whose name differs from the answer
		int cnt=0;
		// Each wrong picture must be unused, must not be the answer, and must have a quest32_strs
		// entry that is a different array object from the answer's, since == compares references.
		// Marking every index that shares the chosen entry means no two wrong pictures share a
		// name. cnt skips the answer slot: with the answer in slot 1, for example, the wrong
		// pictures fill slots 0, 2 and 3.
		for(int i=0;i<3;i++)
		{
			boolean ok=false;
			while (!ok) 
			{
				int rand=(int) Math.round(Math.random()*(EXTENDED_OBJ_NUM-1));
				if(!allowed1[rand])				
					if(rand!=this.curr_q2_idx)
						if((GfxAssets.quest32_strs[this.curr_q2_idx])!=(GfxAssets.quest32_strs[rand]))
						{
							allowed1[rand]=true;
							
							for(int j=0;j<EXTENDED_OBJ_NUM;j++)
								if((GfxAssets.quest32_strs[rand])==(GfxAssets.quest32_strs[j]))
									{
										allowed1[j]=true;
									}
							if(cnt==this.quest_zad_chislo) cnt++;
							this.quest_sprs[cnt]=extended_sprs[rand];
							this.quest_sprs_rel[cnt]=extended_sprs_rel[rand];
							this.quest_idxs[cnt]=rand;
							cnt++;
							ok=true;
						}
				
			}
		}
				
		this.questText.setText(GfxAssets.BecomeGdeString(GfxAssets.quest32_strs[this.quest_idxs[this.quest_zad_chislo]]));
		this.questText.setPosition((1280-questText.getWidth())/2, 650.0f);
		this.questText.setVisible(true);
		
		this.quest_sprs[0].setScale(0);
		this.quest_sprs[1].setScale(0);
		this.quest_sprs[2].setScale(0);
		this.quest_sprs[3].setScale(0);
		
		// The positions refer to 1280x630 rectangles scaled to 0.5 about their centres. Slot 0 at
		// (-320,-157), for example, has its centre at (320,158) and covers x 0 to 640 and y 0.5 to
		// 315.5, while slot 3 at (320,187) covers x 640 to 1280 and y 344.5 to 659.5.
		this.quest_sprs[0].setPosition(-320, -157);
		this.quest_sprs[1].setPosition( 320, -157);
		this.quest_sprs[2].setPosition(-320,  187);
		this.quest_sprs[3].setPosition( 320,  187);
		
		extended_entity.setVisible(true);
		
		// Each tick adds 0.02 to every scale, so reaching 0.5 takes about 25 ticks, or half a
		// second. Slot 0 turns by 14 degrees each tick, and the other slots take slot 0's angle
		// plus or minus 14. When the scale reaches 0.5, everything snaps to 0.5 and zero rotation.
		registerUpdateHandler(new TimerHandler(1 / 48f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if(Game3_scene.this.quest_sprs[0].getScaleX()<0.5f)
				{
					Game3_scene.this.quest_sprs[0].setScaleX(Game3_scene.this.quest_sprs[0].getScaleX()+0.02f);
					Game3_scene.this.quest_sprs[0].setScaleY(Game3_scene.this.quest_sprs[0].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
					
					Game3_scene.this.quest_sprs[1].setScaleX(Game3_scene.this.quest_sprs[1].getScaleX()+0.02f);
					Game3_scene.this.quest_sprs[1].setScaleY(Game3_scene.this.quest_sprs[1].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
					
					Game3_scene.this.quest_sprs[2].setScaleX(Game3_scene.this.quest_sprs[2].getScaleX()+0.02f);
					Game3_scene.this.quest_sprs[2].setScaleY(Game3_scene.this.quest_sprs[2].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
					
					Game3_scene.this.quest_sprs[3].setScaleX(Game3_scene.this.quest_sprs[3].getScaleX()+0.02f);
					Game3_scene.this.quest_sprs[3].setScaleY(Game3_scene.this.quest_sprs[3].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
					
					Game3_scene.this.quest_sprs[0].setRotation(Game3_scene.this.quest_sprs[0].getRotation()+14 );
					Game3_scene.this.quest_sprs[1].setRotation(Game3_scene.this.quest_sprs[0].getRotation()-14 );
					Game3_scene.this.quest_sprs[2].setRotation(Game3_scene.this.quest_sprs[0].getRotation()+14 );
					Game3_scene.this.quest_sprs[3].setRotation(Game3_scene.this.quest_sprs[0].getRotation()-14 );
					
				}else
				{
					Game3_scene.this.unregisterUpdateHandler(pTimerHandler);
					Game3_scene.this.quest_sprs[0].setScale(0.5f);
					Game3_scene.this.quest_sprs[0].setScaleY(Game3_scene.this.quest_sprs[0].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
					Game3_scene.this.quest_sprs[1].setScale(0.5f);
					Game3_scene.this.quest_sprs[1].setScaleY(Game3_scene.this.quest_sprs[1].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
					Game3_scene.this.quest_sprs[2].setScale(0.5f);
					Game3_scene.this.quest_sprs[2].setScaleY(Game3_scene.this.quest_sprs[2].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
					Game3_scene.this.quest_sprs[3].setScale(0.5f);
					Game3_scene.this.quest_sprs[3].setScaleY(Game3_scene.this.quest_sprs[3].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
					
					Game3_scene.this.quest_sprs[0].setRotation(0);
					Game3_scene.this.quest_sprs[1].setRotation(0);
					Game3_scene.this.quest_sprs[2].setRotation(0);
					Game3_scene.this.quest_sprs[3].setRotation(0);
					
					// Only once the pictures have settled does the state allow answers.
					Game3_scene.this.quest_state=QUEST2_4PIC_STATE;
					
					
					PlayLangSound(GfxAssets.BecomePlaySound(GfxAssets.quest32_strs[Game3_scene.this.quest_idxs[Game3_scene.this.quest_zad_chislo]]));
					// The name sound follows the prompt after POKAJI_DELAY_COLOR for the current
					// language. The repeat handler is then started with its counter at zero.
					Game3_scene.this.registerUpdateHandler(new TimerHandler(Pics4kidsActivity.POKAJI_DELAY_COLOR[Pics4kidsActivity.curr_language],true,new ITimerCallback() {
	
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							Game3_scene.this.unregisterUpdateHandler(pTimerHandler);
							PlayLangSound(GfxAssets.guest32_sounds[Game3_scene.this.quest_idxs[Game3_scene.this.quest_zad_chislo]]
					                       [     		                       
					                           Pics4kidsActivity.curr_language
					                       ]);
						}}));
					Game3_scene.this.registerUpdateHandler(repeat_quest1_handler);repeat_q1_cnt=0;
				}
			}}));		
	}
	
	@Override
	void ask_again()
	{
		try {
	    	
			PlayLangSound(GfxAssets.BecomePlaySound(Game3_scene.this.strs[Game3_scene.this.quest_idxs[Game3_scene.this.quest_zad_chislo]]));
			Game3_scene.this.registerUpdateHandler(new TimerHandler(Pics4kidsActivity.POKAJI_DELAY_COLOR[Pics4kidsActivity.curr_language],true,new ITimerCallback() {
	
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					Game3_scene.this.unregisterUpdateHandler(pTimerHandler);
					if(quest_idxs[quest_zad_chislo]<g_sounds.length)
							PlayLangSound(g_sounds[quest_idxs[quest_zad_chislo]]
	    					                       [     		                       
	    					                           Pics4kidsActivity.curr_language
	    					                       ]);
				}}));
		}catch (Exception e) {
			  Debug.e(e);
		}		
	}
	
	
	
	
	@Override
	void ask_again2()
	{
		
			
		PlayLangSound(GfxAssets.BecomePlaySound(GfxAssets.quest32_strs[curr_q2_idx
      					                       ]));
			Game3_scene.this.registerUpdateHandler(new TimerHandler(Pics4kidsActivity.POKAJI_DELAY_COLOR[Pics4kidsActivity.curr_language],true,new ITimerCallback() {
				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					Game3_scene.this.unregisterUpdateHandler(pTimerHandler);
					Levele_class.PlayLangSound(GfxAssets.guest32_sounds[Game3_scene.this.curr_q2_idx]
	   					                       [     		                       
	   					                           Pics4kidsActivity.curr_language
	   					                       ]);
				}}));
	}
	
	@Override
	void CongratQuest2() 
	{
		clear_quest_sounds();        
        PlayCongratSound();
        this.quest_state=QUEST_START1; // taps while the answer zooms in are no answers
        
        this.questText.setText(GfxAssets.quest32_strs[quest_idxs[quest_zad_chislo]][Pics4kidsActivity.curr_language]);
        this.questText.setPosition((1280-questText.getWidth())/2, 650.0f);
        
        // drop the wrong answers and bring the right one to the centre
        registerUpdateHandler(new TimerHandler(1 / 48f, true, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
            	// Each tick moves a wrong picture a tenth of the way to x=0 and 25 px down. The
            	// right one moves a seventh of the way to (0,0) and gains 0.015 scale; from
            	// x=-320, for example, one tick gives -288 for a wrong picture and about -274.3
            	// for the right one.
            	for(int i=0;i<4;i++)
				{
					if(i!=Game3_scene.this.quest_zad_chislo)
					{
						Game3_scene.this.quest_sprs[i].setPosition(
								Game3_scene.this.quest_sprs[i].getX()+
								(0-Game3_scene.this.quest_sprs[i].getX())/10,
								Game3_scene.this.quest_sprs[i].getY()+25
								);
					}else
					{
						Game3_scene.this.quest_sprs[i].setPosition(
								Game3_scene.this.quest_sprs[i].getX()+
								(0-Game3_scene.this.quest_sprs[i].getX())/7,
								Game3_scene.this.quest_sprs[i].getY()+
								(0-Game3_scene.this.quest_sprs[i].getY())/7);
						// Growing from 0.5 to 1.0 at 0.015 a tick takes about 34 ticks. The
						// handler then stops, and the state switches to QUEST2_SHOW_RIGHT_STATE,
						// in which the next tap goes on to the next question.
						if(Game3_scene.this.quest_sprs[i].getScaleX()<1.0f)
						{
							Game3_scene.this.quest_sprs[i].setScaleX(Game3_scene.this.quest_sprs[i].getScaleX()+0.015f);
							Game3_scene.this.quest_sprs[i].setScaleY(Game3_scene.this.quest_sprs[i].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
						}else
						{
							Game3_scene.this.quest_sprs[i].setScale(1);
							Game3_scene.this.quest_sprs[i].setScaleY(Game3_scene.this.quest_sprs[i].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
							Game3_scene.this.unregisterUpdateHandler(pTimerHandler);
							PlayLangSound(GfxAssets.guest32_sounds[Game3_scene.this.quest_idxs[Game3_scene.this.quest_zad_chislo]]
		   					                       [     		                       
		   					                           Pics4kidsActivity.curr_language
		   					                       ]);
							Game3_scene.this.quest_state=QUEST2_SHOW_RIGHT_STATE;
							Game3_scene.this.registerUpdateHandler(pause_5_handler);
						}
					}
				}
                
                
            }}));
    }
    
       
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if(pSceneTouchEvent.isActionUp())
		{
			q12downs=-1;
			QuestButs1.setScale(1.0f);
			QuestButs2.setScale(1.0f);
			QuestButs3.setScale(1.0f);
			QuestButs4.setScale(1.0f);
			if((quest_state==QUEST2_SHOW_RIGHT_STATE)&&pSceneTouchEvent.isActionUp())
			StartQuest2();
			
		}
		
		if(QuestButs1.isVisible())
		{
			return false;
		}
		else
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}



	@Override
	void menu2cl() {
		hide_medals();
		qText.setVisible(false);
		questText.setVisible(false);
		quest2Text.setVisible(false);
        clearUpdateHandlers();
        
        registerUpdateHandler(new TimerHandler(1,true,new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				Game3_scene.this.unregisterUpdateHandler(pTimerHandler);	         
		        Levele_class.ad_rect.setVisible(false);
			}}));quest_state=NO_QUEST;
		ReColorObjs();
        PrestartStartQuest();
		
	}
	@Override
	public void KeyPressed(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK)
		if(Pics4kidsActivity._GameLoaded)
		{
			if(hasChildScene())
			{
				if(child_scene_flag==123)
				{
					// Moves buttons 1 and 2 past the left and right edges and button 3 above the
					// top before leaving add_scene3.
					QuestButs1.setPosition(-20-QuestButs1.getWidth(), 390);
	        		QuestButs2.setPosition(1300, 390);  
	        		QuestButs3.setPosition(QuestButs3.getX(), -10-QuestButs3.getHeight());
					
	        		add_scene3.back();
		        	this.new_start1();	
		        	
		        	child_scene_flag=0;
				}else
				Pics4kidsActivity.mMenuScene.back();
			}
			else
			{
				// A finished quest and a visible menu both pass 0 to set_menu_0_1, and a running
				// quest passes 1; the base class then handles the key.
				if(quest_state==QUEST_FINISHED){
					Pics4kidsActivity.mMenuScene.set_menu_0_1(0);
					super.KeyPressed(keyCode, event);					
				}else
					if(quest_state>QUEST_TYPE_CHOSE){
						child_scene_flag=0;
						Pics4kidsActivity.mMenuScene.set_menu_0_1(1);
						super.KeyPressed(keyCode, event);
					}else
						if(QuestButs1.isVisible())
						{
							child_scene_flag=0;
							Pics4kidsActivity.mMenuScene.set_menu_0_1(0);
							super.KeyPressed(keyCode, event);
						}else
						{
							this.new_start1();
						}
			}
		}
	}
}
