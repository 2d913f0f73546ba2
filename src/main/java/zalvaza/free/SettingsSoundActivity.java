/*
 * Sound settings screen plus static readers for the same settings. The screen shows the
 * settings_sound preferences, stored in the shared preferences file named ui. The static methods
 * read that file to report whether sound is enabled, and turn the stored lock, unlock and error
 * sound strings into Uris through SoundPreference. setupLayout is an empty hook that subclasses
 * override to change the content view.
 */
package zalvaza.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import qlocker.common.utils.SoundPreference;

/**
 * 设置声音
 * 
 */
public class SettingsSoundActivity extends PreferenceActivity {

	/**
	 * 创建时
	 * 
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before addPreferencesFromResource and match the ui name the static
		// getters read, or the screen would write where those getters never look.
		getPreferenceManager().setSharedPreferencesName("ui");
		addPreferencesFromResource(XmlResources.settings_sound);
		// 界面
		setupLayout();
	}

	/**
	 * 为界面添加Banner
	 * 
	 */
	protected void setupLayout() {
	}

	/**
	 * 声音是否启用
	 * 
	 */
	public static boolean isSoundEnabled(final Context context) {
		final SharedPreferences preferences = context.getSharedPreferences(
				"ui", Context.MODE_PRIVATE);
		// A missing key counts as sound on.
		return preferences.getBoolean("enable_sound", true);
	}

	/**
	 * 获取锁定声音
	 * 
	 */
	public static Uri getLockSoundUri(final Context context) {
		// The lock and unlock keys come from string resources, while the error sound key is the
		// literal error_sound; when nothing is stored, the parser receives null.
		String key = context.getString(StringResources.lock_sound_key);
		return SoundPreference.parseLockSound(context.getSharedPreferences(
				"ui", Context.MODE_PRIVATE).getString(key,
				null));
	}

	/**
	 * 获取解锁声音
	 * 
	 */
	public static Uri getUnlockSoundUri(final Context context) {
		String key = context.getString(StringResources.unlock_sound_key);
		return SoundPreference.parseUnlockSound(context.getSharedPreferences(
				"ui", Context.MODE_PRIVATE).getString(key,
				null));
	}

	/**
	 * 获取错误声音
	 * 
	 */
	public static Uri getErrorSoundUri(final Context context) {
		return SoundPreference.parseErrorSound(context.getSharedPreferences(
				"ui", Context.MODE_PRIVATE).getString("error_sound",
				null));
	}
}
