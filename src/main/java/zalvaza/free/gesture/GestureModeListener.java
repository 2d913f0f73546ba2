package zalvaza.free.gesture;

import android.gesture.Gesture;

/**
 * <p/>
 * This interface used for communication with concrete GestureController mode
 */
public interface GestureModeListener {

	/*
    Called when the drawn gesture is rejected in the given mode
     */
	void onGestureRejected(int modeId);

	/**
	 * Called when the drawn gesture passes the mode's check, with the id of that mode.
	 */
	void onGestureAccepted(Gesture gesture, int modeId);
}
