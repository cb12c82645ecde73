/*
 * Touch phases; TouchUtils gives NONE for a touch outside its region.
 */
package com.galtevik.relichunter.utilities;

public enum TouchState 
{
    NONE,
    DOWN,
    DRAG,
    UP
}
