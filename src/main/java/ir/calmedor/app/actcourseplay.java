/*
 * Runs the course playback screen: an Android activity hosted by the B4A runtime, whose lifecycle
 * methods forward to the static subs below as processBA events. On create it requests course
 * details by the intent's slug, and rtData_onNext flattens the lessons and their files into
 * _listdata as level 1 header rows and level 2 item rows. It then calls _createdatatop to build
 * the list and the hidden video and stream panels. The lv_ callbacks draw rows from _listdata, and
 * a row tap opens the video player, the audio bar, the PDF reader or a quiz activity. Downloads
 * are queued in the starter's parallel _downlist and _downlistid lists, and srdownload is started
 * when needed. Every sub reaches the UI through the static mostCurrent, so they rely on an
 * instance that has passed afterFirstLayout.
 */
package ir.calmedor.app;

import aghajari.retrofit.Amir_ResponseBody;
import aghajari.retrofit.Retrofit;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.zoomkade.video.player.PHD_StandardVideoPlayer;

import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;
import de.amberhome.materialdialogs.MaterialDialogWrapper;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACPopupMenuWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import wir.hitex.recycler.Hitex_LayoutView;

public class actcourseplay extends Activity implements B4AActivity{
	/**
	 * Instance that the static subs address. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set, so a sub that runs after a real pause sees null here.
	 */
	public static actcourseplay mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured, non-zero layout. onCreate sets it back
	 * to false, so each new instance waits for its own first layout before activity_create is
	 * raised.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. It is passed to that
	 * event as the first-run flag and decides whether the shell-mode SHELL event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Runtime shared by the whole process. onCreate creates it only when it is null, so it
	 * outlives single instances and carries every raiseEvent, hook and service call made here.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem before the options menu is built. It stays null when no item was
     * added, and onCreateOptionsMenu then returns false so no menu shows.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so only one instance of this screen stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Media system with adjustable speed. _setlistener and _setspeed reach it by reflection
     * through the field name "ms" on the class returned by getObject, so the field name must not
     * change.
     */
    public static MS ms = new MS();
    /**
     * Copied from the response's downloadable flag in rtData_onNext. When false, row binding hides
     * the download icon on video rows; file and audio rows keep it visible either way.
     */
    public static boolean _isdownloadable;
    /**
     * Audio player state: 0 stopped, 1 playing, 2 paused. _playsound sets 1, imgPlay_Click toggles
     * between 1 and 2, and the back key, the cancel label and MP_Complete reset it to 0.
     */
    public static int _isplay;
    /**
     * Set from the response's recordable flag before _createdatatop runs. That sub calls
     * _dontscreen only when this is false.
     */
    public static boolean _isrecordable;
    /**
     * True after the full-screen or rotate label was tapped. The back key uses it, together with
     * the player's own checkFullScreen, to choose between leaving full screen and closing the
     * panel.
     */
    public static boolean _isvideofullscreen;
    /**
     * Position in _listdata of the row whose quality popup is open. fileDownload_Click stores it
     * before showing the popup, and acPopDownload_ItemClicked reads it after the user picks an
     * item.
     */
    public static int _positemfordownload;
    /**
     * Course title, stored in rtData_onNext after _createdatatop. Each queued download copies it
     * as courseName.
     */
    public static String _strtitle = "";
    public Hitex_LayoutView _lv = null;
    /**
     * Flat list of row maps in list order: each lesson's level 1 header map is followed by its
     * level 2 file maps. A row's index here is its list position and also the tag on its download
     * and remove views.
     */
    public List _listdata = null;
    public Retrofit _rt = null;
    public MaterialDialogBuilderWrapper _mtr = null;
    public IntentWrapper _inten = null;
    public StringUtils _su = null;
    public AppCompatBase _ac = null;
    public BitmapDrawable _bp = null;
    public CanvasWrapper.BitmapWrapper _bpdownload = null;
    public CanvasWrapper.BitmapWrapper _bpdelete = null;
    public PHD_StandardVideoPlayer _video = null;
    public PanelWrapper _pnlvideo = null;
    /**
     * Label of the row whose download is running. _lvdarsad writes progress into it.
     * fileDownload_Click and row binding point it at the row whose fileName is first in
     * _downlistid.
     */
    public LabelWrapper _intdarsad = null;
    public RuntimePermissions _rp = null;
    public clspdfreader _clspdf = null;
    public PanelWrapper _pnlbackstream = null;
    public PanelWrapper _pnlplayer = null;
    /**
     * Ticks every 1000 ms while audio plays and drives _timer_tick. It is enabled and disabled
     * together with every change of _isplay.
     */
    public Timer _timer = null;
    public MediaPlayerWrapper _mp = null;
    public ImageViewWrapper _imgplay = null;
    public LabelWrapper _lbltimer = null;
    public SeekBarWrapper _seekbar = null;
    public BitmapDrawable _bdplay = null;
    public BitmapDrawable _bdpause = null;
    public LabelWrapper _lblvideorotate = null;
    public ACPopupMenuWrapper _pop = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public actbasket _actbasket = null;
    public actcourse _actcourse = null;
    public actcourseinfo _actcourseinfo = null;
    public actdownload _actdownload = null;
    public actlogin _actlogin = null;
    public actmain _actmain = null;
    public actonlineclass _actonlineclass = null;
    public actprofile _actprofile = null;
    public actquiz _actquiz = null;
    public starter _starter = null;
    public actquizquestion _actquizquestion = null;
    public actteacherdata _actteacherdata = null;
    public actteachers _actteachers = null;
    public acttransaction _acttransaction = null;
    public acttransactiondtail _acttransactiondtail = null;
    public actvideos _actvideos = null;
    public canceldown _canceldown = null;
    public mycodes _mycodes = null;
    public srdownload _srdownload = null;
    public srtimequiz _srtimequiz = null;

	/**
	 * Creates processBA on first use and passes the display density to BALayout; otherwise it
	 * finishes any paused previous instance. It then installs an empty BALayout and starts polling
	 * for its first layout. activity_create is not raised here but in afterFirstLayout, so that
	 * the percentage sizes used by the subs are computed from real dimensions.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ir.calmedor.app", "ir.calmedor.app.actcourseplay");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actcourseplay).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout clears it. Events raised in between are treated like
        // events of a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android only accepts requestFeature before content is added, so this call must stay
        // ahead of setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
		// Drops the previous instance's activity runtime until afterFirstLayout installs a weak
		// reference to the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is handed to the starter helper. When the call returns true, the first
        // poll is posted here after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then copies the measured
	 * width and height into the layout params and calls afterFirstLayout exactly once. It returns
	 * early if that already happened or if no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the measured size in the layout params, so later code that reads the root sees
			// these dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity runtime on the measured layout, resets generated view ids, runs
	 * process globals and _globals, then raises activity_create with isFirst and after it
	 * activity_resume. The second mostCurrent check skips the resume when activity_create caused
	 * another instance to become current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ir.calmedor.app", "ir.calmedor.app.actcourseplay");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for this activity's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ir.calmedor.app.actcourseplay", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // _globals creates the wrappers and lists that _activity_create uses right away. Raising
        // activity_create before this would reach null fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actcourseplay) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actcourseplay) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu by reflection on API 11 and later, so onCreateOptionsMenu
        // runs again with the items added during activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Turns on the action bar home button by reflection when activity_actionbarhomeclick exists,
	 * and lets a hook replace the menu. It then adds every stored item with its icon and routes
	 * each click to the item's lowercased event name plus "_click". setShowAsAction(1) is
	 * MenuItem.SHOW_AS_ACTION_IF_ROOM and is used only for items with addToBar.
	 */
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
        }
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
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
	}@Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the home button is handled here. Its event is raised whether or not a sub exists,
        // and the item counts as consumed.
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
        }
    /**
     * Gives a hook a chance to change the menu and always returns true, so the menu is shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
    /**
     * The focus event is raised only when the matching sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's event with the menu item title as the sender, and always reports the click
	 * as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object. _setlistener and _setspeed wrap it to read the static ms field by
     * name.
     */
    public static Class<?> getObject() {
		return actcourseplay.class;
	}
    /**
     * Cache whether activity_keypress and activity_keyup exist. Each is looked up once per
     * instance, on the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook may consume the key first. When activity_keypress exists, back on API 18 and later is
	 * posted to the handler and reported as consumed at once; other keys run inline. A true or
	 * null result consumes the key. False on back finishes the activity, and false on any other
	 * key falls through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.keyCode = keyCode;
                BA.handler.post(hk);
                return true;
		    }
			else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Runs activity_keypress either posted, for back, or inline through runDirectly. The result
     * decides whether the key is consumed or the activity finishes.
     */
    private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result, for example from a sub that returns nothing, counts as handled, the
			// same as true.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
		
    }
	/**
	 * Same scheme as key down, without the back special case. A true or null result from
	 * activity_keyup consumes the key.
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
	 * Replaces the stored intent so that later getIntent calls return the new one, then passes it
	 * to the hook. _inten, read once in _activity_create, is not refreshed here.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing before afterFirstLayout, when _activity is null, or for an instance that is no
     * longer current. Otherwise it dismisses open message boxes, raises activity_pause with
     * whether the activity is finishing, and, unless dontPause is set, marks the process paused
     * and clears mostCurrent. A pause that is not finishing records this instance as previousOne,
     * so the next onCreate finishes it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (actcourseplay) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (actcourseplay) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;	        
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne so that a destroyed instance is never finished again by a later onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current again. The resume event is posted only once activityBA exists;
     * during creation afterFirstLayout raises activity_resume itself.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted by onResume. It holds the instance weakly and does nothing if another instance has
     * become current in the meantime, so activity_resume is raised only for the instance still
     * current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            actcourseplay current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (actcourseplay) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Hands the result to the runtime first, for example for intents started through it, then to
	 * the hook with only the request and result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals for the new instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once per requested permission. A grant result of 0 is
     * PackageManager.PERMISSION_GRANTED, so the boolean is true exactly for granted ones.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Runs the main module's initializeProcessGlobals by reflection. Any failure is rethrown
     * unchecked and ends the create sequence.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Sets a two-color right-to-left gradient with per-corner radii as the view background. radii has
 * the eight values GradientDrawable.setCornerRadii expects: an x and y radius for top-left,
 * top-right, bottom-right and bottom-left. API 16 and later use setBackground, older versions
 * setBackgroundDrawable.
 */
public void setPanelRadii(View v, int startClr, int endClr, float[] radii) {
	android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable(
		GradientDrawable.Orientation.RIGHT_LEFT, 
		new int[] {startClr, endClr});
	gd.setCornerRadii(radii);
	if (android.os.Build.VERSION.SDK_INT >= 16)
		v.setBackground(gd);
	else v.setBackgroundDrawable(gd);

}
/**
 * Media system subclass that remembers a playback speed and applies it again after every prepare,
 * so each newly prepared player runs at the stored speed. _setlistener installs the static
 * instance as the player's media interface.
 */
