/*
 * Holds one static interstitial ad shared by all callers. loadAd creates and requests it only
 * while none is held, preloadAd does so with a broadcasting listener and reloadAd drops the old ad
 * first. showAd displays it only if loaded, then swaps in the analytics listener and drops the
 * reference, so each ad is shown at most once.
 */
package com.ixlefen.ikeyboard.theme.retro.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdHelper {

   static InterstitialAd interstitialAd;

   public  static  int getResId(Context context,String defType, String name){
      // Returns 0 when no resource of that type and name exists in the app's own package.
      return  context.getResources().getIdentifier(name, defType, context.getPackageName());
   }
   public  static  void resetAd( ){
      interstitialAd = null;
   }
   public static  void  reloadAd(Activity activity){
      interstitialAd = null;
      loadAd(activity,null);
   }
   public static void loadAd(Activity activity,AdListener listener){
      if (interstitialAd == null) {
         if( activity!=null) {
            interstitialAd = new InterstitialAd(activity);
            String adUnitId = activity.getString(getResId(activity,"string","banner_ad_unit_id"));
            interstitialAd.setAdUnitId(adUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(listener);
         }
      }
   }

   public static void showAd(Context context){
      if(interstitialAd!=null){
         if (interstitialAd.isLoaded()){
            interstitialAd.show();
         }
         interstitialAd.setAdListener(new AdAnalyticsListener(context));
         interstitialAd=null;
      }


   }
   public static void preloadAd(final Activity activity) {
      if (interstitialAd == null) {
         loadAd(activity,new AdBroadcastListener(activity));
      }
   }
}
