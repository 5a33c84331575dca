// Stand-in for the JiaoZi video player's JZMediaSystem (cn.jzvd): the media engine over android.media.MediaPlayer.
package cn.jzvd;

import android.media.MediaPlayer;
import android.view.Surface;

public class JZMediaSystem extends JZMediaInterface implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	public MediaPlayer mediaPlayer;

	/**
	 * A new MediaPlayer on dataSource: a file is prepared at once (so it is playing when this returns),
	 * a URL is prepared in the background and starts when ready.
	 */
	@Override
	public void prepare() {
		release();
		String source = String.valueOf(dataSource);
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		try {
			mediaPlayer.setDataSource(source);
			if (surface != null)
				mediaPlayer.setSurface(surface);
			if (source.contains("://") && !source.startsWith("file://"))
				mediaPlayer.prepareAsync();
			else {
				// A file starts playing before prepare returns; JiaoZi prepares every source
				// asynchronously.
				mediaPlayer.prepare();
				onPrepared(mediaPlayer);
			}
		} catch (Exception e) {
			android.util.Log.w("JZMediaSystem", "cannot play " + source, e);
			onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if (mp == mediaPlayer)
			mp.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (mp == mediaPlayer)
			JZVideoPlayer.mediaCompleted(this);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Errors go no further; JiaoZi passes them on to the player.
		return true;
	}

	@Override
	public void start() {
		if (mediaPlayer != null)
			mediaPlayer.start();
	}

	@Override
	public void pause() {
		if (mediaPlayer != null)
			mediaPlayer.pause();
	}

	@Override
	public boolean isPlaying() {
		try {
			return mediaPlayer != null && mediaPlayer.isPlaying();
		} catch (IllegalStateException e) {
			return false;
		}
	}

	@Override
	public void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void setSurface(Surface surface) {
		this.surface = surface;
		if (mediaPlayer != null) {
			try {
				mediaPlayer.setSurface(surface);
			} catch (IllegalStateException ignored) {
			}
		}
	}
}
