/*
 * Robolectric tests that play the game's part by calling logEvent on the activity's FlurryWrapper,
 * then check the started Intent, the log messages or the banner's visibility. JUnit builds a new
 * instance for each test, so every test starts from a freshly set-up activity whose setup entries
 * are still in ShadowLog.
 */
package com.brilania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.brilania.android.stats.flurry.FlurryWrapper;
import com.brilania.android.store.ama.AMAStore;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Empty key and value arrays; events whose two arrays differ in length are dropped, as the
     * last test checks.
     */
    static final String[] NONE = {};

    final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
    final GameActivity activity = controller.get();
    /**
     * The cast holds because onCreate always assigns a FlurryWrapper.
     */
    final FlurryWrapper wrapper = (FlurryWrapper) activity.logger;

    static List<String> logs(String tag) {
        // Returns only the message texts for one tag, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void launches() {
        assertTrue(activity.store instanceof AMAStore);
        assertEquals(1, activity.view_container.getChildCount());
        assertEquals(View.VISIBLE, activity.view_container.getChildAt(0).getVisibility());
        // By the end of setup, nativeSetupFlurry and then nativeEnableStore have been logged; the
        // container's single child is the banner that bannerFollowsVisibilityEvents toggles.
        assertEquals(List.of("nativeSetupFlurry", "nativeEnableStore"), logs("Engine"));
    }

    @Test
    public void eventsReachTheirActions() {
        wrapper.logEvent("catalog_more_games", NONE, NONE, false);
        assertEquals("https://example.com/more-games", nextPage());
        activity.onDisplayRaymanChannel();
        assertEquals("https://example.com/channel", nextPage());
        wrapper.logEvent("Charboost_rewardedVideo", NONE, NONE, false);
        assertEquals(List.of("showRewardedVideo"), logs("VideoAds"));
        wrapper.logEvent("register_upn", NONE, NONE, false);
        // The expected text is the package name followed by the push.sender_id setting, in the
        // push stub's format.
        assertEquals(List.of("register com.brilania.ro1mobile PUSH_SENDER_ID"), logs("PushNotifications"));
    }

    @Test
    public void bannerFollowsVisibilityEvents() {
        View banner = activity.view_container.getChildAt(0);
        wrapper.logEvent("flurry_visible_no", NONE, NONE, false);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        wrapper.logEvent("flurry_visible_yes", NONE, NONE, false);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void eventsAreDroppedOnMismatchedArraysOrAfterStop() {
        wrapper.logEvent("catalog_more_games", new String[] {"key"}, NONE, false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Stopping ends the logger's session, after which even a well-formed event opens nothing.
        controller.pause().stop();
        wrapper.logEvent("catalog_more_games", NONE, NONE, false);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private String nextPage() {
        // Robolectric removes the Intent it returns, so successive calls walk through the opened
        // pages in order; if none was started it returns null and the next line fails.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
