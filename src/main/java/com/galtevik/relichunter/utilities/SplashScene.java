/*
 * Draws a logo from four textures on its own SpriteBatch: one still part and three parts that spin
 * at different rates. All of them fade out with GameInitializer's timer. initialize must run
 * before render, and dispose frees the batch and textures when the splash ends.
 */
package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galtevik.relichunter.GameInitializer;

public class SplashScene {
	
	private SpriteBatch batch;
	
	private Texture texture1;
	private Texture texture2;
	private Texture texture3;
	private Texture texture4;
	
	private Sprite sprite1;
	private Sprite sprite2;
	private Sprite sprite3;
	private Sprite sprite4;
	
	/**
	 * The rotation step is added on each render call, 70/60 or about 1.17 degrees, which is 70
	 * degrees per second only at 60 frames per second.
	 */
	private static float rotationSpeed = 70;
	
	public void initialize()
	{
		batch = new SpriteBatch();
		
		texture1 = new Texture(Gdx.files.internal("images/logo/logoA.png"));
		texture1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		sprite1 = new Sprite(new TextureRegion(texture1));
		sprite1.setOriginCenter();
		
		texture2 = new Texture(Gdx.files.internal("images/logo/logoB.png"));
		texture2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		sprite2 = new Sprite(new TextureRegion(texture2));
		sprite2.setOriginCenter();
		
		texture3 = new Texture(Gdx.files.internal("images/logo/logoC.png"));
		texture3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		sprite3 = new Sprite(new TextureRegion(texture3));
		sprite3.setOriginCenter();
		
		texture4 = new Texture(Gdx.files.internal("images/logo/logoD.png"));
		texture4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		sprite4 = new Sprite(new TextureRegion(texture4));
		sprite4.setOriginCenter();
	}
	
	public void render() {
		
		// This is the fade progress. With a timer of 0.5 and fadeTime 1, p is 0.5, giving a clear
		// grey of 0.475 at alpha 0.5; p is 0 when no fade is running.
		float p = 0;
		if(GameInitializer.fading)
		{
			p = GameInitializer.timer/GameInitializer.fadeTime;
		}
		
		float c = .95f*(1-p);
		Gdx.gl.glClearColor(c, c, c, 1 - p);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.setProjectionMatrix(UtilStatics.camera.combined);
		
		batch.begin();
		
		// sprite1 fills 80% of the screen width: with C.wp 480 and a width of 600 the scale is
		// 0.64. All four parts share it.
		float scale = C.wp*.8f/sprite1.getWidth();

		sprite1.setAlpha(1 - p);
		sprite1.setCenter(C.cwp, C.chp);
		sprite1.setScale(scale);
		sprite1.draw(batch);
		
		if(GameInitializer.spin)
		{	
			sprite2.rotate(rotationSpeed / 60f);
			// sprite3 turns the other way at 70*16/11, about 101.8 degrees per second, and sprite4
			// at 70*16/7 = 160.
			sprite3.rotate(-rotationSpeed * 16f / 11f / 60f);
			sprite4.rotate(rotationSpeed * 16f / 7f / 60f);
		}
		
		sprite2.setAlpha(1 - p);
		sprite2.setScale(scale);
		sprite3.setAlpha(1 - p);
		sprite3.setScale(scale);
		sprite4.setAlpha(1 - p);
		sprite4.setScale(scale);

		if(DisplayUtils.pack == 3)
		{
			// The sprite scales are already set above, so doubling here stretches only the part
			// offsets below.
			scale *= 2;
		}
		
		// Each part is placed at an offset from the screen centre, given in C.p units times the
		// scale.
		sprite2.setCenter(C.cwp + C.p(21.8f) * scale,
				C.chp + C.p(0.3f) * scale);
		sprite2.draw(batch);
		
		sprite3.setCenter(C.cwp + C.p(11.3f) * scale,
				C.chp + C.p(-18.8f) * scale);
		sprite3.draw(batch);
		
		sprite4.setCenter(C.cwp + C.p(-3.3f) * scale,
				C.chp + C.p(-16.8f) * scale);
		sprite4.draw(batch);
		
		batch.end();
	}
	
	public void dispose()
	{
		// The sprites hold regions of these textures, so render must not run after dispose.
		batch.dispose();
	
		texture1.dispose();
		texture2.dispose();
		texture3.dispose();
		texture4.dispose();
		
	}
	
}
