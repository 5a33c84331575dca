/*
 * Runs a phone-number login screen. The user enters a mobile number and a one-time code is
 * requested from a server. Depending on the reply, the screen switches to a code-entry panel or a
 * registration panel, then hands over to actmain. Android lifecycle callbacks are forwarded into a
 * BA event runtime, which calls the static underscore methods by event name (activity_create,
 * activity_keypress, the *_click handlers and the rt*_onnext/onerror reply handlers). All views
 * hang off mostCurrent, and the handlers share static flags: _isnewuser and _isstaticpass come
 * from the send-code reply, _checktimerlogin and _inttimerlogin drive a one-second countdown, and
 * _iscodeok tells SMS pollers to stop. Each countdown tick reschedules itself after a sleep and
 * also starts an SMS poller that copies a received code into the visible code field.
 */
package ir.calmedor.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android activity bridged to the BA runtime. The instance methods translate platform callbacks
 * into hooks and named events, and the static methods are the event bodies that build and switch
 * the three panels.
 */
public class actlogin extends Activity implements B4AActivity{
	/**
	 * The instance in the foreground. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. Every static handler reaches its views through it, so they assume
	 * an instance exists when they run.
	 */
	public static actlogin mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero layout width. onCreate resets it to
	 * false, so each new instance waits for its own layout before activity_create is raised.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first afterFirstLayout raises activity_create. It is passed as that
	 * event's first-time flag and also decides whether the SHELL event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process by the first onCreate and reused by every later instance. All
	 * hooks, events and the activity-paused state go through it.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it if
     * it is still alive and is a different object.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the activity paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Set from newUser in the send-code reply. It chooses the registration panel over the code
     * panel, picks which timer and resend labels the countdown updates, and picks which field the
     * SMS code is written into.
     */
    public static boolean _isnewuser = false;
/**
 * Set from isStaticPass in the send-code reply, with a missing value counted as false. When true,
 * the code fields ask for a password instead of a received code, no countdown starts, and
 * _etcode_textchanged does not auto-submit.
 */
public static boolean _isstaticpass = false;
/**
 * Seconds left on the countdown. It is set to 60 before a countdown starts, lowered by one per
 * tick, and put back to 60 when the countdown ends.
 */
public static int _inttimerlogin = 0;
/**
 * The countdown keeps ticking only while this is true. Each tick reads it before doing anything
 * else, so setting it false stops the chain at its next tick.
 */
public static boolean _checktimerlogin = false;
/**
 * Time of the last back press that showed the exit toast, in DateTime.Now milliseconds. Its
 * starting value of 0 makes the first press always show the toast.
 */
public static long _mbackpressed = 0L;
/**
 * While false, every running SMS poller keeps polling. It is set true when a code is submitted,
 * when an SMS code is filled in, when a send-code request fails, or when a static password is in
 * use. It is cleared whenever a new code is requested.
 */
public static boolean _iscodeok = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllogin = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etnumber = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcreateuser = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etfamily = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etcode2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsendcodeagain2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsendcode = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsendcodeagain = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _cdborder = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _cdbtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltimerlogin = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltimerlogin2 = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public aghajari.retrofit.Retrofit _rt = null;
public de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _mtr = null;
public de.donmanfred.SMSVerificationwrapper _verify = null;
public b4a.example.dateutils _dateutils = null;
public ir.calmedor.app.main _main = null;
public ir.calmedor.app.actbasket _actbasket = null;
public ir.calmedor.app.actcourse _actcourse = null;
public ir.calmedor.app.actcourseinfo _actcourseinfo = null;
public ir.calmedor.app.actcourseplay _actcourseplay = null;
public ir.calmedor.app.actdownload _actdownload = null;
public ir.calmedor.app.actmain _actmain = null;
public ir.calmedor.app.actonlineclass _actonlineclass = null;
public ir.calmedor.app.actprofile _actprofile = null;
public ir.calmedor.app.actquiz _actquiz = null;
public ir.calmedor.app.starter _starter = null;
public ir.calmedor.app.actquizquestion _actquizquestion = null;
public ir.calmedor.app.actteacherdata _actteacherdata = null;
public ir.calmedor.app.actteachers _actteachers = null;
public ir.calmedor.app.acttransaction _acttransaction = null;
public ir.calmedor.app.acttransactiondtail _acttransactiondtail = null;
public ir.calmedor.app.actvideos _actvideos = null;
public ir.calmedor.app.canceldown _canceldown = null;
public ir.calmedor.app.mycodes _mycodes = null;
public ir.calmedor.app.srdownload _srdownload = null;
public ir.calmedor.app.srtimequiz _srtimequiz = null;

public static Class<?> getObject() {
		return actlogin.class;
	}
	/**
	 * Cached results of subExists for the key events. They stay null until the first key event, so
	 * the lookup happens once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
     // Hooks run first, and a hook returning true consumes the key before activity_keypress is
     // considered.
     if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
         return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, back is consumed at once and activity_keypress is run later
			// from the main handler. In that path the event's result only matters through
			// HandleKeyDelayed.runDirectly, which may call finish.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			// Other keys run activity_keypress synchronously, and the key is consumed when the
			// event returns true or null.
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
         if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
             return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result counts the same as true, so the key-up is consumed and the platform
			// never sees it.
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls see the newest one rather than
		// the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is only created in afterFirstLayout, so a pause before the first layout raises
        // no events at all.
        if (_activity == null)
            return;
		// An older instance that pauses after a newer one became mostCurrent must not raise
		// activity_pause on behalf of the newer one.
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actlogin) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actlogin) Pause event (activity is not paused). **");
        // The pause event carries isFinishing as its user-closed flag, so a finishing activity
        // reports true.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks processBA paused and clears mostCurrent. With dontPause set, the
        // static handlers can still reach this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that onCreate of a replacement
        // instance can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// previousOne is cleared on any destroy, so a later onCreate does not try to finish an
		// instance that is already gone.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is set before ResumeMessage is posted, because that message runs only if
        // mostCurrent is still this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// After creation, activity_resume is deferred to the main handler rather than raised
        	// inside onResume.
        	ResumeMessage rm = new ResumeMessage(mostCurrent); 
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
         // The result goes to processBA first, then the hook receives only the request and result
         // codes, not the intent data.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		 super.onCreateOptionsMenu(menu);
		 try {
		     // The home button is enabled only when an activity_actionbarhomeclick handler exists.
		     // Reflection errors, including a null action bar, are printed and menu creation goes
		     // on.
		     if (processBA.subExists("activity_actionbarhomeclick")) {
			     Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
			    		 getClass().getMethod("getActionBar").invoke(this), true);
		     }
         } catch (Exception e) {
			e.printStackTrace(); 
		 }
         if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
             return true;		 
		// menuItems is filled only through addMenuItem. With no items the method returns false, so
		// no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// On API 11 and later, items marked addToBar get setShowAsAction(1), which is
			// MenuItem.SHOW_AS_ACTION_IF_ROOM, called through reflection.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        java.lang.reflect.Method m = MenuItem.class.getMethod("setShowAsAction", int.class);
				        m.invoke(mi, 1);
                    }
                } catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so a click raises <name>_click in lower
			// case whatever case the item was registered with.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	 }   
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		 // Only the home/up item raises activity_actionbarhomeclick; every other item goes to the
		 // platform and then to its own click listener.
		 if (item.getItemId() == android.R.id.home) {
		 	processBA.raiseEvent(null, "activity_actionbarhomeclick");
		 	return true;
		 }
		 else
		 	return super.onOptionsItemSelected(item); 
	}
        @Override
	 public boolean onPrepareOptionsMenu(Menu menu) {
	    super.onPrepareOptionsMenu(menu);
         processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
	    return true;
	 }
	 protected void onStart() {
		 super.onStart();
         processBA.runHook("onstart", this, null);
	}
	 protected void onStop() {
	    super.onStop();
        processBA.runHook("onstop", this, null);
	}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler for it exists, so activities without one
       // pay nothing.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// Clicks go through raiseEventFromUI, with the item's title as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission. A grant value of 0 is
        // PackageManager.PERMISSION_GRANTED, so the second argument is true exactly when that
        // permission was granted.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
             try {
                // Process globals live in the package's main class, which is found by name and
                // called through reflection. Any failure is rethrown unchecked, so the create
                // cannot continue past it.
                Class<?> clazz = Class.forName(BA.applicationContext.getPackageName() + ".main");
				clazz.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
private static void initializeGlobals() {
// Raising "globals" runs _globals, which creates fresh view wrappers on mostCurrent and resets the
// static flags.
processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 		mostCurrent = this;
		// Only the first instance in the process builds processBA, loads its event subs and
		// records the display density that BALayout uses to scale dip values.
		if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "ir.calmedor.app", "ir.calmedor.app.actlogin");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// A later instance finishes an older live instance so two copies of this screen do not
			// stay open at once.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actlogin).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised both activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
        // requestFeature has to come before setContentView, or the platform throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
		// The shared weak reference to an activity BA is cleared until afterFirstLayout installs
		// the one for this instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper. When the helper returns true, the layout poll is
        // scheduled here after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has been measured. It then pins the layout parameters to
	 * the measured size and continues the create sequence on whichever instance is mostCurrent.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Guards against running the create sequence twice if the runnable was posted more
			// than once.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the runnable re-posts
			// itself and tries again in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pinning the measured size keeps percentage-based placement in _activity_create
			// stable afterwards.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity-level BA and then raises, in order, the globals, activity_create and
	 * activity_resume events. The order matters: _activity_create uses the wrappers that _globals
	 * creates.
	 */
	private void afterFirstLayout() {
        // A layout poll that finishes after another instance took over must not build this one.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.calmedor.app", "ir.calmedor.app.actlogin");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the CREATE event receives the runtime objects and _activity is
        // reinitialised for the shell; SHELL itself is raised only on the first create.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.calmedor.app.actlogin", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process-level globals come before instance globals, and both come before
        // activity_create, which depends on them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actlogin) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// isFirst is cleared after the event, so the first-time flag is true for exactly one
		// activity_create per process.
		isFirst = false;
		// If another instance became mostCurrent while activity_create ran, this one is not marked
		// resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actlogin) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// The options menu is rebuilt through reflection so that items added during
				// activity_create appear.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
	}

/**
 * Builds the whole screen once per creation. It colours the status bar and background, initialises
 * _rt with _starter._builder, then places the logo and title and adds three equally sized panels
 * of which only the login panel starts visible. _firsttime is not used, so the screen is built the
 * same way on every creation.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
mostCurrent._mycodes._setstatusbarcolor(mostCurrent.activityBA,mostCurrent._starter._primarycolor);
mostCurrent._activity.setColor(mostCurrent._starter._lightprimarycolor);
mostCurrent._rt.Initialize(processBA,mostCurrent._starter._builder);
mostCurrent._ime.Initialize("");
_imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mycodes._imgcreate(mostCurrent.activityBA,_imglogo,"");
_imglogo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Logo.png").getObject()));
// The logo is square because both its width and height use PerXToCurrent(30). For example, on a
// 1080 px wide screen it is 324 px wide and high, 378 px from the left, at 15% of the screen
// height.
mostCurrent._activity.AddView((android.view.View)(_imglogo.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (35),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lbltitle,"",mostCurrent._starter._fontb,(int) (15),mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("\u0648\u0631\u0648\u062f / \u062b\u0628\u062a\u200c\u0646\u0627\u0645"));
// The title spans the width less 16 dip on each side and sits 16 dip under the logo's bottom edge,
// which is why the logo is added first.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (_imglogo.getTop()+_imglogo.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// Shared drawables: _cdborder is a transparent box with 32 dip corners and a 1 dip primary-colour
// border, used behind inputs; _cdbtn is filled with the primary colour and has a white border,
// used behind buttons.
mostCurrent._cdborder.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),mostCurrent._starter._primarycolor);
mostCurrent._cdbtn.Initialize2(mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnllogin.Initialize(mostCurrent.activityBA,"");
// Each panel runs from the title's bottom to the screen's bottom. For example, if the title ends
// at 700 px on a 2000 px high screen, the panel is 1300 px high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnllogin.getObject()),(int) (0),(int) (mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight())));
// Only the login panel gets content now; the other two are filled by _rtsendcode_onnext once the
// server says which one applies.
_createlogin(mostCurrent._pnllogin);
mostCurrent._pnlsendcode.Initialize(mostCurrent.activityBA,"");
// The send-code panel stays hidden until a successful send-code reply builds and shows it.
mostCurrent._pnlsendcode.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlsendcode.getObject()),(int) (0),(int) (mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight())));
mostCurrent._pnlcreateuser.Initialize(mostCurrent.activityBA,"");
// The registration panel is likewise hidden until the send-code reply reports a new user.
mostCurrent._pnlcreateuser.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcreateuser.getObject()),(int) (0),(int) (mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight())));
return "";
}
/**
 * Back-key policy, returning True to consume the key. From the code or registration panel, back
 * returns to the login panel. On the login panel, one press warns and a quick second press closes
 * the activity.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) {
// Both secondary panels are hidden whichever one is showing, and the login panel is rebuilt, which
// also animates it back into view.
if (mostCurrent._pnlsendcode.getVisible() || mostCurrent._pnlcreateuser.getVisible()) { 
mostCurrent._pnlsendcode.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcreateuser.setVisible(anywheresoftware.b4a.keywords.Common.False);
_createlogin(mostCurrent._pnllogin);
return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._pnllogin.getVisible()) { 
 // a second back press within 1.7 seconds closes the activity
if (_mbackpressed+1700<=DateTime.getNow()) { 
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u0628\u0631\u0627\u06cc \u062e\u0631\u0648\u062c\u060c \u06a9\u0644\u06cc\u062f \u0628\u0627\u0632\u06af\u0634\u062a \u0631\u0627 \u0645\u062c\u062f\u062f\u0627\u064b \u0641\u0634\u0627\u0631 \u062f\u0647\u06cc\u062f.");
// Example: the first press at Now = 5000 with _mbackpressed 0 passes 1700 <= 5000, so the toast
// shows and 5000 is stored. A press at 6000 fails 6700 <= 6000 and finishes the activity. A press
// at 7000 would show the toast again.
_mbackpressed = DateTime.getNow();
return anywheresoftware.b4a.keywords.Common.True;
 }else {
// After Finish the method falls through to return False, so HandleKeyDelayed.runDirectly also
// calls finish for the back key.
mostCurrent._activity.Finish();
 };
 };
 };
// Returning False for back when no panel is visible lets runDirectly finish the activity.
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * No pause work is needed; the handler exists so the pause event has a target.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * No resume work is needed; the handler exists so the resume event has a target.
 */
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Submits the mobile number and the entered code to the login-user endpoint. The reply arrives in
 * _rtcheckcode_onnext or _rtcheckcode_onerror, matched by the rtCheckCode prefix.
 */
public static String  _checkcode_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _su = null;
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
// A trimmed code shorter than 4 characters only produces a toast, and no request is sent.
if (mostCurrent._etcode.getText().trim().length()<4) { 
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u06a9\u062f \u0631\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f!");
 }else {
// Marking the code as taken stops the SMS pollers before the reply arrives.
_iscodeok = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc \u06a9\u062f...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
_su = new anywheresoftware.b4a.objects.collections.Map();
_su.Initialize();
// _etnumber still holds the number typed on the login panel. Both values pass through
// _getenglishdigit before being sent.
_su.Put((Object)("mobile"),(Object)(mostCurrent._mycodes._getenglishdigit(mostCurrent.activityBA,mostCurrent._etnumber.getText().trim())));
_su.Put((Object)("code"),(Object)(mostCurrent._mycodes._getenglishdigit(mostCurrent.activityBA,mostCurrent._etcode.getText().trim())));
mostCurrent._rt.Json("rtCheckCode","login-user",mostCurrent._rt.toJson(_su.getObject()));
 };
return "";
}
/**
 * Clears the given panel and rebuilds its contents: the prompt, a centred number box and the send
 * button, whose event name sendCode routes clicks to _sendcode_click. It is called on creation and
 * on every back press from a secondary panel, and it also resets the title text.
 */
