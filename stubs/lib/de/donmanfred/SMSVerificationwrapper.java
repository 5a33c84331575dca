// Stand-in for the SMS Retriever wrapper (de.donmanfred.SMSVerificationwrapper): keeps the last SMS Retriever broadcast's text.
package de.donmanfred;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class SMSVerificationwrapper {
	public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
	public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
	private static final String NONE = "---";
	private volatile String message = NONE;
	private BroadcastReceiver receiver;
	private Context context;

	/** Starts listening afresh: until the next SMS arrives getSMSMessage is "---". */
	public void Initialize(BA ba, String eventName) {
		Stop();
		message = NONE;
		context = ba.context.getApplicationContext();
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				String text = intent.getStringExtra(EXTRA_SMS_MESSAGE);
				if (text != null)
					message = text;
			}
		};
		IntentFilter filter = new IntentFilter(SMS_RETRIEVED_ACTION);
		if (Build.VERSION.SDK_INT >= 33)
			context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		else
			context.registerReceiver(receiver, filter);
	}

	/** The last SMS text received since Initialize, or "---". */
	public String getSMSMessage(BA ba) {
		return message;
	}

	public void Stop() {
		if (receiver != null) {
			try {
				context.unregisterReceiver(receiver);
			} catch (IllegalArgumentException ignored) {
			}
			receiver = null;
		}
	}
}
