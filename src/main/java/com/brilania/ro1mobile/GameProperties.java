/*
 * Reads the asset once in the constructor and serves lookups from memory; a missing or unreadable
 * file throws IllegalStateException, which makes GameActivity.onCreate fail.
 */
package com.brilania.ro1mobile;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The game's settings, read from game.properties in the app's assets.
 */
public class GameProperties {

    private final Properties properties = new Properties();

    public GameProperties(Context context) {
        try (InputStream in = context.getAssets().open("game.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read game.properties", e);
        }
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public boolean getBooleanProperty(String key) {
        // An absent key gives null and so false, as does any text other than true in any letter
        // case.
        return Boolean.parseBoolean(properties.getProperty(key));
    }
}
