/*
 * Applies a color chosen in the time color picker to the time TextView at once and commits it as
 * time_color, using the owning dialog's activity as context.
 */
package zalvaza.free.editor;

import android.widget.TextView;

final class TimeColorListener implements net.margaritov.preference.colorpicker.ColorPickerDialog.OnColorChangedListener {

  private final TextView view;
  final DateTimeDialog owner;
  
  TimeColorListener(DateTimeDialog owner, TextView view) {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public final void onColorChanged(int color) {
    view.setTextColor(color);
    EditorPrefs.setInt(owner.activity, "time_color", color);
  }
}
