// Stand-in for Google Play Billing's BillingClientStateListener (a billing service the app cannot
// reach here): told when the connection to the billing service is set up, or lost.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    /** responseCode is a BillingClient.BillingResponse code; OK means the client is ready. */
    void onBillingSetupFinished(int responseCode);

    /**
     * This stub's BillingClient never calls it.
     */
    void onBillingServiceDisconnected();
}
