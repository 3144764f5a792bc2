/*
 * Runs the second game level: nine colored shape figures shown through the inherited Levele_class
 * machinery, plus a menu of four buttons that start the inherited quest, a find-the-part quest, a
 * child scene, or a reshuffled restart via startgame. InitAll must run first; it fills the
 * inherited tables, builds nine picture/part pairs for the find-the-part quest, gives each figure
 * a random distinct color pair and creates the buttons. PrestartStartQuest slides the buttons in.
 * StartQuest2, the part sprites' touch handler, CongratQuest2 and onSceneTouchEvent then cycle
 * through rounds, sharing quest_state, curr_q2_idx and the used-item flags. menu2cl and KeyPressed
 * unwind back to the buttons or the menu scene.
 */
package comm.apps.pic4kids;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * InitAll fills several inherited fields (strs, G_TR_ARR, sprs, idxs and others) before calling
 * super.InitAll, so their values are in place when that call runs.
 */
public class Game2_scene extends Levele_class
{
	
    /**
     * QuestButs1 and QuestButs2 start their quests at once, while QuestButs3 and QuestButs4 wait
     * for Pics4kidsActivity.ready_for_continue first. All four are hidden and unregistered
     * together once any of them fires.
     */
    Sprite QuestButs1,QuestButs2,QuestButs3,QuestButs4;
    
    /**
     * Prompt and answer line for the find-the-part quest, centered at y 650; 26 is the character
     * capacity given to the ChangeableText.
     */
    ChangeableText quest2Text;
    
    /**
     * Child scene opened by QuestButs3; created near the end of InitAll, after the buttons are
     * built.
     */
    G2_add_scene add_scene2;
    
    /**
     * Each LISTn value selects a texture pack in mTPackLib, and the _ID constants after it index
     * regions inside that pack, so every pair reads as mTPackLib.get(list).get(id).
     */
    final int LIST1=0;
    
    final int BACK1_ID=0;
    final int ROBOT_ID=1;
    final int KORABL_ID=2;
    final int GRIB_ID=3;
    final int ZMEI_ID=4;
    final int SHARIK_ID=5;    
    final int PIRAMIDA_ID=6;
    final int ROMB_ID=7;
    final int GRIB_RECT_ID=8;
    final int PIRAMIDA_RECT_ID=9;
    final int KORABL_RECT_ID=10;
    
    
    final int LIST2=1;
    
    final int FRUKTI_ID=0;
    final int KOLCO_ID=1;
    final int DOM_ID=2;
    final int KVADRAT_ID=3;
    final int KRUG_ID=4;
    final int TREUGOLNIK_ID=5;
    final int GRUZOVIK_ID=6;
    final int POLUKRUG_ID=7;
    final int OVAL_ID=8;
    final int FRUKTI_RECT_ID=9;
    final int TRAPECIA_ID=10;
    final int SHARIK_RECT_ID=11;
    final int ZMEI_RECT_ID=12;  
    final int ROBOT_RECT_ID=13;
    
    final int LIST3=2;
    
    final int GRUZOVIK_RECT_ID=0;
    final int PRIMOUGOLNIK_ID=1;
    final int DOM_RECT_ID=2;
    
       
    
    /**
     * List/region pairs of the nine shape figures, handed to the superclass as G_TR_ARR in
     * InitAll; row order decides which shape each figure slot shows.
     */
    int[][] G2_tr_arr_idxs=new int[][]
	    		           {
    		{LIST2,KOLCO_ID},
    		{LIST2,KRUG_ID},
	   		{LIST2,KVADRAT_ID},
	   		{LIST2,OVAL_ID},
	   		{LIST2,POLUKRUG_ID},
	   		{LIST3,PRIMOUGOLNIK_ID},
	   		{LIST1,ROMB_ID},
	   		{LIST2,TRAPECIA_ID},
	   		{LIST2,TREUGOLNIK_ID}
	  	    	};
    
    
    /**
     * Fill colors as 0-255 RGB rows, applied to the shrunken inner inset of each figure.
     */
    final int[][] fig_colors1={
			{0,153,255},
			{255,153,204},
			{255,255,0},
			{141,199,63},
			{255,0,0},														 
			{102,102,204},
			{255,153,51},
			{51,204,153},
			{255,0,255}
			
    };
    
    /**
     * Outline colors, each row darker than the same row of fig_colors1; InitAll always uses one
     * row index for both tables, and the figure sprite itself takes this color.
     */
    final int[][] fig_colors2={
    		{0,51,102},
    		{153,0,51},
    		{102,102,0},
    		{0,51,0},
    		{102,0,0},
    		{0,0,102},
    		{102,51,0},
    		{0,102,51},
    		{102,0,102}
    		
    };
    
    /**
     * Colors chosen in InitAll, indexed by figure slot rather than color row, so ReColorObjs can
     * restore them after graying or alpha changes.
     */
    int[][] fig_colors1_sets = new int[9][3];
    int[][] fig_colors2_sets = new int[9][3];
    
    /**
     * Number of picture/part pairs in the find-the-part quest; the three extended arrays, both
     * index tables, rect4q2 and qeust2_allowed_idxs all have this many rows.
     */
    final int EXTENDED_OBJ_NUM=9;
    /**
     * Whole pictures for the find-the-part quest; row i goes with row i of extended_tr_arr_idxs2,
     * rect4q2, GfxAssets.quest22_strs and GfxAssets.quest22_sounds.
     */
    int[][] extended_tr_arr_idxs=new int[][]
    		           {
    		{LIST1,ROBOT_ID},
    		{LIST1,SHARIK_ID},
    		{LIST1,KORABL_ID},
	   		{LIST1,PIRAMIDA_ID},
	   		{LIST1,ZMEI_ID},
	   		{LIST2,FRUKTI_ID},
	   		{LIST1,GRIB_ID},
	   		{LIST2,DOM_ID},
	   		{LIST2,GRUZOVIK_ID}
	  	    	};
    
