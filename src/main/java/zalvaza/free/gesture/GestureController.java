/*
 * Receives gestures from an overlay view and passes each one to the current GestureMode, which
 * decides whether it matches and reacts. A mode may replace the mode field itself, so the next
 * gesture goes to its successor. A begin method must set a mode before the first gesture arrives,
 * since onGesturePerformed reads it directly. Modes also write to the title and subtitle held
 * here.
 */
package zalvaza.free.gesture;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import zalvaza.free.AnimResources;
import zalvaza.free.IdResources;
import zalvaza.free.SettingsActivity;

public final class GestureController implements GestureOverlayView.OnGesturePerformedListener, GestureOverlayView.OnGesturingListener {
	public GestureMode mode;
	TextView title;
	private TextView subtitle;
	GestureOverlayView overlay;

	public GestureController(View root) {
		title = (TextView) root.findViewById(IdResources.title);
		subtitle = (TextView) root.findViewById(IdResources.subtitle);
		overlay = (GestureOverlayView) root.findViewById(IdResources.gestures_overlay);
		overlay.setGestureColor(SettingsActivity.getGestureColor(overlay.getContext()));
		overlay.addOnGesturingListener(this);
		overlay.addOnGesturePerformedListener(this);
	}

	@Override
	public final void onGesturingStarted(GestureOverlayView overlay) {
		showMessage("");
	}

	@Override
	public final void onGesturingEnded(GestureOverlayView overlay) {
	}

	@Override
	public final void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		if (mode.isMatch(gesture)) {
			mode.reportGesture(gesture);
		} else {
			mode.reportFailure();
		}
	}

	public final void beginCreateMode(GestureModeListener listener) {
		mode = new CreateGestureMode(this, listener);
	}

	public final void beginVerifyMode(GestureModeListener listener) {
		mode = new VerifyGestureMode(this, listener);
	}

	/**
	 * Empty text clears the subtitle without animation; any other text also plays the shake
	 * animation through a five-cycle interpolator; nothing happens when the layout has no
	 * subtitle.
	 */
	void showMessage(String text) {
		if (subtitle != null) {
			subtitle.setText(text);
			if (!text.isEmpty()) {
				Animation shake = AnimationUtils.loadAnimation(subtitle.getContext(), AnimResources.shake);
				shake.setInterpolator(new CycleInterpolator(5));
				subtitle.startAnimation(shake);
			}
		}
	}
}
