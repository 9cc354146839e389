/* Stand-in for the video-ad network, an ad service that can't be had here: it only reports. */
package com.videoads;

import android.util.Log;

public class VideoAds {

    public static void showRewardedVideo() {
        Log.i("VideoAds", "showRewardedVideo");
    }
}
