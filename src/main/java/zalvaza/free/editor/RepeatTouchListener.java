/*
 * Touch handler for press-and-hold buttons. On touch down it calls onPress, and a hold longer than
 * the system long-press timeout starts RepeatRunnable, which taps every 150 ms. On up or cancel it
 * stops the repeats, taps once if none ran, and then calls onRelease.
 */
package zalvaza.free.editor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class RepeatTouchListener implements View.OnTouchListener {
  
  /**
   * Created on the constructing thread's looper, so subclasses must be built on a thread that has
   * one, such as the UI thread.
   */
  Handler handler = new Handler();
  Runnable longPressRunnable = new RepeatRunnable(this);
  View pressedView;
  boolean longPressed;
  
  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    
    switch(event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
      pressedView = v;
      onPress(v);
      v.setPressed(true);
      longPressed = false;
      break;
      
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      handler.removeCallbacks(longPressRunnable);
      // A quick press gives exactly one tap here; a held press has already tapped through the
      // runnable.
      if(!longPressed) {
        onTap(pressedView);
      }
      onRelease(pressedView);
      v.setPressed(false);
      break;
    }
    
    return true;
  }
  
  protected abstract void onPress(View v);
  protected abstract void onTap(View v);
  protected abstract void onRelease(View v);
}
