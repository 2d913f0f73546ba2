/*
 * Repeat step for a held button: it taps the pressed view, reposts itself 150 ms later, and flags
 * the press as long so release adds no extra tap.
 */
package zalvaza.free.editor;

final class RepeatRunnable implements Runnable {
  final RepeatTouchListener repeater;
  
  RepeatRunnable(RepeatTouchListener repeater) {
    this.repeater = repeater;
  }
  
  @Override
  public final void run() {
    repeater.onTap(repeater.pressedView);
    repeater.handler.postDelayed(repeater.longPressRunnable, 150);
    repeater.longPressed = true;
  }
}
