/*
 * Handles the size buttons of the date/time panel. On press it picks the time or date view and
 * reads its stored size. Each tap, including repeats, grows the size by 1 sp or shrinks it through
 * EditorPrefs.decreaseSize and applies it live. Release then commits the final value once, to
 * time_size or date_size.
 */
package zalvaza.free.editor;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import zalvaza.free.IdResources;

final class TextSizeAdjuster extends RepeatTouchListener {
  
  /**
   * Working size for the current press only; it is reloaded from preferences on every press.
   */
  private float textSize;
  private TextView sizeView;
  final DateTimeDialog owner;

  private TextSizeAdjuster(DateTimeDialog owner) {
    this.owner = owner;
  }

  TextSizeAdjuster(DateTimeDialog owner, byte unused) {
    this(owner);
  }

  @Override
  protected final void onPress(View v) {
    int id = v.getId();
    if(id == IdResources.time_dec || id == IdResources.time_inc) {
      sizeView = (TextView) owner.activity.findViewById(IdResources.time);
      textSize = EditorPrefs.getTimeSize(owner.activity);
    } else if(id == IdResources.date_dec || id == IdResources.date_inc) {
      sizeView = (TextView) owner.activity.findViewById(IdResources.date);
      textSize = EditorPrefs.getDateSize(owner.activity);
    }
  }

  @Override
  protected final void onTap(View v) {
    int id = v.getId();
    if(id == IdResources.time_inc || id == IdResources.date_inc) {
      textSize += 1;
      sizeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    } else if(id == IdResources.time_dec || id == IdResources.date_dec) {
      // Example: holding decrease from 3 gives 2, then 1, and then stays at 1.
      textSize = EditorPrefs.decreaseSize(textSize);
      sizeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
  }

  @Override
  protected final void onRelease(View v) {
    int id = v.getId();
    if(id == IdResources.time_inc || id == IdResources.time_dec) {
      EditorPrefs.setFloat(owner.activity, "time_size", textSize);
    } else if(id == IdResources.date_inc || id == IdResources.date_dec) {
      EditorPrefs.setFloat(owner.activity, "date_size", textSize);
    }
  }
}
