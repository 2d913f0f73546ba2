/*
 * Checks drawn gestures against a library and an expected stroke count through
 * GestureStorage.isSavedGesture, reporting each result to the listener and the subtitle. The short
 * constructor uses the saved library and count, while the long one lets CreateGestureMode check a
 * repeated drawing against its temporary library.
 */
package zalvaza.free.gesture;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;

/**
 * <p/>
 * Target: make sure that the drawn gesture matches the one in the library
 *
 */
class VerifyGestureMode extends GestureMode {
	private GestureLibrary gestureLibrary;
	private int strokesCount;

	public VerifyGestureMode(GestureController controller, GestureModeListener listener) {
		this(
			 controller, listener,
			 GestureStorage.getLibrary(controller.overlay.getContext()),
			 GestureStorage.getSavedStrokeCount(controller.overlay.getContext()),
			 "Draw current gesture"
			);
	}

	public VerifyGestureMode(GestureController controller, GestureModeListener listener, GestureLibrary library, int strokesCount, String message) {
		super(controller, listener);
		if (controller.title != null) {
			controller.title.setText(message);
		}
		gestureLibrary = library;
		this.strokesCount = strokesCount;
	}

	@Override
	final boolean isMatch(Gesture gesture) {
		return GestureStorage.isSavedGesture(gestureLibrary, strokesCount, gesture);
	}

	/**
	 * Not final, so ReviewGestureMode can switch to CreateGestureMode after this runs.
	 */
	@Override
	void reportGesture(Gesture gesture) {
		super.reportGesture(gesture);
		controller.showMessage("");
	}

	@Override
	final void reportFailure() {
		super.reportFailure();
		controller.showMessage("Wrong gesture, please try again");
	}

	/**
	 * Not final, so ReviewGestureMode reports its own id.
	 */
	@Override
	int getModeId() {
		return 2;
	}
}
