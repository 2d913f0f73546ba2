package zalvaza.free.gesture;

import android.gesture.Gesture;

/**
 * <p/>
 * Any mode may perform gesture check: is right or wrong gesture
 * It also asks to reperform gesture, or tests with what was saved
 */
public abstract class GestureMode {
	final GestureController controller;
	protected GestureModeListener listener;

	public GestureMode(GestureController controller, GestureModeListener listener) {
		this.controller = controller;
		this.listener = listener;
	}

	abstract boolean isMatch(Gesture gesture);

	/**
	 * Subclasses call this first, then change the message or switch modes.
	 */
	void reportGesture(Gesture gesture) {
		listener.onGestureAccepted(gesture, getModeId());
	}

	void reportFailure() {
		listener.onGestureRejected(getModeId());
	}

	/**
	 * 0 is create, 1 is review and 2 is verify. Listeners use these ids to tell modes apart.
	 */
	abstract int getModeId();
}
