// actmain: the app's home screen, started after sign-in; only the plainest activity here.
package ir.calmedor.app;

public class actmain extends android.app.Activity {
	/**
	 * Returns the class object that callers pass when they start this screen.
	 */
	public static Class<?> getObject() {
		return actmain.class;
	}
}
