/*
 * Opens the editor dialog identified by dialogId on a double tap, or on a single tap that was
 * short and moved under 10 px according to the distance DragTouchListener accumulates.
 */
package zalvaza.free.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
  
  private final int dialogId;
  final EditorActivity activity;
  
  public TapGestureListener(EditorActivity activity, int dialogId) {
    this.activity = activity;
    this.dialogId = dialogId; 
  }
  
  @Override
  public final boolean onSingleTapConfirmed(MotionEvent e) {
    // show dialog when no dragging occurred
    if(e.getEventTime() - e.getDownTime() < ViewConfiguration.getTapTimeout()) {
      if(activity.dragDistance < 10) {
        activity.showDialog(dialogId);
      }
    }
    return true;
  }
  
  @Override
  public final boolean onDoubleTap(MotionEvent e) {
    activity.showDialog(dialogId);
    return true;
  }
}
