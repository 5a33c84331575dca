// Stand-in for the JiaoZi video player's JZVideoPlayer (cn.jzvd): a plain player view (video surface, title, tap to pause/resume).
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * This class is concrete, with its own views; in JiaoZi it is abstract and a subclass supplies the
 * layout.
 */
public class JZVideoPlayer extends FrameLayout {
	public static final int SCREEN_WINDOW_NORMAL = 0;
	public static final int SCREEN_WINDOW_FULLSCREEN = 1;
	private static JZUserAction userAction;
	private static JZVideoPlayer current;
	private static JZMediaInterface playing;

	public Object dataSource;
	public int currentScreen = SCREEN_WINDOW_NORMAL;
	public final TextView titleView;
	private final SurfaceView surfaceView;
	private ViewGroup smallParent;
	private int smallIndex, savedOrientation;
	private ViewGroup.LayoutParams smallParams;

	public JZVideoPlayer(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
		surfaceView = new SurfaceView(context);
		addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
		titleView = new TextView(context);
		titleView.setTextColor(Color.WHITE);
		titleView.setPadding(16, 8, 16, 8);
		addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
		surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
			public void surfaceCreated(SurfaceHolder h) {
				if (current == JZVideoPlayer.this && playing != null)
					playing.setSurface(h.getSurface());
			}

			public void surfaceChanged(SurfaceHolder h, int format, int w, int hh) {
			}

			public void surfaceDestroyed(SurfaceHolder h) {
				if (current == JZVideoPlayer.this && playing != null)
					playing.setSurface(null);
			}
		});
		setOnClickListener(v -> togglePause());
	}

	/** The listener told of user actions (JZUserAction constants). */
	public static void setJzUserAction(JZUserAction action) {
		userAction = action;
	}

	static void onEvent(int type, JZVideoPlayer p) {
		if (userAction != null && p != null)
			userAction.onEvent(type, p.dataSource, p.currentScreen, p.titleView.getText().toString());
	}

	static void mediaCompleted(JZMediaInterface media) {
		if (media == playing)
			onEvent(JZUserAction.ON_AUTO_COMPLETE, current);
	}

	public void setUp(Object source, int screen, String title) {
		dataSource = source;
		currentScreen = screen;
		titleView.setText(title);
	}

	/** Plays dataSource through JZMediaManager.instance().jzMediaInterface; whatever played before stops. */
	public void startVideo() {
		releaseMedia();
		current = this;
		playing = JZMediaManager.instance().jzMediaInterface;
		playing.dataSource = dataSource;
		SurfaceHolder h = surfaceView.getHolder();
		playing.surface = h.getSurface() != null && h.getSurface().isValid() ? h.getSurface() : null;
		onEvent(JZUserAction.ON_CLICK_START, this);
		playing.prepare();
	}

	private void togglePause() {
		if (current != this || playing == null)
			return;
		if (playing.isPlaying()) {
			playing.pause();
			onEvent(JZUserAction.ON_CLICK_PAUSE, this);
		} else {
			playing.start();
			onEvent(JZUserAction.ON_CLICK_RESUME, this);
		}
	}

	private static void releaseMedia() {
		if (playing != null)
			playing.release();
		playing = null;
	}

	/** Stops and releases what plays; a full-screen player goes back to its place. */
	public static void releaseAllVideos() {
		JZVideoPlayer p = current;
		releaseMedia();
		current = null;
		if (p != null && p.currentScreen == SCREEN_WINDOW_FULLSCREEN)
			p.backToSmall();
	}

	private Activity activity() {
		Context c = getContext();
		while (c instanceof ContextWrapper && !(c instanceof Activity))
			c = ((ContextWrapper) c).getBaseContext();
		return (Activity) c;
	}

	/** Moves this view over the whole activity content (window without status bar). */
	public void startWindowFullscreen() {
		if (currentScreen == SCREEN_WINDOW_FULLSCREEN)
			return;
		Activity a = activity();
		// This same view moves into the content view; JiaoZi adds a new player of the same class
		// there instead.
		smallParent = (ViewGroup) getParent();
		if (smallParent != null) {
			smallIndex = smallParent.indexOfChild(this);
			smallParams = getLayoutParams();
			smallParent.removeView(this);
		}
		savedOrientation = a.getRequestedOrientation();
		a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		((ViewGroup) a.findViewById(android.R.id.content)).addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		currentScreen = SCREEN_WINDOW_FULLSCREEN;
		onEvent(JZUserAction.ON_ENTER_FULLSCREEN, this);
	}

	/** Full screen, turned to landscape. */
	public void startFullscreenLandscape() {
		startWindowFullscreen();
		activity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	}

	/** Puts a full-screen player back where it was, with the window and orientation as before. */
	public void backToSmall() {
		if (currentScreen != SCREEN_WINDOW_FULLSCREEN)
			return;
		Activity a = activity();
		if (getParent() != null)
			((ViewGroup) getParent()).removeView(this);
		if (smallParent != null)
			smallParent.addView(this, Math.min(smallIndex, smallParent.getChildCount()), smallParams);
		a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		a.setRequestedOrientation(savedOrientation);
		currentScreen = SCREEN_WINDOW_NORMAL;
		onEvent(JZUserAction.ON_QUIT_FULLSCREEN, this);
	}
}
