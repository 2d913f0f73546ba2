/*
 * Applies a color picked in the date color dialog to the date TextView at once and commits it
 * under date_color, using the owner dialog's activity as context.
 */
package zalvaza.free.editor;

import android.widget.TextView;

final class DateColorListener implements net.margaritov.preference.colorpicker.ColorPickerDialog.OnColorChangedListener {

  private final TextView view;
  final DateTimeDialog owner;
  
  DateColorListener(DateTimeDialog owner, TextView view) {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public final void onColorChanged(int color) {
    view.setTextColor(color);
    EditorPrefs.setInt(owner.activity, "date_color", color);
  }
}
