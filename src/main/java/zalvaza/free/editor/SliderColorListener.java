package zalvaza.free.editor;

import net.margaritov.preference.colorpicker.d;

final class SliderColorListener implements d {
	final SliderMessageEditor owner;

	SliderColorListener(SliderMessageEditor owner_) {
		owner = owner_;
	}
	
	@Override
	public final void a(int color) {
		owner.sliderText.setTextColor(color);
		EditorPrefs.setInt(owner.activity, "slider_color", color);
	}
}
