package com.galtevik.relichunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.galtevik.relichunter.desktop.DesktopPlatSpecific;
import com.galtevik.relichunter.game.PlayScene;
import com.galtevik.relichunter.utilities.DisplayUtils;
import com.galtevik.relichunter.utilities.MyBitmapFontCache;
import com.galtevik.relichunter.utilities.MyInputPreProcessor;
import com.galtevik.relichunter.utilities.MySprite;
import com.galtevik.relichunter.utilities.Prefs;
import com.galtevik.relichunter.utilities.UIContainer;
import com.galtevik.relichunter.utilities.UtilStatics;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import org.junit.Assume;

/**
 * Starts the game as the desktop launcher does, on libGDX's headless backend with a mocked GL,
 * and feeds input through MyInputPreProcessor's callbacks, one render() frame after each event.
 */
final class GameHarness {
    static HeadlessApplication app;
    /** Counted down when the headless application's loop ends, which Gdx.app.exit() causes. */
    static final CountDownLatch appExited = new CountDownLatch(1);
    static RelicHunterGame game;
    static RecordingPlatform os;
    static final MyInputPreProcessor input = new MyInputPreProcessor();

    /** The desktop stand-in, recording what the core asks of it; a paid store is set by tests. */
    static class RecordingPlatform extends DesktopPlatSpecific {
        final List<Integer> purchases = new ArrayList<Integer>();
        final TreeSet<Integer> achievements = new TreeSet<Integer>();
        int achievementViews;
        boolean paid;

        @Override
        public void IAP(int num) {
            purchases.add(num);
            if (paid) PlayScene.purchaseComplete = num; // as the store's callback would
            else super.IAP(num);
        }

        @Override
        public void unlockAchievement(int code) {
            achievements.add(code);
            super.unlockAchievement(code);
        }

        @Override
        public void displayAchievements() {
            achievementViews++;
            super.displayAchievements();
        }
    }

    static void assumeDesktopNatives() {
        String arch = System.getProperty("os.arch");
        Assume.assumeTrue("libGDX 1.5.5 ships natives for x86 and x86_64 only",
                arch.equals("x86") || arch.equals("amd64") || arch.equals("x86_64") || arch.matches("i[3-6]86"));
    }

    /** Starts the game in a window of the given size; returns the startup steps seen, in order. */
    static List<Integer> start(int width, int height) {
        assumeDesktopNatives();
        if (app == null) {
            app = new HeadlessApplication(new ApplicationAdapter() {
                @Override
                public void dispose() {
                    appExited.countDown();
                }
            });
        }
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1))
                .when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1))
                .when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(width);
        when(graphics.getHeight()).thenReturn(height);
        Gdx.graphics = graphics;

        os = new RecordingPlatform();
        game = new RelicHunterGame(os);
        game.create();
        List<Integer> steps = new ArrayList<Integer>();
        long deadline = System.currentTimeMillis() + 30000;
        while (!UtilStatics.initializationComplete) {
            assertTrue("startup stuck at step " + GameInitializer.step, System.currentTimeMillis() < deadline);
            game.render();
            if (steps.isEmpty() || steps.get(steps.size() - 1) != GameInitializer.step) {
                steps.add(GameInitializer.step);
            }
        }
        frames(70); // the play screen's fade-in
        return steps;
    }

    /** A new player on the play screen: default stats, no box open, signed in, store unpaid. */
    static void freshPlayer() {
        Prefs.forceReset();
        GameStats.cheater = 987321;
        GameStats.mostWinsSent = 0;
        PlayScene.helpOpen = false;
        PlayScene.billingScreenOpen = false;
        PlayScene.purchaseComplete = 0;
        PlayScene.autoClickTimer = 0;
        os.login();
        os.paid = false;
        os.purchases.clear();
        os.achievements.clear();
        os.achievementViews = 0;
        frames(3);
    }

    static void frames(int n) {
        for (int i = 0; i < n; i++) game.render();
    }

    /** Window pixels from the game's logical coordinates (y up). */
    static int windowX(float x) {
        return Math.round(x / DisplayUtils.zoomScale);
    }

    static int windowY(float y) {
        return Math.round((DisplayUtils.hp - y) / DisplayUtils.zoomScale);
    }

    static void press(float x, float y) {
        input.touchDown(windowX(x), windowY(y), 0, 0);
        game.render();
    }

    static void tap(float x, float y) {
        press(x, y);
        input.touchUp(windowX(x), windowY(y), 0, 0);
        game.render();
    }

    static void tap(UIContainer box) {
        tap(box.x, box.y);
    }

    static void tap(MySprite sprite) {
        tap(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
    }

    static void escape() {
        input.keyTyped((char) 27);
        game.render();
    }

    /** The label's laid-out width is that of the given text in its font. */
    static void assertShows(String text, MyBitmapFontCache label) {
        float expected = label.getFont().getBounds(text).width;
        assertEquals(text, expected, label.getBounds().width, 0.5f);
    }

    private GameHarness() {
    }
}
