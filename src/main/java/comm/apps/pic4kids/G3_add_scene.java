/*
 * Builds a finger-painting child scene: line segments are drawn onto a white 1280x768 rectangle
 * while the finger moves, and nine tinted swatch sprites plus lastik_spr choose the stroke colour
 * and width through the shared field color_is_down. A sprite button toggles sound and shows its
 * crest overlay while sound is off. The area handlers pick the colour and move the check_kr
 * marker. The scene listener records the start point on down and appends segments on move.
 */
package comm.apps.pic4kids;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.input.touch.TouchEvent;

public class G3_add_scene extends MainScene implements Scene.IOnSceneTouchListener
{

    G3_add_scene(ArrayList<TexturePackTextureRegionLibrary> mTPackLib_local, Levele_class father_scene)
    {
        this.father_scene = father_scene;
        this.mTPackLib_local = mTPackLib_local;

        // Strokes are attached to this rectangle, which is attached first, so they stay under the
        // buttons and swatches attached after it.
        back_rect = new Rectangle(0,0,1280,768);
        
        back_rect.setColor(1.0f, 1.0f, 1.0f);
        attachChild(back_rect);

        sound_but = new Sprite(5, 5, GfxAssets.mTPackLib.get(0).get(39)) {

            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                // A release counts only if the press began on this button (_is_down set to 6 on
                // down); onSceneTouchEvent clears _is_down on any release, so lifting the finger
                // elsewhere cancels the toggle.
                if (event.isActionUp() && _is_down==6)
                {
                    sound_but.setAlpha(1.0f);
                    sound_but.setScale(1.0f);

                    // sound

                    if (MusicSoundFuncs.isSoundOn) MusicSoundFuncs.isSoundOn = false; else MusicSoundFuncs.isSoundOn = true;
                    MusicSoundFuncs.SoundOnOff();

                    // The crest is visible exactly while sound is off; the same rule runs again at
                    // construction below.
                    if (!MusicSoundFuncs.isSoundOn) soundbut_crest.setVisible(true);
                    else soundbut_crest.setVisible(false);
                    _is_down = -1;
                    return true;
                }
                else
                if (event.isActionDown())
                {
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

        if (!MusicSoundFuncs.isSoundOn) soundbut_crest.setVisible(true);
        else soundbut_crest.setVisible(false);
        
        // Swatch i sits at x = 195 + 100·i, y = 20 and is tinted with colour row i+1; e.g. i = 3
        // sits at x = 495, and picking it puts check_kr at (485, 15).
        for (int i = 0; i < 9; i++)
        {
        	// Copied into a final local so each anonymous handler keeps its own index.
        	final int swatch_idx = i;
       		rects[i] = new Sprite(  195 + i*100, 20, GfxAssets.kraskiTR)
       		{
       		       @Override
       		       public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY)
       		       {
       		    	   if (event.isActionDown())
       		           {
                            check_kr.setPosition(rects[swatch_idx].getX()-10, rects[swatch_idx].getY()-5);
                            // Strokes read cols[color_is_down + 1], the same row this swatch was
                            // tinted with; the sound row is offset by one in the same way.
                            color_is_down = swatch_idx;
                            lastik_spr.setScale(1.0f);
                            Levele_class.PlayLangSound(GfxAssets.g3_sounds[swatch_idx+1][Pics4kidsActivity.curr_language]);
                            return true;
       		           }
       		           return false;
       		       };
       		};
       		registerTouchArea(rects[i]);
       		attachChild(rects[i]);                    
       		rects[i].setColor(GfxAssets.cols[i+1][0], GfxAssets.cols[i+1][1], GfxAssets.cols[i+1][2]);
        }

        // Sits 20 pixels above the bottom of the 768-high scene. Picking it sets color_is_down to
        // -1, so later strokes use colour row 0 and width 80 instead of 30, and it stays at scale
        // 1.2 until a swatch is picked.
        lastik_spr = new Sprite( 20, 768-GfxAssets.lastikTR.getHeight()-20, GfxAssets.lastikTR)
        {
             @Override
             public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float    pTouchAreaLocalY)
             {
                   if (event.isActionDown())
                   {
                        check_kr.setPosition(lastik_spr.getX()-20, lastik_spr.getY()-15);
                        lastik_spr.setScale(1.2f);
                        color_is_down = -1;
                        return true;
                   }
                   return false;
             };
        };
        
        registerTouchArea(lastik_spr);        
        attachChild(lastik_spr);

   		// The marker starts on the first swatch, in step with color_is_down starting at 0.
   		check_kr = new Sprite(rects[0].getX()-10, rects[0].getY()-5, GfxAssets.color_checkTR);
        attachChild(check_kr);

        setOnSceneTouchListener(this);
        setOnSceneTouchListenerBindingEnabled(true);
    }

    int _is_down = -1;    
    
    Sprite sound_but;
    Sprite soundbut_crest;
    
    float xstart, ystart;
    float xend, yend;
    
    int color_is_down = 0;
    
    Rectangle back_rect;
    
	Sprite[] rects = new Sprite[10];
	Sprite lastik_spr;
	
	Sprite check_kr;
	
	int kr_id = 0;
	
	boolean is_draw = false;
	
	Levele_class father_scene;

    ArrayList<TexturePackTextureRegionLibrary> mTPackLib_local;
    
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent event)
	{
		// The release also resets the sound button's press state and look, which covers a finger
		// lifted outside it.
		if (event.isActionUp())
		{
			_is_down = -1;
			sound_but.setScale(1.0f);
			sound_but.setAlpha(1.0f);

			if (is_draw)
				is_draw = false;
		}
		else
		if (event.isActionDown())
		{
			xstart = event.getX();
			ystart = event.getY();
			is_draw = true;
		}
		else
		if (event.isActionMove())
		{
			if (is_draw)
			{
				xend = event.getX();
				yend = event.getY();
					
				// Each move adds one segment from the previous point to the current one, and the
				// current point then becomes the next start. A drag therefore becomes a chain of
				// Line entities that remain children of back_rect.
				Line new_l = new Line(xstart,ystart, xend,yend);
				new_l.setColor(GfxAssets.cols[color_is_down+1][0], GfxAssets.cols[color_is_down+1][1], GfxAssets.cols[color_is_down+1][2]);
				if (color_is_down == -1)
					new_l.setLineWidth(80);
				else
					new_l.setLineWidth(30);
					
				new_l.setIgnoreUpdate(false);
				back_rect.attachChild(new_l);
				
				xstart = xend;
				ystart = yend;
			}
		}
		return false;
	}

}
