/*
 * Pool that creates text caches bound to this wrapper's single BitmapFont when obtain finds no
 * free cache.
 */
package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Pool;

public class FontPool extends Pool<MyBitmapFontCache> {
	private BitmapFont bitmapFont;
	public FontPool(BitmapFont bitmapFont) {
		this.bitmapFont = bitmapFont;
	}
	protected MyBitmapFontCache newObject() {
		return new MyBitmapFontCache(bitmapFont);
	}
}
