/*
 * The settings screen that starts the gesture, password, editor, colour and sound screens. It also
 * holds static accessors that every class uses to read the app's default SharedPreferences.
 * Turning on gesture unlock with no saved gesture is refused until a new gesture is drawn; a
 * RESULT_OK then checks the box. onResume reloads the checkbox because the reset flow can switch
 * it off elsewhere.
 */
package zalvaza.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import zalvaza.free.editor.EditorActivity;
import zalvaza.free.gesture.GestureStorage;

/**
 * 设置主页面
 * 
 */
public class SettingsActivity extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener, ColorPickerDialog.OnColorChangedListener {

	/**
	 * 新手势的请求
	 */
	private static final int REQUEST_NEW_GESTURE = 1;

	/**
	 * 创建时
	 * 
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(XmlResources.settings);
		// Only gesture_unlock has a change listener; the other keys are handled by tree clicks.
		findPreference("gesture_unlock").setOnPreferenceChangeListener(this);
		setupBannerLayout();
		// This runs on every creation. If LockService is already running, it is not created again.
		startService(new Intent(this, LockService.class));
	}

	/**
	 * 回来时显示手势解锁的当前值（重置手势会关掉它）
	 * 
	 */
	@Override
	protected void onResume() {
		super.onResume();
		((CheckBoxPreference) findPreference("gesture_unlock")).setChecked(isGestureUnlock(this));
	}

	/**
	 * 为界面添加Banner
	 * 
	 */
	protected void setupBannerLayout() {
	}

	/**
	 * 打开声音设置
	 * 
	 */
	protected void openSoundSettings() {
		startActivity(new Intent(this, SettingsSoundActivity.class));
	}

	/**
	 * 各项的操作
	 * 
	 */
	@Override
	public boolean onPreferenceTreeClick(final PreferenceScreen screen,
			final Preference preference) {
		final String key = preference.getKey();
		if ("gesture".equals(key)) {
			// The change flow needs a saved gesture to compare against, so without one the
			// new-gesture flow opens.
			startActivity(gestureIntent(hasRecoveryGesture(this) ? GestureActivity.STATE_CHANGE
					: GestureActivity.STATE_NEW));
		} else if ("reset_gesture".equals(key)) {
			startActivity(gestureIntent(GestureActivity.STATE_RESET));
		} else if ("recovery_password".equals(key)) {
			// With no extra, PasswordActivity opens in change mode.
			startActivity(new Intent(this, PasswordActivity.class));
		} else if ("gesture_color".equals(key)) {
			// The picker starts from the stored colour, or the default colour resource if none is
			// stored.
			final ColorPickerDialog picker = new ColorPickerDialog(this, getGestureColor(this), preference.getTitle().toString());
			picker.setOnColorChangedListener(this);
			picker.show();
		} else if ("edit_lock_screen".equals(key)) {
			startActivity(new Intent(this, EditorActivity.class));
		} else if ("sounds".equals(key)) {
			openSoundSettings();
		} else {
			// Unlisted keys go to the platform, and its result is returned.
			return super.onPreferenceTreeClick(screen, preference);
		}
		return true;
	}

	/**
	 * 开启手势解锁时，没有手势则先画新手势
	 * 
	 */
	@Override
	public final boolean onPreferenceChange(final Preference preference, final Object value) {
		// Returning false keeps the box unchecked while the gesture is drawn. Turning it off, or
		// turning it on with a gesture already saved, is accepted.
		if (Boolean.TRUE.equals(value) && !hasRecoveryGesture(this)) {
			startActivityForResult(gestureIntent(GestureActivity.STATE_NEW), REQUEST_NEW_GESTURE);
			return false;
		}
		return true;
	}

	/**
	 * 新手势画好后开启手势解锁
	 * 
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A programmatic setChecked does not call onPreferenceChange, so this does not start the
		// gesture flow again.
		if (requestCode == REQUEST_NEW_GESTURE && resultCode == Activity.RESULT_OK) {
			((CheckBoxPreference) findPreference("gesture_unlock")).setChecked(true);
		}
	}

	/**
	 * 保存选中的手势颜色
	 * 
	 */
	@Override
	public final void onColorChanged(final int color) {
		getPreferences(this).edit().putInt("gesture_color", color).commit();
	}

	private Intent gestureIntent(final int state) {
		return new Intent(this, GestureActivity.class).putExtra(GestureActivity.EXTRA_GESTURE_STATE, state);
	}

	/**
	 * 应用的设置
	 * 
	 */
	public static SharedPreferences getPreferences(final Context context) {
		// All settings in the app share this default preferences file.
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean isGestureUnlock(final Context context) {
		return getPreferences(context).getBoolean("gesture_unlock", false);
	}

	public static int getGestureColor(final Context context) {
		// Unset falls back to the default_gesture_color resource.
		return getPreferences(context).getInt("gesture_color",
				context.getResources().getColor(ColorResources.default_gesture_color));
	}

	public static boolean isGestureVisible(final Context context) {
		// Unset means the trail is shown.
		return getPreferences(context).getBoolean("show_gesture", true);
	}

	public static boolean shouldSwapToggleIcon(final Context context) {
		return getPreferences(context).getBoolean("swap_toggle_icon", false);
	}

	/**
	 * 恢复密码，没有则null
	 * 
	 */
	public static String getRecoveryPassword(final Context context) {
		return getPreferences(context).getString("recovery_password", null);
	}

	public static void savePassword(final Context context, final String password) {
		getPreferences(context).edit().putString("recovery_password", password).commit();
	}

	/**
	 * 密码类型：4数字，5文字
	 * 
	 */
	public static int getPasswordType(final Context context) {
		// Unset means type 4, digits.
		return getPreferences(context).getInt("password_type", 4);
	}

	public static void savePasswordType(final int type, final Context context) {
		getPreferences(context).edit().putInt("password_type", type).commit();
	}

	public static void saveGesture(final Context context, final Gesture gesture) {
		GestureStorage.saveGesture(context, gesture);
	}

	/**
	 * 是否保存了手势
	 * 
	 */
	public static boolean hasRecoveryGesture(final Context context) {
		// True once the saved library has at least one entry.
		return !GestureStorage.getLibrary(context).getGestureEntries().isEmpty();
	}
}
