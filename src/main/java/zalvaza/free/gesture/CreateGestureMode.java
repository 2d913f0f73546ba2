/*
 * First step of recording a new gesture: it loads a fresh temporary library seeded from a raw
 * resource and rejects gestures that library recognises. An accepted gesture is added to that
 * library, and the controller is handed to a VerifyGestureMode that asks for the gesture again
 * with the same stroke count.
 */
package zalvaza.free.gesture;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;

/**
 * <p>Asks to add gesture
 *
 */
final class CreateGestureMode extends GestureMode {
	private GestureLibrary gestureLibrary;

	public CreateGestureMode(GestureController controller, GestureModeListener listener) {
		super(controller, listener);
		if (controller.title != null) {
			controller.title.setText("Create new gesture");
		}
		controller.showMessage("");
		gestureLibrary = GestureStorage.loadTempLibrary(controller.overlay.getContext());
	}

	@Override
	final boolean isMatch(Gesture gesture) {
		return !GestureStorage.isRecognized(gestureLibrary, gesture);
	}

	@Override
	final void reportGesture(Gesture gesture) {
		super.reportGesture(gesture);
		GestureStorage.addToLibrary(gestureLibrary, gesture);
		controller.mode = new VerifyGestureMode(controller, listener, gestureLibrary, gesture.getStrokesCount(),
				"Redraw new gesture");
	}

	@Override
	final void reportFailure() {
		super.reportFailure();
		controller.showMessage("Straight line cannot be gesture");
	}

	@Override
	final int getModeId() {
		return 0;
	}
}
