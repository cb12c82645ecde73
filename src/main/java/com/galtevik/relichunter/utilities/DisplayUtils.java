/*
 * Sets the virtual screen size, pixel-per-meter scale and atlas pack from the real screen size.
 * Height is fixed at 1920 virtual pixels and width follows the aspect ratio. Short screens get
 * pack 3 and half of every size. It also loads the backdrop texture, and freeResources disposes
 * it.
 */
package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class DisplayUtils {
	public static float pxPerM, mPerPx;
	public static float wp, hp;
	public static float wm, hm;
	public static float zoomScale, aspectRatio;
	public static Texture spaceBackdrop, splashBackdrop;
	public static int pack, fontPack;
	public static void initResources(){		
		spaceBackdrop = new Texture(Gdx.files.internal("images/backgrounds/spaceBackdrop.png"));
		spaceBackdrop.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}
	public static void setupGraphics(float width, float height){
		initResources();
		// Always work in portrait orientation.
		if(width>height){
			float tempWidth = width;
			width = height;
			height = tempWidth;
		}
		// Height over width after the swap, so never below 1. For example, 1080 by 1920 gives
		// 1.777..., and then wp is 1080.
		aspectRatio = height/width;
		pack = 1;
		pxPerM = 12.0f;
		hp = 1920.0f;
		wp = hp/aspectRatio; 
		// Multiplies raw touch coordinates into virtual pixels; on a 960-pixel-high screen it is 2
		// before the halving below.
		zoomScale = hp/Gdx.graphics.getHeight();
		if(height>960.0f){
			D.d(" pack 5");
			UtilStatics.packPath = "images/size5pack.atlas";
			pack = 5;
			fontPack = 1;
			pxPerM = 12.0f;
		}
		else{
			D.d(" pack 3");
			UtilStatics.packPath = "images/size3pack.atlas";
			pack = 3;
			fontPack = 2;
			pxPerM = 6.0f;
			hp/=2.0f;
			wp/=2.0f;
			zoomScale/=2.0f;
		}
		fontPack = 1;
		// This must come after pxPerM is final, because toM uses it: hp 1920 at 12 px per meter
		// gives hm 160.
		mPerPx = 1f/pxPerM;
		wm = toM(wp);
		hm = toM(hp);
		D.d(" height is "+hm);
		C.initializeResources();
	}
	public static float toPx(float m){
		return pxPerM*m;
	}
	public static float toM(float px){
		return mPerPx*px;
	}
	public static void freeResources(){
		spaceBackdrop.dispose();
		if(splashBackdrop != null)
			splashBackdrop.dispose();
	}
}
