/*
 * Ad listener that reports lifecycle callbacks to EventTracker under the "AD_VIEW" category:
 * opening becomes "AD_SHOW", leaving the app "AD_CLICK" and closing "AD_CLOSE". AdHelper.showAd
 * installs it on the ad it is releasing.
 */
package com.ixlefen.ikeyboard.theme.retro.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.smartcross.app.EventTracker;

final class  AdAnalyticsListener extends AdListener {
   final Context context;

   AdAnalyticsListener(Context context) {
      this.context = context;
   }

   @Override
   public void onAdClosed() {
      super.onAdClosed();
      EventTracker.trackEvent(context, "AD_VIEW", "AD_CLOSE");
   }

   @Override
   public void onAdLeftApplication() {
      super.onAdLeftApplication();
      EventTracker.trackEvent(context, "AD_VIEW", "AD_CLICK");
   }

   @Override
   public void onAdOpened() {
      super.onAdOpened();
      EventTracker.trackEvent(context, "AD_VIEW", "AD_SHOW");
   }
}
