// Stands in for androidx.test:monitor; used only by Robolectric.
package androidx.test.runner.intent;

public final class IntentStubberRegistry {
  private IntentStubberRegistry() {}

  public static boolean isLoaded() {
    // Always false with no way to register, unlike the library, which can load one.
    return false;
  }

  public static IntentStubber getInstance() {
    throw new IllegalStateException("No IntentStubber registered");
  }
}
