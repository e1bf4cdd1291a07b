/*
 * Holds an ad in a public untyped field, accepting a UnifiedNativeAd or any object.
 */
package com.dorrotro.wall.model;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdWrapper {

	public Object ad;

	public NativeAdWrapper(UnifiedNativeAd ad) {
		this.ad = ad;
	}

	public NativeAdWrapper(Object ad) {
		this.ad = ad;
	}
}
