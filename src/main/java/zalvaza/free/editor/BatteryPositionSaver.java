/*
 * Saves the battery view's position after a drag by committing its RelativeLayout left and top
 * margins under battery_x and battery_y. Unlike the date/time and message savers, it removes no
 * centering keys.
 */
package zalvaza.free.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import zalvaza.free.SettingsActivity;

final class BatteryPositionSaver implements PositionListener {
  final EditorActivity activity;
  
  private BatteryPositionSaver(EditorActivity activity) {
    this.activity = activity;
  }

  /**
   * The byte argument is ignored; this only delegates to the private constructor.
   */
  BatteryPositionSaver(EditorActivity activity, byte unused) {
    this(activity);
  }

  @Override
  public final void savePosition(View v) {
    RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) v.getLayoutParams();
    SharedPreferences.Editor e = SettingsActivity.getPreferences(activity).edit();
    e.putInt("battery_x", layout.leftMargin);
    e.putInt("battery_y", layout.topMargin);
    e.commit();
  }
}
