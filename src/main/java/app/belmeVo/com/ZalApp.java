/*
 * Application subclass that creates one PreferencesHelper when the process starts and exposes it
 * statically. It also classifies the device from its resource configuration; the results 0, 1 and
 * 2 index Choose's device types, so their order matters.
 */
package app.belmeVo.com;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import app.belmeVo.com.data.sharedPreference.PreferencesHelper;

public class ZalApp extends Application {

    /**
     * Null until onCreate runs, so getPreferencesHelper must not be used before the application is
     * created.
     */
    private static PreferencesHelper preferencesHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        preferencesHelper = new PreferencesHelper(this);
    }

    public static PreferencesHelper getPreferencesHelper() {
        return preferencesHelper;
    }

    /**
     * 2 on a television, 1 on a large screen (smallest width 600dp or more), else 0.
     */
    public static int getDeviceType(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Masking keeps only the type bits of uiMode, so night-mode bits don't affect the match; a
        // television wins even when its screen is wide.
        if ((configuration.uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION) {
            return 2;
        }
        // For example, 600dp or 720dp gives 1 and a 411dp phone gives 0.
        return configuration.smallestScreenWidthDp >= 600 ? 1 : 0;
    }
}
