// srdownload: the B4A download service; downloads starter's queue one file at a time into DirDefaultExternal/.sfm,
// reports the percent to the screens and keeps the downloaded files list (internal file listFiles).
package ir.calmedor.app;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Every field here is static and process-wide. The service instance only passes Android lifecycle
 * calls on to the service_* subs. The download thread copies bytes and posts its progress and
 * result back through BA.handler, so queue changes happen in those posted calls, in the
 * service_start call and in _cancelldownoad.
 */
public class srdownload extends android.app.Service {
	public static srdownload mostCurrent;
	public static BA processBA;
	/** The running download, null when none runs. */
	public static Download _current = null;

	/** Downloads one queue entry into a .part file in .sfm on a background thread. */
	public static class Download implements Runnable {
		/**
		 * The queue's own Map object; _removefirst compares it by identity with queue entry 0.
		 */
		final java.util.Map<?, ?> entry;
		final String link;
		final java.io.File part;
		/**
		 * Set by _cancelldownoad on the main thread and read by the copy loop on the download
		 * thread, hence volatile.
		 */
		volatile boolean cancelled;

		Download(java.util.Map<?, ?> entry, String link, java.io.File part) {
			this.entry = entry;
			this.link = link;
			this.part = part;
		}

		public void run() {
			boolean ok = false;
			try {
				java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(link).openConnection();
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				// Any status outside 200 to 299 fails the download; a 404, for example, gives 404
				// / 100 = 4.
				if (conn.getResponseCode() / 100 != 2)
					throw new java.io.IOException("HTTP " + conn.getResponseCode());
				// The length is -1 when the reply has no Content-Length, and then no percent is
				// ever reported.
				long length = conn.getContentLengthLong(), done = 0;
				int percent = -1;
				try (java.io.InputStream in = conn.getInputStream(); java.io.OutputStream out = new java.io.FileOutputStream(part)) {
					byte[] buf = new byte[32768];
					// The loop ends at end of stream or at the first read after a cancel; a cancel
					// never interrupts a blocking read.
					for (int n; !cancelled && (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
						done += n;
						// A percent is posted only when the whole-number value changes. For
						// example, a 200-byte body read as 100 + 100 posts 50 and then 100.
						if (length > 0 && done * 100 / length != percent) {
							final int p = percent = (int) (done * 100 / length);
							BA.handler.post(() -> _reportpercent(this, p));
						}
					}
				}
				// Reading to the end still counts as failure if a cancel came in meanwhile.
				ok = !cancelled;
			} catch (Exception e) {
				// Any error, timeouts included, is only logged and reported as a failure.
				BA.LogInfo("download failed: " + e);
			}
			final boolean fOk = ok;
			// The result is always posted, so the main thread gets exactly one _downloadfinished
			// call for each Download.
			BA.handler.post(() -> _downloadfinished(this, fOk));
		}
	}

