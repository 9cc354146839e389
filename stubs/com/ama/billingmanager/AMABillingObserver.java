/* Stand-in for the outside AMA billing SDK, which no registry serves. */
package com.ama.billingmanager;

import java.util.ArrayList;

public interface AMABillingObserver {

    void onPurchaseStateChanged(AMAPaymentStatus paymentStatus, String sku);

    void onConsumedFinished(AMAConsumptionStatus status, String sku, AMABillingChannel channel);

    void onInitializationFinished(AMAInitializationStatus status);

    void onRetrieveItemsDetails(AMARetrieveItemsStatus status, ArrayList<AMAItem> items, AMABillingChannel channel);

    void onRetrieveItemsOwned(AMARetrieveItemsStatus status, ArrayList<String> skus, AMABillingChannel channel);
}
