/*
 * Base for the editor's untitled, non-dimmed popup panels, each tied to the view being edited.
 * Subclasses supply their body through createContent, which onCreate wraps with a
 * WindowDragListener so the panel can be slid vertically; the window is also stretched to full
 * width. When the panel is shown, the anchor is highlighted and the window is placed below it if
 * the space under it is at least the space above, otherwise above it. Dismissing removes the
 * highlight.
 */
package zalvaza.free.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import zalvaza.free.DrawableResources;
import qlocker.common.utils.PrefUtils;

public abstract class FloatingDialog extends Dialog
    implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener
{
  /**
   * May be null: setHighlight then does nothing and onShow leaves the window position alone.
   */
  View anchor;
  
  public FloatingDialog(Context context, View anchor) {
    super(context);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    setCanceledOnTouchOutside(true);
    setOnShowListener(this);
    setOnDismissListener(this);
    
    this.anchor = anchor;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    View v = createContent();
    v.setOnTouchListener(new WindowDragListener(this, (byte) 0));
    setContentView(v);
    
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    getWindow().setAttributes(lp);
  }
  
  /**
   * Called from onCreate. The returned view becomes the window content and receives the vertical
   * drag listener.
   */
  protected abstract View createContent();

  @Override
  public void onShow(DialogInterface dialog) {
    setHighlight(anchor, true);
    
    if(anchor != null) {
      getWindow().setGravity(Gravity.TOP);
      WindowManager.LayoutParams lp = getWindow().getAttributes();
      // Example: with a parent 1000 px tall and an anchor spanning 600 to 700, there are 300 px
      // below and 600 above, so the window goes above at 600 minus its decor height.
      if(((View) anchor.getParent()).getHeight() - anchor.getBottom() >= anchor.getTop()) {
        
        // Put window below anchor, when there is enough space
        lp.y = anchor.getBottom();
        
      } else {
        
        // ...otherwise put it above
        lp.y = anchor.getTop() - getWindow().getDecorView().getHeight();
      }
      
      // Correct pixel values by the status bar height on KitKat and later, or if the status bar is hidden
      if(
          Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT
              || Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT
              && !PrefUtils.getBoolean(getContext(), "show_status_bar", true))
      {
        // Stays 0 when the platform dimen is not found, which leaves lp.y uncorrected.
        int statusBarHeight = 0;
        Resources res = getContext().getResources();
        int resourceId = res.getIdentifier(
            "status_bar_height", "dimen", "android");
        
        if(resourceId > 0) {
          statusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        
        lp.y -= statusBarHeight;
      }
      
      getWindow().setAttributes(lp);
    }
  }
  
  public static void setHighlight(View v, boolean highlighted) {
    if(v != null) {
      if(highlighted) {
        v.setBackgroundResource(DrawableResources.highlight);
      } else {
        v.setBackgroundColor(Color.TRANSPARENT);
      }
    }
  }
  
  @Override
  public void onDismiss(DialogInterface dialog) {
    setHighlight(anchor, false);
  }
}