public static String  _createlogin(anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcheckcode = null;
_pnl.RemoveAllViews();
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("\u0648\u0631\u0648\u062f / \u062b\u0628\u062a\u200c\u0646\u0627\u0645"));
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbltext,"",mostCurrent._starter._fontr,(int) (14),mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbltext.setText(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627\u064b \u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f."));
_pnl.AddView((android.view.View)(_lbltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_pnl1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl1.Initialize(mostCurrent.activityBA,"");
_pnl1.setBackground((android.graphics.drawable.Drawable)(mostCurrent._cdborder.getObject()));
// The box is centred by starting at half the width less 140 dip with a 280 dip width. For example,
// on a 360 dip wide screen it starts at 40 dip and leaves 40 dip on the right.
_pnl.AddView((android.view.View)(_pnl1.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))),(int) (_lbltext.getTop()+_lbltext.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
mostCurrent._mycodes._edittextcreate(mostCurrent.activityBA,mostCurrent._etnumber,"",anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,mostCurrent._starter._primarycolor,mostCurrent._starter._fontr,(int) (15),mostCurrent._starter._primarycolor);
mostCurrent._etnumber.setInputType((int) (12290));
mostCurrent._etnumber.setHint(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"0912......."));
// The text field sits 8 dip into the box and takes the box's full width and height, so the box
// must be added before its size is read.
_pnl1.AddView((android.view.View)(mostCurrent._etnumber.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),_pnl1.getWidth(),_pnl1.getHeight());
_lblcheckcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblcheckcode,"sendCode",mostCurrent._starter._fontb,(int) (15),mostCurrent._starter._lightprimarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblcheckcode.setBackground((android.graphics.drawable.Drawable)(mostCurrent._cdbtn.getObject()));
_lblcheckcode.setText(BA.ObjectToCharSequence("\u0627\u0631\u0633\u0627\u0644 \u06a9\u062f"));
// The button copies the box's left edge, width and 48 dip height and sits 16 dip below it.
_pnl.AddView((android.view.View)(_lblcheckcode.getObject()),_pnl1.getLeft(),(int) (_pnl1.getTop()+_pnl1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),_pnl1.getWidth(),_pnl1.getHeight());
// The panel fades in over 300 ms, which also re-shows it after _rtsendcode_onnext hid it.
_pnl.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Starts the registration-panel builder. It runs synchronously up to its first Sleep, and the rest
 * continues later on the main thread.
 */
public static void _createpnluser(anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
ResumableSub_CreatePnlUser rsub = new ResumableSub_CreatePnlUser(null,_pnl);
rsub.resume(processBA, null);
}
/**
 * Resumable state machine that builds the registration panel. The state field records where to
 * continue after Sleep, and the view locals are fields so they survive the pause. parent is null
 * here; parent.mostCurrent and parent.processBA still work because they are static fields.
 */
public static class ResumableSub_CreatePnlUser extends BA.ResumableSub {
public ResumableSub_CreatePnlUser(actlogin parent,anywheresoftware.b4a.objects.PanelWrapper _pnl) {
this.parent = parent;
this._pnl = _pnl;
}
actlogin parent;
anywheresoftware.b4a.objects.PanelWrapper _pnl;
anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlname = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlfamily = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlcode = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcheckcode = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
// _verify is re-initialised and _iscodeok cleared on every build of the registration panel, so SMS
// capture starts over for the new code.
_iscodeok = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._verify.Initialize(parent.processBA,"SMSVerification");
_pnl.RemoveAllViews();
// The title changes to the registration title; _createlogin puts the original back.
parent.mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("\u062b\u0628\u062a\u200c\u0646\u0627\u0645"));
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
parent.mostCurrent._mycodes._lblcreate(parent.mostCurrent.activityBA,_lbltext,"",parent.mostCurrent._starter._fontr,(int) (14),parent.mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbltext.setText(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627\u064b \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0632\u06cc\u0631 \u0631\u0627 \u062a\u06a9\u0645\u06cc\u0644 \u0648 \u062f\u06a9\u0645\u0647 \u062b\u0628\u062a\u200c\u0646\u0627\u0645 \u0631\u0627 \u0628\u0632\u0646\u06cc\u062f."));
_pnl.AddView((android.view.View)(_lbltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_pnlname = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlname.Initialize(parent.mostCurrent.activityBA,"");
_pnlname.setBackground((android.graphics.drawable.Drawable)(parent.mostCurrent._cdborder.getObject()));
_pnl.AddView((android.view.View)(_pnlname.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))),(int) (_lbltext.getTop()+_lbltext.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
parent.mostCurrent._mycodes._edittextcreate(parent.mostCurrent.activityBA,parent.mostCurrent._etname,"",anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,parent.mostCurrent._starter._primarycolor,parent.mostCurrent._starter._fontr,(int) (15),parent.mostCurrent._starter._primarycolor);
parent.mostCurrent._etname.setHint(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"\u0646\u0640\u0640\u0627\u0645"));
_pnlname.AddView((android.view.View)(parent.mostCurrent._etname.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),_pnlname.getWidth(),_pnlname.getHeight());
_pnlfamily = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfamily.Initialize(parent.mostCurrent.activityBA,"");
_pnlfamily.setBackground((android.graphics.drawable.Drawable)(parent.mostCurrent._cdborder.getObject()));
// The boxes stack 8 dip apart under the 60 dip prompt: name at 76 dip, family at 132, code at 188.
// The button then sits at 252 dip and the resend label at 308 dip.
_pnl.AddView((android.view.View)(_pnlfamily.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))),(int) (_pnlname.getTop()+_pnlname.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
parent.mostCurrent._mycodes._edittextcreate(parent.mostCurrent.activityBA,parent.mostCurrent._etfamily,"",anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,parent.mostCurrent._starter._primarycolor,parent.mostCurrent._starter._fontr,(int) (15),parent.mostCurrent._starter._primarycolor);
parent.mostCurrent._etfamily.setHint(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"\u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc"));
_pnlfamily.AddView((android.view.View)(parent.mostCurrent._etfamily.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),_pnlfamily.getWidth(),_pnlfamily.getHeight());
_pnlcode = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcode.Initialize(parent.mostCurrent.activityBA,"");
_pnlcode.setBackground((android.graphics.drawable.Drawable)(parent.mostCurrent._cdborder.getObject()));
_pnl.AddView((android.view.View)(_pnlcode.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))),(int) (_pnlfamily.getTop()+_pnlfamily.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
// The countdown label sits inside the code box at its left, 30% of the screen wide, so the time
// shows next to the code being typed.
parent.mostCurrent._mycodes._lblcreate(parent.mostCurrent.activityBA,parent.mostCurrent._lbltimerlogin2,"",parent.mostCurrent._starter._fontm,(int) (13),parent.mostCurrent._starter._primarycolor,(int) (19));
_pnlcode.AddView((android.view.View)(parent.mostCurrent._lbltimerlogin2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),parent.mostCurrent.activityBA),_pnlcode.getHeight());
parent.mostCurrent._mycodes._edittextcreate(parent.mostCurrent.activityBA,parent.mostCurrent._etcode2,"",anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,parent.mostCurrent._starter._primarycolor,parent.mostCurrent._starter._fontr,(int) (15),parent.mostCurrent._starter._primarycolor);
// Unlike _etcode, _etcode2 is created with an empty event name.
parent.mostCurrent._etcode2.setInputType((int) (12290));
if (true) break;

case 1:
state = 6;
// The hint depends on _isstaticpass, so the same field asks either for the received code or for
// the user's password.
if (_isstaticpass==anywheresoftware.b4a.keywords.Common.False) { 
state = 3;
}else { 
state = 5;
}if (true) break;

case 3:
state = 6;
parent.mostCurrent._etcode2.setHint("\u06a9\u062f \u062f\u0631\u06cc\u0627\u0641\u062a\u06cc");
 if (true) break;

case 5:
state = 6;
parent.mostCurrent._etcode2.setHint("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631");
 if (true) break;

case 6:
state = 7;
_pnlcode.AddView((android.view.View)(parent.mostCurrent._etcode2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),_pnlcode.getWidth(),_pnlcode.getHeight());
_lblcheckcode = new anywheresoftware.b4a.objects.LabelWrapper();
// The CreateUser event name routes clicks on this button to _createuser_click.
parent.mostCurrent._mycodes._lblcreate(parent.mostCurrent.activityBA,_lblcheckcode,"CreateUser",parent.mostCurrent._starter._fontb,(int) (15),parent.mostCurrent._starter._lightprimarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblcheckcode.setBackground((android.graphics.drawable.Drawable)(parent.mostCurrent._cdbtn.getObject()));
_lblcheckcode.setText(BA.ObjectToCharSequence("\u062b\u0628\u062a\u200c\u0646\u0627\u0645"));
_pnl.AddView((android.view.View)(_lblcheckcode.getObject()),_pnlcode.getLeft(),(int) (_pnlcode.getTop()+_pnlcode.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),_pnlcode.getWidth(),_pnlcode.getHeight());
parent.mostCurrent._mycodes._lblcreate(parent.mostCurrent.activityBA,parent.mostCurrent._lblsendcodeagain2,"SendCodeAgain",parent.mostCurrent._starter._fontm,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The resend label stays hidden until the countdown reaches its end and shows it. Its
// SendCodeAgain event goes to _sendcodeagain_click.
parent.mostCurrent._lblsendcodeagain2.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._lblsendcodeagain2.setText(BA.ObjectToCharSequence("\u0627\u0631\u0633\u0627\u0644 \u0645\u062c\u062f\u062f \u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f"));
_pnl.AddView((android.view.View)(parent.mostCurrent._lblsendcodeagain2.getObject()),_lblcheckcode.getLeft(),(int) (_lblcheckcode.getTop()+_lblcheckcode.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),_lblcheckcode.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnl.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 7:
state = 10;
// A countdown only runs for received codes; with a static password the builder ends here.
if (_isstaticpass==anywheresoftware.b4a.keywords.Common.False) { 
state = 9;
}if (true) break;

case 9:
state = 10;
// Clearing the flag and sleeping one second lets a countdown that is already running see false at
// its next tick and stop, so two chains do not update the labels together.
_checktimerlogin = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._lbltimerlogin2.setText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"00:60")));
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (1000));
this.state = 11;
return;
case 11:
// Once the sleep ends, the counter is armed at 60 and a fresh countdown chain is started.
this.state = 10;
_inttimerlogin = (int) (60);
_checktimerlogin = anywheresoftware.b4a.keywords.Common.True;
_timerlogin();
 if (true) break;

case 10:
// State -1 ends the builder; a later resume returns at once.
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Starts the code-entry builder for existing users, which runs until its first Sleep, like
 * _createpnluser.
 */
public static void _createsendcode(anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
ResumableSub_CreateSendCode rsub = new ResumableSub_CreateSendCode(null,_pnl);
rsub.resume(processBA, null);
}
/**
 * Resumable state machine that builds the code-entry panel. Its layout and flow match the
 * registration builder, but it uses _etcode, _lbltimerlogin and _lblsendcodeagain, and it decides
 * SMS capture per branch.
 */
public static class ResumableSub_CreateSendCode extends BA.ResumableSub {
public ResumableSub_CreateSendCode(actlogin parent,anywheresoftware.b4a.objects.PanelWrapper _pnl) {
this.parent = parent;
this._pnl = _pnl;
}
actlogin parent;
anywheresoftware.b4a.objects.PanelWrapper _pnl;
anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlcode = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcheckcode = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_pnl.RemoveAllViews();
parent.mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("\u0648\u0631\u0648\u062f \u0628\u0647 \u06a9\u0627\u0631\u0628\u0631\u06cc"));
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
parent.mostCurrent._mycodes._lblcreate(parent.mostCurrent.activityBA,_lbltext,"",parent.mostCurrent._starter._fontr,(int) (14),parent.mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The greeting embeds the application's label name from the manifest.
_lbltext.setText(BA.ObjectToCharSequence("\u06a9\u0627\u0631\u0628\u0631 \u0639\u0632\u06cc\u0632 "+B4AApplication.getLabelName()+"\u060c \u062e\u0648\u0634 \u0622\u0645\u062f\u06cc\u062f."));
_pnl.AddView((android.view.View)(_lbltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_pnlcode = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcode.Initialize(parent.mostCurrent.activityBA,"");
_pnlcode.setBackground((android.graphics.drawable.Drawable)(parent.mostCurrent._cdborder.getObject()));
_pnl.AddView((android.view.View)(_pnlcode.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),parent.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))),(int) (_lbltext.getTop()+_lbltext.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
parent.mostCurrent._mycodes._lblcreate(parent.mostCurrent.activityBA,parent.mostCurrent._lbltimerlogin,"",parent.mostCurrent._starter._fontm,(int) (13),parent.mostCurrent._starter._primarycolor,(int) (19));
_pnlcode.AddView((android.view.View)(parent.mostCurrent._lbltimerlogin.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),parent.mostCurrent.activityBA),_pnlcode.getHeight());
// Passing etCode as the event name routes text changes in this field to _etcode_textchanged, which
// is what enables auto-submit.
parent.mostCurrent._mycodes._edittextcreate(parent.mostCurrent.activityBA,parent.mostCurrent._etcode,"etCode",anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Gravity.CENTER,parent.mostCurrent._starter._primarycolor,parent.mostCurrent._starter._fontr,(int) (15),parent.mostCurrent._starter._primarycolor);
parent.mostCurrent._etcode.setInputType((int) (12290));
if (true) break;

case 1:
state = 6;
if (_isstaticpass==anywheresoftware.b4a.keywords.Common.False) { 
state = 3;
}else { 
state = 5;
}if (true) break;

case 3:
state = 6;
// A received code needs fresh SMS capture: the flag is cleared so pollers run, and the verifier is
// re-initialised.
_iscodeok = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._verify.Initialize(parent.processBA,"SMSVerification");
parent.mostCurrent._etcode.setHint("\u06a9\u062f \u062f\u0631\u06cc\u0627\u0641\u062a\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.");
 if (true) break;

case 5:
state = 6;
// With a static password, no countdown or poller is started, and the flag is set true so none
// would keep running.
_iscodeok = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._etcode.setHint("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.");
 if (true) break;

case 6:
state = 7;
_pnlcode.AddView((android.view.View)(parent.mostCurrent._etcode.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),_pnlcode.getWidth(),_pnlcode.getHeight());
_lblcheckcode = new anywheresoftware.b4a.objects.LabelWrapper();
// The checkCode event name routes this button to _checkcode_click.
parent.mostCurrent._mycodes._lblcreate(parent.mostCurrent.activityBA,_lblcheckcode,"checkCode",parent.mostCurrent._starter._fontb,(int) (15),parent.mostCurrent._starter._lightprimarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblcheckcode.setBackground((android.graphics.drawable.Drawable)(parent.mostCurrent._cdbtn.getObject()));
_lblcheckcode.setText(BA.ObjectToCharSequence("\u0648\u0631\u0648\u062f"));
_pnl.AddView((android.view.View)(_lblcheckcode.getObject()),_pnlcode.getLeft(),(int) (_pnlcode.getTop()+_pnlcode.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),_pnlcode.getWidth(),_pnlcode.getHeight());
// The resend label uses the primary colour here, whereas the registration panel's resend label is
// white.
parent.mostCurrent._mycodes._lblcreate(parent.mostCurrent.activityBA,parent.mostCurrent._lblsendcodeagain,"SendCodeAgain",parent.mostCurrent._starter._fontm,(int) (13),parent.mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
parent.mostCurrent._lblsendcodeagain.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._lblsendcodeagain.setText(BA.ObjectToCharSequence("\u0627\u0631\u0633\u0627\u0644 \u0645\u062c\u062f\u062f \u06a9\u062f \u062a\u0627\u06cc\u06cc\u062f"));
_pnl.AddView((android.view.View)(parent.mostCurrent._lblsendcodeagain.getObject()),_lblcheckcode.getLeft(),(int) (_lblcheckcode.getTop()+_lblcheckcode.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),_lblcheckcode.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnl.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 7:
state = 10;
// As in registration, only the received-code path starts the one-second countdown.
if (_isstaticpass==anywheresoftware.b4a.keywords.Common.False) { 
state = 9;
}if (true) break;

case 9:
state = 10;
// The same one-second pause as in the registration builder lets any earlier countdown stop before
// a new one is armed.
_checktimerlogin = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._lbltimerlogin.setText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"00:60")));
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (1000));
this.state = 11;
return;
case 11:
this.state = 10;
_inttimerlogin = (int) (60);
_checktimerlogin = anywheresoftware.b4a.keywords.Common.True;
_timerlogin();
 if (true) break;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Validates the registration fields in order and reports only the first failure: name and family
 * need at least 2 trimmed characters and the code at least 4. Then it sends register-user, and the
 * reply goes to the rtRegUser handlers.
 */
public static String  _createuser_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _su = null;
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
if (mostCurrent._etname.getText().trim().length()<2) { 
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u0646\u0627\u0645 \u0631\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f!");
 }else if(mostCurrent._etfamily.getText().trim().length()<2) { 
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u0631\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f!");
 }else if(mostCurrent._etcode2.getText().trim().length()<4) { 
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u06a9\u062f \u0631\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f!");
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc \u0627\u0637\u0644\u0627\u0639\u0627\u062a...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
_su = new anywheresoftware.b4a.objects.collections.Map();
_su.Initialize();
_su.Put((Object)("mobile"),(Object)(mostCurrent._mycodes._getenglishdigit(mostCurrent.activityBA,mostCurrent._etnumber.getText().trim())));
_su.Put((Object)("code"),(Object)(mostCurrent._mycodes._getenglishdigit(mostCurrent.activityBA,mostCurrent._etcode2.getText().trim())));
// Name and family are sent trimmed but without digit conversion, unlike the mobile number and
// code.
_su.Put((Object)("name"),(Object)(mostCurrent._etname.getText().trim()));
_su.Put((Object)("family"),(Object)(mostCurrent._etfamily.getText().trim()));
mostCurrent._rt.Json("rtRegUser","register-user",mostCurrent._rt.toJson(_su.getObject()));
 };
return "";
}
public static String  _etcode_textchanged(String _old,String _new) throws Exception{
 // a received code is submitted automatically once four characters are entered
if (_isstaticpass==anywheresoftware.b4a.keywords.Common.False) { 
// Only an exact length of 4 submits. An SMS fill through setText also changes the text and so
// submits the captured code without a tap.
if (_new.trim().length()==4) { 
_checkcode_click();
 };
 };
return "";
}
/**
 * Runs on every activity creation through the globals event. It creates fresh view wrappers on
 * mostCurrent and resets the static flags and the back-press time, so a recreated screen starts
 * again from the login step.
 */
public static String  _globals() throws Exception{
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnllogin = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._etnumber = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnlcreateuser = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._etname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etfamily = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etcode2 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblsendcodeagain2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlsendcode = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._etcode = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblsendcodeagain = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cdborder = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._cdbtn = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_isnewuser = false;
_isstaticpass = false;
_inttimerlogin = (int) (60);
_checktimerlogin = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lbltimerlogin = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltimerlogin2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._rt = new aghajari.retrofit.Retrofit();
mostCurrent._mtr = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
_mbackpressed = 0L;
mostCurrent._verify = new de.donmanfred.SMSVerificationwrapper();
_iscodeok = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Nothing is held at process level by this activity.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Network failure on login: the progress dialog is closed, the message is logged and a toast is
 * shown. _iscodeok stays true from the click, so the pollers stay stopped.
 */
public static String  _rtcheckcode_onerror(String _errormessage) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("613107202",_errormessage,0);
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631!");
return "";
}
/**
 * Parses the login reply as a JSON object. When status is false the server's message is shown in a
 * dialog. Otherwise the token and profile are stored and the app moves to actmain.
 */
public static String  _rtcheckcode_onnext(aghajari.retrofit.Amir_ResponseBody _response) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _mapres = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_response.getString());
_mapres = new anywheresoftware.b4a.objects.collections.Map();
_mapres = (anywheresoftware.b4a.objects.collections.Map)(_jp.NextObject());
// The mtrMsg prefix routes any dialog events to handlers with that name.
if (_mapres.Get((Object)("status")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrMsg");
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,BA.ObjectToString(_mapres.Get((Object)("message"))),"Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
mostCurrent._mtr.PositiveColor(mostCurrent._starter._primarycolor);
mostCurrent._mtr.Show();
 }else {
_data = new anywheresoftware.b4a.objects.collections.Map();
_data = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapres.Get((Object)("data")))));
// The token is stored with a "Bearer " prefix in the file access in the internal directory,
// replacing any earlier one.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"access","Bearer "+BA.ObjectToString(_data.Get((Object)("accessToken"))));
mostCurrent._starter._userfullname = BA.ObjectToString(_data.Get((Object)("fullName")));
mostCurrent._starter._imguserlink = BA.ObjectToString(_data.Get((Object)("avatar")));
mostCurrent._starter._mobile = BA.ObjectToString(_data.Get((Object)("mobile")));
if (mostCurrent._etcode.IsInitialized()) { 
mostCurrent._etcode.setText(BA.ObjectToCharSequence(""));};
// _setheader runs only after the token file has been written and the profile fields set.
mostCurrent._mycodes._setheader(mostCurrent.activityBA);
// actmain starts first, and then this activity finishes so back does not return to the login
// screen.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actmain.getObject()));
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Network failure on registration: close the dialog, log, and toast. The registration panel stays
 * open for another try.
 */
