/*
 * Saves where the date/time block was dropped after a drag. The left and top margins go to dt_x
 * and dt_y, and the dt_h and dt_v centering flags are removed, so the stored position holds the
 * dragged coordinates rather than centering.
 */
package zalvaza.free.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import zalvaza.free.SettingsActivity;

final class DateTimePositionSaver implements PositionListener {
  
  final EditorActivity activity;
  
  private DateTimePositionSaver(EditorActivity activity) {
    this.activity = activity;
  }

  DateTimePositionSaver(EditorActivity activity, byte unused) {
    this(activity);
  }

  @Override
  public final void savePosition(View v) {
    RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) v.getLayoutParams();
    SharedPreferences.Editor e = SettingsActivity.getPreferences(activity).edit();
    e.putInt("dt_x", layout.leftMargin);
    e.putInt("dt_y", layout.topMargin);
    e.remove("dt_h");
    e.remove("dt_v");
    e.commit();
  }
}
