package com.brilania.android.stats;

/**
 * Receives the game's session lifecycle from GameActivity.
 */
public abstract class GameBehaviourLogger {

    public abstract void startSession();

    public abstract void endSession();
}
