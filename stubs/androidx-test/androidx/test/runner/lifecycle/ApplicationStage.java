// Stands in for androidx.test:monitor; used only by Robolectric.
package androidx.test.runner.lifecycle;

public enum ApplicationStage {
  PRE_ON_CREATE, CREATED
}
