/*
 * Applies the colour picked in the dialog to the editor's slider text and saves it under
 * "slider_color" so it persists.
 */
package zalvaza.free.editor;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

final class SliderColorListener implements ColorPickerDialog.OnColorChangedListener {
	final SliderMessageEditor owner;

	SliderColorListener(SliderMessageEditor owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onColorChanged(int color) {
		owner.sliderText.setTextColor(color);
		EditorPrefs.setInt(owner.activity, "slider_color", color);
	}
}
