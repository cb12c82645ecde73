/*
 * Runs game startup as a step machine that advances at most one stage per call to update, so the
 * splash keeps rendering between stages while work is done. RelicHunterGame.create calls
 * initializeResources to reset the step and timings, then render calls update every frame until
 * UtilStatics.initializationComplete turns true. Stages that wait on work, such as asset loading
 * and fonts, stay on their step until it reports done. The last stages hold the splash for a
 * minimum time, measured from RelicHunterGame.startTime, then run a fade before handing control to
 * the play scene.
 */
package com.galtevik.relichunter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.galtevik.relichunter.game.PlayScene;
import com.galtevik.relichunter.game.upgrades.Upgrade;
import com.galtevik.relichunter.utilities.FontManager;
import com.galtevik.relichunter.utilities.MyAudio;
import com.galtevik.relichunter.utilities.MyInputPreProcessor;
import com.galtevik.relichunter.utilities.PoolManager;
import com.galtevik.relichunter.utilities.Prefs;
import com.galtevik.relichunter.utilities.SceneManager;
import com.galtevik.relichunter.utilities.TRWrapper;
import com.galtevik.relichunter.utilities.TextBoxNoHeader;
import com.galtevik.relichunter.utilities.TextBoxWithHeader;
import com.galtevik.relichunter.utilities.UtilStatics;

public class GameInitializer {
    public static boolean initializationAlmostComplete = false;
    public static boolean initialAssetsLoaded = false;
    public static boolean launcherInitComplete = false;
    /**
     * Seconds; initializeResources overwrites these defaults with 1.25 and 0.75 before update
     * first runs.
     */
    public static float minTime = 2.5f;
    public static float fadeTime = 0.5f;
    /**
     * Counts UtilStatics.delta per update call, not wall time; step 18 zeroes it so step 19
     * measures only the fade.
     */
    public static float timer = 0;
    /**
     * fading turns true once the minimum splash time has passed, and spin turns true once prefs
     * are loaded.
     */
    public static boolean fading = false;
    public static boolean spin = false;


    /**
     * Index of the current stage; every case but 19 advances it by one, so the case order is the
     * initialization order.
     */
    static int step = 0;
    /**
     * timer is not reset here because step 18 zeroes it before it is ever compared.
     */
    public static void initializeResources(){
        step = 0;
        initializationAlmostComplete = false;
        initialAssetsLoaded = false;
        minTime = 1.25f;
        fadeTime = 0.75f;
        fading = false;
        spin = false;
    }


    public static void update(){
        timer += UtilStatics.delta;
        switch (step){
            case 0:
                // Tell asset manager to load the first assets
                UtilStatics.assetManager.load(UtilStatics.packPath, TextureAtlas.class);

                // Set input processor
                Gdx.input.setInputProcessor(new MyInputPreProcessor());

                step++;
                break;
            case 1:
                // Wait for the assets to finish loading
                if(UtilStatics.assetManager.update()) {
                    step++;
                }
                break;
            case 2:
                // Grab assets
                UtilStatics.atlas = UtilStatics.assetManager.get(UtilStatics.packPath);
                step++;
                break;
            case 3:
                // Shared images setup
                for(TRWrapper r : TRWrapper.values()){
                    r.initialize();
                }

                for(Texture t : UtilStatics.atlas.getTextures()){
                    // Linear minification and Nearest magnification: downscaled sprites are
                    // smoothed while upscaled ones keep hard pixel edges.
                    t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Nearest);
                }
                step++;
                break;
            case 4:
                // Platform specific setup
                RelicHunterGame.OS.initiailizeResources();
                step++;
                break;
            case 5:
                // Set up pools
                PoolManager.initializePools();
                step++;
                break;
            case 6:
                // Fonts
                if(FontManager.initializeFonts()){
                    step++;
                }
                break;
            // Empty steps still cost one frame each before the next stage runs.
            case 7:
                step++;
                break;
            case 8:
                // Text boxes
                TextBoxWithHeader.initializeResources();
                step++;
                break;
            case 9:
                TextBoxNoHeader.initializeResources();
                step++;
                break;
            case 10:

                step++;
                break;
            case 11:
                // Upgrades


                Upgrade.initializeResources();
                step++;
                break;
            case 12:
                // Play Scene
                PlayScene.INSTANCE.initializeResources();
                step++;
                break;
            case 13:
                step++;
                break;
            case 14:
                // Scene Manager
                SceneManager.initializeResources();
                step++;
                break;
            case 15:
                SceneManager.initialize();
                // Reads the backdrop after initialize has run on the current scene.
                SceneManager.setBackdrop(SceneManager.currentScene.backdrop);
                step++;
                break;
            case 16:
                // Audio
                MyAudio.initializeResources();
                step++;
                break;
            case 17:
                // Load prefs
                Prefs.forceLoad();
                spin = true;
                step++;
                break;
            case 18:
                // Make sure screen shows for long enough
                if((System.currentTimeMillis() - RelicHunterGame.startTime)/1000.f > minTime){
                    fading = true;
                    timer = 0;
                    step++;
                }
                break;
            case 19:
                if(timer > fadeTime){
                    // Once initializationComplete is set, render stops calling update, so this
                    // step never needs to advance.
                    UtilStatics.splashScene.dispose();
                    UtilStatics.initializationComplete = true;
                    SceneManager.currentScene = PlayScene.INSTANCE;
                    SceneManager.initialize();
                }

        }
    }
}
