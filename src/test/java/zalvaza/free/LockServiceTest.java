/*
 * Drives LockService under Robolectric: each test writes preferences, sends screen-off and
 * screen-on broadcasts, then finds the window the service added through the shadow window manager
 * and feeds it synthetic touch streams. Media player shadows are collected as they are created, so
 * sounds() can tell which players were started and in what order. start() installs those hooks and
 * the sound preferences before the service is created. saveGesture() writes gesture state
 * directly, so the next screen-off builds a window that asks for that gesture.
 */
package zalvaza.free;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.gesture.*;
import android.graphics.*;
import android.os.SystemClock;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import zalvaza.free.gesture.GestureStorage;

/** LockService as the app starts it, the screen broadcasts, then the lock window's real views. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Holds every shadow player created during the test, in creation order, so the joined paths in
	 * sounds() show the order sounds were started.
	 */
	final List<ShadowMediaPlayer> players = new ArrayList<>();
	/**
	 * Z has four corners, so three legs of 20 points each give 120 numbers; WRONG has three
	 * corners, so two legs give 80 numbers.
	 */
	static final float[] Z = path(50, 100, 250, 100, 50, 300, 250, 300), WRONG = path(40, 200, 160, 202, 280, 200);

	@Before
	public void start() {
		// Every source reports a 60000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
		// sounds() reports URI paths, so these two sounds show up as "/lock" and "/unlock".
		app.getSharedPreferences("ui", 0).edit().putString("lock_sound", "file:///lock")
				.putString("unlock_sound", "file:///unlock").commit();
		// The service is created last, so the hooks and preferences above are already in place
		// before any of its code runs.
		Robolectric.buildService(LockService.class).create();
	}

	List<View> windows() {
		// Reads the views added through the window manager from its Robolectric shadow; the list
		// is empty when no lock window is up.
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
	}

	/**
	 * Broadcasts the action, runs the work it posts on the main looper, and returns the first
	 * added window, or null when none is shown.
	 */
	ViewGroup send(String action) {
		app.sendBroadcast(new Intent(action));
		ShadowLooper.idleMainLooper();
		return windows().isEmpty() ? null : (ViewGroup) windows().get(0);
	}

	/** Started sounds, by file name. */
	String sounds() {
		// Joins the source paths of players whose state is STARTED, so a player in any other state
		// adds nothing.
		String s = "";
		for (ShadowMediaPlayer p : players)
			s += p.getState() == ShadowMediaPlayer.State.STARTED ? p.getSourceUri().getPath() : "";
		return s;
	}

	/** A finger down at the first point, moving through the others, up at the last; then the display's frames. */
	static void touch(View w, float... xy) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < xy.length; i += 2) {
			// The first pair is DOWN and the pair at index length-2 is UP, with MOVE for the rest;
			// a single pair meets the first test, so it gives only a DOWN.
			int a = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// The down time stays at t while the event time follows the clock, which the looper
			// idle below moves 10 ms per step, so successive events are spread out in time.
			w.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), a, xy[i], xy[i + 1], 0));
			ShadowLooper.idleMainLooper(10, MILLISECONDS);
		}
		// Robolectric's windows have no surface, so nothing draws them: draw the frames that drive the pager's scroller.
		for (int i = 0; i < 60; i++) {
			// Sixty draws with 16 ms idles between them run about 960 ms of frames.
			w.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
			ShadowLooper.idleMainLooper(16, MILLISECONDS);
		}
	}

	/** 20 points a leg from corner to corner, each a little off the straight path (straight lines give NaN in android.gesture). */
	static float[] path(float... c) {
		// Each leg between two consecutive corners gives 20 points (40 numbers), and n corners
		// give n-1 legs, so the length is (c.length/2 - 1) * 40 = c.length * 20 - 40.
		float[] xy = new float[c.length * 20 - 40];
		for (int i = 0; i < xy.length; i += 2) {
			// i/40 is the leg index, and times 2 it becomes the offset of that leg's start corner
			// in c; for example i=44 gives leg 1, so k=2.
			int k = i / 40 * 2;
			// f is the progress along the leg in steps of 1/20. i is even, so i%4 is 0 or 2 and w
			// alternates between 0 and 1.5, nudging x and y by the same amount.
			float f = i % 40 / 40f, w = i % 4 * .75f;
			// Each point is start + (end - start) * f with f at most 19/20, so the last corner
			// itself is never emitted.
			xy[i] = c[k] + (c[k + 2] - c[k]) * f + w;
			xy[i + 1] = c[k + 1] + (c[k + 3] - c[k + 1]) * f + w;
		}
		return xy;
	}

	void saveGesture(float[] xy) {
		// Builds one stroke using the point index as its timestamp, stores it, and turns gesture
		// unlock on, so the next lock window asks for this gesture.
		ArrayList<GesturePoint> points = new ArrayList<>();
		for (int i = 0; i < xy.length; i += 2)
			points.add(new GesturePoint(xy[i], xy[i + 1], i));
		Gesture g = new Gesture();
		g.addStroke(new GestureStroke(points));
		GestureStorage.addToLibrary(GestureStorage.loadTempLibrary(app), g);
		GestureStorage.saveGesture(app, g);
		SettingsActivity.getPreferences(app).edit().putBoolean("gesture_unlock", true).commit();
	}

	/**
	 * Depth-first search that checks the view itself before its children and returns the first
	 * instance of c, or null.
	 */
	static <T> T find(View v, Class<T> c) {
		if (c.isInstance(v)) return c.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), c);
			if (t != null) return t;
		}
		return null;
	}

	@Test
	public void showsOnceWithSavedMessageAtSavedPlace() {
		// The message text and position are written before the first screen-off, so the window
		// built then uses them.
		SettingsActivity.getPreferences(app).edit().putString("slider_message", "Hi there")
				.putInt("msg_x", 40).putInt("msg_y", 60).commit();
		View w = send(Intent.ACTION_SCREEN_OFF);
		// A second screen-off while locked adds no second window, and the only started sound is
		// still the lock sound.
		send(Intent.ACTION_SCREEN_OFF);
		assertEquals(1, windows().size());
		assertEquals("/lock", sounds());
		assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) w.getLayoutParams()).type);
		TextView msg = w.findViewById(IdResources.slider);
		int[] at = new int[2];
		msg.getLocationOnScreen(at);
		assertEquals("Hi there", msg.getText().toString());
		assertArrayEquals(new int[] {40, 60}, at);
	}

	@Test
	public void pagingToEitherSideUnlocks() {
		// Touches take effect only after screen-on, as noTouchWhileScreenOff shows.
		ViewGroup w = send(Intent.ACTION_SCREEN_OFF);
		send(Intent.ACTION_SCREEN_ON);
		View pager = w.getChildAt(0);
		// The pager starts at 320 and ends at 640 after a swipe to the left, which places it on
		// the middle page.
		assertEquals(320, pager.getScrollX());
		// right 90, then back to near the start: it settles on the middle page
		touch(w, 100, 200, 130, 200, 160, 200, 190, 200, 160, 200, 130, 200, 110, 200);
		assertSame(w, windows().get(0));
		assertEquals(320, pager.getScrollX());
		// The time-tick receiver stays registered while the window is up.
		assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_TIME_TICK)));
		// A 150 px swipe to the left moves the pager to 640, removes the window and unregisters
		// both receivers.
		touch(w, 300, 200, 250, 200, 200, 200, 150, 200);
		assertTrue(windows().isEmpty());
		assertEquals(640, pager.getScrollX());
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_TIME_TICK)));
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
		assertEquals("/lock/unlock", sounds());
		w = send(Intent.ACTION_SCREEN_OFF);
		send(Intent.ACTION_SCREEN_ON);
		// A swipe to the right from near the left edge also unlocks.
		touch(w, 20, 200, 70, 200, 120, 200, 170, 200);
		assertTrue(windows().isEmpty());
	}

	@Test
	public void savedGestureUnlocksPasswordOnlyWithRecoveryPassword() {
		saveGesture(Z);
		ViewGroup w = send(Intent.ACTION_SCREEN_OFF);
		send(Intent.ACTION_SCREEN_ON);
		// n is recorded so the test can check that a wrong drawing adds no child view.
		int n = w.getChildCount();
		touch(w, WRONG);
		assertEquals(1, windows().size());
		assertEquals(n, w.getChildCount());
		assertTrue(w.getChildAt(n - 1) instanceof GestureOverlayView);
		assertEquals("/lock/system/notification_sound", sounds()); // the error sound
		// With no recovery password saved, the window has no password field.
		assertNull(find(w, EditText.class));
		touch(w, Z);
		assertTrue(windows().isEmpty());

		// Once a recovery password exists, a wrong gesture leaves an ImageView toggle as the last
		// child, and the field stays hidden until the toggle is clicked.
		SettingsActivity.savePassword(app, "1234");
		w = send(Intent.ACTION_SCREEN_OFF);
		send(Intent.ACTION_SCREEN_ON);
		touch(w, WRONG);
		assertEquals(1, windows().size());
		View toggle = w.getChildAt(w.getChildCount() - 1);
		assertTrue(toggle instanceof ImageView);
		EditText field = find(w, EditText.class);
		assertFalse(field.isShown());
		toggle.performClick();
		assertTrue(field.isShown());
		field.setText("1235");
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// A wrong code keeps the window; the saved code removes it.
		assertEquals(1, windows().size());
		field.setText("1234");
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertTrue(windows().isEmpty());
	}

	@Test
	public void noTouchWhileScreenOff() {
		// While the screen is off, a full swipe leaves the pager at 320 and the right gesture
		// leaves the window up; the same input after screen-on unlocks.
		ViewGroup w = send(Intent.ACTION_SCREEN_OFF);
		touch(w, 300, 200, 250, 200, 200, 200, 150, 200);
		assertEquals(320, w.getChildAt(0).getScrollX());
		send(Intent.ACTION_SCREEN_ON);
		touch(w, 300, 200, 250, 200, 200, 200, 150, 200);
		assertTrue(windows().isEmpty());

		saveGesture(Z);
		w = send(Intent.ACTION_SCREEN_OFF);
		touch(w, Z);
		assertEquals(1, windows().size());
		send(Intent.ACTION_SCREEN_ON);
		touch(w, Z);
		assertTrue(windows().isEmpty());
	}
}
