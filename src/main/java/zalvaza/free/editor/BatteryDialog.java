/*
 * Floating settings panel for the battery indicator: a checkbox turns the indicator on or off, two
 * buttons resize it, and a button clears its stored position. Turning it on creates the activity's
 * BatteryWidget the first time and reuses it afterwards. The dialog's anchor must point at the
 * battery view, because the resize listener and the reset handler cast it to BatteryView and
 * change it.
 */
package zalvaza.free.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.GestureDetector;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import zalvaza.free.IdResources;
import zalvaza.free.LayoutResources;
import zalvaza.free.SettingsActivity;

public final class BatteryDialog extends FloatingDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	public BatteryDialog(Context context, View anchor) {
		super(context, anchor);
	}

	/**
	 * The main section is hidden while the battery is off; one BatteryResizeListener instance
	 * serves both size buttons.
	 */
	@Override
	protected final View createContent() {
		View contents = View.inflate(getContext(), LayoutResources.edit_battery, null);
		CheckBox show = (CheckBox) contents.findViewById(IdResources.show_battery);
		boolean isVisible = EditorPrefs.isBatteryShown(getContext());
		show.setChecked(isVisible);
		show.setOnCheckedChangeListener(this);
		com.common.Views.setShown(contents.findViewById(IdResources.main), isVisible);
		final View.OnTouchListener resizeListener = new BatteryResizeListener(this);
		contents.findViewById(IdResources.dec).setOnTouchListener(resizeListener);
		contents.findViewById(IdResources.inc).setOnTouchListener(resizeListener);
		contents.findViewById(IdResources.reset_position).setOnClickListener(this);
		return contents;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() != IdResources.show_battery) {
			return;
		}
		EditorActivity activity = (EditorActivity) getOwnerActivity();
		EditorPrefs.setBoolean(activity, "show_battery", isChecked);
		com.common.Views.setShown(findViewById(IdResources.main), isChecked);
		if (isChecked) {
			boolean isFirstTime = false;
			// The widget is null when the activity started with the battery off, so it is built,
			// added to the root layout and given the same drag and tap handling onCreate gives it.
			if (activity.batteryWidget == null) {
				activity.batteryWidget = EditorActivity.createBatteryWidget((RelativeLayout) activity.findViewById(IdResources.root));
				activity.batteryWidget.view.setOnTouchListener(new DragTouchListener(activity,new
						GestureDetector(activity, new TapGestureListener(activity,60323)),new BatteryPositionSaver(activity, (byte) 0)));
				isFirstTime = true;
			} else {
				activity.batteryWidget.view.setVisibility(View.VISIBLE);
			}
			activity.batteryWidget.start();
			// A dialog opened while no widget existed was anchored to null, so the new view
			// becomes the anchor for later resizes and resets.
			if (isFirstTime) {
				anchor = activity.getBatteryWidget();
			}
		} else {
			activity.batteryWidget.view.setVisibility(View.GONE);
			activity.batteryWidget.stop();
		}
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == IdResources.reset_position) {
			// Without both keys, createBatteryWidget falls back to a left margin of 0 and bottom
			// alignment; the live view gets the same margin and rule at once.
			SharedPreferences.Editor editor = SettingsActivity.getPreferences(getContext()).edit();
			editor.remove("battery_x");
			editor.remove("battery_y");
			editor.commit();
			final qlocker.common.battery.BatteryView w = (qlocker.common.battery.BatteryView) anchor;
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) w.getLayoutParams();
			lp.leftMargin = 0;
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			w.setLayoutParams(lp);
		}
	}
}
