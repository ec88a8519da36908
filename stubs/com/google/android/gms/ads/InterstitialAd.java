package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

/**
 * Stand-in for the ad SDK's interstitial, which no registry here serves and no ad server backs. A
 * load succeeds for a non-empty unit id on a connected network and fails otherwise; a shown ad is
 * a plain dialog with the word Ad. Each callback runs later on the main thread, on the listener
 * set at that moment.
 */
public class InterstitialAd {
   private static final int ERROR_CODE_INVALID_REQUEST = 1;
   private static final int ERROR_CODE_NETWORK_ERROR = 2;

   private final Context context;
   private final Handler handler = new Handler(Looper.getMainLooper());
   private String adUnitId;
   private AdListener adListener;
   private boolean loaded;

   public InterstitialAd(Context context) {
      this.context = context;
   }

   public void setAdUnitId(String adUnitId) {
      this.adUnitId = adUnitId;
   }

   public void setAdListener(AdListener adListener) {
      this.adListener = adListener;
   }

   public boolean isLoaded() {
      return loaded;
   }

   public void loadAd(AdRequest request) {
      NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
              .getActiveNetworkInfo();
      if (TextUtils.isEmpty(adUnitId)) {
         deliver(listener -> listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST));
      } else if (network == null || !network.isConnected()) {
         deliver(listener -> listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR));
      } else {
         handler.post(() -> loaded = true);
         deliver(AdListener::onAdLoaded);
      }
   }

   public void show() {
      if (!loaded) {
         return;
      }
      loaded = false;
      AlertDialog dialog = new AlertDialog.Builder(context)
              .setMessage("Ad")
              .setPositiveButton("Open", (d, which) -> deliver(AdListener::onAdLeftApplication))
              .setNegativeButton("Close", null)
              .setOnDismissListener(d -> deliver(AdListener::onAdClosed))
              .create();
      dialog.show();
      deliver(AdListener::onAdOpened);
   }

   private void deliver(Consumer<AdListener> callback) {
      handler.post(() -> {
         if (adListener != null) {
            callback.accept(adListener);
         }
      });
   }
}
