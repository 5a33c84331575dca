// Stand-in for the MaterialDialogs library's MaterialDialogWrapper (de.amberhome.materialdialogs): a shown dialog.
package de.amberhome.materialdialogs;

import android.app.AlertDialog;

import anywheresoftware.b4a.AbsObjectWrapper;

public class MaterialDialogWrapper extends AbsObjectWrapper<AlertDialog> {
	public static final String ACTION_POSITIVE = "POSITIVE";
	public static final String ACTION_NEUTRAL = "NEUTRAL";

	public void Dismiss() {
		if (getObject().isShowing())
			getObject().dismiss();
	}
}
