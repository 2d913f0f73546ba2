package zalvaza.free.gesture;

import android.gesture.Gesture;

/**
 * <p>Verifies the current gesture and, once it is drawn correctly,
 * switches to Create mode
 *
 */
public final class ReviewGestureMode extends VerifyGestureMode {

	/**
	 * Checks the saved gesture under mode id 1. On success it switches to CreateGestureMode so a
	 * new gesture can be drawn.
	 */
	public ReviewGestureMode(GestureController controller, GestureModeListener listener) {
		super(controller, listener);
	}

	@Override
	final void reportGesture(Gesture gesture) {
		super.reportGesture(gesture);
		controller.mode = new CreateGestureMode(controller, listener);
	}

	@Override
	final int getModeId() {
		return 1;
	}
}
