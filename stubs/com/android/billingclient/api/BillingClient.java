// Stand-in for Google Play Billing's BillingClient (a billing service the app cannot reach here).
// It answers unpaid: it connects at once, a purchase flow ends as canceled by the user with no
// purchase, and a purchase query answers only the purchases that a test put there with
// addTestPurchase (none otherwise).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    /** Response codes of the billing calls and listeners. */
    public @interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    /** Product types. */
    public @interface SkuType {
        String SUBS = "subs";
    }

    private static final List<Purchase> testPurchases = new ArrayList<>();
    private static BillingFlowParams lastFlowParams;

    /** Tests only: the store now holds this purchase, so later queries answer it. */
    public static void addTestPurchase(Purchase purchase) {
        synchronized (testPurchases) {
            testPurchases.add(purchase);
        }
    }

    /** Tests only: the store holds no purchase again, and no purchase flow was launched. */
    public static void clearTestPurchases() {
        synchronized (testPurchases) {
            testPurchases.clear();
            lastFlowParams = null;
        }
    }

    /** Tests only: the params of the last purchase flow launched while connected, or null. */
    public static BillingFlowParams getLastFlowParams() {
        synchronized (testPurchases) {
            return lastFlowParams;
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /** Told the outcome of each purchase flow. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Connects, and tells the listener before returning that the client is ready. */
    public void startConnection(BillingClientStateListener stateListener) {
        // Unlike Play Billing, where setup is asynchronous and reported later, the state listener
        // runs here inside this call, and onBillingServiceDisconnected is never called.
        ready = true;
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    public boolean isReady() {
        return ready;
    }

    /** Closes the connection; the client is not ready after this. */
    public void endConnection() {
        ready = false;
    }

    /**
     * The purchases the store holds (the test purchases, whatever the type); when the client is not
     * connected, SERVICE_DISCONNECTED and no list.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        synchronized (testPurchases) {
            return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(testPurchases));
        }
    }

    /**
     * Starts a purchase flow: when connected, it answers OK (the flow was shown) and tells the
     * purchases listener USER_CANCELED with no purchase; when not connected, SERVICE_DISCONNECTED
     * and the listener hears nothing.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        synchronized (testPurchases) {
            lastFlowParams = params;
        }
        // Unlike Play Billing, which shows the purchase screen and reports when the user is done,
        // the listener hears USER_CANCELED here before this method returns.
        listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
        return BillingResponse.OK;
    }
}
