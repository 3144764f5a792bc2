/*
 * Builds and runs the settings screen for adults: five language flags, a back button, and optional
 * buy and rate buttons. The constructor creates every sprite and touch handler, and frames each
 * flag with four lines plus a label. It also attaches a caption per language to the buy and rate
 * buttons, then calls check_lang to show the state for the current language. Each button handler
 * records a press code in but_is_down on touch-down and acts only on a matching touch-up. The
 * scene-wide touch listener clears that code and restores the resting scales on any touch-up.
 */
package comm.apps.pic4kids;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class ForAdultScene extends MainScene implements Scene.IOnSceneTouchListener {
    Text de_txt;
    ChangeableText eng_text;
    Text eng_txt;
    ChangeableText fr_text;
    Text fr_txt;
    Sprite back_but;
    ChangeableText rus_text;
    Text sp_txt;
    Sprite pro_ver_but;
    Sprite rate_but;
    /**
     * One flag sprite per language, indexed by the language number that is written to
     * Pics4kidsActivity.curr_language.
     */
    Sprite[] lang_buts = new Sprite[5];
    /**
     * l1 to l4 are the top, right, bottom and left edges of the frame drawn around each flag;
     * check_lang shows only the selected flag's frame.
     */
    Line[] l1 = new Line[5];
    Line[] l2 = new Line[5];
    Line[] l3 = new Line[5];
    Line[] l4 = new Line[5];
    /**
     * Code of the control currently held down: -1 for none, 0 for back, langIndex + 1 for a flag,
     * 6 for the pro button and 7 for the rate button. A touch-up acts only when it matches the
     * code stored on the matching touch-down.
     */
    int but_is_down = -1;
    ChangeableText pro_text;
    /**
     * Each button carries one caption per language as a child; check_lang makes only the current
     * language's caption visible.
     */
    Text pro_txt[] = new Text[5];
    Text rus_txt;
    ChangeableText rate_text;
    Text rate_txt[] = new Text[5];


    /**
     * Hides the buy button and stops its touches, then centres the rate button at x 640. This
     * matches the layout the constructor uses when the user is already premium.
     */
    public void onbought() {
        pro_ver_but.setVisible(false);
        unregisterTouchArea(pro_ver_but);
        rate_but.setPosition(640 - GfxAssets.mTPackLib.get(0).get(18).getWidth() / 2, 510.0f);
    }
    ForAdultScene() {
        // The first layer, with parallax factor 0, stays still; the second scrolls, with factor 7
        // against the auto speed of 10.
        AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0.0f, 0.0f, 0.0f, 10.0f);
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0.0f, 0.0f, GfxAssets.mTPackLib.get(0).get(0))));
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(7.0f, new Sprite(0.0f, 0.0f, GfxAssets.mTPackLib.get(0).get(20))));
        setBackground(autoParallaxBackground);
        this.back_but = new Sprite(10.0f, 10.0f, GfxAssets.mTPackLib.get(0).get(35)) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float x, float y) {
                // Touch-down only records the press and shrinks the sprite; the action waits for
                // touch-up.
                if (pSceneTouchEvent.isActionDown()) {
                    ForAdultScene.this.but_is_down = 0;
                    ForAdultScene.this.back_but.setScale(0.7f);
                    return false;
                } else if (!pSceneTouchEvent.isActionUp() || ForAdultScene.this.but_is_down != 0) {
                    return false;
                } else {
                    MusicSoundFuncs.PlayMainSound(1);
                    ForAdultScene.this.but_is_down = -1;
                    ForAdultScene.this.back_but.setScale(1.0f);
                    // Asks the activity to show scene 0, the same target as the hardware back key.
                    Pics4kidsActivity.my_set_scene(0);
                    return true;
                }
            }
        };
        // The first three flags form a top row at y 50, centred on x 320, 640 and 960.
        int i = 0;
        while (i < 3) {
            final int langIndex = i;
            // For example, with a width of 200 for texture 23, the x values are 220, 540 and 860.
            // The width comes from texture 23, not from the flag texture itself.
            this.lang_buts[i] = new Sprite((i + 1) * 320 - GfxAssets.mTPackLib.get(0).get(23).getWidth() / 2, 50.0f, GfxAssets.flagsTR[i]) {
                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float x, float y) {
                    if (pSceneTouchEvent.isActionDown()) {
                        ForAdultScene.this.but_is_down = langIndex + 1;
                        ForAdultScene.this.lang_buts[langIndex].setScale(0.7f);
                        return false;
                    } else if (!pSceneTouchEvent.isActionUp() || ForAdultScene.this.but_is_down != langIndex + 1) {
                        return false;
                    } else {
                        MusicSoundFuncs.PlayMainSound(1);
                        ForAdultScene.this.but_is_down = -1;
                        Pics4kidsActivity.curr_language = langIndex;
                        ForAdultScene.this.check_lang();
                        ForAdultScene.this.lang_buts[langIndex].setScale(1.0f);
                        return true;
                    }
                }
            };
            // Line coordinates are local to the flag. The frame reaches 15 px beyond each edge and
            // 40 px further down so it also encloses the label placed under the flag.
            this.l1[i] = new Line(-15.0f, -15.0f, this.lang_buts[i].getWidth() + 15.0f, -15.0f);
            this.l2[i] = new Line(this.lang_buts[i].getWidth() + 15.0f, -15.0f, this.lang_buts[i].getWidth() + 15.0f, this.lang_buts[i].getHeight() + 15.0f + 40.0f);
            this.l3[i] = new Line(this.lang_buts[i].getWidth() + 15.0f, this.lang_buts[i].getHeight() + 15.0f + 40.0f, -15.0f, this.lang_buts[i].getHeight() + 15.0f + 40.0f);
            this.l4[i] = new Line(-15.0f, -15.0f, -15.0f, this.lang_buts[i].getHeight() + 15.0f + 40.0f);
            this.l1[i].setLineWidth(3.0f);
            this.l2[i].setLineWidth(3.0f);
            this.l3[i].setLineWidth(3.0f);
            this.l4[i].setLineWidth(3.0f);
            this.lang_buts[i].attachChild(this.l1[i]);
            this.lang_buts[i].attachChild(this.l2[i]);
            this.lang_buts[i].attachChild(this.l3[i]);
            this.lang_buts[i].attachChild(this.l4[i]);
            attachChild(this.lang_buts[i]);
            registerTouchArea(this.lang_buts[i]);
            i++;
        }
        // The last two flags form a second row at y 300, placed symmetrically about x 640 with a
        // 100 px gap between them.
        for (int lang = 3; lang < 5; lang++) {
            final int langIndex = lang;
            // For example, with width 200, lang 3 gets x 640 - 200 - 50 = 390 and lang 4 gets 390
            // + 300 = 690. The pair spans 390 to 890, whose midpoint is 640.
            this.lang_buts[lang] = new Sprite(640 - GfxAssets.mTPackLib.get(0).get(23).getWidth() - 50 + ((lang - 3) * (GfxAssets.mTPackLib.get(0).get(23).getWidth() + 100)), 300.0f, GfxAssets.flagsTR[lang]) {
                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float x, float y) {
                    if (pSceneTouchEvent.isActionDown()) {
                        ForAdultScene.this.but_is_down = langIndex + 1;
                        ForAdultScene.this.lang_buts[langIndex].setScale(0.7f);
                        return false;
                    } else if (!pSceneTouchEvent.isActionUp() || ForAdultScene.this.but_is_down != langIndex + 1) {
                        return false;
                    } else {
                        MusicSoundFuncs.PlayMainSound(1);
                        ForAdultScene.this.but_is_down = -1;
                        Pics4kidsActivity.curr_language = langIndex;
                        ForAdultScene.this.check_lang();
                        ForAdultScene.this.lang_buts[langIndex].setScale(1.0f);
                        return true;
                    }
                }
            };
            this.l1[lang] = new Line(-15.0f, -15.0f, this.lang_buts[lang].getWidth() + 15.0f, -15.0f);
            this.l2[lang] = new Line(this.lang_buts[lang].getWidth() + 15.0f, -15.0f, this.lang_buts[lang].getWidth() + 15.0f, this.lang_buts[lang].getHeight() + 15.0f + 40.0f);
            this.l3[lang] = new Line(this.lang_buts[lang].getWidth() + 15.0f, this.lang_buts[lang].getHeight() + 15.0f + 40.0f, -15.0f, this.lang_buts[lang].getHeight() + 15.0f + 40.0f);
            this.l4[lang] = new Line(-15.0f, -15.0f, -15.0f, this.lang_buts[lang].getHeight() + 15.0f + 40.0f);
            this.l1[lang].setLineWidth(3.0f);
            this.l2[lang].setLineWidth(3.0f);
            this.l3[lang].setLineWidth(3.0f);
            this.l4[lang].setLineWidth(3.0f);
            this.lang_buts[lang].attachChild(this.l1[lang]);
            this.lang_buts[lang].attachChild(this.l2[lang]);
            this.lang_buts[lang].attachChild(this.l3[lang]);
            this.lang_buts[lang].attachChild(this.l4[lang]);
            attachChild(this.lang_buts[lang]);
            registerTouchArea(this.lang_buts[lang]);
        }
        // The buy button is centred on x 426, and the rate button below is centred on x 852.
        this.pro_ver_but = new Sprite(426 - GfxAssets.mTPackLib.get(0).get(17).getWidth() / 2, 510.0f, GfxAssets.mTPackLib.get(0).get(17)) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float x, float y) {
                if (pSceneTouchEvent.isActionDown()) {
                    ForAdultScene.this.but_is_down = 6;
                    ForAdultScene.this.pro_ver_but.setScale(0.5f);
                    return false;
                } else if (!pSceneTouchEvent.isActionUp() || ForAdultScene.this.but_is_down != 6) {
                    return false;
                } else {
                    MusicSoundFuncs.PlayMainSound(1);
                    ForAdultScene.this.but_is_down = -1;
                    // This button rests at scale 0.7 rather than 1.0, so the release restores 0.7.
                    ForAdultScene.this.pro_ver_but.setScale(0.7f);
                    Pics4kidsActivity.start_buying();
                    return true;
                }
            }
        };
        this.pro_ver_but.setVisible(true);
        this.rate_but = new Sprite(852 - GfxAssets.mTPackLib.get(0).get(18).getWidth() / 2, 510.0f, GfxAssets.mTPackLib.get(0).get(18)) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float x, float y) {
                if (pSceneTouchEvent.isActionDown()) {
                    ForAdultScene.this.but_is_down = 7;
                    ForAdultScene.this.rate_but.setScale(0.5f);
                    return false;
                } else if (!pSceneTouchEvent.isActionUp() || ForAdultScene.this.but_is_down != 7) {
                    return false;
                } else {
                    MusicSoundFuncs.PlayMainSound(1);
                    ForAdultScene.this.but_is_down = -1;
                    ForAdultScene.this.rate_but.setScale(0.7f);
                    // Opens the app's store listing through an ACTION_VIEW intent started from the
                    // activity held in Pics4kidsActivity._main.
                    Pics4kidsActivity._main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=comm.apps.pic4kids")));
                    return true;
                }
            }
        };
        // Resting scale for the buy and rate buttons; pressing shrinks them to 0.5.
        this.rate_but.setScale(0.7f);
        this.pro_ver_but.setScale(0.7f);
        this.rus_txt = new Text(0.0f, 0.0f, GfxAssets.mStrokeFont, "Русский");
        this.eng_txt = new Text(0.0f, 0.0f, GfxAssets.mStrokeFont, "English");
        this.fr_txt = new Text(0.0f, 0.0f, GfxAssets.mStrokeFont, "French");
        this.de_txt = new Text(0.0f, 0.0f, GfxAssets.mStrokeFont, "Deutsch");
        this.sp_txt = new Text(0.0f, 0.0f, GfxAssets.mStrokeFont, "Español");
        // Each label is centred horizontally using its unscaled width and set 15 px above the
        // flag's bottom edge. The 0.5 scale is applied after the position is computed.
        this.rus_txt.setPosition((this.lang_buts[0].getWidth() - this.rus_txt.getWidthScaled()) / 2.0f, this.lang_buts[0].getHeight() - 15.0f);
        this.eng_txt.setPosition((this.lang_buts[1].getWidth() - this.eng_txt.getWidthScaled()) / 2.0f, this.lang_buts[1].getHeight() - 15.0f);
        this.fr_txt.setPosition((this.lang_buts[2].getWidth() - this.fr_txt.getWidthScaled()) / 2.0f, this.lang_buts[2].getHeight() - 15.0f);
        this.de_txt.setPosition((this.lang_buts[3].getWidth() - this.de_txt.getWidthScaled()) / 2.0f, this.lang_buts[3].getHeight() - 15.0f);
        this.sp_txt.setPosition((this.lang_buts[4].getWidth() - this.sp_txt.getWidthScaled()) / 2.0f, this.lang_buts[4].getHeight() - 15.0f);
        this.rus_txt.setScale(0.5f);
        this.eng_txt.setScale(0.5f);
        this.fr_txt.setScale(0.5f);
        this.de_txt.setScale(0.5f);
        this.sp_txt.setScale(0.5f);
        this.lang_buts[0].attachChild(this.rus_txt);
        this.lang_buts[1].attachChild(this.eng_txt);
        this.lang_buts[2].attachChild(this.fr_txt);
        this.lang_buts[3].attachChild(this.de_txt);
        this.lang_buts[4].attachChild(this.sp_txt);
        // All five captions are attached to both buttons at once. Switching language only changes
        // their visibility, so no text objects are rebuilt.
        for (int lang = 0; lang < 5; lang++) {
            this.pro_txt[lang] = new Text(0.0f, 0.0f, GfxAssets.mStrokeFont, MyStrings.pro_str[lang]);
            this.rate_txt[lang] = new Text(0.0f, 0.0f, GfxAssets.mStrokeFont, MyStrings.rate_str[lang]);
            // Captions sit 35 px below the button's scaled height, measured in the button's local
            // coordinates.
            this.pro_txt[lang].setPosition((this.pro_ver_but.getWidth() - this.pro_txt[lang].getWidthScaled()) / 2.0f, this.pro_ver_but.getHeightScaled() + 35.0f);
            this.rate_txt[lang].setPosition((this.rate_but.getWidth() - this.rate_txt[lang].getWidthScaled()) / 2.0f, this.rate_but.getHeightScaled() + 35.0f);
            this.pro_txt[lang].setScale(0.5f);
            this.rate_txt[lang].setScale(0.5f);
            this.pro_ver_but.attachChild(this.pro_txt[lang]);
            this.rate_but.attachChild(this.rate_txt[lang]);
        }
        // Shows the current language's state before the scene is displayed. check_lang also
        // reaches myMainMenu_scene, so that scene must already exist when this constructor runs.
        check_lang();
        // When _no_GP is set, neither the rate nor the buy button is attached or registered. When
        // the user is premium, only the rate button is shown, centred.
        if (!Pics4kidsActivity._no_GP) {
            attachChild(this.rate_but);
            registerTouchArea(this.rate_but);
            if (!Pics4kidsActivity.is_premium) {
                attachChild(this.pro_ver_but);
                registerTouchArea(this.pro_ver_but);
            } else {
                this.rate_but.setPosition(640 - GfxAssets.mTPackLib.get(0).get(18).getWidth() / 2, 510.0f);
            }
        }
        attachChild(this.back_but);
        registerTouchArea(this.back_but);
        // Registers the scene-wide listener that resets press state on every touch-up.
        setOnSceneTouchListener(this);
        setOnSceneTouchListenerBindingEnabled(true);
    }

    /**
     * Marks the language in curr_language as selected: full colour, visible frame and its captions
     * shown. Every other flag is dimmed to grey 0.5, with its frame and captions hidden. A value
     * outside 0 to 4 dims all flags. The method then refreshes the main menu texts and saves the
     * choice.
     */
    private void check_lang() {
        for (int i = 0; i < 5; i++) {
            boolean is_current = true;
            if (Pics4kidsActivity.curr_language != i) {
                is_current = false;
            }
            this.pro_txt[i].setVisible(is_current);
            this.rate_txt[i].setVisible(is_current);
            if (!is_current) {
                this.lang_buts[i].setColor(0.5f, 0.5f, 0.5f);
            } else {
                this.lang_buts[i].setColor(1.0f, 1.0f, 1.0f);
            }
            this.l1[i].setVisible(is_current);
            this.l2[i].setVisible(is_current);
            this.l3[i].setVisible(is_current);
            this.l4[i].setVisible(is_current);
        }
        Pics4kidsActivity.myMainMenu_scene.set_menu_textes();
        Pics4kidsActivity.SaveLanguage();
    }

    @Override
    public void KeyPressed(int key, KeyEvent e) {
        // The back key is ignored until the game has finished loading.
        if (key == KeyEvent.KEYCODE_BACK && Pics4kidsActivity._GameLoaded) {
            Pics4kidsActivity.my_set_scene(0);
        }
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {
        if (event.isActionUp()) {
            this.but_is_down = -1;
            for (int i = 0; i < 5; i++) {
                this.lang_buts[i].setScale(1.0f);
            }
            this.back_but.setScale(1.0f);
            this.pro_ver_but.setScale(0.7f);
            this.rate_but.setScale(0.7f);
        }
        // Returns false so the event is not reported as handled by the scene listener.
        return false;
    }
}
