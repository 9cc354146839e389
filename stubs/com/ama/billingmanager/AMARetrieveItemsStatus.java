/* Stand-in for the outside AMA billing SDK, which no registry serves. */
package com.ama.billingmanager;

public enum AMARetrieveItemsStatus {
    RETRIEVE_STATUS_OWNED_ITEMS_SUCCEEDED,
    RETRIEVE_STATUS_OWNED_ITEMS_FAILED
}
