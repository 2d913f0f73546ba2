/*
 * Drives the entry of a new gesture on a GestureActivity, where the state argument picks the step.
 * State 0 adds a preview of the gesture and a delete icon at the bottom of the activity's layout.
 * State 1 refreshes the recovery view if one exists. State 2 saves the gesture, returns the
 * activity's gestureState to the caller and closes. A rejection plays the error sound and, for
 * mode 1 only, opens the recovery view once.
 */
package zalvaza.free;

import android.app.Activity;
import android.content.Intent;
import android.gesture.Gesture;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.AppUtils;

import zalvaza.free.gesture.GestureModeListener;

/**
 * 手势编辑监听器
 * 
 */
final class GestureEditListener implements GestureModeListener {

	private final GestureActivity activity;

	private GestureEditListener(final GestureActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this package-visible constructor only delegates to the private
	 * one.
	 */
	GestureEditListener(final GestureActivity activity, final byte unused) {
		this(activity);
	}

	/**
	 * 设置手势后更新界面
	 * 
	 */
	@Override
	public final void onGestureAccepted(final Gesture gesture, final int state) {
		// 读取了2次则保存手势退出
		if (state == 2) {
			SettingsActivity.saveGesture(activity, gesture);
			final Intent intent = new Intent();
			intent.putExtra("extra.GESTURE_STATE", activity.gestureState);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
		// 读取了1次且恢复界面存在则更新恢复界面
		else if (state == 1 && activity.recoveryView != null) {
			// State 1 with no recovery view falls through every branch and does nothing, as does
			// any state other than 0, 1 and 2.
			activity.updateRecoveryView();
		}
		// 读取了0次则创建预览图和删除图标
		else if (state == 0) {
			// 获取布局
			final RelativeLayout layout = (RelativeLayout) activity
					.findViewById(IdResources.fits_system_windows);
			// 计算尺寸
			final int width = (int) AppUtils.dpToPx(48f,
					activity);
			// 计算布局参数
			final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					width, width);
			// 设置布局参数
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// 预览图
			activity.previewImage = new ImageView(activity);
			// The id must be on the preview before the delete icon is added, because params2
			// places that icon RIGHT_OF and ALIGN_TOP of this id.
			activity.previewImage.setId(IdResources.new_gesture_preview);
			// Gesture.toBitmap takes width, height, inset and color, so the preview is a 48 dp
			// square, the gesture is kept 8 dp in from each edge, and it is drawn in the gesture
			// color from settings.
			activity.previewImage.setImageBitmap(gesture.toBitmap(width, width,
					(int) AppUtils
							.dpToPx(8F, activity),
					SettingsActivity.getGestureColor(activity)));
			layout.addView(activity.previewImage, params);
			// 计算布局参数
			final RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
					width, width);
			// 设置布局参数
			params2.addRule(RelativeLayout.RIGHT_OF,
					IdResources.new_gesture_preview);
			params2.addRule(RelativeLayout.ALIGN_TOP,
					IdResources.new_gesture_preview);
			// 删除图标
			activity.deleteIcon = new ImageView(activity);
			activity.deleteIcon.setImageResource(DrawableResources.delete);
			// Passing the activity here means GestureActivity implements View.OnClickListener and
			// receives the icon's clicks.
			activity.deleteIcon.setOnClickListener(activity);
			layout.addView(activity.deleteIcon, params2);
		}
	}

	/**
	 * 模式为1时显示恢复密码
	 * 
	 */
	@Override
	public final void onGestureRejected(final int mode) {
		if (activity.player != null) {
			activity.player.play(SettingsSoundActivity
					.getErrorSoundUri(activity));
		}
		// 显示密码
		if (mode == 1 && activity.recoveryView == null
				&& SettingsActivity.getRecoveryPassword(activity) != null) {
			activity.setupRecoveryView();
		}
	}
}
