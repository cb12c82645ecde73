/*
 * Holds static music and sound-effect handles plus counters and timers. initializeResources and
 * manage have empty bodies, so nothing here loads or plays audio.
 */
package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

public class MyAudio {

	public static Music music;
	public static Array<Sound> plockSounds, bombSounds, matchSounds;
	public static int bombSoundCount, matchSoundCount, reqBombSoundCount, reqMatchSoundCount, maxSounds = 3;
	public static float soundCountDelay = 0.10f, bombSoundDelay = 0, bombSoundTimer = 0;
	public static float matchSoundDelay = 0, matchSoundTimer = 0;
	public static void initializeResources(){
	}
	public static void manage(){
	}
}
