// Stand-in for the Google Mobile Ads SDK's native ad formats (served only with the ad service
// itself, which the app does not reach here): the base of native ads, with the image asset.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Abstract base that holds only the Image asset type.
 */
public abstract class NativeAd {

    /** An image asset of a native ad, such as its icon. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
