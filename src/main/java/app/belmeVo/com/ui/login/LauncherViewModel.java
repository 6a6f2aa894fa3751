/*
 * Runs the launch sequence off the main thread and reports each step through one LiveData of
 * LauncherState. Construction starts a thread that fetches api/update and compares its
 * version_code with the installed versionCode. download streams the announced APK into the app's
 * files folder and posts progress as it goes. The APK path found by the check is kept in a field,
 * so download depends on a check that reported showUpdateDialog. open resolves every path against
 * server_url and rejects any status other than 200.
 */
package app.belmeVo.com.ui.login;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.belmeVo.com.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the panel for the latest version on creation, and downloads its APK on request.
 */
public class LauncherViewModel extends AndroidViewModel {

    public final MutableLiveData<LauncherState> liveData = new MutableLiveData<>();
    private String apkPath;

    public LauncherViewModel(Application application) {
        super(application);
        // The check starts as soon as the view model exists, so the first state arrives without
        // any call from the screen.
        new Thread(this::checkUpdate).start();
    }

    private void checkUpdate() {
        LauncherState state = new LauncherState();
        try {
            HttpURLConnection connection = open("api/update");
            JsonObject update;
            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                update = JsonParser.parseReader(reader).getAsJsonObject();
            }
            int installed = getApplication().getPackageManager()
                    .getPackageInfo(getApplication().getPackageName(), 0).versionCode;
            // For example, version_code 2 against an installed 1 shows the update dialog; an equal
            // or lower value sets startApp instead.
            state.showUpdateDialog = update.get("version_code").getAsInt() > installed;
            state.startApp = !state.showUpdateDialog;
            if (state.showUpdateDialog) {
                apkPath = update.get("apk").getAsString();
            }
        } catch (IOException | RuntimeException | PackageManager.NameNotFoundException e) {
            state.onError = true;
        }
        liveData.postValue(state);
    }

    public void download() {
        new Thread(() -> {
            LauncherState done = new LauncherState();
            // Always the same file, so each download replaces the previous one.
            File file = new File(getApplication().getFilesDir(), "update.apk");
            try {
                HttpURLConnection connection = open(apkPath);
                // -1 when the server sends no length.
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long received = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        received += n;
                        LauncherState downloading = new LauncherState();
                        downloading.isDownloading = true;
                        // Multiplying in long before dividing keeps large sizes from overflowing:
                        // 1000 of 2000 bytes gives 50, and an unknown length shows 0.
                        downloading.progress = total > 0 ? (int) (received * 100 / total) : 0;
                        // postValue delivers only the latest value if several arrive before the
                        // main thread runs, so some intermediate percentages may never be seen.
                        liveData.postValue(downloading);
                    }
                }
                done.onSuccess = true;
                done.updateFile = file;
            } catch (IOException e) {
                done.onError = true;
            }
            // Posted after the streams close, so updateFile is complete by the time onSuccess is
            // seen.
            liveData.postValue(done);
        }).start();
    }

    private HttpURLConnection open(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                new URL(getApplication().getString(R.string.server_url)), path).openConnection();
        // getResponseCode sends the request; anything but 200 becomes an IOException carrying the
        // status text, so callers only get successful connections.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException(connection.getResponseMessage());
        }
        return connection;
    }
}
