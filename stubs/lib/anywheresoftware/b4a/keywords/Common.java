// Stand-in for the B4A runtime's Common keywords: units, bitmaps, dialogs, Sleep/WaitFor and starting components.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1;
	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
	public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = null;
	public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;
	public static final File File = null;
	public static final DateTime DateTime = null;
	public static final Regex Regex = null;
	public static final B4AApplication Application = null;

	public static int DipToCurrent(int dip) {
		return (int) (dip * BALayout.getDeviceScale() + 0.5f);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getLayoutParams().width * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getLayoutParams().height * percent / 100);
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	public static long Round(double d) {
		return Math.round(d);
	}

	/** The number with at least minInt integer digits and at most maxFrac fraction digits. */
	public static String NumberFormat(double number, int minInt, int maxFrac) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance(java.util.Locale.US);
		f.setGroupingUsed(true);
		f.setMinimumIntegerDigits(minInt);
		f.setMaximumFractionDigits(maxFrac);
		return f.format(number);
	}

	public static void LogImpl(String id, String message, int color) {
		// Only the message is logged here; the color is ignored, so LogColor output looks like
		// plain Log, whereas B4A shows that color in its IDE log.
		Log.i("B4A", message);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String name) throws java.io.IOException {
		return LoadBitmapSample(dir, name, 0, 0);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String name, int maxWidth, int maxHeight) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		try (InputStream in = File.OpenInput(dir, name)) {
			Bitmap bmp = BitmapFactory.decodeStream(in);
			if (bmp == null)
				throw new java.io.IOException("Not a bitmap: " + name);
			b.setObject(bmp);
		}
		return b;
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		ProgressDialog d = new ProgressDialog(ba.context);
		d.setMessage(text);
		d.setCancelable(cancelable);
		d.show();
		Msgbox.progressDialog = d;
	}

	public static void ProgressDialogHide() {
		Msgbox.dismiss(true);
	}

	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	/** A screen's sub that wakes while the screen is paused goes on when it is resumed. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				if (ba.activity != null && ba.isActivityPaused()) {
					ba.addMessageToPausedMessageQueue(this);
					return;
				}
				try {
					rs.resume(ba, null);
				} catch (Exception e) {
					throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
				}
			}
		}, Math.max(0, milliseconds));
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		ba.waitFor(event, rs, sender);
	}

	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	private static Intent intentOf(BA ba, Object component) {
		if (component instanceof Intent)
			return (Intent) component;
		if (component instanceof Class)
			return new Intent(ba.context, (Class<?>) component);
		return new Intent(ba.context, classOf(String.valueOf(component)));
	}

	private static Class<?> classOf(Object component) {
		if (component instanceof Class)
			return (Class<?>) component;
		try {
			String name = String.valueOf(component).toLowerCase(BA.cul);
			return Class.forName(name.contains(".") ? name : BA.applicationContext.getPackageName() + "." + name);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static void StartActivity(BA ba, Object component) {
		Intent i = intentOf(ba, component);
		if (!(ba.context instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(i);
	}

	public static void StartService(BA ba, Object component) {
		ba.context.startService(intentOf(ba, component));
	}

	public static void StopService(BA ba, Object component) {
		ba.context.stopService(intentOf(ba, component));
	}

	private static Object staticField(Class<?> c, String name) {
		try {
			return c.getField(name).get(null);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	/** True for a screen that is not in front and for a service that is not running. */
	public static boolean IsPaused(BA ba, Object component) {
		Class<?> c = classOf(component);
		BA cba = (BA) staticField(c, "processBA");
		if (Service.class.isAssignableFrom(c))
			return cba == null || staticField(c, "mostCurrent") == null;
		return cba == null || cba.isActivityPaused() || staticField(c, "mostCurrent") == null;
	}

	/** Calls the sub of a running screen or service; nothing when that component is not running. */
	public static Object CallSubNew(BA ba, Object component, String sub) {
		return callSub(component, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		return callSub(component, sub, arg);
	}

	private static Object callSub(Object component, String sub, Object... args) {
		Class<?> c = classOf(component);
		if (IsPaused(null, c))
			return "";
		return ((BA) staticField(c, "processBA")).raiseEvent2(null, true, sub, false, args);
	}
}
