/* Stand-in for the outside AMA billing SDK, which no registry serves. */
package com.ama.billingmanager;

public enum AMAConsumptionStatus {
}