public static String  _rtreguser_onerror(String _message) throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("613369346",_message,0);
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631!");
return "";
}
/**
 * Handles the registration reply the same way as the login reply, except that success stores only
 * fullName and not avatar or mobile.
 */
public static String  _rtreguser_onnext(aghajari.retrofit.Amir_ResponseBody _response) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _mapres = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_response.getString());
_mapres = new anywheresoftware.b4a.objects.collections.Map();
_mapres = (anywheresoftware.b4a.objects.collections.Map)(_jp.NextObject());
if (_mapres.Get((Object)("status")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrMsg");
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,BA.ObjectToString(_mapres.Get((Object)("message"))),"Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
mostCurrent._mtr.PositiveColor(mostCurrent._starter._primarycolor);
mostCurrent._mtr.Show();
 }else {
_data = new anywheresoftware.b4a.objects.collections.Map();
_data = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapres.Get((Object)("data")))));
// The token is written under the same file name and prefix as in _rtcheckcode_onnext, so both
// paths leave the same stored header.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"access","Bearer "+BA.ObjectToString(_data.Get((Object)("accessToken"))));
mostCurrent._starter._userfullname = BA.ObjectToString(_data.Get((Object)("fullName")));
mostCurrent._mycodes._setheader(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(actmain.getObject()));
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * A failed send sets _iscodeok so pollers stop, and it leaves the panels as they are, so the user
 * stays where the request was made.
 */
