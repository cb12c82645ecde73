/*
 * Text cache that lays out a string at the origin and then moves it, so the measured bounds can
 * place it centred, justified or wrapped. It resets to empty when freed back to a pool. checkHit
 * tests the current touch against the laid-out bounds. Placement uses libGDX's top-left text
 * origin, so each method adds half the height to a centre y.
 */
package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.utils.Pool;

public class MyBitmapFontCache extends BitmapFontCache implements Pool.Poolable {
	public BFWrapper bfw;
	public MyBitmapFontCache(BitmapFont font) {
		super(font);
	}
	/**
	 * The string is laid out at 0,0 and then moved, so x,y is the top-left corner.
	 */
	public BitmapFont.TextBounds setMyText(CharSequence s, float x, float y){
		BitmapFont.TextBounds b = this.setText(s, 0, 0);
		this.setPosition(x, y);
		return b;
	}
	@Override
	public void reset() {
		clear();
	}
	public BitmapFont.TextBounds setCenteredText(CharSequence s, float x, float y){
		BitmapFont.TextBounds b = this.setText(s, 0, 0);
		// For example, bounds 100 by 20 centred at 200,300 give position 150,310.
		this.setPosition(x-b.width/2f, b.height/2f+y);
		return b;
	}
	public BitmapFont.TextBounds setVerticalCenteredText(CharSequence s, float x, float y){
		BitmapFont.TextBounds b = this.setText(s, 0, 0);
		this.setPosition(x, b.height/2f+y);
		return b;
	}
	public BitmapFont.TextBounds setCenteredWrappedText(CharSequence s, float x, float y, float w, BitmapFont.HAlignment a){
		BitmapFont.TextBounds b = this.setWrappedText(s, 0, 0, w, a);
		// With CENTER alignment, lines are already centred inside width w, so the box's left edge
		// goes half of w left of x.
		if(a == BitmapFont.HAlignment.CENTER) this.setPosition(x-w/2f, b.height/2f+y);
		else this.setPosition(x-b.width/2f, b.height/2f+y);
		return b;
	}
	public void setCenter(float x, float y){
		// Keeps the current text and re-centres it using its existing bounds.
		BitmapFont.TextBounds b = this.getBounds();
		this.setPosition(x-b.width/2f, b.height/2f+y);
	}
	// True while pressed inside the text bounds grown by the given padding.
	public boolean checkHit(float padding){
		boolean hit = false;
		if(C.down){
			float tx = MyInputPreProcessor.tx;
			float ty = MyInputPreProcessor.ty;

			BitmapFont.TextBounds b = this.getBounds();
			float w = b.width;
			float h = b.height;
			// Converts the top-left position back to the centre; y drops half the height because
			// text hangs down from getY.
			float x = this.getX()+w/2f;
			float y = this.getY()-h/2f;
			w+=2*padding;
			h+=2*padding;
			// Uses strict comparisons, so a touch exactly on the padded edge misses.
			if(tx>x-w/2f && tx < w/2f+x && ty>y-h/2f && ty < h/2f+y) hit = true;
		}
		return hit;
	}
	public BitmapFont.TextBounds setRightJustifiedText(String s, float x, float y){
		BitmapFont.TextBounds b = this.setText(s, 0, 0);
		this.setPosition(x-b.width, b.height/2f+y);
		return b;
	}
	public BitmapFont.TextBounds setLeftJustifiedText(String s, float x, float y){
		BitmapFont.TextBounds b = this.setText(s, 0, 0);
		this.setPosition(x, b.height/2f+y);
		return b;
	}
	public void render(){
		this.draw(UtilStatics.spriteBatch);
	}
}
