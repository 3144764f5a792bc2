/*
 * Starts the AndEngine game on a 1280x768 landscape camera and shows a loading scene with a
 * progress bar while GfxAssets loads. It then builds all menu, game and ad scenes and switches to
 * the main menu. Scenes, progress counters, language and flags live in static fields that the
 * other classes read and write. Settings and progress are kept in SharedPreferences. Users who are
 * not premium get Wortise interstitials, tracked by two load flags. Play Billing restores or
 * completes the premium purchase, which sets is_premium and stops ads.
 */
package comm.apps.pic4kids;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.wortise.ads.AdContentRating;
import com.wortise.ads.AdError;
import com.wortise.ads.AdSettings;
import com.wortise.ads.WortiseSdk;
import com.wortise.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Pics4kidsActivity extends BaseGameActivity {
    /**
     * Ad unit id handed to the InterstitialAd constructor in onCreate.
     */
    private static final String AD_W_INT1 = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    /**
     * The logical screen size; y_rat_mult_coef compares the device aspect ratio against 1280/768.
     */
    public static final int    CAMERA_WIDTH = 1280;
    public static final int   CAMERA_HEIGHT = 768;
    public static final int   MENU_PLAY = 1;
    public static final int    MENU_QUIT = 2;

    /**
     * Preference file and key names; stored values are read back only under these exact keys.
     */
    public static final String APP_PREFERENCES = "p4k";
    public static final String APP_IS_PREMIUM = "prem1";
    public static final String APP_PREFERENCES_MUSIC = "music";
    public static final String APP_PREFERENCES_SOUND = "sound";
    public static final String APP_PREFERENCES_G1SUCCESS = "g1success";
    public static final String APP_PREFERENCES_G21SUCCESS = "g21success";
    public static final String APP_PREFERENCES_G22SUCCESS = "g22success";
    public static final String APP_PREFERENCES_G31SUCCESS = "g31success";
    public static final String APP_PREFERENCES_G32SUCCESS = "g32success";
    public static final String APP_PREFERENCES_G4SUCCESS = "g4success";
    public static final String APP_PREFERENCES_LANGUAGE = "language";

    public static Camera mCamera;
    public static Engine mEngine;

    public static boolean _no_GP = false;
    /**
     * Loaded from preferences in onCreate and set true by payComplete; when true, no ad SDK is set
     * up and check_rekl never shows ads.
     */
    public static boolean is_premium = false;
    public static int main_load_cnt = 0;

    /**
     * Per-game progress counters, read in onLoadScene and written together by SaveSuccess.
     */
    public static int game1_success = 0;
    public static int game21_success = 0;
    public static int game22_success = 0;
    public static int game31_success = 0;
    public static int game32_success = 0;
    public static int game4_success = 0;

    /**
     * Scene ids for my_set_scene. GAME1 to GAME4 are level ids for Game_scene.LoadLevel; GAME and
     * GAME2 share a value but feed different switches.
     */
    static final int MAIN_MENU = 0;
    static final int ADULT_MENU = 1;

    static final int GAME = 2;
    static final int ADS = 3;

    static final int GAME1 = 1;
    static final int GAME2 = 2;
    static final int GAME3 = 3;
    static final int GAME4 = 4;

    /**
     * Language indices; curr_language holds one of them and is chosen in onLoadScene.
     */
    static final int RUSSIAN_LANGUAGE = 0;
    static final int ENGLISH_LANGUAGE = 1;
    static final int FRENCH_LANGUAGE = 2;
    static final int DEUTCHE_LANGUAGE = 3;
    static final int SPANISH_LANGUAGE = 4;

    public static final int NUM_OF_LANGUAGES = 5;
    public static int curr_language = 0;

    public static int _splach_cnt = 0;
    /**
     * admob_ad_is_loaded becomes true when an ad arrives and false on a failed load.
     * admob_start_load_ad stays true while a request is outstanding, so LoadIntAd sends no second
     * one.
     */
    static boolean admob_ad_is_loaded = false;
    static boolean admob_start_load_ad = false;
    TextureRegion logoTR;
    TextureRegion prgbarTR;
    TextureRegion butterTR;
    BitmapTextureAtlas logoTA;

    Scene loadingScene;
    public static Sprite logo_spr;
    public static Sprite pr_bar_spr;
    public static Sprite butter_spr;
    /**
     * Becomes true only at the end of the loading callback; key handling, music pause and resume,
     * and the payComplete notice all wait on it.
     */
    static boolean _GameLoaded = false;
    /**
     * Device aspect ratio divided by 1280/768. Example: 1920x1080 gives 1.7778 / 1.6667 = 1.0667.
     */
    static float y_rat_mult_coef = 0f;
    /**
     * Set by onPauseGame and cleared by onResumeGame; showad skips showing while it is true.
     */
    public static boolean _is_paused = false;
    public static int g_tmp1 = 0;
    public static float[] POKAJI_DELAY = {1.5f, 1.5f, 0.44f, 0.44f, 0.44f};
    public static float[] POKAJI_DELAY_COLOR = {1.5f, 1.2f, 0.23f, 0.23f, 0.23f};


    public static Menu1 mMenuScene;
    AD_scene mAdScene;
    public static Game_scene myGame_scene;
    public static MainMenu_scene myMainMenu_scene;
    public static AD_scene myAD_scene;
    public static ForAdultScene myForAdultScene;

    /**
     * curr_scene receives Menu and Back presses; prev_curr keeps the scene active before a switch
     * to ADS.
     */
    static MainScene curr_scene, prev_curr;

    /**
     * Round counter driven by Game_scene.check_rekl.
     */
    public static long _rekl_cnt = 0;
    public static boolean ready_for_continue = true;

    public static String ad_showing_mode = "";

    static SharedPreferences mSettings;
    public static Pics4kidsActivity _main;
    private static InterstitialAd mInterstitial;
    private static final String WORTISE_APP_ID = "YOUR_WORTISE_APP_ID";

    /**
     * Shows the main menu's loading rectangle, then runs a callback through AsyncTaskLoader. Its
     * onComplete shows the interstitial only if the app is not paused and the ad reports itself
     * available, and always hides the rectangle again.
     */
    void showad() {

        myMainMenu_scene.loading_rect.setVisible(true);

        IAsyncCallback showCallback = new IAsyncCallback() {
            @Override
            public void workToDo() {

            }

            @Override
            public void onComplete() {
                if (!_is_paused && mInterstitial.isAvailable())
                    mInterstitial.showAd(_main);

                myMainMenu_scene.loading_rect.setVisible(false);
            }
        };

        (new AsyncTaskLoader()).execute(showCallback);
    }

    /**
     * Reports the flag that the interstitial listener keeps.
     */
    boolean getAdStatus() {
        return admob_ad_is_loaded;
    }

    /**
     * Posted to the UI thread. The start flag lets only one request run at a time, and the loaded,
     * failed and dismissed callbacks clear it again.
     */
    void LoadIntAd() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!admob_start_load_ad) {
                    admob_start_load_ad = true;
                    mInterstitial.loadAd();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first run the premium key is missing, so false is written at once and later launches
        // read a stored value.
        mSettings = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        if (mSettings.contains(APP_IS_PREMIUM)) {
            is_premium = mSettings.getBoolean(APP_IS_PREMIUM, false);
        } else {
            is_premium = false;
            SavePremium();
        }

        // Premium users skip the ad SDK entirely, so mInterstitial stays null for them; check_rekl
        // returns before any ad call when is_premium is set.
        if (!is_premium)
        {
            WortiseSdk.initialize(this, WORTISE_APP_ID);

            // Spins until initialize has finished, so the settings and the ad object below are
            // created on an initialized SDK.
            while (!WortiseSdk.isInitialized()) {}

            // Marks requests as child-directed and limits ad content to the G rating.
            AdSettings.setChildDirected(_main, true);
            AdSettings.setMaxAdContentRating(_main, AdContentRating.G);

            mInterstitial = new InterstitialAd(this, AD_W_INT1);
            mInterstitial.setListener(new InterstitialAd.Listener() {

                @Override
                public void onInterstitialClicked(InterstitialAd p_interstitialAd) {
                }

                // After the user closes an ad, the ad scene goes back, the start flag is reset so
                // LoadIntAd will not skip, and the next ad is requested.
                @Override
                public void onInterstitialDismissed(InterstitialAd p_interstitialAd) {
                    myAD_scene.back();
                    admob_start_load_ad = false;
                    LoadIntAd();
                }

                // Clearing both flags lets the next check_rekl that reaches 3 request a new load.
                @Override
                public void onInterstitialFailedToLoad(InterstitialAd p_interstitialAd, AdError p_error) {
                    admob_ad_is_loaded = false;
                    admob_start_load_ad = false;
                }

                @Override
                public void onInterstitialFailedToShow(InterstitialAd p_interstitialAd, AdError p_error) {
                }

                // The ad scene is attached as a child of the game scene when the ad actually
                // appears.
                @Override
                public void onInterstitialImpression(InterstitialAd p_interstitialAd) {
                    myGame_scene.setChildScene(myAD_scene);
                }

                @Override
                public void onInterstitialLoaded(InterstitialAd p_interstitialAd) {
                    admob_ad_is_loaded = true;
                    admob_start_load_ad = false;
                }

                @Override
                public void onInterstitialShown(InterstitialAd p_interstitialAd) {
                }
            });

            // First ad request, so an ad can be ready by the third round.
            LoadIntAd();
        }

        // Billing starts for every user, so a purchase made earlier is found and restored.
        initBilling();
    }

    @Override
    public Engine onLoadEngine() {
        // _main is set here, and onLoadScene and initBilling read it.
        _main = this;
        mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

        // FillResolutionPolicy stretches the 1280x768 camera to fill the whole display.
        final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), this.mCamera);

        engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
        // Touch events are handled on the engine update thread, the same thread that updates
        // scenes.
        engineOptions.getTouchOptions().setRunOnUpdateThread(true);
        engineOptions.setNeedsMusic(true);
        engineOptions.setNeedsSound(true);


        this.mEngine = new Engine(engineOptions);

        return this.mEngine;
    }

    public void onLoadComplete() {

    }

    /**
     * One 2048x2048 atlas holds the three loading-screen images, placed at y 0, 800 and 900. It is
     * loaded here for the loading scene and unloaded once the main menu is shown.
     */
    public void onLoadResources() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        logoTA = new BitmapTextureAtlas(2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        logoTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(logoTA, this, "back_load.png", 0, 0);
        prgbarTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(logoTA, this, "prg_bar.png", 0, 800);
        butterTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(logoTA, this, "batterfly.png", 0, 900);

        this.mEngine.getTextureManager().loadTexture(logoTA);
    }

    /**
     * Writes all six counters in one edit; apply stores them without waiting for the disk.
     */
    public static void SaveSuccess() {
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putInt(APP_PREFERENCES_G1SUCCESS, game1_success);
        editor.putInt(APP_PREFERENCES_G21SUCCESS, game21_success);
        editor.putInt(APP_PREFERENCES_G22SUCCESS, game22_success);
        editor.putInt(APP_PREFERENCES_G31SUCCESS, game31_success);
        editor.putInt(APP_PREFERENCES_G32SUCCESS, game32_success);
        editor.putInt(APP_PREFERENCES_G4SUCCESS, game4_success);
        editor.apply();
    }

    public static void SaveLanguage() {
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putInt(APP_PREFERENCES_LANGUAGE, curr_language);
        editor.apply();
    }

    public static void SavePremium() {
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putBoolean(APP_IS_PREMIUM, is_premium);
        editor.apply();
    }

    /**
     * Restores the language, sound and progress values before the loading scene is built.
     */
    @Override
    public Scene onLoadScene() {
        if (mSettings.contains(APP_PREFERENCES_LANGUAGE)) {
            curr_language = mSettings.getInt(APP_PREFERENCES_LANGUAGE, ENGLISH_LANGUAGE);
        } else {
            if (Locale.getDefault().getLanguage().equals("ru"))
                curr_language = RUSSIAN_LANGUAGE;
            if ((Locale.getDefault().getLanguage().equals("ru")) || (Locale.getDefault().getLanguage().equals("uk")) || (Locale.getDefault().getLanguage().equals("be")))
                curr_language = RUSSIAN_LANGUAGE;
            else if (Locale.getDefault().getLanguage().equals("fr"))
                curr_language = FRENCH_LANGUAGE;
            else if (Locale.getDefault().getLanguage().equals("de"))
                curr_language = DEUTCHE_LANGUAGE;
            else if (Locale.getDefault().getLanguage().equals("es"))
                curr_language = SPANISH_LANGUAGE;
            else
                curr_language = ENGLISH_LANGUAGE;
            SaveLanguage();
        }

        // Sound defaults to on when no value is stored.
        if (mSettings.contains(APP_PREFERENCES_SOUND)) {
            MusicSoundFuncs.isSoundOn = mSettings.getBoolean(APP_PREFERENCES_SOUND, true);
        } else
            MusicSoundFuncs.isSoundOn = true;

        // Each counter falls back to 0 when its key is missing.
        if (mSettings.contains(APP_PREFERENCES_G1SUCCESS)) {
            game1_success = mSettings.getInt(APP_PREFERENCES_G1SUCCESS, 0);
        } else
            game1_success = 0;

        if (mSettings.contains(APP_PREFERENCES_G21SUCCESS)) {
            game21_success = mSettings.getInt(APP_PREFERENCES_G21SUCCESS, 0);
        } else
            game21_success = 0;

        if (mSettings.contains(APP_PREFERENCES_G22SUCCESS)) {
            game22_success = mSettings.getInt(APP_PREFERENCES_G22SUCCESS, 0);
        } else
            game22_success = 0;

        if (mSettings.contains(APP_PREFERENCES_G31SUCCESS)) {
            game31_success = mSettings.getInt(APP_PREFERENCES_G31SUCCESS, 0);
        } else
            game31_success = 0;

        if (mSettings.contains(APP_PREFERENCES_G32SUCCESS)) {
            game32_success = mSettings.getInt(APP_PREFERENCES_G32SUCCESS, 0);
        } else
            game32_success = 0;

        if (mSettings.contains(APP_PREFERENCES_G4SUCCESS)) {
            game4_success = mSettings.getInt(APP_PREFERENCES_G4SUCCESS, 0);
        } else
            game4_success = 0;

        int screenWidth = _main.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = _main.getResources().getDisplayMetrics().heightPixels;
        y_rat_mult_coef = (float) screenWidth / screenHeight / (1280f / 768f);

        loadingScene = new Scene();
        logo_spr = new Sprite(0, 0, logoTR);
        loadingScene.attachChild(logo_spr);
        loadingScene.setBackground(new ColorBackground(1, 1, 1));

        // The progress bar starts at width 0 at (400, 364). The butterfly sits 10 pixels left of
        // the bar's right end and 50 pixels above it, which at width 0 puts it at (390, 314).
        pr_bar_spr = new Sprite(400, 364, prgbarTR);
        pr_bar_spr.setScaleCenter(0, 0);
        pr_bar_spr.setWidth(0);
        butter_spr = new Sprite(400, 364, butterTR);
        butter_spr.setPosition(pr_bar_spr.getX() + pr_bar_spr.getWidthScaled() - 10, pr_bar_spr.getY() - 50);

        loadingScene.attachChild(pr_bar_spr);
        loadingScene.attachChild(butter_spr);

        // main_load_cnt is reset to 0 before asset loading starts.
        main_load_cnt = 0;

        // workToDo loads all game graphics. onComplete builds the scenes that need them and
        // switches from the loading scene, which onLoadScene returns, to the main menu.
        IAsyncCallback loadCallback = new IAsyncCallback() {
            @Override
            public void workToDo() {
                GfxAssets.LoadGFX();
            }

            @Override
            public void onComplete() {

                mMenuScene = new Menu1(mCamera);
                mMenuScene.setBackgroundEnabled(false);

                // mAdScene and myAD_scene are two separate AD_scene objects; the interstitial
                // listener works with myAD_scene.
                mAdScene = new AD_scene();
                mAdScene.setBackgroundEnabled(false);

                myGame_scene = new Game_scene();
                myMainMenu_scene = new MainMenu_scene();
                myAD_scene = new AD_scene();
                myForAdultScene = new ForAdultScene();

                // curr_scene is set before _GameLoaded, so onKeyDown never forwards to a null
                // scene.
                curr_scene = myMainMenu_scene;

                MusicSoundFuncs.SoundOnOff();

                _GameLoaded = true;

                my_set_scene(MAIN_MENU);

                // The loading atlas is freed only after the engine has moved off the loading
                // scene.
                mEngine.getTextureManager().unloadTexture(logoTA);
            }
        };

        (new AsyncTaskLoader()).execute(loadCallback);
        return loadingScene;
    }

    /**
     * Sets the engine scene and curr_scene together so key presses go to what is on screen.
     * MAIN_MENU also switches to music track 0 and refreshes the ad rectangle. ADS saves the
     * previous scene in prev_curr, and unknown ids fall back to the main menu.
     */
    static void my_set_scene(int new_scene_num) {
        switch (new_scene_num) {
            case MAIN_MENU:
                mEngine.setScene(myMainMenu_scene);
                curr_scene = myMainMenu_scene;
                MusicSoundFuncs.changeMusic(0);
                myMainMenu_scene.chechAdRect();
                break;
            case ADULT_MENU:
                mEngine.setScene(myForAdultScene);
                curr_scene = myForAdultScene;
                break;
            case GAME:
                mEngine.setScene(myGame_scene);
                curr_scene = myGame_scene;
                break;
            case ADS:
                mEngine.setScene(myAD_scene);
                prev_curr = curr_scene;
                curr_scene = myAD_scene;
                break;
            default:
                mEngine.setScene(myMainMenu_scene);
                curr_scene = myMainMenu_scene;
                break;
        }
    }

    public void onPauseGame() {
        _is_paused = true;
        // Music is touched only after loading and when a track is selected, which means curr_music
        // is 0 or more.
        if ((_GameLoaded) && (MusicSoundFuncs.curr_music >= 0))
            if (GfxAssets.MyMusics_snd[MusicSoundFuncs.curr_music].isPlaying())
                GfxAssets.MyMusics_snd[MusicSoundFuncs.curr_music].pause();

        super.onPauseGame();
    }

    @Override
    public void onResumeGame() {
        _is_paused = false;
        super.onResumeGame();
        // Playback resumes only if the sound setting is on.
        if ((_GameLoaded) && (MusicSoundFuncs.curr_music >= 0))
            if ((!GfxAssets.MyMusics_snd[MusicSoundFuncs.curr_music].isPlaying()) && (MusicSoundFuncs.isSoundOn))
                GfxAssets.MyMusics_snd[MusicSoundFuncs.curr_music].play();
    }

    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        // Menu and Back are always consumed, so they never close the activity; they reach
        // curr_scene only after loading.
        switch (pKeyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_BACK:
                if (_GameLoaded) curr_scene.KeyPressed(pKeyCode, pEvent);
                return true;
        }
        return super.onKeyDown(pKeyCode, pEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ending the process drops all static state, so the next launch starts again from the
        // field initializers.
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * In-app billing
     */

    private static String mSkuId = "sku_id_1";
    /**
     * mSkuDetailsMap is filled by querySkuDetails and read by launchBilling.
     */
    private static BillingClient mBillingClient;
    private static Map<String, SkuDetails> mSkuDetailsMap = new HashMap<>();

    /**
     * Only PURCHASED purchases count, and any such purchase turns on premium first. An
     * unacknowledged purchase of the premium SKU is acknowledged, while any other unacknowledged
     * product is consumed. Pending purchases change nothing.
     */
    public static void handlePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            payComplete();
            if (!purchase.isAcknowledged()) {
                if (purchase.getSkus().contains(mSkuId)) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                } else {
                    ConsumeParams consumeParams =
                            ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();

                    mBillingClient.consumeAsync(consumeParams, consumeResponseListener);
                }
            }
        }
    }

    /**
     * New purchases arrive through the update listener. After a successful connection, SKU details
     * are fetched for launchBilling, and owned in-app purchases are queried to restore premium.
     */
    public static void initBilling() {
        /**
         * Google in-app billing
         */
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // Purchases are handled only when the result is OK and the list has entries.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !purchases.isEmpty()) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                }
            }
        };

        mBillingClient = BillingClient.newBuilder(_main)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                    mBillingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(), new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        for (int i = 0; i < list.size(); i++) {
                                            Purchase item = list.get(i);
                                            // Owning the premium SKU restores premium, for example
                                            // after a reinstall. Unacknowledged ones also go
                                            // through handlePurchase, which calls payComplete
                                            // again and acknowledges them.
                                            if (item.getSkus().contains(mSkuId)) {
                                                payComplete();
                                                if (!list.get(i).isAcknowledged()) {
                                                    handlePurchase(list.get(i));
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Asks for details of the single premium SKU and stores each answer under its SKU id.
     */
    public static void querySkuDetails() {
        List<String> skuList = new ArrayList<>();

        skuList.add(mSkuId);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        //process the result
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);
                            }
                        }
                    }
                });
    }

    /**
     * Posted to the UI thread because the billing flow is launched on the activity.
     */
    public static void start_buying() {
        _main.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                launchBilling(mSkuId);
            }
        });
    }

    public static void launchBilling(String skuId) {
        // Nothing opens until SKU details have arrived from querySkuDetails.
        if (!mSkuDetailsMap.isEmpty()) {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(mSkuDetailsMap.get(skuId))
                    .build();
            mBillingClient.launchBillingFlow(_main, flowParams);
        }
    }

    /**
     * Persists premium at once. The adult scene is told only when loading is done and the scene
     * exists; before that, the new value is read from is_premium.
     */
    public static void payComplete() {
        is_premium = true;
        SavePremium();

        if ((_GameLoaded) && (myForAdultScene != null))
            myForAdultScene.onbought();
    }

    /**
     * Consume and acknowledge results are not acted on; premium is already set by payComplete
     * before either call.
     */
    static ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        }
    };

    static AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        }
    };

}
