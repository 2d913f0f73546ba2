/*
 * Drives EditorActivity with real touch events dispatched to the activity and through the dialogs
 * it shows, checking both view positions and styles and the values written to the settings
 * preferences. Each test starts with help marked as seen and a fresh activity, and start() may be
 * called again to build a new instance that must restore what the earlier one saved. idle()
 * advances the main looper by one second, so posted and delayed work runs. in() finds panel views
 * by id across shown dialogs; press() holds a button for a set time; pick() sets colours by typing
 * hex.
 */
package zalvaza.free.editor;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static zalvaza.free.IdResources.*;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import zalvaza.free.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
	final Context c = RuntimeEnvironment.getApplication();
	/**
	 * The same preferences SettingsActivity uses; the editor's keys such as dt_x and time_size are
	 * read from here.
	 */
	final SharedPreferences p = SettingsActivity.getPreferences(c);
	EditorActivity a;

	@Before
	public void helpSeen() {
		// Marking help as seen keeps the help dialog from being the latest dialog in the other
		// tests.
		p.edit().putBoolean("edit_help_shown", true).commit();
		start();
	}

	void start() {
		a = Robolectric.buildActivity(EditorActivity.class, new Intent(c, EditorActivity.class)).setup().get();
		idle();
	}

	void idle() {
		// Moves the main looper clock forward one second, running everything that falls due in
		// that time, such as button repeats.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	View v(int id) {
		return a.findViewById(id);
	}

	int[] at(View t) {
		int[] o = new int[2];
		t.getLocationInWindow(o);
		return o;
	}

	/** A finger down on the view, moved by each (dx, dy), and up. */
	void touch(View t, int... d) {
		int[] o = at(t);
		// The touch starts at the view's centre in window coordinates, and each pair adds to the
		// point; for example (4,6,30,-50) ends 34 right and 44 up.
		int x = o[0] + t.getWidth() / 2, y = o[1] + t.getHeight() / 2;
		send(ACTION_DOWN, x, y);
		for (int i = 0; i < d.length; i += 2) {
			send(ACTION_MOVE, x += d[i], y += d[i + 1]);
		}
		send(ACTION_UP, x, y);
		idle();
	}

	void send(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both now. The event goes to the activity, which routes it
		// to the view under the point.
		a.dispatchTouchEvent(obtain(t, t, action, x, y, 0));
	}

	Dialog panel() {
		// Returns the latest dialog whether or not it is still showing; it is null before any
		// dialog exists.
		return ShadowDialog.getLatestDialog();
	}

	/** The view of the shown panels. */
	View in(int id) {
		View r = null;
		// Skips hidden dialogs; when several shown dialogs hold the id, the last one in the list
		// wins, and the result is null when none holds it.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(id) != null) r = d.findViewById(id);
		}
		return r;
	}

	/** Presses a size button; held for ms. */
	void press(int id, long ms) {
		View b = in(id);
		// Between down and up the looper runs for ms, so a long hold leaves time for repeats and 0
		// ms leaves none.
		b.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		b.dispatchTouchEvent(obtain(0, 0, ACTION_UP, 1, 1, 0));
	}

	float sp(int id) {
		return ((TextView) v(id)).getTextSize();
	}

	int rule(int id, int verb) {
		// Reads one RelativeLayout rule; a non-zero value means the rule is set.
		return ((RelativeLayout.LayoutParams) v(id).getLayoutParams()).getRules()[verb];
	}

	/** Picks the colour in the colour picker the button opens. */
	void pick(int id, String colour) {
		in(id).performClick();
		// Types the hex into the picker's first EditText and confirms with the positive button.
		AlertDialog d = (AlertDialog) panel();
		edit(d.getWindow().getDecorView()).setText(colour);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static EditText edit(View v) {
		// Depth-first search for the first EditText, the view itself first; null when there is
		// none.
		if (v instanceof EditText) return (EditText) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText e = edit(((ViewGroup) v).getChildAt(i));
			if (e != null) return e;
		}
		return null;
	}

	@Test
	public void helpOnFirstStartOnly() {
		// Clearing preferences makes the next start a first start, so help shows. Once OK stores
		// the flag, a second start adds no shown dialog.
		p.edit().clear().commit();
		start();
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(p.getBoolean("edit_help_shown", false));
		start();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void dragMovesSavesAndRestores() {
		// Parallel arrays: each view's drag is saved under its key plus "_x" and "_y".
		String[] keys = {"dt", "msg", "battery"};
		View[] views = {v(dt), v(slider), a.getBatteryWidget()};
		int[][] was = new int[3][];
		for (int i = 0; i < 3; i++) {
			int[] o = at(views[i]);
			touch(views[i], 4, 6, 30, -50); // the first 10 px start the drag
			was[i] = at(views[i]);
			// The view ends 30 right and 50 up from where it began, and its position is stored.
			assertArrayEquals(new int[] {o[0] + 30, o[1] - 50}, was[i]);
			assertTrue(p.contains(keys[i] + "_x") && p.contains(keys[i] + "_y"));
		}
		// No drag opened a panel.
		assertNull(panel());
		// A fresh activity puts each view back where it was saved.
		start();
		assertArrayEquals(was[0], at(v(dt)));
		assertArrayEquals(was[1], at(v(slider)));
		assertArrayEquals(was[2], at(a.getBatteryWidget()));
	}

	@Test
	public void tapOrShortMoveOpensPanel() {
		int[] o = at(v(dt));
		touch(v(dt), 3, 6); // 9 px: a tap
		assertArrayEquals(o, at(v(dt)));
		assertFalse(p.contains("dt_x"));
		// A tap opens the panel for the view tapped: date-time, message or battery.
		assertTrue(panel() instanceof DateTimeDialog && panel().isShowing());
		touch(v(slider));
		assertTrue(panel() instanceof SliderMessageEditor);
		touch(a.getBatteryWidget());
		assertTrue(panel() instanceof BatteryDialog);
	}

	@Test
	public void settingsMenu() {
		// The popup menu items use the same ids, and each opens its panel; help opens a plain
		// AlertDialog.
		int[] items = {dt, slider, battery, help};
		Class<?>[] panels = {DateTimeDialog.class, SliderMessageEditor.class, BatteryDialog.class, AlertDialog.class};
		for (int i = 0; i < 4; i++) {
			v(settings).performClick();
			ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(items[i], 0);
			assertTrue(panels[i].isInstance(panel()) && panel().isShowing());
		}
	}

	@Test
	public void dateTimePanel() {
		// Drags first, so centring below has a stored position to remove.
		touch(v(dt), 10, 0, 5, 5);
		touch(v(dt));
		in(dt_center_h).performClick();
		in(dt_center_v).performClick();
		assertFalse(p.contains("dt_x") || p.contains("dt_y"));
		assertTrue(p.getBoolean("dt_h", false) && p.getBoolean("dt_v", false));
		assertTrue(rule(dt, RelativeLayout.CENTER_HORIZONTAL) != 0 && rule(dt, RelativeLayout.CENTER_VERTICAL) != 0);
		pick(time_color, "#FF00FF00");
		assertEquals(0xFF00FF00, ((TextView) v(time)).getCurrentTextColor());
		assertEquals(0xFF00FF00, p.getInt("time_color", 0));
		pick(date_color, "#FFFF0000");
		assertEquals(0xFFFF0000, ((TextView) v(date)).getCurrentTextColor());
		assertEquals(0xFFFF0000, p.getInt("date_color", 0));
		press(time_inc, 0);
		assertEquals(65, sp(time), 0);
		assertEquals(65, p.getFloat("time_size", 0), 0);
		press(date_dec, 0);
		assertEquals(19, p.getFloat("date_size", 0), 0);
		press(date_inc, 1000); // repeats
		assertTrue(p.getFloat("date_size", 0) > 21);
		// The view's text size follows the stored size.
		assertEquals(p.getFloat("date_size", 0), sp(date), 0);
		((CheckBox) in(time_format)).setChecked(false);
		assertFalse(p.getBoolean("time_format", true));
		// Unchecking stores false and shows the time in "h:mm" form.
		assertEquals(new SimpleDateFormat("h:mm").format(new Date()), ((TextView) v(time)).getText().toString());
		((Spinner) in(date_format)).setSelection(5);
		idle();
		// Spinner position 5 is stored as the string "5" under date_format2 and shows the date as
		// yyyy-MM-dd.
		assertEquals("5", p.getString("date_format2", ""));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((TextView) v(date)).getText().toString());
		touch(v(dt), 10, 0, 5, 5); // a drag drops the centring
		assertFalse(p.contains("dt_h") || p.contains("dt_v"));
		assertTrue(p.contains("dt_x") && rule(dt, RelativeLayout.CENTER_HORIZONTAL) == 0);
	}

	@Test
	public void sizeNeverZero() {
		// Both sizes start at 1; a one-second hold and a single press on decrease each leave them
		// at 1.
		p.edit().putFloat("time_size", 1).putFloat("slider_size", 1).commit();
		// Opens by id the panel that holds time_dec, rather than by touch.
		a.showDialog(601241);
		press(time_dec, 1000);
		assertEquals(1, p.getFloat("time_size", 0), 0);
		a.showDialog(601242);
		press(msg_dec, 0);
		assertEquals(1, sp(slider), 0);
	}

	@Test
	public void messagePanel() {
		// Drags first, so the centring later removes msg_x and msg_y.
		touch(v(slider), 0, -10, 0, -20);
		touch(v(slider));
		EditText text = (EditText) in(slider);
		text.setText("Hi");
		text.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		assertEquals("Hi", ((TextView) v(slider)).getText().toString());
		// Empty text puts "Slide to unlock" on the view, while the restart shows the stored
		// message is "".
		text.setText("");
		text.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		assertEquals("Slide to unlock", ((TextView) v(slider)).getText().toString());
		pick(msg_color, "#FF0000FF");
		assertEquals(0xFF0000FF, p.getInt("slider_color", 0));
		assertEquals(0xFF0000FF, ((TextView) v(slider)).getCurrentTextColor());
		press(msg_inc, 0);
		assertEquals(21, sp(slider), 0);
		assertEquals(21, p.getFloat("slider_size", 0), 0);
		in(msg_center_h).performClick();
		in(msg_center_v).performClick();
		assertFalse(p.contains("msg_x") || p.contains("msg_y"));
		assertTrue(p.getBoolean("msg_h", false) && p.getBoolean("msg_v", false));
		// After a restart, centring is restored from msg_h and msg_v.
		start();
		assertEquals("", p.getString("slider_message", null));
		assertTrue(rule(slider, RelativeLayout.CENTER_HORIZONTAL) != 0 && rule(slider, RelativeLayout.CENTER_VERTICAL) != 0);
	}

	@Test
	public void batteryPanel() {
		View b = a.getBatteryWidget();
		int[] home = at(b);
		touch(b, 10, 0, 20, -100);
		touch(b);
		// Two decrease presses store 24; a two-second hold on increase reaches 72.
		press(dec, 0);
		press(dec, 0);
		assertEquals(24, p.getFloat("battery_size", 0), 0);
		press(inc, 2000);
		assertEquals(72, p.getFloat("battery_size", 0), 0);
		in(reset_position).performClick();
		idle();
		assertFalse(p.contains("battery_x") || p.contains("battery_y"));
		// The widget's width is its size plus 16.
		assertEquals(72 + 16, b.getWidth());
		assertEquals(home[0], at(b)[0]);
		// After the reset the widget is back at its original x, and its bottom lines up with the
		// root's bottom.
		assertEquals(at(v(root))[1] + v(root).getHeight(), at(b)[1] + b.getHeight());
		((CheckBox) in(show_battery)).setChecked(false);
		assertEquals(View.GONE, b.getVisibility());
		assertFalse(p.getBoolean("show_battery", true));
		// With show_battery false a fresh editor has no widget. Turning it on in the panel, opened
		// by id, creates one that shows and saves its drags.
		start();
		assertNull(a.getBatteryWidget());
		a.showDialog(60323);
		((CheckBox) in(show_battery)).setChecked(true);
		assertEquals(View.VISIBLE, a.getBatteryWidget().getVisibility());
		assertTrue(p.getBoolean("show_battery", false));
		idle();
		touch(a.getBatteryWidget(), 4, 6, 30, -50); // the widget the panel made saves its drag
		assertTrue(p.contains("battery_x") && p.contains("battery_y"));
	}
}
