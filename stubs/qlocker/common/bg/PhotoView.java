/* Replacement for the common library's background image view. */
package qlocker.common.bg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

	public PhotoView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
}
