// Stands in for androidx.test:monitor; used only by Robolectric.
package androidx.test.runner.intent;

public final class IntentMonitorRegistry {
  private static volatile IntentMonitor instance;

  private IntentMonitorRegistry() {}

  public static void registerInstance(IntentMonitor monitor) {
    instance = monitor;
  }
}
