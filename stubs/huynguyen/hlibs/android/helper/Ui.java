// Stand-in for the hlibs helper library, which no registry serves: only the members this app calls.
package huynguyen.hlibs.android.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Ui {
    private Ui() {
    }

    /** Runs the task on the main thread. */
    public static void r(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void Toast(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }
}
