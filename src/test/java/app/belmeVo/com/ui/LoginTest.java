/*
 * Robolectric tests of the Login screen against a fresh TestPanel per test. They cover layout by
 * device qualifiers, the update check, sign-in success and refusal, empty-field checks, the
 * offline dialog, the intro video, sign-in from a saved account, and the update download with its
 * permission and retry paths. Work runs on worker threads, so the tests poll with waitFor, which
 * idles the main looper so posted values get delivered. Panel fields are set before the activity
 * is built, since the first request reaches the panel during setup.
 */
package app.belmeVo.com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import app.belmeVo.com.R;
import app.belmeVo.com.TestPanel;
import app.belmeVo.com.ZalApp;
import app.belmeVo.com.data.sharedPreference.PreferencesHelper;
import app.belmeVo.com.ui.login.Login;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private TestPanel panel;

    @Before
    public void startPanel() throws Exception {
        // Each new panel binds port 18089 again; stopPanel frees it.
        panel = new TestPanel();
        // FileProvider and the view model factory keep the first test's application in statics;
        // each test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    @After
    public void stopPanel() {
        panel.close();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds; each round first runs everything queued
        // on the main looper, including values posted from worker threads.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks once more after the loop, so a condition met in the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    static boolean visible(Login login, int id) {
        // Reads only the view's own flag, not whether its parents are shown.
        return login.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensPhoneLayoutAndChecksForUpdate() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // -1 is MATCH_PARENT, the phone layout's form width.
        assertEquals(-1, login.findViewById(R.id.loginUserLayout).getLayoutParams().width);
        // With default qualifiers the chosen device type has MOBILE's length.
        assertEquals(Login.MOBILE.length(), login.device_type.length());
        for (int id : new int[]{R.id.ed_userName, R.id.ed_Password, R.id.tv_Login_user, R.id.video_view,
                R.id.loginLoadingView, R.id.progressText, R.id.tv_reTray}) {
            assertNotNull(login.findViewById(id));
        }
        waitFor(() -> panel.requests.contains("/api/update"));
    }

    @Test
    @Config(qualifiers = "television")
    public void opensTvLayoutInTelevisionMode() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // In television mode the form has a fixed width of 420dp.
        assertEquals(dp(login, 420), login.findViewById(R.id.loginUserLayout).getLayoutParams().width);
        assertNotNull(login.findViewById(R.id.video_view));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void largeScreenIsATablet() {
        // A smallest width of 600dp classifies as 1 without any television mode.
        assertEquals(1, ZalApp.getDeviceType(RuntimeEnvironment.getApplication()));
    }

    static int dp(Login login, int value) {
        // Rounds to the nearest pixel: at density 1.5, 350dp gives 525.5, stored as 525.
        return (int) (value * login.getResources().getDisplayMetrics().density + 0.5f);
    }

    static Login showForm() throws InterruptedException {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        waitFor(() -> visible(login, R.id.loginUserLayout));
        return login;
    }

    static void signIn(Login login, String user, String password) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        ((TextView) login.findViewById(R.id.ed_userName)).setText(user);
        ((TextView) login.findViewById(R.id.ed_Password)).setText(password);
        login.findViewById(R.id.tv_Login_user).performClick();
    }

    @Test
    public void signsInSavesTheAccountAndOpensChoose() throws Exception {
        // Moves the panel's clock 100 seconds back, so a known time difference gets saved.
        panel.loginBody = panel.loginBody.replaceFirst("\"timestamp_now\":\\d+",
                "\"timestamp_now\":" + (System.currentTimeMillis() / 1000 - 100));
        Login login = showForm();
        // The ampersand checks that the password is encoded, which arrives as s%26cret.
        signIn(login, "alice", "s&cret");
        waitFor(login::isFinishing);
        assertTrue(panel.requests.contains("/api/login?username=alice&password=s%26cret"));
        SharedPreferences saved = login.getSharedPreferences(PreferencesHelper.PREFERENCES, 0);
        assertEquals("alice", saved.getString(PreferencesHelper.USER_NAME, null));
        assertEquals("secret", saved.getString(PreferencesHelper.PASSWORD, null));
        assertEquals("1830211200", saved.getString(PreferencesHelper.EXPIRATION_DATE, null));
        // The URL is joined from the answer's server_protocol, url and port.
        assertEquals("http://127.0.0.1:18089", saved.getString(PreferencesHelper.URL, null));
        // Compared as doubles with a tolerance of 30 around 100, to absorb the time the test
        // itself takes.
        assertEquals(100, saved.getInt(PreferencesHelper.TIME_DIFFERENCE, 0), 30);
        assertEquals(Choose.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedSignInShowsTheFormAndThePanelsReason() throws Exception {
        // A 401 with a plain text body, which the screen is expected to show as its error.
        panel.loginStatus = 401;
        panel.loginBody = "Wrong user name or password";
        Login login = showForm();
        signIn(login, "alice", "wrong");
        waitFor(() -> "Wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the form is back and the spinner is hidden.
        assertTrue(visible(login, R.id.loginUserLayout));
        assertFalse(visible(login, R.id.loginLoadingView));
    }

    @Test
    public void emptyFieldsShowAnErrorAndSendNothing() throws Exception {
        Login login = showForm();
        // An empty field gets an error set on it, with no request sent.
        signIn(login, "", "secret");
        assertNotNull(((TextView) login.findViewById(R.id.ed_userName)).getError());
        signIn(login, "alice", "");
        assertNotNull(((TextView) login.findViewById(R.id.ed_Password)).getError());
        // The pause gives any worker thread that might have started time to reach the panel before
        // the check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.requests.stream().anyMatch(request -> request.startsWith("/api/login")));
    }

    static Login offline() {
        // With no active network info, the screen shows its offline dialog during setup.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    @Test
    public void offlineShowsTheNetworkDialogThatOpensSettings() {
        Login login = offline();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // 350dp wide on a phone, against 450dp on television.
        assertEquals(dp(login, 350), dialog.getWindow().getAttributes().width);
        dialog.findViewById(R.id.bnt_setting).performClick();
        // The dialog's setting button opens the system settings by action.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(login).getNextStartedActivity().getAction());
    }

    @Test
    @Config(qualifiers = "television")
    public void offlineDialogIsWiderOnTv() {
        Login login = offline();
        assertEquals(dp(login, 450), ShadowDialog.getLatestDialog().getWindow().getAttributes().width);
    }

    @Test
    public void withoutSavedAccountTheIntroPlaysAndTheFormStays() throws Exception {
        Login login = showForm();
        SimpleExoPlayerView video = login.findViewById(R.id.video_view);
        // The player exists and the video is gone, which the test takes as the intro having
        // played.
        waitFor(() -> video.getPlayer() != null && video.getVisibility() == View.GONE);
        assertTrue(visible(login, R.id.loginUserLayout));
        // Only the update check reached the panel; with nothing saved, no sign-in was sent.
        assertEquals(1, panel.requests.size());
    }

    @Test
    public void closingDuringTheIntroReleasesThePlayer() throws Exception {
        // Holds the update answer so the screen is built first, and the test controls when the
        // intro may begin.
        panel.updateHeld = new CountDownLatch(1);
        ActivityController<Login> controller = Robolectric.buildActivity(Login.class).setup();
        SimpleExoPlayerView video = controller.get().findViewById(R.id.video_view);
        panel.updateHeld.countDown();
        // Step the main looper only until the intro starts, so that it can't have ended yet.
        for (int i = 0; i < 500 && video.getPlayer() == null; i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                // Runs one queued task at a time, so the destroy lands right after the player
                // appears.
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // Destroy comes while the intro may still be playing.
        controller.destroy();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // A player left playing would call the closed screen back at its end and hide the video.
        assertEquals(View.VISIBLE, video.getVisibility());
    }

    @Test
    public void savedAccountSignsInByItself() throws Exception {
        // commit writes synchronously, so the account is stored before the screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesHelper.PREFERENCES, 0).edit()
                .putString(PreferencesHelper.USER_NAME, "alice").putString(PreferencesHelper.PASSWORD, "secret").commit();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        waitFor(() -> panel.requests.contains("/api/login?username=alice&password=secret"));
        // The saved name is also put into the form.
        assertEquals("alice", ((TextView) login.findViewById(R.id.ed_userName)).getText().toString());
    }

    static Login updateDialogAccepted() throws InterruptedException {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Waits for the update dialog, which appears once the check reports a newer version.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return login;
    }

    @Test
    public void updateDownloadsWithProgressAndInstalls() throws Exception {
        // A version_code of 2 must be newer than the installed version for the dialog to appear.
        panel.versionCode = 2;
        CountDownLatch halfSeen = new CountDownLatch(1);
        // Declares 2000 bytes but sends only the first 1000 until the test has seen 50%, so the
        // progress text can be caught mid-download.
        panel.apk = exchange -> {
            exchange.sendResponseHeaders(200, 2000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[1000]);
                out.flush();
                halfSeen.await();
                out.write(new byte[1000]);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        };
        // Granting storage up front skips the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Login login = updateDialogAccepted();
        TextView progress = login.findViewById(R.id.progressText);
        // 1000 of 2000 bytes gives 50, shown with the percent sign.
        waitFor(() -> progress.isShown() && progress.getText().toString().endsWith(" 50%"));
        halfSeen.countDown();
        waitFor(login::isFinishing);
        // The install request views the APK through a content URI with the package archive type.
        Intent install = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // The whole 2000-byte body was written.
        assertEquals(2000, new File(login.getFilesDir(), "update.apk").length());
    }

    @Test
    public void updateAsksForStorageThenDownloads() throws Exception {
        panel.versionCode = 2;
        panel.apk = exchange -> TestPanel.answer(exchange, 200, "apk");
        Login login = updateDialogAccepted();
        shadowOf(Looper.getMainLooper()).idle();
        // Without the permission, accepting the update asks for storage first.
        assertEquals(Login.RC_WRITE_EXTERNAL_STORAGE, shadowOf(login).getLastRequestedPermission().requestCode);
        // Nothing is downloaded while the request is pending.
        assertFalse(panel.requests.contains("/update.apk"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Delivers the grant as the system would, which lets the download start.
        login.onRequestPermissionsResult(Login.RC_WRITE_EXTERNAL_STORAGE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(login::isFinishing);
        assertTrue(panel.requests.contains("/update.apk"));
    }

    @Test
    public void failedDownloadOffersARetry() throws Exception {
        // No APK handler is set, so the download gets a 404 and fails.
        panel.versionCode = 2;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Login login = updateDialogAccepted();
        waitFor(() -> visible(login, R.id.tv_reTray));
        assertFalse(visible(login, R.id.loginLoadingView));
        assertFalse(login.isFinishing());
    }

    @Test
    public void failedUpdateCheckOffersARetryThatChecksAgain() throws Exception {
        // A 500 from api/update makes open throw, so the check posts onError.
        panel.updateStatus = 500;
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        waitFor(() -> visible(login, R.id.tv_reTray));
        assertFalse(visible(login, R.id.loginLoadingView));
        panel.updateStatus = 200;
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        login.findViewById(R.id.tv_reTray).performClick();
        waitFor(() -> visible(login, R.id.loginUserLayout));
        // One request comes from setup and one from the retry.
        assertEquals(2, panel.requests.stream().filter("/api/update"::equals).count());
    }
}
