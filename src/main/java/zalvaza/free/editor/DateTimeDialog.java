/*
 * A floating editor panel for the clock's time and date views. createContent inflates the panel,
 * wires each control back to this dialog (or, for the size buttons, to one TextSizeAdjuster), and
 * seeds the checkbox and spinner from stored preferences. The callbacks then change the live views
 * found in the activity and commit each change to shared preferences straight away. The centering
 * buttons set dt_h or dt_v and drop the matching stored coordinate, which is the inverse of what
 * DateTimePositionSaver writes after a drag.
 */
package zalvaza.free.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import zalvaza.free.IdResources;
import zalvaza.free.LayoutResources;
import zalvaza.free.SettingsActivity;
import zalvaza.free.StringResources;
import net.margaritov.preference.colorpicker.ColorPickerDialog;
import qlocker.common.utils.DateFormats;

public final class DateTimeDialog extends FloatingDialog implements
    View.OnClickListener,
    AdapterView.OnItemSelectedListener,
    CompoundButton.OnCheckedChangeListener
{
  /**
   * Typed activity reference that TextSizeAdjuster, TimeColorListener and DateColorListener read
   * through their owner field.
   */
  EditorActivity activity;
  
  public DateTimeDialog(EditorActivity activity, View anchor) {
    super(activity, anchor);
    this.activity = activity;
  }
  
  @Override
  protected final View createContent() {
    View v = View.inflate(activity, LayoutResources.edit_date_time, null);
    
    // center buttons
    v.findViewById(IdResources.dt_center_h).setOnClickListener(this);
    v.findViewById(IdResources.dt_center_v).setOnClickListener(this);
    
    v.findViewById(IdResources.time_color).setOnClickListener(this);
    v.findViewById(IdResources.date_color).setOnClickListener(this);
    
    // A single adjuster serves all four size buttons. onPress picks time or date from the pressed
    // id, so its working state covers only one press at a time.
    RepeatTouchListener sizeListener = new TextSizeAdjuster(this, (byte) 0);
    v.findViewById(IdResources.time_dec ).setOnTouchListener(sizeListener);
    v.findViewById(IdResources.time_inc ).setOnTouchListener(sizeListener);
    v.findViewById(IdResources.date_dec ).setOnTouchListener(sizeListener);
    v.findViewById(IdResources.date_inc ).setOnTouchListener(sizeListener);
    
    CheckBox timeFormat = (CheckBox) v.findViewById(IdResources.time_format);
    // The checkbox is seeded before its listener is attached, so this initial setChecked does not
    // reach onCheckedChanged or rewrite the preference.
    timeFormat.setChecked(EditorPrefs.isTimeFormat(activity));
    timeFormat.setOnCheckedChangeListener(this);
    
    Spinner dateFormat = (Spinner) v.findViewById(IdResources.date_format);
    ArrayAdapter<String> adapter = new ArrayAdapter<>(
        activity, android.R.layout.simple_spinner_item, 
        DateFormats.getDateFormats(activity));
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    dateFormat.setAdapter(adapter);
    
    // The stored format is a spinner index kept as a string (default "0"). An index beyond the
    // list, such as "5" when there are three formats, is skipped and the spinner keeps its first
    // entry.
    int position = Integer.parseInt(EditorPrefs.getDateFormat(activity));
    if(position < adapter.getCount()) {
      dateFormat.setSelection(position);
    }
    dateFormat.setOnItemSelectedListener(this);
    
    return v;
  }
  
  @Override
  public final void onClick(View v) {
    int id = v.getId();
    // Horizontal centering adds the rule directly. The vertical branch goes through
    // centerVertically, which also clears ALIGN_PARENT_BOTTOM.
    if(id == IdResources.dt_center_h) {
      View dt = activity.findViewById(IdResources.dt);
      RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) dt.getLayoutParams();
      layout.addRule(RelativeLayout.CENTER_HORIZONTAL);
      dt.setLayoutParams(layout);
      
      SharedPreferences.Editor e = SettingsActivity.getPreferences(activity).edit();
      e.putBoolean("dt_h", true);
      // dt_x is removed so the stored state holds the centering flag instead of an old dragged
      // coordinate.
      e.remove("dt_x");
      e.commit();
    } else if(id == IdResources.dt_center_v) {
      EditorPrefs.centerVertically(activity.findViewById(IdResources.dt));
      
      SharedPreferences.Editor e = SettingsActivity.getPreferences(activity).edit();
      e.putBoolean("dt_v", true);
      e.remove("dt_y");
      e.commit();
    } else if(id == IdResources.time_color) {
      TextView time = (TextView) activity.findViewById(IdResources.time);
      // The picker opens at the view's current color. The listener applies and saves every color
      // chosen.
      ColorPickerDialog colorPicker = new ColorPickerDialog(
          activity, time.getCurrentTextColor(), activity.getString(StringResources.time_color));
      colorPicker.setOnColorChangedListener(new TimeColorListener(this, time));
      colorPicker.show();
    } else if(id == IdResources.date_color) {
      TextView date = (TextView) activity.findViewById(IdResources.date);
      ColorPickerDialog colorPicker = new ColorPickerDialog(
          activity, date.getCurrentTextColor(), activity.getString(StringResources.date_color));
      colorPicker.setOnColorChangedListener(new DateColorListener(this, date));
      colorPicker.show();
    }
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    int id = buttonView.getId();
    if(id == IdResources.time_format) {
      // The live clock is updated first and then time_format is committed.
      // EditorPrefs.isTimeFormat treats a missing value as true.
      activity.clockViews.setTimeFormat(isChecked);
      EditorPrefs.setBoolean(activity, "time_format", isChecked);
    }
    
  }
  
  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if(parent.getId() == IdResources.date_format) {
      // The position is saved as a decimal string in the same form createContent parses back; for
      // example, the third entry becomes "2".
      String format = String.valueOf(position);
      activity.clockViews.setDateFormat(format);
      EditorPrefs.setString(activity, "date_format2", format);
    }
  }

  @Override
  public final void onNothingSelected(AdapterView<?> parent) {
    // Do nothing.
  }
}
