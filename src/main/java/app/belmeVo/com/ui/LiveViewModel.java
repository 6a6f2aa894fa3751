/*
 * Holds the sign-in state for a screen as LiveData. login publishes a loading value at once on the
 * calling thread. A worker thread then makes one HTTP GET to the panel and posts back either the
 * parsed answer or an error message. Callers observe getLoginUserLiveData; each login call starts
 * its own thread, and nothing cancels an earlier one.
 */
package app.belmeVo.com.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.belmeVo.com.R;
import app.belmeVo.com.data.model.Resource;
import app.belmeVo.com.data.model.login.LoginResponse;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Signs the user in at the panel named by the server_url setting.
 */
public class LiveViewModel extends AndroidViewModel {

    private final MutableLiveData<Resource<LoginResponse>> loginUserLiveData = new MutableLiveData<>();

    public LiveViewModel(Application application) {
        super(application);
    }

    public LiveData<Resource<LoginResponse>> getLoginUserLiveData() {
        return loginUserLiveData;
    }

    public void login(String user, String password) {
        // setValue must run on the main thread, so login itself must be called there.
        loginUserLiveData.setValue(Resource.loading());
        new Thread(() -> loginUserLiveData.postValue(askPanel(user, password))).start();
    }

    private Resource<LoginResponse> askPanel(String user, String password) {
        try {
            // server_url is joined as text, so it must end with a slash; both values are
            // URL-encoded, so s&cret goes out as s%26cret.
            URL url = new URL(getApplication().getString(R.string.server_url) + "api/login?username="
                    + URLEncoder.encode(user, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                // A refused sign-in reads the error stream, so the panel's own text becomes the
                // error message; read turns a null stream into an empty string.
                String body = read(ok ? connection.getInputStream() : connection.getErrorStream());
                return ok ? Resource.success(new Gson().fromJson(body, LoginResponse.class)) : Resource.error(body);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JsonParseException e) {
            return Resource.error(e.getMessage());
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // The null check covers a connection that has no error body.
        for (int n; in != null && (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
