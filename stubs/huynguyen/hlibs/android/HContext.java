// Stand-in for the hlibs helper library, which no registry serves: only the members this app calls.
package huynguyen.hlibs.android;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class HContext {
    private HContext() {
    }

    public static Drawable DrawableCompat(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
