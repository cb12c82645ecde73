/*
 * Holds the shared pools for MySprite and FloatingText, taken from libGDX's per-class Pools
 * registry.
 */
package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public class PoolManager
{

	public static Pool<MySprite> spritePool;
	public static Pool<FloatingText> floatingTextPool;

	public static void initializePools()
	{
		spritePool = Pools.get(MySprite.class);
		floatingTextPool = Pools.get(FloatingText.class);
	}

}
