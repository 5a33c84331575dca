// starter: the B4A starter service, created before any screen; holds the app-wide colours, fonts, server builder,
// signed-in user, downloaded files list and download queue.
package ir.calmedor.app;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;

/**
 * The onCreate guard makes globals, the saved files list and the header be set up once per
 * process, even if the service is created again.
 */
public class starter extends android.app.Service {
	public static BA processBA;
	public static int _primarycolor = 0;
	public static int _lightprimarycolor = 0;
	public static int _colorred = 0;
	public static TypefaceWrapper _fontb = null;
	public static TypefaceWrapper _fontr = null;
	public static TypefaceWrapper _fontm = null;
	public static aghajari.retrofit.RetrofitBuilder _builder = null;
	public static String _userfullname = "";
	public static String _imguserlink = "";
	public static String _mobile = "";
	/** Downloaded files: one Map per file, as the download queue held it. */
	public static List _listfiles = null;
	/** The download queue (Maps, entry 0 is downloading) and its file names, in the same order. */
	public static List _downlist = null;
	public static List _downlistid = null;

	@Override
	public void onCreate() {
		super.onCreate();
		if (processBA == null) {
			processBA = new BA(this, null, null, "ir.calmedor.app", "ir.calmedor.app.starter");
			processBA.loadHtSubs(this.getClass());
			main.initializeProcessGlobals();
			BA.LogInfo("** Service (starter) Create **");
			processBA.raiseEvent(null, "service_create");
		}
		// Called on every create, outside the guard, so whatever waits for the starter is released
		// each time.
		anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.runWaitForLayouts();
	}

	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		processBA.raiseEvent(null, "service_start", AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), intent));
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		processBA.raiseEvent(null, "service_destroy");
	}

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

	public static String _process_globals() throws Exception {
		// ARGB values with full alpha.
		_primarycolor = 0xff1d4e89;
		_lightprimarycolor = 0xffeaf1fb;
		_colorred = 0xffd32f2f;
		_fontb = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.DEFAULT_BOLD);
		_fontr = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.DEFAULT);
		_fontm = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), android.graphics.Typeface.create("sans-serif-medium", android.graphics.Typeface.NORMAL));
		_builder = new aghajari.retrofit.RetrofitBuilder();
		_userfullname = "";
		_imguserlink = "";
		_mobile = "";
		// The lists are only created here; service_create initialises or replaces them.
		_listfiles = new List();
		_downlist = new List();
		_downlistid = new List();
		return "";
	}

	public static String _service_create() throws Exception {
		// Every request path, such as login-user, is resolved against this base URL.
		_builder.baseUrl(BA.applicationContext.getString(R.string.server_url));
		if (Common.File.Exists(Common.File.getDirInternal(), "listFiles")) {
			anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
			_raf.Initialize(Common.File.getDirInternal(), "listFiles", Common.True);
			// The list written by srdownload at offset 0 is read back. If no list was saved, the
			// files list starts empty.
			_listfiles = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_raf.ReadB4XObject((long) 0)));
			_raf.Close();
		} else
			_listfiles.Initialize();
		// The queues are never saved, so each process starts with an empty download queue.
		_downlist.Initialize();
		_downlistid.Initialize();
		// The players read the stored speed at once, so it must exist.
		if (!Common.File.Exists(Common.File.getDirInternal(), "intSpeed"))
			Common.File.WriteString(Common.File.getDirInternal(), "intSpeed", "1");
		// The Authorization header is set only when a token was saved; otherwise requests go out
		// without it until sign-in.
		if (Common.File.Exists(Common.File.getDirInternal(), "access"))
			mycodes._setheader(processBA);
		return "";
	}

	public static String _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception {
		return "";
	}

	public static String _service_destroy() throws Exception {
		return "";
	}
}
