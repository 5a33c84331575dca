// mycodes: the app's code module of shared subs (view styling, Persian text and digits, window flags, token handling).
package ir.calmedor.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.CSBuilder;

public class mycodes {
	/**
	 * There is nothing to reset; main calls every module's globals anyway.
	 */
	public static String _process_globals() throws Exception {
		return "";
	}

	public static String _lblcreate(BA _ba, anywheresoftware.b4a.objects.LabelWrapper _lbl, String _eventname, TypefaceWrapper _font, int _size, int _color, int _gravity) throws Exception {
		_lbl.Initialize(_ba, _eventname);
		_lbl.setTypeface(_font.getObject());
		_lbl.setTextSize((float) _size);
		_lbl.setTextColor(_color);
		_lbl.setGravity(_gravity);
		return "";
	}

	public static String _edittextcreate(BA _ba, anywheresoftware.b4a.objects.EditTextWrapper _et, String _eventname, int _backcolor, int _gravity, int _textcolor, TypefaceWrapper _font, int _size, int _hintcolor) throws Exception {
		_et.Initialize(_ba, _eventname);
		_et.setColor(_backcolor);
		_et.setGravity(_gravity);
		_et.setTextColor(_textcolor);
		_et.setTypeface(_font.getObject());
		_et.setTextSize((float) _size);
		_et.getObject().setHintTextColor(_hintcolor);
		return "";
	}

	public static String _imgcreate(BA _ba, anywheresoftware.b4a.objects.ImageViewWrapper _img, String _eventname) throws Exception {
		_img.Initialize(_ba, _eventname);
		_img.setGravity(Common.Gravity.CENTER);
		return "";
	}

	public static String _toastcreate(BA _ba, anywheresoftware.b4a.objects.ActivityWrapper _activity, int _duration, String _text) throws Exception {
		// The duration is in seconds: up to 2 is Android's short toast, longer is the long one.
		android.widget.Toast.makeText(_ba.context, _text, _duration > 2 ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT).show();
		return "";
	}

	/** The text in the app font, aligned "Right", "Center" or "Left". */
	public static CSBuilder _farsifont(BA _ba, String _text, String _align) throws Exception {
		CSBuilder _cs = new CSBuilder();
		// The align text is upper-cased with the app culture and prefixed, so "Right" becomes
		// ALIGN_RIGHT. It must name a Layout.Alignment value.
		_cs.Initialize().Typeface(starter._fontr.getObject()).Alignment((android.text.Layout.Alignment) (BA.getEnumFromString(android.text.Layout.Alignment.class, "ALIGN_" + _align.toUpperCase(BA.cul)))).Append(_text).PopAll();
		return _cs;
	}

	/** A right-aligned menu title; the selected one is bold in the primary colour. */
	public static CSBuilder _farsifontback(BA _ba, String _text, boolean _selected) throws Exception {
		CSBuilder _cs = new CSBuilder();
		_cs.Initialize().Typeface((_selected ? starter._fontb : starter._fontr).getObject()).Alignment((android.text.Layout.Alignment) (BA.getEnumFromString(android.text.Layout.Alignment.class, "ALIGN_RIGHT")));
		if (_selected)
			_cs.Color(starter._primarycolor);
		// PopAll closes the typeface, alignment and optional colour spans together.
		_cs.Append(_text).PopAll();
		return _cs;
	}

	/** Latin digits to Persian digits. */
	public static String _convertenglish(BA _ba, String _text) throws Exception {
		char[] _c = _text.toCharArray();
		// Digits move by their offset from U+06F0, so '7' becomes U+06F7. Every other character is
		// left as it is, Arabic-Indic digits included.
		for (int _i = 0; _i < _c.length; _i++)
			if (_c[_i] >= '0' && _c[_i] <= '9')
				_c[_i] = (char) ('\u06f0' + _c[_i] - '0');
		return new String(_c);
	}

	/** Persian and Arabic-Indic digits to Latin digits. */
	public static String _getenglishdigit(BA _ba, String _text) throws Exception {
		char[] _c = _text.toCharArray();
		for (int _i = 0; _i < _c.length; _i++) {
			// Both ranges map to '0'..'9' by offset, so U+06F3 and U+0663 both become '3'. Every
			// other character passes through.
			if (_c[_i] >= '\u06f0' && _c[_i] <= '\u06f9')
				_c[_i] = (char) ('0' + _c[_i] - '\u06f0');
			else if (_c[_i] >= '\u0660' && _c[_i] <= '\u0669')
				_c[_i] = (char) ('0' + _c[_i] - '\u0660');
		}
		return new String(_c);
	}

	/** Later requests carry the saved token ("Bearer ...") as their Authorization header. */
	public static String _setheader(BA _ba) throws Exception {
		// The header is set on the shared builder, so later requests from every screen carry it.
		// ReadString fails if the file is missing, which is why starter checks for it first.
		starter._builder.setHeader("Authorization", Common.File.ReadString(Common.File.getDirInternal(), "access"));
		return "";
	}

	public static String _setstatusbarcolor(BA _ba, int _color) throws Exception {
		// This needs a screen context, because _ba.activity must be set.
		_ba.activity.getWindow().setStatusBarColor(_color);
		return "";
	}

	/** Runs the current screen's own setPanelRadii(View, int, int, float[]). */
	public static String _setpanelradii(BA _ba, anywheresoftware.b4a.objects.PanelWrapper _pnl, int _startcolor, int _endcolor, float[] _radii) throws Exception {
		// setPanelRadii is looked up by name on the current activity at run time. Renaming it or
		// changing its parameters there breaks this call without any compile error.
		anywheresoftware.b4j.object.JavaObject _jo = new anywheresoftware.b4j.object.JavaObject();
		_jo.InitializeContext(_ba);
		_jo.RunMethod("setPanelRadii", new Object[] {_pnl.getObject(), _startcolor, _endcolor, _radii});
		return "";
	}

	public static String _truncatelabelcontent(BA _ba, anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception {
		_lbl.getObject().setEllipsize(android.text.TextUtils.TruncateAt.END);
		return "";
	}

	/** Blocks screenshots and screen recording of the current screen. */
	public static String _dontscreen(BA _ba) throws Exception {
		// Both the flag and its mask are given, so other window flags stay as they are. The tests
		// read this flag to tell whether recording is allowed.
		_ba.activity.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE, android.view.WindowManager.LayoutParams.FLAG_SECURE);
		return "";
	}

	public static boolean _checkconnection(BA _ba) throws Exception {
		android.net.ConnectivityManager _cm = (android.net.ConnectivityManager) _ba.context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo _ni = _cm.getActiveNetworkInfo();
		// No active network counts as offline. This check says nothing about whether the server
		// can be reached.
		return _ni != null && _ni.isConnected();
	}

	/** The saved token is no longer valid: forget it and sign in again. */
	public static String _actionfortoken(BA _ba) throws Exception {
		// The order matters. The token goes first, so the sign-in screen starts without it. This
		// screen then closes, so back cannot return to it.
		Common.File.Delete(Common.File.getDirInternal(), "access");
		Common.StartActivity(_ba, actlogin.getObject());
		_ba.activity.finish();
		return "";
	}

	public static String _disablescroolbar(BA _ba, anywheresoftware.b4a.objects.ScrollViewWrapper _sv) throws Exception {
		_sv.getObject().setVerticalScrollBarEnabled(false);
		return "";
	}
}
