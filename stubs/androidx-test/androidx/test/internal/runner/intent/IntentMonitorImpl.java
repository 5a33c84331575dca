// Stands in for androidx.test:monitor; used only by Robolectric.
package androidx.test.internal.runner.intent;

import android.content.Intent;
import androidx.test.runner.intent.IntentMonitor;

public final class IntentMonitorImpl implements IntentMonitor {
  /**
   * Does nothing, while the library's version hands the intent to its registered callbacks.
   */
  public void signalIntent(Intent intent) {}
}
