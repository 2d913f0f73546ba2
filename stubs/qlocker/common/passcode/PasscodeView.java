/*
 * Replacement for the common library's passcode entry: a prompt and a passcode field built inside
 * the given root. With a password, that one is asked for first; then a new passcode is taken and
 * asked for again.
 */
package qlocker.common.passcode;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public final class PasscodeView implements TextView.OnEditorActionListener {

	public final Keypad keypad;
	private final TextView prompt;
	private final EditText field;
	private String password;
	private String newPasscode;
	private PasscodeCallback callback;
	private String[] messages;

	public PasscodeView(final View root) {
		final Context context = root.getContext();
		final LinearLayout entry = new LinearLayout(context);
		entry.setOrientation(LinearLayout.VERTICAL);
		entry.setGravity(Gravity.CENTER_HORIZONTAL);
		prompt = new TextView(context);
		prompt.setGravity(Gravity.CENTER);
		entry.addView(prompt);
		field = new EditText(context);
		field.setImeOptions(EditorInfo.IME_ACTION_DONE);
		field.setSingleLine();
		field.setGravity(Gravity.CENTER);
		field.setOnEditorActionListener(this);
		entry.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		((ViewGroup) root).addView(entry, params);
		keypad = new Keypad(field);
		keypad.setType(4);
	}

	/** Starts over: the password (null for none) first, else a new passcode. */
	public void setup(final String password, final PasscodeCallback callback, final String[] messages) {
		this.password = password;
		this.callback = callback;
		this.messages = messages;
		newPasscode = null;
		showPrompt(password != null ? messages[0] : "Enter new passcode");
	}

	/** A short tone. */
	public static void playSound(final Context context) {
		final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
		tone.startTone(ToneGenerator.TONE_PROP_BEEP, 100);
	}

	@Override
	public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			submit(field.getText().toString());
		}
		return true;
	}

	private void submit(final String entry) {
		if (entry.isEmpty()) {
			Toast.makeText(field.getContext(), "Enter a passcode", Toast.LENGTH_SHORT).show();
			return;
		}
		field.setText("");
		if (password != null) {
			if (entry.equals(password)) {
				password = null;
				callback.onPasscodeEntered(entry, PasscodeAction.CHANGE);
				showPrompt("Enter new passcode");
			} else {
				prompt.setText(messages[1]);
				callback.onPasscodeState(PasscodeAction.CHANGE);
			}
		} else if (newPasscode == null) {
			newPasscode = entry;
			callback.onPasscodeEntered(entry, PasscodeAction.CHANGE);
			showPrompt("Repeat passcode");
		} else if (entry.equals(newPasscode)) {
			callback.onPasscodeEntered(entry, PasscodeAction.CONFIRM);
		} else {
			newPasscode = null;
			callback.onPasscodeState(PasscodeAction.CONFIRM);
			showPrompt("Passcodes did not match. Enter new passcode");
		}
	}

	private void showPrompt(final String text) {
		prompt.setText(text);
		callback.onRecoveryRequest();
	}
}