    /**
     * The part to find inside each picture, drawn as a separate touchable sprite over it.
     */
    int[][] extended_tr_arr_idxs2=new int[][]
    		           {
    		{LIST2,ROBOT_RECT_ID},
    		{LIST2,SHARIK_RECT_ID},
    		{LIST1,KORABL_RECT_ID},
	   		{LIST1,PIRAMIDA_RECT_ID},
	   		{LIST2,ZMEI_RECT_ID},
	   		{LIST2,FRUKTI_RECT_ID},
	   		{LIST1,GRIB_RECT_ID},
	   		{LIST3,DOM_RECT_ID},
	   		{LIST3,GRUZOVIK_RECT_ID},
	  	    	};
 
    /**
     * StartQuest2 reads the first two columns as the part's x and y offset from its picture's
     * top-left corner, e.g. row 0 puts the part 155 px right and 255 px down.
     */
    int[][] rect4q2=new int[][]{
    		{155,255,281,284},
    		{558,11,234,321},
    		{437,378,107,109},
    		{173,0,121,137},
    		{0,44,258,296},
    		{609,156,381,371},
    		{628,260,271,137},
    		{0,0,672,232},
    		{262,0,606,343}
    		};
    
    /**
     * Marks quest-2 items already asked this round; QuestButs2 clears it before the first
     * StartQuest2 so no item repeats within a round.
     */
    boolean[] qeust2_allowed_idxs=new boolean[9];
    /**
     * Questions asked so far this round; StartQuest2 ends the round with medals when it equals
     * max_quest2_num.
     */
    int total_q2_cnt=0;
    /**
     * Slot of the item on screen; StartQuest2 hides this slot before picking the next, and
     * CongratQuest2 and ask_again2 read it.
     */
    int curr_q2_idx=0;
    int G2_MAX_OBJ=9;
    /**
     * Set by a press on the current part and required by its release, so only a press-and-release
     * on the part counts; onSceneTouchEvent clears it on any release reaching the scene.
     */
    boolean q2_is_down=false;
    
    /**
     * Converts 0-255 channel values to the 0-1 range setColor takes, e.g. 153*0.003921569 ≈ 0.6.
     */
    float color_coef=0.003921569f;
    
    /**
     * Which menu button (1-4) took the last press, -1 for none; a button acts on release only if
     * this holds its own number.
     */
    int q12downs=-1;
    

/**
 * Per quest-2 item, a transparent 1280x630 holder carries the picture and the part as children, so
 * both move and scale together.
 */
Rectangle[] extended_rects=new Rectangle[9];
Sprite[] extended_sprs_rel = new Sprite[9];
Sprite[] extended_sprs_rel2 = new Sprite[9];



