/*
 * A bordered UIWindow with wrapped black body text. One set overload fits the text inside a box of
 * a given centre and size. The other measures the text first and sizes the window to it below a
 * given top edge. render draws the window and then the text on the shared batch, and the hit tests
 * go to the window.
 */
package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextBoxNoHeader
{

	public UIWindow bodyWindow = new UIWindow();
	MyBitmapFontCache bodyText;

	/**
	 * These are shared by every box and stay 0 until initializeResources runs.
	 */
	public static float bodyPaddingX;
	public static float bodyPaddingY;

	public static void initializeResources()
	{
		bodyPaddingX = C.p(2f);
		bodyPaddingY = C.p(8f);
	}

	public TextBoxNoHeader()
	{
		// Uses the B font at size M and needs a set call before rendering.
		bodyText = TextObjectFactory.createTextObject(Fnt.B.getSize(FontManager.FontSize.M));
	}
	
	public TextBoxNoHeader(BFWrapper bfw, String bod, float cx, float cy, float w, float h)
	{
		bodyText = TextObjectFactory.createTextObject(bfw);
		
		set(bod, cx, cy, w, h);
	}

	public void set(String bod, float cx, float cy, float w, float h)
	{
		bodyWindow.initializeUIWindow(cx, cy, w, h,
				C.p(1f));
		// The wrap width leaves bodyPaddingX free on each side.
		bodyText.setCenteredWrappedText(bod, cx, cy, w - 2 * bodyPaddingX, BitmapFont.HAlignment.LEFT);
		bodyText.setColors(0f,0f,0f,1f);
	}
	
	public void set(String bod, float cx, float y, float w)
	{
		// The text is measured at (0,0) first so its height can size the window.
		BitmapFont.TextBounds b = bodyText.setWrappedText(bod, 0, 0, w - 2 * bodyPaddingX, BitmapFont.HAlignment.LEFT);
		
		// The height is the text plus padding above and below, and cy is half of that below y, so
		// the window's top edge sits at y.
		float h = b.height + 2*bodyPaddingY;
		float cy = y - h/2;
		
		bodyWindow.initializeUIWindow(cx, cy, w, h, C.p(1f));
		
		// The text starts at the centre minus half its measured width, shifted right by the
		// horizontal padding, and one padding below the top.
		float bx = cx - b.width/2 + bodyPaddingX;
		float by = cy + h/2 - bodyPaddingY;
		
		bodyText.setPosition(bx, by);
		bodyText.setColors(0f,0f,0f,1f);
	}

	public void render()
	{
		bodyWindow.render();
		bodyText.draw(UtilStatics.spriteBatch);
	}

	public boolean checkHit()
	{
		return bodyWindow.checkHit();
	}

	public void set(String string)
	{
		
		set(string, bodyWindow.bounds.x, bodyWindow.bounds.y, bodyWindow.bounds.w, bodyWindow.bounds.h);
		
	}

	public void setAlpha(float a)
	{
		// Only the window fades; the text's colour is left as it is.
		bodyWindow.setAlpha(a);
	}

	public boolean checkHitUp()
	{
		return bodyWindow.checkHitUp();
	}

}
