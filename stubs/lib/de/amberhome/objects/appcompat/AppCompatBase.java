// Stand-in for the AppCompat library's AppCompatBase (de.amberhome.objects.appcompat): drawable helpers.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;

public class AppCompatBase {
	/** Tints the drawable itself (its shape filled with the color). */
	public void SetDrawableTint(Drawable drawable, int color) {
		if (drawable != null)
			drawable.mutate().setTint(color);
	}
}
