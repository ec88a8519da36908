/*
 * Turns the result of a preload into a broadcast sent through the activity passed in, so receivers
 * registered for these action strings learn whether an ad is ready.
 */
package com.ixlefen.ikeyboard.theme.retro.ads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;

final class  AdBroadcastListener extends AdListener {
   final Activity activity;

   AdBroadcastListener(Activity activity) {
      this.activity = activity;
   }

   @Override
   public void onAdClosed() {
      super.onAdClosed();
   }

   @Override
   public void onAdFailedToLoad(int errorCode) {
      super.onAdFailedToLoad(errorCode);
         // Clearing the shared ad lets a later preloadAd or loadAd start a fresh request, since
         // both only create an ad while none is held.
         AdHelper.interstitialAd = null;
         Intent intent = new Intent("loadFailAction");
         activity.sendBroadcast(intent);

   }

   @Override
   public void onAdLoaded() {
      super.onAdLoaded();
      if (AdHelper.interstitialAd != null && AdHelper.interstitialAd.isLoaded()){
         Intent intent = new Intent("loadSucAction");
         activity.sendBroadcast(intent);

      }
   }
}
