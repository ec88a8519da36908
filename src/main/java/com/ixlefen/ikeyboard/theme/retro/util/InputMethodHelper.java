/*
 * Queries the system input method service about other keyboard apps by package name.
 * isInputMethodEnabled and isDefaultInputMethod first confirm the package can be opened as a
 * context, then check the enabled list or compare the matching method's id with the default input
 * method setting; getVersionCode reads the installed version code. An uninstalled package gives
 * false or 0 rather than an exception.
 */
package com.ixlefen.ikeyboard.theme.retro.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.List;

public class InputMethodHelper {

   /**
    * Public mutable table of package names to integer version numbers, filled once when the class
    * loads.
    */
   public static HashMap<String, Integer> knownVersions;

   static {
      knownVersions = new HashMap<>();
      knownVersions.put("com.qisiemoji.ikeyboard", 7);
      knownVersions.put("com.ixlefen.ikeyboard", 33);
      knownVersions.put("com.ixlefen.coolkeyboard", 9);
      knownVersions.put("com.qisiemoji.inputmethod", 128);
      knownVersions.put("com.ikeyboard.theme.petal", 23);
   }

   /**
    * Scans every installed input method, enabled or not, and returns the first whose package
    * matches; a package providing several methods yields only its first.
    */
   static InputMethodInfo findInputMethod(String packageName, InputMethodManager imManager) {
      if (packageName == null || imManager == null) {
         return null;
      }
      List<InputMethodInfo> infoList = imManager.getInputMethodList();

      for (InputMethodInfo info : infoList) {
         if (packageName.equals(info.getPackageName())) {
            return info;
         }
      }

      return null;
   }


   public static boolean isInputMethodEnabled(Context context, String packageName) {
      try {
         // createPackageContext throws NameNotFoundException for a package that is not installed,
         // which serves here as the install check; the context itself is not used afterwards.
         Context targetContext = context.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
         if (targetContext == null) {
            return false;
         }
      } catch (PackageManager.NameNotFoundException e) {
         return false;
      }

      InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

      List<InputMethodInfo> enabledInputMethods =
              imm.getEnabledInputMethodList();
      // Matching is by package only, so any one enabled method from that package counts.
      for (InputMethodInfo info : enabledInputMethods) {
         if (packageName.equals(info.getPackageName())) {
            return true;
         }
      }

      return false;
   }

   public static boolean isDefaultInputMethod(Context context, String packageName) {
      try {
         Context targetContext = context.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
         if (targetContext == null) {
            return false;
         }
      } catch (PackageManager.NameNotFoundException e) {
         return false;
      }

      InputMethodManager imManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (context == null || imManager == null) {
         return false;
      }

      InputMethodInfo imInfo = findInputMethod(packageName, imManager);
      // The setting holds the full component id of the default input method in the form
      // package/class, so it is compared with the method's id rather than its package.
      String defaultImeId = Settings.Secure.getString(context.getContentResolver(),
              Settings.Secure.DEFAULT_INPUT_METHOD);
      return imInfo != null && imInfo.getId().equals(defaultImeId);
   }

   public static int getVersionCode(Context context, String packageName) {
      int versionCode = 0;
      try {
         Context targetContext = context.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
         PackageManager pm = targetContext.getPackageManager();
         PackageInfo info = pm.getPackageInfo(packageName, 0);
         versionCode = info.versionCode;
      } catch (PackageManager.NameNotFoundException e) {

      }

      return versionCode;
   }

}