public static class MS extends cn.jzvd.JZMediaSystem {

    /**
     * Playback speed factor. 1 is normal speed; _setspeed writes the value read from the internal
     * "intSpeed" file.
     */
    public float speed = 1;

    /**
     * 设置播放速度
     */
    public void setSpeed(float speed) {
        // Stored before it is applied, so prepare can apply it later even when applying it now
        // fails.
        this.speed = speed;
        try {
            // PlaybackParams exist from API 23. Failures, such as an older API or a media player
            // not yet prepared, are swallowed, and the stored speed still takes effect at the next
            // prepare.
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        } catch (Exception e) {
        }
    }

    /**
     * Applies the stored speed right after the parent has prepared the media player.
     */
    @Override
    public void prepare() {
        super.prepare();
        setSpeed(speed);
    }
}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Runs when a quality is chosen in the popup built by fileDownload_Click. The item id is the index
 * into the row's mp4_videos list, because the popup adds each item with its loop index. It builds
 * a new download map from the row's metadata plus the chosen file's link and size, queues it,
 * starts srdownload when needed and redraws the list.
 */
public static String  _acpopdownload_itemclicked(ACMenuItemWrapper _item) throws Exception{
Map _map = null;
List _lst = null;
Map _mapfile = null;
String[] _strtitlevideo = null;
Map _mapdown = null;
_map = new Map();
_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(mostCurrent._listdata.Get(_positemfordownload)));
_lst = new List();
_lst = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map.Get((Object)("mp4_videos"))));
_mapfile = new Map();
_mapfile = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lst.Get(_item.getId())));
// Splits the chosen entry's type on "x". For a type of "1280x720", index 1 is "720", and the label
// gets "720p". A type without an "x" gives a one-element array, and index 1 then throws.
_strtitlevideo = Regex.Split("x",BA.ObjectToString(_mapfile.Get((Object)("type"))));
_mapdown = new Map();
_mapdown.Initialize();
_mapdown.Put((Object)("courseName"),(Object)(_strtitle));
_mapdown.Put((Object)("title"),_map.Get((Object)("title")));
_mapdown.Put((Object)("type"),_map.Get((Object)("type")));
_mapdown.Put((Object)("time"),_map.Get((Object)("time")));
_mapdown.Put((Object)("fileName"),_map.Get((Object)("fileName")));
_mapdown.Put((Object)("lessonTitle"),_map.Get((Object)("lessonTitle")));
_mapdown.Put((Object)("fileLink"),_mapfile.Get((Object)("link")));
_mapdown.Put((Object)("size"),_mapfile.Get((Object)("size")));
_mapdown.Put((Object)("fileType"),(Object)("\u06a9\u06cc\u0641\u06cc\u062a  "+_strtitlevideo[(int) (1)]+"p"));
// _downlist and _downlistid must stay parallel. _removefromlistdownload finds an entry's index in
// _downlistid and removes the same index from both.
mostCurrent._starter._downlist.Add((Object)(_mapdown.getObject()));
mostCurrent._starter._downlistid.Add(_mapdown.Get((Object)("fileName")));
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u0641\u0627\u06cc\u0644 \u0628\u0647 \u0635\u0641 \u062f\u0627\u0646\u0644\u0648\u062f \u0627\u0636\u0627\u0641\u0647 \u0634\u062f.");
// A size of 1 means this is the only queued entry, so the service is started. With more entries it
// is restarted only when it is paused.
if (mostCurrent._starter._downlist.getSize()==1) { 
Common.StartService(processBA,(Object)(mostCurrent._srdownload.getObject()));
 }else if(Common.IsPaused(processBA,(Object)(mostCurrent._srdownload.getObject()))) { 
Common.StartService(processBA,(Object)(mostCurrent._srdownload.getObject()));
 };
// Redraws the rows, so the queued row switches from its download icon to the spinner and remove
// label.
mostCurrent._lv.notifyDataSetChanged();
return "";
}
/**
 * Sets the status bar color, empties _listdata and reads the starting intent. It sets up _rt with
 * the starter's builder, shows a non-cancelable progress dialog and posts "my-course-details" with
 * a JSON body {"slug": the intent's slug}. The screen's views are built later, in rtData_onNext,
 * once the data has arrived.
 */
public static String  _activity_create(boolean _firstrun) throws Exception{
mostCurrent._mycodes._setstatusbarcolor(mostCurrent.activityBA,mostCurrent._starter._primarycolor);
mostCurrent._listdata.Initialize();
mostCurrent._inten = mostCurrent._activity.GetStartingIntent();
mostCurrent._rt.Initialize(processBA,mostCurrent._starter._builder);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rt.Json("rtData","my-course-details",mostCurrent._rt.toJson(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("slug"),(Object)(mostCurrent._inten.GetExtra("slug"))}).getObject()));
return "";
}
/**
 * Handles back in priority order. A playing or paused audio bar is stopped and hidden; otherwise a
 * visible stream chooser is hidden; otherwise a shown video panel either closes, when not full
 * screen, or leaves full screen. Each handled case returns true. Any other key, or back with
 * nothing open, returns false, and HandleKeyDelayed then finishes the activity on back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_isplay==1 || _isplay==2) { 
mostCurrent._mp.Stop();
_isplay = (int) (0);
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._seekbar.setValue((int) (0));
mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"00:00")));
// Slides the audio bar over 700 ms to top 100%y, just below the screen, and gives the list back
// its full height below the 56dip top bar.
mostCurrent._pnlplayer.SetLayoutAnimated((int) (700),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
mostCurrent._lv.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._pnlbackstream.getVisible()) { 
mostCurrent._pnlbackstream.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._pnlvideo.IsInitialized() && mostCurrent._pnlvideo.getTop()==(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)) && mostCurrent._video.IsInitialized()) { 
// Closes the panel only when neither this screen's flag nor the player reports full screen;
// otherwise it leaves full screen and clears the flag.
if (_isvideofullscreen==anywheresoftware.b4a.keywords.Common.False && mostCurrent._video.checkFullScreen()==anywheresoftware.b4a.keywords.Common.False) { 
_lblcancelvideo_click();
 }else {
mostCurrent._video.setToSmallScreen();
_isvideofullscreen = anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reacts only to the storage permission. A grant starts the PDF reader set up in _lv_itemclick,
 * and a denial shows a toast. _openpdf also calls this directly with true below API 23.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
if (_permission.equals(mostCurrent._rp.PERMISSION_WRITE_EXTERNAL_STORAGE)) { 
if (_result) { 
mostCurrent._clspdf._start();
 }else {
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u062f\u0633\u062a\u0631\u0633\u06cc \u063a\u06cc\u0631\u0645\u062c\u0627\u0632!");
 };
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Handles the user-action events created in _setlistener. It only converts the first argument to a
 * number and discards it, so no action changes any state here.
 */
public static String  _amir_event(String _methodname,Object[] _args) throws Exception{
BA.ObjectToNumber(_args[(int) (0)]);
return "";
}
/**
 * Finishes the activity, then releases all videos if the player was ever created.
 */
public static String  _back_click() throws Exception{
mostCurrent._activity.Finish();
if (mostCurrent._video.IsInitialized()) { 
mostCurrent._video.ReleaseAllVideos();};
return "";
}
public static String  _cancelstream_click() throws Exception{
mostCurrent._pnlbackstream.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Converts milliseconds to mm:ss. It rounds to whole seconds first and then splits: 125400 ms →
 * 125 s → 2 min 5 s → "02:05". Minutes are not capped at 59, so 3723000 ms gives "62:03".
 */
public static String  _converttotimeformat(int _time) throws Exception{
int _secs = 0;
int _minutes = 0;
_secs = (int) (Common.Round(_time/(double)1000));
_minutes = (int) (Common.Floor(_secs/(double)60));
_secs = (int) (_secs%60);
return Common.NumberFormat(_minutes,(int) (2),(int) (0))+":"+Common.NumberFormat(_secs,(int) (2),(int) (0));
}
/**
 * Clears the activity and adds views in stacking order: the list below a 56dip top bar, the
 * elevated white top bar with back label, title and info image, the video panel parked just below
 * the screen, and a full-screen translucent overlay for the stream chooser, hidden. The video,
 * audio and stream subs rely on these parked positions and on the list starting 56dip down.
 */
public static String  _createdatatop(String _title) throws Exception{
PanelWrapper _pnltop = null;
LabelWrapper _lblback = null;
LabelWrapper _lbltitle = null;
ImageViewWrapper _imginfo = null;
mostCurrent._activity.RemoveAllViews();
// Calls _dontscreen only when the course response said recordable is false.
if (_isrecordable==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mycodes._dontscreen(mostCurrent.activityBA);
 };
// Built with event prefix "LV", so the list's callbacks are the lv_ subs in this class.
mostCurrent._lv.Initializer(mostCurrent.activityBA,"LV").ListView().Build();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lv.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))));
mostCurrent._lv.Show();
_pnltop = new anywheresoftware.b4a.objects.PanelWrapper();
_pnltop.Initialize(mostCurrent.activityBA,"");
_pnltop.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnltop.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// Added after the list, so the top bar draws above it; its 4dip elevation adds a shadow over the
// list.
mostCurrent._activity.AddView((android.view.View)(_pnltop.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lblback = new LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblback,"Back",(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS()),(int) (25),mostCurrent._starter._primarycolor,(int) (21));
_lblback.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c8))));
// The back label sits at the right edge, x = bar width − 56dip, 40dip wide.
_pnltop.AddView((android.view.View)(_lblback.getObject()),(int) (_pnltop.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_lbltitle = new LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbltitle,"",mostCurrent._starter._fontm,(int) (16),mostCurrent._starter._primarycolor,(int) (21));
_lbltitle.setText(BA.ObjectToCharSequence(_title));
mostCurrent._mycodes._truncatelabelcontent(mostCurrent.activityBA,_lbltitle);
// The title fills the gap between the two 56dip edge zones: x = 56dip, width = bar width − 112dip.
_pnltop.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),(int) (0),(int) (_pnltop.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (54)));
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-info.png").getObject()));
mostCurrent._ac = new AppCompatBase();
mostCurrent._ac.SetDrawableTint((android.graphics.drawable.Drawable)(mostCurrent._bp.getObject()),mostCurrent._starter._primarycolor);
_imginfo = new ImageViewWrapper();
// The image's event prefix is "GoToCourseInfo", so a tap runs _gotocourseinfo_click.
mostCurrent._mycodes._imgcreate(mostCurrent.activityBA,_imginfo,"GoToCourseInfo");
_imginfo.setBackground((android.graphics.drawable.Drawable)(mostCurrent._bp.getObject()));
_pnltop.AddView((android.view.View)(_imginfo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
mostCurrent._pnlvideo.Initialize(mostCurrent.activityBA,"pnlVideo");
// Radii {24, 24, 24, 24, 0, 0, 0, 0} in dip round the top-left and top-right corners and leave the
// bottom corners square.
mostCurrent._mycodes._setpanelradii(mostCurrent.activityBA,mostCurrent._pnlvideo,mostCurrent._starter._lightprimarycolor,mostCurrent._starter._lightprimarycolor,new float[]{(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))),0f,0f,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)))});
// The video panel is 70%x tall and starts at top 100%y, fully off screen. Subs that show it
// animate its top to 100%y − 70%x.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlvideo.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
mostCurrent._pnlbackstream.Initialize(mostCurrent.activityBA,"pnlBackStream");
// ARGB(150, 0, 0, 0) is black at about 59 percent opacity (150/255). The 15dip elevation places
// the overlay above the 4dip top bar.
mostCurrent._pnlbackstream.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
mostCurrent._pnlbackstream.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
mostCurrent._pnlbackstream.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlbackstream.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
return "";
}
/**
 * Builds the audio bar only once, guarded by IsInitialized, and later calls reuse it. The bar is
 * 72dip tall and parked at top 100%y; _playsound slides it up. It holds the play/pause image, an
 * elapsed-time label, a seek bar and a cancel label.
 */
