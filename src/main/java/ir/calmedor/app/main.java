// main: the process-wide module; initializeProcessGlobals runs each module's process globals once per process.
package ir.calmedor.app;

public class main {
	public static boolean processGlobalsRun = false;

	public static void initializeProcessGlobals() {
		// Every service's onCreate calls this, and the flag stops a later call from resetting the
		// queue and lists.
		if (processGlobalsRun)
			return;
		processGlobalsRun = true;
		try {
			starter._process_globals();
			mycodes._process_globals();
			srdownload._process_globals();
			actlogin._process_globals();
			actcourseplay._process_globals();
			actdownload._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
