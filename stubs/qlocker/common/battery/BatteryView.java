/* Replacement for the common library's battery view: an outline filled to the charge, with the percentage. */
package qlocker.common.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.common.AppUtils;

public class BatteryView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int size;
	private int level;

	public BatteryView(final Context context) {
		super(context);
		paint.setColor(Color.WHITE);
	}

	/** The battery's width in dp. */
	public void setBatterySize(final float dp) {
		size = (int) AppUtils.dpToPx(dp, getContext());
		requestLayout();
	}

	void setLevel(final int level) {
		this.level = level;
		invalidate();
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		setMeasuredDimension(size + getPaddingLeft() + getPaddingRight(), size / 2 + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		final float left = getPaddingLeft();
		final float top = getPaddingTop();
		final float height = size / 2f;
		final float stroke = Math.max(1f, size / 24f);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		canvas.drawRect(left, top, left + size * 0.9f, top + height, paint);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(left + size * 0.9f, top + height / 3, left + size, top + height * 2 / 3, paint);
		canvas.drawRect(left, top, left + size * 0.9f * level / 100f, top + height, paint);
		paint.setColor(Color.GRAY);
		paint.setTextSize(height * 0.6f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(level + "%", left + size * 0.45f, top + height * 0.72f, paint);
		paint.setColor(Color.WHITE);
	}
}