public static String  _createsoundplayer() throws Exception{
ColorDrawable _cd = null;
LabelWrapper _lblcancel = null;
if (mostCurrent._pnlplayer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bdplay.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-play.png").getObject()));
mostCurrent._bdpause.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-pause.png").getObject()));
mostCurrent._ac.SetDrawableTint((android.graphics.drawable.Drawable)(mostCurrent._bdplay.getObject()),mostCurrent._starter._primarycolor);
mostCurrent._ac.SetDrawableTint((android.graphics.drawable.Drawable)(mostCurrent._bdpause.getObject()),mostCurrent._starter._primarycolor);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White fill with 16dip corners and a 1dip border in 0xffdfdfdf.
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0xffdfdfdf));
mostCurrent._pnlplayer.Initialize(mostCurrent.activityBA,"pnlPlayer");
mostCurrent._pnlplayer.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlplayer.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
mostCurrent._imgplay.Initialize(mostCurrent.activityBA,"imgPlay");
mostCurrent._imgplay.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnlplayer.AddView((android.view.View)(mostCurrent._imgplay.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lbltimer,"",mostCurrent._starter._fontr,(int) (12),anywheresoftware.b4a.keywords.Common.Colors.Gray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"00:00")));
mostCurrent._pnlplayer.AddView((android.view.View)(mostCurrent._lbltimer.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
mostCurrent._seekbar.Initialize(mostCurrent.activityBA,"seekbar");
mostCurrent._seekbar.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The seek bar starts at 96dip and is 100%x − 140dip wide, so its right edge is at 100%x − 44dip.
mostCurrent._pnlplayer.AddView((android.view.View)(mostCurrent._seekbar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
_lblcancel = new LabelWrapper();
// Event prefix "lblCancel" routes taps to _lblcancel_click.
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblcancel,"lblCancel",(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS()),(int) (24),mostCurrent._starter._colorred,(int) (21));
_lblcancel.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))));
mostCurrent._pnlplayer.AddView((android.view.View)(_lblcancel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 };
return "";
}
/**
 * Empties the video panel and creates a new player and header row on every call. The close label
 * sits on the right; settings, rotate and full-screen labels start at 16dip in 36dip steps; the
 * title starts at 126dip. The player sits 56dip below the panel top with 16dip side margins: a
 * 1080×756 px panel at density 3 gives a 984×540 px player.
 */
public static String  _createvideoplayer(String _title) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblcancel = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsetting = null;
anywheresoftware.b4a.objects.LabelWrapper _lblfull = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvtitle = null;
mostCurrent._pnlvideo.RemoveAllViews();
// Event prefix "videoLesson". The previous player's views went with RemoveAllViews above.
mostCurrent._video.Initialize(mostCurrent.activityBA,"videoLesson");
mostCurrent._pnlvideo.AddView((android.view.View)(mostCurrent._video.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),(int) (mostCurrent._pnlvideo.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),(int) (mostCurrent._pnlvideo.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72))));
_lblcancel = new LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblcancel,"lblCancelVideo",(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS()),(int) (24),mostCurrent._starter._colorred,(int) (21));
_lblcancel.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))));
mostCurrent._pnlvideo.AddView((android.view.View)(_lblcancel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lblsetting = new LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblsetting,"lblVideoSetting",(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS()),(int) (20),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (19));
_lblsetting.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe8b8))));
mostCurrent._pnlvideo.AddView((android.view.View)(_lblsetting.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// Unlike the other header labels, the rotate label is a field, and it is set up again on each
// call.
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,mostCurrent._lblvideorotate,"lblVideoRotate",(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS()),(int) (20),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (19));
mostCurrent._lblvideorotate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe1c1))));
mostCurrent._pnlvideo.AddView((android.view.View)(mostCurrent._lblvideorotate.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lblfull = new LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblfull,"lblVideoFull",(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS()),(int) (25),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (19));
_lblfull.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe8d5))));
mostCurrent._pnlvideo.AddView((android.view.View)(_lblfull.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (88)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lblvtitle = new LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblvtitle,"",mostCurrent._starter._fontm,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (21));
_lblvtitle.setText(BA.ObjectToCharSequence(_title));
_lblvtitle.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mycodes._truncatelabelcontent(mostCurrent.activityBA,_lblvtitle);
// The title width, 100%x − 182dip, ends 56dip before the right edge, where the close label begins.
mostCurrent._pnlvideo.AddView((android.view.View)(_lblvtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (126)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (182))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
return "";
}
/**
 * Starts the resumable sub with a null parent; it reaches all state through mostCurrent.
 */
public static void  _filedownload_click() throws Exception{
ResumableSub_fileDownload_Click rsub = new ResumableSub_fileDownload_Click(null);
rsub.resume(processBA, null);
}
/**
 * Handles a tap on a row's download or delete icon, whose tag is its row position. When the file
 * is missing locally and there is a connection, rows with mp4_videos get a quality popup and other
 * rows are queued as they are; without a connection a toast is shown. When the file exists, a
 * confirmation dialog asks first, and the positive button deletes the file, drops it from
 * starter._listfiles and saves that list.
 */
public static class ResumableSub_fileDownload_Click extends BA.ResumableSub {
public ResumableSub_fileDownload_Click(actcourseplay parent) {
this.parent = parent;
}
actcourseplay parent;
anywheresoftware.b4a.objects.ConcreteViewWrapper _btn = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.List _listfiles = null;
de.amberhome.objects.appcompat.ACPopupMenuWrapper _acpop = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapfile = null;
String[] _strtitlevideo = null;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";
int _intfordel = 0;
int _d = 0;
anywheresoftware.b4a.objects.collections.Map _map3 = null;
String _strname = "";
String _strname2 = "";
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
/**
 * Loop bounds are fields rather than locals, because the sub can return at a WaitFor and resume
 * later with the same values.
 */
int step13;
int limit13;
int step49;
int limit49;

@Override
public void resume(BA ba, Object[] result) throws Exception{

// Each case is one step of the resumable sub; the loop runs until a wait or the end state.
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_btn = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// The sender is the tapped icon, and its parent is the row holder, whose children follow the order
// set in _lv_oncreateviewholder.
_btn.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_btn.getParent()));
// Child 7 of the row is the percent label, which later receives download progress through
// _lvdarsad.
mostCurrent._intdarsad = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (7)).getObject()));
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._listdata.Get((int) (BA.ObjectToNumber(_btn.getTag())))));
if (true) break;

case 1:
this.state = 50;
// Downloaded files live in DirDefaultExternal/.sfm/ under the row's fileName. A missing file leads
// to the download path (state 3), an existing one to the delete path (state 33).
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",BA.ObjectToString(_map.Get((Object)("fileName"))))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 33;
}if (true) break;

case 3:
this.state = 4;
 break;
case 4:
this.state = 31;
if (mostCurrent._mycodes._checkconnection(mostCurrent.activityBA)) { 
this.state = 6;
}else {
this.state = 30;
}if (true) break;

case 6:
this.state = 7;
 break;

case 7:
this.state = 28;
// Rows with an mp4_videos list need a quality choice; other rows are queued directly in state 15.
if (_map.ContainsKey((Object)("mp4_videos"))) { 
this.state = 9;
}else {
this.state = 15;
}if (true) break;

case 9:
this.state = 10;
// Remembers the row for acPopDownload_ItemClicked, which runs after the popup closes.
actcourseplay._positemfordownload = (int) (BA.ObjectToNumber(_btn.getTag()));
_listfiles = new anywheresoftware.b4a.objects.collections.List();
_listfiles = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map.Get((Object)("mp4_videos"))));
_acpop = new de.amberhome.objects.appcompat.ACPopupMenuWrapper();
// Anchored to the tapped icon with event prefix "acPopDownload".
_acpop.Initialize(mostCurrent.activityBA,"acPopDownload",(android.view.View)(_btn.getObject()));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
if (true) break;

case 10:
this.state = 13;
step13 = 1;
// The limit is size − 1. An empty mp4_videos list gives −1, so the loop body never runs and an
// empty popup is shown.
limit13 = (int) (_listfiles.getSize()-1);
_i = (int) (0) ;
this.state = 51;
if (true) break;

case 51:
this.state = 13;
// States 51, 12 and 52 form the for loop: 51 tests the bound, 12 is the body and 52 steps _i.
// Leaving goes to state 13, which shows the popup.
if ((step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13)) this.state = 12;
if (true) break;

case 52:
this.state = 51;
_i = ((int)(0 + _i + step13)) ;
if (true) break;

case 12:
this.state = 52;
_mapfile = new anywheresoftware.b4a.objects.collections.Map();
_mapfile = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listfiles.Get(_i)));
_strtitlevideo = Regex.Split("x",BA.ObjectToString(_mapfile.Get((Object)("type"))));
_cs.Initialize().Typeface((android.graphics.Typeface)(mostCurrent._starter._fontm.getObject())).Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Size((int) (12)).Append(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"\u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627 \u06a9\u06cc\u0641\u06cc\u062a  "+_strtitlevideo[(int) (1)]+"p"))).Pop().Size((int) (10)).Append(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"    \u0640\u0640   "+BA.ObjectToString(_mapfile.Get((Object)("size")))))).PopAll();
// The item id is the loop index, which acPopDownload_ItemClicked uses to pick the entry from
// mp4_videos.
_acpop.AddMenuItem(_i,(CharSequence)(_cs.getObject()),(android.graphics.drawable.Drawable)(anywheresoftware.b4a.keywords.Common.Null));
 if (true) break;