public static String  _rtsendcode_onerror(String _errormessage) throws Exception{
_iscodeok = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("612713986",_errormessage,0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u06a9\u062f \u0641\u0639\u0627\u0644\u0633\u0627\u0632\u06cc!");
return "";
}
/**
 * Handles the send-code reply. Failure shows the server message. Success reads the two flags,
 * builds the matching panel and hides the login panel.
 */
public static String  _rtsendcode_onnext(aghajari.retrofit.Amir_ResponseBody _response) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _mapres = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_response.getString());
_mapres = new anywheresoftware.b4a.objects.collections.Map();
_mapres = (anywheresoftware.b4a.objects.collections.Map)(_jp.NextObject());
// Unlike the other reply handlers, this dialog gets no PositiveColor.
if (_mapres.Get((Object)("status")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrMsg");
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,BA.ObjectToString(_mapres.Get((Object)("message"))),"Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
mostCurrent._mtr.Show();
 }else {
_data = new anywheresoftware.b4a.objects.collections.Map();
_data = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapres.Get((Object)("data")))));
_isnewuser = BA.ObjectToBoolean(_data.Get((Object)("newUser")));
// A missing isStaticPass is read as false, so the received-code flow, with its countdown, is the
// default.
if (_data.Get((Object)("isStaticPass"))== null) { 
_isstaticpass = anywheresoftware.b4a.keywords.Common.False;}
else {
_isstaticpass = BA.ObjectToBoolean(_data.Get((Object)("isStaticPass")));};
// The flags have to be set before the builders run, because each builder branches on _isstaticpass
// and the countdown reads _isnewuser.
if (_isnewuser) { 
_createpnluser(mostCurrent._pnlcreateuser);
 }else {
_createsendcode(mostCurrent._pnlsendcode);
 };
