/*
 * Robolectric tests of the Store back ends. Each test compares, in order, the calls made toward
 * native code as messages under the Engine log tag, read through GameActivityTest.logs. create()
 * sets the static techno, builds a fresh store and runs its create and start hooks, clearing the
 * log first so that only entries from that start on count.
 */
package com.brilania.android;

import static com.brilania.android.GameActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ama.billingmanager.AMAPaymentStatus;
import com.ama.billingmanager.AMARetrieveItemsStatus;
import com.brilania.android.store.DefaultStore;
import com.brilania.android.store.Store;
import com.brilania.android.store.Store.InAppPurchaseTechno;
import com.brilania.android.store.ama.AMAStore;
import com.brilania.android.store.google.GooglePlayStore;
import com.google.play.billing.PlayBilling;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

    Store create(InAppPurchaseTechno techno) {
        ShadowLog.clear();
        // This static value stays changed for any Store built later in the same test.
        Store.inapp_purchase_techno = techno;
        Store store = Store.createStore(activity);
        store.onCreateBilling();
        store.onStartBilling();
        return store;
    }

    @Test
    public void eachTechnoGivesItsStore() {
        assertTrue(create(InAppPurchaseTechno.NONE) instanceof DefaultStore);
        assertTrue(create(InAppPurchaseTechno.GOOGLE_PLAY) instanceof GooglePlayStore);
        assertTrue(create(InAppPurchaseTechno.AMA) instanceof AMAStore);
    }

    @Test
    public void amaPurchaseIsUnpaidUnlessTheServicePays() {
        // The activity's own store follows store.techno from the settings, which GameActivityTest
        // also expects to be an AMAStore.
        AMAStore store = (AMAStore) activity.store;
        // Drops the setup's entries, nativeSetupFlurry and nativeEnableStore, so only the calls
        // below are compared.
        ShadowLog.clear();
        store.storeBuyProduct("dlc_pack_1");
        store.onPurchaseStateChanged(AMAPaymentStatus.PAYMENT_STATUS_SUCCEEDED, "dlc_pack_2");
        store.onPurchaseStateChanged(AMAPaymentStatus.PAYMENT_STATUS_ALREADY_ENTITLED, "dlc_pack_3");
        // The stub SDK answers every request as canceled; the expected list shows AMAStore mapping
        // SUCCEEDED to done and ALREADY_ENTITLED to failed.
        assertEquals(List.of("nativeNotifyPurchaseCanceled dlc_pack_1 1 0", "nativeNotifyPurchaseDone dlc_pack_2 1 0",
                "nativeNotifyPurchaseFailed dlc_pack_3"), logs("Engine"));
    }

    @Test
    public void amaRestoreReportsEachOwnedSkuOnlyOnSuccess() {
        AMAStore store = (AMAStore) activity.store;
        ShadowLog.clear();
        store.restoreTransactions();
        ArrayList<String> owned = new ArrayList<>(List.of("dlc_pack_1", "dlc_pack_2"));
        store.onRetrieveItemsOwned(AMARetrieveItemsStatus.RETRIEVE_STATUS_OWNED_ITEMS_FAILED, owned, null);
        // The FAILED callback adds nothing, and the stub's own answer to restoreTransactions
        // carries an empty list, so both entries come from this SUCCEEDED call, in list order.
        store.onRetrieveItemsOwned(AMARetrieveItemsStatus.RETRIEVE_STATUS_OWNED_ITEMS_SUCCEEDED, owned, null);
        assertEquals(List.of("nativeNotifyPurchaseDone dlc_pack_1 1 0", "nativeNotifyPurchaseDone dlc_pack_2 1 0"),
                logs("Engine"));
    }

    @Test
    public void googlePlayBuysAndRestores() {
        // create() clears the log before starting the store, so nativeEnableStore is the first
        // entry expected.
        GooglePlayStore store = (GooglePlayStore) create(InAppPurchaseTechno.GOOGLE_PLAY);
        store.storeBuyProduct("dlc_pack_1");
        store.onPurchaseResult(PlayBilling.OK, "dlc_pack_2");
        // -1 is neither OK nor USER_CANCELED, so it takes the failed branch.
        store.onPurchaseResult(-1, "dlc_pack_3");
        // The stub reports no owned items here, so only the onOwnedItems call below adds an entry.
        store.restoreTransactions();
        store.onOwnedItems(List.of("dlc_pack_1"));
        assertEquals(List.of("nativeEnableStore", "nativeNotifyPurchaseCanceled dlc_pack_1 1 0",
                "nativeNotifyPurchaseDone dlc_pack_2 1 0", "nativeNotifyPurchaseFailed dlc_pack_3",
                "nativeNotifyPurchaseDone dlc_pack_1 1 0"), logs("Engine"));
    }

    @Test
    public void defaultStoreFailsPurchasesAndStaysDisabled() {
        create(InAppPurchaseTechno.NONE).storeBuyProduct("dlc_pack_1");
        assertEquals(List.of("nativeNotifyPurchaseFailed dlc_pack_1"), logs("Engine"));
    }

    @Test
    public void dlcNamesFollowTheSettings() {
        // Expects store.dlc to hold exactly three names, dlc_pack_1 first and dlc_pack_3 third;
        // indexes past either end, here 3 and -1, give an empty string.
        assertEquals("dlc_pack_1", Store.getDLCName(0));
        assertEquals("dlc_pack_3", Store.getDLCName(2));
        assertEquals("", Store.getDLCName(3));
        assertEquals("", Store.getDLCName(-1));
    }
}
