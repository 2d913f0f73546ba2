package zalvaza.free.gesture;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;

/**
 * <p/>
 * Target: make sure that the drawn gesture matches the one in the library
 *
 */
class VerifyGestureMode extends GestureMode {
	final GestureController parent;
	private GestureLibrary gestureLibrary;
	private int strokesCount;

	public VerifyGestureMode(GestureController parent, GestureModeListener listener) {
		this(
			 parent, listener,
			 GestureStorage.getLibrary(parent.overlay.getContext()),
			 GestureStorage.getSavedStrokeCount(parent.overlay.getContext()),
			 "Draw current gesture"
			);
	}

	public VerifyGestureMode(GestureController parent, GestureModeListener listener, GestureLibrary library, int strokesCount, String message) {
		super(parent, listener);
		this.parent = parent;
		if (parent.title != null) {
			parent.title.setText(message);
		}
		gestureLibrary = library;
		this.strokesCount = strokesCount;
	}

	@Override
	final boolean isMatch(Gesture gesture) {
		return GestureStorage.isSavedGesture(gestureLibrary, strokesCount, gesture);
	}

	@Override
	void reportGesture(Gesture gesture) {
		super.reportGesture(gesture);
		parent.showMessage("");
	}

	@Override
	final void reportFailure() {
		super.reportFailure();
		parent.showMessage("Wrong gesture, please try again");
	}

	@Override
	int getModeId() {
		return 2;
	}
}
