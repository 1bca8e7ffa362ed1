// Stand-in for Toasty (not served): plain Android toasts.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    /** A short plain toast; a null message shows an empty one. */
    public static Toast normal(Context context, CharSequence message) {
        return Toast.makeText(context, message == null ? "" : message, Toast.LENGTH_SHORT);
    }
}
