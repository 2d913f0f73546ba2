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
	void onModeChanged(int modeId);

	void onGestureSaved(Gesture gesture, int modeId);
}
