/*
 * An axis-aligned rectangle stored as a centre and a size, with the edges derived from them, and
 * tested against the global touch point in MyInputPreProcessor. The three check methods use the
 * same strict-inside test, each gated by a different input flag.
 */
package com.galtevik.relichunter.utilities;

public class UIContainer 
{
    public float x;
    public float y;
    public float w;
    public float h;
    
    /**
     * Only the four-argument constructor and setBounds update these edges, so writing x, y, w or h
     * directly leaves them stale. The check methods work from x, y, w and h, not from these edges.
     */
    public float bottom;
    public float top;
    public float left;
    public float right;
    
    /**
     * Every field stays 0, so no touch passes a check until setBounds is called.
     */
    public UIContainer()
    {
        
    }
    
    public UIContainer(float x, float y, float w, float h)
    {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        
        // For example, x 100 and w 40 give left 80 and right 120.
        bottom = (this.y - this.h / 2.0f);
        top = (this.y + this.h / 2.0f);
        left = (this.x - this.w / 2.0f);
        right = (this.x + this.w / 2.0f);
    }
    
    public void setBounds(float x, float y, float w, float h)
    {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        
        bottom = (this.y - this.h / 2.0f);
        top = (this.y + this.h / 2.0f);
        left = (this.x - this.w / 2.0f);
        right = (this.x + this.w / 2.0f);
    }
    
    /**
     * True only on a DOWN touch strictly inside, so edges miss. checkHeld uses isDown and
     * checkHitUp uses C.up.
     */
    public boolean checkHit()
    {
        boolean hit = false;

        if (MyInputPreProcessor.touchState == TouchState.DOWN)
        {
            float tx = MyInputPreProcessor.tx;
            float ty = MyInputPreProcessor.ty;
            
            if (tx > x - w / 2.0f && tx < x + w / 2.0f && ty > y - h / 2.0f && ty < y + h / 2.0f)
            {
                hit = true;
            }
        }

        return hit;
    }
    
    /**
     * Passes on any frame where isDown is set, not only in the DOWN state, so it keeps reporting a
     * hit while the touch stays inside.
     */
    public boolean checkHeld()
    {
        boolean hit = false;

        if (MyInputPreProcessor.isDown)
        {
            float tx = MyInputPreProcessor.tx;
            float ty = MyInputPreProcessor.ty;
            
            if (tx > x - w / 2.0f && tx < x + w / 2.0f && ty > y - h / 2.0f && ty < y + h / 2.0f)
            {
                hit = true;
            }
        }

        return hit;
    }
    
    public boolean checkHitUp()
    {
        boolean hit = false;

        if (C.up)
        {
            float tx = MyInputPreProcessor.tx;
            float ty = MyInputPreProcessor.ty;
            
            if (tx > x - w / 2.0f && tx < x + w / 2.0f && ty > y - h / 2.0f && ty < y + h / 2.0f)
            {
                hit = true;
            }
        }

        return hit;
    }
}
