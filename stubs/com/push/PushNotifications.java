/* Stand-in for the push notification service, which can't be had here: it only reports. */
package com.push;

import android.content.Context;
import android.util.Log;

public class PushNotifications {

    public static void register(Context context, String senderId) {
        Log.i("PushNotifications", "register " + context.getPackageName() + " " + senderId);
    }
}
