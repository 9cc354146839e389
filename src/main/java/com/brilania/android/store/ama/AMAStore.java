/*
 * Connects the AMABillingManager singleton to the native purchase callbacks inherited from Store.
 * onCreateBilling registers this object as the observer. Purchases start in storeBuyProduct and
 * restores start in restoreTransactions. Their outcomes come back asynchronously through
 * onPurchaseStateChanged and onRetrieveItemsOwned, which report to native code. onStartBilling
 * enables the native store, and onDestroyBilling disposes the manager.
 */
package com.brilania.android.store.ama;

import android.content.Intent;
import android.os.Handler;

import com.ama.billingmanager.AMABillingChannel;
import com.ama.billingmanager.AMABillingManager;
import com.ama.billingmanager.AMABillingObserver;
import com.ama.billingmanager.AMAConsumptionStatus;
import com.ama.billingmanager.AMAInitializationStatus;
import com.ama.billingmanager.AMAItem;
import com.ama.billingmanager.AMAPaymentStatus;
import com.ama.billingmanager.AMARetrieveItemsStatus;
import com.brilania.android.GameActivity;
import com.brilania.android.store.Store;

import java.util.ArrayList;

public class AMAStore extends Store implements AMABillingObserver {

	private Handler mHandler;

	public AMAStore(final GameActivity activity) {
        super(activity);
    }

    @Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// The returned value tells the caller whether the billing manager handled this activity
		// result.
		return AMABillingManager.getInstance().handleActivityResult(requestCode, resultCode, data);
	}
	
	public void onCreateBilling() {
		// Registers this store as the observer whose callback methods below receive purchase and
		// ownership results.
		AMABillingManager.getInstance().setObserver(this);
	}
	
	public void onDestroyBilling() {
       AMABillingManager.getInstance().dispose();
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
		// The product id is passed as the sku, and the outcome arrives later in
		// onPurchaseStateChanged.
		AMABillingManager.getInstance().requestPurchase(activity, product_id);
	}

	@Override
	public void restoreTransactions() {
		// The owned skus arrive later in onRetrieveItemsOwned.
		AMABillingManager.getInstance().getOwnedItems();
		
	}
	
	/**
	 * AMA Interface
	 * @param paymentStatus
	 * @param sku 
	 */
	public void onPurchaseStateChanged(final AMAPaymentStatus paymentStatus,final String sku) {
				// Done and canceled reports always carry quantity 1 and transaction id 0.
				// Already-entitled and invalid items are reported as failures, and any other
				// status sends nothing.
				switch (paymentStatus) {
					
				case PAYMENT_STATUS_SUCCEEDED:
					 // Notify c++ code
	                   nativeNotifyPurchaseDone(sku, 1, 0);  
					break;

				case PAYMENT_STATUS_CANCELED:
	                    // Notify c++ code
	                   nativeNotifyPurchaseCanceled(sku, 1, 0);  
						break;
						
				case PAYMENT_STATUS_FAILED:
				     // Notify c++ code
	                 nativeNotifyPurchaseFailed(sku);  
						break;

				case PAYMENT_STATUS_ALREADY_ENTITLED:
					// Notify c++ code
	                   nativeNotifyPurchaseFailed(sku);  
						break;
						
				case PAYMENT_STATUS_INVALID_ITEM:
					 // Notify c++ code
	                   nativeNotifyPurchaseFailed(sku);  
						break;
						
				default:
						break;
				}
			}
	
	/**
	 * AMA Interface
	 */
	public void onConsumedFinished(AMAConsumptionStatus status, String sku_Item, AMABillingChannel channel) {
	}


	@Override
	public void onInitializationFinished(AMAInitializationStatus status) {
		// Every initialization status falls to the empty default, so nothing is reported to native
		// code.
		switch (status) {
		default:
			break;
		}
		
	}

	/**
	 * AMA Interface
	 */
	public void onRetrieveItemsDetails(AMARetrieveItemsStatus status, ArrayList<AMAItem> items, AMABillingChannel channel) {
	}

	
	/**
	 * AMA Interface
	 *  Notify each owned item as purchased
	 */
	@Override
	public void onRetrieveItemsOwned(AMARetrieveItemsStatus status, ArrayList<String> itemsSku, AMABillingChannel channel) {
		switch(status) {
		case RETRIEVE_STATUS_OWNED_ITEMS_SUCCEEDED:
			  // Each owned sku is reported as a completed purchase with quantity 1 and id 0. A
			  // failed retrieval sends nothing to native code.
			  for (String sku: itemsSku){
				    // Notify c++ code
	                  nativeNotifyPurchaseDone(sku, 1, 0);  
			  }
				break;

		case RETRIEVE_STATUS_OWNED_ITEMS_FAILED:
			break;
			
		default:
			break;
		}
	}

}
