/*
 * Shows one of two pages, picked by the "type" extra of the starting intent: a download queue with
 * a progress header, or a filterable list of offline files from the starter module. Tapping an
 * offline file plays video in a sliding panel, plays audio in a bottom mini player driven by a
 * one-second timer, or opens a PDF once storage permission is settled. Details and delete actions
 * come from a per-row popup; confirmations run as resumable state machines that wait for dialog
 * events. The lifecycle code at the top creates the process and activity BA objects, waits for the
 * first layout, then raises "globals" and activity_create; the static subs below are reached by
 * name through raiseEvent. Views and flags are shared through static fields and the mostCurrent
 * instance, so each sub assumes mostCurrent is the live activity.
 */
package ir.calmedor.app;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import cn.jzvd.JZMediaSystem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class actdownload extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
	 * event sub reads its views through this field, so calling one while it is null throws.
	 */
	public static actdownload mostCurrent;
	/**
	 * Shared by all instances and reset to false in each onCreate, so WaitForLayout keeps polling
	 * until the new layout has been measured, then runs afterFirstLayout exactly once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared right after that call, so it is
	 * true only for the first create in the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by later instances; hooks, event
	 * raising and the paused flag all go through it, while activityBA is rebuilt per instance.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * A weak reference to an instance that paused without finishing, recorded in onPause; the next
     * onCreate finishes that instance, so two copies are not left alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * The single speed-aware media engine; _setlistener installs it into the video library's media
     * manager, and _setspeed finds it again by reflection on this class's static field "ms".
     */
    public static MS ms = new MS();
    /**
     * Media engine subclass that remembers a playback rate and reapplies it whenever a source is
     * prepared, so the chosen speed outlives a player being rebuilt.
     */
    public static class MS extends JZMediaSystem {
       
        /**
         * 1f is normal speed; later values come from the "intSpeed" file, for example 1.25 after
         * the user picks the third speed entry.
         */
        public float speed = 1f;
        public void setSpeed(float speed) {
            this.speed = speed;
            try {
                // Before mediaPlayer exists the call fails, the exception is swallowed and the speed
                // survives only in the field, for prepare to apply.
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            } catch (Exception e) {}
        }

        /**
         * Calls the parent prepare first and only then reapplies the stored speed, so the rate
         * reaches whatever player that prepare set up; if the player is not ready yet, setSpeed
         * fails silently and the value stays stored.
         */
        @Override
        public void prepare() {
            super.prepare();
            setSpeed(speed);
        }
    }

    /**
     * Lifecycle entry: sets up the shared BA state, builds an empty layout root, then defers all
     * real setup until the layout has a size.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, because WaitForLayout and afterFirstLayout act only on the
        // instance held here.
        mostCurrent = this;
        // Only the first instance in the process builds processBA, loads the event subs by
        // reflection and records the screen density used for dip conversions; later instances
        // reuse all three.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "ir.calmedor.app", "ir.calmedor.app.actdownload");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actdownload).");
                p.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Dropping the shared reference means nothing reaches the previous instance's BA while
        // this one is still waiting for its layout.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Clearing the shared flag lets the new WaitForLayout pass through its first check.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The runnable is also handed to the starter helper; only when the helper returns true is
        // it posted here with a 5 ms delay.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }
    /**
     * Polls every 5 ms until the root layout has a width, pins the measured size into its layout
     * params, then starts afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            // Returns early when an earlier pass already finished, or when no current instance
            // exists because it paused meanwhile.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the layout has not been measured yet, so the check is re-posted;
            // percent-based sizes in activity_create need the real size.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Builds the per-instance BA and activity wrapper, raises globals and activity_create, then
     * the first resume; runs only for the instance that is still current.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        // This BA is bound to the measured layout, and every view wrapper created in the subs
        // below uses it through mostCurrent.activityBA.
        activityBA = new BA(this, layout, processBA, "ir.calmedor.app", "ir.calmedor.app.actdownload");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so ids start again from 0 for this activity's views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised on the first run only, CREATE is raised with the runtime
        // objects, and the activity wrapper is rebound before the normal flow continues.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "ir.calmedor.app.actdownload", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first, through main, then "globals" runs _globals, which creates the
        // fresh view wrappers that activity_create relies on; reversing the order would hand it
        // uninitialized fields.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (actdownload) Create " + (isFirst ? "(first time)" : "") + " **");
        // _activity_create receives isFirst; the flag is cleared afterwards, so only the first
        // create in the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Create code can start or finish activities; if another instance became current
        // meanwhile, this one skips its resume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actdownload) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt through reflection, so items added
        // during create appear; a failure there is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            try {
                android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
		
/**
 * Collects menu items before the menu exists; the list is created on the first add, so it stays
 * null when no items were added.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
 public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
    try {
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
	// Returning false with no collected items means no options menu is shown.
	if (menuItems == null)
		return false;
	for (B4AMenuItem bmi : menuItems) {
		android.view.MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, set through reflection only for items
        // flagged addToBar on API 11 and above.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
                if (bmi.addToBar) {
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	
	return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button raises activity_actionbarhomeclick and is consumed; every other
    // item goes to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    // The hook may change the menu, and this method always returns true, so the menu is always
    // shown.
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only forward to the hooks; no B4A event is raised for them.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only when its sub exists, so activities without the handler pay
     * nothing.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventname>_click" with the item title as sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object so JavaObject code in _setlistener and _setspeed can read the
     * static field "ms" through reflection.
     */
    public static Class<?> getObject() {
		return actdownload.class;
	}
	/**
	 * Cached answers to whether the keypress and keyup subs exist; they stay null until the first
	 * key event, so the lookups happen at most once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * The hook gets the first chance; otherwise keys go to activity_keypress when that sub exists,
	 * else to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is consumed at once and handled from a posted
			// runnable, so the sub runs after the key callback has returned.
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the sub inline, and its answer decides whether the default
				// handling still runs.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress for one key code, either posted for back or inline for other keys.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result consumes the key. A false result for back finishes the activity;
		 * for example, _activity_keypress returns False for back when no audio is playing and no
		 * video is showing, so the page closes.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    /**
     * Like onKeyDown but without any back-key special case: a null or true result from
     * activity_keyup consumes the key, anything else goes to the default handling.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Storing the new intent means later getIntent calls return it instead of the one the activity
	 * was started with.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    /**
     * Raises activity_pause for the current instance and, unless dontPause is set, marks the
     * process paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null while create waits for layout; nothing has been raised yet, so
        // there is nothing to pause.
        if (_activity == null)
            return;
		// A stale instance pausing after a newer one became current must not clear the newer one's
		// state.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actdownload) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actdownload) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // After mostCurrent is cleared, every static sub here that touches views would fail until
        // onResume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only backgrounded is remembered, so a fresh onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    /**
     * Clears the remembered instance unconditionally, even when it refers to another activity.
     */
    @Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    /**
     * Makes this the current instance and, once the activity BA exists, queues the resume event;
     * during the first create, afterFirstLayout raises resume instead.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
		if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            // Posting defers activity_resume until the current handler work is done, and the
            // runnable checks first that this instance is still the current one.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
    /**
     * The weak reference keeps a queued message from holding a destroyed activity; the runnable
     * does nothing when another instance is current.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            actdownload current = mostCurrent;
            // A null mostCurrent or a mismatch means this resume is out of date.
            if (current == null || current != activity.get())
                return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actdownload) Resume **");
		    // Checked again before raising, so the event goes only to the instance that is current
		    // at that moment.
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }
	/**
	 * processBA handles the result first, then the hook gets only the request and result codes,
	 * not the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising "globals" runs _globals, which recreates the view and helper wrappers for the new
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, pairing its name with whether the
     * result equals 0, PackageManager.PERMISSION_GRANTED.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // For example, one granted and one denied permission produce two events, carrying true
            // and false.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Loads the package's "main" class by reflection and runs its process-globals sub; any failure
     * becomes an unchecked exception that stops this activity's creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Audio state: 0 stopped or hidden, 1 playing, 2 paused. _playsound sets it, _imgplay_click
 * toggles it, and cancel, completion and the back key reset it.
 */
public static int _isplay = 0;
/**
 * Set when the video goes full screen or rotates, cleared when it returns to the small screen or
 * closes; the back key reads it together with the player's own check.
 */
public static boolean _isvideofullscreen = false;
/**
 * "all" or a course name picked from the filter menu; _updatelistcourse compares each entry's
 * trimmed courseName to it.
 */
public static String _strcourseselected = "";
/**
 * Index into the starter's full file list, not into the filtered list, taken from the tag of the
 * tapped row menu; the details and delete actions both read it.
 */
public static int _intpositemmenu = 0;
/**
 * Queue list; its event prefix "LV" routes item count, binding and clicks to the _lv_ subs, while
 * _lvfiles uses "LvFiles".
 */
