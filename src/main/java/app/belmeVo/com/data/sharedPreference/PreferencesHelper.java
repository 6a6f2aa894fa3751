/*
 * Thin typed wrapper over one private SharedPreferences file: each setter writes one key and each
 * getter reads one. The key names are public so tests can read the file directly.
 */
package app.belmeVo.com.data.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    public static final String PREFERENCES = "zal_preferences";
    public static final String USER_NAME = "user_name";
    public static final String PASSWORD = "password";
    public static final String EXPIRATION_DATE = "expiration_date";
    public static final String URL = "url";
    public static final String TIME_DIFFERENCE = "time_difference";

    /**
     * Fetched once in the constructor; Android returns the same cached instance for the same file
     * name, so every helper sees the same values.
     */
    private final SharedPreferences preferences;

    public PreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getUserName() {
        // Null when nothing has been saved yet.
        return preferences.getString(USER_NAME, null);
    }

    public void setUserName(String userName) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        preferences.edit().putString(USER_NAME, userName).apply();
    }

    public String getPassword() {
        return preferences.getString(PASSWORD, null);
    }

    public void setPassword(String password) {
        preferences.edit().putString(PASSWORD, password).apply();
    }

    public void setExpirationDate(String expirationDate) {
        preferences.edit().putString(EXPIRATION_DATE, expirationDate).apply();
    }

    public void setUrl(String url) {
        preferences.edit().putString(URL, url).apply();
    }

    public void setTimeDifference(int timeDifference) {
        preferences.edit().putInt(TIME_DIFFERENCE, timeDifference).apply();
    }
}
