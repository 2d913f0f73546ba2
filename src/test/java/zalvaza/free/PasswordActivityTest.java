/*
 * Exercises PasswordActivity through its views: entry() takes the root's first child, whose first
 * child is the prompt and second the passcode field, and type() fills the field and fires Done.
 * Helpers called without a class name come from the static import of GestureActivityTest. Storage
 * is cleared before and after each test, so saved passwords and gestures do not carry over between
 * tests.
 */
package zalvaza.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static zalvaza.free.GestureActivityTest.*;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import zalvaza.free.gesture.GestureStorage;

/** PasswordActivity as the settings and the gesture screen start it, typed into. */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

	static PasswordActivity start(Intent intent) {
		// setup() takes the activity through create, start and resume, so its views exist when
		// this returns.
		return Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
	}

	static PasswordActivity start() {
		return start(new Intent(c(), PasswordActivity.class));
	}

	static ViewGroup entry(Activity a) {
		// Every helper below depends on this nesting (root, entry group, then prompt and field),
		// so a change to the layout order breaks them all.
		return (ViewGroup) ((ViewGroup) a.findViewById(IdResources.root)).getChildAt(0);
	}

	static EditText field(Activity a) {
		return (EditText) entry(a).getChildAt(1);
	}

	static String prompt(Activity a) {
		return ((TextView) entry(a).getChildAt(0)).getText().toString();
	}

	/** Typed into the passcode field, then Done. */
	static void type(Activity a, String text) {
		field(a).setText(text);
		field(a).onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	@Before
	@After
	public void clear() {
		GestureStorage.clear(c());
	}

	@Test
	public void setThenChange() {
		PasswordActivity a = start();
		// An entry followed by a different confirmation asks for a new passcode again and saves
		// nothing.
		type(a, "1234");
		type(a, "9999");
		assertEquals("Passcodes did not match. Enter new passcode", prompt(a));
		assertNull(SettingsActivity.getRecoveryPassword(a));
		type(a, "1234");
		type(a, "1234");
		assertOk(a);
		assertEquals("1234", SettingsActivity.getRecoveryPassword(a));

		// With a password saved, a fresh start asks for that password first.
		a = start();
		assertEquals("Enter recovery password", prompt(a));
		final int[] played = { 0 };
		// Counts created media players, so the test can check that one wrong try plays exactly one
		// sound.
		ShadowMediaPlayer.setCreateListener((p, sp) -> played[0]++);
		type(a, "1");
		assertEquals("Wrong password", prompt(a));
		assertNull(a.recoveryView);
		assertEquals(1, played[0]);
		save(g(SHAPE));
		type(a, "2");
		type(a, "3");
		// After a gesture is saved, two more wrong tries make recoveryView appear as a second
		// child of the root.
		assertNotNull(a.recoveryView);
		assertEquals(2, ((ViewGroup) a.findViewById(IdResources.root)).getChildCount());
		// The right password removes the recovery view and asks for the new passcode twice.
		type(a, "1234");
		assertNull(a.recoveryView);
		assertEquals("Enter new passcode", prompt(a));
		type(a, "5678");
		type(a, "5678");
		assertOk(a);
		assertEquals("5678", SettingsActivity.getRecoveryPassword(a));
	}

	@Test
	public void confirm() {
		SettingsActivity.savePassword(c(), "1111");
		save(g(SHAPE));
		final PasswordActivity a = start(new Intent(c(), PasswordActivity.class)
				.putExtra(PasswordActivity.EXTRA_PASSWORD_ACTION, PasswordActivity.ACTION_CONFIRM));
		// In confirm mode a wrong password shows no recovery view even with a gesture saved, and
		// the activity does not finish.
		type(a, "2222");
		assertEquals("Wrong password", prompt(a));
		assertNull(a.recoveryView);
		assertFalse(a.isFinishing());
		type(a, "1111");
		assertOk(a);
	}

	@Test
	public void passwordType() {
		PasswordActivity a = start();
		// The field starts numeric. Choosing item 1 in the type dialog stores type 5 and switches
		// the field to text, and the next start keeps text.
		assertEquals(InputType.TYPE_CLASS_NUMBER, field(a).getInputType() & InputType.TYPE_MASK_CLASS);
		final RoboMenu menu = new RoboMenu(a);
		assertTrue(a.onCreateOptionsMenu(menu));
		assertEquals("Password type", menu.getItem(0).getTitle());
		assertTrue(a.onOptionsItemSelected(menu.getItem(0)));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(5, SettingsActivity.getPasswordType(a));
		assertEquals(InputType.TYPE_CLASS_TEXT, field(a).getInputType() & InputType.TYPE_MASK_CLASS);
		a = start();
		assertEquals(InputType.TYPE_CLASS_TEXT, field(a).getInputType() & InputType.TYPE_MASK_CLASS);
	}

	@Test
	public void recoveryByGesture() {
		SettingsActivity.savePassword(c(), "1111");
		save(g(SHAPE));
		final PasswordActivity a = start();
		type(a, "2222");
		// With a gesture saved, one wrong entry is enough for recoveryView to exist.
		a.recoveryView.performClick();
		// The click asks GestureActivity to verify for a result. The test runs that activity on
		// the same intent, draws SHAPE, then hands RESULT_OK back, which leads straight to
		// choosing a new passcode.
		final Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(GestureActivity.STATE_VERIFY,
				asked.getIntExtra(GestureActivity.EXTRA_GESTURE_STATE, -1));
		final GestureActivity g = GestureActivityTest.start(asked);
		draw(g, SHAPE);
		assertOk(g);
		shadowOf(a).receiveResult(asked, Activity.RESULT_OK, null);
		assertNull(a.recoveryView);
		assertEquals("Enter new passcode", prompt(a));
		type(a, "42");
		type(a, "42");
		assertOk(a);
		assertEquals("42", SettingsActivity.getRecoveryPassword(a));
	}
}