public wir.hitex.recycler.Hitex_LayoutView _lv = null;
public wir.hitex.recycler.Hitex_LayoutView _lvfiles = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitr = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _prb = null;
/**
 * One drawable shared by every row: each bind reloads it and sets it as that row's icon
 * background.
 */
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bp = null;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsaf = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnldownloadpage = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlfilepage = null;
public anywheresoftware.b4j.object.JavaObject _j = null;
public com.zoomkade.video.player.PHD_StandardVideoPlayer _video = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlvideo = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public ir.calmedor.app.clspdfreader _clspdf = null;
public de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _mtr = null;
public ir.anamsoftware.persiandateultimate.ManamPDUltimate _manam = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlplayer = null;
public anywheresoftware.b4a.objects.Timer _timer = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgplay = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltimer = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdplay = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdpause = null;
public de.amberhome.objects.appcompat.ACPopupMenuWrapper _pop = null;
public de.amberhome.objects.appcompat.ACPopupMenuWrapper _popfilter = null;
/**
 * Distinct course names in the order they are first seen; built only on the offline page and used
 * to fill the filter popup.
 */
public anywheresoftware.b4a.objects.collections.List _listcourse = null;
/**
 * The rows actually shown on the offline page: copies of starter entries, each with an added
 * "intPosInMain" index back into the starter list.
 */
public anywheresoftware.b4a.objects.collections.List _listfiles = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfilter = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblvideorotate = null;
public anywheresoftware.b4a.objects.IntentWrapper _inten = null;
/**
 * References to the app's other modules, through which shared lists, fonts, colours and helper
 * subs are reached; nothing in this file assigns them.
 */
public b4a.example.dateutils _dateutils = null;
public ir.calmedor.app.main _main = null;
public ir.calmedor.app.actbasket _actbasket = null;
public ir.calmedor.app.actcourse _actcourse = null;
public ir.calmedor.app.actcourseinfo _actcourseinfo = null;
public ir.calmedor.app.actcourseplay _actcourseplay = null;
public ir.calmedor.app.actlogin _actlogin = null;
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
/**
 * Handles the per-row popup built in _menufiles_click, where id 1 shows a details dialog and id 2
 * starts deletion.
 */
