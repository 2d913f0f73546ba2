/*
 * Floating dialog for editing the slider message shown by the editor activity. It looks up the
 * activity's slider text view once and uses it as the live preview for every edit. The dialog's
 * text field loads the saved message and saves it when the keyboard's Done action fires. The
 * colour button opens a picker whose listener writes back through this dialog. The centering
 * buttons change the preview's layout rules and store flags in the shared preferences. One
 * repeating touch listener serves both size buttons.
 */
package zalvaza.free.editor;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalvaza.free.IdResources;
import zalvaza.free.LayoutResources;
import zalvaza.free.SettingsActivity;
import zalvaza.free.StringResources;
import net.margaritov.preference.colorpicker.ColorPickerDialog;

public final class SliderMessageEditor extends FloatingDialog implements View.OnClickListener, TextView.OnEditorActionListener {
	TextView sliderText;
	EditorActivity activity;
	
	public SliderMessageEditor(EditorActivity activity, View anchor) {
		super(activity, anchor);
		this.activity = activity;

		// Looked up in the activity, not in the dialog layout, so this is the on-screen preview;
		// the dialog's own field with the same id is found later in the inflated view.
		sliderText = (TextView)activity.findViewById(IdResources.slider);

        // Keeps the keyboard hidden when the dialog opens and lets the window resize when it does
        // appear, so the dialog's content can stay visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	protected View createContent() {
		View view = View.inflate(activity, LayoutResources.edit_slider, null);
		EditText sliderTE = (EditText)view.findViewById(IdResources.slider);

		// The hint depends on the unlock mode, so an empty field shows the default message for
		// that mode.
		if (SettingsActivity.isGestureUnlock(activity)) {
			sliderTE.setHint(StringResources.default_slider_message_gesture);
		}
		else {
			sliderTE.setHint(StringResources.default_slider_message_slide);
		}
		String sliderMsg = EditorPrefs.getSavedSliderMessage(activity);

		sliderTE.setText(sliderMsg);
		sliderTE.setOnEditorActionListener(this);

		view.findViewById(IdResources.msg_color).setOnClickListener(this);
		view.findViewById(IdResources.msg_center_h).setOnClickListener(this);
		view.findViewById(IdResources.msg_center_v).setOnClickListener(this);

		// one listener handles both size buttons
		SliderSizeTouchListener sizeTouch = new SliderSizeTouchListener(this);
		view.findViewById(IdResources.msg_dec).setOnTouchListener(sizeTouch);
		view.findViewById(IdResources.msg_inc).setOnTouchListener(sizeTouch);
		
		return view;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Saves only on Done, so text typed and then abandoned another way is neither stored nor
		// shown in the preview.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			EditorPrefs.setString(activity, "slider_message", view.getText().toString());
			// The preview is refreshed by reading back through EditorPrefs rather than by copying
			// the raw field text.
			sliderText.setText(EditorPrefs.getSliderMessage(activity));
		}
		// Returning false leaves the event unconsumed, so the system's default handling of Done
		// still runs.
		return false;
	}

	@Override
    public void onClick(View view) {
        switch (view.getId()) {
        case IdResources.msg_color:
			ColorPickerDialog picker = new ColorPickerDialog(
					activity, sliderText.getCurrentTextColor(), activity.getString(StringResources.slider_color));
			// The listener holds this dialog so that the chosen colour reaches the same preview
			// view.
			picker.setOnColorChangedListener(new SliderColorListener(this));
			picker.show();
			break;
        case IdResources.msg_center_h:
        	// The rule is added to the view's existing params and then reassigned, because
        	// changing the params alone does not trigger a new layout.
        	RelativeLayout.LayoutParams prms = (RelativeLayout.LayoutParams)sliderText.getLayoutParams();
        	prms.addRule(RelativeLayout.CENTER_HORIZONTAL);
    		sliderText.setLayoutParams(prms);

        	SharedPreferences.Editor editor = SettingsActivity.getPreferences(activity).edit();
        	editor.putBoolean("msg_h", true);
        	// The stored x offset is dropped so that the centred flag, not an old position,
        	// decides where the message goes.
        	editor.remove("msg_x");
        	editor.commit();
        	break;
        case IdResources.msg_center_v:
        	// Vertical centering is delegated to EditorPrefs, but the flag and the removal of
        	// "msg_y" mirror the horizontal case.
        	EditorPrefs.centerVertically(sliderText);
        	editor = SettingsActivity.getPreferences(activity).edit();
        	editor.putBoolean("msg_v", true);
        	editor.remove("msg_y");
        	editor.commit();
        	break;
        }
	}
}
