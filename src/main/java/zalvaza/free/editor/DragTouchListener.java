/*
 * Touch handler for an editable view. It feeds every event to the gesture detector, turns finger
 * movement into margin changes, and on release after a drag passes the view to its
 * PositionListener. Before the first move, any centering or bottom-alignment rule is converted
 * into plain margins, so later deltas start from where the view already sits on screen.
 */
package zalvaza.free.editor;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Moves a view by its margins once the finger has travelled at least 10 px. The distance is kept
 * in activity.dragDistance so that TapGestureListener can tell a tap apart from a drag.
 */
final class DragTouchListener implements View.OnTouchListener {

  final EditorActivity activity;
  /**
   * Raw screen coordinates of the previous event, refreshed at the end of every call including
   * ACTION_DOWN.
   */
  private int lastX, lastY;
  private boolean dragging;
  private GestureDetector gestureDetector;
  private PositionListener listener;
  
  public DragTouchListener(EditorActivity activity, 
      GestureDetector gestureDetector, PositionListener listener) {
    this.activity = activity;
    this.gestureDetector = gestureDetector;
    this.listener = listener;
  }
  
  @SuppressLint("ClickableViewAccessibility")
  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    
    // The detector sees each event first, so taps still reach TapGestureListener even though this
    // method consumes every event.
    gestureDetector.onTouchEvent(event);
    
    final int X = (int) event.getRawX();
    final int Y = (int) event.getRawY();
    
    switch(event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      activity.dragDistance = 0;
      dragging = false;
      break;
      
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      // Only a real drag saves; a tap leaves the stored position untouched.
      if(dragging) {
        FloatingDialog.setHighlight(v, false);
        listener.savePosition(v);
      }
      
      break;
      
    case MotionEvent.ACTION_MOVE:
      // The distance is the sum of the x and y steps. For example, moves of (3,4) then (2,-2) add
      // 7 then 4, so the total reaches 11 on the second move and dragging begins.
      activity.dragDistance += Math.abs(X - lastX) + Math.abs(Y - lastY);
      
      if(dragging) {
        
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) v.getLayoutParams();
        layout.leftMargin += X - lastX;
        layout.topMargin += Y - lastY;
        v.setLayoutParams(layout);
        break;
        
      } else if(activity.dragDistance >= 10){
        // The move that crosses the threshold only switches mode; margins start changing from the
        // next move.
        dragging = true;
        
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) v.getLayoutParams();
        int[] rules = layout.getRules();
        
        if(rules[RelativeLayout.CENTER_HORIZONTAL] != 0 || rules[RelativeLayout.CENTER_VERTICAL] != 0 || rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0) {
          
          // All centering / alignment rules have to be removed
          int[] oldPos = new int[2];
          int[] borderPos = new int[2];
          
          v.getLocationOnScreen(oldPos);
          ((View)v.getParent()).getLocationOnScreen(borderPos);
          
          // Subtracting the parent's screen position gives coordinates relative to the parent.
          // These become the new margins, so the view does not jump when the rules are cleared.
          oldPos[0] -= borderPos[0];
          oldPos[1] -= borderPos[1];
          
          layout.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
          layout.addRule(RelativeLayout.CENTER_VERTICAL, 0);
          layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
          
          // Bottom alignment is gone, so any bottom margin left from it is dropped.
          layout.bottomMargin = 0;
          layout.leftMargin = oldPos[0];
          layout.topMargin = oldPos[1];
          
          v.setLayoutParams(layout);
        }
        FloatingDialog.setHighlight(v, true);
      }
      
      break;
    }
    
    lastX = X;
    lastY = Y;
    return true;
  }
}
