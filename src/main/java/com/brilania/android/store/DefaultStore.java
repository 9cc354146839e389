/*
 * Store picked for InAppPurchaseTechno.NONE; unlike GooglePlayStore, its onStartBilling never
 * calls nativeEnableStore, and it claims no activity result.
 */
package com.brilania.android.store;

import android.content.Intent;

import com.brilania.android.GameActivity;

/**
 * No billing back end: every purchase fails and nothing is restorable.
 */
public class DefaultStore extends Store {

	public DefaultStore(GameActivity activity) {
		super(activity);
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	@Override
	public void storeBuyProduct(String product_id) {
		// The failure reaches native code inside the buy call, before storeBuyProduct returns.
		nativeNotifyPurchaseFailed(product_id);
	}

	@Override
	public void restoreTransactions() {
	}

	@Override
	public boolean isBillingTransactionsRestorable() {
		return false;
	}

	public void onCreateBilling() {
	}

	public void onDestroyBilling() {
	}

	public void onStartBilling() {
	}

	public void onStopBilling() {
	}
}
