/*
 * libGDX listener that stores the platform object, sets up graphics and the splash, and each frame
 * either renders the splash and advances GameInitializer or, once initialization is complete, runs
 * input, scene logic and scene rendering. Simulated time advances by a fixed 1/60 s per frame.
 * Pause saves prefs and resume reloads them.
 */
package com.galtevik.relichunter;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galtevik.relichunter.utilities.D;
import com.galtevik.relichunter.utilities.DisplayUtils;
import com.galtevik.relichunter.utilities.FontManager;
import com.galtevik.relichunter.utilities.MyInputPreProcessor;
import com.galtevik.relichunter.utilities.Prefs;
import com.galtevik.relichunter.utilities.SceneManager;
import com.galtevik.relichunter.utilities.UtilStatics;

public class RelicHunterGame implements ApplicationListener {
    public static PlatSpecific OS;
    public static long startTime;
    public OrthographicCamera camera;
    public Viewport viewport;

    /**
     * Added to simTime every frame, whatever the real frame time.
     */
    private double deltaTime = 1f/60;

    public RelicHunterGame(PlatSpecific platSpecific){
        // Static so that code such as GameInitializer step 4 can reach the platform.
        OS = platSpecific;
    }

    @Override
    public void create() {
        D.d("GoGo CTW!");
        // Keeps the back key from being handled by the system, so the game receives it.
        Gdx.input.setCatchBackKey(true);

        OS.onCreate();
        UtilStatics.game = this;
        UtilStatics.delta = 1f/60;


        DisplayUtils.setupGraphics(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        UtilStatics.camera = new OrthographicCamera();
        // Depends on wp and hp, which setupGraphics computes above.
        UtilStatics.camera.setToOrtho(false, DisplayUtils.wp, DisplayUtils.hp);

        UtilStatics.initializeResources();
        UtilStatics.splashScene.initialize();
        GameInitializer.initializeResources();
        FontManager.initializeResources();
        // Taken last, so GameInitializer's minimum splash time counts from the end of create.
        startTime = System.currentTimeMillis();
    }


    @Override
    public void render() {

        if(UtilStatics.initializationComplete){
            UtilStatics.simTime += deltaTime;
            UtilStatics.simFrame++;

            if(UtilStatics.simFrame % 10 == 0){
                // True on frames divisible by 10, six times per simulated second.
                UtilStatics.isTenthFrame = true;
            }
            else{
                UtilStatics.isTenthFrame = false;
            }

            MyInputPreProcessor.updateInputState();
            SceneManager.manageScene();
            SceneManager.renderScene();
        } else{
            UtilStatics.splashScene.render();
            GameInitializer.update();
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
        Prefs.save();

        OS.onPause();
    }

    @Override
    public void resume() {
        D.d("resumed");
        // Blocks until every queued asset is loaded before prefs are read again.
        UtilStatics.assetManager.finishLoading();

        Prefs.load();
        D.d("loaded");
        OS.onResume();
    }

    @Override
    public void dispose() {
        // Unloads and disposes every asset the manager holds before the other cleanup.
        UtilStatics.assetManager.clear();
        UtilStatics.dispose();
        OS.dispose();
    }
}
