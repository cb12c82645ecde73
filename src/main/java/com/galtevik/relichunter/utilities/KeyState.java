/*
 * Hardware key values one frame of input can carry.
 */
package com.galtevik.relichunter.utilities;

public enum KeyState {
	NONE, HOME, BACK, MENU
}
