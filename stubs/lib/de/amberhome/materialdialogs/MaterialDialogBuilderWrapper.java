// Stand-in for the MaterialDialogs library's MaterialDialogBuilderWrapper (de.amberhome.materialdialogs): builds an AlertDialog.
package de.amberhome.materialdialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import anywheresoftware.b4a.BA;

/** Each button press raises event_ButtonPressed(dialog As MaterialDialog, action As String); the dialog then closes. */
public class MaterialDialogBuilderWrapper {
	private BA ba;
	private String event;
	private CharSequence content, positiveText, neutralText;
	private Integer positiveColor, neutralColor;
	private boolean cancelable;

	/** Starts a new dialog description; options of an earlier one are dropped. */
	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul);
		content = positiveText = neutralText = null;
		positiveColor = neutralColor = null;
		cancelable = true;
	}

	public MaterialDialogBuilderWrapper Content(CharSequence text) {
		content = text;
		return this;
	}

	public MaterialDialogBuilderWrapper PositiveText(CharSequence text) {
		positiveText = text;
		return this;
	}

	public MaterialDialogBuilderWrapper NeutralText(CharSequence text) {
		neutralText = text;
		return this;
	}

	public MaterialDialogBuilderWrapper PositiveColor(int color) {
		positiveColor = color;
		return this;
	}

	public MaterialDialogBuilderWrapper NeutralColor(int color) {
		neutralColor = color;
		return this;
	}

	public MaterialDialogBuilderWrapper Cancelable(boolean value) {
		cancelable = value;
		return this;
	}

	public MaterialDialogWrapper Show() {
		final MaterialDialogWrapper dialog = new MaterialDialogWrapper();
		final BA ba = this.ba;
		final String event = this.event;
		// In this stub the dialog is a plain android.app.AlertDialog, unlike the MaterialDialogs
		// library, which builds and shows its own Material-styled dialog.
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setCancelable(cancelable);
		if (content != null)
			b.setMessage(content);
		if (positiveText != null)
			b.setPositiveButton(positiveText, (d, which) -> press(ba, event, dialog, MaterialDialogWrapper.ACTION_POSITIVE));
		if (neutralText != null)
			b.setNeutralButton(neutralText, (d, which) -> press(ba, event, dialog, MaterialDialogWrapper.ACTION_NEUTRAL));
		AlertDialog d = b.create();
		dialog.setObject(d);
		d.show();
		color(d.getButton(DialogInterface.BUTTON_POSITIVE), positiveColor);
		color(d.getButton(DialogInterface.BUTTON_NEUTRAL), neutralColor);
		return dialog;
	}

	private static void color(Button button, Integer color) {
		if (button != null && color != null)
			button.setTextColor(color);
	}

	private static void press(BA ba, String event, MaterialDialogWrapper dialog, String action) {
		if (event.length() > 0)
			ba.raiseEvent(dialog, event + "_buttonpressed", dialog, action);
	}
}
