/*
 * Wraps one BillingClient for one Activity. It acts both as the client's purchases listener and as
 * its connection listener. Creating it starts the connection. onBillingSetupFinished records the
 * result and, on OK, calls onBillingReady, after which queryPurchases and launchPurchase can reach
 * the store. Both the queried purchases and the purchases from a finished flow go to the same
 * listener method. responseCode is shared state: it is set by the setup callback and reset to
 * SERVICE_DISCONNECTED on disconnect or destroy.
 */
package com.dorrotro.wall.helper;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one connection to Play Billing: connects when made, tells its listener when it is ready
 * and which purchases the store holds, and launches subscription purchases.
 */
public class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {

    /** Told when billing is ready and which purchases the store answered. */
    public interface BillingListener {
        void onBillingReady();

        /** The store's purchases; never null. */
        void onPurchasesUpdated(List<Purchase> purchases);
    }

    private final Activity activity;
    private final BillingListener listener;
    private final BillingClient client;
    /**
     * Starts as disconnected until setup reports; getResponseCode reads it.
     */
    private int responseCode = BillingClient.BillingResponse.SERVICE_DISCONNECTED;

    public BillingManager(Activity activity, BillingListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Registers this object as the client's purchases listener, so the result of every
        // purchase flow comes back through onPurchasesUpdated(int, List).
        this.client = BillingClient.newBuilder(activity).setListener(this).build();
        connect();
    }

    /** Starts the connection to the billing service. */
    public void connect() {
        // Also used to reconnect after onBillingServiceDisconnected; the result arrives in
        // onBillingSetupFinished.
        client.startConnection(this);
    }

    /** The connection state: BillingClient.BillingResponse.OK (0) once connected. */
    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Asks the store for the subscriptions it holds and hands them to the listener (an empty list
     * when it holds none). A query that fails tells nothing about the purchases and is not passed on.
     */
    public void queryPurchases() {
        // This query answers at once from the client. Before setup has succeeded its response code
        // is not OK, so the method returns without calling the listener.
        Purchase.PurchasesResult result = client.queryPurchases(BillingClient.SkuType.SUBS);
        if (result.getResponseCode() != BillingClient.BillingResponse.OK) {
            return;
        }
        List<Purchase> purchases = result.getPurchasesList();
        // A null list becomes an empty one, so the listener always gets a list.
        listener.onPurchasesUpdated(purchases != null ? purchases : new ArrayList<>());
    }

    /** Starts the purchase flow for a product of the type ("subs"). */
    public void launchPurchase(String sku, String type) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSku(sku).setType(type).build();
        // The outcome does not come back here; it arrives later in onPurchasesUpdated(int, List).
        client.launchBillingFlow(activity, params);
    }

    /** Ends the connection. */
    public void destroy() {
        client.endConnection();
        // Reset here as well, because the disconnect callback is not relied on to report an ended
        // connection.
        responseCode = BillingClient.BillingResponse.SERVICE_DISCONNECTED;
    }

    @Override
    public void onBillingSetupFinished(int code) {
        // Any code is stored, so after a failed setup getResponseCode shows why the client is not
        // ready.
        responseCode = code;
        if (code == BillingClient.BillingResponse.OK) {
            listener.onBillingReady();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        responseCode = BillingClient.BillingResponse.SERVICE_DISCONNECTED;
    }

    /** A purchase flow ended: bought purchases go to the listener; a canceled or failed flow tells nothing. */
    @Override
    public void onPurchasesUpdated(int code, List<Purchase> purchases) {
        if (code == BillingClient.BillingResponse.OK && purchases != null) {
            listener.onPurchasesUpdated(purchases);
        }
    }
}
