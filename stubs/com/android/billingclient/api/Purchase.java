// Stand-in for Google Play Billing's Purchase (a billing service the app cannot reach here): one
// purchase, as the JSON the store signed. The app's files also call this class by the hidden name f.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String originalJson;

    /**
     * Takes no signature and does not parse the JSON, unlike Play Billing's Purchase(json,
     * signature), which throws on bad JSON.
     */
    public Purchase(String originalJson) {
        this.originalJson = originalJson;
    }

    /** The purchase as the store's JSON (orderId, productId, purchaseState, ...). */
    public String getOriginalJson() {
        return originalJson;
    }

    /** The answer to BillingClient.queryPurchases: a response code and, when OK, the purchases. */
    public static class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchasesList;

        PurchasesResult(int responseCode, List<Purchase> purchasesList) {
            this.responseCode = responseCode;
            this.purchasesList = purchasesList;
        }

        /** A BillingClient.BillingResponse code. */
        public int getResponseCode() {
            return responseCode;
        }

        /** The purchases, or null when the query failed. */
        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
