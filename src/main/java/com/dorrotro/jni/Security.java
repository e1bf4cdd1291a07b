/*
 * Exposes a native string encoder and loads security-lib once, when the class initializes.
 */
package com.dorrotro.jni;

public class Security {
	static {
		System.loadLibrary("security-lib");
	}
	public static native String encode(String info);
}
