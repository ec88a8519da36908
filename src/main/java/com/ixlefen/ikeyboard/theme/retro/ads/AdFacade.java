/*
 * Public entry points to the interstitial ad calls; each method forwards unchanged to the AdHelper
 * method of the same name, which holds the one shared ad.
 */
package com.ixlefen.ikeyboard.theme.retro.ads;

import android.app.Activity;
import android.content.Context;

public class AdFacade {

   public static void resetAd(){
         AdHelper.resetAd();
   }
   public static void reloadAd(Activity activity){
      AdHelper.reloadAd(activity);
   }
   public static void showAd(Context context){
      AdHelper.showAd(context);
   }
   public static void preloadAd(final Activity activity) {
      AdHelper.preloadAd(activity);
   }

}
