// Stands in for androidx.test:monitor; used only by Robolectric.
package androidx.test.runner.intent;

public interface IntentMonitor {}
