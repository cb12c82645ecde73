/*
 * Checks the game's rules one by one through the static GameStats, PlayScene, input and utility
 * code, without starting libGDX. The setup builds the six upgrades by hand when no game has
 * created them, so the index-based multiplier checks work; it then resets the stats before each
 * test. Tests that change shared display values restore them afterwards.
 */
package com.galtevik.relichunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.galtevik.relichunter.game.PlayScene;
import com.galtevik.relichunter.game.upgrades.AutoClickM;
import com.galtevik.relichunter.game.upgrades.AutoClicker;
import com.galtevik.relichunter.game.upgrades.ClickM;
import com.galtevik.relichunter.game.upgrades.ManualClickM;
import com.galtevik.relichunter.game.upgrades.MultiplierCompoundingM;
import com.galtevik.relichunter.game.upgrades.Upgrade;
import com.galtevik.relichunter.game.upgrades.WinCompoundingM;
import com.galtevik.relichunter.utilities.DisplayUtils;
import com.galtevik.relichunter.utilities.GraphicsUtils;
import com.galtevik.relichunter.utilities.Loop;
import com.galtevik.relichunter.utilities.MyInputPreProcessor;
import com.galtevik.relichunter.utilities.MySprite;
import com.galtevik.relichunter.utilities.Prefs;
import com.galtevik.relichunter.utilities.TouchState;
import com.galtevik.relichunter.utilities.UtilStatics;
import org.junit.Before;
import org.junit.Test;

/** The game rules behind the play tests; these need no libGDX natives. */
public class RulesTest {

    @Before
    public void defaultStats() {
        // The order matters: the tests read the upgrades by index, so index 4 is the multiplier
        // compounding and index 5 the win compounding.
        if (PlayScene.upgrades == null) {
            PlayScene.upgrades = new Array<Upgrade>(new Upgrade[] {new ClickM(), new AutoClicker(),
                new ManualClickM(), new AutoClickM(), new MultiplierCompoundingM(), new WinCompoundingM()});
        }
        Prefs.forceReset();
        GameStats.cheater = 987321;
    }

    @Test
    public void formatAbbreviatesByThousandsAndFormatTenthsTruncates() {
        assertEquals("0", PlayScene.format(0));
        // Values under a thousand are shown whole and truncated: 999.9 shows as 999.
        assertEquals("999", PlayScene.format(999.9f));
        assertEquals("1,500", PlayScene.format(1500));
        assertEquals("1,005", PlayScene.format(1005));
        // From a million up, the count is shown in thousands of the next unit and truncated.
        // 2,345,678 is 2,345.678 thousands, which shows as 2,345k. The 2^41 case gives
        // 2,199,023,255,552, which shows as 2,199b.
        assertEquals("2,345k", PlayScene.format(2345678));
        assertEquals("1,500m", PlayScene.format(1.5e9f));
        assertEquals("2,199b", PlayScene.format(2199023255552f)); // 2^41
        assertEquals("3,500t", PlayScene.format(3.5e15f));
        // At 2e18, past the t range, the count is shown in scientific notation with two decimals.
        assertEquals("2.00e+18", PlayScene.format(2e18f));
        assertEquals("2.3", PlayScene.formatTenths(2.37f));
        assertEquals("1.0", PlayScene.formatTenths(1));
    }

    @Test
    public void multipliersApplyOnlyOnceTheirUpgradeIsFullyShown() {
        GameStats.cmLevel = 0.25f;
        GameStats.acmLevel = GameStats.mcmLevel = 0;
        GameStats.cmmLevel = GameStats.cwmLevel = 1; // levels sum to 2.25 = 1.5²
        PlayScene.upgrades.get(4).unlocked = 1;
        // State 1 (still fading in) does not count yet, so the multiplier stays at 1.
        assertEquals(1, GameStats.cmm(), 0);
        PlayScene.upgrades.get(4).unlocked = 2;
        assertEquals(1.2f, GameStats.cmm(), 1e-5);
        GameStats.cmmLevel = 0;
        assertEquals(1, GameStats.cmm(), 0);

        GameStats.cwmLevel = 2;
        GameStats.wins = 1000;
        assertEquals(1, GameStats.cwm(), 0);
        PlayScene.upgrades.get(5).unlocked = 2;
        // The expected values are 1.2 × 3 at 10³ wins and 1.2 × 6 for an argument of 10⁶.
        assertEquals(3.6f, GameStats.cwm(), 1e-5);
        assertEquals(1.2f * 6, GameStats.cwm(1e6f), 1e-5);
        GameStats.wins = 10;
        assertEquals("no compounding at 10 wins or fewer", 1, GameStats.cwm(), 0);
        // It stays 1 even for an argument of 10⁶, so the 10-win cut-off follows GameStats.wins,
        // not the argument.
        assertEquals(1, GameStats.cwm(1e6f), 0);

        GameStats.smLevel = 3;
        // smLevel 3 gives 2³ = 8.
        assertEquals(8, GameStats.sm(), 0);
    }

