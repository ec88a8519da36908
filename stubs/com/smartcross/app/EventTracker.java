package com.smartcross.app;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service's tracker, which no registry here serves: each event goes
 * to the log under the tag EventTracker.
 */
public class EventTracker {

   public static void trackEvent(Context context, String category, String action) {
      Log.i("EventTracker", category + " " + action);
   }
}
