package zalvaza.free.gesture;

import android.gesture.Gesture;

/**
 * <p>Verifies the current gesture and, once it is drawn correctly,
 * switches to Create mode
 *
 */
public final class ReviewGestureMode extends VerifyGestureMode {
	final GestureController owner;

	public ReviewGestureMode(GestureController owner, GestureModeListener listener) {
		super(owner, listener);
		this.owner = owner;
	}

	@Override
	final void reportGesture(Gesture gesture) {
		super.reportGesture(gesture);
		owner.mode = new CreateGestureMode(owner, listener);
	}

	@Override
	final int getModeId() {
		return 1;
	}
}
