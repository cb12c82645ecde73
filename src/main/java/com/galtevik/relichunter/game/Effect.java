/*
 * Base type for effects that EffectManager updates, renders and asks to release their resources.
 */
package com.galtevik.relichunter.game;

public abstract class Effect {	
	
	public abstract void releaseResources();
	
	public abstract void update();	
	public abstract void render();	
}
