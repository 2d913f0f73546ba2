/*
 * Lets the user slide a floating dialog up and down. Each move shifts the window's y offset by the
 * raw finger delta, and lastY is refreshed on every event, so the first move after touch down is
 * measured from the down position.
 */
package zalvaza.free.editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class WindowDragListener implements View.OnTouchListener {
  
  private int lastY;
  final FloatingDialog dialog;
  
  private WindowDragListener(FloatingDialog dialog) {
    this.dialog = dialog;
  }

  WindowDragListener(FloatingDialog dialog, byte unused) {
    this(dialog);
  }
  
  @SuppressLint("ClickableViewAccessibility")
  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    
    final int Y = (int) event.getRawY();
    
    switch(event.getAction()) {
    case MotionEvent.ACTION_MOVE:
      WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
      attributes.y += Y - lastY;
      dialog.getWindow().setAttributes(attributes);
      
      break;
    }
    
    lastY = Y;
    return true;
  }
}
