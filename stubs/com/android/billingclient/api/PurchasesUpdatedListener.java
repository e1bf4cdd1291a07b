// Stand-in for Google Play Billing's PurchasesUpdatedListener (a billing service the app cannot
// reach here): told the outcome of a purchase flow.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** responseCode is a BillingClient.BillingResponse code; purchases is null unless it is OK. */
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
