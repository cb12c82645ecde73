/*
 * Loads one font face at one size from a .fnt file and records itself in that face's bfws slot. It
 * then exposes the BitmapFont and a pool of text caches built on that font.
 */
package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BFWrapper {
	public BitmapFont bf;
	public FontPool pool;
	public TextureRegion tr;
	public BFWrapper(Fnt fface, FontManager.FontSize fsize){
		// The slot must already exist, which FontManager's first step ensures; the wrapper is
		// registered before its font loads.
		fface.bfws[fsize.ordinal()] = this;
		// For example, fontPack 1, face VeraSerif and point 48 give
		// fonts/fontPack1/VeraSerif-48.fnt, so fontPack and FontSize.point must be set first.
		String name = "fonts/fontPack"+DisplayUtils.fontPack+"/"+fface.name+"-"+fsize.point+".fnt";
		BitmapFont.BitmapFontData bfd = new BitmapFont.BitmapFontData(Gdx.files.internal(name), false);
		bf = new BitmapFont(bfd, tr, false);
		pool = new FontPool(bf);
		bf.setUseIntegerPositions(true);
		bf.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}
}
