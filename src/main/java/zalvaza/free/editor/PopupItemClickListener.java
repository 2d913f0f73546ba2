/*
 * Forwards every popup menu selection to EditorActivity.showDialogForItem and returns true,
 * marking the click as handled.
 */
package zalvaza.free.editor;

import android.annotation.SuppressLint;
import android.view.MenuItem;
import android.widget.PopupMenu;

@SuppressLint("NewApi")
final class PopupItemClickListener implements PopupMenu.OnMenuItemClickListener {
  final EditorActivity activity;
  
  private PopupItemClickListener(EditorActivity activity) {
    this.activity = activity;
  }

  PopupItemClickListener(EditorActivity activity, byte unused) {
    this(activity);
  }
  
  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    activity.showDialogForItem(item);
    return true;
  }
}
