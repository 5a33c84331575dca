// actquiz: the exam screen, started from an exam row; only the plainest activity here.
package ir.calmedor.app;

/**
 * An exam row starts this with the exam's slug and title as extras.
 */
public class actquiz extends android.app.Activity {
}
