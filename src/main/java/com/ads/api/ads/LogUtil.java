/*
 * Writes tagged debug and error lines to the Android log, gated by the static enabled flag.
 */
package com.ads.api.ads;

import android.util.Log;

public final class LogUtil {

  public static boolean enabled = false;
  private static int logLevel = 0;

  /**
   * A null class gives "no Class" instead of throwing.
   */
  public static String getClassName(Class clz){
    if (clz == null)
      return "no Class";
    return clz.getSimpleName();
  }

  public static void debug(String flag, String msg) {
    if ((!enabled) || (!isLoggable(3))) {
      return;
    }

    Log.d("ipush-2", "[" + flag + "] " + msg);
  }

  public static void logError(String flag, String msg, Throwable e) {
    if ((!enabled) || (!isLoggable(6))) {
      return;
    }

    Log.e("ipush-2", "[" + flag + "] " + msg, e);
  }

  /**
   * Recomputes logLevel from enabled on each call. When enabled, the level is 0, so levels 3 and 6
   * pass. When disabled, it is 100, so nothing passes.
   */
  private static boolean isLoggable(int level) {
    if (enabled)
      logLevel = 0;
    else {
      logLevel = 100;
    }
    return level >= logLevel;
  }

  /**
   * This skips the enabled check but gets the same result through isLoggable.
   */
  public static void logDebug(String flag, String msg)
  {
    if (isLoggable(3))
      Log.d("ipush-2", "[" + flag + "] " + msg);
  }
}