case 13:
this.state = 28;
_acpop.Show();
 if (true) break;

case 15:
this.state = 16;
// The row's own map gets courseName and fileType and is queued as it is, so the queue entry and
// the list row share one map.
_map.Put((Object)("courseName"),(Object)(actcourseplay._strtitle));
_map.Put((Object)("fileType"),(Object)("\u0628\u0627\u0644\u0627\u062a\u0631\u06cc\u0646 \u06a9\u06cc\u0641\u06cc\u062a"));
mostCurrent._starter._downlist.Add((Object)(_map.getObject()));
mostCurrent._starter._downlistid.Add((Object)(_map.Get((Object)("fileName"))));
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u0641\u0627\u06cc\u0644 \u0628\u0647 \u0635\u0641 \u062f\u0627\u0646\u0644\u0648\u062f \u0627\u0636\u0627\u0641\u0647 \u0634\u062f.");
 if (true) break;

case 16:
this.state = 27;
// Starts srdownload when this is the only queued entry; otherwise only when the service is paused.
if (mostCurrent._starter._downlist.getSize()==1) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 27;
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._srdownload.getObject()));
 if (true) break;

case 20:
this.state = 21;
 if (true) break;

case 21:
this.state = 26;
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(mostCurrent._srdownload.getObject()))) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 26;
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._srdownload.getObject()));
 if (true) break;

case 26:
this.state = 27;
;
 if (true) break;

case 27:
this.state = 28;
;
// Redraws the rows so the queued row shows its spinner and remove label.
mostCurrent._lv.notifyDataSetChanged();
 if (true) break;

case 28:
this.state = 31;
;
 if (true) break;

case 30:
this.state = 31;
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0646\u06cc\u0627\u0632 \u0627\u0633\u062a!");
 if (true) break;

case 31:
this.state = 50;
;
 if (true) break;

case 33:
this.state = 34;
// Dialog prefix "mtrDel". The WaitFor below suspends this sub until mtrdel_buttonpressed fires,
// and state 53 picks up its dialog and action from result.
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrDel");
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u0627\u0632 \u062d\u0630\u0641 \u0627\u06cc\u0646 \u0641\u0627\u06cc\u0644 \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f\u061f","Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u0628\u0644\u0647","Center").getObject()));
mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
mostCurrent._mtr.PositiveColor(mostCurrent._starter._primarycolor);
mostCurrent._mtr.NeutralColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._mtr.Show();
anywheresoftware.b4a.keywords.Common.WaitFor("mtrdel_buttonpressed", processBA, this, null);
this.state = 53;
return;
case 53:
this.state = 34;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
;
if (true) break;

case 34:
this.state = 49;
// switchObjectToInt returns the index of the matching value: 0 for positive, 1 for neutral. Any
// other action keeps state 49 and ends the sub without deleting or dismissing.
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0:
this.state = 36;
break;
case 1:
this.state = 48;
break;
}
if (true) break;

case 36:
this.state = 37;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",BA.ObjectToString(_map.Get((Object)("fileName"))));
_intfordel = (int) (0);
if (true) break;

case 37:
this.state = 46;
step49 = 1;
// Searches starter._listfiles for the deleted fileName; the last match wins. With no match,
// _intfordel stays 0.
limit49 = (int) (mostCurrent._starter._listfiles.getSize()-1);
_d = (int) (0) ;
this.state = 54;
if (true) break;

case 54:
this.state = 46;
if ((step49 > 0 && _d <= limit49) || (step49 < 0 && _d >= limit49)) this.state = 39;
if (true) break;

case 55:
this.state = 54;
_d = ((int)(0 + _d + step49)) ;
if (true) break;

case 39:
this.state = 40;
_map3 = new anywheresoftware.b4a.objects.collections.Map();
_strname = BA.ObjectToString((_map3 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._starter._listfiles.Get(_d)))).Get((Object)("fileName")));
_strname2 = BA.ObjectToString(_map.Get((Object)("fileName")));
if (true) break;

case 40:
this.state = 45;
if (_strname.equals(_strname2)) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 45;
_intfordel = _d;
 if (true) break;

case 45:
this.state = 55;
;
 if (true) break;

case 46:
this.state = 49;
// Removes the matched entry and writes the whole list at position 0 of the internal "listFiles"
// file, so the saved list matches the one in memory.
mostCurrent._starter._listfiles.RemoveAt(_intfordel);
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_raf.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"listFiles",anywheresoftware.b4a.keywords.Common.False);
_raf.WriteB4XObject((Object)(mostCurrent._starter._listfiles.getObject()),(long) (0));
_raf.Close();
mostCurrent._lv.notifyDataSetChanged();
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u062d\u0630\u0641 \u0641\u0627\u06cc\u0644 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f!");
 if (true) break;

case 48:
this.state = 49;
_dialog.Dismiss();
 if (true) break;

case 49:
this.state = 50;
;
 if (true) break;

case 50:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Creates the per-instance objects. afterFirstLayout runs it before activity_create. It also
 * resets the static flags (_isdownloadable, _isrecordable, _isplay, _isvideofullscreen,
 * _positemfordownload, _strtitle), so a new instance never sees an old course's values. The
 * download and delete bitmaps are loaded from assets once per instance.
 */
public static String  _globals() throws Exception{
mostCurrent._lv = new wir.hitex.recycler.Hitex_LayoutView();
mostCurrent._listdata = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._rt = new aghajari.retrofit.Retrofit();
mostCurrent._mtr = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
mostCurrent._inten = new anywheresoftware.b4a.objects.IntentWrapper();
_isdownloadable = false;
_isrecordable = false;
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._bp = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._bpdownload = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bpdownload = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-download.png");
mostCurrent._bpdelete = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bpdelete = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-delete.png");
mostCurrent._video = new com.zoomkade.video.player.PHD_StandardVideoPlayer();
mostCurrent._pnlvideo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._intdarsad = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._clspdf = new clspdfreader();
_strtitle = "";
_positemfordownload = (int) (0);
mostCurrent._pnlbackstream = new PanelWrapper();
mostCurrent._pnlplayer = new PanelWrapper();
mostCurrent._timer = new Timer();
mostCurrent._mp = new MediaPlayerWrapper();
_isplay = 0;
mostCurrent._imgplay = new ImageViewWrapper();
mostCurrent._lbltimer = new LabelWrapper();
mostCurrent._seekbar = new SeekBarWrapper();
mostCurrent._ac = new AppCompatBase();
mostCurrent._bdplay = new BitmapDrawable();
mostCurrent._bdpause = new BitmapDrawable();
mostCurrent._lblvideorotate = new LabelWrapper();
mostCurrent._pop = new ACPopupMenuWrapper();
_isvideofullscreen = false;
return "";
}
/**
 * Opens actcourseinfo by component name "package/.actcourseinfo". It passes on the same slug that
 * was requested and isPlayCourse set to true.
 */
public static String  _gotocourseinfo_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _it = null;
_it = new anywheresoftware.b4a.objects.IntentWrapper();
_it.Initialize("","");
_it.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/.actcourseinfo");
_it.PutExtra("slug",mostCurrent._inten.GetExtra("slug"));
_it.PutExtra("isPlayCourse",(Object)(anywheresoftware.b4a.keywords.Common.True));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_it.getObject()));
return "";
}
/**
 * Toggles only between playing (1) and paused (2), along with the timer; a stopped player (0)
 * ignores the tap. The icon shows the next action: play while paused, pause while playing.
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
 * Stops the audio and hides the bar the same way as the back key, and is ignored when nothing is
 * loaded.
 */
public static String  _lblcancel_click() throws Exception{
if (_isplay==1 || _isplay==2) { 
mostCurrent._mp.Stop();
_isplay = (int) (0);
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._seekbar.setValue((int) (0));
mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"00:00")));
mostCurrent._pnlplayer.SetLayoutAnimated((int) (700),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
mostCurrent._lv.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))));
 };
return "";
}
/**
 * Releases all videos and slides the panel back to top 100%y over 500 ms, then gives the list back
 * its full height and clears the full-screen flag.
 */
