/*
 * Declares the platform hooks that shared code calls through RelicHunterGame.OS: lifecycle
 * callbacks, startup resource setup, achievements, leaderboards, purchases and sign-in.
 */
package com.galtevik.relichunter;

public interface PlatSpecific {
    void onCreate();
    void onPause();
    void onResume();
    void dispose();
    void initiailizeResources();
    void initiailizeIAPResources();
    void emptyInventory();
    void displayAchievements();
    void showLeaderboard();
    void unlockAchievement(int achievementCode);
    void IAP(int num);
    public void leaderboardRequest();
    public void submitCurrentWins();
    public void login();
    public void signOut();
    public boolean checkSignIn();
    public void update();
}