// The login panel is hidden after the target panel's build has started, so the two animations
// overlap.
mostCurrent._pnllogin.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Validates the mobile number and posts it to send-otp, with the reply handled by the rtSendCode
 * handlers. Fewer than 11 trimmed characters are rejected; the hint 0912....... is exactly 11
 * characters.
 */
public static String  _sendcode_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _su = null;
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
if (mostCurrent._etnumber.getText().trim().length()<11) { 
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u0631\u0627 \u0628\u0647 \u0635\u0648\u0631\u062a \u0635\u062d\u06cc\u062d \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f!");
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u06a9\u062f...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
_su = new anywheresoftware.b4a.objects.collections.Map();
_su.Initialize();
_su.Put((Object)("mobile"),(Object)(mostCurrent._mycodes._getenglishdigit(mostCurrent.activityBA,mostCurrent._etnumber.getText().trim())));
mostCurrent._rt.Json("rtSendCode","send-otp",mostCurrent._rt.toJson(_su.getObject()));
 };
return "";
}
/**
 * Requests a new code for the number still held in _etnumber, without re-checking its length. The
 * reply goes to _rtsendcode_onnext, which rebuilds the panel and starts a fresh countdown.
 */
public static String  _sendcodeagain_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _su = null;
_iscodeok = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u0645\u062c\u062f\u062f \u06a9\u062f...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
_su = new anywheresoftware.b4a.objects.collections.Map();
_su.Initialize();
_su.Put((Object)("mobile"),(Object)(mostCurrent._mycodes._getenglishdigit(mostCurrent.activityBA,mostCurrent._etnumber.getText().trim())));
mostCurrent._rt.Json("rtSendCode","send-otp",mostCurrent._rt.toJson(_su.getObject()));
return "";
}
/**
 * Starts one SMS poller. It runs synchronously up to its first 250 ms sleep.
 */
