/*
 * Runs one mini-game level at a time for the activity and paces interstitial ads between rounds.
 * LoadLevel builds the chosen level scene, loads its textures, initializes it, hands it to the
 * engine and starts it. UnLoadCurrentLevel tears that level down and returns to the main menu, and
 * key presses reach the level only once it reports full initialization. check_rekl shares its
 * counter and ad state with Pics4kidsActivity through that class's static fields.
 */
package comm.apps.pic4kids;

import android.view.KeyEvent;

import org.anddev.andengine.input.touch.TouchEvent;

public class Game_scene extends MainScene {
    public static Game1_scene myGame1_scene;
    public static Game2_scene myGame2_scene;
    public static Game3_scene myGame3_scene;
    public static Game4_scene myGame4_scene;
    /**
     * The level now on screen; null before the first LoadLevel and after UnLoadCurrentLevel.
     */
    Levele_class curr_level;

    int total_ad_cnt;

    Game_scene() {

    }

    public void KeyPressed(int keyCode, KeyEvent event) {
        // Keys are dropped while no level exists or while the level has not finished InitAll.
        if (curr_level != null) {
            if (curr_level.init_all_completed) {
                curr_level.KeyPressed(keyCode, event);
            }
        }
    }

    /**
     * Returns true only when an interstitial is being shown. Example from a counter of 0: calls
     * one and two return false, and the third reaches 3. If an ad is loaded it is shown and the
     * counter resets to 0. Otherwise a load is requested and the counter is set to 2, so the very
     * next call reaches 3 again and retries. Premium users get false without the counter moving.
     */
    boolean check_rekl() {
        Pics4kidsActivity.ready_for_continue = true;
        if (Pics4kidsActivity.is_premium) return false;
        Pics4kidsActivity._rekl_cnt++;
        if (Pics4kidsActivity._rekl_cnt >= 3) {
            if (Pics4kidsActivity._main.getAdStatus() == true) {
                Pics4kidsActivity._main.showad();
                Pics4kidsActivity._rekl_cnt = 0;
                return true;
            } else {
                Pics4kidsActivity._main.LoadIntAd();
                Pics4kidsActivity._rekl_cnt = 2;
            }
        }
        return false;
    }

    /**
     * Needs a loaded level; textures are unloaded and the scene is cleared while curr_level is
     * still set, because myGarbageCollection reads it.
     */
    public void UnLoadCurrentLevel() {
        this.curr_level.clearUpdateHandlers();
        this.curr_level.UnLoadT();

        myGarbageCollection();
        this.curr_level.detachSelf();

        this.curr_level = null;

        System.gc();
        MainMenu_scene.check_medal_state();
        Pics4kidsActivity.my_set_scene(Pics4kidsActivity.MAIN_MENU);
    }

    public void LoadLevel(int level_idx) {
        Pics4kidsActivity.curr_scene = this;

        // Only GAME1 to GAME4 assign a level, and the calls below need curr_level to be set.
        switch (level_idx) {
            case Pics4kidsActivity.GAME1:
                myGame1_scene = new Game1_scene();
                curr_level = myGame1_scene;
                break;
            case Pics4kidsActivity.GAME2:
                myGame2_scene = new Game2_scene();
                curr_level = myGame2_scene;
                break;
            case Pics4kidsActivity.GAME3:
                myGame3_scene = new Game3_scene();
                curr_level = myGame3_scene;
                break;
            case Pics4kidsActivity.GAME4:
                myGame4_scene = new Game4_scene();
                curr_level = myGame4_scene;
                break;
        }

        // Textures load before InitAll builds the level, and the scene is made current before
        // new_start1 starts play.
        this.curr_level.LoadT();
        this.curr_level.InitAll();
        Pics4kidsActivity.mEngine.setScene(this.curr_level);
        this.curr_level.new_start1();
    }

    private void myGarbageCollection() {
        curr_level.clearChildScene();
        curr_level.clearTouchAreas();
        curr_level.clearUpdateHandlers();
        curr_level.clearEntityModifiers();
        curr_level.reset();
    }

    public boolean SceneTouchEvent(TouchEvent pSceneTouchEvent) {

        return true;
    }
}
