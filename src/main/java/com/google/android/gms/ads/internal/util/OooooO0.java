/*
 * Declares a contract of typed getters and setters for string, int, long and boolean values. It
 * also has methods that take a Runnable or a Context, and accessors that return a JSONObject, an
 * o0OoO0o0 or a wy.
 */
package com.google.android.gms.ads.internal.util;

import android.content.Context;

import com.google.android.gms.internal.ads.o0OoO0o0;
import com.google.android.gms.internal.ads.wy;

import org.json.JSONObject;

public interface OooooO0 {
   void OooO();

   /**
    * The contract does not say when, or on which thread, the Runnable runs.
    */
   void OooO00o(Runnable runnable);

   void OooO00o(String key, String value, boolean flag);

   o0OoO0o0 OooO0O0();

   boolean OooO0Oo();

   String OooO0OO();

   String OooO0oO();

   int OooO0o0();

   long OooO00o();

   void OooO00o(String value);

   void OooO00o(int value);

   void OooO00o(long value);

   void OooO0O0(String value);

   void OooO0O0(int value);

   void OooO0O0(long value);

   void OooO0OO(String value);

   void OooO0Oo(String value);

   void OooO00o(boolean value);

   void OooO0O0(boolean value);

   void OooO0OO(boolean value);

   boolean OooO0o();

   boolean OooOO0();

   String OooO0oo();

   void OooO00o(Context context);

   JSONObject OooOO0O();

   wy OooOO0o();

   long OooOOO0();

   int OooOOO();
}
