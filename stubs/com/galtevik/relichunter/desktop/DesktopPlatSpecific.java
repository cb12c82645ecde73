package com.galtevik.relichunter.desktop;

import com.galtevik.relichunter.GameStats;
import com.galtevik.relichunter.PlatSpecific;
import com.galtevik.relichunter.utilities.D;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the phone platform layer: its game services (sign-in, leaderboard, achievements)
 * and its billing store can't be had on the desktop. Sign-in is a local flag, achievements and
 * the best score are kept in memory and printed, and the store answers every purchase unpaid.
 */
public class DesktopPlatSpecific implements PlatSpecific {
    private boolean signedIn;
    private final Set<Integer> achievements = new LinkedHashSet<Integer>();
    private float bestScore;

    @Override
    public void onCreate() {
        login();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void initiailizeResources() {
    }

    @Override
    public void initiailizeIAPResources() {
    }

    @Override
    public void emptyInventory() {
    }

    @Override
    public void displayAchievements() {
        D.d("Achievements unlocked: " + achievements);
    }

    @Override
    public void showLeaderboard() {
        D.d("Leaderboard best score: " + (long) bestScore);
    }

    @Override
    public void unlockAchievement(int achievementCode) {
        if (achievements.add(achievementCode)) {
            D.d("Achievement unlocked: " + achievementCode);
        }
    }

    /**
     * The store answers unpaid: nothing is granted, so PlayScene.purchaseComplete stays as it is.
     */
    @Override
    public void IAP(int num) {
        D.d("Purchase " + num + " was not paid: the store is not available here");
    }

    @Override
    public void leaderboardRequest() {
        submitCurrentWins();
        showLeaderboard();
    }

    @Override
    public void submitCurrentWins() {
        if (signedIn && !GameStats.isCheater() && GameStats.mostWins > GameStats.mostWinsSent) {
            bestScore = GameStats.mostWins;
            GameStats.mostWinsSent = GameStats.mostWins;
        }
    }

    @Override
    public void login() {
        signedIn = true;
    }

    @Override
    public void signOut() {
        signedIn = false;
    }

    @Override
    public boolean checkSignIn() {
        return signedIn;
    }

    @Override
    public void update() {
    }
}
