/*
 * Draws a bordered text box with a smaller bordered heading tab centred on its top edge. Each set
 * overload does the same steps: wrap the body text to the box width minus padding, get or compute
 * a height, and place the body text at the box's top-left corner. It then places the heading text
 * and sizes the heading window around the heading's measured bounds. UIWindow takes centre
 * coordinates, so every corner here is the centre minus half the width or height.
 * initializeResources must run first, because the padding statics stay 0 until it does.
 */
package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextBoxWithHeader
{
    MyBitmapFontCache headingText;
    MyBitmapFontCache bodyText;
    public UIWindow bodyWindow = new UIWindow();
    public UIWindow headingWindow = new UIWindow();
    
    // Constants
    public static float bodyPaddingX;
    public static float bodyPaddingY;
    public static float headingOffsetX;
    public static float headingOffsetY;
    public static float headingPaddingX;
    public static float headingPaddingY;
    public static float headingSizeX;
    public static float headingSizeY;
    
    /**
     * Fills the layout statics from C.p; any instance laid out before this call gets zero padding
     * and offsets.
     */
    public static void initializeResources()
    {
        bodyPaddingX = C.p(2.0f);
        bodyPaddingY = C.p(8.0f);
        headingOffsetX = C.p(3.0f);
        headingOffsetY = C.p(1.0f);
        headingPaddingX = C.p(3.0f);
        headingPaddingY = C.p(3.0f);
    }
    
    /**
     * Each text object comes from its own font's pool, so the heading and body can use different
     * fonts.
     */
    public TextBoxWithHeader(BFWrapper headingFont, BFWrapper bodyFont)
    {
        // Create text object for heading
        headingText = TextObjectFactory.createTextObject(headingFont);
        headingText.setUseIntegerPositions(true);

        // Create text object for body
        bodyText = TextObjectFactory.createTextObject(bodyFont);
        bodyText.setUseIntegerPositions(true);
    }
    
    /**
     * Measures the wrapped body at the origin, then passes bounds.height plus C.p(15) as the
     * height to the explicit-height overload, which lays out bodyWindow again.
     */
    public void set(String heading, String body, float x, float y, float width, BitmapFont.HAlignment alignment)
    {
        bodyWindow.initializeUIWindow(x, y, width, 100.0f, C.p(1.0f));        
        
        // The wrap width is the box width less padding on both sides; for example, width 200 with
        // bodyPaddingX 4 wraps at 192.
        BitmapFont.TextBounds bounds = bodyText.setWrappedText(body, 0.0f, 0.0f, width - bodyPaddingX * 2.0f, alignment);
        set(heading, body, x, y, width, bounds.height + C.p(15.0f), alignment);
    }
    
    /**
     * (x, y) is the box centre and height is used exactly as given, whatever the body text needs.
     */
    public void set(String heading, String body, float x, float y, float width, float height, BitmapFont.HAlignment alignment)
    {       
        // Text box window
        bodyWindow.initializeUIWindow(x, y, width, height, C.p(1.0f));
        
        // Body
        bodyText.setWrappedText(body, 0.0f, 0.0f, width - bodyPaddingX * 2.0f, alignment);
        // Anchors the body text at the inner top-left corner; for example, x 100, width 200, y 50
        // and height 80 give left edge 0 and top edge 90, before padding is applied.
        bodyText.setPosition(x - width / 2.0f + bodyPaddingX, y + height / 2.0f - bodyPaddingY);

        // Heading
        BitmapFont.TextBounds bounds = headingText.setVerticalCenteredText(heading, x - width / 2.0f + headingPaddingX + headingOffsetX, y + height / 2.0f + headingOffsetY);     
        // The window centre is half the heading width past where the text starts, so the tab spans
        // the text plus headingPaddingX on each side. It is centred vertically on the box's top
        // edge raised by headingOffsetY.
        headingWindow.initializeUIWindow(x - width / 2.0f + headingOffsetX + headingPaddingX + bounds.width / 2.0f, y + height / 2.0f + headingOffsetY, bounds.width + headingPaddingX * 2.0f, bounds.height + headingPaddingY * 2.0f, C.p(1.0f));
        
        // The colours are set again on every layout call, so both texts are black after any set.
        headingText.setColors(0.0f, 0.0f, 0.0f, 1.0f);
        bodyText.setColors(0.0f, 0.0f, 0.0f, 1.0f);
    }  
    
    /**
     * Unlike the other overloads, y here is the box's top edge and the alignment is always LEFT.
     */
    public void set(String heading, String body, float x, float y, float width)
    {        
        // Body
        BitmapFont.TextBounds bounds = bodyText.setWrappedText(body, 0.0f, 0.0f, width - bodyPaddingX * 2.0f, BitmapFont.HAlignment.LEFT);
        float height = bounds.height + (bodyPaddingY * 2.0f);
        // Converts the top edge to a centre; for example, top 300, text height 40 and bodyPaddingY
        // 8 give height 56 and centre 272.
        y = y - (height / 2.0f);
        
        // Text box window
        bodyWindow.initializeUIWindow(x, y, width, height, C.p(1.0f));
        bodyText.setPosition(x - width / 2.0f + bodyPaddingX, y + height / 2.0f - bodyPaddingY);

        // Heading
        bounds = headingText.setVerticalCenteredText(heading, x - width / 2.0f + headingPaddingX + headingOffsetX, y + height / 2.0f + headingOffsetY);     
        headingWindow.initializeUIWindow(x - width / 2.0f + headingOffsetX + headingPaddingX + bounds.width / 2.0f, y + height / 2.0f + headingOffsetY, bounds.width + headingPaddingX * 2.0f, bounds.height + headingPaddingY * 2.0f, C.p(1.0f));
        
        headingText.setColors(0.0f, 0.0f, 0.0f, 1.0f);
        bodyText.setColors(0.0f, 0.0f, 0.0f, 1.0f);
    }
    
    /**
     * Each window is drawn before its text, and the body before the heading, so the heading tab
     * covers the body's top border.
     */
    public void render()
    {
        bodyWindow.render();
        bodyText.draw(UtilStatics.spriteBatch);

        headingWindow.render();
        headingText.draw(UtilStatics.spriteBatch);
    }
    
    /**
     * Only the body rectangle is tested; the part of the heading tab above the top edge never
     * counts as a hit.
     */
    public boolean checkHit()
    {
        return bodyWindow.checkHit();
    }    
    
    public boolean checkHitUp()
    {
        return bodyWindow.checkHitUp();
    }
}