public static void _smsverificationstart() throws Exception{
ResumableSub_SMSverificationstart rsub = new ResumableSub_SMSverificationstart(null);
rsub.resume(processBA, null);
}
/**
 * Polls the SMS verifier every 250 ms while _iscodeok is false. When a message arrives, it
 * extracts a four-character code and writes it into the field for the current flow.
 */
public static class ResumableSub_SMSverificationstart extends BA.ResumableSub {
public ResumableSub_SMSverificationstart(actlogin parent) {
this.parent = parent;
}
actlogin parent;
String _smsorg = "";
String[] _sms = null;
String _finalysms = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
if (true) break;

case 1:
state = 14;
// The loop re-tests _iscodeok after every sleep, so any path that sets it true ends all pollers at
// their next check.
if (_iscodeok==anywheresoftware.b4a.keywords.Common.False) {
state = 3;
}
if (true) break;

case 3:
state = 4;
if (true) break;

case 4:
 // polls every 250 ms until an SMS has been received
state = 7;
// A result equal to "---" is treated as no message yet.
if (parent.mostCurrent._verify.getSMSMessage(parent.processBA).equals("---")) {
state = 6;
}
if (true) break;

case 6:
state = 4;
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (250));
this.state = 15;
return;
case 15:
this.state = 1;
if (true) break;

