/*
 * Base for a scene run by SceneManager: it is initialized, then managed and rendered each frame,
 * and freed when left. manageScene does nothing by default.
 */
package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.graphics.Texture;

public abstract class Scene
{
	
	public Texture backdrop;
	public String backdropName;
	
	public abstract void initializeResources();
	
	public abstract void initializeScene();
	
	public void manageScene()
	{
		
	}
	
	public abstract void renderScene();
	
	public abstract void freeResources();
	
}
