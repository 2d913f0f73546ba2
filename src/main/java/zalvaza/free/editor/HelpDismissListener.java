/*
 * Dialog button handler that commits edit_help_shown as true for any button, whatever the which
 * value.
 */
package zalvaza.free.editor;

import android.content.DialogInterface;

final class HelpDismissListener implements DialogInterface.OnClickListener {
  final EditorActivity activity;
  
  HelpDismissListener(EditorActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    EditorPrefs.setBoolean(activity, "edit_help_shown", true);
  }
}