public static String  _acpopmenu_itemclicked(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
float _filesize = 0f;
float _lastmodified = 0f;
anywheresoftware.b4a.objects.CSBuilder _txt = null;
// switchObjectToInt returns the position of the matching value, so id 1 becomes case 0 and id 2
// becomes case 1; any other id matches no case and nothing happens.
switch (BA.switchObjectToInt(_item.getId(),(int) (1),(int) (2))) {
case 0: {
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._starter._listfiles.Get(_intpositemmenu)));
// size in megabytes
_filesize = (float) (((float) (anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",BA.ObjectToString(_map.Get((Object)("fileName"))))))/(double)1000000);
// The modification time of the downloaded file stands in for its download date in the dialog
// below.
_lastmodified = (float) (anywheresoftware.b4a.keywords.Common.File.LastModified(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",BA.ObjectToString(_map.Get((Object)("fileName")))));
// The date format belongs to the shared DateTime keyword, so this pattern stays in force after the
// dialog is closed.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
_txt = new anywheresoftware.b4a.objects.CSBuilder();
// The four Pop calls close the typeface, alignment, colour and size spans opened for the centred
// title, so the next block starts without them.
_txt.Initialize().Typeface((android.graphics.Typeface)(mostCurrent._starter._fontm.getObject())).Alignment((android.text.Layout.Alignment)(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER"))).Color(mostCurrent._starter._primarycolor).Size((int) (14)).Append(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("title"))))+"\n")).Pop().Pop().Pop().Pop();
// The body lists the course name, lesson title, the size cut to two decimals by _setintsize, and
// the date converted to the Persian calendar. For example, 2,345,678 bytes becomes 2.345678 and is
// shown as 2.34.
_txt.Typeface((android.graphics.Typeface)(mostCurrent._starter._fontr.getObject())).Alignment((android.text.Layout.Alignment)(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_RIGHT"))).Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Size((int) (12)).Append(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"\u062f\u0648\u0631\u0647:   "+BA.ObjectToString(_map.Get((Object)("courseName")))+"\n\u0628\u062e\u0634:   "+BA.ObjectToString(_map.Get((Object)("lessonTitle")))+"\n\u062d\u062c\u0645:   "+_setintsize(_filesize)+" \u0645\u06af\u0627\u0628\u0627\u06cc\u062a\n\u062a\u0627\u0631\u06cc\u062e \u062f\u0627\u0646\u0644\u0648\u062f:   "+mostCurrent._manam.GregorianToPersian(anywheresoftware.b4a.keywords.Common.DateTime.Date((long) (_lastmodified)))))).PopAll();
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"");
mostCurrent._mtr.Content(BA.ObjectToCharSequence(_txt.getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
mostCurrent._mtr.Show();
 break; }
case 1: {
_delfile();
 break; }
}
;
return "";
}
/**
 * Builds the header, then either the offline file page with its filter row and hidden video panel,
 * or the download queue page with its progress header, depending on the intent's "type" extra.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlhead = null;
anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map = null;
String _coursename = "";
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgfilter = null;
anywheresoftware.b4a.objects.LabelWrapper _lblfiltericon = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlheaderlist = null;
// The status bar colour is set before any view is added.
mostCurrent._mycodes._setstatusbarcolor(mostCurrent.activityBA,mostCurrent._starter._primarycolor);
// The starting intent supplies the title and the page type read below.
mostCurrent._inten = mostCurrent._activity.GetStartingIntent();
mostCurrent._j.InitializeContext(processBA);
_pnlhead = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlhead.Initialize(mostCurrent.activityBA,"");
_pnlhead.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Elevation of 4 dip gives the white header a shadow over the content beneath it.
_pnlhead.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// The header is 56 dip high at first; the offline branch grows it to 112 dip to make room for the
// filter row.
mostCurrent._activity.AddView((android.view.View)(_pnlhead.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lblback = new anywheresoftware.b4a.objects.LabelWrapper();
// The event name "Back" routes taps on this icon label to _back_click.
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblback,"Back",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),(int) (25),mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lblback.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c8))));
// The header was added at 100%x wide, so its width minus 56 dip puts the 40 dip back icon near the
// right edge, matching the right-to-left layout.
_pnlhead.AddView((android.view.View)(_lblback.getObject()),(int) (_pnlhead.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbltitle,"",mostCurrent._starter._fontm,(int) (16),mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
// The title text comes straight from the "title" extra.
_lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._inten.GetExtra("title")));
_pnlhead.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),(int) (_pnlhead.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (54)));
// Only an exact "offline" value selects the file page; any other value builds the download queue
// page.
if (mostCurrent._inten.GetExtra("type").equals((Object)("offline"))) { 
mostCurrent._listcourse.Initialize();
mostCurrent._listfiles.Initialize();
{
final int step9 = 1;
// The limit is size minus one, so an empty starter list runs no iterations and leaves both lists
// empty.
final int limit9 = (int) (mostCurrent._starter._listfiles.getSize()-1);
for (_i = (int) (0); (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._starter._listfiles.Get(_i)));
_coursename = BA.ObjectToString(_map.Get((Object)("courseName")));
// IndexOf keeps each course once; for entries with courses A, B, A the course list becomes [A, B].
if (mostCurrent._listcourse.IndexOf((Object)(_coursename))==-1) { 
mostCurrent._listcourse.Add((Object)(_coursename));
 };
// position in the starter list, used by the file menu
_map.Put((Object)("intPosInMain"),(Object)(_i));
// Each row keeps its starter position, so with entries A, B, A the rows carry positions 0, 1 and
// 2.
mostCurrent._listfiles.Add((Object)(_map.getObject()));
 }
};
// The header doubles to 112 dip; the filter row inside it sits at 60 dip and is 40 dip tall.
_pnlhead.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112)));
mostCurrent._pnlfilepage.Initialize(mostCurrent.activityBA,"");
// The file page starts under the 112 dip header and takes the rest of the screen height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlfilepage.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112))));
_bgfilter = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A transparent fill with 8 dip corners and a 1 dip border in the primary colour turns the filter
// label into an outlined button.
_bgfilter.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),mostCurrent._starter._primarycolor);
// The label and the icon below both use the event name "lblFilter", so tapping either opens the
// course popup anchored at the tapped view.
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lblfilter,"lblFilter",mostCurrent._starter._fontr,(int) (14),mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblfilter.setBackground((android.graphics.drawable.Drawable)(_bgfilter.getObject()));
mostCurrent._lblfilter.setText(BA.ObjectToCharSequence("\u0641\u06cc\u0644\u062a\u0631 \u0628\u0631 \u0627\u0633\u0627\u0633 \u062f\u0648\u0631\u0647"));
_pnlhead.AddView((android.view.View)(mostCurrent._lblfilter.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(int) (_pnlhead.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lblfiltericon = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblfiltericon,"lblFilter",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),(int) (25),mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblfiltericon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe313))));
_pnlhead.AddView((android.view.View)(_lblfiltericon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
// "LvFiles" routes this list's count, binding and click events to the _lvfiles_ subs.
mostCurrent._lvfiles.Initializer(mostCurrent.activityBA,"LvFiles").ListView().Build();
mostCurrent._pnlfilepage.AddView((android.view.View)(mostCurrent._lvfiles.getObject()),(int) (0),(int) (0),mostCurrent._pnlfilepage.getWidth(),mostCurrent._pnlfilepage.getHeight());
mostCurrent._lvfiles.Show();
// The video panel exists from the start but stays off screen until a video row is tapped.
mostCurrent._pnlvideo.Initialize(mostCurrent.activityBA,"pnlVideo");
mostCurrent._mycodes._setpanelradii(mostCurrent.activityBA,mostCurrent._pnlvideo,(int) (0xffdfeef6),(int) (0xffeef8e8),new float[]{(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))),(float) (0),(float) (0),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)))});
// The panel is 70%x tall and parked with its top at 100%y, just below the screen;
// _lvfiles_itemclick slides it up to 100%y minus 70%x, and the back key checks for that exact top.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlvideo.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
 }else {
// Queue page: everything below the 112 dip offset is one list whose header panel holds the status
// label, the progress bar and the queue caption.
mostCurrent._pnldownloadpage.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnldownloadpage.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112))));
// The list header is 171 dip, exactly the height that the status label, progress bar and caption
// below add up to.
mostCurrent._lv.Initializer(mostCurrent.activityBA,"LV").ListView().Header(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (171))).Build();
mostCurrent._pnldownloadpage.AddView((android.view.View)(mostCurrent._lv.getObject()),(int) (0),(int) (0),mostCurrent._pnldownloadpage.getWidth(),mostCurrent._pnldownloadpage.getHeight());
_pnlheaderlist = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlheaderlist.Initialize(mostCurrent.activityBA,"");
mostCurrent._lv.getHeaderPanel().AddView((android.view.View)(_pnlheaderlist.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (171)));
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lbltitr,"",mostCurrent._starter._fontr,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_pnlheaderlist.AddView((android.view.View)(mostCurrent._lbltitr.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
// The progress bar is determinate and driven by _prb_update with a percentage.
mostCurrent._prb.Initialize(mostCurrent.activityBA,"prb");
mostCurrent._prb.setIndeterminate(anywheresoftware.b4a.keywords.Common.False);
// The bar sits right under the status label: top 16 plus 80, that is 96 dip, 3 dip tall, 90%x wide
// and starting at 5%x.
_pnlheaderlist.AddView((android.view.View)(mostCurrent._prb.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (mostCurrent._lbltitr.getTop()+mostCurrent._lbltitr.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lblsaf,"",mostCurrent._starter._fontm,(int) (14),mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblsaf.setText(BA.ObjectToCharSequence("\u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc \u062f\u0631 \u0635\u0641 \u062f\u0627\u0646\u0644\u0648\u062f"));
mostCurrent._lblsaf.setColor(mostCurrent._starter._lightprimarycolor);
// The caption starts 24 dip below the bar, at 96 + 3 + 24 = 123 dip, and is 48 dip tall, so it
// ends at 171 dip, matching the header height.
_pnlheaderlist.AddView((android.view.View)(mostCurrent._lblsaf.getObject()),(int) (0),(int) (mostCurrent._prb.getTop()+mostCurrent._prb.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
// With an empty queue the bar and caption are hidden and the status label shows the idle text, the
// same state _nodownload_sub restores later.
if (mostCurrent._starter._downlist.getSize()==0) { 
mostCurrent._lbltitr.setText(BA.ObjectToCharSequence("\u0641\u0627\u06cc\u0644\u06cc \u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0646\u06cc\u0633\u062a!"));
mostCurrent._prb.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblsaf.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
// Otherwise the first queue entry is treated as the file in progress, and its title goes under the
// status text.
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._starter._downlist.Get((int) (0))));
mostCurrent._lbltitr.setText(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f..."+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(_map.Get((Object)("title")))));
mostCurrent._prb.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblsaf.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._lv.Show();
 };
return "";
}
/**
 * Returning True consumes the back key; returning False lets HandleKeyDelayed finish the activity.
 * Every other key returns False and gets the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// Only a playing player is closed here; a paused one (state 2) falls through to the video check
// and then to False.
if (_isplay==1) { 
mostCurrent._mp.Stop();
_isplay = (int) (0);
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._seekbar.setValue((int) (0));
mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"00:00")));
// The player slides back to top 100%y over 700 ms, and the file list regains the full page height
// it gave up in _playsound.
mostCurrent._pnlplayer.SetLayoutAnimated((int) (700),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
mostCurrent._lvfiles.setHeight(mostCurrent._pnlfilepage.getHeight());
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._pnlvideo.IsInitialized() && mostCurrent._pnlvideo.getTop()==anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA) && mostCurrent._video.IsInitialized()) { 
// A full-screen video only drops back to the small screen and stays open; otherwise the panel is
// closed.
if (_isvideofullscreen==anywheresoftware.b4a.keywords.Common.True || mostCurrent._video.checkFullScreen()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._video.setToSmallScreen();
_isvideofullscreen = anywheresoftware.b4a.keywords.Common.False;
 }else {
// Closing releases the player and slides the panel down, leaving the activity open.
_lblcancelvideo_click();
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
// With no player and no visible video panel, False lets the back key finish the activity.
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * No work on pause: audio and video are not stopped here.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Runs for each permission result and directly from _openpdf on devices below API 23; only the
 * storage write permission is acted on.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// The PDF reader was initialized with the file name in _lvfiles_itemclick, so a grant here opens
// that file.
if (_permission.equals(mostCurrent._rp.PERMISSION_WRITE_EXTERNAL_STORAGE)) { 
if (_result==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._clspdf._start();
 }else {
// A denied request shows a toast and leaves the file unopened.
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u062f\u0633\u062a\u0631\u0633\u06cc \u063a\u06cc\u0631\u0645\u062c\u0627\u0632!");
 };
 };
return "";
}
/**
 * Only the queue list is refreshed on resume, since the queue may have changed while the activity
 * was away; on the offline page _lv is never initialized and nothing happens.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._lv.IsInitialized()) { 
mostCurrent._lv.notifyDataSetChanged();};
return "";
}
/**
 * Receives the user-action events of the video library that _setlistener wires to this prefix; it
 * only converts the first argument to a number and discards it.
 */
public static String  _amir_event(String _methodname,Object[] _args) throws Exception{
BA.ObjectToNumber(_args[(int) (0)]);
return "";
}
/**
 * Finish only schedules the close, so the following release still runs and stops any video that is
 * playing.
 */
public static String  _back_click() throws Exception{
mostCurrent._activity.Finish();
if (mostCurrent._video.IsInitialized()) { 
mostCurrent._video.ReleaseAllVideos();};
return "";
}
/**
 * Shows the title of the first queue entry under the status text; the queue must not be empty when
 * this runs, since it reads index 0.
 */
public static String  _changenametitle() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._starter._downlist.Get((int) (0))));
mostCurrent._lbltitr.setText(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f..."+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(_map.Get((Object)("title")))));
return "";
}
/**
 * Converts milliseconds to minutes and seconds, rounding to the nearest second and padding each
 * part to at least two digits.
 */
public static String  _converttotimeformat(int _miliseconds) throws Exception{
int _s = 0;
// For example, 125,600 ms rounds to 126 s.
_s = (int) (anywheresoftware.b4a.keywords.Common.Round(_miliseconds/(double)1000));
// 126 s gives "02:06"; minutes are not capped, so 3,725 s gives "62:05".
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat((int) (anywheresoftware.b4a.keywords.Common.Floor(_s/(double)60)),(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat((int) (_s%60),(int) (2),(int) (0));
return "";
}
/**
 * Builds the bottom audio player once and keeps it for later tracks; _playsound slides it into
 * view.
 */
public static String  _createsoundplayer() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcancel = null;
// The IsInitialized check keeps repeated audio taps from adding a second player panel.
if (mostCurrent._pnlplayer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bdplay.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-play.png").getObject()));
mostCurrent._bdpause.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-pause.png").getObject()));
mostCurrent._ac.SetDrawableTint((android.graphics.drawable.Drawable)(mostCurrent._bdplay.getObject()),mostCurrent._starter._primarycolor);
mostCurrent._ac.SetDrawableTint((android.graphics.drawable.Drawable)(mostCurrent._bdpause.getObject()),mostCurrent._starter._primarycolor);
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White background with 16 dip corners and a 1 dip light border.
_bg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0xffdfdfdf));
// Event name "pnlPlayer" routes taps on the panel to _pnlplayer_click, which does nothing.
mostCurrent._pnlplayer.Initialize(mostCurrent.activityBA,"pnlPlayer");
mostCurrent._pnlplayer.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
// The player is 72 dip tall and parked at top 100%y, just below the screen.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlplayer.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
mostCurrent._imgplay.Initialize(mostCurrent.activityBA,"imgPlay");
mostCurrent._imgplay.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnlplayer.AddView((android.view.View)(mostCurrent._imgplay.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lbltimer,"",mostCurrent._starter._fontr,(int) (12),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"00:00")));
mostCurrent._pnlplayer.AddView((android.view.View)(mostCurrent._lbltimer.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
// The "seekbar" prefix sends drags to _seekbar_valuechanged, which seeks only for user changes.
mostCurrent._seekbar.Initialize(mostCurrent.activityBA,"seekbar");
mostCurrent._seekbar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Starting at 96 dip and 100%x minus 140 dip wide, the bar ends 44 dip before the right edge,
// leaving room for the cancel icon at 100%x minus 56 dip.
mostCurrent._pnlplayer.AddView((android.view.View)(mostCurrent._seekbar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
_lblcancel = new anywheresoftware.b4a.objects.LabelWrapper();
// "lblCancel" routes taps to _lblcancel_click, which stops playback and hides the player.
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblcancel,"lblCancel",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),(int) (24),mostCurrent._starter._colorred,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lblcancel.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))));
mostCurrent._pnlplayer.AddView((android.view.View)(_lblcancel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 };
return "";
}
/**
 * Rebuilds the video panel's contents for one title: the player view plus a toolbar row with
 * close, speed, rotate and full-screen icons and the title.
 */
public static String  _createvideoplayer(String _title) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblcancelvideo = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvideosetting = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvideofull = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
// Clearing first means repeated video taps do not stack players and toolbars on top of each other.
mostCurrent._pnlvideo.RemoveAllViews();
// The player is reinitialized for each video under the event prefix "videoLesson".
mostCurrent._video.Initialize(mostCurrent.activityBA,"videoLesson");
// The player is inset 16 dip on the sides, starts under the 56 dip toolbar row and leaves 16 dip
// at the bottom (56 + 16 = 72).
mostCurrent._pnlvideo.AddView((android.view.View)(mostCurrent._video.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),(int) (mostCurrent._pnlvideo.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),(int) (mostCurrent._pnlvideo.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72))));
_lblcancelvideo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblcancelvideo,"lblCancelVideo",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),(int) (24),mostCurrent._starter._colorred,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lblcancelvideo.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))));
// The close icon sits at 100%x minus 56 dip and is 40 dip wide; its "lblCancelVideo" prefix
// reaches _lblcancelvideo_click.
mostCurrent._pnlvideo.AddView((android.view.View)(_lblcancelvideo.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lblvideosetting = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblvideosetting,"lblVideoSetting",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),(int) (20),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lblvideosetting.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe8b8))));
mostCurrent._pnlvideo.AddView((android.view.View)(_lblvideosetting.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lblvideorotate,"lblVideoRotate",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),(int) (20),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._lblvideorotate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe1c1))));
mostCurrent._pnlvideo.AddView((android.view.View)(mostCurrent._lblvideorotate.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lblvideofull = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblvideofull,"lblVideoFull",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),(int) (25),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lblvideofull.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe8d5))));
mostCurrent._pnlvideo.AddView((android.view.View)(_lblvideofull.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (88)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbltitle,"",mostCurrent._starter._fontm,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_lbltitle.setText(BA.ObjectToCharSequence(_title));
// The title is kept to a single line and shortened to fit its width.
_lbltitle.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mycodes._truncatelabelcontent(mostCurrent.activityBA,_lbltitle);
// The title starts at 126 dip, after the three icons at 16, 52 and 88 dip, and is 100%x minus 182
// dip wide, ending where the close icon begins.
mostCurrent._pnlvideo.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (126)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (182))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
return "";
}
/**
 * Starts the delete state machine; resume runs at once until the dialog's WaitFor, then returns.
 */
