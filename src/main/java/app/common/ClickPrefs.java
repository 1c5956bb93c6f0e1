/*
 * Keeps a boolean flag and a last-click timestamp for each mobile number in the private
 * GP_STAR_Pref preferences file. Callers reach both through the shared store instance. Each key is
 * a fixed prefix with the mobile string appended, so every number gets its own pair of entries.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class ClickPrefs {
   /**
    * This is the only instance there can be, because the nested class's constructor is private.
    */
   public static final TorveNixPrefs store = new TorveNixPrefs();
   private static final String LAST_CLICK_KEY = "last_click_time";

   public static final String getLAST_CLICK_KEY() {
      return LAST_CLICK_KEY;
   }

   public static final class TorveNixPrefs {
      /**
       * An unknown number reads as false.
       */
      public final boolean isTorveNix(Context context, String mobile) {
         SharedPreferences preferences = context.getSharedPreferences("GP_STAR_Pref", Context.MODE_PRIVATE);
         // The key is "gp_star" followed by the number, so mobile "555" reads key "gp_star555".
         return preferences.getBoolean("gp_star" + mobile, false);
      }

      public final void setTorveNix(Context context, boolean torveNix, String mobile) {
         SharedPreferences preferences = context.getSharedPreferences("GP_STAR_Pref", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = preferences.edit();
         // apply() updates the in-memory preferences at once and writes to disk in the background,
         // so a read straight after sees the new value.
         editor.putBoolean("gp_star" + mobile, torveNix).apply();
      }

      public final long getLastClickTime(Context context, String mobile) {
         SharedPreferences preferences = context.getSharedPreferences("GP_STAR_Pref", Context.MODE_PRIVATE);
         // Returns 0 when no click time was ever stored for this number.
         return preferences.getLong(ClickPrefs.getLAST_CLICK_KEY() + mobile, 0L);
      }

      public final void setLastClickTime(Context context, long time, String mobile) {
         SharedPreferences preferences = context.getSharedPreferences("GP_STAR_Pref", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = preferences.edit();
         editor.putLong(ClickPrefs.getLAST_CLICK_KEY() + mobile, time).apply();
      }

      private TorveNixPrefs() {
      }
   }
}
