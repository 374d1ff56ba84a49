/*
 * Stores per-level progress in a private SharedPreferences file through static methods on one
 * shared instance, so init must be called with a Context before any other method. Keys are the
 * level number plus a suffix: for level 3 the best score is "3_c", stars "3_s" and the unlock flag
 * "3_l", while the page uses "_p" alone. Values go out through writePref and come back through
 * readPref and decodeValue. Missing or unparsable values fall back to 0, or to 1 for the page.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

public final class SaveManager {
   private SharedPreferences prefs;
   private SharedPreferences.Editor prefsEditor;
   private static String logTag = "GAME SAVE";
   private static boolean unlockAll = false;
   private static String gameKey = "g_1";
   public static String prefKey1 = "p_1";
   public static String prefKey2 = "p_2";
   public static String prefKey3 = "p_3";
   public static String prefKey4 = "ps_1";
   private static SaveManager instance;
   private String unlockValue = "open";
   private String unlockSuffix = "_l";
   private String scoreSuffix = "_c";
   private String starsSuffix = "_s";
   private String bonusSuffix = "_b";
   private String pageSuffix = "_p";

   /**
    * A null context is logged and the process killed before the dereference below.
    */
   private SaveManager(Context context) {
      if (context == null) {
         Log.e(logTag, "Context is null.");
         Process.killProcess(Process.myPid());
      }

      this.prefs = context.getSharedPreferences("game_save_data", 0);
      this.prefsEditor = this.prefs.edit();
   }

   /**
    * Returns 1 when nothing is stored or when the decoded text is not an integer.
    */
   public static int getPage() {
      int page = 1;
      String stored = readPref(instance.pageSuffix);
      if (!TextUtils.isEmpty(stored)) {
         try {
            page = Integer.parseInt(decodeValue(stored));
         } catch (Exception ignored) {
         }
      }

      return page;
   }

   private static String readPref(String key) {
      // Returns an empty string when the key is absent, which the callers treat as no saved value.
      return instance.prefs.getString(key, "");
   }

   /**
    * Writes only on a strict improvement: with 1200 stored, 1500 is saved, while 1200 or less is
    * ignored.
    */
   public static void saveBestScore(int level, int score) {
      if (score > getBestScore(level)) {
         writePref(String.valueOf(level) + instance.scoreSuffix, String.valueOf(score));
      }
   }

   public static void init(Context context) {
      instance = new SaveManager(context);
   }

   // Values are stored Base64-encoded.
   private static void writePref(String key, String value) {
      // commit writes synchronously before returning.
      instance.prefsEditor.putString(key, Base64.encodeToString(value.getBytes(), 0)).commit();
   }

   /**
    * Level 1 is always open. Any other level needs a non-empty stored value under its "_l" key,
    * whatever that value's content.
    */
   public static boolean isUnlocked(int level) {
      return unlockAll || level == 1 || !TextUtils.isEmpty(readPref(String.valueOf(level) + instance.unlockSuffix));
   }

   private static String decodeValue(String encoded) {
      return new String(Base64.decode(encoded, 0));
   }

   public static void unlockLevel(int level) {
      writePref(String.valueOf(level) + instance.unlockSuffix, instance.unlockValue);
   }

   public static void saveStars(int level, int stars) {
      writePref(level + instance.starsSuffix, String.valueOf(stars));
   }

   public static void savePage(int page) {
      writePref(instance.pageSuffix, String.valueOf(page));
   }

   public static int getBestScore(int level) {
      int best = 0;
      String stored = readPref(String.valueOf(level) + instance.scoreSuffix);
      if (!TextUtils.isEmpty(stored)) {
         try {
            best = Integer.parseInt(decodeValue(stored));
         } catch (Exception ignored) {
         }
      }

      return best;
   }

   public static int getStars(int level) {
      int stars = 0;
      String stored = readPref(level + instance.starsSuffix);
      if (!TextUtils.isEmpty(stored)) {
         try {
            stars = Integer.parseInt(decodeValue(stored));
         } catch (Exception ignored) {
         }
      }

      return stars;
   }
}
