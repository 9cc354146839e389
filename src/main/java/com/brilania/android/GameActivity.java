/*
 * Before any instance exists the static block loads the native library. onCreate reads
 * game.properties, sets Store's static billing choice and DLC list, builds the matching Store,
 * runs its create hook and then creates the FlurryWrapper logger. Later callbacks drive both
 * objects, and the public handlers open configured pages, show a rewarded video or register for
 * push notifications.
 */
package com.brilania.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.brilania.android.stats.GameBehaviourLogger;
import com.brilania.android.stats.flurry.FlurryWrapper;
import com.brilania.android.store.Store;
import com.brilania.ro1mobile.GameProperties;
import com.push.PushNotifications;
import com.videoads.VideoAds;

import java.util.Arrays;
import java.util.Vector;

/**
 * Starts the game: hosts the banner view, picks the billing back end and forwards the lifecycle
 * to the store and to the behaviour logger.
 */
public class GameActivity extends Activity {

    static {
        // If the library cannot be found, class initialisation fails with UnsatisfiedLinkError and
        // the activity cannot start.
        System.loadLibrary("game");
    }

    public FrameLayout view_container;

    Store store;
    GameBehaviourLogger logger;
    private GameProperties props;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_container = new FrameLayout(this);
        setContentView(view_container);

        props = new GameProperties(this);
        // Must come before createStore, which picks the Store subclass from this static value;
        // valueOf throws if store.techno is absent or names no constant.
        Store.inapp_purchase_techno = Store.InAppPurchaseTechno.valueOf(props.getProperty("store.techno"));
        // split keeps the list order and drops trailing empty items, so "a,b," gives two names; a
        // missing store.dlc throws NullPointerException.
        Store.billingDLCNames = new Vector<String>(Arrays.asList(props.getProperty("store.dlc").split(",")));
        store = Store.createStore(this);
        store.onCreateBilling();

        logger = new FlurryWrapper(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        store.onStartBilling();
        logger.startSession();
    }

    @Override
    protected void onStop() {
        logger.endSession();
        store.onStopBilling();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        store.onDestroyBilling();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results the store does not claim reach the default handling; DefaultStore never
        // claims any.
        if (!store.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onMoreGamesPressed() {
        openPage("moregames.url");
    }

    /** Opens the official channel page. */
    public void onDisplayRaymanChannel() {
        openPage("channel.url");
    }

    public void onPlayPressed() {
        VideoAds.showRewardedVideo();
    }

    public void registerPushNotification() {
        PushNotifications.register(this, props.getProperty("push.sender_id"));
    }

    /**
     * Uri.parse throws on an absent key, and startActivity throws ActivityNotFoundException when
     * no app handles the URL.
     */
    private void openPage(String urlKey) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(props.getProperty(urlKey))));
    }
}
