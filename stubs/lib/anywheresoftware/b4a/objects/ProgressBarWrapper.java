// Stand-in for the B4A runtime's ProgressBarWrapper: a horizontal bar from 0 to 100.
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	@Override
	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			setObject(new ProgressBar(ba.context, null, android.R.attr.progressBarStyleHorizontal));
			getObject().setMax(100);
		}
		super.innerInitialize(ba, eventName, true);
	}

	public void setProgress(int progress) {
		getObject().setProgress(progress);
	}

	public void setIndeterminate(boolean indeterminate) {
		getObject().setIndeterminate(indeterminate);
	}
}
