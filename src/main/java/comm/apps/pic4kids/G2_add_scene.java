/*
 * Builds a physics playground scene: eight tinted geometric figures fall under gravity inside a
 * walled screen, can be grabbed and dragged, and drop back into the simulation when released. The
 * constructor does all the setup: background, a sound toggle button, four static walls, and then
 * for each figure index a touchable sprite with three smile overlays, a Box2D body joined to that
 * sprite by a PhysicsConnector, and blinking eye overlays driven by timers. Figure index i is
 * shared by all_spr, bodys, this_sounds, G2_tr_arr_idxs_more and the three smile arrays, so these
 * must stay in the same order. Every body move goes through refr_pos, which clamps the target to
 * the play area and applies the transform on the update thread. A contact listener plays a knock
 * sound whose volume grows with impact speed.
 */
package comm.apps.pic4kids;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;

public class G2_add_scene extends MainScene implements Scene.IOnSceneTouchListener{ 
	
	/**
	 * Fixture used by all eight figure bodies: density 0.7, elasticity 0.5, friction 0.5, in
	 * PhysicsFactory.createFixtureDef's argument order, so collisions bounce back at half the
	 * speed.
	 */
	private static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.7f, 0.5f, 0.5f); 
	/**
	 * LIST1, LIST2 and LIST3 select a texture-pack library in mTPackLib_local by position; each
	 * *_ID constant below is a region index inside the library named just above it.
	 */
	final int LIST1 = 0;
	final int BACK1_ID = 0, ROBOT_ID = 1, KORABL_ID = 2, GRIB_ID = 3, ZMEI_ID = 4, SHARIK_ID = 5, PIRAMIDA_ID = 6, ROMB_ID = 7, GRIB_RECT_ID = 8, PIRAMIDA_RECT_ID = 9, KORABL_RECT_ID = 10 ;
	
	final int LIST2 = 1;
	final int FRUKTI_ID = 0, KOLCO_ID = 1, DOM_ID = 2, KVADRAT_ID = 3, KRUG_ID = 4, TREUGOLNIK_ID = 5, GRUZOVIK_ID = 6, POLUKRUG_ID = 7, OVAL_ID = 8, FRUKTI_RECT_ID = 9, TRAPECIA_ID = 10, SHARIK_RECT_ID = 11, ZMEI_RECT_ID = 12, ROBOT_RECT_ID = 13;
	
	final int LIST3 = 2;
	final int  GRUZOVIK_RECT_ID = 0, PRIMOUGOLNIK_ID = 1, DOM_RECT_ID = 2 ;
	/**
	 * One row per figure index (0 ring, 1 circle, 2 square, 3 half circle, 4 rectangle, 5 rhombus,
	 * 6 trapezoid, 7 triangle); each row is indexed by Pics4kidsActivity.curr_language to pick the
	 * spoken name played when the figure is grabbed.
	 */
	static	int [][] this_sounds = {MySounds.SOUND_KOLCO, MySounds.SOUND_KRUG, MySounds.SOUND_KVADRAT, 
   											MySounds.SOUND_POLUKRUG, MySounds.SOUND_PRYAMOUG , MySounds.SOUND_ROMB, MySounds.SOUND_TRAPECIA,
   											MySounds.SOUND_TREUGOLNIK
       	}; 
	
	/**
	 * Set to 6 while the sound button is held down; the button's release branch only toggles sound
	 * when it still holds 6, and any scene-level release resets it to -1.
	 */
	int _is_down_sound= -1;
	/**
	 * Last touch point seen during a drag move, used to work out the per-move deltas added into
	 * xvel and yvel.
	 */
	float gloal_xpos=0;
	float gloal_ypos=0;
	float xvel = 0, yvel=0;
	boolean sound_is_pl =false;
	/**
	 * For each figure index, the (library, region) pair of its texture, in the same order as
	 * this_sounds; for example entry 5 is {LIST1, ROMB_ID}, which resolves to
	 * mTPackLib_local.get(0).get(7).
	 */
	int[][] G2_tr_arr_idxs_more ={{LIST2,KOLCO_ID}, {LIST2,KRUG_ID}, {LIST2,KVADRAT_ID}, {LIST2,POLUKRUG_ID}, 
            {LIST3,PRIMOUGOLNIK_ID}, {LIST1,ROMB_ID}, {LIST2,TRAPECIA_ID}, 
            {LIST2,TREUGOLNIK_ID} 
		};	
	

	/**
	 * Height in pixels of the floor strip; the floor spans y 705 to 768 on the 768-pixel-high
	 * screen, and refr_pos keeps body centres above it.
	 */
	final int bottom = 63; 
	
	public PhysicsWorld mPhysicsWorld = null;

	/**
	 * These named sprite fields are still null when this initializer runs, so the array starts as
	 * eight null slots; the constructor loop fills every slot and then copies the sprites back
	 * into the named fields.
	 */
	Sprite[] all_spr  = new Sprite[]{this.colco_spr, this.krug_spr, this.kvadrat_spr, this.demi_circ_spr, this.rect_spr, this.romb_spr, this.trapec_spr, this.treug_spr};
	/**
	 * Holds the body for each figure index in the same order as all_spr; the constructor fills it
	 * once all the bodies exist, and the touch handlers look up the body to move through it.
	 */
	Body[] bodys = new Body[8];
	/**
	 * Three mouth overlays per figure: ulibka2 is shown while the figure is held, ulibka1 just
	 * after release, and ulibka3 once the idle timer fires (ulibka3 is also the initial state).
	 */
	Sprite all_spr_ulibka1[] = new Sprite[8];
	Sprite all_spr_ulibka2[] = new Sprite[8];
	Sprite all_spr_ulibka3[] = new Sprite[8];
	/**
	 * -1 when no figure is held, otherwise the held figure's index plus one; the move branch only
	 * drags a figure whose own index+1 matches.
	 */
	int _is_down=-1;
	
    Levele_class father_scene;
	/**
	 * RGB triples on a 0 to 255 scale; the constructor multiplies each by 0.003921569 (about
	 * 1/255) to get the 0 to 1 range setColor expects, for example 153 becomes 0.6.
	 */
	final int[][] fig_colors1 = {
			{ 0, 153, 255}, { 255, 153, 204 }, 
			{ 255, 255, 0}, { 141, 199, 63 },
			{ 255, 0, 0}, { 102, 102, 204 }, 
			{ 255, 153, 51}, { 51, 204, 153 }, 
			{ 255, 0, 255},
		};	

	
	ArrayList<TexturePackTextureRegionLibrary> mTPackLib_local;	    
    
    Sprite sound_but, soundbut_crest, colco_spr, krug_spr, kvadrat_spr, demi_circ_spr, rect_spr, romb_spr, trapec_spr, treug_spr;
    Body kvadrat, krug, treug, rect, romb, colco, demi_circ, trapec;
    Sprite kvadrat_spr_glazOn, kvadrat_spr_glazOff, romb_spr_glazOn, romb_spr_glazOff, colco_spr_glazOn, colco_spr_glazOff, treug_spr_glazOn, treug_spr_glazOff,
     rect_spr_glazOn, rect_spr_glazOff, krug_spr_glazOn, krug_spr_glazOff, demi_circ_spr_glazOn, demi_circ_spr_glazOff, trapec_spr_glazOn, trapec_spr_glazOff;
    
    /**
     * The order of work matters here: a sprite's scale must be set before its body is created,
     * because the body size is taken from the scaled width and height at creation time.
     */
    G2_add_scene(final ArrayList<TexturePackTextureRegionLibrary> mTPackLib_local, final Levele_class father_scene){
    	super();	    
    	this.father_scene = father_scene;
		this.mTPackLib_local = mTPackLib_local;
		Sprite Back = new Sprite(0, 0, this.mTPackLib_local.get(LIST1).get(BACK1_ID));     
	    attachChild(Back); 
	    
      // Sound on/off button; a press shrinks and dims it, and a release on it flips the global
      // sound flag and shows the cross overlay while sound is off.
      sound_but = new Sprite(5, 5, GfxAssets.mTPackLib.get(0).get(15+24)) {

		    @Override
		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
		                    float pTouchAreaLocalX, float pTouchAreaLocalY) {  	
		    	
		            // Only a release that follows a press on this button toggles sound; a stray
		            // release with _is_down_sound at -1 falls through and returns false.
		            if ( (pSceneTouchEvent.isActionUp()) &&  (_is_down_sound  == 6 ) ){

		            	sound_but.setAlpha(1);
		            	sound_but.setScale(1);
		            	
		    	    	// Flip the shared flag first; SoundOnOff then applies the new state.
		    	    	if ((MusicSoundFuncs.isSoundOn) ){ 
		    	    		MusicSoundFuncs.isSoundOn = false;
		    	    	}else { 
		    	    		MusicSoundFuncs.isSoundOn = true;
		    	    	}
		    	    	
		                MusicSoundFuncs.SoundOnOff();
		                
		            	// The cross child marks sound as off, so it is visible exactly when
		            	// isSoundOn is false.
		            	if (!MusicSoundFuncs.isSoundOn) soundbut_crest.setVisible(true);
		            	else  soundbut_crest.setVisible(false);	            		            	
		            	
		            	_is_down_sound  = -1;

		                return true;
		            
		            }
		    	
		            
		            // Consuming the press with true lets this button receive the matching release
		            // under touch-area binding.
		            if (pSceneTouchEvent.isActionDown()){
		            	  _is_down_sound  = 6 ;
		            	  sound_but.setAlpha(0.8f);
		            	  sound_but.setScale(0.8f);
		                  return true;
		            }

		            return false;
		            }  
	  	    };
	  	    // Child of the button, so it is drawn over it and scales with it.
	  	    soundbut_crest = new Sprite(0, 0, GfxAssets.mTPackLib.get(0).get(40)) ;
	  	    sound_but.attachChild(soundbut_crest);	    
		    attachChild(sound_but);
		    registerTouchArea(sound_but);	   
		    
		    // Sync the cross with the current flag, since sound may already be off when the scene
		    // is built.
		    if (!MusicSoundFuncs.isSoundOn) soundbut_crest.setVisible(true);
	    	else  soundbut_crest.setVisible(false);
		    /*...sound end*/
		    
		    
				
			this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false); 
			// Walls are 2 pixels thick on a 1280x768 screen; together with the floor they become
			// static boxes so figures cannot leave the visible area.
			Shape boundryLeft = new Rectangle(0, 0, 2, 768); 
			Shape boundryRight = new Rectangle(1280 - 2, 0, 2, 768);
			Shape boundryTop = new Rectangle(0, 0, 1280, 2);
			Shape boundryBottom = new Rectangle(0, 768 - bottom, 1280,
	                bottom);
			
			boundryTop.setColor(0f, 0.2f, 0.4f);
			boundryLeft.setColor(0f, 0.2f, 0.4f);
			boundryRight.setColor(0f, 0.2f, 0.4f);
			boundryBottom.setColor(0f, 0.2f, 0.4f);
			// Zero density is enough for these walls because static bodies are not moved by the
			// simulation.
			final FixtureDef FIXTURE_DEF_BALK = PhysicsFactory.createFixtureDef(0f, 0.5f, 0.5f); 
			PhysicsFactory.createBoxBody(this.mPhysicsWorld, boundryBottom, BodyType.StaticBody, FIXTURE_DEF_BALK); 
			PhysicsFactory.createBoxBody(this.mPhysicsWorld, boundryTop, BodyType.StaticBody, FIXTURE_DEF_BALK); 
			PhysicsFactory.createBoxBody(this.mPhysicsWorld, boundryLeft, BodyType.StaticBody, FIXTURE_DEF_BALK); 
			PhysicsFactory.createBoxBody(this.mPhysicsWorld, boundryRight, BodyType.StaticBody, FIXTURE_DEF_BALK); 
			
			// One pass per figure index 0 to 7: build the touchable sprite from its texture pair,
			// scale it to 0.3, attach it and register it for touch, then add its three smile
			// overlays.
			for (int i=0; i<8; i++){
				// A final copy of the loop counter is needed so the anonymous touch handler can
				// capture it.
				final int figIndex=i;
				all_spr[i] = new Sprite(0, 0, this.mTPackLib_local.get(G2_tr_arr_idxs_more[i][0]).get(G2_tr_arr_idxs_more[i][1])) {

				    @Override
				    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
				            
				            // On press the body becomes kinematic with zero velocity, so gravity
				            // and collisions stop moving it while the finger drags it.
				            if (pSceneTouchEvent.isActionDown()){ 
				                _is_down=figIndex+1;
				                // Here this is the figure sprite, so clearing its update handlers
				                // drops a pending two-second idle-smile timer from an earlier
				                // release before the held smile is shown.
				                this.clearUpdateHandlers(); // an earlier release's idle-smile timer
				                bodys[figIndex].setType(BodyType.KinematicBody);
				                bodys[figIndex].setLinearVelocity(0, 0); 
				                bodys[figIndex].setAngularVelocity(0); 
				                xvel=0;
				                yvel=0;
				                
				                all_spr_ulibka1[figIndex].setVisible(false);
				                all_spr_ulibka2[figIndex].setVisible(true);
				                all_spr_ulibka3[figIndex].setVisible(false);
						    	// Plays this figure's name in the current language from
						    	// this_sounds.
						    	Levele_class.PlayLangSound(this_sounds[figIndex][Pics4kidsActivity.curr_language]);
				            }else if (pSceneTouchEvent.isActionMove() && _is_down==figIndex+1) {

						    	// Drag only the figure recorded as held; its body is moved to the
						    	// finger point, clamped by refr_pos.
						    	final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();							    									    	
						    	xvel +=  (x-gloal_xpos);
						    	yvel +=  (y-gloal_ypos);						    	
								gloal_xpos=x;
					            gloal_ypos=y;	
				            	refr_pos(bodys[figIndex], x, y);

				            } else if (pSceneTouchEvent.isActionUp() ){

				                // Any release on this sprite makes the body dynamic again and
				                // places it at the release point; its velocity is still zero from
				                // the press, so it falls from rest.
				                bodys[figIndex].setType(BodyType.DynamicBody);
							    final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
							    refr_pos(bodys[figIndex], x, y);
							                
							    all_spr_ulibka1[figIndex].setVisible(true);
						        all_spr_ulibka2[figIndex].setVisible(false);
						        all_spr_ulibka3[figIndex].setVisible(false);
						        
								// The timer is registered on the figure sprite; its callback's
								// unqualified unregisterUpdateHandler resolves to that sprite, so
								// the timer fires once, two seconds after release, and switches to
								// the idle smile.
								this.registerUpdateHandler(new TimerHandler(2f, true,
							             new ITimerCallback() {
							     		  public void onTimePassed(final TimerHandler pTimerHandler) {
							    				unregisterUpdateHandler(pTimerHandler);
						        
							    				all_spr_ulibka1[figIndex].setVisible(false);
										        all_spr_ulibka2[figIndex].setVisible(false);
										        all_spr_ulibka3[figIndex].setVisible(true);
							    				}
							    				}));
						        
						        _is_down=-1;
				        		
				        	}
				            
				            // Every event on a figure is consumed, so touches never pass through
				            // to shapes underneath.
				            return true;
				            }

			  	    };
			  	    // This scale applies to every figure; the rectangle, rhombus, half circle and
			  	    // trapezoid get a different scale below before their bodies are built.
			  	    all_spr[i].setScale(0.3f);
				    attachChild(all_spr[i]);	
				    registerTouchArea(all_spr[i]);
				    // Each smile is centred horizontally over the figure's unscaled width and sits
				    // 200 pixels down in the figure's local space; scale 4 offsets the parent's
				    // scale, so the on-screen size is the parent scale times 4, for example 0.3 ×
				    // 4 = 1.2.
				    all_spr_ulibka1[i] = new Sprite( (all_spr[i].getWidth()-GfxAssets.ulibka1TR.getWidth())/2  , 200, GfxAssets.ulibka1TR);
				    all_spr_ulibka2[i] = new Sprite( (all_spr[i].getWidth()-GfxAssets.ulibka2TR.getWidth())/2 , 200, GfxAssets.ulibka2TR);
				    all_spr_ulibka3[i] = new Sprite( (all_spr[i].getWidth()-GfxAssets.ulibka3TR.getWidth())/2 , 200, GfxAssets.ulibka3TR);
				    all_spr_ulibka1[i].setScale(4f);
				    all_spr_ulibka2[i].setScale(4f);
				    all_spr_ulibka3[i].setScale(4f);
				    all_spr[i].attachChild(all_spr_ulibka1[i]);
				    all_spr[i].attachChild(all_spr_ulibka2[i]);
				    all_spr[i].attachChild(all_spr_ulibka3[i]);
			        all_spr_ulibka1[i].setVisible(false);
			        all_spr_ulibka2[i].setVisible(false);
			        all_spr_ulibka3[i].setVisible(true);

			}
			
			// Copy the sprites back into the named fields so the body and eye setup below can
			// refer to them by shape.
			colco_spr = all_spr[0];
			krug_spr = all_spr[1];
			kvadrat_spr = all_spr[2];
			demi_circ_spr = all_spr[3];
			rect_spr = all_spr[4];
			romb_spr = all_spr[5];
			trapec_spr = all_spr[6];
			treug_spr = all_spr[7];			
			
			// Index 7 is the triangle; its mouths are tinted dark red.
			all_spr_ulibka1[7].setColor(0.4f, 0f, 0f);
			all_spr_ulibka2[7].setColor(0.4f, 0f, 0f);
			all_spr_ulibka3[7].setColor(0.4f, 0f, 0f);
			
			// Index 3 is the half circle: its mouths are tilted 45 degrees and shifted 70 left and
			// 140 down so they sit inside the curved shape.
			all_spr_ulibka1[3].setRotation(45);
			all_spr_ulibka2[3].setRotation(45);
			all_spr_ulibka3[3].setRotation(45);
			all_spr_ulibka1[3].setPosition(all_spr_ulibka1[3].getX()-70, all_spr_ulibka1[3].getY()+140);
			all_spr_ulibka2[3].setPosition(all_spr_ulibka2[3].getX()-70, all_spr_ulibka2[3].getY()+140);
			all_spr_ulibka3[3].setPosition(all_spr_ulibka3[3].getX()-70, all_spr_ulibka3[3].getY()+140);

			all_spr_ulibka1[7].setPosition(all_spr_ulibka1[7].getX(), all_spr_ulibka1[7].getY()+140);
			all_spr_ulibka2[7].setPosition(all_spr_ulibka2[7].getX(), all_spr_ulibka2[7].getY()+140);
			all_spr_ulibka3[7].setPosition(all_spr_ulibka3[7].getX(), all_spr_ulibka3[7].getY()+140);
			
			// Index 0 is the ring; its mouths move 240 down.
			all_spr_ulibka1[0].setPosition(all_spr_ulibka1[0].getX(), all_spr_ulibka1[0].getY()+240);
			all_spr_ulibka2[0].setPosition(all_spr_ulibka2[0].getX(), all_spr_ulibka2[0].getY()+240);
			all_spr_ulibka3[0].setPosition(all_spr_ulibka3[0].getX(), all_spr_ulibka3[0].getY()+240);
			
			kvadrat_spr.setColor(0f, 1f, 0f);
			// Each figure gets a dynamic body sized from the sprite's scaled bounds; the connector
			// then copies the body's position and rotation back onto the sprite each step (the two
			// true flags).
			kvadrat = PhysicsFactory.createBoxBody(this.mPhysicsWorld, kvadrat_spr, BodyType.DynamicBody, FIXTURE_DEF); 
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(kvadrat_spr, kvadrat, true, true)); 	    
		    
		    krug_spr.setColor(0f, 0f, 1f);
		    krug = PhysicsFactory.createCircleBody(this.mPhysicsWorld, krug_spr, BodyType.DynamicBody, FIXTURE_DEF); 
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(krug_spr, krug, true, true)); 	  

		    treug_spr.setColor(1f, 0f, 0f);
			treug = G2_add_scene.createTriangleBody(this.mPhysicsWorld, treug_spr, BodyType.DynamicBody, FIXTURE_DEF); 

			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(treug_spr, treug, true, true)); 	
			
		    // The rectangle is scaled to 0.5 before its body is made, so the box body matches the
		    // larger on-screen size.
		    rect_spr.setScale(0.5f);
			rect = PhysicsFactory.createBoxBody(this.mPhysicsWorld, rect_spr, BodyType.DynamicBody, FIXTURE_DEF); 
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rect_spr, rect, true, true)); 	
			
		    // Custom polygon helpers below build the rhombus, half circle, trapezoid and triangle
		    // outlines from the scaled sprite size.
		    romb_spr.setScale(0.5f);
			romb = G2_add_scene.createRhombBody(this.mPhysicsWorld, romb_spr, BodyType.DynamicBody, FIXTURE_DEF);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(romb_spr, romb, true, true)); 	

			colco = PhysicsFactory.createCircleBody(this.mPhysicsWorld, colco_spr, BodyType.DynamicBody, FIXTURE_DEF); 
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(colco_spr, colco, true, true));
			

		    demi_circ_spr.setScale(0.4f);
			demi_circ = G2_add_scene.createDemiCircleBody(this.mPhysicsWorld, demi_circ_spr, BodyType.DynamicBody, FIXTURE_DEF);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(demi_circ_spr, demi_circ, true, true)); 	

		    trapec_spr.setScale(0.4f);
			trapec = G2_add_scene.createTrapezeBody(this.mPhysicsWorld, trapec_spr, BodyType.DynamicBody, FIXTURE_DEF);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(trapec_spr, trapec, true, true)); 	

			
			// Fill bodys in the figure-index order of all_spr, this_sounds and the smile arrays;
			// the touch handlers index bodys with their own figure index.
			bodys[0] = colco;
			bodys[1] = krug;
			bodys[2] = kvadrat;
			bodys[3] = demi_circ;
			bodys[4] = rect;
			bodys[5] = romb;
			bodys[6] = trapec;
			bodys[7] = treug;
			
			// Final tints from fig_colors1, since each setColor call replaces the previous tint;
			// for example the square gets (0, 153, 255) × 1/255 = (0, 0.6, 1.0).
			kvadrat_spr.setColor(fig_colors1[0][0] * 0.003921569f, fig_colors1[0][1] * 0.003921569f, fig_colors1[0][2] * 0.003921569f);
			romb_spr.setColor(fig_colors1[1][0] * 0.003921569f, fig_colors1[1][1] * 0.003921569f, fig_colors1[1][2] * 0.003921569f);
			rect_spr.setColor(fig_colors1[2][0] * 0.003921569f, fig_colors1[2][1] * 0.003921569f, fig_colors1[2][2] * 0.003921569f);
			krug_spr.setColor(fig_colors1[3][0] * 0.003921569f, fig_colors1[3][1] * 0.003921569f, fig_colors1[3][2] * 0.003921569f);
			treug_spr.setColor(fig_colors1[4][0] * 0.003921569f, fig_colors1[4][1] * 0.003921569f, fig_colors1[4][2] * 0.003921569f);
			demi_circ_spr.setColor(fig_colors1[5][0] * 0.003921569f, fig_colors1[5][1] * 0.003921569f, fig_colors1[5][2] * 0.003921569f);
			colco_spr.setColor(fig_colors1[6][0] * 0.003921569f, fig_colors1[6][1] * 0.003921569f, fig_colors1[6][2] * 0.003921569f);
			trapec_spr.setColor(fig_colors1[7][0] * 0.003921569f, fig_colors1[7][1] * 0.003921569f, fig_colors1[7][2] * 0.003921569f);
			// Open and closed eye overlays share one spot on the figure; only one of them is
			// visible at a time.
			kvadrat_spr_glazOn = new Sprite( (kvadrat_spr.getWidth() - GfxAssets.glazaopenTR.getWidth())/2, 60, GfxAssets.glazaopenTR);
			kvadrat_spr_glazOff = new Sprite( (kvadrat_spr.getWidth() - GfxAssets.glazaopenTR.getWidth())/2, 60, GfxAssets.glazaclosedTR);
			kvadrat_spr_glazOn.setScale(4.0f);
			kvadrat_spr_glazOff.setScale(4.0f);
			kvadrat_spr.attachChild(kvadrat_spr_glazOn);
			kvadrat_spr.attachChild(kvadrat_spr_glazOff);
			kvadrat_spr_glazOff.setVisible(false); 

			// blink: close the eyes periodically, reopen them after a short delay
			this.registerUpdateHandler(new TimerHandler(1.5f, true,
		             new ITimerCallback() {
		     		  public void onTimePassed(final TimerHandler pTimerHandler2) {

		     			  kvadrat_spr_glazOn.setVisible(false);
		     			  kvadrat_spr_glazOff.setVisible(true);

		     			G2_add_scene.this.registerUpdateHandler(new TimerHandler(0.3f, true,
			             new ITimerCallback() {
			     		  public void onTimePassed(final TimerHandler pTimerHandler2) {
			    				 kvadrat_spr_glazOn.setVisible(true);
			     			  kvadrat_spr_glazOff.setVisible(false);
			     			 unregisterUpdateHandler(pTimerHandler2);
			     		  }}));
		     		  }
	             }    
			));
			
			// The rhombus and the other figures repeat the square's blink pattern with their own
			// offsets, scales and periods.
			romb_spr_glazOn = new Sprite( (romb_spr.getWidth() - GfxAssets.glazaopenTR.getWidth())/2, 120, GfxAssets.glazaopenTR);
			romb_spr_glazOff = new Sprite( (romb_spr.getWidth() - GfxAssets.glazaopenTR.getWidth())/2, 130, GfxAssets.glazaclosedTR);
			romb_spr_glazOn.setScale(2.3f);
			romb_spr_glazOff.setScale(2.3f);
			romb_spr.attachChild(romb_spr_glazOn);
			romb_spr.attachChild(romb_spr_glazOff);
			romb_spr_glazOff.setVisible(false);			
			
			// The periods run from 1.5 to 2.7 s (circle and rectangle both use 2.3), so the
			// figures mostly blink at different moments.
			this.registerUpdateHandler(new TimerHandler(1.7f, true,
		             new ITimerCallback() {
		     		  public void onTimePassed(final TimerHandler pTimerHandler2) {

		     			  romb_spr_glazOn.setVisible(false);
		     			  romb_spr_glazOff.setVisible(true);

		     			G2_add_scene.this.registerUpdateHandler(new TimerHandler(0.3f, true,
			             new ITimerCallback() {
			     		  public void onTimePassed(final TimerHandler pTimerHandler2) {
		     				 romb_spr_glazOn.setVisible(true);
		     			  romb_spr_glazOff.setVisible(false);
		     			 unregisterUpdateHandler(pTimerHandler2);
			     		  }}));
		     		  }
	             }    
			));

			colco_spr_glazOn = new Sprite( (colco_spr.getWidth() - GfxAssets.glazaopenTR.getWidth())/2, 50, GfxAssets.glazaopenTR);
			colco_spr_glazOff = new Sprite( (colco_spr.getWidth() - GfxAssets.glazaopenTR.getWidth())/2, 60, GfxAssets.glazaclosedTR);
			colco_spr_glazOn.setScale(3.5f);
			colco_spr_glazOff.setScale(3.5f);
			colco_spr.attachChild(colco_spr_glazOn);
			colco_spr.attachChild(colco_spr_glazOff);
			colco_spr_glazOff.setVisible(false);			
			
			this.registerUpdateHandler(new TimerHandler(1.9f, true,
		             new ITimerCallback() {
		     		  public void onTimePassed(final TimerHandler pTimerHandler2) {

		     			 colco_spr_glazOn.setVisible(false);
		     			 colco_spr_glazOff.setVisible(true);

		     			G2_add_scene.this.registerUpdateHandler(new TimerHandler(0.2f, true,
			             new ITimerCallback() {
			     		  public void onTimePassed(final TimerHandler pTimerHandler2) {
		     				 colco_spr_glazOn.setVisible(true);
		     				 colco_spr_glazOff.setVisible(false);
		     			 unregisterUpdateHandler(pTimerHandler2);
			     		  }}));
		     		  }
	             }    
			));
			
			treug_spr_glazOn = new Sprite( (treug_spr.getWidth() - GfxAssets.glazaopenTR.getWidth())/2, 180, GfxAssets.glazaopenTR);
			treug_spr_glazOff = new Sprite( (treug_spr.getWidth() - GfxAssets.glazaopenTR.getWidth())/2, 190, GfxAssets.glazaclosedTR);
			treug_spr_glazOn.setScale(4f);
			treug_spr_glazOff.setScale(4f);
			treug_spr.attachChild(treug_spr_glazOn);
			treug_spr.attachChild(treug_spr_glazOff);
			treug_spr_glazOff.setVisible(false);			
			
			this.registerUpdateHandler(new TimerHandler(2.1f, true,
		             new ITimerCallback() {
		     		  public void onTimePassed(final TimerHandler pTimerHandler2) {

		     			 treug_spr_glazOn.setVisible(false);
		     			 treug_spr_glazOff.setVisible(true);

		     			G2_add_scene.this.registerUpdateHandler(new TimerHandler(0.4f, true,
			             new ITimerCallback() {
			     		  public void onTimePassed(final TimerHandler pTimerHandler2) {
		     				 treug_spr_glazOn.setVisible(true);
		     				 treug_spr_glazOff.setVisible(false);
		     			 unregisterUpdateHandler(pTimerHandler2);
			     		  }}));
		     		  }
	             }    
			));

			rect_spr_glazOn = new Sprite( (rect_spr.getWidth() - GfxAssets.glazaopenTR.getWidth())/2, 60, GfxAssets.glazaopenTR);
			rect_spr_glazOff = new Sprite( (rect_spr.getWidth() - GfxAssets.glazaopenTR.getWidth())/2, 70, GfxAssets.glazaclosedTR);
			rect_spr_glazOn.setScale(2.5f);
			rect_spr_glazOff.setScale(2.5f);
			rect_spr.attachChild(rect_spr_glazOn);
			rect_spr.attachChild(rect_spr_glazOff);
			rect_spr_glazOff.setVisible(false);			
			
			this.registerUpdateHandler(new TimerHandler(2.3f, true,
		             new ITimerCallback() {
		     		  public void onTimePassed(final TimerHandler pTimerHandler2) {

		     			 rect_spr_glazOn.setVisible(false);
		     			 rect_spr_glazOff.setVisible(true);

		     			G2_add_scene.this.registerUpdateHandler(new TimerHandler(0.3f, true,
			             new ITimerCallback() {
			     		  public void onTimePassed(final TimerHandler pTimerHandler2) {
		     				 rect_spr_glazOn.setVisible(true);
		     				 rect_spr_glazOff.setVisible(false);
		     			 unregisterUpdateHandler(pTimerHandler2);
			     		  }}));
		     		  }
	             }    
			));

			krug_spr_glazOn = new Sprite( (krug_spr.getWidth() - GfxAssets.glazaopenTR.getWidth())/2, 80, GfxAssets.glazaopenTR);
			krug_spr_glazOff = new Sprite( (krug_spr.getWidth() - GfxAssets.glazaopenTR.getWidth())/2, 90, GfxAssets.glazaclosedTR);
			krug_spr_glazOn.setScale(3.5f);
			krug_spr_glazOff.setScale(3.5f);
			krug_spr.attachChild(krug_spr_glazOn);
			krug_spr.attachChild(krug_spr_glazOff);
			krug_spr_glazOff.setVisible(false);			
			
			this.registerUpdateHandler(new TimerHandler(2.3f, true,
		             new ITimerCallback() {
		     		  public void onTimePassed(final TimerHandler pTimerHandler2) {

		     			 krug_spr_glazOn.setVisible(false);
		     			 krug_spr_glazOff.setVisible(true);

		     			G2_add_scene.this.registerUpdateHandler(new TimerHandler(0.25f, true,
			             new ITimerCallback() {
			     		  public void onTimePassed(final TimerHandler pTimerHandler2) {
		     				 krug_spr_glazOn.setVisible(true);
		     				 krug_spr_glazOff.setVisible(false);
		     			 unregisterUpdateHandler(pTimerHandler2);
			     		  }}));
		     		  }
	             }    
			));

			// The half circle's eyes get an extra 20-pixel right shift and the same 45-degree tilt
			// as its mouths.
			demi_circ_spr_glazOn = new Sprite( (demi_circ_spr.getWidth() - GfxAssets.glazaopenTR.getWidth())/2 +20, 250, GfxAssets.glazaopenTR);
			demi_circ_spr_glazOff = new Sprite( (demi_circ_spr.getWidth() - GfxAssets.glazaopenTR.getWidth())/2 +20, 260, GfxAssets.glazaclosedTR);
			demi_circ_spr_glazOn.setScale(3f);
			demi_circ_spr_glazOff.setScale(3f);
			demi_circ_spr_glazOn.setRotation(45);
			demi_circ_spr_glazOff.setRotation(45);
			demi_circ_spr.attachChild(demi_circ_spr_glazOn);
			demi_circ_spr.attachChild(demi_circ_spr_glazOff);
			demi_circ_spr_glazOff.setVisible(false);			
			
			this.registerUpdateHandler(new TimerHandler(2.5f, true,
		             new ITimerCallback() {
		     		  public void onTimePassed(final TimerHandler pTimerHandler2) {

		     			 demi_circ_spr_glazOn.setVisible(false);
		     			 demi_circ_spr_glazOff.setVisible(true);
		     			G2_add_scene.this.registerUpdateHandler(new TimerHandler(0.3f, true,
			             new ITimerCallback() {
			     		  public void onTimePassed(final TimerHandler pTimerHandler2) {
			     			 demi_circ_spr_glazOn.setVisible(true);
		     				 demi_circ_spr_glazOff.setVisible(false);
		     			 unregisterUpdateHandler(pTimerHandler2);
			     		  }}));
		     		  }
	             }    
			));
			
			trapec_spr_glazOn = new Sprite( (trapec_spr.getWidth() - GfxAssets.glazaopenTR.getWidth())/2, 60, GfxAssets.glazaopenTR);
			trapec_spr_glazOff = new Sprite( (trapec_spr.getWidth() - GfxAssets.glazaopenTR.getWidth())/2, 60, GfxAssets.glazaclosedTR);
			trapec_spr_glazOn.setScale(3f);
			trapec_spr_glazOff.setScale(3f);
			trapec_spr.attachChild(trapec_spr_glazOn);
			trapec_spr.attachChild(trapec_spr_glazOff);
			trapec_spr_glazOff.setVisible(false);			
			
			this.registerUpdateHandler(new TimerHandler(2.7f, true,
		             new ITimerCallback() {
		     		  public void onTimePassed(final TimerHandler pTimerHandler2) {

		     			 trapec_spr_glazOn.setVisible(false);
		     			 trapec_spr_glazOff.setVisible(true);

		     			G2_add_scene.this.registerUpdateHandler(new TimerHandler(0.3f, true,
			             new ITimerCallback() {
			     		  public void onTimePassed(final TimerHandler pTimerHandler2) {
		     				 trapec_spr_glazOn.setVisible(true);
		     				 trapec_spr_glazOff.setVisible(false);
		     			 unregisterUpdateHandler(pTimerHandler2);
			     		  }}));
		     		  }
	             }    
			));
			
			
			// Walls are attached last, so they are drawn above the figures and background.
			attachChild(boundryBottom); 
			attachChild(boundryTop); 
			attachChild(boundryLeft); 
			attachChild(boundryRight); 
			// With binding on, a sprite that took the press keeps getting move and release events
			// even after the finger leaves its bounds, which keeps a fast drag attached to the
			// figure.
			this.setTouchAreaBindingEnabled(true); 
			this.setOnSceneTouchListener(this);
			// Plays a knock on each new contact when the faster of the two bodies moves over 1
			// m/s; volume is speed/10, for example 4 m/s gives 0.4, and walls add nothing because
			// static bodies have zero velocity.
			this.mPhysicsWorld.setContactListener(new ContactListener() {

		        @Override
		        public void beginContact(final Contact pContact) {
		        	float speed = pContact.getFixtureA().getBody().getLinearVelocity().len();
							if (pContact.getFixtureB().getBody().getLinearVelocity().len()>speed )	speed = pContact.getFixtureB().getBody().getLinearVelocity().len();
							
							if (speed > 1.0f) {
								GfxAssets.Main_MySounds_snd[19].setVolume(speed/10);
								GfxAssets.Main_MySounds_snd[19].setLoopCount(0);
								GfxAssets.Main_MySounds_snd[19].setLooping(false);
								GfxAssets.Main_MySounds_snd[19].play(); 
							}
		        }

		        @Override
		        public void endContact(final Contact pContact) {
		        }

		        @Override
		        public void preSolve(final Contact pContact, final Manifold pOldManifold) {
		        }

		        @Override
		        public void postSolve(final Contact pContact, final ContactImpulse pImpulse) {
		        }
			});
	    // Registering the world as an update handler steps the simulation with each scene update;
	    // it goes after all bodies and the listener are set up.
	    registerUpdateHandler(this.mPhysicsWorld);
	}
	
	// polygon approximating a half circle
	private static Body createDemiCircleBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		// Eight vertices around the body centre in metres (scaled pixels divided by
		// PIXEL_TO_METER_RATIO_DEFAULT), which is Box2D's default per-polygon limit; the fractions
		// and factors trace an outline that follows the half-circle sprite.
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, new Vector2[] { new Vector2(-0.5f * (pShape.getWidthScaled() / 3) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT*1.9f, -0.5f * pShape.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), new Vector2(0.5f * pShape.getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0.5f * (pShape.getHeightScaled() / 3) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT*1.9f), new Vector2(0.5f * (pShape.getWidthScaled() / 3 * 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0.5f * (pShape.getHeightScaled() / 4) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT *3.7f), new Vector2(0.5f * 0.0f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0.5f * pShape.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), new Vector2(0.5f * (-pShape.getWidthScaled() / 3) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT*2f,  0.5f * (pShape.getHeightScaled() / 5) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT *3.5f), new Vector2(0.5f *  (-pShape.getWidthScaled() / 3) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT*2.5f, 0.5f *(pShape.getHeightScaled() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), new Vector2(0.5f * (-pShape.getWidthScaled() / 1) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0.5f * 0.0f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), new Vector2(0.5f * (-pShape.getWidthScaled() / 7 * 6) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, -0.5f  * (pShape.getHeightScaled() / 4 * 3) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), }, pBodyType, pFixtureDef);
	}	
	
	private static Body createTrapezeBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		// Trapezoid with the narrow edge at the top: the top vertices sit at ±0.95 × width/4 and
		// the bottom ones at ±width/2; for a 200-pixel-wide sprite that is ±47.5 and ±100 pixels.
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, new Vector2[] { new Vector2(-0.5f * (pShape.getWidthScaled() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT*0.95f, -0.5f * pShape.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), new Vector2(+0.5f * (pShape.getWidthScaled() / 2) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT*0.95f,-0.5f * pShape.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), new Vector2(0.5f * pShape.getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0.5f * pShape.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT),new Vector2(-0.5f * pShape.getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0.5f * pShape.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT)}, pBodyType, pFixtureDef);
	}		

	private static Body createRhombBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		// Rhombus with its vertices at the middles of the sprite's top, right, bottom and left
		// edges, listed counter-clockwise in Box2D's y-up sense as its polygons require.
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, new Vector2[] { new Vector2(0.5f * 0.0f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, -0.5f * pShape.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), new Vector2(0.5f * pShape.getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0.5f * 0.0f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), new Vector2(0.5f * 0.0f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0.5f * pShape.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT),new Vector2(+0.5f * (-pShape.getWidthScaled()) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0.5f * 0.0f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT)}, pBodyType, pFixtureDef);
	}	
	
	private static Body createTriangleBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		// Triangle with its apex at the top centre and its base along the bottom edge; the vertex
		// order keeps the same winding as the other polygon helpers.
		return PhysicsFactory.createPolygonBody(pPhysicsWorld, pShape, new Vector2[] { new Vector2(0.5f * 0.0f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, -0.5f * pShape.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), new Vector2(0.5f * pShape.getWidthScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0.5f * pShape.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT),new Vector2(+0.5f * (-pShape.getWidthScaled()) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 0.5f * pShape.getHeightScaled() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT)}, pBodyType, pFixtureDef);
	}	
	
	
    
    /**
     * Moves all eight bodies to random points: x from 30 to 1179 and y from 30 to 429 after the
     * int cast, keeping them clear of the floor strip.
     */
    void reset_pos() {	

		refr_pos(rect, (int)(Math.random()*1150+30), (int)(Math.random()*400+30));
		refr_pos(treug, (int)(Math.random()*1150+30), (int)(Math.random()*400+30));
		refr_pos(trapec, (int)(Math.random()*1150+30), (int)(Math.random()*400+30));
		refr_pos(colco, (int)(Math.random()*1150+30), (int)(Math.random()*400+30));
		refr_pos(krug, (int)(Math.random()*1150+30), (int)(Math.random()*400+30));
		refr_pos(kvadrat, (int)(Math.random()*1150+30), (int)(Math.random()*400+30));	  
		refr_pos(romb, (int)(Math.random()*1150+30), (int)(Math.random()*400+30));
		refr_pos(demi_circ, (int)(Math.random()*1150+30), (int)(Math.random()*400+30));
    }
	
	/**
	 * Clamps the target to x in [17, 1263] and y in [17, 690] (768 − 63 − 15), so a body centre
	 * cannot be placed inside a wall or the floor; for example y = 720 becomes 690.
	 */
	private void refr_pos(final Body body, float x, float y){
    
	    if (x<17) x=17;	    
	    if (x>1280-17) x=1280-17;	    

	    if (y<17) y=17;
	    if (y>768-63-15) y=768-63-15;
	    
		final float xPos_final = x;
		final float yPos_final = y;
		// The transform is queued onto the engine's update thread rather than applied on the touch
		// thread, so it does not run while the world is stepping; the current angle is kept.
		Pics4kidsActivity._main.runOnUpdateThread(new Runnable() { public void run() {	
			// Box2D works in metres, so pixel coordinates are divided by the ratio; the pooled
			// vector is returned right after setTransform.
			final Vector2 vector = Vector2Pool.obtain(xPos_final / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, yPos_final / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
			body.setTransform(vector, body.getAngle());
			Vector2Pool.recycle(vector);			
		}});			    
	   
	}
	
	  @Override
	  public boolean onSceneTouchEvent(final Scene scene,
	                  final TouchEvent pSceneTouchEvent) {	  
		  // Any release anywhere on the scene ends a pending sound-button press and restores its
		  // scale; returning false leaves the event to other handlers.
		  if (pSceneTouchEvent.isActionUp()) {
			  _is_down_sound=-1;
			  sound_but.setScale(1f);
		  }
			return false;    
	  }
	  
	}