public static void  _delfile() throws Exception{
ResumableSub_DelFile rsub = new ResumableSub_DelFile(null);
rsub.resume(processBA, null);
}
/**
 * Confirms and deletes the file picked in the row menu. States: 0 shows the dialog and waits, 7
 * takes the result, 1 branches on the button, 3 deletes, 5 dismisses, 6 ends, and -1 stops.
 */
public static class ResumableSub_DelFile extends BA.ResumableSub {
public ResumableSub_DelFile(ir.calmedor.app.actdownload parent) {
this.parent = parent;
}
ir.calmedor.app.actdownload parent;
anywheresoftware.b4a.objects.collections.Map _map = null;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (true) {
        // Each resume call loops through states until a state returns, which happens when waiting
        // for the dialog and at the end.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_map = new anywheresoftware.b4a.objects.collections.Map();
// The entry is read before the dialog opens; its file name is what gets deleted after
// confirmation.
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(actdownload.mostCurrent._starter._listfiles.Get(actdownload._intpositemmenu)));
actdownload.mostCurrent._mtr.Initialize(actdownload.mostCurrent.activityBA,"mtrDel");
actdownload.mostCurrent._mtr.Content(BA.ObjectToCharSequence(actdownload.mostCurrent._mycodes._farsifont(actdownload.mostCurrent.activityBA,"\u0627\u0632 \u062d\u0630\u0641 \u0627\u06cc\u0646 \u0641\u0627\u06cc\u0644 \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f\u061f","Center").getObject()));
actdownload.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(actdownload.mostCurrent._mycodes._farsifont(actdownload.mostCurrent.activityBA,"\u0628\u0644\u0647","Center").getObject()));
actdownload.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(actdownload.mostCurrent._mycodes._farsifont(actdownload.mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
actdownload.mostCurrent._mtr.PositiveColor(actdownload.mostCurrent._starter._primarycolor);
actdownload.mostCurrent._mtr.NeutralColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
actdownload.mostCurrent._mtr.Show();
// WaitFor registers this object for the "mtrDel" dialog's buttonpressed event; returning right
// after setting state 7 hands control back until the user presses a button.
anywheresoftware.b4a.keywords.Common.WaitFor("mtrdel_buttonpressed", actdownload.processBA, this, null);
this.state = 7;
return;
// The event delivers the dialog and the pressed action as result[0] and result[1].
case 7:
this.state = 1;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
break;

case 1:
this.state = 6;
// Positive goes to the delete state and neutral to the dismiss state; any other action matches no
// case and ends in state 6 without deleting.
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0:
this.state = 3;
break;
case 1:
this.state = 5;
break;
}
break;

case 3:
this.state = 6;
// The file is removed from the .sfm folder of the default external directory, where the players
// load files from.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",BA.ObjectToString(_map.Get((Object)("fileName"))));
// The entry is removed from the starter list at the stored index, so the positions of later
// entries drop by one.
actdownload.mostCurrent._starter._listfiles.RemoveAt(actdownload._intpositemmenu);
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// The third argument false opens "listFiles" in the internal folder for writing.
_raf.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"listFiles",anywheresoftware.b4a.keywords.Common.False);
// The whole updated list is written at position 0, so the stored copy matches memory after the
// delete.
_raf.WriteB4XObject((Object)(actdownload.mostCurrent._starter._listfiles.getObject()),(long) (0));
_raf.Close();
// Rebuilding the filtered list renumbers each row's "intPosInMain", so row menus keep pointing at
// the right starter entries after the shift.
actdownload._updatelistcourse();
actdownload.mostCurrent._mycodes._toastcreate(actdownload.mostCurrent.activityBA,actdownload.mostCurrent._activity,(int) (2),"\u062d\u0630\u0641 \u0641\u0627\u06cc\u0644 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f!");
break;

// The neutral button only closes the dialog.
case 5:
this.state = 6;
_dialog.Dismiss();
break;

// Ending in -1 makes any further resume call return at once.
case 6:
this.state = -1;
break;
}
}
}
}
/**
 * Creates fresh wrappers for the new instance and resets the shared flags; it runs through the
 * "globals" event before activity_create, which needs these objects.
 */
public static String  _globals() throws Exception{
mostCurrent._lv = new wir.hitex.recycler.Hitex_LayoutView();
mostCurrent._lvfiles = new wir.hitex.recycler.Hitex_LayoutView();
mostCurrent._lbltitr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._prb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._bp = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._lblsaf = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnldownloadpage = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlfilepage = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bp = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._j = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._video = new com.zoomkade.video.player.PHD_StandardVideoPlayer();
mostCurrent._pnlvideo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._clspdf = new ir.calmedor.app.clspdfreader();
mostCurrent._mtr = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
mostCurrent._manam = new ir.anamsoftware.persiandateultimate.ManamPDUltimate();
// The row index and audio state are reset, so a recreated activity starts with no selected row and
// no player.
_intpositemmenu = 0;
mostCurrent._pnlplayer = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._timer = new anywheresoftware.b4a.objects.Timer();
mostCurrent._mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_isplay = 0;
mostCurrent._imgplay = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltimer = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._seekbar = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._bdplay = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._bdpause = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._pop = new de.amberhome.objects.appcompat.ACPopupMenuWrapper();
mostCurrent._popfilter = new de.amberhome.objects.appcompat.ACPopupMenuWrapper();
mostCurrent._listcourse = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listfiles = new anywheresoftware.b4a.objects.collections.List();
// The filter starts on all courses, matching the unfiltered list built in activity_create.
_strcourseselected = "all";
mostCurrent._lblfilter = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblvideorotate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._inten = new anywheresoftware.b4a.objects.IntentWrapper();
_isvideofullscreen = false;
return "";
}
/**
 * Toggles between playing (1) and paused (2), pausing the timer while paused and showing the icon
 * for the action now available; in state 0 a tap does nothing.
 */
