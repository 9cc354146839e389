/*
 * Reads analytics settings from GameProperties, pins a banner layout to the bottom of the
 * activity's view container, and then runs native setup. startSession and endSession flip the
 * started flag, and only while analytics is enabled. logEvent drops every call until startSession
 * has run, so that call must come first. Events whose ids carry the visibility prefix show or hide
 * the banner through allowBannerAds, which posts the change to the UI thread. Other known ids are
 * forwarded to GameActivity handlers.
 */
package com.brilania.android.stats.flurry;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.LinearLayout;

import com.brilania.android.GameActivity;
import com.brilania.android.stats.GameBehaviourLogger;
import com.brilania.ro1mobile.GameProperties;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class FlurryWrapper extends GameBehaviourLogger {

    static final boolean debug = false;
    
    private Context context;
    private GameActivity activity;
    
    private boolean enabled;
    
    private String id;
    
    private boolean started;
    
    private LinearLayout banner_view;

    // Ads frequency properties
    private int takeover_promo_counter = 2;
    private FrameLayout takeover_container;
    private Random takeoverAd_rnd = new Random();
    
    private native void nativeSetupFlurry();

    public FlurryWrapper(Context context) {
        
        this.context = context;
        // The cast requires the passed Context to be a GameActivity, otherwise construction throws
        // ClassCastException.
        this.activity = (GameActivity) context;
        
        // Read properties
        GameProperties props = new GameProperties(context);
        enabled = props.getBooleanProperty("analytics.enable");
        id = props.getProperty("analytics.id");
        started = false;

        // Add banner
        banner_view = new LinearLayout(this.context);
        // Full width, content height, and Gravity.BOTTOM places the banner along the bottom edge
        // of the FrameLayout container.
        LayoutParams loprams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        banner_view.setLayoutParams(loprams);
        banner_view.setOrientation(LinearLayout.VERTICAL);
        banner_view.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        // activity.view_container must already exist when the wrapper is built, or this line
        // throws.
        activity.view_container.addView(banner_view);

        nativeSetupFlurry();
    }
    
    @Override
    public void startSession() {
        // A disabled wrapper, or a second call during a running session, does nothing, so the
        // takeover container is made once per session.
        if ( !enabled || started ) return;
        
        // Raises the banner above any views added to the container after construction.
        this.banner_view.bringToFront();
        
        takeover_container = new FrameLayout(context);
        
        started = true;
    }
    
    
    public boolean getOneAd() {
        return false;
    }
    
    
    public void requestAds() {
        
        activity.runOnUiThread(new Runnable() {
                public void run() {
                    boolean there_are_ads = false;
                    
                    if (there_are_ads) {
                        Log.i("FlurryWrapper:" + there_are_ads, "");
                    }
                }
            });
    }
    
    
    /**
     * Visibility is set inside runOnUiThread so this can be called from a non-UI thread. INVISIBLE
     * hides the banner but keeps its layout space.
     */
    public void allowBannerAds(boolean _allow) {
        if ( _allow ) {
            // Show banner
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    banner_view.setVisibility(View.VISIBLE);
                }
            });
            
            requestAds();
        } else {
            // Hide banner
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    banner_view.setVisibility(View.INVISIBLE);
                }
            });
        }
    }
    
    @Override
    public void endSession() {
        if ( !enabled || !started ) return;
        
        started = false;
    }
    
    public void logEvent(String eventId, String[] paramKeys, String[] paramValues, boolean timed) {

        if (!enabled || !started ) return;
        
        // Null arrays or arrays of different lengths discard the whole event.
        if (paramKeys == null || paramValues == null
                || paramKeys.length != paramValues.length) return;
        
        Map<String, String> parameters = new HashMap<String, String>();
        
        for ( int i=0; i < paramKeys.length; ++i ) {
            // If a key repeats, its last value wins.
            parameters.put(paramKeys[i], paramValues[i]);
        }
        
        
        // Every id with this prefix ends here: only the exact yes id shows the banner, and any
        // other suffix hides it.
        if(eventId.startsWith("flurry_visible")){
        	if ( eventId.equals("flurry_visible_yes")) {
                // Show banner
                allowBannerAds(true);
                
            } else {
                allowBannerAds(false);
            }
            return;
        }
        
        if (eventId.equals("flurry_getAd_once")) {
            // nextInt(n) returns 0 to n-1, so the roll hits 1 with chance 1/n. When an ad is
            // fetched the counter doubles 2, 4, 8, 16, 32, 64 and then stops, because 64 is not
            // below 60.
            int rnd = takeoverAd_rnd.nextInt(takeover_promo_counter);
            if(rnd == 1){
                if(getOneAd()){
                    if(takeover_promo_counter < 60)//If One add has been fetched reduce chance for retry
                        takeover_promo_counter = takeover_promo_counter*2;
                }
            }
            return;
        }
        else if (eventId.equals("catalog_more_games")) {
        	activity.onMoreGamesPressed();
        	return;
        }
        
        else if (eventId.equals("Charboost_rewardedVideo")) {
        	activity.onPlayPressed();
        	return;
        }
        else if (eventId.equals("register_upn")) {
        	activity.registerPushNotification();
        	return;
        }
        ///RAYMAN OFFICIAL CHANNEL MARKETING
        else if (eventId.equals("displayRaymanChannel")){
        	activity.onDisplayRaymanChannel();
        	return;
        }
        
    }
    
    
    public void endTimedEvent(String eventId) {
        if ( !enabled || !started ) return;
        
    }
}
