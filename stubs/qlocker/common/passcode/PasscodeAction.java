/* Replacement for the common library's passcode steps. */
package qlocker.common.passcode;

public enum PasscodeAction {
	CHANGE, CONFIRM
}
