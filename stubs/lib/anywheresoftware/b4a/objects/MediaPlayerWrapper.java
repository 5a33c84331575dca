// Stand-in for the B4A runtime's MediaPlayerWrapper: android.media.MediaPlayer, raising <event>_complete.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Load builds a plain file path, so a file in File.DirAssets is not found in this stub, unlike
 * B4A, whose MediaPlayer also loads assets.
 */
public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
	public void Initialize2(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_complete";
		setObject(new MediaPlayer());
		getObject().setOnCompletionListener(mp -> ba.raiseEvent(this, event));
	}

	public void Load(String dir, String fileName) throws IOException {
		getObject().reset();
		getObject().setDataSource(new java.io.File(dir, fileName).getPath());
		getObject().prepare();
	}

	public void Play() {
		getObject().start();
	}

	public void Pause() {
		getObject().pause();
	}

	public void Stop() {
		getObject().stop();
	}

	public int getDuration() {
		return getObject().getDuration();
	}

	public int getPosition() {
		return getObject().getCurrentPosition();
	}

	public void setPosition(int position) {
		getObject().seekTo(position);
	}
}
