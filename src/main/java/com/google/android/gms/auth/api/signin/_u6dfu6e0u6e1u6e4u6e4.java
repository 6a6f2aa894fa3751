package com.google.android.gms.auth.api.signin;

import android.view.WindowManager;
import android.widget.TextView;

import app.belmeVo.com.ui.login.Login;
import app.belmeVo.com.ui.login.LoginUiHelper;

/**
 * Gate of the helper wrappers (ViewUtils, LoginUiHelper): the ones reading it run their call only
 * while it is positive. Also holds the Login calls gated on it.
 */
public class _u6dfu6e0u6e1u6e4u6e4 {

    public static int _ۣ۟ۨۦۤ() {
        return 0x2c51e7 ^ "\u06e3\u06df\u06e8".hashCode();
    }

    // Keeps the soft keyboard hidden on the Login's window.
    public static void _۟ۦۣۤ۠(Object o) {
        if (_ۣ۟ۨۦۤ() >= 0) {
            LoginUiHelper.setWindowSoftInputMode(((Login) o).getWindow(),
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    public static String _۟ۢۡۦۢ(Object o) {
        if (_ۣ۟ۨۦۤ() >= 0) {
            return ((Login) o).device_type;
        }
        return null;
    }

    public static void ۥۥ۠۟(Object o, boolean z) {
        if (_ۣ۟ۨۦۤ() > 0) {
            ((TextView) o).setFocusableInTouchMode(z);
        }
    }
}
