/*
 * Buffers raw libGDX input events between frames; updateInputState must run once per frame to
 * publish them. Event callbacks store only the first touch event per frame into the next fields,
 * scaled by zoomScale into virtual pixels. updateInputState copies them into the current fields,
 * flips y, clamps to the screen, and advances holdTime by the frame delta. A touch-up that arrives
 * behind another queued touch event is carried one frame later.
 */
package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

public class MyInputPreProcessor implements InputProcessor{
	public static float nextTx, nextTy;
	public static float tx, ty, lastTx, lastTy;
	public static TouchState nextTouchState = TouchState.NONE;
	public static KeyState nextKeyState = KeyState.NONE;
	public static TouchState touchState = TouchState.NONE;
	public static boolean isDown = false;
	public static KeyState keyState = KeyState.NONE;
	public static float holdTime = 0f;
	private static boolean bufferedUP = false;
	public static boolean downRegistered = false, upAfterDrag = false, escHit = false, nextEscHit = false;
	// Moves buffered input into the current frame; y is flipped to bottom-up and clamped to the screen.
	public static void updateInputState(){
		// A down queued right after a drag is reported as UP for this frame. The new press
		// position is still taken.
		if(touchState == TouchState.DRAG && nextTouchState == TouchState.DOWN){
			touchState = TouchState.UP;
		}
		else touchState = nextTouchState;
		keyState = nextKeyState;
		// Screen y grows downward, so it is flipped against hp. For example, a raw virtual y of
		// 1800 with hp 1920 becomes 120.
		lastTx = tx;lastTy = ty;tx = nextTx;ty = DisplayUtils.hp-nextTy;
		holdTime+=UtilStatics.delta;
		escHit = nextEscHit;
		nextEscHit = false;
		if(tx<0) tx = 0;
		else if(tx>DisplayUtils.wp) tx = DisplayUtils.wp;
		if(ty<0) ty = 0;
		else if(ty>DisplayUtils.hp) ty = DisplayUtils.hp;
		nextTouchState = TouchState.NONE;
		nextKeyState = KeyState.NONE;
		// Releases the deferred up into the next frame, unless this frame is already UP.
		if(bufferedUP && touchState != TouchState.UP) nextTouchState = TouchState.UP;
		bufferedUP = false;
		if(touchState == TouchState.DOWN) isDown = true;
		else if(touchState== TouchState.UP) isDown = false;
		// Touch input stays NONE until the first touchDown has ever arrived.
		if(!downRegistered){
			touchState = TouchState.NONE;
			isDown = false;
		}
	}
	public boolean keyDown(int keycode) {
		if(nextKeyState == KeyState.NONE){
			if(keycode == Keys.BACK){
				nextEscHit = true;
			}
			else if(keycode == Keys.HOME) nextKeyState = KeyState.HOME;
			else if(keycode == Keys.MENU) nextKeyState = KeyState.MENU;
		}
		// Returning false lets other input processors see the key as well.
		return false;
	}
	public boolean keyUp(int keycode) {return false;}
	public boolean keyTyped(char c) {
		// 27 is the ASCII escape character, handled like the BACK key.
		if(c == 27){
			nextEscHit = true;
		}
		return false;
	}
	public boolean touchDown(int x, int y, int p, int b) {
		// A second touch event in the same frame is ignored here, so one frame carries one state.
		if(nextTouchState == TouchState.NONE){
			nextTx = x;
			nextTy = y;
			nextTx*=DisplayUtils.zoomScale;
			nextTy*=DisplayUtils.zoomScale;
			nextTouchState = TouchState.DOWN;
			// Starting at minus one frame's delta makes holdTime read 0 on the frame the DOWN
			// becomes current, provided the delta does not change.
			holdTime = -UtilStatics.delta;
			downRegistered = true;
			D.d("        "+nextTx+" "+(DisplayUtils.hp-nextTy));
		}
		return false;
	}    
	public boolean touchUp(int x, int y, int p, int b) {
		if(nextTouchState == TouchState.NONE){
			nextTx = x;
			nextTy = y;
			nextTx*=DisplayUtils.zoomScale;
			nextTy*=DisplayUtils.zoomScale;
			nextTouchState = TouchState.UP;
		}
		else if(touchState != TouchState.UP) bufferedUP = true;
		upAfterDrag = true;
		return false;
	}
	public boolean touchDragged(int x, int y, int p) {
		if(nextTouchState == TouchState.NONE){
			nextTx = x;
			nextTy = y;
			nextTx*=DisplayUtils.zoomScale;
			nextTy*=DisplayUtils.zoomScale;
			nextTouchState = TouchState.DRAG;
			// A later touchUp sets upAfterDrag back to true.
			upAfterDrag = false;
		}
		return false;
	}
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	@Override
	public boolean scrolled(int d) {
		return false;
	}
}