    @Test
    public void autoClickDelayAndCosts() {
        assertEquals("no auto clicker", 999, GameStats.autoClickDelay(), 0);
        GameStats.acLevel = 9;
        // At acLevel 9 one auto click comes every 1.01 s. So 60,000 ms gives 60 / 1.01 ≈ 59.41
        // clicks, which is 59.4 wins at click value 1.
        assertEquals(1.01f, GameStats.autoClickDelay(), 1e-6);
        assertEquals(59.4f, GameStats.calcWinIncrease(60000), 0.01f);

        GameStats.cmLevel = 10;
        // At level 10 the cost is 10² = 100. At level 3000, e^30 ≈ 1.07e13 makes the second term
        // about 1.07e7, more than 3000² = 9e6.
        assertEquals(100, GameStats.cmCost(), 1e-4);
        GameStats.cmLevel = 3000; // the exponential term overtakes the square
        assertEquals(9e6 + 1e-6 * Math.exp(30), GameStats.cmCost(), 10);
        assertEquals(11, GameStats.acCost(), 0);
        assertEquals(4, GameStats.mcmCost(), 0);
        assertEquals(5, GameStats.acmCost(), 0);
        assertEquals(5, GameStats.cmmCost(), 0);
        assertEquals(5, GameStats.cwmCost(), 0);
    }

    @Test
    public void checksumMovesFromVersion3To5AndCatchesChanges() {
        GameStats.checksumVersion = 3;
        GameStats.checksum = 4242424242L; // made by version 3's own formula
        GameStats.wins = 100;
        GameStats.mostWinsSent = 50;
        // A save of version 3 passes once; the check then moves it to version 5, clears
        // mostWinsSent, and stores a checksum that matches a fresh one.
        GameStats.checkChecksum();
        assertFalse("a save of version 3 passes once", GameStats.isCheater());
        assertEquals(5, GameStats.checksumVersion);
        assertEquals(0, GameStats.mostWinsSent, 0);
        assertEquals(GameStats.checksum, GameStats.constructChecksum());

        GameStats.checkChecksum();
        assertFalse(GameStats.isCheater());
        GameStats.cmLevel = 2;
        GameStats.checkChecksum();
        // Changing a level after the check makes the stored checksum stale, and the check sets
        // this cheater value.
        assertEquals(812384, GameStats.cheater);

        GameStats.cheater = 987321;
        GameStats.checksumVersion = 3;
        GameStats.checksum = 0;
        GameStats.wins = 3e15f;
        GameStats.checkChecksum();
        assertEquals("more than 2E15 wins under version 3", 9912384, GameStats.cheater);

        // Version 0 is moved to version 5 while the checksum is built, and building it again gives
        // the same value.
        GameStats.checksumVersion = 0;
        long v = GameStats.constructChecksum();
        assertEquals(5, GameStats.checksumVersion);
        assertEquals(v, GameStats.constructChecksum());
    }

    @Test
    public void inputTurnsADownAfterADragIntoUpAndDelaysAnUpInTheSameFrame() {
        float hp = DisplayUtils.hp, wp = DisplayUtils.wp, zoom = DisplayUtils.zoomScale;
        DisplayUtils.hp = 960;
        DisplayUtils.wp = 576;
        DisplayUtils.zoomScale = 1.2f;
        UtilStatics.delta = 1f / 60;
        try {
            MyInputPreProcessor input = new MyInputPreProcessor();
            input.touchDown(100, 200, 0, 0);
            MyInputPreProcessor.updateInputState();
            assertEquals(TouchState.DOWN, MyInputPreProcessor.touchState);
            // With zoomScale 1.2 and a logical height of 960, window point (100, 200) maps to
            // (120, 960 − 240 = 720) with y pointing up.
            assertEquals(120, MyInputPreProcessor.tx, 1e-4);
            assertEquals(960 - 240, MyInputPreProcessor.ty, 1e-4);
            input.touchDragged(110, 200, 0);
            MyInputPreProcessor.updateInputState();
            assertEquals(TouchState.DRAG, MyInputPreProcessor.touchState);
            input.touchDown(50, 50, 0, 0);
            MyInputPreProcessor.updateInputState();
            assertEquals("a DOWN after a DRAG ends it", TouchState.UP, MyInputPreProcessor.touchState);
            assertFalse(MyInputPreProcessor.isDown);
            // One more update clears the UP before the same-frame case below.
            MyInputPreProcessor.updateInputState();

            input.touchDown(50, 50, 0, 0);
            input.touchUp(50, 50, 0, 0);
            MyInputPreProcessor.updateInputState();
            assertEquals(TouchState.DOWN, MyInputPreProcessor.touchState);
            assertTrue(MyInputPreProcessor.isDown);
            MyInputPreProcessor.updateInputState();
            assertEquals("the buffered UP comes a frame later", TouchState.UP, MyInputPreProcessor.touchState);
            MyInputPreProcessor.updateInputState();
            assertEquals(TouchState.NONE, MyInputPreProcessor.touchState);
        } finally {
            DisplayUtils.hp = hp;
            DisplayUtils.wp = wp;
            DisplayUtils.zoomScale = zoom;
        }
    }

    @Test
    public void aClearedLoopTakesNewItems() {
        Loop<String> loop = new Loop<String>(3);
        loop.add("a");
        loop.add("b");
        loop.clear();
        // After clear, slot 0 is empty again, and an index outside the filled range gives null as
        // well.
        assertNull(loop.get(0));
        loop.add("c");
        assertEquals("c", loop.get(0));
        assertNull(loop.get(-1));
    }

    @Test
    public void aRotatedSquareIsCentredOnThePoint() {
        MySprite s = new MySprite();
        s.setSize(10, 10);
        GraphicsUtils.setCenter(s, 100, 100, 90);
        // A 10×10 square turned 90° about (100, 100) is expected at x 105 and y 95.
        assertEquals(105, s.getX(), 0.01);
        assertEquals(95, s.getY(), 0.01); // MathUtils works from a sine table
    }
}
