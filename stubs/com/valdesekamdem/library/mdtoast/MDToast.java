/* Replacement for MDToast (not served): shows the message as a plain Android Toast. */
package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.widget.Toast;

public class MDToast {
    public static final int TYPE_ERROR = 3;

    private final Toast toast;

    private MDToast(Toast toast) {
        this.toast = toast;
    }

    /**
     * The type is ignored; MDToast would style the toast by it.
     */
    public static MDToast makeText(Context context, String message, int duration, int type) {
        return new MDToast(Toast.makeText(context, message, duration));
    }

    public void show() {
        toast.show();
    }
}
