/*
 * Returns the current touch phase only when the touch lies strictly inside the given x and y
 * ranges; otherwise it returns NONE.
 */
package com.galtevik.relichunter.utilities;

public class TouchUtils 
{    
    private static TouchState checkTouchBounds(float x1, float x2, float y1, float y2)
    {
        return (MyInputPreProcessor.tx > x1 && MyInputPreProcessor.tx < x2 && MyInputPreProcessor.ty > y1 && MyInputPreProcessor.ty < y2) ? MyInputPreProcessor.touchState : TouchState.NONE;
    }
}
