/*
 * A rectangular panel made of five sprites cut from the white-pixel region: a backing plus four
 * dark-blue border bars. The constructor takes all five sprites from the shared pool.
 * initializeUIWindow sets the hit rectangle and lays the sprites out from centre coordinates, and
 * the hit tests pass through to UIContainer.
 */
package com.galtevik.relichunter.utilities;

public class UIWindow 
{
    public UIContainer bounds = new UIContainer();
    
    public MySprite backing;
    public MySprite borderLeft;
    public MySprite borderRight;
    public MySprite borderBottom;
    public MySprite borderTop;
    
    public float borderWidth;
    
    public UIWindow()
    {
        backing = PoolManager.spritePool.obtain();
        backing.setRegion(TRWrapper.whitePixel.tr);
        backing.setOriginCenter();
        
        // Shared tint for the four borders; the backing keeps its default colour.
        float borderRed = 0.0f;
        float borderGreen = 0.0f;
        float borderBlue = 0.5f;
        
        borderLeft = PoolManager.spritePool.obtain();
        borderLeft.setRegion(TRWrapper.whitePixel.tr);
        borderLeft.setColor(borderRed, borderGreen, borderBlue, 1.0f);
        borderLeft.setOriginCenter();
        
        borderRight = PoolManager.spritePool.obtain();
        borderRight.setRegion(TRWrapper.whitePixel.tr);
        borderRight.setColor(borderRed, borderGreen, borderBlue, 1.0f);
        borderRight.setOriginCenter();
        
        borderBottom = PoolManager.spritePool.obtain();
        borderBottom.setRegion(TRWrapper.whitePixel.tr);
        borderBottom.setColor(borderRed, borderGreen, borderBlue, 1.0f);
        borderBottom.setOriginCenter();
        
        borderTop = PoolManager.spritePool.obtain();
        borderTop.setRegion(TRWrapper.whitePixel.tr);
        borderTop.setColor(borderRed, borderGreen, borderBlue, 1.0f);
        borderTop.setOriginCenter();
    }
    
    public void initializeUIWindow(float x, float y, float width, float height, float bWidth)
    {
        // The hit rectangle covers only the backing, so the outer half of each border is outside
        // it.
        bounds.setBounds(x, y, width, height);
        borderWidth = bWidth;
        
        backing.setScaledCenter(x, y, width, height);
        // Each bar is centred on an edge, so it sits half inside and half outside. Its extra
        // borderWidth of length makes the corners meet; for example, width 200 with border 2 gives
        // a 202-wide top bar.
        borderLeft.setScaledCenter(x - width / 2.0f, y, borderWidth, borderWidth + height);
        borderRight.setScaledCenter(x + width / 2.0f, y, borderWidth, borderWidth + height);
        borderTop.setScaledCenter(x, y + height / 2.0f, borderWidth + width, borderWidth);
        borderBottom.setScaledCenter(x, y - height / 2.0f, borderWidth + width, borderWidth);
    }
    
    /**
     * The backing is drawn first so the borders appear over it.
     */
    public void render()
    {
        backing.draw(UtilStatics.spriteBatch);
        borderLeft.draw(UtilStatics.spriteBatch);
        borderRight.draw(UtilStatics.spriteBatch);
        borderTop.draw(UtilStatics.spriteBatch);
        borderBottom.draw(UtilStatics.spriteBatch);
    }
    
    public boolean checkHit()
    {
        return bounds.checkHit();
    }
    
    /**
     * Changes only alpha, so the border tint stays.
     */
    public void setAlpha(float alpha)
    {
        backing.setAlpha(alpha);
        borderLeft.setAlpha(alpha);
        borderRight.setAlpha(alpha);
        borderTop.setAlpha(alpha);
        borderBottom.setAlpha(alpha);
    }
    
    public boolean checkHeld()
    {
        return bounds.checkHeld();
    }
    
    public boolean checkHitUp()
    {
        return bounds.checkHitUp();
    }
}
