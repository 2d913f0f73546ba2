/* Replacement for the common library's passcode callback. */
package qlocker.common.passcode;

public interface PasscodeCallback {

	/** A new prompt is shown. */
	void onRecoveryRequest();

	/** An entry was taken in the given step. */
	void onPasscodeEntered(String passcode, PasscodeAction action);

	/** An entry was refused in the given step. */
	void onPasscodeState(PasscodeAction action);
}
