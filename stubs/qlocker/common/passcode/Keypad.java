/* Replacement for the common library's passcode keypad: the kind of entry the passcode field takes. */
package qlocker.common.passcode;

import android.text.InputType;
import android.widget.EditText;

public final class Keypad {

	private final EditText field;

	Keypad(final EditText field) {
		this.field = field;
	}

	/** 4, digits only; 5, any text. */
	public void setType(final int type) {
		field.setInputType(type == 4 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
				: InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}
}
