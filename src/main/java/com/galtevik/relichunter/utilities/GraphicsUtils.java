package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.math.MathUtils;

public class GraphicsUtils {
	/**
	 * Angle a is in degrees; the offset length is half the diagonal, the sprite width times root
	 * two over two.
	 */
	static public void setCenter(MySprite s, float x, float y, float a){
		float r = (float)(s.getWidth()*Math.sqrt(2))/2;
		s.setPosition(x-MathUtils.cosDeg(a+45)*r, y-MathUtils.sinDeg(a+45)*r);
	}
}
