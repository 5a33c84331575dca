// Stand-in for the B4A runtime's TypefaceWrapper: system typefaces and the Material icons font from assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	public static final Typeface DEFAULT = Typeface.DEFAULT, DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
	private static Typeface materialIcons;

	public static Typeface getMATERIALICONS() {
		if (materialIcons == null)
			materialIcons = Typeface.createFromAsset(BA.applicationContext.getAssets(), "MaterialIcons-Regular.ttf");
		return materialIcons;
	}
}
