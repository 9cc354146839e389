/* Stand-in for the outside AMA billing SDK, which no registry serves. */
package com.ama.billingmanager;

public enum AMAPaymentStatus {
    PAYMENT_STATUS_SUCCEEDED,
    PAYMENT_STATUS_CANCELED,
    PAYMENT_STATUS_FAILED,
    PAYMENT_STATUS_ALREADY_ENTITLED,
    PAYMENT_STATUS_INVALID_ITEM
}