public static String  _lblcancelvideo_click() throws Exception{
mostCurrent._video.ReleaseAllVideos();
mostCurrent._pnlvideo.SetLayoutAnimated((int) (500),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)),mostCurrent._pnlvideo.getWidth(),mostCurrent._pnlvideo.getHeight());
mostCurrent._lv.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))));
_isvideofullscreen = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _lblvideofull_click() throws Exception{
mostCurrent._video.StartFullscreen();
_isvideofullscreen = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Sets the flag even when the player was never created, in which case nothing else happens.
 */
public static String  _lblvideorotate_click() throws Exception{
if (mostCurrent._video.IsInitialized()) { 
mostCurrent._video.startFullscreenOrientation();};
_isvideofullscreen = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Builds a speed popup anchored to the tapped label, prefix "SelectSpeed", with ids 1 to 5.
 * _selectspeed_itemclicked maps these ids to the stored values 0.75, 1, 1.25, 1.5 and 2.
 * _farsifontback receives true only for the item whose value matches the text in the internal
 * "intSpeed" file.
 */
public static String  _lblvideosetting_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
String _intspeed = "";
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._pop.Initialize(mostCurrent.activityBA,"SelectSpeed",(android.view.View)(_v.getObject()));
_intspeed = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"intSpeed");
if (_intspeed.equals("0.75")) { 
mostCurrent._pop.AddMenuItem((int) (1),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u06f0.\u06f7\u06f5x",true).getObject()),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));}
else {
mostCurrent._pop.AddMenuItem((int) (1),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u06f0.\u06f7\u06f5x",false).getObject()),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));};
if (_intspeed.equals("1")) { 
mostCurrent._pop.AddMenuItem((int) (2),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u0639\u0627\u062f\u06cc",true).getObject()),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));}
else {
mostCurrent._pop.AddMenuItem((int) (2),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u0639\u0627\u062f\u06cc",false).getObject()),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));};
if (_intspeed.equals("1.25")) { 
mostCurrent._pop.AddMenuItem((int) (3),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u06f1.\u06f2\u06f5x",true).getObject()),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));}
else {
mostCurrent._pop.AddMenuItem((int) (3),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u06f1.\u06f2\u06f5x",false).getObject()),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));};
if (_intspeed.equals("1.5")) { 
mostCurrent._pop.AddMenuItem((int) (4),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u06f1.\u06f5x",true).getObject()),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));}
else {
mostCurrent._pop.AddMenuItem((int) (4),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u06f1.\u06f5x",false).getObject()),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));};
if (_intspeed.equals("2")) { 
mostCurrent._pop.AddMenuItem((int) (5),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u06f2x",true).getObject()),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));}
else {
mostCurrent._pop.AddMenuItem((int) (5),BA.ObjectToCharSequence(mostCurrent._mycodes._farsifontback(mostCurrent.activityBA,"\u0633\u0631\u0639\u062a \u06f2x",false).getObject()),(Drawable)(anywheresoftware.b4a.keywords.Common.Null));};
mostCurrent._pop.Show();
return "";
}
/**
 * The row count is simply the size of _listdata.
 */
public static int  _lv_getitemcount() throws Exception{
if (true) return mostCurrent._listdata.getSize();
return 0;
}
/**
 * Returns the row's level, 1 for a lesson header and 2 for an item. It becomes _viewtype in
 * _lv_oncreateviewholder, which builds the header layout for 1 and the item layout otherwise.
 */
public static int  _lv_getitemviewtype(int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._listdata.Get(_position)));
if (true) return (int) (BA.ObjectToNumber(_map.Get((Object)("level"))));
return 0;
}
/**
 * Acts only on level 2 rows whose comingSoon is false. A downloaded video plays from .sfm;
 * otherwise rows with mp4_videos open the quality chooser and other rows stream streamLink. Audio
 * and file rows play or open only once downloaded and show a toast otherwise, and exam rows start
 * actquiz with slug and title.
 */
public static String  _lv_itemclick(anywheresoftware.b4a.objects.PanelWrapper _panel,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.IntentWrapper _it = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._listdata.Get(_position)));
if (BA.ObjectToString(_map.Get((Object)("level"))).equals("2") && (_map.Get((Object)("comingSoon"))).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
if ((_map.Get((Object)("type"))).equals((Object)("video"))) { 
// Rebuilds the player for every tapped video, with the row title as its heading.
_createvideoplayer(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("title")))));
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",BA.ObjectToString(_map.Get((Object)("fileName"))))) { 
mostCurrent._video.Load(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",BA.ObjectToString(_map.Get((Object)("fileName"))),mostCurrent._video.SCREEN_LAYOUT_NORMAL,"");
// Runs after Load and before Play, so this playback uses ms with the stored speed as its media
// interface.
_setlistener();
// Slides the panel up to top 100%y − 70%x over 500 ms and shrinks the list by the panel's 70%x
// height, so both stay visible.
mostCurrent._pnlvideo.SetLayoutAnimated((int) (500),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)),mostCurrent._pnlvideo.getWidth(),mostCurrent._pnlvideo.getHeight());
mostCurrent._video.Play();
mostCurrent._lv.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)));
 }else {
if (_map.ContainsKey((Object)("mp4_videos"))) { 
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_map.Get((Object)("mp4_videos"))));
// streamLink is passed along so the chooser can offer it as its first, automatic row.
_playvideoselected(_lst,BA.ObjectToString(_map.Get((Object)("streamLink"))));
 }else {
mostCurrent._video.Load2(BA.ObjectToString(_map.Get((Object)("streamLink"))),mostCurrent._video.SCREEN_LAYOUT_NORMAL,"");
_setlistener();
mostCurrent._pnlvideo.SetLayoutAnimated((int) (500),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)),mostCurrent._pnlvideo.getWidth(),mostCurrent._pnlvideo.getHeight());
mostCurrent._video.Play();
mostCurrent._lv.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)));
 };
 };
 }else if((_map.Get((Object)("type"))).equals((Object)("audio"))) { 
_createsoundplayer();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",BA.ObjectToString(_map.Get((Object)("fileName"))))) { 
_playsound(BA.ObjectToString(_map.Get((Object)("fileName"))));
 }else {
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u0627\u0628\u062a\u062f\u0627 \u0641\u0627\u06cc\u0644 \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f.");
 };
 }else if((_map.Get((Object)("type"))).equals((Object)("file"))) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",BA.ObjectToString(_map.Get((Object)("fileName"))))) { 
mostCurrent._clspdf._initialize(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("fileName"))));
// Asks for storage permission when needed before the reader starts; see _openpdf and
// _activity_permissionresult.
_openpdf();
 }else {
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),"\u0627\u0628\u062a\u062f\u0627 \u0641\u0627\u06cc\u0644 \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f.");
 };
 }else if((_map.Get((Object)("type"))).equals((Object)("exam"))) { 
_it = new anywheresoftware.b4a.objects.IntentWrapper();
_it.Initialize("","");
_it.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/.actquiz");
_it.PutExtra("slug",_map.Get((Object)("slug")));
_it.PutExtra("title",_map.Get((Object)("title")));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_it.getObject()));
 };
 };
return "";
}
public static String  _lv_notifydatasetchanged() throws Exception{
mostCurrent._lv.notifyDataSetChanged();
return "";
}
/**
 * Fills a recycled row for a position. Header rows size their title to its text, at least 40dip.
 * Item rows choose an icon by type, stack title, time and divider from measured heights, set the
 * download or delete icon and its visibility, then override that with the row's state in
 * starter._downlistid. Child indexes follow the order set in _lv_oncreateviewholder.
 */
public static String  _lv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgfile = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltime = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlfooter = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgdownload = null;
anywheresoftware.b4a.objects.ProgressBarWrapper _progresss = null;
anywheresoftware.b4a.objects.LabelWrapper _lblremove = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldarsad = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._listdata.Get(_position)));
if (BA.ObjectToString(_map.Get((Object)("level"))).equals("1")) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_holder.GetView((int) (0)).getObject()));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((TextView)(_holder.GetView((int) (1)).getObject()));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.setObject((TextView)(_holder.GetView((int) (2)).getObject()));
_lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("title"))))));
_lbltitle.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltitle.getObject()),BA.ObjectToCharSequence(_lbltitle.getText())));
// A title shorter than 40dip is raised to 40dip, so one-line headers keep a fixed height.
if (_lbltitle.getHeight()<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))) { 
_lbltitle.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));};
// The panel is 2dip taller than the title, and the row adds 18dip: a 40dip title gives a 42dip
// panel and a 60dip row, with the panel starting 8dip down.
_pnl.setHeight((int) (_lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_lbl.setHeight(_pnl.getHeight());
_holder.setHeight((int) (_pnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18))));
 }else {
_imgfile = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgfile.setObject((android.widget.ImageView)(_holder.GetView((int) (0)).getObject()));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.setObject((android.widget.TextView)(_holder.GetView((int) (1)).getObject()));
_lbltime = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltime.setObject((android.widget.TextView)(_holder.GetView((int) (2)).getObject()));
_pnlfooter = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfooter.setObject((android.view.ViewGroup)(_holder.GetView((int) (3)).getObject()));
_imgdownload = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgdownload.setObject((android.widget.ImageView)(_holder.GetView((int) (4)).getObject()));
_progresss = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_progresss.setObject((android.widget.ProgressBar)(_holder.GetView((int) (5)).getObject()));
_lblremove = new anywheresoftware.b4a.objects.LabelWrapper();
_lblremove.setObject((android.widget.TextView)(_holder.GetView((int) (6)).getObject()));
_lbldarsad = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldarsad.setObject((android.widget.TextView)(_holder.GetView((int) (7)).getObject()));
// Both tags carry the position, which fileDownload_Click and RemoveFromListDownload_Click use to
// find the row in _listdata.
_imgdownload.setTag((Object)(_position));
_lblremove.setTag((Object)(_position));
if ((_map.Get((Object)("type"))).equals((Object)("file"))) { 
// _bp is one shared drawable. Each bind initializes it again from a 32dip-sampled asset chosen by
// type, with play as the default for video.
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-pdf.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));}
else if((_map.Get((Object)("type"))).equals((Object)("audio"))) { 
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-sound.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));}
else if((_map.Get((Object)("type"))).equals((Object)("exam"))) { 
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-quiz.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));}
else {
mostCurrent._bp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-play.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))).getObject()));};
if ((_map.Get((Object)("comingSoon"))).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
_lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("title"))))));
_lbltitle.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltitle.getObject()),BA.ObjectToCharSequence(_lbltitle.getText())));
_lbltime.setTop((int) (_lbltitle.getTop()+_lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// Exams show no time line; its height 0 pulls the divider up to the title.
if ((_map.Get((Object)("type"))).equals((Object)("exam"))) { 
_lbltime.setText(BA.ObjectToCharSequence(""));
_lbltime.setHeight((int) (0));
 }else {
_lbltime.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("time"))))));
_lbltime.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltime.getObject()),BA.ObjectToCharSequence(_lbltime.getText())));
 };
_lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._ac.SetDrawableTint((android.graphics.drawable.Drawable)(mostCurrent._bp.getObject()),mostCurrent._starter._primarycolor);
 }else {
// comingSoon rows get a suffix on the title, no time line, and the fixed color 0xffc3c3c3 on both
// the title and the icon tint.
_lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("title"))))+" (\u0628\u0647\u200c\u0632\u0648\u062f\u06cc)"));
_lbltitle.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltitle.getObject()),BA.ObjectToCharSequence(_lbltitle.getText())));
_lbltime.setTop((int) (_lbltitle.getTop()+_lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_lbltime.setText(BA.ObjectToCharSequence(""));
_lbltime.setHeight((int) (0));
_lbltitle.setTextColor((int) (0xffc3c3c3));
mostCurrent._ac.SetDrawableTint((android.graphics.drawable.Drawable)(mostCurrent._bp.getObject()),(int) (0xffc3c3c3));
 };
_pnlfooter.setTop((int) (_lbltime.getTop()+_lbltime.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
_imgfile.setBackground((android.graphics.drawable.Drawable)(mostCurrent._bp.getObject()));
// Centers the icon on half of the text block's bottom. With a title at top 0 and 40 px tall, and a
// time at 42 px and 20 px tall, the block ends at 62, half is 31, and a 32 px icon gets top 15.
_imgfile.setTop((int) ((_lbltime.getTop()+_lbltime.getHeight())/(double)2-_imgfile.getHeight()/(double)2));
if ((_map.Get((Object)("type"))).equals((Object)("exam"))) { 
_imgdownload.setVisible(anywheresoftware.b4a.keywords.Common.False);
_imgdownload.setBitmap((android.graphics.Bitmap)(mostCurrent._bpdownload.getObject()));
 }else {
// Order of the checks: an existing, non-empty fileName shows the delete icon; comingSoon hides it;
// file and audio rows always show download; other types show download only when the course is
// downloadable.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",BA.ObjectToString(_map.Get((Object)("fileName")))) && (_map.Get((Object)("fileName"))).equals((Object)(""))==anywheresoftware.b4a.keywords.Common.False) { 
_imgdownload.setVisible(anywheresoftware.b4a.keywords.Common.True);
_imgdownload.setBitmap((android.graphics.Bitmap)(mostCurrent._bpdelete.getObject()));
 }else if((_map.Get((Object)("comingSoon"))).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_imgdownload.setVisible(anywheresoftware.b4a.keywords.Common.False);
_imgdownload.setBitmap((android.graphics.Bitmap)(mostCurrent._bpdownload.getObject()));
 }else if((_map.Get((Object)("type"))).equals((Object)("file"))) { 
_imgdownload.setVisible(anywheresoftware.b4a.keywords.Common.True);
_imgdownload.setBitmap((android.graphics.Bitmap)(mostCurrent._bpdownload.getObject()));
 }else if((_map.Get((Object)("type"))).equals((Object)("audio"))) { 
_imgdownload.setVisible(anywheresoftware.b4a.keywords.Common.True);
_imgdownload.setBitmap((android.graphics.Bitmap)(mostCurrent._bpdownload.getObject()));
 }else if(_isdownloadable==anywheresoftware.b4a.keywords.Common.False) { 
_imgdownload.setVisible(anywheresoftware.b4a.keywords.Common.False);
_imgdownload.setBitmap((android.graphics.Bitmap)(mostCurrent._bpdownload.getObject()));
 }else {
_imgdownload.setVisible(anywheresoftware.b4a.keywords.Common.True);
_imgdownload.setBitmap((android.graphics.Bitmap)(mostCurrent._bpdownload.getObject()));
 };
 };
// The download icon, spinner and remove label share the icon's top, and the progress label sits
// right under the spinner.
_imgdownload.setTop(_imgfile.getTop());
_progresss.setTop(_imgfile.getTop());
_lblremove.setTop(_imgfile.getTop());
_lbldarsad.setTop((int) (_progresss.getTop()+_progresss.getHeight()));
// The first id in _downlistid is the running download. Its row shows spinner, remove and progress
// label, and _intdarsad is pointed at this row's label so progress keeps landing in a visible view
// after recycling.
if (mostCurrent._starter._downlistid.getSize()>0 && (mostCurrent._starter._downlistid.Get((int) (0))).equals(_map.Get((Object)("fileName")))) { 
_imgdownload.setVisible(anywheresoftware.b4a.keywords.Common.False);
_progresss.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblremove.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._intdarsad = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_holder.GetView((int) (7)).getObject()));
mostCurrent._intdarsad.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._starter._downlistid.IndexOf(_map.Get((Object)("fileName")))!=-1) { 
_imgdownload.setVisible(anywheresoftware.b4a.keywords.Common.False);
_progresss.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblremove.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lbldarsad.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
// Rows not in the queue hide the queue views; the download icon keeps the visibility chosen above.
_lblremove.setVisible(anywheresoftware.b4a.keywords.Common.False);
_progresss.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbldarsad.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_imgdownload.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_imgdownload.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_imgdownload.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
// The divider is hidden on the last row and before a header. The next row is inspected only when
// position + 1 < size − 1: with 10 rows, row 9 hides it, row 8 keeps it, and row 7 looks at row 8.
if (_position==mostCurrent._listdata.getSize()-1) { 
_pnlfooter.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
if (_position+1<mostCurrent._listdata.getSize()-1) { 
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._listdata.Get((int) (_position+1))));
if (BA.ObjectToString(_map.Get((Object)("level"))).equals("1")) { 
_pnlfooter.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_pnlfooter.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
_pnlfooter.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 };
// The row ends 9dip below the divider's top.
_holder.setHeight((int) (_pnlfooter.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9))));
 };
return "";
}
/**
 * Builds one of two row layouts. The AddView order sets the child indexes that onBindViewHolder
 * reads: headers 0 panel, 1 list icon, 2 title; files 0 icon, 1 title, 2 time, 3 divider, 4 download
 * icon, 5 spinner, 6 remove label, 7 percent label.
 */
public static String  _lv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblicon = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcourse = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltime = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbottomborder = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgdownload = null;
anywheresoftware.b4a.objects.ProgressBarWrapper _progresss = null;
anywheresoftware.b4a.objects.LabelWrapper _lblremove = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldarsad = null;
if (_viewtype==1) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.setColor(mostCurrent._starter._lightprimarycolor);
_holder.AddView((android.view.View)(_pnl.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lblicon = new LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblicon,"",(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS()),(int) (24),mostCurrent._starter._primarycolor,(int) (21));
_lblicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe241))));
_holder.AddView((android.view.View)(_lblicon.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lbl = new LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbl,"",mostCurrent._starter._fontm,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (21));
_holder.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 }else {
_img = new ImageViewWrapper();
mostCurrent._mycodes._imgcreate(mostCurrent.activityBA,_img,"");
_holder.AddView((android.view.View)(_img.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lblcourse = new LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblcourse,"",mostCurrent._starter._fontr,(int) (13),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (21));
_holder.AddView((android.view.View)(_lblcourse.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lbltime = new LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lbltime,"",mostCurrent._starter._fontr,(int) (10),anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (21));
_holder.AddView((android.view.View)(_lbltime.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_pnlbottomborder = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbottomborder.Initialize(mostCurrent.activityBA,"");
_pnlbottomborder.setColor(mostCurrent._starter._lightprimarycolor);
_holder.AddView((android.view.View)(_pnlbottomborder.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_imgdownload = new ImageViewWrapper();
mostCurrent._mycodes._imgcreate(mostCurrent.activityBA,_imgdownload,"fileDownload");
_holder.AddView((android.view.View)(_imgdownload.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_progresss = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_progresss.Initialize(mostCurrent.activityBA,"progresss");
_progresss.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
_progresss.setVisible(anywheresoftware.b4a.keywords.Common.False);
_holder.AddView((android.view.View)(_progresss.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lblremove = new LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblremove,"RemoveFromListDownload",(TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.getMATERIALICONS()),(int) (16),anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblremove.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblremove.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))));
_holder.AddView((android.view.View)(_lblremove.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lbldarsad = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldarsad.Initialize(mostCurrent.activityBA,"");
_lbldarsad.setTypeface(mostCurrent._starter._fontm.getObject());
_lbldarsad.setGravity((int) (49));
_lbldarsad.setTextSize((float) (9));
_lbldarsad.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbldarsad.setVisible(anywheresoftware.b4a.keywords.Common.False);
_holder.AddView((android.view.View)(_lbldarsad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 };
return "";
}
/**
 * Writes a progress value into the active row's label as the converted number plus "%", for
 * example 42 → "42%". It does nothing until a label has been attached.
 */
public static String  _lvdarsad(int _darsad) throws Exception{
if (mostCurrent._intdarsad.IsInitialized()) { 
mostCurrent._intdarsad.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,BA.NumberToString(_darsad))+"%"));
 };
return "";
}
/**
 * Fires when MP finishes playing. It resets the state to stopped, slides the bar below the screen
 * over 500 ms, restores the list height and clears the seek bar and time label.
 */
public static String  _mp_complete() throws Exception{
_isplay = (int) (0);
mostCurrent._pnlplayer.SetLayoutAnimated((int) (500),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
mostCurrent._lv.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))));
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._seekbar.setValue((int) (0));
mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"00:00")));
return "";
}
/**
 * Does nothing: the WaitFor in ResumableSub_fileDownload_Click receives this event's dialog and
 * action.
 */
public static String  _mtrdel_buttonpressed(MaterialDialogWrapper _dialog,String _action) throws Exception{
return "";
}
public static void  _mtrerror_buttonpressed(MaterialDialogWrapper _dialog,String _action) throws Exception{
}
public static void  _mtrerrorexit_buttonpressed(MaterialDialogWrapper _dialog,String _action) throws Exception{
}
/**
 * Handles the storage explanation dialog. Here neutral is index 0 and dismisses the dialog;
 * positive, index 1, requests the permission, and the answer arrives in
 * _activity_permissionresult.
 */
public static String  _mtrper_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _action) throws Exception{
switch (BA.switchObjectToInt(_action,_dialog.ACTION_NEUTRAL,_dialog.ACTION_POSITIVE)) {
case 0:
_dialog.Dismiss();
 break;
case 1:
mostCurrent._rp.CheckAndRequest(processBA,mostCurrent._rp.PERMISSION_WRITE_EXTERNAL_STORAGE);
 break;
}
;
return "";
}
/**
 * From API 23, when the storage permission is missing, a non-cancelable dialog with prefix
 * "mtrper" explains it first; when it is granted, CheckAndRequest runs and the result event
 * follows. Below API 23, where permissions are granted at install, the result handler is called
 * directly with true.
 */
public static String  _openpdf() throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
_ph = new anywheresoftware.b4a.phone.Phone();
if (_ph.getSdkVersion()>=23) { 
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
mostCurrent._rp.CheckAndRequest(processBA,mostCurrent._rp.PERMISSION_WRITE_EXTERNAL_STORAGE);
 };
 }else {
_activity_permissionresult(mostCurrent._rp.PERMISSION_WRITE_EXTERNAL_STORAGE,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Reuses the media player, stopping any current track, or creates it with prefix "MP" for
 * _mp_complete. It loads the file from .sfm, plays it, starts the 1 s timer and slides the bar to
 * top 100%y − 56dip, leaving 16dip of its 72dip below the screen. The list shrinks to 100%y −
 * 120dip and so ends 8dip above the bar.
 */
public static String  _playsound(String _filename) throws Exception{
if (mostCurrent._mp.IsInitialized()) { 
mostCurrent._mp.Stop();
 }else {
mostCurrent._mp.Initialize2(processBA,"MP");
 };
mostCurrent._mp.Load(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/.sfm/",_filename);
mostCurrent._mp.Play();
_isplay = (int) (1);
mostCurrent._imgplay.setBackground((android.graphics.drawable.Drawable)(mostCurrent._bdpause.getObject()));
// The timer is set up again on each track with prefix "Timer", which routes ticks to _timer_tick.
mostCurrent._timer.Initialize(processBA,"Timer",(long) (1000));
mostCurrent._timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlplayer.SetLayoutAnimated((int) (500),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (72)));
mostCurrent._lv.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64))));
return "";
}
/**
 * Fills the overlay with a white rounded card: a heading, a subheading, a divider, a scrolling
 * list of choices, a second divider and a cancel label. It then centers the card and fades the
 * overlay in. Row 0 is tagged with streamLink and each later row i with the link of mp4_videos
 * entry i − 1. Every row clicks through to streamItem_Click.
 */
