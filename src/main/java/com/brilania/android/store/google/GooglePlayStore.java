/*
 * Wraps a PlayBilling instance that onCreateBilling creates with this store as listener; buy and
 * restore are handed to it, and its callbacks become native notifications. billing stays null
 * until onCreateBilling, so activity results, buys, restores and onDestroyBilling all need that
 * call first.
 */
package com.brilania.android.store.google;

import android.content.Intent;

import com.brilania.android.GameActivity;
import com.brilania.android.store.Store;
import com.google.play.billing.PlayBilling;

import java.util.List;

/**
 * Google Play billing back end; results reach native code as AMAStore reports them.
 */
public class GooglePlayStore extends Store implements PlayBilling.Listener {

	private PlayBilling billing;

	public GooglePlayStore(GameActivity activity) {
		super(activity);
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return billing.handleActivityResult(requestCode, resultCode, data);
	}

	public void onCreateBilling() {
		billing = new PlayBilling(activity, this);
	}

	public void onDestroyBilling() {
		billing.dispose();
	}

	public void onStartBilling() {
		nativeEnableStore();
	}

	public void onStopBilling() {
	}

	@Override
	public boolean isBillingTransactionsRestorable() {
		return true;
	}

	@Override
	public void storeBuyProduct(String product_id) {
		billing.launchPurchase(activity, product_id);
	}

	@Override
	public void restoreTransactions() {
		billing.queryOwnedItems();
	}

	@Override
	public void onPurchaseResult(int result, String sku) {
		// OK means done, USER_CANCELED means canceled, and any other code means failed;
		// BillingTest's -1 ends up failed.
		if (result == PlayBilling.OK) {
			nativeNotifyPurchaseDone(sku, 1, 0);
		} else if (result == PlayBilling.USER_CANCELED) {
			nativeNotifyPurchaseCanceled(sku, 1, 0);
		} else {
			nativeNotifyPurchaseFailed(sku);
		}
	}

	@Override
	public void onOwnedItems(List<String> skus) {
		// Each owned SKU is reported as a finished purchase, in list order; an empty list reports
		// nothing.
		for (String sku : skus) {
			nativeNotifyPurchaseDone(sku, 1, 0);
		}
	}
}
