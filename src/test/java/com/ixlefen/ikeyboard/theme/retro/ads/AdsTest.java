/*
 * Robolectric tests of AdFacade driven through MainActivity. They cover a preloaded ad that is
 * shown, clicked and closed, with three tracked events; a show before the load ends, which drops
 * the ad; reload and reset replacing and clearing AdHelper.interstitialAd; and a preload with no
 * network. Each test resets the static ad first.
 */
package com.ixlefen.ikeyboard.theme.retro.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.ixlefen.ikeyboard.theme.retro.MainActivity;
import com.ixlefen.ikeyboard.theme.retro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
   private MainActivity activity;
   private TextView status;

   @Before
   public void start() {
      // The ad lives in a static field, which outlasts a test.
      AdFacade.resetAd();
   }

   /**
    * Idles the main looper after setup so the preload's result has reached the status line before
    * a test reads it.
    */
   private void startApp() {
      activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      status = (TextView) activity.findViewById(R.id.status);
   }

   @Test
   public void preloadedAdIsShownAndItsViewTracked() {
      startApp();
      assertEquals("Ad loaded", status.getText().toString());

      AdFacade.showAd(activity);
      // The ad is taken out of the static field as soon as it is shown, even before the dialog
      // appears.
      assertNull(AdHelper.interstitialAd);
      shadowOf(Looper.getMainLooper()).idle();
      // In this environment the ad shows as an AlertDialog, and its positive button acts as the ad
      // click.
      AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
      ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();

      List<String> events = new ArrayList<String>();
      for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventTracker")) {
         events.add(item.msg);
      }
      // Exactly three events in this order: the show, the click and the close that follows it.
      assertEquals(Arrays.asList("AD_VIEW AD_SHOW", "AD_VIEW AD_CLICK", "AD_VIEW AD_CLOSE"), events);
   }

   @Test
   public void showBeforeTheLoadEndsDropsTheAd() {
      startApp();
      // Cleared so that any later text could only come from a load result reported after the
      // reset.
      status.setText("");
      AdFacade.resetAd();
      AdFacade.preloadAd(activity);
      // Called without idling the looper, so the load started on the line above has not finished
      // yet.
      AdFacade.showAd(activity);
      shadowOf(Looper.getMainLooper()).idle();

      assertNull(AdHelper.interstitialAd);
      assertNull(ShadowDialog.getLatestDialog());
      // Stays empty after idling, so the dropped load reported neither success nor failure.
      assertEquals("", status.getText().toString());
   }

   @Test
   public void reloadAndResetDropTheAd() {
      startApp();
      InterstitialAd preloaded = AdHelper.interstitialAd;
      AdFacade.reloadAd(activity);
      assertNotNull(AdHelper.interstitialAd);
      // A reload replaces the preloaded instance instead of keeping it.
      assertNotSame(preloaded, AdHelper.interstitialAd);

      AdFacade.resetAd();
      assertNull(AdHelper.interstitialAd);
      AdFacade.preloadAd(activity);
      assertNotNull(AdHelper.interstitialAd);
   }

   @Test
   public void withoutNetworkThePreloadFails() {
      ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
              .getSystemService(Context.CONNECTIVITY_SERVICE);
      // Removes the active network before the activity starts, so the preload in onCreate runs
      // offline.
      shadowOf(connectivity).setActiveNetworkInfo(null);
      startApp();

      assertEquals("Ad failed to load", status.getText().toString());
      assertNull(AdHelper.interstitialAd);
   }
}
