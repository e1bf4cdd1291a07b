// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd (served only with the ad service
// itself, which the app does not reach here): the text, image and rating assets of one native ad.
// The optional assets (icon, price, store, star rating, advertiser) may be null.
package com.google.android.gms.ads.formats;

/**
 * Every asset getter is abstract, so a subclass supplies all values.
 */
public abstract class UnifiedNativeAd extends NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract NativeAd.Image getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();
}
