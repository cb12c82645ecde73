/*
 * Identity easing: the output equals the input progress.
 */
package com.galtevik.relichunter.utilities;

public class Easer {
	public static float linearEase(float x){
		return x;
	}
}
