/*
 * Plays each sound URI on a new MediaPlayer. The player is kept in a set until it finishes and is
 * then released. create returns null when sound is off, so every caller checks for null first.
 */
package zalvaza.free;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/**
 * 声音播放
 * 
 */
final class SoundPlayer implements MediaPlayer.OnCompletionListener {

	private final Context context;

	/**
	 * 播放中的声音，播完前不被回收
	 */
	private final Set<MediaPlayer> playing = new HashSet<MediaPlayer>();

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
		// MediaPlayer.create returns null if the URI can't be played; that sound is skipped.
		if (player != null) {
			player.setOnCompletionListener(this);
			// Holding the player here keeps it from being garbage-collected before it has finished
			// playing.
			playing.add(player);
			player.start();
		}
	}

	@Override
	public final void onCompletion(final MediaPlayer player) {
		playing.remove(player);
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
