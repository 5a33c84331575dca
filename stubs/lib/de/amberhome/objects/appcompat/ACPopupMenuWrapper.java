// Stand-in for the AppCompat library's ACPopupMenuWrapper (de.amberhome.objects.appcompat): a popup menu by an anchor view.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupMenu;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Choosing an item raises event_ItemClicked(item As ACMenuItem). */
public class ACPopupMenuWrapper extends AbsObjectWrapper<PopupMenu> {
	public void Initialize(final BA ba, String eventName, View anchor) {
		final String event = eventName.toLowerCase(BA.cul);
		PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
		menu.setOnMenuItemClickListener(item -> {
			ACMenuItemWrapper w = new ACMenuItemWrapper();
			w.setObject(item);
			ba.raiseEvent(getObject(), event + "_itemclicked", w);
			return true;
		});
		setObject(menu);
	}

	/** Adds an item in order; icon may be null. */
	public void AddMenuItem(int id, CharSequence title, Drawable icon) {
		PopupMenu menu = getObject();
		menu.getMenu().add(0, id, menu.getMenu().size(), title).setIcon(icon);
		if (icon != null && android.os.Build.VERSION.SDK_INT >= 29)
			menu.setForceShowIcon(true);
	}

	public void Show() {
		getObject().show();
	}
}
