/*
 * Typed getters and setters over the preferences returned by SettingsActivity.getPreferences for
 * the editor. Sizes are stored as floats and fall back to integer resources when absent, and every
 * setter commits synchronously through its own editor. centerVertically edits layout rules so that
 * vertical centering and bottom alignment are not both set.
 */
package zalvaza.free.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import zalvaza.free.IntegerResources;
import zalvaza.free.SettingsActivity;
import zalvaza.free.StringResources;

final class EditorPrefs {
  
  public static boolean isTimeFormat(Context context) {
    return SettingsActivity.getPreferences(context)
        .getBoolean("time_format", true);
  }
  
  public static float getTimeSize(Context context) {
    return readSize(context, "time_size", IntegerResources.default_time_size);
  }
  
  /**
   * A missing key reads as -1, so any negative stored size also falls back to the resource
   * default; for example, -1 becomes default_time_size.
   */
  private static float readSize(Context context, String key, int defaultValueResId) {
    float size = SettingsActivity.getPreferences(context).getFloat(key, -1);
    if(size < 0) {
      return context.getResources().getInteger(defaultValueResId);
    }
    return size;
  }

  /**
   * The result never drops to zero or below: 5 becomes 4 and 1.5 becomes 0.5, while 1 and 0.5 stay
   * unchanged.
   */
  public static float decreaseSize(float size) {
    return size - 1 > 0 ? size - 1 : size;
  }

  /**
   * Index into DateFormats.getDateFormats kept as a string, defaulting to "0"; DateTimeDialog
   * parses it back.
   */
  public static String getDateFormat(Context context) {
    return SettingsActivity.getPreferences(context).getString("date_format2", "0");
  }
  
  public static float getDateSize(Context context) {
    return readSize(context, "date_size", IntegerResources.default_date_size);
  }
  
  /**
   * A null or empty saved message falls back to the gesture or slide default, depending on
   * SettingsActivity.isGestureUnlock.
   */
  public static String getSliderMessage(Context context) {
    String msg = getSavedSliderMessage(context);
    if(msg == null || msg.isEmpty()) {
      return context.getString(SettingsActivity.isGestureUnlock(context)
          ? StringResources.default_slider_message_gesture
          : StringResources.default_slider_message_slide);
    }
    return msg;
  }

  /**
   * Returns the raw value, null when never set, so callers can tell an unset message apart from
   * the fallback text.
   */
  public static String getSavedSliderMessage(Context context) {
    return SettingsActivity.getPreferences(context).getString("slider_message", null);
  }

  public static float getSliderSize(Context context) {
    return readSize(context, "slider_size", IntegerResources.default_slider_size);
  }
  
  public static boolean isBatteryShown(Context context) {
    return SettingsActivity.getPreferences(context).getBoolean("show_battery", true);
  }
  
  public static float getBatterySize(Context context) {
    return readSize(context, "battery_size", IntegerResources.default_battery_size);
  }
  
  static void centerVertically(View v) {
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
    lp.addRule(RelativeLayout.CENTER_VERTICAL);
    // Bottom alignment is cleared because it would compete with vertical centering.
    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
    v.setLayoutParams(lp);
  }
  
  static void setBoolean(Context context, String key, boolean value) {
    // commit writes synchronously on the calling thread. Each setter opens its own editor, so
    // every call stores exactly one key.
    SharedPreferences.Editor e = SettingsActivity.getPreferences(context).edit();
    e.putBoolean(key, value);
    e.commit();
  }
  
  static void setInt(Context context, String key, int value) {
    SharedPreferences.Editor e = SettingsActivity.getPreferences(context).edit();
    e.putInt(key, value);
    e.commit();
  }
  
  static void setFloat(Context context, String key, float value) {
    SharedPreferences.Editor e = SettingsActivity.getPreferences(context).edit();
    e.putFloat(key, value);
    e.commit();
  }
  
  static void setString(Context context, String key, String value) {
    SharedPreferences.Editor e = SettingsActivity.getPreferences(context).edit();
    e.putString(key, value);
    e.commit();
  }
}
