/*
 * Static guards that call into Login or TextView, or return a constant, only when key() passes
 * each method's sign test. key() is computed from a fixed string's hash and a constant, so every
 * call returns the same value.
 */
package app.belmeVo.com.ui.login;

import android.widget.TextView;

/**
 * Gate of the helper wrappers (ViewUtils, LoginUiHelper): the ones reading it run their call only
 * while it is negative. Also holds the Login calls gated on it.
 */
public class UpdateGate {

    public static int key() {
        return "\u06df\u06e4\u06e4".hashCode() ^ 0xfff1b2c4;
    }

    // Starts the launcher: the update check of the Login.
    public static void checkUpdate(Object login) {
        // Runs for zero as well, unlike getPercentSign, which needs a strictly negative key.
        if (key() <= 0) {
            ((Login) login).CheckUpdate();
        }
    }

    public static boolean requestFocus(Object textView) {
        if (key() <= 0) {
            return ((TextView) textView).requestFocus();
        }
        return false;
    }

    // Shown after the download progress.
    public static String getPercentSign() {
        // Returns null instead of the sign when the test fails.
        if (key() < 0) {
            return "%";
        }
        return null;
    }
}
