/*
 * Tests the settings screen and its sound screen by clicking preference rows and then checking the
 * intent each click starts or the value the static getters return. start() keeps the controller in
 * run, so a test can pause and resume the same screen. next() and state() take the next started
 * intent off the shadow's queue, so their calls must follow the order in which activities were
 * launched. The gesture store is cleared before each test, so the gesture entry starts with no
 * gesture saved.
 */
package zalvaza.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import qlocker.common.free.BannerUtils;
import zalvaza.free.editor.EditorActivity;
import zalvaza.free.gesture.GestureStorage;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Before
	public void clearGesture() {
		GestureStorage.clear(RuntimeEnvironment.getApplication());
	}

	/**
	 * The controller from the last start(), kept for later lifecycle calls.
	 */
	private ActivityController<?> run;

	private <T extends Activity> T start(final Class<T> type) {
		final ActivityController<T> c = Robolectric.buildActivity(type).setup();
		run = c;
		final T a = c.get();
		// Runs the work posted during setup before the test reads the screen.
		ShadowLooper.idleMainLooper();
		return a;
	}

	/** Clicks the list row of the entry with this key, as a tap on it would. */
	private static void click(final Activity a, final String key) {
		final ListView list = a.findViewById(android.R.id.list);
		final ListAdapter ad = list.getAdapter();
		for (int i = 0; i < ad.getCount(); i++) {
			// Rows are matched by key rather than position; the cast requires every adapter item
			// to be a Preference.
			if (key.equals(((Preference) ad.getItem(i)).getKey())) {
				// Passing the row's own view, position and id sends the click down the list's
				// item-click path, the same one a tap takes.
				list.performItemClick(ad.getView(i, null, list), i, ad.getItemId(i));
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		fail("no entry " + key);
	}

	private static Intent next(final Activity a, final Class<?> type) {
		// Removes the intent from the shadow's queue, so each call consumes one launch.
		final Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), i.getComponent().getClassName());
		return i;
	}

	private static int state(final Activity a) {
		// Returns -1 when the intent carries no state extra.
		return next(a, GestureActivity.class).getIntExtra(GestureActivity.EXTRA_GESTURE_STATE, -1);
	}

	@Test
	public void screenShowsEntriesAndBannerAndProOpensStore() {
		final SettingsActivityFree a = start(SettingsActivityFree.class);
		final ListAdapter ad = ((ListView) a.findViewById(android.R.id.list)).getAdapter();
		final List<String> titles = new ArrayList<>();
		for (int i = 0; i < ad.getCount(); i++) {
			titles.add(((Preference) ad.getItem(i)).getTitle().toString());
		}
		// Checks both which entries there are and their order.
		assertEquals(Arrays.asList("Unlock with gesture", "Gesture", "Reset gesture", "Recovery password",
				"Gesture color", "Show gesture trail", "Swap toggle icon", "Show status bar", "Edit lock screen",
				"Sounds"), titles);
		final AdView banner = BannerUtils.getBanner(a);
		assertEquals("Ad", banner.getText().toString());
		assertTrue(banner.isShown() && banner.getHeight() > 0);
		// Opening the settings screen starts LockService.
		assertEquals(LockService.class.getName(),
				shadowOf(a.getApplication()).getNextStartedService().getComponent().getClassName());

		// The pro menu item starts an ACTION_VIEW intent for the app's page URI.
		assertTrue(shadowOf(a).clickMenuItem(R.id.pro));
		final Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=dev.checkers.free", store.getDataString());
	}

	@Test
	public void entriesStartTheirScreens() {
		final SettingsActivityFree a = start(SettingsActivityFree.class);
		click(a, "gesture");
		// With no gesture saved the row asks for a new gesture; once one is saved, the same row
		// asks to change it.
		assertEquals(GestureActivity.STATE_NEW, state(a));
		final Gesture gesture = new Gesture();
		// The three points do not lie on one line, which keeps them away from the straight-line
		// case noted in LockServiceTest.
		gesture.addStroke(new GestureStroke(new ArrayList<>(Arrays.asList(new GesturePoint(0, 0, 0),
				new GesturePoint(50, 80, 1), new GesturePoint(100, 200, 2)))));
		SettingsActivity.saveGesture(a, gesture);
		click(a, "gesture");
		assertEquals(GestureActivity.STATE_CHANGE, state(a));
		click(a, "reset_gesture");
		assertEquals(GestureActivity.STATE_RESET, state(a));
		click(a, "recovery_password");
		next(a, PasswordActivity.class);
		click(a, "edit_lock_screen");
		next(a, EditorActivity.class);
		click(a, "sounds");
		next(a, SettingsSoundActivityFree.class);
	}

	@Test
	public void colourPickerSavesTheColourPicked() {
		final SettingsActivityFree a = start(SettingsActivityFree.class);
		click(a, "gesture_color");
		final ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		final ArrayList<View> found = new ArrayList<>();
		// The dialog shows the current colour as hex text, so finding "#FFFFD600" also checks the
		// default gesture colour.
		picker.getWindow().getDecorView().findViewsWithText(found, "#FFFFD600", View.FIND_VIEWS_WITH_TEXT);
		final EditText hex = (EditText) found.get(0);
		hex.setText("#FF00C853");
		final Button ok = picker.getButton(ColorPickerDialog.BUTTON_POSITIVE);
		ok.performClick();
		ShadowLooper.idleMainLooper();
		// OK stores the hex typed in, read back as the int 0xFF00C853.
		assertEquals(0xFF00C853, SettingsActivity.getGestureColor(a));
	}

	@Test
	public void gestureUnlockStaysOffWhenNewGestureCancelledAndIsOnAfterOk() {
		final SettingsActivityFree a = start(SettingsActivityFree.class);
		final CheckBoxPreference box = (CheckBoxPreference) a.findPreference("gesture_unlock");
		click(a, "gesture_unlock");
		// Peeking leaves the intent queued, so state() can still take it next.
		Intent drawn = shadowOf(a).peekNextStartedActivityForResult().intent;
		assertEquals(GestureActivity.STATE_NEW, state(a));
		// A cancelled result leaves both the box and the stored flag off.
		shadowOf(a).receiveResult(drawn, Activity.RESULT_CANCELED, null);
		assertFalse(box.isChecked());
		assertFalse(SettingsActivity.isGestureUnlock(a));

		click(a, "gesture_unlock");
		drawn = shadowOf(a).peekNextStartedActivityForResult().intent;
		assertEquals(GestureActivity.STATE_NEW, state(a));
		// RESULT_OK, even with an empty data intent, checks the box and stores the flag.
		shadowOf(a).receiveResult(drawn, Activity.RESULT_OK, new Intent());
		assertTrue(box.isChecked());
		assertTrue(SettingsActivity.isGestureUnlock(a));
		// the reset flow turns it off; back on this screen the box shows that
		SettingsActivity.getPreferences(a).edit().putBoolean("gesture_unlock", false).commit();
		// Pausing and resuming makes the screen read the stored flag again, so the box follows the
		// preference.
		run.pause().resume();
		assertFalse(box.isChecked());
	}

	/** Picks a sound for key on the sound screen through the ringtone picker's result. */
	private static void pick(final Activity a, final String key, final Uri uri) {
		click(a, key);
		// Takes the for-result intent, so the next queued launch is not this picker.
		final Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
		// The picker's result carries the chosen URI; a null URI means silence was picked.
		shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, uri));
	}

	@Test
	public void soundChosenIsWhatTheGetterReturns() {
		final SettingsSoundActivityFree a = start(SettingsSoundActivityFree.class);
		assertNotNull(BannerUtils.getBanner(a));
		final Uri chosen = Uri.parse("content://media/internal/audio/media/7");
		pick(a, "lock_sound", chosen);
		assertEquals(chosen, SettingsSoundActivity.getLockSoundUri(a));
		// Picking a sound also makes isSoundEnabled return true.
		assertTrue(SettingsSoundActivity.isSoundEnabled(a));
	}

	@Test
	public void silentSoundIsNullAndUnsetIsTheDefault() {
		final SettingsSoundActivityFree a = start(SettingsSoundActivityFree.class);
		// Silence picked for one key reads back as null, while a key never picked returns the
		// default notification URI.
		pick(a, "error_sound", null);
		assertNull(SettingsSoundActivity.getErrorSoundUri(a));
		assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, SettingsSoundActivity.getUnlockSoundUri(a));
	}
}
