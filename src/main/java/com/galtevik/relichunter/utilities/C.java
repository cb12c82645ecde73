/*
 * The fields are copied from DisplayUtils by initializeResources, which setupGraphics calls at its
 * end, so they read zero before that. p and m convert meters to pixels and back.
 */
package com.galtevik.relichunter.utilities;

// Shortcuts to the screen dimensions (pixels and meters) and their centres.
public class C {
	public static float cwp, chp;
	public static float wp, hp, wm, hm, cwm, chm;
	public static float tx, ty;
	public static boolean up, drag, down;
	public static void initializeResources(){
		cwp = DisplayUtils.wp/2;
		chp = DisplayUtils.hp/2;
		cwm = DisplayUtils.wm/2;
		chm = DisplayUtils.hm/2;
		wp = DisplayUtils.wp;
		hp = DisplayUtils.hp;
		wm = DisplayUtils.wm;
		hm = DisplayUtils.hm;
	}
	public static float p(float m){
		return DisplayUtils.pxPerM*m;
	}
	public static float m(float f){
		return DisplayUtils.mPerPx*f;
	}
}