public static String  _playvideoselected(anywheresoftware.b4a.objects.collections.List _lst,String _streamlink) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblheader = null;
anywheresoftware.b4a.objects.LabelWrapper _lblheader2 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlheaderborder = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
anywheresoftware.b4a.objects.CSBuilder _csb = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblstream = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
String[] _strtitlevideo = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlheaderborder2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcancelstream = null;
mostCurrent._pnlbackstream.RemoveAllViews();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"pnlBackData");
_pnl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// The card is 90%x wide and starts at 5%x; its height and top are set once its content is known.
mostCurrent._pnlbackstream.AddView((android.view.View)(_pnl.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_lblheader = new LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblheader,"",mostCurrent._starter._fontm,(int) (16),mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblheader.setText(BA.ObjectToCharSequence("\u067e\u062e\u0634 \u0622\u0646\u0644\u0627\u06cc\u0646"));
_pnl.AddView((android.view.View)(_lblheader.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),_pnl.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lblheader2 = new LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblheader2,"",mostCurrent._starter._fontr,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblheader2.setText(BA.ObjectToCharSequence("\u06a9\u06cc\u0641\u06cc\u062a \u067e\u062e\u0634 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f."));
_pnl.AddView((android.view.View)(_lblheader2.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),_pnl.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlheaderborder = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlheaderborder.Initialize(mostCurrent.activityBA,"");
_pnlheaderborder.setColor(mostCurrent._starter._lightprimarycolor);
_pnl.AddView((android.view.View)(_pnlheaderborder.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (104)),_pnl.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// The inner height of 1000 is provisional; it is replaced once the rows are counted.
_sv.Initialize(mostCurrent.activityBA,(int) (1000));
mostCurrent._mycodes._disablescroolbar(mostCurrent.activityBA,_sv);
_pnl.AddView((android.view.View)(_sv.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (105)),_pnl.getWidth(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_csb = new anywheresoftware.b4a.objects.CSBuilder();
{
final int step17 = 1;
final int limit17 = _lst.getSize();
_i = (int) (0) ;
// Runs from 0 to size inclusive, one row more than there are entries: 3 qualities give 4 rows, the
// stream row plus one per entry.
for (;_i <= limit17 ;_i = _i + step17 ) {
_lblstream = new LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblstream,"streamItem",mostCurrent._starter._fontr,(int) (14),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,(int) (21));
_sv.getPanel().AddView((android.view.View)(_lblstream.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),(int) (_i*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
if (_i==0) { 
_csb.Initialize();
// A 1 px white Persian letter starts each line, so that its first strong character, and with it
// the line's direction, is right-to-left; it is kept invisible.
_csb.Color(anywheresoftware.b4a.keywords.Common.Colors.White).Size((int) (1)).Append(BA.ObjectToCharSequence("\u0627")).Pop().Pop();
// Adds an icon glyph in the primary color at 24 and the row label text at 13 after it.
_csb.Typeface(TypefaceWrapper.getMATERIALICONS()).Size((int) (24)).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))).Color(mostCurrent._starter._primarycolor).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe039)))).Pop().Pop().Pop().Pop();
_csb.Typeface((android.graphics.Typeface)(mostCurrent._starter._fontr.getObject())).Size((int) (13)).Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Append(BA.ObjectToCharSequence("  \u067e\u062e\u0634 \u0627\u0633\u062a\u0631\u06cc\u0645")).Pop().Pop();
_csb.Size((int) (11)).Color(anywheresoftware.b4a.keywords.Common.Colors.Gray).Append(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"   (\u062a\u0646\u0638\u06cc\u0645 \u062e\u0648\u062f\u06a9\u0627\u0631 \u0633\u0631\u0639\u062a)"))).PopAll();
_lblstream.setText(BA.ObjectToCharSequence(_csb.getObject()));
_lblstream.setTag((Object)(_streamlink));
 }else {
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lst.Get((int) (_i-1))));
// Same type split as in the download popup: "1280x720" yields "720" for the label.
_strtitlevideo = Regex.Split("x",BA.ObjectToString(_map.Get((Object)("type"))));
_csb.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.White).Size((int) (1)).Append(BA.ObjectToCharSequence("\u0627")).Pop().Pop().Typeface(TypefaceWrapper.getMATERIALICONS()).Size((int) (24)).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))).Color(mostCurrent._starter._primarycolor).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe039)))).Pop().Pop().Pop().Pop();
_csb.Typeface((android.graphics.Typeface)(mostCurrent._starter._fontr.getObject())).Size((int) (13)).Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"  \u067e\u062e\u0634 \u0628\u0627 \u06a9\u06cc\u0641\u06cc\u062a  "+_strtitlevideo[(int) (1)]+"p"))).Pop().Pop();
_csb.Color(anywheresoftware.b4a.keywords.Common.Colors.White).Append(BA.ObjectToCharSequence("\u0627   ")).Pop();
_csb.Size((int) (11)).Color(anywheresoftware.b4a.keywords.Common.Colors.Gray).Append(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,"("+BA.ObjectToString(_map.Get((Object)("size")))+")"))).PopAll();
_lblstream.setText(BA.ObjectToCharSequence(_csb.getObject()));
_lblstream.setTag(_map.Get((Object)("link")));
 }
;
 }
};
// The scroll content is (entries + 1) × 48dip. The visible height is capped at 90%y − 150dip: at
// density 3 with 3 entries the content is 576 px, and on a 1920 px screen the cap is 1278 px, so
// the full list shows.
_sv.getPanel().setHeight((int) ((_lst.getSize()+1)*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))));
if (_sv.getPanel().getHeight()>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))) { 
_sv.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))));
 }else {
_sv.setHeight(_sv.getPanel().getHeight());
 };
_pnlheaderborder2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlheaderborder2.Initialize(mostCurrent.activityBA,"");
_pnlheaderborder2.setColor(mostCurrent._starter._lightprimarycolor);
_pnl.AddView((android.view.View)(_pnlheaderborder2.getObject()),(int) (0),(int) (_sv.getTop()+_sv.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_pnl.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_lblcancelstream = new LabelWrapper();
mostCurrent._mycodes._lblcreate(mostCurrent.activityBA,_lblcancelstream,"CancelStream",mostCurrent._starter._fontr,(int) (14),mostCurrent._starter._primarycolor,anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblcancelstream.setText(BA.ObjectToCharSequence("\u0628\u0627\u0632\u06af\u0634\u062a"));
// The cancel label takes the right third of the card, x = width − width/3, directly below the
// second divider.
_pnl.AddView((android.view.View)(_lblcancelstream.getObject()),(int) (_pnl.getWidth()-_pnl.getWidth()/(double)3),(int) (_pnlheaderborder2.getTop()+_pnlheaderborder2.getHeight()),(int) (_pnl.getWidth()/(double)3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnl.setHeight((int) (_lblcancelstream.getTop()+_lblcancelstream.getHeight()));
// The card's height ends at the cancel label, and top = 50%y − height/2 centers it vertically.
_pnl.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-_pnl.getHeight()/(double)2));
mostCurrent._pnlbackstream.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Having a click sub consumes taps on the card, so they do not reach the overlay behind it and
 * close it.
 */
public static String  _pnlbackdata_click() throws Exception{
return "";
}
/**
 * A tap on the dimmed area outside the card closes the chooser.
 */
public static String  _pnlbackstream_click() throws Exception{
_cancelstream_click();
return "";
}
public static String  _pnlplayer_click() throws Exception{
return "";
}
public static String  _pnlvideo_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Finds the row by the label's tag, then the row's fileName in _downlistid; the last match wins
 * and the index stays 0 when nothing matches. Other indexes are removed from both parallel queue
 * lists and the rows are redrawn.
 */
public static String  _removefromlistdownload_click() throws Exception{
ConcreteViewWrapper _lbl = null;
Map _map = null;
int _intfordel = 0;
_lbl = new ConcreteViewWrapper();
_lbl.setObject((View)(Common.Sender(mostCurrent.activityBA)));
_map = new Map();
_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(mostCurrent._listdata.Get((int) (BA.ObjectToNumber(_lbl.getTag())))));
{
final int limit = mostCurrent._starter._downlistid.getSize()-1;
for (int _d = 0; _d <= limit; _d++) {
if ((mostCurrent._starter._downlistid.Get(_d)).equals(BA.ObjectToString(_map.Get((Object)("fileName"))))) { 
_intfordel = _d;
 };
 }
};
// Index 0 is the file being downloaded right now, so the service cancels it.
if (_intfordel==0) { 
// The service sub name is used exactly as it stands.
Common.CallSubNew(processBA,(Object)(mostCurrent._srdownload.getObject()),"cancelldownoad");
 }else {
mostCurrent._starter._downlist.RemoveAt(_intfordel);
mostCurrent._starter._downlistid.RemoveAt(_intfordel);
mostCurrent._lv.notifyDataSetChanged();
 };
return "";
}
public static void  _rtdata_onerror(String _error) throws Exception{
ResumableSub_rtData_onError rsub = new ResumableSub_rtData_onError(null,_error);
rsub.resume(processBA, null);
}
/**
 * Handles a failed course request. It hides the progress dialog and shows a non-cancelable dialog
 * with prefix "mtrError". Positive shows progress again and repeats the same request as
 * _activity_create, which can end up here again; neutral finishes the activity.
 */
public static class ResumableSub_rtData_onError extends BA.ResumableSub {
public ResumableSub_rtData_onError(actcourseplay parent,String _error) {
this.parent = parent;
this._error = _error;
}
actcourseplay parent;
String _error;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrError");
mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631!","Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f","Center").getObject()));
mostCurrent._mtr.PositiveColor(mostCurrent._starter._primarycolor);
mostCurrent._mtr.NeutralText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
mostCurrent._mtr.NeutralColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._mtr.Show();
// Suspends until the dialog raises mtrerror_buttonpressed; state 7 then reads the dialog and
// action from result.
anywheresoftware.b4a.keywords.Common.WaitFor("mtrerror_buttonpressed", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
;
if (true) break;

case 1:
this.state = 6;
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_NEUTRAL)) {
case 0:
this.state = 3;
break;
case 1:
this.state = 5;
break;
}
if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a...","Right").getObject()),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._rt.Json("rtData","my-course-details",mostCurrent._rt.toJson(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("slug"),(Object)(mostCurrent._inten.GetExtra("slug"))}).getObject()));
if (true) break;

case 5:
this.state = 6;
mostCurrent._activity.Finish();
if (true) break;

case 6:
this.state = -1;
;
if (true) break;
}
}
}
}
public static void  _rtdata_onnext(Amir_ResponseBody _responsebody) throws Exception{
ResumableSub_rtData_onNext rsub = new ResumableSub_rtData_onNext(null,_responsebody);
rsub.resume(processBA, null);
}
/**
 * Parses the response body as a JSON object. With status false, a TOKEN_ERROR key leads to an
 * "mtrErrorExit" dialog whose button runs _actionfortoken, and any other error leads to an
 * "mtrError" dialog whose button finishes the activity. Otherwise it reads the course flags,
 * flattens the lessons into _listdata and builds the screen.
 */
