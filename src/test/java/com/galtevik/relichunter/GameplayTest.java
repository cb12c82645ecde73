/*
 * Drives the whole game through the shared headless start in GameHarness, one feature per test, by
 * tapping and pressing at logical coordinates and checking the static game state that results.
 * Each test begins from freshPlayer's reset, so stats, open boxes and the recording platform start
 * empty. Tests that change shared pieces (the window size, the sprite cache, display values) put
 * them back in a finally block, so the tests that follow see the 480x800 game again.
 */
package com.galtevik.relichunter;

import static com.galtevik.relichunter.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteCache;
import com.galtevik.relichunter.game.EffectManager;
import com.galtevik.relichunter.game.PlayScene;
import com.galtevik.relichunter.game.upgrades.Upgrade;
import com.galtevik.relichunter.utilities.C;
import com.galtevik.relichunter.utilities.DisplayUtils;
import com.galtevik.relichunter.utilities.FloatingText;
import com.galtevik.relichunter.utilities.Fnt;
import com.galtevik.relichunter.utilities.FontManager.FontSize;
import com.galtevik.relichunter.utilities.MessageLog;
import com.galtevik.relichunter.utilities.Prefs;
import com.galtevik.relichunter.utilities.SceneManager;
import com.galtevik.relichunter.utilities.TRWrapper;
import com.galtevik.relichunter.utilities.UtilStatics;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** One test a feature of play, each on the shared game started as the launcher starts it. */
public class GameplayTest {
    /**
     * The distinct GameInitializer steps seen during the one start in startGame, kept so the first
     * test can check their order.
     */
    static List<Integer> sharedStartSteps;

    @BeforeClass
    public static void startGame() {
        sharedStartSteps = start(480, 800);
    }

    @Before
    public void newPlayer() {
        freshPlayer();
    }

    /**
     * The libGDX preferences file the game saves to, opened directly so tests can read or change
     * the stored values behind the game's back.
     */
    private static Preferences save() {
        return Gdx.app.getPreferences("GA_Preferences");
    }

    /**
     * Checks everything that follows from the window size: the chosen pack number, the atlas path
     * built from it, the win button's region width, the one-pixel white region, the largest font
     * file, and that the play scene is current again.
     */
    private static void assertPack(int pack, int winButtonSize, String largestFont) {
        assertEquals(pack, DisplayUtils.pack);
        assertEquals("images/size" + pack + "pack.atlas", UtilStatics.packPath);
        assertEquals(winButtonSize, TRWrapper.winButton.tr.getRegionWidth());
        assertEquals(1, TRWrapper.whitePixel.tr.getRegionWidth());
        assertEquals(largestFont, Fnt.B.getSize(FontSize.X).bf.getData().getFontFile().name());
        assertSame(PlayScene.INSTANCE, SceneManager.currentScene);
    }

