/*
 * Saves the message view's drag result. Its left and top margins go to msg_x and msg_y, and msg_h
 * and msg_v are removed so the saved coordinates replace any centering flags; it is invoked
 * through PositionListener once a drag ends.
 */
package zalvaza.free.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import zalvaza.free.SettingsActivity;

final class MessagePositionSaver implements PositionListener {
  final EditorActivity activity;
  
  private MessagePositionSaver(EditorActivity activity) {
    this.activity = activity;
  }

  MessagePositionSaver(EditorActivity activity, byte unused) {
    this(activity);
  }

  @Override
  public final void savePosition(View v) {
    RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) v.getLayoutParams();
    
    SharedPreferences.Editor e = SettingsActivity.getPreferences(activity).edit();
    e.putInt("msg_x", layout.leftMargin);
    e.putInt("msg_y", layout.topMargin);
    e.remove("msg_h");
    e.remove("msg_v");
    e.commit();
  }
}
