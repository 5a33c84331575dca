// Stands in for androidx.test:monitor; used only by Robolectric.
package androidx.test.runner.lifecycle;

public final class ActivityLifecycleMonitorRegistry {
  private static volatile ActivityLifecycleMonitor instance;

  private ActivityLifecycleMonitorRegistry() {}

  public static void registerInstance(ActivityLifecycleMonitor monitor) {
    instance = monitor;
  }

  public static ActivityLifecycleMonitor getInstance() {
    ActivityLifecycleMonitor m = instance;
    if (m == null) throw new IllegalStateException("No ActivityLifecycleMonitor registered");
    return m;
  }
}