    /**
     * Queues the level's three XML files on the inherited xmlfilename list; nothing else is set up
     * until InitAll.
     */
    Game2_scene()
    {
    	super();
    	
    	xmlfilename.add("game2t_1.xml");  
    	xmlfilename.add("game2t_2.xml");  
    	xmlfilename.add("game2t_3.xml");  
    	   	
    }

	
	/**
	 * Order matters here: sprs_rel is allocated empty, must hold sprites by the time the color
	 * loop after super.InitAll runs, and the extended sprites need mTPackLib filled.
	 */
	public void InitAll()
	{		    		
		
		// Each value equals the highest _ID constant declared for that list: 10, 13 and 2.
		max_tr[0]=10;
		max_tr[1]=13;
		max_tr[2]=2;
					
		font=GfxAssets.mStrokeFont2;			
		MAX_OBJ=G2_MAX_OBJ;
		
		back_list_idx=0;
		back_tr_idx=0;
			
		strs=GfxAssets.g2_strs;
		G_TR_ARR=G2_tr_arr_idxs;
		g_sounds=GfxAssets.g2_sounds;		
		
		// All per-figure arrays are sized G2_MAX_OBJ, 9, matching the nine rows of G2_tr_arr_idxs
		// and of both color tables.
		sprs=new Rectangle[G2_MAX_OBJ];	
		   idxs= new int[G2_MAX_OBJ];		
		sprs_rel = new Sprite[G2_MAX_OBJ];	
		obj_name_text= new Text[G2_MAX_OBJ];
		
		// Eight questions per round for each quest; StartQuest2's no-repeat pick can only finish
		// while max_quest2_num stays at or below EXTENDED_OBJ_NUM, which 8 against 9 satisfies.
		max_quest1_num=8;
		max_quest2_num=8;
		
		super.InitAll();
		
		for (int i=0;i<EXTENDED_OBJ_NUM;i++){
			// The holder spans the play area and is itself invisible, so only its children show.
			extended_rects[i] = new Rectangle(0, 0, 1280, 630);
			extended_rects[i].setAlpha(0.0f);
			// The picture starts hidden at the holder's origin; StartQuest2 centers and shows it
			// when its item is chosen.
			extended_sprs_rel[i] = new Sprite(0, 0,mTPackLib.get(extended_tr_arr_idxs[i][0]).get(extended_tr_arr_idxs[i][1]));
			   
			extended_sprs_rel[i].setVisible(false);			
			extended_rects[i].attachChild(extended_sprs_rel[i]);
			
			// The part starts at its rect4q2 offset; it takes touches only while StartQuest2 has
			// it registered, and CongratQuest2 unregisters it after a hit.
			extended_sprs_rel2[i] = new Sprite(rect4q2[i][0], rect4q2[i][1],mTPackLib.get(extended_tr_arr_idxs2[i][0]).get(extended_tr_arr_idxs2[i][1])){
				  @Override
			        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			            {
						  // A release after a press on this part is the correct answer; clearing
						  // the flag means a second release cannot score twice.
						  if (pSceneTouchEvent.isActionUp() &&q2_is_down) {	
							  
			            	CongratQuest2();
			            	q2_is_down=false;

			               return true;
						  }			
						  // A press only arms the part; nothing else happens until release.
						  if (pSceneTouchEvent.isActionDown()) {		            	
			                q2_is_down=true;		    	    	
			                return true;
						  }
						  
						  return false;
			            }
					  };
					  
			extended_sprs_rel2[i].setVisible(false);			
			extended_rects[i].attachChild(extended_sprs_rel2[i]);			
			attachChild(extended_rects[i]);
		}	
		
		// Stays hidden until StartQuest2 first fills it.
		quest2Text= new ChangeableText(20, 10, font ,"", 26);
		quest2Text.setVisible(false);
		attachChild(quest2Text);
		
		boolean[] color_used = new boolean[this.MAX_OBJ];
		for (int i=0;i<this.MAX_OBJ;i++){ color_used[i]=false;}
		
		// give every figure a distinct outline/fill color pair
		for (int i=0;i<this.MAX_OBJ;i++)
		{			
			boolean found=false;
			
			while (!found){
				// Rejection sampling: redraw until an unused row appears. Math.round over 0..8
				// reaches rows 0 and 8 half as often, but every row is reachable, and the loop
				// ends only because there are as many color rows as figures.
				int color_idx=(int) (Math.round(Math.random()*(this.MAX_OBJ-1)));
				if (!color_used[color_idx]) {
					color_used[color_idx]=true;	
					
						// The figure sprite takes the outline color, and the same values are saved
						// per slot for ReColorObjs.
						sprs_rel[i].setColor(fig_colors2[color_idx][0]*color_coef, fig_colors2[color_idx][1]*color_coef,fig_colors2[color_idx][2]*color_coef);
						fig_colors2_sets[i][0] = fig_colors2[color_idx][0];
						fig_colors2_sets[i][1] = fig_colors2[color_idx][1];
						fig_colors2_sets[i][2] = fig_colors2[color_idx][2];
						
						// The fill inset reuses the figure's texture region, scaled to be 14 px
						// smaller in each dimension, e.g. a 200 px wide region gives 186/200 =
						// 0.93.
						Sprite inset_14 = new Sprite(0, 0, sprs_rel[i].getTextureRegion());						
						inset_14.setColor(fig_colors1[color_idx][0]*color_coef, fig_colors1[color_idx][1]*color_coef,fig_colors1[color_idx][2]*color_coef);
						inset_14.setScale((inset_14.getWidth()-14)/inset_14.getWidth(),(inset_14.getHeight()-14)/inset_14.getHeight());
						fig_colors1_sets[i][0] = fig_colors1[color_idx][0];
						fig_colors1_sets[i][1] = fig_colors1[color_idx][1];
						fig_colors1_sets[i][2] = fig_colors1[color_idx][2];						
						
						// the ring gets an extra inner layer in the outline color
						if (sprs_rel[i].getTextureRegion() == mTPackLib.get(LIST2).get(KOLCO_ID)){
							// Attached before inset_14, so on the ring child 0 is this
							// 42-px-smaller outline layer and child 1 is the fill; ReColorObjs and
							// set_gray_spr depend on that order.
							Sprite inset_42 = new Sprite(0, 0, sprs_rel[i].getTextureRegion());
							inset_42.setColor(fig_colors2[color_idx][0]*color_coef, fig_colors2[color_idx][1]*color_coef,fig_colors2[color_idx][2]*color_coef);
							inset_42.setScale((inset_42.getWidth()-42)/inset_42.getWidth(),(inset_42.getHeight()-42)/inset_42.getHeight());
							sprs_rel[i].attachChild(inset_42);
						}															
					
						sprs_rel[i].attachChild(inset_14);
						found=true;
				}
			}
		}
		
		 // Each button shrinks to 0.7 on press and acts on release; the positions given here are
		 // replaced by PrestartStartQuest's slide-in.
		 QuestButs1 = new Sprite(276, 234, GfxAssets.QuestBut_find4)  {
			    @Override
			        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			            {
						  if (pSceneTouchEvent.isActionDown()) {		            	
			                q12downs=1;
			                QuestButs1.setScale(0.7f);

			               return true;
						  }			
						  // Starts the inherited quest from scratch: counters and the used-figure
						  // flags are reset before StartQuest, then all four buttons leave the
						  // screen and touch handling.
						  if (pSceneTouchEvent.isActionUp() &&q12downs==1) {
							total_q1_cnt=0;  
							err_count=0;
							  
							for (int i=0;i<MAX_OBJ;i++){
								qeust1_allowed_idxs[i] = false;
							} 							
							StartQuest(); 
			            q12downs=-1;
			            QuestButs1.setScale(1.0f);
			            unregisterTouchArea(QuestButs1);
			            unregisterTouchArea(QuestButs2);
			            unregisterTouchArea(QuestButs3);
			            unregisterTouchArea(QuestButs4);
			            QuestButs1.setVisible(false);
			            QuestButs2.setVisible(false);
			            QuestButs3.setVisible(false);
			            QuestButs4.setVisible(false);

			               return true;
						  }						  
						  return false;			            	
			          
			        }
		 
			  };
			  QuestButs1.setVisible(false);
			  
		 QuestButs2 = new Sprite(702, 234, GfxAssets.QuestBut_naidyfiguru)  {
			    @Override
			        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			            {
						  if (pSceneTouchEvent.isActionDown()) {		            	
			                q12downs=2;
			                QuestButs2.setScale(0.7f);

			               return true;
						  }			
						  // curr_q2_idx is left as is, so StartQuest2 can hide whatever item was
						  // last shown before picking a new one.
						  if (pSceneTouchEvent.isActionUp() &&q12downs==2) {
							for (int i=0;i<EXTENDED_OBJ_NUM;i++){
								qeust2_allowed_idxs[i] = false;
							}						    
							total_q2_cnt=0;  
							err_count=0;
							
							
							
							StartQuest2();
							
            q12downs=-1;
            QuestButs2.setScale(1.0f);
            unregisterTouchArea(QuestButs1);
            unregisterTouchArea(QuestButs2);
            unregisterTouchArea(QuestButs3);
            unregisterTouchArea(QuestButs4);
            QuestButs1.setVisible(false);
            QuestButs2.setVisible(false);
            QuestButs3.setVisible(false);
            QuestButs4.setVisible(false);
							

			               return true;
						  }						  
						  return false;			            	
			          
			        }
		 
			  };
			  QuestButs2.setVisible(false);
			  
		 QuestButs3 = new Sprite(490, 134, GfxAssets.QuestBut_igrayfigury)  {
			    @Override
			        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			            {
						  if (pSceneTouchEvent.isActionDown()) {		            	
			                q12downs=3;
			                QuestButs3.setScale(0.7f);

			               return true;
						  }			
						  if (pSceneTouchEvent.isActionUp() &&q12downs==3) {
							  
							  // When check_rekl returns true, the full-screen black ad_rect covers
							  // the scene for half a second. This one-shot is a repeating
							  // TimerHandler that unregisters itself on its first tick.
							  if (Pics4kidsActivity.myGame_scene.check_rekl()){
									
								  Levele_class.ad_rect.setVisible(true);
								  registerUpdateHandler(new TimerHandler(0.5f, true,
									        new ITimerCallback() {
									  					  
									    @Override
									    public void onTimePassed(TimerHandler pTimerHandler) {
									    	unregisterUpdateHandler(pTimerHandler);
									    	 Levele_class.ad_rect.setVisible(false);
									    	}
									  }));
								  
							  }
							  
							  
								// Polls every 0.1 s and does nothing until
								// Pics4kidsActivity.ready_for_continue is true; the orientation,
								// button and child-scene changes wait for that, so the button
								// stays at 0.7 scale meanwhile.
								registerUpdateHandler(new TimerHandler(0.1f, true,
								        new ITimerCallback() {

								    @Override
								    public void onTimePassed(TimerHandler pTimerHandler) {

								      if (Pics4kidsActivity.ready_for_continue) {
								        unregisterUpdateHandler(pTimerHandler);
								        Pics4kidsActivity._main.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
										
							q12downs=-1;
							QuestButs3.setScale(1.0f);
							
							         unregisterTouchArea(QuestButs1);
							         unregisterTouchArea(QuestButs2);
							         unregisterTouchArea(QuestButs3);
							         unregisterTouchArea(QuestButs4);
							         
							         QuestButs1.setVisible(false);
							         QuestButs2.setVisible(false);
							         QuestButs3.setVisible(false);
							         QuestButs4.setVisible(false);							
							     	 // Flag 123 tells KeyPressed that the open child scene is
							     	 // add_scene2, so back leaves it through add_scene2.back and
							     	 // new_start1 instead of the menu scene.
							     	 child_scene_flag=123;				    		
							     	 add_scene2.reset_pos();
							     	 setChildScene(add_scene2,false,true,true);
								      }
								    }

								  }));							
				            
			               return true;
						  }			
											  
						  return false;			            	
			          
			        }
		 
			  };			  
			  
			  // Starts at the same point as QuestButs2; PrestartStartQuest moves them apart.
			  QuestButs4 = new Sprite(702, 234, GfxAssets.QuestBut_lupa)  {
				    @Override
				        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
				            {
							  if (pSceneTouchEvent.isActionDown()) {		            	
				                q12downs=4;
				                QuestButs4.setScale(0.7f);

				               return true;
							  }			
							  if (pSceneTouchEvent.isActionUp() &&q12downs==4) {
								  
								  
								  if (Pics4kidsActivity.myGame_scene.check_rekl()){
									  Levele_class.ad_rect.setVisible(true);
									  registerUpdateHandler(new TimerHandler(0.5f, true,
										        new ITimerCallback() {
										  					  
										    @Override
										    public void onTimePassed(TimerHandler pTimerHandler) {
										    	unregisterUpdateHandler(pTimerHandler);
										    	 Levele_class.ad_rect.setVisible(false);
										    	}
										  }));
									  
								  }			
					
									  
									  registerUpdateHandler(new TimerHandler(0.1f, true,
										        new ITimerCallback() {

										    @Override
										    public void onTimePassed(TimerHandler pTimerHandler) {

										      if (Pics4kidsActivity.ready_for_continue) {
										        unregisterUpdateHandler(pTimerHandler);
										        Pics4kidsActivity._main.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				 		    	QuestButs4.setScale(1.0f);
				 		    	       
				 		  	      
				 		         unregisterTouchArea(QuestButs1);
				 		         unregisterTouchArea(QuestButs2);
				 		         unregisterTouchArea(QuestButs3);
				 		         unregisterTouchArea(QuestButs4);
				 		        
				 		        QuestButs1.setVisible(false);
				 		        QuestButs2.setVisible(false);
				 		        QuestButs3.setVisible(false);
				 		       QuestButs4.setVisible(false);	
				 		       
				 		      lev_this_scene.clearUpdateHandlers();
								 		  
				          // Leaves quest mode: colors, counter text and quest sounds are reset,
				          // MixSpr reshuffles the figure order, the picture strip returns to the
				          // origin with only the right arrow showing, and startgame restarts the
				          // sequence.
				          quest_state=NO_QUEST;
				          ReColorObjs();
				          quest_state=NO_QUEST;
				          
				          qText.setVisible(false);
				          clear_quest_sounds();
				          
				          quest_state=NO_QUEST;
				          
				          obj_idx=0;
					         prev_obj_idx=0;
					         
					     	MixSpr(); 		
					     	sprs[idxs[0]].setScale(1.0f);
					     	obj_name_text[idxs[0]].setPosition(obj_name_text[idxs[0]].getX(),630);
					     	
							pics_entity.setPosition(0,0);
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
					          
					        }
				 
				  };			  
			  QuestButs4.setVisible(false);
			  
			  QuestButs3.setVisible(false);
		 
		 attachChild(QuestButs1);
		 attachChild(QuestButs2);
		 attachChild(QuestButs3);
		 attachChild(QuestButs4);
		 
		    add_scene2=new G2_add_scene(mTPackLib,this);
		    
		    add_soundbut_crest = add_scene2.soundbut_crest;   
		 
		 init_all_completed=true;
		    
		    ad_rect = new Rectangle(0, 0, 1280, 768);
		    ad_rect.setColor(0.0f,0.0f,0.0f);
		    attachChild(ad_rect);
		    ad_rect.setVisible(false);
		 
	}
	  
	 /**
	  * Dims quest sprite i and its insets to mid gray; it expects the child layout InitAll builds,
	  * two insets on the ring and one on other shapes.
	  */
	 void set_gray_spr(int i){
    	if (quest_sprs_rel[i].getTextureRegion() ==  mTPackLib.get(LIST2).get(KOLCO_ID)){
    		quest_sprs_rel[i].setColor(0.5f, 0.5f, 0.5f);
            quest_sprs_rel[i].getChild(0).setColor(0.5f, 0.5f, 0.5f);
            quest_sprs_rel[i].getChild(1).setColor(0.5f, 0.5f, 0.5f);
            
        }
    	else{
    		quest_sprs_rel[i].setColor(0.5f, 0.5f, 0.5f);
            quest_sprs_rel[i].getFirstChild().setColor(0.5f, 0.5f, 0.5f);    		
    	}
    }
    
	
	/**
	 * Restores every figure to its saved colors at full alpha, undoing set_gray_spr and other
	 * color changes; on the ring, child 0 gets the outline and child 1 the fill, in InitAll's
	 * attach order.
	 */
	void ReColorObjs(){
		for (int i=0;i<MAX_OBJ;i++){
			  if (sprs_rel[i].getTextureRegion() ==  mTPackLib.get(LIST2).get(KOLCO_ID)){
				  sprs_rel[i].setColor(fig_colors2_sets[i][0]*color_coef, 
						  				fig_colors2_sets[i][1]*color_coef,
						  				fig_colors2_sets[i][2]*color_coef,1.0f);
		          sprs_rel[i].getChild(0).setColor(fig_colors2_sets[i][0]*color_coef,
		        		  					fig_colors2_sets[i][1]*color_coef,
		        		  					fig_colors2_sets[i][2]*color_coef,1.0f);
		          sprs_rel[i].getChild(1).setColor(fig_colors1_sets[i][0]*color_coef,
			  				fig_colors1_sets[i][1]*color_coef,
			  				fig_colors1_sets[i][2]*color_coef,1.0f);
				  
		      }
		      else{
		    	  sprs_rel[i].setColor(fig_colors2_sets[i][0]*color_coef, 
	  				fig_colors2_sets[i][1]*color_coef,
	  				fig_colors2_sets[i][2]*color_coef,1.0f); 		    
		    	  sprs_rel[i].getFirstChild().setColor(fig_colors1_sets[i][0]*color_coef, 
			  				fig_colors1_sets[i][1]*color_coef,
			  				fig_colors1_sets[i][2]*color_coef,1.0f);  
		      }
		}
    }
	
	
	
	/**
	 * Clears the figure view for a quest: the arrows are hidden and untouchable, the current name
	 * text goes below the screen to y 800, colors are restored, and every figure moves past the
	 * right edge to x 1280.
	 */
	void PrestartStartQuest(){
		
		
		left_spr.setVisible(false);
	     right_spr.setVisible(false);
	     unregisterTouchArea(left_spr);
	     unregisterTouchArea(right_spr);
	 		obj_name_text[idxs[obj_idx]].setPosition(obj_name_text[idxs[obj_idx]].getX(), 800);
	 		
	 		pics_entity.setPosition(0, 0);
	 		ReColorObjs();
			for (int i=0;i<MAX_OBJ;i++){
	  		 	sprs[i].setPosition(1280,0);
	  	   }
		   
	     // Past the type-choice step a quest was already chosen, so it restarts directly;
	     // otherwise the four buttons are shown and armed.
	     if (quest_state>QUEST_TYPE_CHOSE){
	     
	    	 StartQuest();
	     }
	     else{
	    		    	QuestButs1.setVisible(true);
			            QuestButs2.setVisible(true);
			            QuestButs3.setVisible(true);
			            QuestButs4.setVisible(true);
			   		 registerTouchArea(QuestButs1);
			   		 registerTouchArea(QuestButs2);
			   		 registerTouchArea(QuestButs3);
			   		 registerTouchArea(QuestButs4);
			   		 
			   		 quest_state=QUEST_TYPE_CHOSE;
			   		 
			   		// Start positions are off-screen: buttons 1 and 2 below the bottom at y 778,
			   		// buttons 3 and 4 above the top edge.
			   		QuestButs1.setPosition(-QuestButs3.getWidth()-10, 778);
			   		 QuestButs2.setPosition(1290, 778);
			   		 
	    	QuestButs3.setPosition(-QuestButs3.getWidth()-10, -10-QuestButs3.getHeight());
		   	 QuestButs4.setPosition(1290, -10-QuestButs4.getHeight());
		   	 
			   		 
			   		 // slide the four buttons in from the corners
			   		 registerUpdateHandler(new TimerHandler(0.020833334f, true,
						        new ITimerCallback() {

						    @Override
						    public void onTimePassed(TimerHandler pTimerHandler) {

						    	// Ticks every 1/48 s, moving each button 30 px sideways and 20 px
						    	// vertically until QuestButs3 reaches y 70. With a 100 px tall
						    	// button it starts at -110, moves 9 ticks and snaps on the 10th,
						    	// because the steps need not land exactly on the grid.
						    	if (QuestButs3.getY()<70){
						    		QuestButs1.setPosition(QuestButs1.getX()+30,QuestButs1.getY()-20);
						    		QuestButs2.setPosition(QuestButs2.getX()-30,QuestButs2.getY()-20);
						    		QuestButs3.setPosition(QuestButs3.getX()+30,QuestButs3.getY()+20);
						    		QuestButs4.setPosition(QuestButs4.getX()-30,QuestButs4.getY()+20);
						    	}
						    	else{
						    		 unregisterUpdateHandler(pTimerHandler);
						    		 
						    		 QuestButs1.setPosition(276,390);
								     QuestButs2.setPosition(702,390);
								    QuestButs3.setPosition(276,70);
								    QuestButs4.setPosition(702,70);
								      
						    	}
							    			      
						      
						    }

						  }));
			   		 
	     }
		
	 }
    
	
	/**
	 * Advances the find-the-part quest by one item or ends the round; QuestButs2 calls it for the
	 * first item and onSceneTouchEvent after each answer has been shown.
	 */
	void StartQuest2(){
		
		
		
		
			 // The previous item is hidden and its part unregistered first, so the old part stops
			 // taking touches.
			 extended_sprs_rel[this.curr_q2_idx].setVisible(false);
	    	 extended_sprs_rel2[this.curr_q2_idx].setVisible(false);
			 this.unregisterTouchArea(extended_sprs_rel2[this.curr_q2_idx]);
								
			 qText.setVisible(true);
			 // The counter shows the question about to be asked, e.g. 1-8 when total_q2_cnt is 0,
			 // right-aligned to x 1230.
			 qText.setText(String.valueOf(total_q2_cnt+1)+"-"+String.valueOf(this.max_quest2_num));
			 qText.setPosition(1230-qText.getWidthScaled(), 0);
			 
			 // The round is over after max_quest2_num answers: the congratulation string for the
			 // current language replaces the prompt, show_medals is called with 2, and no new item
			 // is picked.
			 if (total_q2_cnt==max_quest2_num){
				 
				 quest2Text.setText(MyStrings.congrat_str[Pics4kidsActivity.curr_language]);
				 quest2Text.setPosition((1280 - this.quest2Text.getWidth()) / 2, 650);
				 
				 
				 show_medals(2);
				 
				 
				 
			 }
			 
			 else{	
			
			 pics_entity.setVisible(false);
			
			boolean found=false;
			int rand_idx=0;
			
			// A pick without repeats: redraw until an unmarked slot comes up, then mark it.
			while(!found){
				rand_idx = (int)Math.round(Math.random() * (this.EXTENDED_OBJ_NUM-1));
				if ((!qeust2_allowed_idxs[rand_idx])){
					qeust2_allowed_idxs[rand_idx]=true;
					found=true;
					break;
				}
			}			
		
			total_q2_cnt++;
			
			
			this.curr_q2_idx=rand_idx;
			      extended_sprs_rel[curr_q2_idx].setVisible(true);
	                 // The picture is centered horizontally on 1280 and vertically within the top
	                 // 568 px; the part then goes to the picture's corner plus its rect4q2 offset
	                 // so it lines up with the drawing.
	                 extended_sprs_rel[curr_q2_idx].setPosition((1280-extended_sprs_rel[curr_q2_idx].getWidth())/2,(568-extended_sprs_rel[curr_q2_idx].getHeight())/2);
	                 
	        extended_sprs_rel2[curr_q2_idx].setVisible(true);
	        extended_sprs_rel2[curr_q2_idx].setPosition(extended_sprs_rel[curr_q2_idx].getX() + rect4q2[rand_idx][0],extended_sprs_rel[curr_q2_idx].getY() + rect4q2[rand_idx][1]);
	          
	                 // Holder, picture and part scales are reset, undoing CongratQuest2's growth
	                 // of the part; the holder's Y scale becomes its X scale times
	                 // y_rat_mult_coef.
	                 this.extended_rects[this.curr_q2_idx].setScaleX(1.0f);
	                 this.extended_rects[this.curr_q2_idx].setScaleY(this.extended_rects[this.curr_q2_idx].getScaleX()*Pics4kidsActivity.y_rat_mult_coef);
			this.extended_sprs_rel[this.curr_q2_idx].setScale(1.0f);
			this.extended_sprs_rel2[this.curr_q2_idx].setScale(1.0f);
	               
	               
					 // Full white undoes the half-alpha gray that CongratQuest2 gives a found
					 // picture.
					 extended_sprs_rel[curr_q2_idx].setColor(1.0f, 1.0f, 1.0f,1.0f);
	                 registerTouchArea(extended_sprs_rel2[curr_q2_idx]);
	                
	                 
	                
	     quest2Text.setText(GfxAssets.BecomeGdeString(GfxAssets.quest22_strs[rand_idx]));
	     
	     quest2Text.setPosition((1280 - this.quest2Text.getWidth()) / 2, 650);
	     quest2Text.setVisible(true);
	     
	     final int rand_idx_f=rand_idx;
		    
		     // QUEST_START2 is overwritten at once; the state that stays is
		     // QUEST_CHOSE_RIGHT_4Q2_STATE, in which onSceneTouchEvent counts any release off the
		     // part as a miss.
		     quest_state=QUEST_START2;
			   		 		   		 
			   		 
			    		 quest_state=QUEST_CHOSE_RIGHT_4Q2_STATE; 
			    		 
			    		 // Plays the lead-in sound now and the item's own sound after the current
			    		 // language's POKAJI_DELAY, then registers the inherited
			    		 // repeat_quest1_handler with repeat_q1_cnt reset.
			    		 PlayLangSound(GfxAssets.BecomePlaySound(GfxAssets.quest22_strs[rand_idx_f]));			    		 
		  	   	   					
		  		 registerUpdateHandler(new TimerHandler(Pics4kidsActivity.POKAJI_DELAY[Pics4kidsActivity.curr_language], true,
				        new ITimerCallback() {

				    @Override
				    public void onTimePassed(TimerHandler pTimerHandler) {
				    	unregisterUpdateHandler(pTimerHandler);
				    	
					PlayLangSound(GfxAssets.quest22_sounds[rand_idx_f][Pics4kidsActivity.curr_language]);
		    		
					registerUpdateHandler(repeat_quest1_handler);
					repeat_q1_cnt=0;			     

				    }

				  }));
	     
	     }
				   		 
			    	 
		}
	
	/**
	 * Tick counter for CongratQuest2's first timer, reset by each CongratQuest2 call.
	 */
	int cq2_cnt=0;
	
	/**
	 * Handles a correct tap: it names the item, stops the part from taking more touches, dims the
	 * picture, then after a short pause animates the part to the screen center.
	 */
	void CongratQuest2(){
		
		clear_quest_sounds();
		PlayCongratSound();
		
		 quest2Text.setText(GfxAssets.quest22_strs[curr_q2_idx][Pics4kidsActivity.curr_language]);
	     
	     quest2Text.setPosition((1280 - this.quest2Text.getWidth()) / 2, 650);
		
	     unregisterTouchArea(extended_sprs_rel2[curr_q2_idx]);
	     // State 5 while the found part is shown, so a tap is no error.
	     quest_state=QUEST_START2;
	     
	     cq2_cnt=0;
	     
	    extended_sprs_rel[curr_q2_idx].setColor(0.5f, 0.5f, 0.5f,0.5f);
	    
	     registerUpdateHandler(new TimerHandler(0.25f, true,
			        new ITimerCallback() {

			    @Override
			    public void onTimePassed(TimerHandler pTimerHandler) {
			    	
			    	// Ticks every 0.25 s; the first tick only counts, so the animation starts on
			    	// the second, about 0.5 s after the tap.
			    	if (cq2_cnt>=1){
			    		unregisterUpdateHandler(pTimerHandler);
			    		
			    		// The target centers the part on a 1280x768 screen, raised 30 px, using
			    		// unscaled size; e.g. a 200x100 part aims at (540, 304).
			    		final int target_x = (int)((1280-extended_sprs_rel2[curr_q2_idx].getWidth())/2);
			       	final int target_y =  (int)((768-extended_sprs_rel2[curr_q2_idx].getHeight())/2-30);
				     
	
						 // move the found part to the center and grow it
						 registerUpdateHandler(new TimerHandler(0.020833334f, true,
							        new ITimerCallback() {

							    @Override
							    public void onTimePassed(TimerHandler qTimerHandler) {

							    		// On each 1/48 s tick the picture drifts a tenth of the
							    		// way to x 0 and falls 30 px, while the part covers a
							    		// seventh of its remaining distance to the target.
							    		extended_sprs_rel[curr_q2_idx].setPosition(extended_sprs_rel[curr_q2_idx].getX()+(0-extended_sprs_rel[curr_q2_idx].getX())/10, extended_sprs_rel[curr_q2_idx].getY()+30);
							    		extended_sprs_rel2[curr_q2_idx].setPosition(extended_sprs_rel2[curr_q2_idx].getX()+(target_x-extended_sprs_rel2[curr_q2_idx].getX())/7,extended_sprs_rel2[curr_q2_idx].getY()+(target_y-extended_sprs_rel2[curr_q2_idx].getY())/7 );
							    		
										
							    		 // Growing by 0.015 from 1.0, the part reaches 1.51 after
							    		 // 34 steps and is snapped to 1.5 on the next tick, about
							    		 // 0.73 s in; only then does the item sound play and the
							    		 // state switch so a tap moves on.
							    		 if (extended_sprs_rel2[curr_q2_idx].getScaleX()<1.5f){
							    			 extended_sprs_rel2[curr_q2_idx].setScale(extended_sprs_rel2[curr_q2_idx].getScaleX()+0.015f);						    			
							    		 }						    		
							    		 else{
							    				 extended_sprs_rel2[curr_q2_idx].setScale(1.5f);
								    			 unregisterUpdateHandler(qTimerHandler);
								    			 PlayLangSound(GfxAssets.quest22_sounds[curr_q2_idx][Pics4kidsActivity.curr_language]);
										    	 quest_state=QUEST2_SHOW_RIGHT_STATE;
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
	 * Every release that reaches this listener resets both pressed markers and the button scales,
	 * so a press released away from its button cannot trigger that button later.
	 */
	public boolean onSceneTouchEvent(final Scene scene, final TouchEvent event){
		
		   if (event.isActionUp() )
		   {
			   
			   q2_is_down = false;			   
			   q12downs=-1;
			   QuestButs1.setScale(1.0f);
			   QuestButs2.setScale(1.0f);
			   QuestButs3.setScale(1.0f);
			   QuestButs4.setScale(1.0f);
			
			
			   // While a part is awaited, a release reaching here counts as a miss; while the
			   // found part is shown, it starts the next item instead.
			   if (quest_state==QUEST_CHOSE_RIGHT_4Q2_STATE){
				   err_count++; 
				   PlayWrongSound();
			   }
			   else{				   
				   if ((quest_state==QUEST2_SHOW_RIGHT_STATE)&&(event.isActionUp())){					   
					   StartQuest2();
				   }
			   }
		   }
       	// QuestButs1's visibility stands for all four buttons, which are always shown and hidden
       	// together; while they are up, inherited touch handling is skipped and false is returned.
       	if (!QuestButs1.isVisible())
       	   return super.onSceneTouchEvent(scene, event);
       	
       	
       	else return false;
    }

	
	/**
	 * Replays the current item's prompt, the lead-in sound now and the item sound after
	 * POKAJI_DELAY; unlike StartQuest2 it does not register the repeat handler again.
	 */
	void ask_again2(){				
		
		 PlayLangSound(GfxAssets.BecomePlaySound(GfxAssets.quest22_strs[curr_q2_idx]));
  		
	  		 registerUpdateHandler(new TimerHandler(Pics4kidsActivity.POKAJI_DELAY[Pics4kidsActivity.curr_language], true,
			        new ITimerCallback() {

			    @Override
			    public void onTimePassed(TimerHandler pTimerHandler) {
			    	unregisterUpdateHandler(pTimerHandler);
			    	
				PlayLangSound(GfxAssets.quest22_sounds[curr_q2_idx][Pics4kidsActivity.curr_language]);
	    		  			     

			    }

			  }));
	  		 
	  		
	  	}
	
	
	/**
	 * Returns from a quest to the button menu via PrestartStartQuest after hiding medals, texts
	 * and the last quest-2 item.
	 */
	void menu2cl(){
		
		this.hide_medals();
		
		this.questText.setVisible(false);
		this.quest2Text.setVisible(false);
		this.qText.setVisible(false);
			      
			      // Any timers registered on this scene are dropped first; the ad-hiding timer is
			      // registered afterward, so it survives the clear.
			      this.clearUpdateHandlers();
			      
			      
		      registerUpdateHandler(new TimerHandler(1.0f, true,
			        new ITimerCallback() {
			    @Override
			    public void onTimePassed(TimerHandler pTimerHandler) {
			    	unregisterUpdateHandler(pTimerHandler);
			    	 Levele_class.ad_rect.setVisible(false);
			    	}
			  }));
		
		// Only the first quest's counter is reset here; total_q2_cnt and the used-item flags are
		// reset when QuestButs2 is pressed.
		this.total_q1_cnt=0;  
		err_count=0;
		quest_state=NO_QUEST;
		
		ReColorObjs();
		
		// Hides and disarms the item last used by the find-the-part quest, whether or not that
		// quest ran.
		if (this.curr_q2_idx >= 0){
			this.extended_sprs_rel[curr_q2_idx].setVisible(false);
	    	this.extended_sprs_rel2[curr_q2_idx].setVisible(false);
			 this.unregisterTouchArea(this.extended_sprs_rel2[this.curr_q2_idx]);
		}
		
		this.PrestartStartQuest();
	}
	
	
	/**
	 * Acts only on the back key once Pics4kidsActivity._GameLoaded is true. With add_scene2 open
	 * it closes it and calls new_start1, and with another child scene the menu scene handles back.
	 * With no child scene, it passes 0 or 1 to set_menu_0_1 before the superclass handles the key,
	 * or calls new_start1 when outside a quest with the buttons hidden.
	 */
	public void KeyPressed(int keyCode, KeyEvent KEvent)
    {
		  
			  if (keyCode == KeyEvent.KEYCODE_BACK && Pics4kidsActivity._GameLoaded)
	          {
				  if (this.hasChildScene()) 
				  {
					  if (this.child_scene_flag==123){						  
						  QuestButs1.setVisible(false);
				            QuestButs2.setVisible(false);
				            QuestButs3.setVisible(false);
				            QuestButs4.setVisible(false);
						  
						  add_scene2.back();
						  new_start1();
						  child_scene_flag=0;
					  }
					  else{					  
						Pics4kidsActivity.mMenuScene.back();					
					  }
				  } 
				  else 
				  {	
					  
					  // A finished quest, or the buttons on screen, passes 0 to set_menu_0_1,
					  // while a quest in progress passes 1.
					  if (quest_state==QUEST_FINISHED){			
							
		    			  child_scene_flag=0;

		    			  
		    			  Pics4kidsActivity.mMenuScene.set_menu_0_1(0);
				    	    super.KeyPressed(keyCode, KEvent);			    	  
					  }
		      	else{
		    		  if (quest_state>QUEST_TYPE_CHOSE){
		    			  child_scene_flag=0;
				    	    Pics4kidsActivity.mMenuScene.set_menu_0_1(1);
				    	    super.KeyPressed(keyCode, KEvent);
		    		  }
				
						else{								
							if (QuestButs1.isVisible()){
								Pics4kidsActivity.mMenuScene.set_menu_0_1(0);
					    	    super.KeyPressed(keyCode, KEvent);
							}							
							else{new_start1();}
						}
				  }
		  
			  }
			  
	    }
	}

}
