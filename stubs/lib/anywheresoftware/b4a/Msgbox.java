// Stand-in for the B4A runtime's Msgbox: the modal dialogs (progress dialog) a screen shows.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog progressDialog;

	public static void dismiss(boolean onlyProgress) {
		if (progressDialog != null) {
			isDismissing = true;
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
