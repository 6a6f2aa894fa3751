/*
 * Static guards that apply window and focus calls to a Login or TextView only when key() passes
 * each method's sign test. The Object parameters are cast, so passing another type throws
 * ClassCastException.
 */
package app.belmeVo.com.ui.login;

import android.view.WindowManager;
import android.widget.TextView;

/**
 * Gate of the helper wrappers (ViewUtils, LoginUiHelper): the ones reading it run their call only
 * while it is positive. Also holds the Login calls gated on it.
 */
public class WindowGate {

    public static int key() {
        return 0x2c51e7 ^ "\u06e3\u06df\u06e8".hashCode();
    }

    // Keeps the soft keyboard hidden on the Login's window.
    public static void hideSoftInput(Object login) {
        // This test and getDeviceType's also pass at zero; setFocusableInTouchMode needs a
        // strictly positive key.
        if (key() >= 0) {
            LoginUiHelper.setWindowSoftInputMode(((Login) login).getWindow(),
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Returns the Login's current device_type, or null when the test fails.
     */
    public static String getDeviceType(Object login) {
        if (key() >= 0) {
            return ((Login) login).device_type;
        }
        return null;
    }

    public static void setFocusableInTouchMode(Object textView, boolean focusable) {
        if (key() > 0) {
            ((TextView) textView).setFocusableInTouchMode(focusable);
        }
    }
}
