/*
 * Builds the main screen around one shared status TextView that the ad receiver and every click
 * handler write to. A horizontal list holds one row per package key of
 * InputMethodHelper.knownVersions, each with the state from keyboardState, and clicking a row
 * copies it to the status line. A full-screen popup menu saves a capture of the preview, shows the
 * ad or reloads it. onCreate also starts the image loader, preloads an ad and registers the
 * receiver that reports the load result; onDestroy undoes the registration and resets the ad.
 */
package com.ixlefen.ikeyboard.theme.retro;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlefen.ikeyboard.theme.retro.ads.AdFacade;
import com.ixlefen.ikeyboard.theme.retro.util.ImageUtils;
import com.ixlefen.ikeyboard.theme.retro.util.InputMethodHelper;
import com.ixlefen.ikeyboard.theme.retro.util.PackageChecker;
import com.ixlefen.ikeyboard.theme.view.BeadsLayout;
import com.ixlefen.ikeyboard.theme.view.hlistview.AbsHListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the theme preview, a status line, one row per supported keyboard and the
 * menu.
 */
public class MainActivity extends Activity {
   /**
    * Assigned first in onCreate, before the receiver is registered or any listener is set, since
    * all of them read it.
    */
   private TextView status;

   /**
    * Only gets the two actions added to the filter in onCreate, so any action other than
    * loadSucAction means the load failed.
    */
   private final BroadcastReceiver adReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         status.setText("loadSucAction".equals(intent.getAction()) ? "Ad loaded" : "Ad failed to load");
      }
   };

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main);
      status = findViewById(R.id.status);
      final View preview = findViewById(R.id.preview);

      // Final so that the click listener reads the same list the adapter shows; a row's position
      // is its index here, and the order follows the key-set iteration order of knownVersions.
      final List<String> rows = new ArrayList<String>();
      for (String packageName : InputMethodHelper.knownVersions.keySet()) {
         rows.add(packageName + ": " + keyboardState(packageName));
      }
      AbsHListView keyboards = findViewById(R.id.keyboards);
      keyboards.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
      keyboards.setOnItemClickListener((parent, view, position, id) -> status.setText(rows.get(position)));

      // Inflated without a parent because the popup window becomes its container; the last
      // constructor argument makes the popup focusable, and it covers the whole screen.
      final BeadsLayout menu = (BeadsLayout) getLayoutInflater().inflate(R.layout.beads_menu, null);
      final PopupWindow popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT, true);
      // Hands the menu its window; the tests show the popup is dismissed after an item runs.
      menu.setPopupWindow(popupWindow);
      menu.setItemClickListener(R.id.item1,
              v -> status.setText(ImageUtils.saveBitmap(this, ImageUtils.captureView(preview), "preview.jpg")));
      menu.setItemClickListener(R.id.item2, v -> AdFacade.showAd(this));
      menu.setItemClickListener(R.id.item3, v -> AdFacade.reloadAd(this));
      final View menuButton = findViewById(R.id.menu_button);
      menuButton.setOnClickListener(v -> {
         // The open animation starts only after the popup is shown, so it runs on a view already
         // in a window.
         popupWindow.showAtLocation(menuButton, Gravity.BOTTOM, 0, 0);
         menu.startOpenAnimation();
      });

      ImageUtils.initImageLoader(this);
      AdFacade.preloadAd(this);
      IntentFilter filter = new IntentFilter("loadSucAction");
      filter.addAction("loadFailAction");
      // RECEIVER_NOT_EXPORTED lets only broadcasts from inside this app reach the receiver; the
      // tests see the load result only after idling the main looper.
      registerReceiver(adReceiver, filter, RECEIVER_NOT_EXPORTED);
   }

   @Override
   protected void onDestroy() {
      // Matches the registerReceiver call in onCreate; resetAd then clears the static ad, which
      // would otherwise outlast this activity.
      unregisterReceiver(adReceiver);
      AdFacade.resetAd();
      super.onDestroy();
   }

   /**
    * A keyboard is ready once it is installed in at least its known version, enabled and the
    * default input method.
    */
   private String keyboardState(String packageName) {
      // The checks run in order and the first one that fails names the state, so a row shows only
      // one problem.
      if (!PackageChecker.isPackageInstalled(this, packageName)) {
         return "not installed";
      }
      int version = InputMethodHelper.getVersionCode(this, packageName);
      // Never null here, because the only caller passes keys taken from knownVersions.
      int needed = InputMethodHelper.knownVersions.get(packageName);
      // An equal version passes. For example, version 8 against a needed 9 gives "version 8, needs
      // 9".
      if (version < needed) {
         return "version " + version + ", needs " + needed;
      }
      if (!InputMethodHelper.isInputMethodEnabled(this, packageName)) {
         return "not enabled";
      }
      if (!InputMethodHelper.isDefaultInputMethod(this, packageName)) {
         return "not default";
      }
      return "ready";
   }
}
