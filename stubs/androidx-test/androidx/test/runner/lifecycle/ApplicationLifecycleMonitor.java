// Stands in for androidx.test:monitor; used only by Robolectric.
package androidx.test.runner.lifecycle;

public interface ApplicationLifecycleMonitor {}
