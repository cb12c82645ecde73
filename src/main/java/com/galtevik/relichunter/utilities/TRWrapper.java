/*
 * Names the texture-atlas regions the game uses. Each constant takes its own name as the region
 * name, and initialize fills tr from UtilStatics.atlas, so tr stays null until then and the atlas
 * needs a region with exactly that name.
 */
package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public enum TRWrapper
{

	fonts,
	whitePixel,
	winButton, 
	help;

	public TextureRegion tr;
	private String path;

	private TRWrapper()
	{
		path = name();
	}

	public void initialize()
	{
		tr = UtilStatics.atlas.createSprite(path);
	}

}
