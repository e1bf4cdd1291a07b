// Stand-in for Google Play Billing's BillingFlowParams (a billing service the app cannot reach
// here): which product, of which type, a purchase flow is for.
package com.android.billingclient.api;

public class BillingFlowParams {
    private final String sku;
    private final String skuType;

    private BillingFlowParams(String sku, String skuType) {
        this.sku = sku;
        this.skuType = skuType;
    }

    public String getSku() {
        return sku;
    }

    public String getSkuType() {
        return skuType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String sku;
        private String skuType;

        private Builder() {
        }

        public Builder setSku(String sku) {
            this.sku = sku;
            return this;
        }

        /** A BillingClient.SkuType, such as "subs". */
        public Builder setType(String skuType) {
            this.skuType = skuType;
            return this;
        }

        public BillingFlowParams build() {
            if (sku == null || sku.isEmpty()) {
                throw new IllegalArgumentException("SKU must be set");
            }
            if (skuType == null || skuType.isEmpty()) {
                throw new IllegalArgumentException("SKU type must be set");
            }
            return new BillingFlowParams(sku, skuType);
        }
    }
}
