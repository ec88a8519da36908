package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener, which no registry here serves: the callbacks the app's
 * listeners override, each doing nothing by default.
 */
public class AdListener {
   public void onAdClosed() {
   }

   public void onAdFailedToLoad(int errorCode) {
   }

   public void onAdLeftApplication() {
   }

   public void onAdOpened() {
   }

   public void onAdLoaded() {
   }
}