	public static Class<?> getObject() {
		return srdownload.class;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// Whichever service is created first builds processBA, and main's flag keeps process
		// globals to one run.
		if (processBA == null) {
			processBA = new BA(this, null, null, "ir.calmedor.app", "ir.calmedor.app.srdownload");
			processBA.loadHtSubs(this.getClass());
			main.initializeProcessGlobals();
		}
		processBA.raiseEvent(null, "service_create");
	}

	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		processBA.raiseEvent(null, "service_start", AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), intent));
		// Not restarted after the process is killed; the queue is rebuilt empty by starter anyway.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		processBA.raiseEvent(null, "service_destroy");
		mostCurrent = null;
	}

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

	public static String _process_globals() throws Exception {
		_current = null;
		return "";
	}

	public static String _service_create() throws Exception {
		return "";
	}

	public static String _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception {
		// Starting the service while a download runs has no effect, because _startdownload returns
		// at once.
		_startdownload();
		return "";
	}

	public static String _service_destroy() throws Exception {
		return "";
	}

	/** Starts queue entry 0 unless a download runs; with the queue empty tells actdownload and stops. */
	public static String _startdownload() {
		if (_current != null)
			return "";
		if (starter._downlist.getSize() == 0) {
			_callqueuepage("nodownload_sub", null);
			Common.StopService(processBA, getObject());
			return "";
		}
		// Entry 0 stays in the queue while it downloads; only _removefirst takes it off.
		Map _map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (starter._downlist.Get(0)));
		// createTempFile fails if the folder is missing, so it is made first.
		Common.File.MakeDir(Common.File.getDirDefaultExternal(), ".sfm");
		try {
			// A random ".dl-…part" name keeps the final fileName absent until the rename, so a
			// half-written file is never taken as downloaded.
			_current = new Download(_map.getObject(), BA.ObjectToString(_map.Get("fileLink")),
					java.io.File.createTempFile(".dl-", ".part", new java.io.File(Common.File.getDirDefaultExternal(), ".sfm")));
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
		new Thread(_current).start();
		return "";
	}

	static void _reportpercent(Download _d, int _percent) {
		// Progress posted by a cancelled or replaced download is dropped.
		if (_d != _current)
			return;
		_callqueuepage("prb_update", _percent);
		Common.CallSubNew2(processBA, actcourseplay.getObject(), "lvdarsad", _percent);
	}

	static void _downloadfinished(Download _d, boolean _ok) {
		// Reached only after _cancelldownoad, which already cleared _current and took the entry
		// off the queue, so only the leftover part file needs deleting.
		if (_d != _current) {
			_d.part.delete();
			return;
		}
		// Cleared before _removefirst, so its _startdownload can start the next entry.
		_current = null;
		Map _map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _d.entry);
		// A failed rename counts as a failed download.
		if (_ok && _d.part.renameTo(new java.io.File(_d.part.getParentFile(), BA.ObjectToString(_map.Get("fileName"))))) {
			starter._listfiles.Add(_d.entry);
			try {
				anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
				_raf.Initialize(Common.File.getDirInternal(), "listFiles", Common.False);
				// Rewrites the whole list at offset 0 of the internal listFiles, the file starter
				// reads back when it is created.
				_raf.WriteB4XObject(starter._listfiles.getObject(), (long) 0);
				_raf.Close();
			} catch (java.io.IOException e) {
				throw new RuntimeException(e);
			}
		} else {
			_d.part.delete();
			Common.CallSubNew2(processBA, actcourseplay.getObject(), "showtoast", "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0627\u0646\u0644\u0648\u062f \u0641\u0627\u06cc\u0644 " + BA.ObjectToString(_map.Get("title")));
		}
		// Success and failure both take the entry off the queue and move to the next one.
		_removefirst(_d);
	}

	/** Calls a sub of actdownload's queue page; its downloaded-files page has no bar, title or queue list. */
	static void _callqueuepage(String _sub, Object _arg) {
		// The progress bar exists only on the queue page, so an uninitialised bar means that page
		// is not showing and the call is skipped.
		if (actdownload.mostCurrent == null || actdownload.mostCurrent._prb == null || !actdownload.mostCurrent._prb.IsInitialized())
			return;
		if (_arg == null)
			Common.CallSubNew(processBA, actdownload.getObject(), _sub);
		else
			Common.CallSubNew2(processBA, actdownload.getObject(), _sub, _arg);
	}

	/** Stops the running download, deletes its partial file and goes on with the next entry. */
	public static String _cancelldownoad() {
		Download _d = _current;
		if (_d == null)
			return "";
		// _current is cleared before the flag is set, so posts the thread still makes are ignored
		// by the identity checks.
		_current = null;
		_d.cancelled = true;
		_d.part.delete();
		_removefirst(_d);
		return "";
	}

	/** Takes the finished entry off both queue lists, refreshes the screens and starts the next one. */
	static void _removefirst(Download _d) {
		// Removes only when entry 0 is the same Map object as the download's, leaving the queue
		// untouched if its head already changed.
		if (starter._downlist.getSize() > 0 && starter._downlist.Get(0) == _d.entry) {
			starter._downlist.RemoveAt(0);
			// downlistid is kept parallel to downlist by removing the same index.
			starter._downlistid.RemoveAt(0);
		}
		Common.CallSubNew(processBA, actcourseplay.getObject(), "lv_notifydatasetchanged");
		_callqueuepage("lv5_notifydatasetchanged", null);
		if (starter._downlist.getSize() > 0)
			_callqueuepage("changenametitle", null);
		_startdownload();
	}
}
