/*
 * Runs the current scene each frame and fades between scenes with a black overlay. manageScene
 * turns MyInputPreProcessor.touchState into the C.down/drag/up flags, runs the scene and audio,
 * and starts a fade-out once sceneRequested is set. renderScene draws the cached backdrop, then
 * the scene and the fader in one batch. When the fade-out ends it calls changeScenes, which swaps
 * in nextScene and starts the fade-in, so nextScene must be set before sceneRequested.
 */
package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.galtevik.relichunter.game.PlayScene;

public class SceneManager 
{
	public static Scene currentScene = PlayScene.INSTANCE;
	public static Scene nextScene;
	
	public static boolean sceneRequested = false;
	
	public static boolean disableBackdrop = false;
	
	public static float fadeTime = 1.0f;
	/**
	 * Runs from -fadeTime up to 0 while fading out, and from there upward while fading in.
	 */
	public static float timer;

	// 1 fading in   -1 fading out    0 not fading
	public static int fading = 0;
	
	public static MySprite fader;
	
	public static void initializeResources()
	{
		// TRWrapper.whitePixel and the sprite pool must already be initialized.
		fader = MySprite.init(TRWrapper.whitePixel);
		fader.setColor(0,0,0,0);
	}

	public static void manageScene()
	{

		C.tx = MyInputPreProcessor.tx;
		C.ty = MyInputPreProcessor.ty;
		
		if(MyInputPreProcessor.touchState == TouchState.DOWN)
		{
			C.down = true;
			C.drag = false;
			C.up = false;
		}
		else if(MyInputPreProcessor.touchState == TouchState.DRAG)
		{
			C.down = false;
			C.drag = true;
			C.up = false;
		}
		else if(MyInputPreProcessor.touchState == TouchState.UP)
		{
			C.down = false;
			C.drag = false;
			C.up = true;
		}
		else if(C.down || C.drag)
		{
			// With no new event this frame, a touch that was down or dragging counts as dragging
			// until an UP arrives.
			C.down = false;
			C.drag = true;
			C.up = false;
		}
		else
		{
			C.down = false;
			C.drag = false;
			C.up = false;
		}
		
		currentScene.manageScene();
		MyAudio.manage();
		
		// A request made during a fade waits until the fade has finished.
		if(sceneRequested && fading == 0)
		{
			fading = -1;
			timer = -fadeTime;
		}
	}

	public static void changeScenes()
	{
		
		// timer is not reset here: it is already at or just past 0 from the fade-out, so the
		// fade-in continues from that value.
		fading = 1;
		
		currentScene.freeResources();
		currentScene = nextScene;
		
		
		// The backdrop is built before initializeScene, so nextScene.backdrop must already be
		// loaded.
		setBackdrop(currentScene.backdrop);
		
		currentScene.initializeScene();
		// The new scene gets one update before its first frame is rendered.
		currentScene.manageScene();
		
		sceneRequested = false;
		
	}

	public static void renderScene()
	{
		renderBackdrop();
			
		UtilStatics.spriteBatch.setProjectionMatrix(UtilStatics.camera.combined);
		UtilStatics.spriteBatch.begin();
			
		currentScene.renderScene();
			
		if(fading == -1)
		{
			timer += UtilStatics.delta;
			// With fadeTime 1 and timer -0.25, p is 0.25 and the alpha is 0.75, so the overlay
			// turns opaque as timer reaches 0.
			float p = Math.abs(timer / fadeTime);
			p = Math.min(p, 1);
			fader.setAlpha(1 - p);
			fader.setScaledCenter(C.cwp,
					C.chp, C.wp,
					C.hp);
			fader.draw();
			if(timer >= 0)
			{
				// This runs while the batch is still open, between begin and end.
				changeScenes();
			}
		}
		else if(fading == 1)
		{
			timer += UtilStatics.delta;
			float p = timer / fadeTime;
			// The alpha falls from opaque to clear. Once p passes 1, fading returns to 0 and the
			// fader is no longer drawn.
			if(p > 1)
			{
				fading = 0;
			}
			else
			{
				fader.setAlpha(1 - p);
				fader.setScaledCenter(C.cwp,
					C.chp, C.wp,
					C.hp);
				fader.draw();
			}
		}
		
		UtilStatics.spriteBatch.end();
	}
	
	public static void renderBackdrop()
	{
		
		// Blending is turned on so that alpha in the backdrop and the scene is respected.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		UtilStatics.spriteCache.setProjectionMatrix(UtilStatics.camera.combined);
		UtilStatics.spriteCache.begin();
		UtilStatics.spriteCache.draw(UtilStatics.backdropCacheID);
		UtilStatics.spriteCache.end();

	}
	
	public static void setBackdrop(Texture backdrop)
	{
		// clear() drops every earlier cache, so backdropCacheID is the only one left.
		UtilStatics.spriteCache.clear();
		UtilStatics.spriteCache.beginCache();
		
		float ratio = C.hp/C.wp;
		
		float sizeX = backdrop.getWidth();
		float sizeY = backdrop.getHeight();
		
		float tRatio = (float)backdrop.getHeight()/backdrop.getWidth();
		
		// A texture area with the screen's aspect is cut from the texture origin and drawn at C.wp
		// by C.hp. For a 480x800 screen the ratio is 1.667: a 512x512 texture gives sizeX 307, and
		// a 512x1024 texture gives sizeY 853.
		if(tRatio >= ratio)
		{
			sizeY = backdrop.getWidth()*ratio;
		}
		else
		{
			sizeX = backdrop.getHeight()/ratio;
		}
		
		UtilStatics.spriteCache.add(backdrop, 0, 0, 0, 0,
				C.wp, C.hp, 1, 1, 0, 0, 0,
				(int)sizeX, (int)sizeY, false, false);
		UtilStatics.backdropCacheID = UtilStatics.spriteCache.endCache();
	}
	
	public static void initialize()
	{
		
		timer = 0;
		// The first scene fades in from black. Unlike changeScenes, initializeScene runs here
		// before the backdrop is built.
		fading = 1;
		
		
		currentScene.initializeScene();
		
		setBackdrop(currentScene.backdrop);
		
		
	}
	
}
