/*
 * Holds the player's wins and upgrade levels as static floats and derives from them the wins per
 * manual and per automatic click, the auto-click interval and each upgrade cost. The cmm and cwm
 * multipliers apply only when the matching entry of PlayScene.upgrades, index 4 or 5, has unlocked
 * equal to 2 and its level is positive; otherwise they return 1. constructChecksum rebuilds a
 * checksum from wins, mostWins, the version and two levels, and checkChecksum compares it with the
 * stored one, setting cheater on a mismatch.
 */
package com.galtevik.relichunter;

import com.galtevik.relichunter.game.PlayScene;
import com.galtevik.relichunter.utilities.D;
import com.galtevik.relichunter.utilities.Prefs;

public class GameStats {
    public static float wins;

    public static float cmLevel;    // Base wins per click
    public static float acLevel;    // Base clicks per second
    public static float mcmLevel;   // Coef for manual wins per click
    public static float acmLevel;   // Coef for auto wins per click
    public static float cmmLevel;   // Coef for the multiplier based on all upgrade levels
    public static float cwmLevel;   // Coef for current win effect on wins per click
    public static float smLevel;    // Doubling multiplier

    public static float mostWins;

    // Checksum data, just to deter cheaters
    public static int checksumVersion = 0;
    public static long checksum;
    public static long cheater;
    public static float mostWinsSent;



    /**
     * Dividing a natural log by this gives a base-1.5 log.
     */
    static double logOneAndAHalf = Math.log(1.5);

    public static void initialize(){
        Prefs.load();
    }

    /**
     * Example: with cmmLevel 2 and all five levels summing to 2.25, log base 1.5 of 2.25 is 2, so
     * the result is 1 + 0.1*2*2 = 1.4.
     */
    public static float cmm(){
        float result = 1f;
        if(PlayScene.upgrades.get(4).unlocked == 2 &&
                cmmLevel > 0) {
            result = (float)(1 + 0.1f* cmmLevel *
                    Math.log(cmLevel + acmLevel + mcmLevel + cmmLevel + cwmLevel) / logOneAndAHalf);
        }

        return result;
    }

    public static float sm(){
        // Doubles per level: smLevel 3 gives 8.
        return (float)Math.pow(2, smLevel);
    }

    /**
     * Example: wins 1000 and cwmLevel 5 give 1.5 * 3 = 4.5; with wins at or below 10 the result
     * stays 1.
     */
    public static float cwm(){
        float result = 1f;
        if(wins > 10 &&
                PlayScene.upgrades.get(5).unlocked == 2 &&
                cwmLevel > 0){
            result = (float)((1 + 0.1f* cwmLevel)*Math.log(wins)/Math.log(10));
        }

        return result;
    }

    /**
     * The gate still tests the field wins, but the log uses w, so calcWinIncrease can score
     * projected totals.
     */
    public static float cwm(float w){
        float result = 1f;
        if(wins > 10 &&
                PlayScene.upgrades.get(5).unlocked == 2 &&
                cwmLevel > 0){
            result = (float)((1 + 0.1f* cwmLevel)*Math.log(w)/Math.log(10));
        }

        return result;
    }

    /**
     * manualWins and autoWins differ only in using mcmLevel or acmLevel.
     */
    public static float manualWins(){
        return cmLevel * mcmLevel * cmm() * cwm() * sm();
    }

    public static float autoWins(){
        return cmLevel * acmLevel * cmm() * cwm() * sm();
    }

    public static float autoClickDelay(){
        float result;
        if(acLevel == 0){
            result = 999;
        }
        else {
            // Example: acLevel 4 gives 0.01 + 3/2 = 1.51 seconds; with acLevel 0 the delay is 999,
            // so auto clicks almost never happen.
            result = 0.01f + 3 * (float)Math.pow(acLevel, -0.5f);
        }
        return result;
    }

    public static float cmCost(){
        // Example: cmLevel 10 costs 100 plus about 0.0000011; the exponential term only matters at
        // very high levels.
        return (float)(Math.pow(cmLevel, 2) + 0.000001*Math.exp(cmLevel/100f));
    }

    public static float acCost(){
        return 2 + acLevel;
    }

    public static float mcmCost(){
        return 3 + mcmLevel;
    }

    public static float acmCost(){
        return 4 + acmLevel;
    }

    public static float cmmCost(){
        return 5 + cmmLevel;
    }

    public static float cwmCost(){
        return 5 + cwmLevel;
    }

    /**
     * Splits the elapsed clicks into 10 equal slices and scores each with cwm at wins plus what
     * was already earned, so the win-based multiplier grows over the interval; 15100 ms at a 1.51
     * s delay gives 10 clicks, one per slice.
     */
    public static float calcWinIncrease(float ms){
        float newWins = 0;
        float clicks = ms/1000/autoClickDelay();

        for(int j = 0; clicks > 0 && j < 10; j++){
            newWins += clicks/10 * cmLevel * acmLevel * cmm() * sm() * cwm(wins + newWins);
        }

        return newWins;
    }



    public static void cheat(){
    }


    public static void cheat2(){
    }

    public static long constructChecksum(){
        long v = 0;

        switch (checksumVersion){
            case 3:
                // Version 3 is migrated to 5: this call returns the stored checksum, so the save
                // passes once, and the stored checksum is recomputed.
                if(wins > 2E15){ cheater = 9912384; }
                mostWinsSent = 0;
                checksumVersion = 5;
                v = checksum;
                checksum = constructChecksum();
                break;

            case 5:
                // The long casts drop fractions, so changes below one win or level leave the
                // checksum unchanged.
                v = combine((long)wins, (long)mostWins);
                v = combine(v, checksumVersion);
                v = combine(v, (long)cmLevel);
                v = combine(v, (long)acLevel);
                break;
            default:
                // Any other version is moved to 5 and rebuilt through the case-5 path.
                checksumVersion = 5;
                v = constructChecksum();
                break;
        }

        return v;
    }

    public static long combine(long a, long b){
        // Example: combine(1, 2) = (2 | (3 ^ 2)) * 4 = 3 * 4 = 12; long overflow wraps without
        // error.
        return ((a+1) | ((b + a) ^ b)) * (a + 1 + b);
    }

    public static void checkChecksum(){
        // constructChecksum can change checksumVersion and checksum, so this check also updates
        // saved state.
        if(checksum != constructChecksum()){
            GameStats.cheater = 812384;
            D.d("  checksum fail");
        }
        else{
            D.d("  checksum pass");
        }

        if(isCheater()){
            D.d("  cheater "+ GameStats.cheater);
            D.d("  cheater "+ GameStats.cheater);
            D.d("  cheater "+ GameStats.cheater);
            D.d("  cheater "+ GameStats.cheater);
            D.d("  cheater "+ GameStats.cheater);
            D.d("  cheater "+ GameStats.cheater);
        }
    }

    /**
     * True for any value of cheater other than the one it is compared with, so either mismatch
     * marker above makes it true.
     */
    public static boolean isCheater(){
        return cheater != 987321;
    }

}
