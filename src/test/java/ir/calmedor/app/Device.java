package ir.calmedor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Plays the device for tests and Start: a new process, the services the app starts, the clock and the screen. */
public class Device {
	static final String[] COMPONENTS = {"actlogin", "actcourseplay", "actdownload", "starter", "srdownload"};
	public final List<Service> services = new ArrayList<>();
	private final List<ActivityController<?>> screens = new ArrayList<>();

	/** A new process: the screens' and services' static state as Android leaves it after a restart. */
	public static void newProcess() throws Exception {
		for (String name : COMPONENTS) {
			Class<?> c = Class.forName("ir.calmedor.app." + name);
			for (String f : new String[] {"processBA", "mostCurrent", "previousOne"})
				set(c, f, null);
			set(c, "isFirst", true);
			set(c, "afterFirstLayout", false);
		}
		set(main.class, "processGlobalsRun", false);
		// Reset after the fields so the static context points at this test's application.
		anywheresoftware.b4a.BA.applicationContext = app();
	}

	/**
	 * A missing field is skipped, so one list of names serves every component.
	 */
	private static void set(Class<?> c, String field, Object value) throws Exception {
		try {
			java.lang.reflect.Field f = c.getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, value);
		} catch (NoSuchFieldException e) {
			// not every component has every field
		}
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts a screen as the launcher or another screen would, and runs until it is built. */
	public <T extends Activity> T start(Class<T> cls, String... extras) {
		Intent i = new Intent(app(), cls);
		for (String e : extras) {
			// Splits only at the first "=", so "a=b=c" gives key "a" and value "b=c". An extra
			// without "=" throws ArrayIndexOutOfBoundsException.
			String[] kv = e.split("=", 2);
			i.putExtra(kv[0], kv[1]);
		}
		// setup() takes the screen through create, start and resume and makes it visible before
		// time is run.
		ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
		screens.add(c);
		run(500);
		return c.get();
	}

	/** Lets time pass on the main looper, creating each service the app starts meanwhile. */
	public void run(long millis) {
		// Runs in 50 ms slices so a service started mid-wait is created before the next slice. For
		// example, run(500) idles 11 slices, 550 ms of looper time, and run(0) still idles one
		// slice.
		for (long t = 0; t <= millis; t += 50) {
			startServices();
			closeFinished();
			ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
		// A last pass catches services started and screens finished in the final slice.
		startServices();
		closeFinished();
	}

	/** A screen that called finish() is paused, stopped and destroyed, as Android does. */
	void closeFinished() {
		// Skipping destroyed screens keeps a later pass from destroying one twice.
		for (ActivityController<?> c : screens)
			if (c.get().isFinishing() && !c.get().isDestroyed())
				c.pause().stop().destroy();
	}

	/** Runs until the condition holds (network replies arrive on other threads), at most ten seconds. */
	public void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Each round is 100 ms of looper time (run(50) idles two slices) plus a 20 ms sleep for
		// other threads. There are at most 400 rounds, and it returns silently if the condition
		// never holds.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			run(50);
			Thread.sleep(20);
		}
	}

	@SuppressWarnings("unchecked")
	void startServices() {
		Intent i;
		while ((i = shadowOf(app()).getNextStartedService()) != null) {
			try {
				Class<? extends Service> cls = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
				// Each service gets start flags 0 and start id 1, whatever it was started with.
				Service s = Robolectric.buildService(cls, i).create().startCommand(0, 1).get();
				services.add(s);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
		// A stop intent destroys every tracked instance of that class. The copy lets the loop
		// remove entries while it iterates, and remove() returning true keeps onDestroy() to once
		// per instance.
		while ((i = shadowOf(app()).getNextStoppedService()) != null)
			for (Service s : new ArrayList<>(services))
				if (s.getClass().getName().equals(i.getComponent().getClassName()) && services.remove(s))
					s.onDestroy();
	}

	/** Where srdownload leaves a downloaded file. */
	public static java.io.File sfm(String name) {
		return new java.io.File(app().getExternalFilesDir(null), ".sfm/" + name);
	}

	/** Tells the media player how long the file or stream at source plays. */
	public static void media(String source, int ms) {
		org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(source), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(ms, 0));
	}

	/** The dialog shown last. */
	public static android.app.AlertDialog dialog() {
		return (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
	}

	/** Presses a button of the dialog shown last. */
	public void press(int button) {
		dialog().getButton(button).performClick();
		run(300);
	}

	/** Every text (or hint of an empty field) shown under the view, in drawing order. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// INVISIBLE and GONE both hide the view and its whole subtree.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// The hint is used only when the text is empty, and a null hint adds nothing.
			String s = t.getText().length() > 0 ? t.getText().toString() : String.valueOf(t.getHint() == null ? "" : t.getHint());
			if (!s.isEmpty())
				out.add(s);
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** The shown view whose text (or hint) is the given one. */
	public static TextView find(View v, String text) {
		// Depth-first, so the first match in drawing order wins.
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && (text.equals(((TextView) v).getText().toString()) || text.equals(String.valueOf(((TextView) v).getHint()))))
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), text);
				if (t != null)
					return t;
			}
		return null;
	}

	/** Draws the screen into a PNG file. */
	public static void screenshot(Activity a, String file) throws Exception {
		View root = a.getWindow().getDecorView();
		// The decor view must be laid out first. A zero width or height makes createBitmap throw.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(b));
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
