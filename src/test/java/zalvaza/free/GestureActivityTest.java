/*
 * Drives GestureActivity through each flow as the settings start it. Synthetic gestures go
 * straight to the overlay's listeners, and the tests check titles, subtitles, results and saved
 * gestures. storageRules checks GestureStorage directly: recognition, stroke counts, reload from
 * file, and moving a gesture saved in the legacy location. Storage is cleared before and after
 * each test so saved gestures do not leak between tests.
 */
package zalvaza.free;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static zalvaza.free.GestureActivity.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.gesture.*;
import android.provider.Settings;
import android.widget.TextView;

import com.common.files.AppFiles;
import com.common.files.LegacyFiles;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import zalvaza.free.gesture.GestureStorage;

/** GestureActivity's flows as the settings start them, and the rules of the gesture package. */
@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {
	/**
	 * Each array holds corner points as x,y pairs. LINE has one segment, while SHAPE and OTHER
	 * have three segments each.
	 */
	static final float[] LINE = { 20, 20, 300, 310 }, SHAPE = { 50, 50, 300, 60, 170, 300, 55, 60 },
			OTHER = { 50, 50, 300, 300, 300, 50, 50, 300 };
	static final String WRONG = "Wrong gesture, please try again";

	/**
	 * Counts calls to g, so no two generated gestures get the same wobble.
	 */
	static int hand;

	/** A hand-drawn gesture: each stroke runs through its corners with a slight wobble, never twice the same. */
	static Gesture g(float[]... strokes) {
		final Gesture g = new Gesture();
		hand++;
		for (float[] s : strokes) {
			final ArrayList<GesturePoint> p = new ArrayList<>();
			// Walks consecutive corner pairs, and i + 3 < length keeps the next pair in range.
			// SHAPE's 8 values give i = 0, 2, 4: three segments of 17 points each, 51 in all.
			for (int i = 0; i + 3 < s.length; i += 2) {
				for (int k = 0; k <= 16; k++) {
					// x gets (k + hand) % 3 added, from 0 to 2, and y loses (k * hand) % 2. For
					// LINE with hand = 1 and k = 0, the point is (21, 20). The timestamp p.size()
					// rises with each point.
					p.add(new GesturePoint(s[i] + (s[i + 2] - s[i]) * k / 16 + (k + hand) % 3,
							s[i + 1] + (s[i + 3] - s[i + 1]) * k / 16 - (k * hand) % 2, p.size()));
				}
			}
			g.addStroke(new GestureStroke(p));
		}
		return g;
	}

	static Context c() {
		return RuntimeEnvironment.getApplication();
	}

	/** Saved as the new gesture flow saves it (over the temporary library). */
	static void save(Gesture g) {
		// Loading the temporary library first mirrors the new-gesture flow before the save.
		GestureStorage.loadTempLibrary(c());
		SettingsActivity.saveGesture(c(), g);
	}

	static GestureActivity start(Intent intent) {
		return Robolectric.buildActivity(GestureActivity.class, intent).setup().get();
	}

	static GestureActivity start(int state) {
		return start(new Intent(c(), GestureActivity.class).putExtra(EXTRA_GESTURE_STATE, state));
	}

	/** Handed over as the overlay hands a finished gesture to its listeners. */
	static void draw(Activity a, float[]... strokes) {
		final GestureOverlayView o = a.findViewById(IdResources.gestures_overlay);
		final List<GestureOverlayView.OnGesturePerformedListener> l = ReflectionHelpers.getField(o,
				"mOnGesturePerformedListeners");
		// A copy is iterated because a listener may change the mode, and with it the listener
		// list, while the gesture is handed over. Each listener gets its own freshly drawn
		// gesture.
		for (GestureOverlayView.OnGesturePerformedListener x : new ArrayList<>(l)) {
			x.onGesturePerformed(o, g(strokes));
		}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void assertOk(Activity a) {
		assertTrue(a.isFinishing());
		assertEquals(RESULT_OK, shadowOf(a).getResultCode());
	}

	@Before
	@After
	public void clear() {
		GestureStorage.clear(c());
	}

	@Test
	public void newGesture() {
		final GestureActivity a = start(STATE_NEW);
		// A straight line is rejected with a subtitle and no preview. SHAPE then gives a preview
		// and a delete icon, and deleting returns to creating.
		draw(a, LINE);
		assertEquals("Straight line cannot be gesture", text(a, IdResources.subtitle));
		assertNull(a.previewImage);
		draw(a, SHAPE);
		assertNotNull(a.previewImage.getParent());
		assertNotNull(a.deleteIcon.getParent());
		assertEquals("Redraw new gesture", text(a, IdResources.title));
		a.deleteIcon.performClick();
		assertNull(a.previewImage);
		assertEquals("Create new gesture", text(a, IdResources.title));
		draw(a, OTHER);
		// The confirming draw must match the first one: SHAPE after OTHER is wrong, and the second
		// OTHER ends the flow.
		draw(a, SHAPE);
		assertEquals(WRONG, text(a, IdResources.subtitle));
		draw(a, OTHER);
		assertOk(a);
		assertEquals(STATE_NEW, shadowOf(a).getResultIntent().getIntExtra(EXTRA_GESTURE_STATE, -1));
		assertTrue(SettingsActivity.hasRecoveryGesture(a));
		// This activity has no extra, so it uses the default new flow. While it lives, the
		// temporary library file exists, and its destroy removes the file.
		final ActivityController<GestureActivity> left = Robolectric.buildActivity(GestureActivity.class).setup();
		assertTrue(AppFiles.getFile("gesture_temp", a).exists());
		left.destroy();
		assertFalse(AppFiles.getFile("gesture_temp", a).exists());
	}

	@Test
	public void change() {
		save(g(SHAPE));
		final GestureActivity a = start(STATE_CHANGE);
		assertEquals("Draw current gesture", text(a, IdResources.title));
		draw(a, OTHER);
		assertEquals(WRONG, text(a, IdResources.subtitle));
		draw(a, SHAPE);
		assertEquals("Create new gesture", text(a, IdResources.title));
		draw(a, OTHER);
		draw(a, OTHER);
		assertOk(a);
		assertEquals(STATE_CHANGE, shadowOf(a).getResultIntent().getIntExtra(EXTRA_GESTURE_STATE, -1));
		// The saved gesture was replaced: with one stroke, SHAPE no longer matches and OTHER does.
		assertFalse(GestureStorage.isSavedGesture(GestureStorage.getLibrary(a), 1, g(SHAPE)));
		assertTrue(GestureStorage.isSavedGesture(GestureStorage.getLibrary(a), 1, g(OTHER)));
	}

	@Test
	public void reset() {
		save(g(SHAPE));
		// Switched on so the test can see the reset flow turn it off.
		SettingsActivity.getPreferences(c()).edit().putBoolean("gesture_unlock", true).commit();
		final GestureActivity a = start(STATE_RESET);
		draw(a, SHAPE);
		assertOk(a);
		assertFalse(SettingsActivity.hasRecoveryGesture(a));
		assertFalse(SettingsActivity.isGestureUnlock(a));
	}

	@Test
	public void verifyPlaysErrorSoundAndOffersNoRecovery() {
		save(g(SHAPE));
		SettingsActivity.savePassword(c(), "1111");
		// Media info for the default notification URI lets a player created for it be prepared.
		// The first player created must be started after a wrong gesture.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c(), Settings.System.DEFAULT_NOTIFICATION_URI),
				new ShadowMediaPlayer.MediaInfo(100, 0));
		final List<ShadowMediaPlayer> played = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((p, s) -> played.add(s));
		final GestureActivity a = start(STATE_VERIFY);
		draw(a, OTHER);
		assertEquals(WRONG, text(a, IdResources.subtitle));
		assertEquals(ShadowMediaPlayer.State.STARTED, played.get(0).getState());
		// Verify shows no recovery icon even after a mistake and with a password saved.
		assertNull(a.recoveryView);
		draw(a, SHAPE);
		assertOk(a);
	}

	@Test
	public void recoveryByPassword() {
		save(g(SHAPE));
		SettingsActivity.savePassword(c(), "1111");
		final GestureActivity a = start(STATE_CHANGE);
		// Two wrong gestures in change mode bring up the recovery icon.
		draw(a, OTHER);
		draw(a, OTHER);
		assertNotNull(a.recoveryView.getParent());
		a.recoveryView.performClick();
		final Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(PasswordActivity.ACTION_CONFIRM, asked.getIntExtra(PasswordActivity.EXTRA_PASSWORD_ACTION, -1));
		final PasswordActivity p = PasswordActivityTest.start(asked);
		PasswordActivityTest.type(p, "1111");
		assertOk(p);
		// Hands the password screen's OK back to the gesture activity. That removes the icon and
		// switches to creating a gesture.
		shadowOf(a).receiveResult(asked, RESULT_OK, null);
		assertNull(a.recoveryView);
		assertEquals("Create new gesture", text(a, IdResources.title));

		final GestureActivity r = start(STATE_RESET);
		// In the reset flow, the icon is already there after one wrong gesture. A confirmed
		// password then clears the gesture and finishes with RESULT_OK.
		draw(r, OTHER);
		r.recoveryView.performClick();
		shadowOf(r).receiveResult(shadowOf(r).getNextStartedActivityForResult().intent, RESULT_OK, null);
		assertOk(r);
		assertFalse(SettingsActivity.hasRecoveryGesture(r));
	}

	@Test
	public void storageRules() {
		final GestureLibrary temp = GestureStorage.loadTempLibrary(c());
		// The empty temporary library still recognizes both straight strokes, in either direction,
		// but not SHAPE.
		assertTrue(GestureStorage.isRecognized(temp, g(LINE)));
		assertTrue(GestureStorage.isRecognized(temp, g(new float[] { 300, 40, 30, 60 })));
		assertFalse(GestureStorage.isRecognized(temp, g(SHAPE)));
		final float[] two = { 40, 200, 300, 210 };
		save(g(SHAPE, two));
		assertEquals(2, GestureStorage.getSavedStrokeCount(c()));
		// A library loaded separately from the file shows that the two-stroke gesture was written
		// to disk.
		final GestureLibrary anew = GestureLibraries.fromFile(AppFiles.getFile("gesture", c()));
		assertTrue(anew.load());
		assertTrue(GestureStorage.isSavedGesture(anew, 2, g(SHAPE, two)));
		// A match requires both the stroke count and the full set of strokes to agree.
		assertFalse(GestureStorage.isSavedGesture(anew, 1, g(SHAPE, two)));
		assertFalse(GestureStorage.isSavedGesture(anew, 2, g(SHAPE)));

		GestureStorage.clear(c());
		// A gesture stored in the legacy location is read through getLibrary. The legacy file is
		// then gone and the app file exists.
		final GestureLibrary old = GestureLibraries.fromFile(LegacyFiles.getFile("gesture", c()));
		GestureStorage.addToLibrary(old, g(OTHER));
		assertTrue(GestureStorage.isSavedGesture(GestureStorage.getLibrary(c()), 1, g(OTHER)));
		assertFalse(LegacyFiles.getFile("gesture", c()).exists());
		assertTrue(AppFiles.getFile("gesture", c()).exists());
	}
}
