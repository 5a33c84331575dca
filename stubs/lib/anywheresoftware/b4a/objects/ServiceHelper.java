// Stand-in for the B4A runtime's ServiceHelper: screens wait until the starter service has been created.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		private static final ArrayList<Runnable> waiting = new ArrayList<>();

		/** True when the starter service already runs; else starts it and runs afterLayout once it is created. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable afterLayout, boolean isService) {
			try {
				Class<?> starter = Class.forName(activity.getPackageName() + ".starter");
				if (starter.getField("processBA").get(null) != null)
					return true;
				waiting.add(afterLayout);
				activity.startService(new Intent(activity, starter));
				return false;
			} catch (ReflectiveOperationException e) {
				return true;
			}
		}

		/** Called by the starter service at the end of its creation. */
		public static void runWaitForLayouts() {
			ArrayList<Runnable> run = new ArrayList<>(waiting);
			waiting.clear();
			for (Runnable r : run)
				BA.handler.postDelayed(r, 5);
		}
	}
}
