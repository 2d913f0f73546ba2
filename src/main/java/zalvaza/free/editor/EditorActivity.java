/*
 * Screen for arranging the clock, date, message and optional battery indicator: it lays them out
 * from saved preferences, makes each draggable, and opens a settings dialog for an item from a
 * menu or its tap listener. The static helpers configureClock, createBatteryIfEnabled and
 * createBatteryWidget read preferences and set up views under a given root. The clock updater and
 * a visible battery widget are started in onResume and stopped in onPause. The batteryWidget field
 * stays null until the battery is enabled, either at start or through BatteryDialog.
 */
package zalvaza.free.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalvaza.free.IdResources;
import zalvaza.free.LayoutResources;
import zalvaza.free.MenuResources;
import zalvaza.free.SettingsActivity;

import qlocker.common.ActivitySetup;
import qlocker.common.bg.BackgroundActivity;
import qlocker.common.bg.PhotoView;

public class EditorActivity extends Activity implements View.OnClickListener {

	int dragDistance = 0;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivitySetup.apply(this);
		setContentView(LayoutResources.editor);
		RelativeLayout root = (RelativeLayout) findViewById(IdResources.root);
		// configureClock must run here, before onResume starts the returned updater.
		clockViews = configureClock(root);
		// Each draggable item's tap listener gets the same dialog id that showDialogForItem uses
		// for that item.
		root.findViewById(IdResources.dt).setOnTouchListener(new DragTouchListener(this,
				new GestureDetector(this, new TapGestureListener(this, 601241)), new DateTimePositionSaver(this, (byte) 0)));
		root.findViewById(IdResources.slider).setOnTouchListener(new DragTouchListener(this,
				new GestureDetector(this, new TapGestureListener(this, 601242)), new MessagePositionSaver(this, (byte) 0)));
		// Null when the battery is off in preferences, so the listener is attached only to an
		// existing widget.
		batteryWidget = createBatteryIfEnabled(root);
		if (batteryWidget != null) {
			batteryWidget.view.setOnTouchListener(new DragTouchListener(this,
					new GestureDetector(this, new TapGestureListener(this, 60323)), new BatteryPositionSaver(this, (byte) 0)));
		}
		root.findViewById(IdResources.settings).setOnClickListener(this);
		BackgroundActivity.applyBackground((PhotoView)root.findViewById(IdResources.background));
		// The help dialog opens on each start until the edit_help_shown flag is stored as true.
		if (!SettingsActivity.getPreferences(this).getBoolean("edit_help_shown", false)) {
			showDialog(60128);
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View settings) {
		if (settings.getId() != IdResources.settings) {
			return;
		}
		// PopupMenu exists from Honeycomb on; older devices open the options menu, which
		// onCreateOptionsMenu fills only below Honeycomb.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			PopupMenu menu = new PopupMenu(this, settings);
			getMenuInflater().inflate(MenuResources.editor, menu.getMenu());
			menu.setOnMenuItemClickListener(new PopupItemClickListener(this, (byte) 0));
			menu.show();
		} else {
			openOptionsMenu();
		}
	}

	/**
	 * Maps a menu item to a dialog id handled in onCreateDialog; other item ids are ignored.
	 */
	void showDialogForItem(MenuItem item) {
		int id = item.getItemId();
		if (id == IdResources.dt) {
			showDialog(601241);
		} else if (id == IdResources.slider) {
			showDialog(601242);
		} else if (id == IdResources.battery) {
			showDialog(60323);
		} else if (id == IdResources.help) {
			showDialog(60128);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			super.onCreateOptionsMenu(menu);
			getMenuInflater().inflate(MenuResources.editor, menu);
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		showDialogForItem(item);
		return true;
	}

	/**
	 * showDialog builds each managed dialog once through this method and reuses it afterwards, so
	 * the battery dialog keeps the anchor it was first given unless it replaces it itself; unknown
	 * ids return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog d = null;
		switch (id) {
			case 601241:
				d = new DateTimeDialog(this, findViewById(IdResources.dt));
				break;
			case 601242:
				d = new SliderMessageEditor(this, findViewById(IdResources.slider));
				break;
			case 60323:
				d = new BatteryDialog(this, getBatteryWidget());
				break;
			case 60128: {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				View layout = View.inflate(this, LayoutResources.edit_help, null);
				TextView msg = (TextView) layout.findViewById(IdResources.msg);
				msg.setText(Html.fromHtml("<b><font color='red'>Drag to move</font></b> date, time, message, battery" +
						 "<br/><b><font color='red'>Tap item to show</font></b> settings panel" +
						 "<br/><b><font color='red'>Drag to move</font></b> settings panel"));
				builder.setView(layout);
				builder.setPositiveButton("OK, got it", new HelpDismissListener(this));
				d = builder.create();
				break;
			}
			default:
				break;
		}
		return d;
	}

	qlocker.common.utils.ClockUpdater clockViews;
	qlocker.common.battery.BatteryWidget batteryWidget;

	/**
	 * A widget is started only while visible, matching the same check in onPause so start and stop
	 * stay paired.
	 */
	@Override
	protected void onResume() {
		clockViews.start();
		if (isBatteryVisible()) {
			batteryWidget.start();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		clockViews.stop();
		if (isBatteryVisible()) {
			batteryWidget.stop();
		}
	}

	private boolean isBatteryVisible() {
		return batteryWidget != null && batteryWidget.view.getVisibility() == View.VISIBLE;
	}

	public final qlocker.common.battery.BatteryView getBatteryWidget() {
		return batteryWidget != null ? batteryWidget.view : null;
	}

	/**
	 * Colors default to white when no preference is stored; text sizes come from EditorPrefs in
	 * sp.
	 */
	public static qlocker.common.utils.ClockUpdater configureClock(final View root) {
		Context context = root.getContext();
		TextView clock = (TextView) root.findViewById(IdResources.time);
		clock.setTextColor(SettingsActivity.getPreferences(context).getInt("time_color", Color.WHITE));
		clock.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getTimeSize(context));
		TextView date = (TextView) root.findViewById(IdResources.date);
		date.setTextColor(SettingsActivity.getPreferences(context).getInt("date_color", Color.WHITE));
		date.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getDateSize(context));
		View dt = root.findViewById(IdResources.dt);
		clearRightMargin(dt);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dt.getLayoutParams();
		SharedPreferences sp = SettingsActivity.getPreferences(dt.getContext());
		// A saved x becomes the left margin; without one the block is centred horizontally.
		if (sp.contains("dt_x")) {
			lp.leftMargin = sp.getInt("dt_x", 0);
		} else {
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		// A saved y wins; otherwise the mere presence of dt_v centres the block vertically
		// whatever its value; otherwise it sits 80 dp below the top.
		if (sp.contains("dt_y")) {
			lp.topMargin = sp.getInt("dt_y", 0);
		} else if (sp.contains("dt_v")) {
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
		} else {
			lp.topMargin = (int)com.common.AppUtils.dpToPx(80, dt.getContext());
		}
		TextView slider = (TextView) root.findViewById(IdResources.slider);
		slider.setText(EditorPrefs.getSliderMessage(context));
		slider.setTextColor(SettingsActivity.getPreferences(context).getInt("slider_color", Color.WHITE));
		slider.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getSliderSize(context));
		clearRightMargin(slider);
		lp = (RelativeLayout.LayoutParams) slider.getLayoutParams();
		sp = SettingsActivity.getPreferences(slider.getContext());
		if (sp.contains("msg_x")) {
			lp.leftMargin = sp.getInt("msg_x", 0);
		} else {
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		// Same order as the date block, except the fallback aligns the message to the bottom with
		// an 80 dp bottom margin.
		if (sp.contains("msg_y")) {
			lp.topMargin = sp.getInt("msg_y", 0);
		} else if (sp.contains("msg_v")) {
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
		} else {
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp.bottomMargin = (int)com.common.AppUtils.dpToPx(80, slider.getContext());
		}
		// The updater is returned unstarted; the caller starts and stops it.
		return new qlocker.common.utils.ClockUpdater(clock,
				 EditorPrefs.isTimeFormat(context), date, EditorPrefs.getDateFormat(context));
	}

	private static void clearRightMargin(View view) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		lp.rightMargin = Integer.MIN_VALUE;
		view.setLayoutParams(lp);
	}

	public static qlocker.common.battery.BatteryWidget createBatteryIfEnabled(final RelativeLayout root) {
		if (EditorPrefs.isBatteryShown(root.getContext())) {
			return createBatteryWidget(root);
		}
		return null;
	}

	/**
	 * Builds a BatteryView with 8 dp padding on each side and inserts it at child index 1, so it
	 * is drawn above child 0 and below the children after it.
	 */
	static qlocker.common.battery.BatteryWidget createBatteryWidget(final RelativeLayout root) {
		qlocker.common.battery.BatteryView widget = new qlocker.common.battery.BatteryView(root.getContext());
		int p = (int)com.common.AppUtils.dpToPx(8, root.getContext());
		widget.setPadding(p, p, p, p);
		root.addView(widget, 1);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) widget.getLayoutParams();
		SharedPreferences sp = SettingsActivity.getPreferences(widget.getContext());
		// A missing battery_x gives a left margin of 0 and a missing battery_y gives bottom
		// alignment, the layout BatteryDialog's reset produces.
		lp.leftMargin = sp.getInt("battery_x", 0);
		if (sp.contains("battery_y")) {
			lp.topMargin = sp.getInt("battery_y", 0);
		} else {
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		widget.setBatterySize(EditorPrefs.getBatterySize(widget.getContext()));
		// Returned unstarted; callers start it once it is visible.
		return new qlocker.common.battery.BatteryWidget(widget);
	}
}