case 7:
state = 8;
_smsorg = parent.mostCurrent._verify.getSMSMessage(parent.processBA);
// Regex.Split takes the pattern first. For example, a message "Your Code: 1234 thanks" splits into
// "Your " and "1234 thanks".
_sms = anywheresoftware.b4a.keywords.Common.Regex.Split("Code: ",_smsorg);
// Continuing that example, the first four characters of the second piece give 1234.
_finalysms = _sms[(int) (1)].substring((int) (0),(int) (4));
if (true) break;

case 8:
state = 13;
// New users type into the registration field _etcode2; existing users type into _etcode, whose
// text change can auto-submit.
if (_isnewuser) {
state = 10;
}else {
state = 12;
}
if (true) break;

case 10:
state = 13;
parent.mostCurrent._etcode2.setText(BA.ObjectToCharSequence(_finalysms));
 if (true) break;

case 12:
state = 13;
parent.mostCurrent._etcode.setText(BA.ObjectToCharSequence(_finalysms));
 if (true) break;

case 13:
state = 14;
// Setting the flag after writing the code stops this poller and every other running one.
_iscodeok = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 14:
state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Runs one countdown step. Each step that sleeps calls _timerlogin again afterwards, so the
 * countdown is a chain of short-lived resumables rather than one loop.
 */
