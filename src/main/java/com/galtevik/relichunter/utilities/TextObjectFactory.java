/*
 * Takes a text cache from the font wrapper's pool, links it to that wrapper, and starts it with
 * empty text at the origin.
 */
package com.galtevik.relichunter.utilities;

public class TextObjectFactory 
{
    public static MyBitmapFontCache createTextObject(BFWrapper bfw)
    {
        MyBitmapFontCache bfc = bfw.pool.obtain();
        bfc.bfw = bfw;
        bfc.setUseIntegerPositions(true);
        bfc.addText("", 0.0f, 0.0f);
        return bfc;
    }
}
