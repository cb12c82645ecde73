/*
 * Keeps every live effect in one shared static array that EffectManager drives in turn: manage
 * calls update on each effect, render draws each one, and freeResources asks each to release its
 * resources. initializeResources must run before any of the others, because they read the array
 * without a null check.
 */
package com.galtevik.relichunter.game;

import com.badlogic.gdx.utils.DelayedRemovalArray;

public class EffectManager {

	public static DelayedRemovalArray<Effect> effects;
	
	public static void manage(){
		// begin/end hold back removals made during the loop until end, so an effect can take
		// itself out of effects while it is updating.
		effects.begin();
		for(Effect e : effects){
			e.update();
		}
		effects.end();
	}

	public static void initializeResources() {
		effects = new DelayedRemovalArray<Effect>(true, 16);
	}

	public static void render() {
		for(Effect e : effects){
			e.render();
		}
	}

	public static void freeResources() {
		effects.begin();
		for(Effect e : effects){
			e.releaseResources();
		}
		effects.end();
	}

}