public static String  _imgplay_click() throws Exception{
if (_isplay==1) { 
mostCurrent._mp.Pause();
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_isplay = (int) (2);
mostCurrent._imgplay.setBackground((android.graphics.drawable.Drawable)(mostCurrent._bdplay.getObject()));
 }else if(_isplay==2) { 
mostCurrent._mp.Play();
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_isplay = (int) (1);
mostCurrent._imgplay.setBackground((android.graphics.drawable.Drawable)(mostCurrent._bdpause.getObject()));
 };
return "";
}
/**
 * Acts only while a track is loaded, stopped or paused: it stops the track, resets the timer, the
 * bar and the clock text, hides the player and gives the list back its full height.
 */
public static String  _lblcancel_click() throws Exception{
if (_isplay==1 || _isplay==2) { 
mostCurrent._mp.Stop();
_isplay = (int) (0);
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._seekbar.setValue((int) (0));
mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"00:00")));
mostCurrent._pnlplayer.SetLayoutAnimated((int) (700),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
mostCurrent._lvfiles.setHeight(mostCurrent._pnlfilepage.getHeight());
 };
return "";
}
/**
 * Also reached from the back key when the video is not full screen; the release comes first so
 * playback stops before the panel slides away.
 */
public static String  _lblcancelvideo_click() throws Exception{
mostCurrent._video.ReleaseAllVideos();
// Sends the panel back below the screen and gives the list a height of 100%y minus 56 dip.
mostCurrent._pnlvideo.SetLayoutAnimated((int) (500),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._pnlvideo.getWidth(),mostCurrent._pnlvideo.getHeight());
mostCurrent._lvfiles.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))));
_isvideofullscreen = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Builds the course filter popup anchored at whichever filter view was tapped; selections reach
 * _selectcourse_itemclicked through the "SelectCourse" prefix.
 */
public static String  _lblfilter_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sender = null;
int _i = 0;
_sender = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_sender = (anywheresoftware.b4a.objects.ConcreteViewWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Sender returns the view that raised this click, either the text label or the icon.
mostCurrent._popfilter.Initialize(mostCurrent.activityBA,"SelectCourse",(android.view.View)(_sender.getObject()));
// item 0 is "all courses", the rest follow the course list
{
final int step5 = 1;
// The limit equals the course count and the loop includes it, so n courses give n+1 items. For
// courses [A, B], ids 0, 1 and 2 map to "all", A and B.
final int limit5 = mostCurrent._listcourse.getSize();
for (_i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
if (_i==0) { 
mostCurrent._popfilter.AddMenuItem(_i,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u0647\u0645\u0647 \u062f\u0648\u0631\u0647\u200c\u0647\u0627","Center").getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
 }else {
mostCurrent._popfilter.AddMenuItem(_i,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._listcourse.Get((int) (_i-1))),"Center").getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
 };
 }
};
mostCurrent._popfilter.Show();
return "";
}
/**
 * Full screen is recorded so the back key drops back to the small screen instead of closing the
 * panel.
 */
public static String  _lblvideofull_click() throws Exception{
mostCurrent._video.StartFullscreen();
_isvideofullscreen = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * The flag is set even when no video has been initialized and the rotation was skipped.
 */
public static String  _lblvideorotate_click() throws Exception{
if (mostCurrent._video.IsInitialized()) { 
mostCurrent._video.startFullscreenOrientation();
 };
_isvideofullscreen = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Builds the speed popup with ids 1 to 5 for 0.75, 1, 1.25, 1.5 and 2, marking the entry that
 * matches the stored value; _selectspeed_itemclicked handles the choice.
 */
public static String  _lblvideosetting_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sender = null;
String _speed = "";
_sender = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_sender = (anywheresoftware.b4a.objects.ConcreteViewWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._pop.Initialize(mostCurrent.activityBA,"SelectSpeed",(android.view.View)(_sender.getObject()));
// The current speed is read as text from the internal "intSpeed" file.
_speed = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"intSpeed");
// The test is an exact string match, so only the five strings that _selectspeed_itemclicked writes
// can be marked; a value like "1.0" would mark none.
if (_speed.equals("0.75")) { 
mostCurrent._pop.AddMenuItem((int) (1),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u06f0.\u06f7\u06f5x",anywheresoftware.b4a.keywords.Common.True).getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
 }else {
mostCurrent._pop.AddMenuItem((int) (1),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u06f0.\u06f7\u06f5x",anywheresoftware.b4a.keywords.Common.False).getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
 };
if (_speed.equals("1")) { 
mostCurrent._pop.AddMenuItem((int) (2),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u0639\u0627\u062f\u06cc",anywheresoftware.b4a.keywords.Common.True).getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
 }else {
mostCurrent._pop.AddMenuItem((int) (2),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u0639\u0627\u062f\u06cc",anywheresoftware.b4a.keywords.Common.False).getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
 };
if (_speed.equals("1.25")) { 
mostCurrent._pop.AddMenuItem((int) (3),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u06f1.\u06f2\u06f5x",anywheresoftware.b4a.keywords.Common.True).getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
 }else {
mostCurrent._pop.AddMenuItem((int) (3),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u06f1.\u06f2\u06f5x",anywheresoftware.b4a.keywords.Common.False).getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
 };
if (_speed.equals("1.5")) { 
mostCurrent._pop.AddMenuItem((int) (4),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u06f1.\u06f5x",anywheresoftware.b4a.keywords.Common.True).getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
 }else {
mostCurrent._pop.AddMenuItem((int) (4),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u06f1.\u06f5x",anywheresoftware.b4a.keywords.Common.False).getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
 };
if (_speed.equals("2")) { 
mostCurrent._pop.AddMenuItem((int) (5),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u06f2x",anywheresoftware.b4a.keywords.Common.True).getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
 }else {
mostCurrent._pop.AddMenuItem((int) (5),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u06f2x",anywheresoftware.b4a.keywords.Common.False).getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
 };
mostCurrent._pop.Show();
return "";
}
/**
 * The queue list has one row per download list entry.
 */
public static int  _lv_getitemcount() throws Exception{
if (true) return mostCurrent._starter._downlist.getSize();
return 0;
}
/**
 * Runs the remove-from-queue state machine for the tapped row.
 */
public static void  _lv_itemclick(anywheresoftware.b4a.objects.PanelWrapper _clickeditem,int _position) throws Exception{
ResumableSub_Lv_ItemClick rsub = new ResumableSub_Lv_ItemClick(null,_clickeditem,_position);
rsub.resume(processBA, null);
}
/**
 * Confirms removing a queue entry. Position 1 cancels the running download through the download
 * service; any other position drops that entry from the queue lists. A neutral press dismisses the
 * dialog, and other actions end without change.
 */
public static class ResumableSub_Lv_ItemClick extends BA.ResumableSub {
public ResumableSub_Lv_ItemClick(ir.calmedor.app.actdownload parent,anywheresoftware.b4a.objects.PanelWrapper _clickeditem,int _position) {
this.parent = parent;
this._clickeditem = _clickeditem;
this._position = _position;
}
ir.calmedor.app.actdownload parent;
anywheresoftware.b4a.objects.PanelWrapper _clickeditem;
int _position;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// A new builder is made each time, so no setting applied to the shared one earlier carries into
// this dialog.
actdownload.mostCurrent._mtr = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
actdownload.mostCurrent._mtr.Initialize(actdownload.mostCurrent.activityBA,"mtrDel");
actdownload.mostCurrent._mtr.Content(BA.ObjectToCharSequence(actdownload.mostCurrent._mycodes._farsifont(actdownload.mostCurrent.activityBA,"\u0641\u0627\u06cc\u0644 \u0627\u0632 \u0635\u0641 \u062f\u0627\u0646\u0644\u0648\u062f \u062d\u0630\u0641 \u06af\u0631\u062f\u062f\u061f","Center").getObject()));
actdownload.mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(actdownload.mostCurrent._mycodes._farsifont(actdownload.mostCurrent.activityBA,"\u0628\u0644\u0647","Center").getObject()));
actdownload.mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(actdownload.mostCurrent._mycodes._farsifont(actdownload.mostCurrent.activityBA,"\u0635\u0631\u0641 \u0646\u0638\u0631","Center").getObject()));
actdownload.mostCurrent._mtr.PositiveColor(actdownload.mostCurrent._starter._primarycolor);
actdownload.mostCurrent._mtr.NeutralColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
actdownload.mostCurrent._mtr.Show();
// It waits on the same "mtrdel_buttonpressed" event as the file delete, because both dialogs use
// the "mtrDel" name.
anywheresoftware.b4a.keywords.Common.WaitFor("mtrdel_buttonpressed", actdownload.processBA, this, null);
this.state = 13;
return;
// result[0] is the dialog and result[1] the pressed action, as delivered by the dialog event.
case 13:
this.state = 1;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
break;

case 1:
this.state = 12;
// Positive leads to the removal states and neutral to dismissal; any other action ends without
// touching the queue.
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0:
this.state = 3;
break;
case 1:
this.state = 11;
break;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 9;
// the first queue entry is the file currently downloading
if (_position==1) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
// CallSubNew runs the download service's cancel sub by name; the list is not changed here.
anywheresoftware.b4a.keywords.Common.CallSubNew(actdownload.processBA,(Object)(ir.calmedor.app.srdownload.getObject()),"cancelldownoad");
break;

case 8:
this.state = 9;
// Removing the same index from both lists keeps entries and their ids aligned. For example,
// position 3 removes index 2 from each.
actdownload.mostCurrent._starter._downlist.RemoveAt((int) (_position-1));
actdownload.mostCurrent._starter._downlistid.RemoveAt((int) (_position-1));
// The list refreshes at once so the removed row disappears.
actdownload.mostCurrent._lv.notifyDataSetChanged();
break;

case 9:
this.state = 12;
break;

case 11:
this.state = 12;
_dialog.Dismiss();
break;

case 12:
this.state = -1;
break;
}
}
}
}
/**
 * Fills a queue row: the title and detail text are measured so titles can wrap, the divider and
 * icon are placed from those heights, and the row height follows.
 */
public static String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemlayout,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldetail = null;
anywheresoftware.b4a.objects.PanelWrapper _pnldivider = null;
anywheresoftware.b4a.objects.LabelWrapper _lblzahmatkesh = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
// The row's data comes from the shared download list at this position.
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._starter._downlist.Get(_position)));
_imgicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Child indices 0 to 4 follow the order of creation in _lv_oncreateviewholder: icon, title,
// detail, divider, remove icon.
_imgicon = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_itemlayout.GetView((int) (0)).getObject()));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_itemlayout.GetView((int) (1)).getObject()));
_lbldetail = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldetail = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_itemlayout.GetView((int) (2)).getObject()));
_pnldivider = new anywheresoftware.b4a.objects.PanelWrapper();
_pnldivider = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_itemlayout.GetView((int) (3)).getObject()));
_lblzahmatkesh = new anywheresoftware.b4a.objects.LabelWrapper();
_lblzahmatkesh = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_itemlayout.GetView((int) (4)).getObject()));
// The icon follows the type: "file" gets the PDF image, "audio" the sound image, "exam" the quiz
// image, and any other type the play image.
if (_map.Get((Object)("type")).equals((Object)("file"))) { 
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-pdf.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));
 }else if(_map.Get((Object)("type")).equals((Object)("audio"))) { 
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-sound.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));
 }else if(_map.Get((Object)("type")).equals((Object)("exam"))) { 
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-quiz.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));
 }else {
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-play.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));
 };
_lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("title"))))));
// Each label's height is set to its measured text height, so a long title pushes everything below
// it down.
_lbltitle.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltitle.getObject()),BA.ObjectToCharSequence(_lbltitle.getText())));
// The detail sits 2 dip below the title. For example, a 32 dip title puts the detail at 34 dip.
_lbldetail.setTop((int) (_lbltitle.getTop()+_lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_lbldetail.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("time")))+"   \u0640\u0640   "+BA.ObjectToString(_map.Get((Object)("size"))))));
_lbldetail.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lbldetail.getObject()),BA.ObjectToCharSequence(_lbldetail.getText())));
_lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._ac.SetDrawableTint((android.graphics.drawable.Drawable)(mostCurrent._bp.getObject()),mostCurrent._starter._primarycolor);
// The divider sits 8 dip below the detail; with a 16 dip detail at 34 dip, it lands at 58 dip.
_pnldivider.setTop((int) (_lbldetail.getTop()+_lbldetail.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
_imgicon.setBackground((android.graphics.drawable.Drawable)(mostCurrent._bp.getObject()));
// The icon is centred on the text block: a text bottom of 50 dip and a 32 dip icon give a top of
// 25 − 16 = 9 dip.
_imgicon.setTop((int) ((_lbldetail.getTop()+_lbldetail.getHeight())/(double)2-_imgicon.getHeight()/(double)2));
_lblzahmatkesh.setTop((int) (0));
// The remove icon spans from the top down to the divider, so it stays vertically centred at any
// row height.
_lblzahmatkesh.setHeight(_pnldivider.getTop());
// The last row hides its divider, so nothing is drawn under the final entry.
if (_position==mostCurrent._starter._downlist.getSize()-1) { 
_pnldivider.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_pnldivider.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// The row ends 9 dip below the divider top: the 1 dip divider plus 8 dip spacing. The example
// above gives 58 + 9 = 67 dip.
_itemlayout.setHeight((int) (_pnldivider.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9))));
return "";
}
/**
 * Creates the five views of a queue row in the fixed order that _lv_onbindviewholder reads by
 * index.
 */
public static String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemlayout,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _imgi = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldetail = null;
anywheresoftware.b4a.objects.PanelWrapper _pnldivider = null;
anywheresoftware.b4a.objects.LabelWrapper _lblzahmatkesh = null;
_imgi = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mycodes._imgcreate(mostCurrent.activityBA,_imgi,"");
// The 32 dip icon sits 60 dip from the right edge, while the title and detail span from 48 dip
// with a width of 100%x minus 112 dip.
_itemlayout.AddView((android.view.View)(_imgi.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbltitle,"",mostCurrent._starter._fontr,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_itemlayout.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lbldetail = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbldetail,"",mostCurrent._starter._fontr,(int) (10),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_itemlayout.AddView((android.view.View)(_lbldetail.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_pnldivider = new anywheresoftware.b4a.objects.PanelWrapper();
_pnldivider.Initialize(mostCurrent.activityBA,"");
_pnldivider.setColor(mostCurrent._starter._lightprimarycolor);
_itemlayout.AddView((android.view.View)(_pnldivider.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_lblzahmatkesh = new anywheresoftware.b4a.objects.LabelWrapper();
// The remove icon on the left has no event name of its own, so a tap anywhere on the row reaches
// _lv_itemclick.
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblzahmatkesh,"",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),(int) (25),mostCurrent._starter._colorred,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lblzahmatkesh.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))));
_itemlayout.AddView((android.view.View)(_lblzahmatkesh.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
return "";
}
/**
 * Lets other modules force the queue list to refresh.
 */
public static String  _lv5_notifydatasetchanged() throws Exception{
mostCurrent._lv.notifyDataSetChanged();
return "";
}
/**
 * The offline list shows the filtered rows, not the full starter list.
 */
public static int  _lvfiles_getitemcount() throws Exception{
if (true) return mostCurrent._listfiles.getSize();
return 0;
}
/**
 * Opens the tapped offline file by type: video in the sliding panel, audio in the bottom player,
 * "file" as a PDF; any other type does nothing.
 */
public static String  _lvfiles_itemclick(anywheresoftware.b4a.objects.PanelWrapper _clickeditem,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._listfiles.Get(_position)));
// The row map is a copy from the filtered list, so its index here is the visible position, not the
// starter position.
if (_map.Get((Object)("type")).equals((Object)("video"))) { 
_createvideoplayer(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("title")))));
// Files load from the .sfm folder of the default external directory, the same folder the delete
// removes them from.
mostCurrent._video.Load(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",BA.ObjectToString(_map.Get((Object)("fileName"))),mostCurrent._video.SCREEN_LAYOUT_NORMAL,"");
// The media engine and speed are installed before Play, so the source is prepared through the
// speed-aware engine at the stored rate.
_setlistener();
// The panel slides up over 500 ms to 100%y minus its 70%x height, so it rests on the bottom edge.
mostCurrent._pnlvideo.SetLayoutAnimated((int) (500),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)),mostCurrent._pnlvideo.getWidth(),mostCurrent._pnlvideo.getHeight());
mostCurrent._video.Play();
// The list shrinks to 100%y minus 56 dip minus 70%x, the panel's height.
mostCurrent._lvfiles.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)));
 }else if(_map.Get((Object)("type")).equals((Object)("audio"))) { 
// The player panel is built on first use only; _playsound then loads the track and slides the
// panel into view.
_createsoundplayer();
_playsound(BA.ObjectToString(_map.Get((Object)("fileName"))));
 }else if(_map.Get((Object)("type")).equals((Object)("file"))) { 
// The reader gets the file name first; _activity_permissionresult starts it once storage
// permission is settled.
mostCurrent._clspdf._initialize(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("fileName"))));
_openpdf();
 };
return "";
}
/**
 * Fills an offline row inside its card: title cut to one line, course caption, type icon, and a
 * menu icon tagged with the row's starter index, plus row spacing that depends on position.
 */
