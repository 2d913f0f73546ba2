/*
 * Changes the battery size in steps of 8 from the dialog's dec and inc buttons, showing each step
 * on the anchored view.
 */
package zalvaza.free.editor;

import android.view.View;

import zalvaza.free.IdResources;

final class BatteryResizeListener extends RepeatTouchListener {
	final BatteryDialog dialog;
	private float batterySize;

	BatteryResizeListener(BatteryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected final void onPress(View v) {
		// The size is read here and written back only in onRelease, so taps between them change
		// only the view.
		batterySize = EditorPrefs.getBatterySize(dialog.getContext());
	}

	@Override
	protected final void onTap(View v) {
		if (v.getId() == IdResources.inc) {
			// Bounds 24 and 72 are passed to Ranges.clamp; from a stored 64, one inc tap gives 72.
			batterySize = com.common.Ranges.clamp(batterySize + 8.0F, 24.0F, 72.0F);
		} else {
			batterySize = com.common.Ranges.clamp(batterySize - 8.0F, 24.0F, 72.0F);
		}
		((qlocker.common.battery.BatteryView) dialog.anchor).setBatterySize(batterySize);
	}

	@Override
	protected final void onRelease(View view) {
		EditorPrefs.setFloat(dialog.getContext(), "battery_size", batterySize);
	}
}