    @Test
    public void startRunsTheSplashStepsThenThePlayScreenWithThePackForTheWindow() {
        // Steps 1 to 19 each show up once, in order. A 480x800 window gives pack 3 and a 720x1280
        // window gives pack 5, which doubles the win button's width from 120 to 240 pixels.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19),
                sharedStartSteps);
        assertPack(3, 120, "VeraSerif-50.fnt");
        try {
            start(720, 1280);
            assertPack(5, 240, "VeraSerif-100.fnt");
        } finally {
            // Restarting at 480x800 puts the default pack back for every later test, even when an
            // assertion above fails.
            start(480, 800);
        }
    }

    @Test
    public void theBackdropIsCroppedToTheScreensShape() {
        SpriteCache cache = UtilStatics.spriteCache;
        Texture tall = SceneManager.currentScene.backdrop; // 90x160 against a 576x960 screen
        Texture square = mock(Texture.class);
        when(square.getWidth()).thenReturn(100);
        when(square.getHeight()).thenReturn(100);
        UtilStatics.spriteCache = mock(SpriteCache.class);
        try {
            SceneManager.setBackdrop(tall);
            SceneManager.setBackdrop(square);
            // The screen's width to height ratio is 576/960 = 0.6, so the tall texture keeps its
            // 90 px width and is cut to 90/0.6 = 150 px high, while the square one keeps its 100
            // px height and is cut to 100×0.6 = 60 px wide.
            verify(UtilStatics.spriteCache).add(tall, 0, 0, 0, 0, C.wp, C.hp, 1, 1, 0, 0, 0, 90, 150, false, false);
            verify(UtilStatics.spriteCache).add(square, 0, 0, 0, 0, C.wp, C.hp, 1, 1, 0, 0, 0, 60, 100, false, false);
        } finally {
            UtilStatics.spriteCache = cache;
            // Restores the real cache and draws the original backdrop into it again.
            SceneManager.setBackdrop(tall);
        }
    }

    @Test
    public void theMessageLogBreaksAWordLongerThanALine() {
        MessageLog.initializeResources();
        // There is no assertion: the test passes as long as splitting the 56-character message
        // returns without throwing.
        MessageLog.newMessage("relic".repeat(10) + " found"); // no space in its first 47 characters
        MessageLog.reset();
    }

    @Test
    public void winButtonAddsManualWinsWithAFloatingTextAndRelabels() {
        GameStats.cmLevel = 1234;
        int effects = EffectManager.effects.size;
        // At cmLevel 1234 one tap is worth 1234 wins, so both wins and mostWins go from 0 to 1234,
        // and a single floating text is queued.
        tap(PlayScene.winButton);
        assertEquals(1234, GameStats.wins, 0);
        assertEquals(1234, GameStats.mostWins, 0);
        assertEquals(effects + 1, EffectManager.effects.size);
        assertShows("+1,234 wins", ((FloatingText) EffectManager.effects.peek()).text);
        assertShows("1,234", PlayScene.winsCountLabel);
    }

    @Test
    public void upgradesShowAtTheirThresholdsAndFadeIn() {
        Runnable[] thresholds = {
            () -> GameStats.wins = 1, () -> GameStats.cmLevel = 2, () -> GameStats.acLevel = 1,
            () -> GameStats.mcmLevel = 2, () -> GameStats.acmLevel = 2, () -> GameStats.cmmLevel = 1,
        };
        // Upgrade i must still be hidden one frame before its stat reaches the value, and show as
        // unlocked (state 1) one frame after.
        for (int i = 0; i < thresholds.length; i++) {
            Upgrade u = PlayScene.upgrades.get(i);
            frames(1);
            assertEquals("upgrade " + i + " before its threshold", 0, u.unlocked);
            thresholds[i].run();
            frames(1);
            assertEquals("upgrade " + i + " at its threshold", 1, u.unlocked);
        }
        Upgrade last = PlayScene.upgrades.get(thresholds.length - 1);
        // The counts treat each frame as a sixtieth of a second: half of unlockDelay leaves the
        // last upgrade half faded in, and one frame past the rest of it finishes every upgrade at
        // state 2 with full alpha.
        frames((int) (Upgrade.unlockDelay * 60 / 2));
        assertEquals(0.5f, last.alpha, 0.01f);
        frames((int) (Upgrade.unlockDelay * 60 / 2) + 1);
        for (Upgrade u : PlayScene.upgrades) {
            assertEquals(2, u.unlocked);
            assertEquals(1, u.alpha, 0);
        }
    }

    @Test
    public void upgradeButtonsBuyOnlyWhatIsAffordableAndChargeTheirStat() {
        for (Upgrade u : PlayScene.upgrades) u.unlocked = 2;
        Upgrade clickM = PlayScene.upgrades.get(0), autoClicker = PlayScene.upgrades.get(1);
        Upgrade autoClickM = PlayScene.upgrades.get(3), compounding = PlayScene.upgrades.get(4);

        // With 0.5 wins the first level, costing 1, is out of reach. With 3 wins it is bought,
        // leaving 2.
        GameStats.wins = 0.5f; // x1 costs 1 win
        tap(clickM.window.bounds);
        assertEquals(1, GameStats.cmLevel, 0);
        GameStats.wins = 3;
        tap(clickM.window.bounds);
        assertEquals(2, GameStats.cmLevel, 0);
        assertEquals(2, GameStats.wins, 1e-4);

        // The 506 case leaves 506 − 505 = 1 win and raises the level by ten, to 12.
        GameStats.wins = 504; // x10 from level 2 costs 2² + … + 11² = 505
        tap(clickM.x10window.bounds);
        assertEquals(2, GameStats.cmLevel, 0);
        GameStats.wins = 506;
        tap(clickM.x10window.bounds);
        assertEquals(12, GameStats.cmLevel, 0);
        assertEquals(1, GameStats.wins, 1e-3);

        GameStats.cmLevel = 5149; // x100 auto clickers cost 2 + … + 101 = 5150 CM
        // The cost is paid in CM levels: from 5150, spending all 5150 would reach 0, and the level
        // is held at 1 instead.
        tap(autoClicker.x100window.bounds);
        assertEquals(0, GameStats.acLevel, 0);
        GameStats.cmLevel = 5150;
        tap(autoClicker.x100window.bounds);
        assertEquals(100, GameStats.acLevel, 0);
        assertEquals("CM spent to 0 stays at 1", 1, GameStats.cmLevel, 0);

        GameStats.mcmLevel = 5; // one ACM costs 4 + 1 MCM
        tap(autoClickM.window.bounds);
        assertEquals(2, GameStats.acmLevel, 0);
        assertEquals("MCM spent to 0 stays at 1", 1, GameStats.mcmLevel, 0);

        GameStats.acmLevel = 5; // one MM costs 5 + 0 ACM
        tap(compounding.window.bounds);
        assertEquals(1, GameStats.cmmLevel, 0);
        assertEquals("ACM spent to 0 stays at 1", 1, GameStats.acmLevel, 0);
    }

    @Test
    public void autoClickersAddAutoWinsOncePerDelay() {
        // 600 frames at a sixtieth of a second is 10 s, and with no auto clicker not a single win
        // arrives.
        frames(600);
        assertEquals("no auto clicker, no auto wins", 0, GameStats.wins, 0);
        GameStats.cmLevel = 5;
        GameStats.acLevel = 1; // one batch of 5 wins every 3.01 s
        // The first batch comes on the very next frame. 180 frames more make 3.0 s, still short of
        // 3.01 s, and the 181st frame passes it and adds the second batch of 5.
        frames(1);
        assertEquals(5, GameStats.wins, 0);
        frames(180);
        assertEquals(5, GameStats.wins, 0);
        frames(1);
        assertEquals(10, GameStats.wins, 0);
    }

    @Test
    public void progressSurvivesASaveAndALoadButNotAChangedSave() {
        GameStats.wins = 4321;
        GameStats.mostWins = 5000;
        GameStats.cmLevel = 7;
        GameStats.smLevel = 2;
        PlayScene.upgrades.get(1).unlocked = 2;
        // The upgrade's unlock state is saved along with the stats, so it comes back as 2 too.
        Prefs.forceSave();
        GameStats.wins = GameStats.mostWins = GameStats.smLevel = 0;
        GameStats.cmLevel = 1;
        PlayScene.upgrades.get(1).unlocked = 0;
        Prefs.forceLoad();
        assertEquals(4321, GameStats.wins, 0.01);
        assertEquals(5000, GameStats.mostWins, 0);
        assertEquals(7, GameStats.cmLevel, 0);
        assertEquals(2, GameStats.smLevel, 0);
        assertEquals(2, PlayScene.upgrades.get(1).unlocked);
        assertFalse(GameStats.isCheater());

        // Rewriting one stored value without updating its checksum makes the load mark the player
        // as a cheater.
        save().putFloat("wins", 9e6f).flush();
        Prefs.forceLoad();
        assertTrue("a save changed outside the game fails its checksum", GameStats.isCheater());

        // An empty save loads as a new player: default wins and a passing checksum.
        save().clear();
        save().flush();
        Prefs.forceLoad();
        assertFalse("a first run passes", GameStats.isCheater());
        assertEquals(0, GameStats.wins, 0);
    }

    @Test
    public void offlineTimeAddsAutoWinsOnLoadUpToThirtyDays() {
        GameStats.acLevel = 1; // a click every 3.01 s
        Prefs.forceSave();
        // 301 s offline at one click per 3.01 s is 100 clicks, and at the default click value of 1
        // that is 100 wins.
        save().putLong("lastActiveTime", System.currentTimeMillis() - 301_000).flush();
        Prefs.forceLoad();
        assertOfflineWins(100);

        GameStats.wins = 0;
        Prefs.forceSave();
        // Sixty days offline is credited as thirty days only: 30 × 86400 / 3.01 ≈ 861,130 clicks.
        save().putLong("lastActiveTime", System.currentTimeMillis() - 60L * 86_400_000).flush();
        Prefs.forceLoad();
        assertOfflineWins(30 * 86400 / 3.01f);
    }

    /** The clicks are added in ten float slices of a tenth. */
    private static void assertOfflineWins(float clicks) {
        assertTrue(GameStats.wins + " wins for " + clicks + " clicks",
                GameStats.wins > clicks * 0.999f && GameStats.wins < clicks * 1.001f);
    }

    @Test
    public void helpOpensOnReleaseAndClosesOnATapOrEscape() {
        tap(PlayScene.helpButton);
        assertTrue(PlayScene.helpOpen);
        // The tap lands on the win button, but while help is open it only closes help.
        tap(PlayScene.winButton);
        assertFalse(PlayScene.helpOpen);
        assertEquals("the tap that closes help is not a click", 0, GameStats.wins, 0);
        tap(PlayScene.helpButton);
        escape();
        assertFalse(PlayScene.helpOpen);
    }

    @Test
    public void storeOffersAskTheUnpaidStoreAndCloseOutsideOrOnEscape() {
        // The time warp button opens the store, whose four offer panels are then tapped in order.
        tap(PlayScene.timeWarpButton.bodyWindow.bounds);
        assertTrue(PlayScene.billingScreenOpen);
        frames(3);
        tap(PlayScene.iap1.bodyWindow.bounds);
        tap(PlayScene.iap2.bodyWindow.bounds);
        tap(PlayScene.iap3.bodyWindow.bounds);
        tap(PlayScene.iap4.bodyWindow.bounds);
        frames(2);
        // Each offer reaches the platform's IAP with its number, 1 to 4. Because os.paid is false,
        // nothing is granted and the store stays open.
        assertEquals(Arrays.asList(1, 2, 3, 4), os.purchases);
        assertEquals("nothing granted", 0, PlayScene.purchaseComplete);
        assertEquals(0, GameStats.wins, 0);
        assertEquals(0, GameStats.smLevel, 0);
        assertTrue(PlayScene.billingScreenOpen);

        // A point in the bottom-left corner, outside every panel.
        tap(5, 5);
        assertFalse("a tap outside the panels closes the store", PlayScene.billingScreenOpen);
        tap(PlayScene.timeWarpButton.bodyWindow.bounds);
        escape();
        assertFalse(PlayScene.billingScreenOpen);
    }

    @Test
    public void paidTimeWarpsAddTheirWinsAndSlipstreamDoublesTheMultipliers() {
        os.paid = true;
        GameStats.cmLevel = 2; // no auto clicker: a click every 999 s, none during the test
        // Time warps 1 to 3 are worth 12, 24 and 72 hours in milliseconds; offer 4 raises smLevel
        // instead.
        float[] warpMs = {4.32E7f, 8.64E7f, 2.592E8f};
        for (int offer = 1; offer <= 4; offer++) {
            float before = GameStats.wins;
            float expected = offer < 4 ? GameStats.calcWinIncrease(warpMs[offer - 1]) : 0;
            float manual = GameStats.manualWins();
            tap(PlayScene.timeWarpButton.bodyWindow.bounds);
            frames(3);
            tap((offer == 1 ? PlayScene.iap1 : offer == 2 ? PlayScene.iap2 : offer == 3 ? PlayScene.iap3 : PlayScene.iap4)
                    .bodyWindow.bounds);
            frames(10);
            // A paid purchase leaves purchaseComplete at -1 while the congratulations box is
            // shown.
            assertEquals("the congratulations box stays", -1, PlayScene.purchaseComplete);
            if (offer < 4) {
                assertEquals(expected, GameStats.wins - before, expected * 1e-5);
            } else {
                assertEquals(1, GameStats.smLevel, 0);
                // One smLevel doubles the value of a manual click.
                assertEquals(2 * manual, GameStats.manualWins(), 0);
            }
            // A press alone, with no release, outside the panels dismisses the box, resetting
            // purchaseComplete to 0 and closing the store.
            press(5, 5);
            assertEquals(0, PlayScene.purchaseComplete);
            assertFalse(PlayScene.billingScreenOpen);
        }
    }

    @Test
    public void leaderboardSubmitsANewBestButNeverForACheater() {
        GameStats.mostWins = 100;
        tap(PlayScene.highscoreButton.bodyWindow.bounds);
        // While signed in and not cheating, a new best of 100 above the 0 already sent is
        // submitted and recorded as sent.
        assertEquals(100, GameStats.mostWinsSent, 0);
        GameStats.mostWins = 200;
        // The cheater value that RulesTest sees checkChecksum set for a changed save; with it, the
        // best of 200 is not sent.
        GameStats.cheater = 812384;
        tap(PlayScene.highscoreButton.bodyWindow.bounds);
        assertEquals(100, GameStats.mostWinsSent, 0);
    }

    @Test
    public void winThresholdsUnlockAchievementsWhileSignedIn() {
        // One tap at click value 1 makes 9000 wins and unlocks achievements 1 and 2. The next tap
        // makes 9001, which unlocks 3.
        GameStats.wins = 8999;
        tap(PlayScene.winButton);
        assertEquals(Arrays.asList(1, 2), Arrays.asList(os.achievements.toArray()));
        tap(PlayScene.winButton);
        assertTrue("above 9000", os.achievements.contains(3));
        GameStats.wins = 3E15f;
        tap(PlayScene.winButton);
        // The TreeSet keeps the codes sorted, so the list can be compared to 1…10 whatever the
        // order in which they were unlocked.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), Arrays.asList(os.achievements.toArray()));
        tap(PlayScene.achieveButton.bodyWindow.bounds);
        assertEquals(1, os.achievementViews);
    }

    @Test
    public void afterSignOutNoAchievementsUnlockOrShow() {
        // After signing out, the tap on the win button still adds its 1 win, but no achievement is
        // unlocked or shown.
        tap(PlayScene.signOutButton.bodyWindow.bounds);
        assertFalse(os.checkSignIn());
        tap(PlayScene.winButton);
        tap(PlayScene.achieveButton.bodyWindow.bounds);
        assertEquals(1, GameStats.wins, 0);
        assertTrue(os.achievements.isEmpty());
        assertEquals(0, os.achievementViews);
    }

    @Test
    public void escapeClosesAnOpenBoxAndOtherwiseExits() throws InterruptedException {
        tap(PlayScene.helpButton);
        escape();
        tap(PlayScene.timeWarpButton.bodyWindow.bounds);
        escape();
        assertFalse(PlayScene.billingScreenOpen);
        // The latch only counts down when the headless loop ends, so a 300 ms wait that times out
        // shows the two escapes only closed boxes.
        assertFalse("no exit while a box was open", appExited.await(300, TimeUnit.MILLISECONDS));
        escape();
        // With nothing open, escape exits the application, and the latch is released.
        assertTrue(appExited.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void pauseSavesAndResumeLoads() {
        GameStats.wins = 777;
        Prefs.lastSave = 0; // the last save was long ago
        game.pause();
        assertEquals(777, save().getFloat("wins", 0), 0);
        GameStats.wins = 1;
        game.resume();
        // Resume replaces the in-memory 1 with the 777 that pause wrote to the save.
        assertEquals(777, GameStats.wins, 0.01);
    }
}
