// Stand-in for the PHD video player wrapper (com.zoomkade.video.player.PHD_StandardVideoPlayer): B4A wrapper over cn.jzvd.JZVideoPlayer.
package com.zoomkade.video.player;

import java.io.File;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import cn.jzvd.JZVideoPlayer;

public class PHD_StandardVideoPlayer extends AbsObjectWrapper<JZVideoPlayer> {
	public static final int SCREEN_LAYOUT_NORMAL = JZVideoPlayer.SCREEN_WINDOW_NORMAL;
	public static final int SCREEN_WINDOW_FULLSCREEN = JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN;

	/** A new player view (add getObject to a panel). */
	public void Initialize(BA ba, String eventName) {
		setObject(new JZVideoPlayer(ba.context));
	}

	/** Loads the file dir/fileName (played by its path). */
	public void Load(String dir, String fileName, int screen, String title) {
		getObject().setUp(new File(dir, fileName).getPath(), screen, title);
	}

	/** Loads a URL. */
	public void Load2(String url, int screen, String title) {
		getObject().setUp(url, screen, title);
	}

	public void Play() {
		getObject().startVideo();
	}

	/** Stops whatever plays; a full-screen player goes back to its place. */
	public void ReleaseAllVideos() {
		JZVideoPlayer.releaseAllVideos();
		if (IsInitialized())
			getObject().backToSmall();
	}

	public void StartFullscreen() {
		getObject().startWindowFullscreen();
	}

	public void startFullscreenOrientation() {
		getObject().startFullscreenLandscape();
	}

	public void setToSmallScreen() {
		getObject().backToSmall();
	}

	public boolean checkFullScreen() {
		return getObject().currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN;
	}
}
