package com.google.android.gms.auth.api.signin;

import android.widget.TextView;

import app.belmeVo.com.ui.login.Login;

/**
 * Gate of the helper wrappers (ViewUtils, LoginUiHelper): the ones reading it run their call only
 * while it is negative. Also holds the Login calls gated on it.
 */
public class _u6e0u6e2u6e0u6e8 {

    public static int _۟ۤۤۢۥ() {
        return "\u06df\u06e4\u06e4".hashCode() ^ 0xfff1b2c4;
    }

    // Starts the launcher: the update check of the Login.
    public static void _ۣ۟۟۠۠(Object o) {
        if (_۟ۤۤۢۥ() <= 0) {
            ((Login) o).CheckUpdate();
        }
    }

    public static boolean _ۤۡۦۥ(Object o) {
        if (_۟ۤۤۢۥ() <= 0) {
            return ((TextView) o).requestFocus();
        }
        return false;
    }

    // Shown after the download progress.
    public static String _۟ۥۥۡۤ() {
        if (_۟ۤۤۢۥ() < 0) {
            return "%";
        }
        return null;
    }
}
