/*
 * A pooled libGDX sprite that sizes itself from an atlas region and is drawn with the shared
 * batch. It also places itself by centre, rotation or scale, and tests the current touch point
 * against its rectangle. init takes an instance from PoolManager.spritePool and loads a TRWrapper
 * region into it; reset returns it to a blank state when it goes back to the pool. The hit tests
 * read MyInputPreProcessor.tx/ty and the C.down/C.up flags that SceneManager.manageScene sets each
 * frame.
 */
package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;

public class MySprite extends Sprite implements Pool.Poolable
{
	
	/**
	 * A default sprite whose state reset() copies, clearing the region, colour and transform of a
	 * recycled instance.
	 */
	public static Sprite blankSprite = new Sprite();
	
	public void set(TRWrapper trw)
	{			
		setRegion(trw.tr);
		setOriginCenter();
	}
	
	/**
	 * Only the width is used, so the sprite is treated as square. w is half the diagonal: for
	 * width 10 it is about 7.07, and at angle 0 the offset is 5 on each axis, so the lower-left
	 * sits at (x-5, y-5) and the centre at (x, y).
	 */
	public void setRotatedCenter(float x, float y, float angle)
	{
		float w = (float)(getWidth()*Math.sqrt(2))/2.0f;
		setRotation(angle);
		setPosition(x-(MathUtils.cosDeg(angle+45)*w), y-(MathUtils.sinDeg(angle+45)*w));
	}
	
	public void setRotatedCorner(float x, float y, float angle)
	{
		// The sprite rotates about its origin, and (x, y) becomes the centre of its unrotated
		// bounds.
		setRotation(angle);
		setCenter(x, y);
	}
	
	public void setScaledCenter(float x, float y, float xs, float ys)
	{
		setScale(xs, ys);
		setCenter(x, y);
	}
	
	public void setScaledCenter(float x, float y, float s)
	{
		setScale(s);
		setCenter(x, y);
	}

	@Override
	public void reset() 
	{
		set(blankSprite);
	}

	@Override
	public void setRegion(TextureRegion tr)
	{
		super.setRegion(tr);
		setBounds(tr.getRegionX(), tr.getRegionY(), tr.getRegionWidth(), tr.getRegionHeight());
	}
	
	/**
	 * The touch point is tested whatever the touch state is. The box grows by p on every side, and
	 * the edges are exclusive: at x 0 with width 10 and p 2, tx hits only for -2 < tx < 12.
	 * getWidth is the unscaled size, so setScale does not change the area.
	 */
	public boolean checkHit(float p)
	{
		float tx = MyInputPreProcessor.tx;
		float ty = MyInputPreProcessor.ty;
		
		float w = getWidth();
		float h = getHeight();
		
		float x = getX()+w/2;
		float y = getY()+h/2;
		
		w += 2*p;
	    h += 2*p;
		
		if(tx > x-w/2 && tx < x+w/2
			&& ty > y-h/2 && ty < y+h/2)
		{
			return true;
		}
		return false;
	}
	
	public static MySprite init(TRWrapper trw)
	{
		// PoolManager.initializePools must have run first, or spritePool is still null.
		MySprite s = PoolManager.spritePool.obtain();
		s.set(trw);
		return s;
	}

	public void draw()
	{
		// The shared batch must already be between begin and end, as it is inside
		// SceneManager.renderScene.
		draw(UtilStatics.spriteBatch);
	}
	
	public boolean checkHitUp()
	{
		boolean hit = false;
		// This is true only on a frame where C.up is set, with a margin of 1 on each side.
		if(C.up)
		{
			float tx = MyInputPreProcessor.tx;
			float ty = MyInputPreProcessor.ty;
			
			float w = getWidth();
			float h = getHeight();
			
			float x = getX()+w/2;
			float y = getY()+h/2;
			
			w += 2;
		    h += 2;
			
			if(tx > x-w/2 && tx < x+w/2
				&& ty > y-h/2 && ty < y+h/2)
			{
				hit = true;
			}
		}
		return hit;
	}
	
	public boolean checkHit()
	{
		boolean hit = false;
		// This is the same test as checkHitUp, but it fires on the press frame (C.down) instead of
		// the release.
		if(C.down)
		{
			float tx = MyInputPreProcessor.tx;
			float ty = MyInputPreProcessor.ty;
			
			float w = getWidth();
			float h = getHeight();
			
			float x = getX()+w/2;
			float y = getY()+h/2;
			
			w += 2;
		    h += 2;
			
			if(tx > x-w/2 && tx < x+w/2
				&& ty > y-h/2 && ty < y+h/2)
			{
				hit = true;
			}
		}
		return hit;
	}
	
}
