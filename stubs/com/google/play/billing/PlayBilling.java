/*
 * Stand-in for Google Play's billing library, which no registry here serves. It answers unpaid:
 * every purchase comes back canceled and the user owns nothing.
 */
package com.google.play.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class PlayBilling {

    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    public interface Listener {
        void onPurchaseResult(int result, String sku);

        void onOwnedItems(List<String> skus);
    }

    private Listener listener;

    public PlayBilling(Context context, Listener listener) {
        this.listener = listener;
    }

    public void launchPurchase(Activity activity, String sku) {
        listener.onPurchaseResult(USER_CANCELED, sku);
    }

    public void queryOwnedItems() {
        listener.onOwnedItems(new ArrayList<String>());
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        listener = null;
    }
}