public static String  _lvfiles_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemlayout,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.PanelWrapper _pnllist = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcoursename = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmenu = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
// Rows come from the filtered list, so the data follows the current course filter.
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._listfiles.Get(_position)));
_pnllist = new anywheresoftware.b4a.objects.PanelWrapper();
// The card is child 0 of the row; its own children 0 to 3 are icon, title, course caption and menu
// icon, in creation order.
_pnllist = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_itemlayout.GetView((int) (0)).getObject()));
_imgicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgicon = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_pnllist.GetView((int) (0)).getObject()));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnllist.GetView((int) (1)).getObject()));
_lblcoursename = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcoursename = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnllist.GetView((int) (2)).getObject()));
_lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmenu = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnllist.GetView((int) (3)).getObject()));
_lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("title"))))));
// The JavaObject was initialized with this activity as context, so this calls limittext below with
// one line.
mostCurrent._j.RunMethod("limittext",new Object[]{_lbltitle.getObject(),(Object)(1)});
_lblcoursename.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"\u062f\u0648\u0631\u0647 "+BA.ObjectToString(_map.Get((Object)("courseName"))))));
// Same type-to-icon mapping as the queue rows, with every non-matching type, videos included,
// getting the play image.
if (_map.Get((Object)("type")).equals((Object)("file"))) { 
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-pdf.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));
 }else if(_map.Get((Object)("type")).equals((Object)("audio"))) { 
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-sound.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));
 }else if(_map.Get((Object)("type")).equals((Object)("exam"))) { 
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-quiz.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));
 }else {
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-play.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));
 };
mostCurrent._ac.SetDrawableTint((android.graphics.drawable.Drawable)(mostCurrent._bp.getObject()),mostCurrent._starter._primarycolor);
_imgicon.setBackground((android.graphics.drawable.Drawable)(mostCurrent._bp.getObject()));
// The tag carries the starter index, which _menufiles_click copies into _intpositemmenu.
_lblmenu.setTag(_map.Get((Object)("intPosInMain")));
// With a 64 dip card, the first row starts 16 dip down and is 88 dip tall, middle rows are 80 dip
// and the last row is 88 dip; a single row takes the first-row branch.
if (_position==0) { 
_pnllist.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
_itemlayout.setHeight((int) (_pnllist.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
 }else if(_position==mostCurrent._listfiles.getSize()-1) { 
_pnllist.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_itemlayout.setHeight((int) (_pnllist.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
 }else {
_pnllist.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_itemlayout.setHeight((int) (_pnllist.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
 };
return "";
}
/**
 * Creates the white card of an offline row and its four children in the order
 * _lvfiles_onbindviewholder reads them.
 */
public static String  _lvfiles_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _itemlayout,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnllist = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcoursename = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmenu = null;
_pnllist = new anywheresoftware.b4a.objects.PanelWrapper();
_pnllist.Initialize(mostCurrent.activityBA,"");
// All eight radii are 12 dip, so every corner of the card is rounded equally.
mostCurrent._mycodes._setpanelradii(mostCurrent.activityBA,_pnllist,anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.White,new float[]{(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)))});
_pnllist.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// The card is inset 16 dip on both sides and is 64 dip tall.
_itemlayout.AddView((android.view.View)(_pnllist.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_itemlayout.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
_imgicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._mycodes._imgcreate(mostCurrent.activityBA,_imgicon,"");
_pnllist.AddView((android.view.View)(_imgicon.getObject()),(int) (_pnllist.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbltitle,"",mostCurrent._starter._fontm,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_pnllist.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)),(int) (0),(int) (_pnllist.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (94))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lblcoursename = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblcoursename,"",mostCurrent._starter._fontr,(int) (10),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_pnllist.AddView((android.view.View)(_lblcoursename.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),(int) (_pnllist.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (94))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
// The "menuFiles" prefix routes taps on this icon to _menufiles_click.
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblmenu,"menuFiles",(anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()),(int) (20),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lblmenu.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5d4))));
_pnllist.AddView((android.view.View)(_lblmenu.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
return "";
}
/**
 * Stores which starter entry was tapped, then shows a two-item popup whose choice reaches
 * _acpopmenu_itemclicked through the "acPopMenu" prefix.
 */
public static String  _menufiles_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sender = null;
anywheresoftware.b4a.objects.CSBuilder _txt = null;
de.amberhome.objects.appcompat.ACPopupMenuWrapper _popmenu = null;
_sender = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_sender = (anywheresoftware.b4a.objects.ConcreteViewWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The tag set during binding turns the tap into an index into the starter list.
_intpositemmenu = (int)(BA.ObjectToNumber(_sender.getTag()));
_txt = new anywheresoftware.b4a.objects.CSBuilder();
_popmenu = new de.amberhome.objects.appcompat.ACPopupMenuWrapper();
// The popup is anchored at the tapped menu icon.
_popmenu.Initialize(mostCurrent.activityBA,"acPopMenu",(android.view.View)(_sender.getObject()));
_txt.Initialize().Typeface((android.graphics.Typeface)(mostCurrent._starter._fontm.getObject())).Size((int) (12)).Alignment((android.text.Layout.Alignment)(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_RIGHT"))).Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Append(BA.ObjectToCharSequence("\u062c\u0632\u0626\u06cc\u0627\u062a \u0641\u0627\u06cc\u0644")).PopAll();
_popmenu.AddMenuItem((int) (1),BA.ObjectToCharSequence(_txt.getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
// The delete entry uses its own text colour to set it apart; ids 1 and 2 match the cases in
// _acpopmenu_itemclicked.
_txt.Initialize().Typeface((android.graphics.Typeface)(mostCurrent._starter._fontm.getObject())).Size((int) (12)).Alignment((android.text.Layout.Alignment)(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_RIGHT"))).Color((int)(0xffb80000)).Append(BA.ObjectToCharSequence("\u062d\u0630\u0641 \u0641\u0627\u06cc\u0644")).PopAll();
_popmenu.AddMenuItem((int) (2),BA.ObjectToCharSequence(_txt.getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
_popmenu.Show();
return "";
}
/**
 * Runs when the track ends: the player hides over 500 ms, the list regains its height, and the
 * timer, bar and clock are reset without calling Stop.
 */
public static String  _mp_complete() throws Exception{
_isplay = (int) (0);
mostCurrent._pnlplayer.SetLayoutAnimated((int) (500),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
mostCurrent._lvfiles.setHeight(mostCurrent._pnlfilepage.getHeight());
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._seekbar.setValue((int) (0));
mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"00:00")));
return "";
}
/**
 * Handles the storage explanation dialog from _openpdf: positive requests the permission, whose
 * answer arrives through onRequestPermissionsResult; neutral closes the dialog.
 */
public static String  _mtrper_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0:
// CheckAndRequest shows the system prompt, or reports the result straight away when the permission
// is already granted.
mostCurrent._rp.CheckAndRequest(processBA,mostCurrent._rp.PERMISSION_WRITE_EXTERNAL_STORAGE);
 break;
case 1:
_dialog.Dismiss();
 break;
}
;
return "";
}
/**
 * Both confirmation flows receive this event through WaitFor in their resumable subs, so this body
 * has no work.
 */
public static void  _mtrdel_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
}
/**
 * Resets the queue header to its idle state once no download remains, the same look
 * activity_create gives an empty queue.
 */
public static String  _nodownload_sub() throws Exception{
mostCurrent._prb.setProgress((int) (0));
mostCurrent._lbltitr.setText(BA.ObjectToCharSequence("\u0641\u0627\u06cc\u0644\u06cc \u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0646\u06cc\u0633\u062a!"));
mostCurrent._lv.notifyDataSetChanged();
mostCurrent._prb.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblsaf.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Settles storage permission before a PDF opens: on API 23 and above an explanation dialog comes
 * first if it is not granted; otherwise the result handler runs.
 */
public static String  _openpdf() throws Exception{
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=23) { 
// The dialog is not cancelable, so the user must press one of its buttons.
if (mostCurrent._rp.Check(mostCurrent._rp.PERMISSION_WRITE_EXTERNAL_STORAGE)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrper");
mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u0628\u0631\u0627\u06cc \u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0641\u0627\u06cc\u0644 PDF\u060c \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062d\u0627\u0641\u0638\u0647 \u0646\u06cc\u0627\u0632 \u0627\u0633\u062a!","Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u062a\u0623\u06cc\u06cc\u062f","Center").getObject()));
mostCurrent._mtr.PositiveColor(mostCurrent._starter._primarycolor);
mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
mostCurrent._mtr.NeutralColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._mtr.Show();
 }else {
// Already granted: the request reports success through the permission result event, which starts
// the reader.
mostCurrent._rp.CheckAndRequest(processBA,mostCurrent._rp.PERMISSION_WRITE_EXTERNAL_STORAGE);
 };
 }else {
// Below API 23 the permission is granted at install, so the result handler is called directly with
// true.
_activity_permissionresult(mostCurrent._rp.PERMISSION_WRITE_EXTERNAL_STORAGE,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Plays one audio file from the .sfm folder, marks the state as playing, starts the one-second
 * timer and slides the player up.
 */
public static String  _playsound(String _filename) throws Exception{
// A player that already exists stops its current track before loading the next one; otherwise it
// is created with the "MP" prefix, which routes completion to _mp_complete.
if (mostCurrent._mp.IsInitialized()) { 
mostCurrent._mp.Stop();
 }else {
mostCurrent._mp.Initialize2(processBA,"MP");
 };
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",_filename);
mostCurrent._mp.Play();
_isplay = (int) (1);
mostCurrent._imgplay.setBackground((android.graphics.drawable.Drawable)(mostCurrent._bdpause.getObject()));
// The timer is reinitialized at each play with a 1000 ms interval; its "Timer" prefix drives
// _timer_tick.
mostCurrent._timer.Initialize(processBA,"Timer",(long) (1000));
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The 72 dip panel moves to 100%y minus 56 dip, so 56 dip shows and 16 dip stays below the edge.
// On an 800 dip screen its top is 744 dip.
mostCurrent._pnlplayer.SetLayoutAnimated((int) (500),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
// The list shrinks by 64 dip so its last row is not hidden behind the player.
mostCurrent._lvfiles.setHeight((int) (mostCurrent._pnlfilepage.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64))));
return "";
}
public static String  _pnlplayer_click() throws Exception{
return "";
}
public static String  _pnlvideo_click() throws Exception{
return "";
}
/**
 * Sets the queue progress bar from a percentage supplied by the download side.
 */
public static String  _prb_update(int _per) throws Exception{
mostCurrent._prb.setProgress(_per);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Seeks only on user drags, so the timer's own setValue calls do not seek back into the track.
 */
public static String  _seekbar_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged==anywheresoftware.b4a.keywords.Common.True) { 
// The bar value is a percentage of the duration: value 25 with a 200,000 ms track seeks to 50,000
// ms.
mostCurrent._mp.setPosition((int) (mostCurrent._mp.getDuration()*(_value/(double)100)));
// Running a tick right away updates the clock text without waiting up to a second.
_timer_tick();
 };
return "";
}
/**
 * Applies the course filter: id 0 means all courses, any other id uses the item's title text as
 * the course name, and the list is rebuilt.
 */
public static String  _selectcourse_itemclicked(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
if (_item.getId()==0) { 
_strcourseselected = "all";
mostCurrent._lblfilter.setText(BA.ObjectToCharSequence("\u0647\u0645\u0647 \u062f\u0648\u0631\u0647\u200c\u0647\u0627"));
 }else {
// Only the stored entries' course names are trimmed during matching, so the title text has to
// equal the trimmed name.
_strcourseselected = _item.getTitle();
mostCurrent._lblfilter.setText(BA.ObjectToCharSequence(_strcourseselected));
 };
_updatelistcourse();
return "";
}
/**
 * Stores the chosen speed as text, with ids 1 to 5 giving "0.75", "1", "1.25", "1.5" and "2", then
 * applies it to the playing video.
 */
public static String  _selectspeed_itemclicked(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
switch (BA.switchObjectToInt(_item.getId(),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"intSpeed","0.75");
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"intSpeed","1");
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"intSpeed","1.25");
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"intSpeed","1.5");
 break; }
case 4: {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"intSpeed","2");
 break; }
}
;
// Applied even when the id matched no case, in which case the previously stored speed is
// reapplied.
_setspeed();
return "";
}
/**
 * Formats a number with at most two decimals by cutting the text, not rounding, and returns the
 * result as a number string.
 */
public static String  _setintsize(float _per) throws Exception{
String _per1 = "";
String[] _parts = null;
_per1 = BA.NumberToString(_per);
// Regex.Split takes a regular expression, where "." matches any character, so the point is first
// replaced by "#" and the split is done on that.
_per1 = _per1.replace(".","#");
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_per1);
// A number without a decimal part, such as 3.0, which NumberToString writes as "3", yields one
// part and is returned unchanged.
if (_parts.length<2) { 
if (true) return BA.NumberToString(Double.parseDouble(_parts[(int) (0)]));
 };
// keep at most two decimals
if (_parts[(int) (1)].length()<3) { 
// One or two decimals are kept as they are: 0.5 stays "0.5".
if (true) return BA.NumberToString(Double.parseDouble(_parts[(int) (0)]+"."+_parts[(int) (1)]));
 }else {
// Longer decimals are cut, not rounded: 2.345678 becomes "2.34", and 1.999 becomes "1.99".
if (true) return BA.NumberToString(Double.parseDouble(_parts[(int) (0)]+"."+_parts[(int) (1)].substring((int) (0),(int) (2))));
 };
return "";
}
/**
 * Prepares the video library before playback: registers the user-action listener, loads the stored
 * speed into the shared engine and installs that engine as the manager's media interface.
 */
public static String  _setlistener() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
float _sp = 0f;
anywheresoftware.b4j.object.JavaObject _me1 = null;
anywheresoftware.b4j.object.JavaObject _mediasystem = null;
anywheresoftware.b4j.object.JavaObject _mediamanager = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// setJzUserAction is static on the player class, so the listener set here applies to every player
// instance.
_jo.InitializeStatic("cn.jzvd.JZVideoPlayer");
_jo.RunMethod("setJzUserAction",new Object[]{_jo.CreateEvent(processBA,"cn.jzvd.JZUserAction","Amir",anywheresoftware.b4a.keywords.Common.Null)});
// The stored speed text, such as "1.25", is parsed and narrowed to a float.
_sp = (float) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"intSpeed")));
// getObject returns this class, so the field read below gets the static engine instance "ms".
_me1 = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(getObject()));
_mediasystem = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _me1.GetField("ms"));
// If no media player exists yet, the speed is only stored in the engine, and prepare applies it
// later.
_mediasystem.RunMethod("setSpeed",new Object[]{(Object)(_sp)});
// route the player's media engine through the speed-aware MS instance
_mediamanager = new anywheresoftware.b4j.object.JavaObject();
// After this, the manager's singleton uses the speed-aware engine for the next source it prepares.
_mediamanager.InitializeStatic("cn.jzvd.JZMediaManager");
((anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _mediamanager.RunMethod("instance",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))).SetField("jzMediaInterface",_mediasystem.getObject());
return "";
}
/**
 * Reapplies the stored speed to the shared engine; because MS.setSpeed also pushes it to the
 * current media player, a playing video changes rate at once.
 */
