// actcourseinfo: the course details screen, started from the course screen; only the plainest activity here.
package ir.calmedor.app;

/**
 * The course screen starts this with extras slug and isPlayCourse set true.
 */
public class actcourseinfo extends android.app.Activity {
}
