/*
 * Stores and restores game progress in libGDX Preferences under one name. forceLoad resets the
 * upgrades, reads each stat with a default, raises the multiplier levels to at least 1 and checks
 * the checksum. It then credits wins for the time spent away and saves at once. forceSave writes
 * every stat, the unlock counts, the current time and a freshly built checksum, then flushes. The
 * unforced load, save and reset do nothing until UtilStatics.initializationComplete is set, and
 * save also skips calls that come within 2000 ms of the last write.
 */
package com.galtevik.relichunter.utilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.galtevik.relichunter.GameStats;
import com.galtevik.relichunter.game.PlayScene;
import com.galtevik.relichunter.game.upgrades.Upgrade;

public class Prefs
{

	/**
	 * The time of the last forceSave in milliseconds. A value of 0 lets the next save() write at
	 * once.
	 */
	public static long lastSave = 0;

	public static void load()
	{
		if(UtilStatics.initializationComplete)
			forceLoad();
	}

	public static void forceLoad()
	{
		D.d("   loading!");
		
		Preferences pref = Gdx.app.getPreferences("GA_Preferences");
		
		// The upgrades are reset first, so any upgrade without a stored value keeps its reset
		// state.
		for(Upgrade u : PlayScene.upgrades)
		{
			u.reset();
		}

		GameStats.mostWinsSent = pref.getFloat("mostWinsSent", 0);
		GameStats.mostWins = pref.getFloat("mostWins", 0);
		GameStats.wins = pref.getFloat("wins", 0);
		GameStats.cmLevel = pref.getFloat("cmLevel", 1);
		GameStats.acLevel = pref.getFloat("acLevel", 0);
		GameStats.mcmLevel = pref.getFloat("mcmLevel", 1);
		GameStats.acmLevel = pref.getFloat("acmLevel", 1);
		GameStats.cmmLevel = pref.getFloat("cmmLevel", 0);
		GameStats.cwmLevel = pref.getFloat("cwmLevel", 0);
		GameStats.smLevel = pref.getFloat("smLevel", 0);
		GameStats.checksumVersion = pref.getInteger("cV", 3);
		GameStats.checksum = pref.getLong("skillz", 0);
		GameStats.cheater = pref.getLong("c", 987321);

		// These levels multiply the wins, as in the offline loop below, so a stored zero or
		// negative value is raised back to 1.
		if(GameStats.cmLevel <= 0)
			GameStats.cmLevel = 1;
		if(GameStats.mcmLevel <= 0)
			GameStats.mcmLevel = 1;
		if(GameStats.acmLevel <= 0)
			GameStats.acmLevel = 1;

		// Keys are "unlocked" plus the list index, so stored counts follow the position in
		// PlayScene.upgrades.
		for(int i = 0; i < PlayScene.upgrades.size; i++)
			PlayScene.upgrades.get(i).unlocked = pref.getInteger("unlocked" + i, 0);
		
		// This runs after every stored value is read and before the offline wins are added.
		GameStats.checkChecksum();

		// award offline auto-clicks, capped at 30 days
		long lastActiveTime = pref.getLong("lastActiveTime", 0);
		// A value of 0 means no time has been stored yet, so nothing is awarded.
		if(lastActiveTime != 0)
		{
			float time = (System.currentTimeMillis() - lastActiveTime) / 1000f;
			if(time > 86400 * 30)
			{
				// The cap is 86400 * 30 = 2,592,000 seconds.
				time = 86400 * 30;
			}
			float clicks = time / GameStats.autoClickDelay();
			// Each pass adds a tenth of the clicks, for ten passes. With 100 s and a delay of 2,
			// clicks is 50 and each pass adds 5 times the multipliers.
			for(int j = 0; clicks > 0 && j < 10; j++)
				GameStats.wins += clicks / 10f * GameStats.cmLevel
						* GameStats.acmLevel * GameStats.cmm() * GameStats.sm()
						* GameStats.cwm();
		}

		// Saving here stores the current time as lastActiveTime, so the next load credits only the
		// time after this point.
		forceSave();
	}

	public static void forceSave()
	{
		D.d("   saving!");
		
		Preferences pref = Gdx.app.getPreferences("GA_Preferences");

		pref.putFloat("wins", GameStats.wins);
		pref.putFloat("mostWins", GameStats.mostWins);
		pref.putFloat("mostWinsSent", GameStats.mostWinsSent);
		pref.putFloat("cmLevel", GameStats.cmLevel);
		pref.putFloat("acLevel", GameStats.acLevel);
		pref.putFloat("mcmLevel", GameStats.mcmLevel);
		pref.putFloat("acmLevel", GameStats.acmLevel);
		pref.putFloat("cmmLevel", GameStats.cmmLevel);
		pref.putFloat("cwmLevel", GameStats.cwmLevel);
		pref.putFloat("smLevel", GameStats.smLevel);
		pref.putLong("lastActiveTime", System.currentTimeMillis());
		pref.putInteger("cV", GameStats.checksumVersion);
		pref.putLong("c", GameStats.cheater);
		// The checksum is rebuilt from the values as they stand when saving.
		pref.putLong("skillz", GameStats.constructChecksum());

		for(int i = 0; i < PlayScene.upgrades.size; i++)
			pref.putInteger("unlocked" + i,
					PlayScene.upgrades.get(i).unlocked);

		// Without the flush, the puts are not written to storage.
		pref.flush();
		lastSave = System.currentTimeMillis();
	}

	public static void save()
	{
		// If the last save was at 10,000 ms, a call at 11,500 does nothing and one at 12,001
		// writes.
		if(UtilStatics.initializationComplete)
			if(System.currentTimeMillis() - lastSave > 2000)
				forceSave();
	}

	public static void reset()
	{

		if(UtilStatics.initializationComplete)
		{
			forceReset();
		}
	}

	public static void forceReset()
	{
		// The defaults match those in forceLoad. checksumVersion and cheater are left as they are.
		GameStats.wins = 0;
		GameStats.mostWins = 0;
		GameStats.mostWinsSent = 0;
		GameStats.cmLevel = 1;
		GameStats.acLevel = 0;
		GameStats.mcmLevel = 1;
		GameStats.acmLevel = 1;
		GameStats.cmmLevel = 0;
		GameStats.cwmLevel = 0;
		GameStats.smLevel = 0;
		for(Upgrade u : PlayScene.upgrades)
		{
			u.reset();
		}
		// Written whenever the last save was, so the reset is kept.
		lastSave = 0;
		// save() still requires initializationComplete, so a reset before that point changes only
		// memory.
		save();
	}
}
