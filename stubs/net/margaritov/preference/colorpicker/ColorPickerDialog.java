/*
 * Replacement for the colour picker dialog: a hex field filled with the initial colour and a
 * swatch showing it; OK hands the colour to the listener's onColorChanged, and text that is no
 * colour is refused.
 */
package net.margaritov.preference.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.common.AppUtils;

/**
 * Unlike the library's dialog, which has the colour picked on a drawn colour panel, this stub
 * takes the colour only as typed hex text and shows it in a swatch.
 */
public class ColorPickerDialog extends AlertDialog implements DialogInterface.OnClickListener, TextWatcher {

	/** Gets the colour picked. */
	public interface OnColorChangedListener {

		void onColorChanged(int color);
	}

	private OnColorChangedListener listener;
	private final EditText hex;
	private final View swatch;

	public ColorPickerDialog(final Context context, final int initialColor, final String title) {
		super(context);
		setTitle(title);
		final LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		swatch = new View(context);
		swatch.setBackgroundColor(initialColor);
		layout.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) AppUtils.dpToPx(48f, context)));
		hex = new EditText(context);
		hex.setSingleLine();
		hex.setText(String.format("#%08X", initialColor));
		hex.addTextChangedListener(this);
		layout.addView(hex);
		setView(layout);
		setButton(BUTTON_POSITIVE, "OK", this);
		setButton(BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener) null);
	}

	public void setOnColorChangedListener(final OnColorChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final int color;
		try {
			color = Color.parseColor(hex.getText().toString().trim());
		} catch (IllegalArgumentException e) {
			Toast.makeText(getContext(), "Not a colour: " + hex.getText(), Toast.LENGTH_SHORT).show();
			return;
		}
		if (listener != null) {
			listener.onColorChanged(color);
		}
	}

	@Override
	public void afterTextChanged(final Editable text) {
		try {
			swatch.setBackgroundColor(Color.parseColor(text.toString().trim()));
		} catch (IllegalArgumentException ignored) {
		}
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}
}
