/*
 * Pooled effect that shows a string rising from its start point and fading out over its duration.
 * create takes one from the pool with a random colour and adds it to EffectManager's list. update
 * and render run each frame. When the time is up, the effect leaves the list and returns to the
 * pool.
 */
package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.math.MathUtils;
import com.galtevik.relichunter.game.Effect;
import com.galtevik.relichunter.game.EffectManager;

public class FloatingText extends Effect {
	public static float duration = 1.5f;
	public static float floatDist, floatDistM = 15.0f;
	public MyBitmapFontCache text;
	public float x, y, r, g, b;
	public float timer;
	public void initialize(String s, float x, float y, float r, float g, float b) {
		// The text cache is made once per instance and kept when the instance is pooled and
		// reused.
		if(text == null){
			floatDist = DisplayUtils.toPx(floatDistM);
			text = TextObjectFactory.createTextObject(Fnt.B.getSize(FontManager.FontSize.M));
		}
		timer = 0;
		this.x = x;
		this.y = y;
		this.r = r;
		this.g = g;
		this.b = b;
		text.setCenteredText(s, x, y);
	}
	@Override
	public void update() {
		timer+=UtilStatics.delta;
		// Once 1.5 seconds pass, the effect removes itself, so render is no longer reached through
		// the effect list.
		if(timer>=duration){
			releaseResources();
		}
		else{
			// The rise is linear. With pxPerM 12, floatDist is 180 px, so at timer 0.75 the text
			// sits 90 px above its start.
			text.setCenter(x, y+timer/duration*floatDist);
		}
	}

	@Override
	public void releaseResources() {
		EffectManager.effects.removeValue(this, true);
		PoolManager.floatingTextPool.free(this);
	}

	@Override
	public void render() {
		// Fade out over the lifetime of the text.
		text.setColors(r, g, b, 1-timer/duration);
		text.draw(UtilStatics.spriteBatch);
	}
	public static void create(String s, float x, float y){
		FloatingText t = PoolManager.floatingTextPool.obtain();
		t.initialize(s, x, y, MathUtils.random(), MathUtils.random(), MathUtils.random());
		EffectManager.effects.add(t);
	}

}
