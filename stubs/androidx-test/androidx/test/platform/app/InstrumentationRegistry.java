// Stands in for androidx.test:monitor; used only by Robolectric.
package androidx.test.platform.app;

import android.app.Instrumentation;
import android.os.Bundle;

public final class InstrumentationRegistry {
  private static volatile Instrumentation instrumentation;

  private InstrumentationRegistry() {}

  /**
   * The arguments Bundle is dropped here; androidx keeps it for getArguments().
   */
  public static void registerInstance(Instrumentation instrumentation, Bundle arguments) {
    InstrumentationRegistry.instrumentation = instrumentation;
  }

  public static Instrumentation getInstrumentation() {
    Instrumentation i = instrumentation;
    if (i == null) throw new IllegalStateException("No instrumentation registered");
    return i;
  }
}
