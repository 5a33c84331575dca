// Stand-in for the B4A runtime's IntentWrapper: an Intent with extras.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public void Initialize(String action, String uri) {
		setObject(new Intent(action.length() == 0 ? null : action, uri.length() == 0 ? null : Uri.parse(uri)));
	}

	public void PutExtra(String name, Object value) {
		// Anything but Boolean or Integer is stored as text here, so a Long or Double extra reads
		// back as a String; B4A keeps serializable values as they are.
		if (value instanceof Boolean)
			getObject().putExtra(name, (Boolean) value);
		else if (value instanceof Integer)
			getObject().putExtra(name, (Integer) value);
		else
			getObject().putExtra(name, String.valueOf(value));
	}

	public Object GetExtra(String name) {
		return getObject().getExtras() == null ? null : getObject().getExtras().get(name);
	}

	/** The component as "package/.class" or "package/package.class". */
	public void SetComponent(String component) {
		getObject().setComponent(android.content.ComponentName.unflattenFromString(component));
	}
}
