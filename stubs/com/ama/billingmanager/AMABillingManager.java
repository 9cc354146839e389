/*
 * Stand-in for the outside AMA billing SDK, which no registry serves. It answers unpaid: every
 * purchase comes back canceled and the user owns nothing.
 */
package com.ama.billingmanager;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class AMABillingManager {

    private static final AMABillingManager instance = new AMABillingManager();

    private AMABillingObserver observer;

    public static AMABillingManager getInstance() {
        return instance;
    }

    public void setObserver(AMABillingObserver observer) {
        this.observer = observer;
    }

    public void requestPurchase(Activity activity, String sku) {
        observer.onPurchaseStateChanged(AMAPaymentStatus.PAYMENT_STATUS_CANCELED, sku);
    }

    public void getOwnedItems() {
        observer.onRetrieveItemsOwned(AMARetrieveItemsStatus.RETRIEVE_STATUS_OWNED_ITEMS_SUCCEEDED,
                new ArrayList<String>(), null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        observer = null;
    }
}
