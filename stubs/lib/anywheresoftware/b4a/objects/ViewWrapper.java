// Stand-in for the B4A runtime's ViewWrapper: the members common to every view; sizes live in BALayout params.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;

	/** Makes the view; eventName, when not empty, gets the view's click event. */
	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		getObject().setId(++lastId);
		if (eventName.length() > 0)
			getObject().setOnClickListener(v -> ba.raiseEvent(getObject(), eventName + "_click"));
	}

	/** The view's layout params; a view that has none yet gets absolute ones. */
	private ViewGroup.LayoutParams size() {
		if (getObject().getLayoutParams() == null)
			getObject().setLayoutParams(new BALayout.LayoutParams(0, 0, 0, 0));
		return getObject().getLayoutParams();
	}

	private BALayout.LayoutParams params() {
		ViewGroup.LayoutParams p = size();
		return p instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) p : new BALayout.LayoutParams(0, 0, p.width, p.height);
	}

	private void relayout() {
		getObject().requestLayout();
	}

	public int getLeft() {
		return params().left;
	}

	public void setLeft(int left) {
		params().left = left;
		relayout();
	}

	public int getTop() {
		return params().top;
	}

	public void setTop(int top) {
		params().top = top;
		relayout();
	}

	public int getWidth() {
		int w = size().width;
		return w < 0 ? getObject().getWidth() : w;
	}

	public void setWidth(int width) {
		size().width = width;
		relayout();
	}

	public int getHeight() {
		int h = size().height;
		return h < 0 ? getObject().getHeight() : h;
	}

	public void setHeight(int height) {
		size().height = height;
		relayout();
	}

	/**
	 * The duration is ignored in this stub and the view jumps to the new layout at once, unlike
	 * B4A, which animates the change over duration milliseconds.
	 */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		setLeft(left);
		setTop(top);
		setWidth(width);
		setHeight(height);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * The duration is ignored in this stub and the view shows or hides at once, unlike B4A, which
	 * fades it over that time.
	 */
	public void SetVisibleAnimated(int duration, boolean visible) {
		setVisible(visible);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setColor(int color) {
		getObject().setBackground(new ColorDrawable(color));
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}

	public Object getParent() {
		return getObject().getParent();
	}
}
