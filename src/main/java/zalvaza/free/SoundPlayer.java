package zalvaza.free;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * 声音播放
 * 
 */
final class SoundPlayer implements MediaPlayer.OnCompletionListener {

	private final Context context;

	SoundPlayer(final Context context) {
		this.context = context;
	}

	/**
	 * 播放一次，null不播放
	 * 
	 */
	final void play(final Uri uri) {
		if (uri == null) {
			return;
		}
		final MediaPlayer player = MediaPlayer.create(context, uri);
		if (player != null) {
			player.setOnCompletionListener(this);
			player.start();
		}
	}

	@Override
	public final void onCompletion(final MediaPlayer player) {
		player.release();
	}

	/**
	 * 启用声音时的播放器，否则null
	 * 
	 */
	static SoundPlayer create(final Context context) {
		return SettingsSoundActivity.isSoundEnabled(context) ? new SoundPlayer(context) : null;
	}
}