public static class ResumableSub_rtData_onNext extends BA.ResumableSub {
public ResumableSub_rtData_onNext(actcourseplay parent,Amir_ResponseBody _responsebody) {
this.parent = parent;
this._responsebody = _responsebody;
}
actcourseplay parent;
Amir_ResponseBody _responsebody;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
de.amberhome.materialdialogs.MaterialDialogWrapper _dialog = null;
String _action = "";
anywheresoftware.b4a.objects.collections.Map _mapdata = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.objects.collections.Map _mplessontitel = null;
anywheresoftware.b4a.objects.collections.List _lstlessonmedia = null;
anywheresoftware.b4a.objects.collections.Map _mpmediatitle = null;
BA.IterableList group38;
int index38;
int groupLen38;
BA.IterableList group45;
int index45;
int groupLen45;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_responsebody.getString());
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = _parser.NextObject();
if (true) break;

case 1:
this.state = 31;
// Only a status equal to Boolean false takes the error branch; any other value is treated as
// success.
if (_map.Get((Object)("status")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
this.state = 3;
}else {
this.state = 19;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 17;
if (_map.ContainsKey((Object)("TOKEN_ERROR"))) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrErrorExit");
mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("message"))),"Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u062e\u0631\u0648\u062c","Center").getObject()));
mostCurrent._mtr.Show();
// Both dialog branches wait the same way: the sub returns here and resumes at states 32 or 33 with
// the pressed action.
anywheresoftware.b4a.keywords.Common.WaitFor("mtrerrorexit_buttonpressed", processBA, this, null);
this.state = 32;
return;
case 32:
this.state = 7;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
;
if (true) break;

case 7:
this.state = 10;
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE)) {
case 0:
this.state = 9;
break;
}
if (true) break;

case 9:
this.state = 10;
mostCurrent._mycodes._actionfortoken(mostCurrent.activityBA);
 if (true) break;

case 10:
this.state = 17;
;
 if (true) break;

case 12:
this.state = 13;
mostCurrent._mtr.Initialize(mostCurrent.activityBA,"mtrError");
mostCurrent._mtr.Cancelable(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mtr.Content(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,BA.ObjectToString(_map.Get((Object)("message"))),"Center").getObject()));
mostCurrent._mtr.PositiveText(BA.ObjectToCharSequence(mostCurrent._mycodes._farsifont(mostCurrent.activityBA,"\u0628\u0627\u0632\u06af\u0634\u062a","Center").getObject()));
mostCurrent._mtr.Show();
anywheresoftware.b4a.keywords.Common.WaitFor("mtrerror_buttonpressed", processBA, this, null);
this.state = 33;
return;
case 33:
this.state = 13;
_dialog = (de.amberhome.materialdialogs.MaterialDialogWrapper) result[0];
_action = (String) result[1];
;
if (true) break;

case 13:
this.state = 16;
switch (BA.switchObjectToInt(_action,de.amberhome.materialdialogs.MaterialDialogWrapper.ACTION_POSITIVE)) {
case 0:
this.state = 15;
break;
}
if (true) break;

case 15:
this.state = 16;
mostCurrent._activity.Finish();
 if (true) break;

case 16:
this.state = 17;
;
 if (true) break;

case 17:
this.state = 31;
;
 if (true) break;

case 19:
this.state = 20;
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
_mapdata = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map.Get((Object)("data"))));
// Set before _createdatatop, which reads _isrecordable; _isdownloadable is read later, when rows
// are bound.
_isrecordable = BA.ObjectToBoolean(_mapdata.Get((Object)("recordable")));
_isdownloadable = BA.ObjectToBoolean(_mapdata.Get((Object)("downloadable")));
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
if (true) break;

case 20:
this.state = 23;
// Without a lessons key the list stays empty, and only the top bar and the hidden panels are
// built.
if (_mapdata.ContainsKey((Object)("lessons"))) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_lst = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapdata.Get((Object)("lessons"))));
 if (true) break;

case 23:
this.state = 30;
_mplessontitel = new anywheresoftware.b4a.objects.collections.Map();
// Nested For Each over lessons and their files. States 34, 25 and 35 run the outer loop, 36, 28
// and 37 the inner one, and 29 returns to the outer step.
group38 = _lst;
index38 = 0;
groupLen38 = group38.getSize();
this.state = 34;
if (true) break;

case 34:
this.state = 30;
if (index38 < groupLen38) {
this.state = 25;
_mplessontitel = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group38.Get(index38)));
}
if (true) break;

case 35:
this.state = 34;
index38++;
if (true) break;

case 25:
this.state = 26;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
// Example: lessons [A: f1, f2] and [B: f3] give _listdata [A, f1, f2, B, f3] at positions 0 to 4
// with levels 1, 2, 2, 1, 2.
_map.Put((Object)("level"),(Object)(1));
_map.Put((Object)("title"),_mplessontitel.Get((Object)("title")));
mostCurrent._listdata.Add((Object)(_map.getObject()));
_lstlessonmedia = new anywheresoftware.b4a.objects.collections.List();
_lstlessonmedia = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mplessontitel.Get((Object)("files"))));
if (true) break;

case 26:
this.state = 29;
_mpmediatitle = new anywheresoftware.b4a.objects.collections.Map();
group45 = _lstlessonmedia;
index45 = 0;
groupLen45 = group45.getSize();
this.state = 36;
if (true) break;

case 36:
this.state = 29;
if (index45 < groupLen45) {
this.state = 28;
_mpmediatitle = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group45.Get(index45)));
}
if (true) break;

case 37:
this.state = 36;
index45++;
if (true) break;

case 28:
this.state = 37;
// The file maps are added as they come, gaining level 2 and lessonTitle; acPopDownload_ItemClicked
// later copies lessonTitle from here.
_mpmediatitle.Put((Object)("level"),(Object)(2));
_mpmediatitle.Put((Object)("lessonTitle"),_mplessontitel.Get((Object)("title")));
mostCurrent._listdata.Add((Object)(_mpmediatitle.getObject()));
 if (true) break;

case 29:
this.state = 35;
;
 if (true) break;

case 30:
this.state = 31;
// Runs after _listdata is complete, so the list's first bind sees every row. _strtitle is read
// later, when a download is queued.
_createdatatop(BA.ObjectToString(_mapdata.Get((Object)("title"))));
_strtitle = BA.ObjectToString(_mapdata.Get((Object)("title")));
 if (true) break;

case 31:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Only user moves seek. The value is a 0 to 100 percentage of the duration, so 25 of a 120000 ms
 * track seeks to 30000 ms. The tick runs at once so the label follows without waiting for the
 * timer.
 */
public static String  _seekbar_valuechanged(int _value,boolean _userchanged) throws Exception{
if (_userchanged) { 
mostCurrent._mp.setPosition((int) ((_value/(double)100)*mostCurrent._mp.getDuration()));
_timer_tick();
 };
return "";
}
/**
 * Stores the chosen speed as text in the internal "intSpeed" file, then applies it to ms. An id
 * outside 1 to 5 writes nothing but still applies the speed already stored.
 */
public static String  _selectspeed_itemclicked(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
switch (BA.switchObjectToInt(_item.getId(),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0:
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"intSpeed","0.75");
 break;
case 1:
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"intSpeed","1");
 break;
case 2:
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"intSpeed","1.25");
 break;
case 3:
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"intSpeed","1.5");
 break;
case 4:
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"intSpeed","2");
 break;
}
;
_setspeed();
return "";
}
/**
 * Installs a user-action listener on the JZ video player through a dynamic event proxy and applies
 * the speed from "intSpeed" to ms. It then makes ms the media interface of the JZMediaManager
 * instance, so the next playback is prepared through MS and keeps that speed.
 */
public static String  _setlistener() throws Exception{
JavaObject _jzu = null;
float _f = 0f;
JavaObject _jo = null;
JavaObject _ms = null;
JavaObject _mediamanager = null;
_jzu = new JavaObject();
_jzu.InitializeStatic("cn.jzvd.JZVideoPlayer");
_jzu.RunMethod("setJzUserAction",new Object[]{_jzu.CreateEvent(processBA,"cn.jzvd.JZUserAction","Amir",Common.Null)});
_f = (float) (Double.parseDouble(Common.File.ReadString(Common.File.getDirInternal(),"intSpeed")));
// The static "ms" field of this class holds the media system with adjustable speed.
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), getObject());
_ms = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.GetField("ms"));
_ms.RunMethod("setSpeed",new Object[]{(Object)(_f)});
_mediamanager = new JavaObject();
_mediamanager.InitializeStatic("cn.jzvd.JZMediaManager");
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _mediamanager.RunMethod("instance",(Object[])(Common.Null)))).SetField("jzMediaInterface",_ms.getObject());
return "";
}
/**
 * Applies the stored speed to ms without installing it again; MS.setSpeed changes the running
 * media player where the API allows it.
 */
public static String  _setspeed() throws Exception{
float _f = 0f;
JavaObject _jo = null;
JavaObject _ms = null;
_f = (float) (Double.parseDouble(Common.File.ReadString(Common.File.getDirInternal(),"intSpeed")));
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), getObject());
_ms = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.GetField("ms"));
_ms.RunMethod("setSpeed",new Object[]{(Object)(_f)});
return "";
}
/**
 * Shows the text with the same toast helper and type 2 used throughout this screen.
 */
public static String  _showtoast(String _text) throws Exception{
mostCurrent._mycodes._toastcreate(mostCurrent.activityBA,mostCurrent._activity,(int) (2),_text);
return "";
}
/**
 * Hides the chooser and plays the tapped row's tag, either streamLink or a chosen quality's link,
 * with the same player setup and panel animation as a direct stream from a row tap.
 */
public static String  _streamitem_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _lbl = null;
mostCurrent._pnlbackstream.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.False);
_lbl = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_lbl.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._video.Load2(BA.ObjectToString(_lbl.getTag()),mostCurrent._video.SCREEN_LAYOUT_NORMAL,"");
_setlistener();
mostCurrent._pnlvideo.SetLayoutAnimated((int) (500),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)),mostCurrent._pnlvideo.getWidth(),mostCurrent._pnlvideo.getHeight());
mostCurrent._video.Play();
mostCurrent._lv.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)));
return "";
}
/**
 * Sets the seek bar to position / duration × 100 and the time label to mm:ss: 30000 of 120000 ms
 * gives 25 and "00:30". With duration and position both 0, 0/0 is NaN, which the int cast turns
 * into 0.
 */
public static String  _timer_tick() throws Exception{
mostCurrent._seekbar.setValue((int) ((mostCurrent._mp.getPosition()/(double)mostCurrent._mp.getDuration())*100));
mostCurrent._lbltimer.setText(BA.ObjectToCharSequence(mostCurrent._mycodes._convertenglish(mostCurrent.activityBA,_converttotimeformat(mostCurrent._mp.getPosition()))));
return "";
}
}
