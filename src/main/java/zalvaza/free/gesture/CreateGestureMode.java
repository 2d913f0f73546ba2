package zalvaza.free.gesture;

import android.gesture.Gesture;
import android.gesture.GestureLibrary;

/**
 * <p>Asks to add gesture
 *
 */
final class CreateGestureMode extends GestureMode {
	final GestureController owner;
	private GestureLibrary gestureLibrary;

	public CreateGestureMode(GestureController owner, GestureModeListener listener) {
		super(owner, listener);
		this.owner = owner;
		if (owner.title != null) {
			owner.title.setText("Create new gesture");
		}
		owner.showMessage("");
		gestureLibrary = GestureStorage.loadTempLibrary(owner.overlay.getContext());
	}

	@Override
	final boolean isMatch(Gesture gesture) {
		return !GestureStorage.isRecognized(gestureLibrary, gesture);
	}

	@Override
	final void reportGesture(Gesture gesture) {
		super.reportGesture(gesture);
		GestureStorage.addToLibrary(gestureLibrary, gesture);
		owner.mode = new VerifyGestureMode(owner, listener, gestureLibrary, gesture.getStrokesCount(),
				"Redraw new gesture");
	}

	@Override
	final void reportFailure() {
		super.reportFailure();
		owner.showMessage("Straight line cannot be gesture");
	}

	@Override
	final int getModeId() {
		return 0;
	}
}
