// Stand-in for the AppCompat library's ACMenuItemWrapper (de.amberhome.objects.appcompat): a chosen menu item.
package de.amberhome.objects.appcompat;

import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
	public int getId() {
		return getObject().getItemId();
	}

	/** The title as plain text. */
	public String getTitle() {
		CharSequence t = getObject().getTitle();
		return t == null ? "" : t.toString();
	}
}
