/*
 * Checks whether a package is known to the package manager.
 */
package com.ixlefen.ikeyboard.theme.retro.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageChecker {
   /**
    * 根据包名判断是否安装
    * @param context
    * @param pkgName
    * @return
    */
   public static boolean isPackageInstalled(Context context, String pkgName) {
      boolean isInstalled = false;
      // An empty or null name returns false without a lookup.
      if (!TextUtils.isEmpty(pkgName)) {
         PackageManager packageManager = context.getPackageManager();
         try {
            // GET_UNINSTALLED_PACKAGES also finds apps removed with their data kept, so those
            // count as installed; a missing package throws and leaves false.
            packageManager
                    .getApplicationInfo(
                            pkgName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            isInstalled = true;
         } catch (PackageManager.NameNotFoundException e) {
         }
      }
      return isInstalled;
   }
}
