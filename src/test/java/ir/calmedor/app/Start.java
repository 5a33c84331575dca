package ir.calmedor.app;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in Robolectric, its host: `mvn -q test -Dtest=Start` shows the launcher screen;
 * `-Dactivity=actcourseplay -Dextras=slug=sample-course` another one (extras as k=v,k=v).
 * Prints the texts on screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		String name = System.getProperty("activity", "");
		String extras = System.getProperty("extras", "");
		// Without -Dactivity, the launcher screen actlogin is started. The name is taken within
		// the app's package.
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName("ir.calmedor.app." + (name.isEmpty() ? "actlogin" : name));
		Device device = new Device();
		// Extras are split on commas, so a value cannot contain one.
		Activity a = device.start(cls, extras.isEmpty() ? new String[0] : extras.split(","));
		for (int i = 0; i < 30; i++) { // three seconds, in app time and real time, for the server's replies
			device.run(100);
			Thread.sleep(100);
		}
		View root = a.getWindow().getDecorView();
		System.out.println("Screen " + cls.getSimpleName() + ":");
		for (String t : Device.texts(root))
			System.out.println("  " + t);
		// Dialog texts are printed only while the last dialog is still showing.
		if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing())
			for (String t : Device.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()))
				System.out.println("  [dialog] " + t);
		Device.screenshot(a, "target/screen.png");
		System.out.println("Drawn to target/screen.png");
	}
}