public static String  _setspeed() throws Exception{
float _sp = 0f;
anywheresoftware.b4j.object.JavaObject _me1 = null;
_sp = (float) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"intSpeed")));
_me1 = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (Object)(getObject()));
((anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _me1.GetField("ms"))).RunMethod("setSpeed",new Object[]{(Object)(_sp)});
return "";
}
/**
 * Runs each second while audio plays and right after a user seek, keeping the bar and clock in
 * step with the track.
 */
public static String  _timer_tick() throws Exception{
// Position as a percentage of duration, for a bar ranging 0 to 100. A zero duration gives NaN at
// position 0, which the int cast turns into 0.
mostCurrent._seekbar.setValue((int) ((mostCurrent._mp.getPosition()/(double)(mostCurrent._mp.getDuration()))*100));
// The clock shows whole seconds; for example, 65,400 ms appears as "01:05".
mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,_converttotimeformat(mostCurrent._mp.getPosition()))));
return "";
}
/**
 * Rebuilds the visible offline rows from the starter list under the current filter, tagging each
 * with its starter index, then refreshes the list.
 */
public static String  _updatelistcourse() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map = null;
// Reinitializing empties the list before the loops refill it, so rows are never duplicated.
mostCurrent._listfiles.Initialize();
if (_strcourseselected.equals("all")) { 
{
final int step2 = 1;
// For entries with courses A, B, A and filter "all", every entry is added, with positions 0, 1 and
// 2.
final int limit2 = (int) (mostCurrent._starter._listfiles.getSize()-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._starter._listfiles.Get(_i)));
_map.Put((Object)("intPosInMain"),(Object)(_i));
mostCurrent._listfiles.Add((Object)(_map.getObject()));
 }
};
 }else {
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._starter._listfiles.getSize()-1);
for (_i = (int) (0); (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._starter._listfiles.Get(_i)));
// With filter A, only the first and third entries pass, keeping positions 0 and 2, so row menus
// still address the right starter entries.
if (BA.ObjectToString(_map.Get((Object)("courseName"))).trim().equals(_strcourseselected)) { 
_map.Put((Object)("intPosInMain"),(Object)(_i));
mostCurrent._listfiles.Add((Object)(_map.getObject()));
 };
 }
};
 };
// The refresh runs in both branches, including when no entry matches and the list ends up empty.
mostCurrent._lvfiles.notifyDataSetChanged();
return "";
}

/**
 * Paints a view with a right-to-left gradient from StartColor to EndColor and applies the given
 * corner radii.
 */
public void setPanelRadii(View v,final int StartColor,final int EndColor,final float[] radii) {
        GradientDrawable mGD = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,new int[]{StartColor,EndColor});
        mGD.setCornerRadii(radii);
        // setBackground exists from API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            v.setBackground(mGD);
        }else {
            v.setBackgroundDrawable(mGD);
        }
    }
/**
 * Reached by name through the activity's JavaObject: it fixes the view to the given number of
 * lines and ends cut text with an ellipsis.
 */
public void limittext(android.widget.TextView tv,int lines){
    tv.setLines(lines);
    tv.setEllipsize(android.text.TextUtils.TruncateAt.END);
}
}
