package com.galtevik.relichunter.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.galtevik.relichunter.RelicHunterGame;

/**
 * Desktop start: a portrait window running the game with the desktop platform layer.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.title = "Relic Hunter";
        config.width = 480;
        config.height = 800;
        new LwjglApplication(new RelicHunterGame(new DesktopPlatSpecific()), config);
    }
}
