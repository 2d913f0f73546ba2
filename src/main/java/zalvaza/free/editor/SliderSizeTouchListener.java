/*
 * Changes the slider text size while a size button is held. A press reads the stored size into a
 * field. Each repeated tap steps it: up by 1 sp, or down through EditorPrefs. The result is shown
 * in the preview at once, and it is saved only when the button is released.
 */
package zalvaza.free.editor;

import android.util.TypedValue;
import android.view.View;

import zalvaza.free.IdResources;

final class SliderSizeTouchListener extends RepeatTouchListener {
	private float textSize;
	final SliderMessageEditor owner;

	SliderSizeTouchListener(SliderMessageEditor owner) {
		this.owner = owner;
	}

	@Override
	protected final void onPress(View v) {
		// Starting from the stored value on each press means an earlier unsaved change can't leak
		// into the next one.
		textSize = EditorPrefs.getSliderSize(owner.activity);
	}
	@Override
	protected final void onTap(View v) {
		int id = v.getId();

		if (id == IdResources.msg_inc) {
			textSize++;
			owner.sliderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		}
		else if (id == IdResources.msg_dec) {
    		textSize = EditorPrefs.decreaseSize(textSize);
			owner.sliderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		}
	}
	@Override
	protected final void onRelease(View v) {
		// A single write per press: a hold of five taps from 20 sp saves 25 once, not after each
		// step.
		EditorPrefs.setFloat(owner.activity, "slider_size", textSize);
	}
}