public static void _timerlogin() throws Exception{
ResumableSub_TimerLogin rsub = new ResumableSub_TimerLogin(null);
rsub.resume(processBA, null);
}
/**
 * Per tick: start an SMS poller, then, if _checktimerlogin is true, decrement and show the time or
 * end the countdown. The first branch updates the code-entry labels and the second the
 * registration labels. Starting at 60, 59 ticks show 00:59 down to 00:01, and the 60th call ends
 * the countdown about a minute after it began.
 */
public static class ResumableSub_TimerLogin extends BA.ResumableSub {
public ResumableSub_TimerLogin(actlogin parent) {
this.parent = parent;
}
actlogin parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
// Every tick restarts the SMS poller. Each poller checks _iscodeok before every read, so once a
// code is taken the others stop.
_smsverificationstart();
if (true) break;

case 1:
state = 30;
// The label pair is chosen by _isnewuser on every tick, matching the panel that _rtsendcode_onnext
// built.
if (_isnewuser==anywheresoftware.b4a.keywords.Common.False) { 
state = 3;
}else {
state = 17;
}if (true) break;

case 3:
state = 4;
if (true) break;

case 4:
state = 15;
// With the flag false the step ends without sleeping or rescheduling, which is how a countdown is
// stopped.
if (_checktimerlogin) {
state = 6;
}
if (true) break;

case 6:
state = 7;
if (true) break;

case 7:
state = 14;
// Three ranges: above 10, decrement with a two-digit display; 2 to 10, decrement with a
// zero-padded display; 1 or less, end the countdown.
if (_inttimerlogin<=10 && _inttimerlogin>1) { 
state = 9;
}else if (_inttimerlogin>10) {
state = 11;
}else {
state = 13;
}if (true) break;

case 9:
state = 14;
_inttimerlogin = (int) (_inttimerlogin-1);
// The extra 0 pads single digits. For example, a counter of 10 becomes 9 and shows 00:09.
parent.mostCurrent._lbltimerlogin.setText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"00:0"+BA.NumberToString(_inttimerlogin))));
parent.mostCurrent._lblsendcodeagain.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (1000));
this.state = 31;
return;

case 11:
state = 14;
_inttimerlogin = (int) (_inttimerlogin-1);
// For example, a counter of 60 becomes 59 and shows 00:59; 11 becomes 10 and shows 00:10.
parent.mostCurrent._lbltimerlogin.setText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"00:"+BA.NumberToString(_inttimerlogin))));
parent.mostCurrent._lblsendcodeagain.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (1000));
this.state = 32;
return;

case 13:
state = 14;
parent.mostCurrent._lbltimerlogin.setText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"00:00")));
// At the end, the resend label fades in, the flag stops the chain and the counter returns to 60
// ready for the next request.
parent.mostCurrent._lblsendcodeagain.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
_checktimerlogin = anywheresoftware.b4a.keywords.Common.False;
_inttimerlogin = (int) (60);
 if (true) break;

case 14:
state = 15;
if (true) break;

case 15:
state = 30;
if (true) break;

case 17:
state = 18;
if (true) break;

case 18:
state = 29;
if (_checktimerlogin) {
state = 20;
}
if (true) break;

case 20:
state = 21;
if (true) break;

case 21:
state = 28;
// Same three ranges as the code-entry branch, applied to the registration labels.
if (_inttimerlogin<=10 && _inttimerlogin>1) { 
state = 23;
}else if (_inttimerlogin>10) {
state = 25;
}else {
state = 27;
}if (true) break;

case 23:
state = 28;
_inttimerlogin = (int) (_inttimerlogin-1);
// Same zero padding as above, shown on _lbltimerlogin2.
parent.mostCurrent._lbltimerlogin2.setText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"00:0"+BA.NumberToString(_inttimerlogin))));
parent.mostCurrent._lblsendcodeagain2.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (1000));
this.state = 33;
return;

case 25:
state = 28;
_inttimerlogin = (int) (_inttimerlogin-1);
parent.mostCurrent._lbltimerlogin2.setText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"00:"+BA.NumberToString(_inttimerlogin))));
parent.mostCurrent._lblsendcodeagain2.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (1000));
this.state = 34;
return;

case 27:
state = 28;
parent.mostCurrent._lbltimerlogin2.setText(BA.ObjectToCharSequence(parent.mostCurrent._mycodes._convertenglish(parent.mostCurrent.activityBA,"00:00")));
// Ends the registration countdown the same way, revealing _lblsendcodeagain2.
parent.mostCurrent._lblsendcodeagain2.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
_checktimerlogin = anywheresoftware.b4a.keywords.Common.False;
_inttimerlogin = (int) (60);
 if (true) break;

case 28:
state = 29;
if (true) break;

case 29:
state = 30;
if (true) break;

case 30:
state = -1;
if (true) break;

case 31:
 // each tick after the sleep starts the next countdown step
this.state = 14;
_timerlogin();
 if (true) break;

case 32:
this.state = 14;
_timerlogin();
 if (true) break;

case 33:
// Same as states 31 and 32, but the chain continues through the registration branch's exit states.
this.state = 28;
_timerlogin();
 if (true) break;

case 34:
this.state = 28;
_timerlogin();
 if (true) break;

            }
        }
    }
}
	/**
	 * Deferred resume posted by onResume. It raises activity_resume only if the instance it was
	 * created for is still mostCurrent when it runs.
	 */
	private static class ResumeMessage implements Runnable {
    	/**
    	 * Held weakly so a pending message does not keep a destroyed activity alive.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actlogin mc = mostCurrent;
			// A newer instance, or none, being current means this resume is stale and is dropped.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actlogin) Resume **");
            // mostCurrent is checked again after unpausing and logging, so a change in between
            // still drops the event.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Runs activity_keypress for a key code, either posted later (back on API 18 and later) or
	 * inline. When the event does not consume the back key, the activity is finished.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			// When posted, the boolean result is discarded; only the finish side effect matters.
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// True or null from the event means it handled the key.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				// A back key the event declined finishes the activity directly.
				finish();
				return true;
			}
            return false;
		}
		
	}
}
