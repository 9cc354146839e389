package com.brilania.android.store;

import android.content.Intent;

import com.brilania.android.GameActivity;
import com.brilania.android.store.ama.AMAStore;
import com.brilania.android.store.google.GooglePlayStore;

import java.util.Vector;

/**
 * Base for platform billing back ends; subclasses report results to native code through the native
 * notify methods.
 */
public abstract class Store {
	
	// *********** BILLING tech ****************
	public static Vector<String> billingDLCNames = new Vector<String>();
	/**
	 * Must be set before createStore: a switch on a null enum throws NullPointerException.
	 */
	public static InAppPurchaseTechno inapp_purchase_techno;
	protected GameActivity activity;
	
	/*
	 * JNI C++ calls
	 */
	public native void nativeEnableStore();
	public native void nativeNotifyPurchaseFailed(String itemID);
	public native void nativeNotifyPurchaseDone(String itemID, int quantity, long transactionID);
	public native void nativeNotifyPurchaseCanceled(String itemID, int quantity, long transactionID);

	
	/**
	 * Create the appropriate store for the activity.
	 * 
	 * @param activity
	 * @return a Store
	 */
	public static Store createStore(final GameActivity activity) {
		Store store;
        switch(inapp_purchase_techno){
            case NONE:
                store = new DefaultStore(activity);
                break;
            case GOOGLE_PLAY:
                store = new GooglePlayStore(activity);
                break;
            case AMA:
                store = new AMAStore(activity);
                break;
                
            // Any other value falls back to DefaultStore.
            default:
                store = new DefaultStore(activity);
                break;
        }
		
		return store;
	}
	
	public abstract boolean onActivityResult(int requestCode,int resultCode, Intent data);
	
	/**
	 * Request the purchase of a product.
	 * @param product_id - the product id to buy
	 */
	public abstract void storeBuyProduct(String product_id);

	/**
	 * Restore all products bought by a user
	 */
	public abstract void restoreTransactions();

	/**
	 * Whether transactions can be restored.
	 */
	public abstract boolean isBillingTransactionsRestorable();

	
	public abstract void onCreateBilling();
	
	public abstract void onDestroyBilling();
	
	public abstract void onStartBilling();
	
	public abstract void onStopBilling();
	
	
	/**
	 * Get DLC name by index, or an empty string if out of range
	 * @param index
	 */
	public static String getDLCName(int index) {
		// Out-of-range indexes return "" rather than throwing, e.g. index 3 when three names are
		// stored.
		if(index>=0 && index < billingDLCNames.size())
			return billingDLCNames.get(index);
		else
			return ""; 
	}
	
	
	public enum InAppPurchaseTechno {
		NONE,
		GOOGLE_PLAY,
		AMA
	};
	
    /**
     * Subclasses use the stored activity, for example to start a purchase.
     */
    public Store(GameActivity act) {
        activity = act;
    }
}
