/*
 * A Handler bound to the given Looper that reports failures while it processes messages.
 */
package com.google.android.gms.ads.internal.util;

import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.m;

public final class OooooOO extends m {
   public OooooOO(Looper looper) {
      super(looper);
   }

   // Reports the failure before rethrowing it.
   @Override
   protected final void OooO00o(Message message) {
      try {
         super.OooO00o(message);
      } catch (Throwable e) {
         com.google.android.gms.ads.internal.OooOOo.OooO0OO();
         Oooooo.OooO00o(com.google.android.gms.ads.internal.OooOOo.OooO0oO().OooO00o(), e);
         throw e;
      }
   }

   @Override
   public final void handleMessage(Message message) {
      try {
         super.handleMessage(message);
      } catch (Exception e) {
         com.google.android.gms.ads.internal.OooOOo.OooO0oO().OooO00o(e, "AdMobHandler.handleMessage");
      }
   }
}
