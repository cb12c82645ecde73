/*
 * Static holders for the game, camera, assets, fonts, frame timing and rendering objects shared
 * across the code. initializeResources creates the asset manager, a five-thread executor, the
 * splash scene, a sprite cache sized for 2 sprites, and the sprite batch. dispose releases these,
 * and disposes the splash scene only if initializationComplete is still false.
 */
package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteCache;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.async.AsyncExecutor;
import com.galtevik.relichunter.RelicHunterGame;

public class UtilStatics 
{
    public static boolean isTenthFrame =  true;
    
    public static RelicHunterGame game;
    
    public static OrthographicCamera camera;
    
    public static AssetManager assetManager;
    public static AsyncExecutor asyncExecutor;
    public static SplashScene splashScene;
    public static boolean initializationComplete;
    public static SpriteCache spriteCache;
    public static SpriteBatch spriteBatch;
    
    public static TextureAtlas atlas;
    public static String packPath;
    
    public static Array<BitmapFont> fonts;
    
    public static String nextBackdrop;
    public static int backdropCacheID;
    
    public static float deltaDream;
    public static float delta;
    
    public static long simFrame;
    public static float simTime;
    
    public static void initializeResources()
    {
        assetManager = new AssetManager();
        asyncExecutor = new AsyncExecutor(5);
        splashScene = new SplashScene();
        initializationComplete = false;
        // Size 2, built without indices.
        spriteCache = new SpriteCache(2, false); 
        spriteBatch = new SpriteBatch();        
    }    
    
    public static void dispose()
    {
        assetManager.dispose();
        asyncExecutor.dispose();
        spriteCache.dispose();
        spriteBatch.dispose();
        
        // Skips the splash scene once initialization has completed.
        if (!initializationComplete)
        {
            splashScene.dispose();
        }
    }
}
