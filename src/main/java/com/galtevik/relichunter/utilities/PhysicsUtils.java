/*
 * Vector helpers that leave their results in static fields, which the caller reads right after the
 * call; each call overwrites them.
 */
package com.galtevik.relichunter.utilities;

public class PhysicsUtils
{

	public static float xVect;
	public static float yVect;
	public static float dist;
	
	public static void calcVector(float x, float y, float x2, float y2)
	{
		// From (0,0) to (3,4): dist is 5, xVect is 0.6 and yVect is 0.8, the unit direction.
		xVect = x2 - x;
		yVect = y2 - y;
		dist = (float) Math.sqrt((xVect * xVect) + (yVect * yVect));
		xVect /= dist;
		yVect /= dist;
	}

	public static void calcDist(float x, float y, float x2, float y2)
	{
		dist = (float) Math.sqrt(((x2 - x) * (x2 - x)) + ((y2 - y) * (y2 - y)));
	}
	
}
