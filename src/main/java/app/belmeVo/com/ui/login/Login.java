/*
 * Runs the sign-in screen. A retry tap checks the network and observes LauncherViewModel state,
 * which can lead to an update prompt, a download, an install or on to sign-in. Sign-in reuses
 * credentials from PreferencesHelper when both are stored. Otherwise it shows the form and plays a
 * bundled intro video. Credentials go to LiveViewModel.login, and the Resource it publishes
 * switches between loading, error and success views. On success, user and server details are saved
 * and Choose is opened. The screen state is carried only by the visibility of loginLoadingView,
 * loginUserLayout, tv_reTray, progressText and playerView.
 */
package app.belmeVo.com.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;

import app.belmeVo.com.R;
import app.belmeVo.com.ZalApp;
import app.belmeVo.com.data.model.Resource;
import app.belmeVo.com.data.model.login.LoginResponse;
import app.belmeVo.com.data.sharedPreference.PreferencesHelper;
import app.belmeVo.com.ui.Choose;
import app.belmeVo.com.ui.LiveViewModel;
import app.belmeVo.com.ui.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.video.VideoListener;
import com.valdesekamdem.library.mdtoast.MDToast;

import io.fabric.sdk.android.Fabric;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the player and video listener interfaces so the intro video can report its end;
 * onPlayerStateChanged is the only callback that does work.
 */
public class Login extends AppCompatActivity implements Player.EventListener, VideoListener{

    /**
     * Set in onCreate from ZalApp and used both to read saved credentials in startApp and to store
     * user, expiry, server URL and time difference after a successful login.
     */
    private PreferencesHelper helper;
    @BindView(R.id.ed_userName)
    TextView ed_userName;
    @BindView(R.id.ed_Password)
    TextView ed_Password;
    @BindView(R.id.tv_Login_user)
    TextView tv_Login_user;
    @BindView(R.id.video_view)
    SimpleExoPlayerView playerView;
    @BindView(R.id.loginLoadingView)
    ProgressBar loginLoadingView;
    @BindView(R.id.progressText)
    TextView progressText;
    @BindView(R.id.tv_reTray)
    TextView tv_reTray;
    @BindView(R.id.loginUserLayout)
    LinearLayout  loginUserLayout;

    // Encoded string table read by the decode helpers
    private static final short[] STRING_DATA = {956, 958, 947, 952, 957, 948, 1077, 1056, 1059, 1069, 1060, 1077, 1771, 1769,
            2278, 2282, 2283, 2283, 2272, 2278, 2289, 2284, 2291, 2284, 2289, 2300, 3161, 3158, 3164, 3146, 3159, 3153,
            3164, 3094, 3144, 3165, 3146, 3157, 3153, 3147, 3147, 3153, 3159, 3158, 3094, 3183, 3178, 3185, 3180, 3197,
            3175, 3197, 3168, 3180, 3197, 3178, 3190, 3193, 3188, 3175, 3179, 3180, 3191, 3178, 3193, 3199, 3197, 1778,
            1763, 1763, 1791, 1786, 1776, 1778, 1767, 1786, 1788, 1789, 1724, 1765, 1789, 1783, 1725, 1778, 1789, 1783,
            1761, 1788, 1786, 1783, 1725, 1763, 1778, 1776, 1784, 1778, 1780, 1782, 1726, 1778, 1761, 1776, 1787, 1786,
            1765, 1782, 2848, 2860, 2862, 2925, 2873, 2850, 2863, 2859, 2855, 2871, 2869, 2935, 2856, 2861, 2854, 2868,
            2925, 2850, 2867, 2867, 2925, 2867, 2865, 2860, 2869, 2858, 2855, 2854, 2865, 2680, 2679, 2685, 2667, 2678,
            2672, 2685, 2615, 2672, 2679, 2669, 2684, 2679, 2669, 2615, 2680, 2682, 2669, 2672, 2678, 2679, 2615, 2639,
            2640, 2652, 2638, 1591, 1592, 1597, 1588, 1643, 1662, 1662, 1897, 1894, 1900, 1914, 1895, 1889, 1900, 1830,
            1889, 1894, 1916, 1901, 1894, 1916, 1830, 1897, 1899, 1916, 1889, 1895, 1894, 1830, 1857, 1862, 1883, 1884,
            1865, 1860, 1860, 1879, 1880, 1865, 1867, 1859, 1865, 1871, 1869, 2572, 2586, 2589, 2589, 2570, 2561, 2587,
            2594, 2645, 2639, 983, 987, 916, 898, 901, 901, 914, 921, 899, 932, 973, 983, 1638, 1640, 1580, 1596, 1582,
            1650, 1640, 840, 864, 865, 874, 874, 874, 874, 2610, 2599, 2599, 1132, 1759, 1780, 1766, 1713, 1767, 1780,
            1763, 1762, 1784, 1790, 1791, 1713, 1790, 1783, 1713, 1739, 1753, 1749, 1713, 1707, 1713, 774, 771, 791,
            786, 775, 790, 883, 797, 796, 772, 404, 401, 389, 384, 405, 388, 1847, 1805, 1804, 1820, 1817, 1804, 1821,
            1820, 1880, 1806, 1821, 1802, 1803, 1809, 1815, 1814, 1880, 1809, 1814, 1803, 1804, 1817, 1812, 1812, 1821,
            1820, 1457, 1488, 1438, 1429, 1415, 1429, 1410, 1488, 1414, 1429, 1410, 1411, 1433, 1439, 1438, 1488, 1433,
            1411, 1488, 1425, 1414, 1425, 1433, 1436, 1425, 1426, 1436, 1429, 1502, 1488, 1449, 1439, 1413, 1488, 1432,
            1425, 1414, 1429, 1488, 1412, 1439, 1488, 1428, 1439, 1415, 1438, 1436, 1439, 1425, 1428, 1488, 1425, 1438,
            1428, 1488, 1433, 1438, 1411, 1412, 1425, 1436, 1436, 1488, 1433, 1412, 1488, 1426, 1429, 1430, 1439, 1410,
            1429, 1488, 1427, 1439, 1438, 1412, 1433, 1438, 1413, 1429, 1488, 1412, 1439, 1488, 1413, 1411, 1429, 1488,
            1425, 1408, 1408, 1502, 1580, 1543, 1567, 1542, 1540, 1543, 1545, 1548, 1608, 1545, 1542, 1548, 1608, 1569,
            1542, 1563, 1564, 1545, 1540, 1540, 1553, 1593, 1572, 1568, 1581, 1652, 1537, 1575, 1585, 1574, 1562, 1589,
            1593, 1585, 1652, 1554, 1597, 1585, 1592, 1584, 722, 762, 743, 739, 750, 695, 711, 758, 740, 740, 736, 760,
            741, 755, 695, 721, 766, 754, 763, 755, 2233, 2235, 1722, 1720, 1717, 1726, 1723, 1714};

    public static final String MOBILE = ViewUtils.decodeChars(STRING_DATA, 0, 6, 977);
    public static final String TABLET = ViewUtils.decodeChars(STRING_DATA, 6, 6, 1089);
    public static final String TV = ViewUtils.decodeChars(STRING_DATA, 12, 2, 1695);

    /**
     * Assigned only when the retry view is tapped; downloadApk dereferences it, which works
     * because downloadApk is reached only from the update dialog shown by that same observer.
     */
    private LauncherViewModel launcherViewModel;
    private LiveViewModel viewModel;
    /**
     * Overwritten both by the form contents in loginClickedUser and by stored values in startApp.
     */
    private String userName, password;


    /**
     * Non-null only between initializePlayer and releasePlayer.
     */
    private SimpleExoPlayer player;

    /**
     * Left null if getDeviceType returns a value other than 0, 1 or 2, since the switch has no
     * default branch.
     */
    public String device_type;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout id is derived at runtime from helper keys
        switch (ZalApp.getDeviceType(this))
        {
            case 0:
                device_type = ViewUtils.decodeChars(STRING_DATA, 463, 6, 1751);
                setContentView(0x7f0d6f54 ^ 0x1e73 ^ LoginUiHelper.hashOf(LoginUiHelper.getMarker())
                        ^ LoginUiHelper.hashOf(ViewUtils.getSuffixLabel()));
                break;
            case 1:
            case 2:
                device_type = ViewUtils.decodeChars(STRING_DATA, 461, 2, 2253);
                setContentView(0x7f0d3241 ^ 0xbc1 ^ 0x2082 ^ LoginUiHelper.hashOf(ViewUtils.getSuffixLabel())
                        ^ LoginUiHelper.hashOf(LoginUiHelper.getOtherMarker()));
                break;
        }
        // Must follow setContentView so the @BindView fields resolve against whichever layout was
        // chosen above.
        ButterKnife.bind(this);
        helper = ZalApp.getPreferencesHelper();
        viewModel = ViewModelProviders.of(this).get(LiveViewModel.class);
        // Observing with this activity as lifecycle owner means results are delivered only while
        // it is at least started, and the observer is dropped on destroy.
        viewModel.getLoginUserLiveData().observe(this, resource -> onLoginResponse(resource));
        Fabric.with(this, new Crashlytics());
        UpdateGate.checkUpdate(this);
        WindowGate.hideSoftInput(this);
    }

    /*
          Login observe user info and server info response
     */
    private void onLoginResponse(Resource<LoginResponse> resource) {
        // A null resource is ignored. A SUCCESS without data is also ignored, which leaves
        // whatever loading view is showing unchanged.
        if (resource!=null)
        {
            switch (resource.status)
            {
                case SUCCESS:
                    if (resource.data!=null)
                    {
                        onLoginSuccess(resource.data);
                    }
                    break;
                case ERROR:
                    onLoginError(resource.message);
                    break;
                case LOADING:
                    onLoginLoading();
                    break;
            }
        }
    }

    /*
        If login was success save user info and server info
     */
    private void onLoginSuccess(LoginResponse response){
        loginLoadingView.setVisibility(View.INVISIBLE);
        String username = response.getUserInfo().getUsername();
        String password = response.getUserInfo().getPassword();
        String expirationDate = response.getUserInfo().getExpDate();
        // Offset in seconds between device clock and server clock. For example, a local time of
        // 1000 s and a server timestamp of 940 s give 60.
        int timeDiff = (int) ((System.currentTimeMillis()/ 1000)- response.getServerInfo().getTimestampNow().intValue());
        Log.e(ViewUtils.decodeChars(STRING_DATA, 234, 7, 773) , (ViewUtils.decodeChars(STRING_DATA, 205, 10, 2671) + System.currentTimeMillis()/ 1000 + ViewUtils.decodeChars(STRING_DATA, 215, 12, 1015) + response.getServerInfo().getTimestampNow() + ViewUtils.decodeChars(STRING_DATA, 227, 7, 1608) + timeDiff));
        helper.setUserName(username);
        helper.setPassword(password);
        helper.setExpirationDate(expirationDate);
        // Server address is stored as protocol, URL and port joined by two short separators taken
        // from the string table.
        helper.setUrl(response.getServerInfo().getServerProtocol()+ViewUtils.decodeChars(STRING_DATA, 241, 3, 2568)+response.getServerInfo().getUrl()+ViewUtils.decodeChars(STRING_DATA, 244, 1, 1110)+response.getServerInfo().getPort());
        helper.setTimeDifference(timeDiff); // Initialize TimeDifference to calculate it later
        // openZalPlayer finishes this activity, so pressing back from Choose does not return to
        // the login screen.
        openZalPlayer();
    }

    /*
        If login was crash show error and retry
     */
    private void onLoginError(String message){
        // Restores the form so the user can correct input, and shows the message carried by the
        // error Resource.
        loginLoadingView.setVisibility(View.GONE);
        loginUserLayout.setVisibility(View.VISIBLE);
        MDToast.makeText(this, message , Toast.LENGTH_LONG, MDToast.TYPE_ERROR).show();
    }

    private void onLoginLoading(){
        loginLoadingView.setVisibility(View.VISIBLE);
        loginUserLayout.setVisibility(View.GONE);
    }

    /**
     * Starts a fresh Login with a plain intent and no flags, so it stacks on top of the caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, Login.class);
        context.startActivity(starter);
    }

//  START LAUNCHER FROM HERE TO CHECK IF ANY UPDATE NOT DOWNLOADED BEFORE
    @OnClick(R.id.tv_reTray)
    public void CheckUpdate(){
        // Without a connection the network dialog is shown and the retry view stays visible, so
        // nothing else changes.
        if (!checkNetworkConnection()) return;
        loginLoadingView.setVisibility(View.VISIBLE);
        tv_reTray.setVisibility(View.GONE);
        // Get ViewModel Instance
        launcherViewModel = ViewModelProviders.of(this).get(LauncherViewModel.class);
        //Check if we already downloaded old update with this state then handled or continue normal scenario
        launcherViewModel.liveData.observe(this, launcherState -> {
            // Flags are checked in a fixed order: update dialog, then downloading, success, error,
            // and finally startApp. Only the first true flag acts on each emission.
            if (launcherState.showUpdateDialog)
            {
                // Show Update Dialog: YES or NO dialog to download the update
                showUpdateDialog();
            }else if (launcherState.isDownloading)
            {
                //If downloading Show Download Progress
                progressText.setVisibility(View.VISIBLE);
                // Text is the helper's download message, the progress value and a percent sign, so
                // progress 42 shows the message followed by 42 and the sign.
                progressText.setText(new StringBuilder().append(LoginUiHelper.getDownloadMessage()).append(launcherState.progress).append(UpdateGate.getPercentSign()).toString());
            }else if (launcherState.onSuccess)
            {
                //If download succeeded install the apk
                installApk(launcherState.updateFile);
            }else if (launcherState.onError)
            {
                //If the check or download failed, show retry; drop the launcher so that retry checks again
                getViewModelStore().clear();
                // Hiding the spinner and showing tv_reTray lets the user tap again, which runs
                // CheckUpdate once more.
                loginLoadingView.setVisibility(View.GONE);
                tv_reTray.setVisibility(View.VISIBLE);
            }else if (!launcherState.onError && launcherState.startApp)
            {
                //If no Update, then Start app normally
                startApp();
            }
        });
    }

    private void showUpdateDialog(){
        // Not cancelable and given only a positive button, so the dialog can be left only by
        // starting the download.
        AlertDialog.Builder updateDialog = new AlertDialog.Builder(this)
                .setTitle(ViewUtils.decodeChars(STRING_DATA, 282, 26, 1912))
                .setMessage(ViewUtils.decodeChars(STRING_DATA, 308, 93, 1520))
                .setCancelable(false);
        // Update now
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> downloadApk();
        updateDialog.setPositiveButton(ViewUtils.decodeChars(STRING_DATA, 401, 20, 1640),onClickListener).show();
    }

    /**
     * EasyPermissions calls this method again once the request made with RC_WRITE_EXTERNAL_STORAGE
     * is fully granted. That relies on onRequestPermissionsResult forwarding the result.
     */
    @AfterPermissionGranted(RC_WRITE_EXTERNAL_STORAGE)
    private void downloadApk(){
        String[] perms = {ViewUtils.decodeChars(STRING_DATA, 26, 41, 3128)};
        if (EasyPermissions.hasPermissions(this, perms)) {
            launcherViewModel.download();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, LoginUiHelper.permissionRationale(),
                    RC_WRITE_EXTERNAL_STORAGE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which triggers the AfterPermissionGranted re-run of
        // downloadApk.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Plays the bundled raw video full-screen without controls. The listeners registered here are
     * what make the end of playback reveal the login form.
     */
    private void initializePlayer() {
        playerView.setVisibility(View.VISIBLE);
        // 1. Create a default TrackSelector
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        // 2. Create the player
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(videoTrackSelectionFactory));
        // Bind the player to the view.
        playerView.setPlayer(player);
        // Prepare the player with the source.
        DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.zal_intro));
        // The source is opened before the media source is built so that getUri can supply the
        // resource URI. If opening fails, the stack trace is printed and preparation still
        // continues.
        final RawResourceDataSource rawResourceDataSource = new RawResourceDataSource(this);
        try {
            rawResourceDataSource.open(dataSpec);
        } catch (RawResourceDataSource.RawResourceDataSourceException e) {
            e.printStackTrace();
        }
        // The factory hands back the same already-opened instance on every call instead of
        // creating new sources.
        DataSource.Factory factory = () -> rawResourceDataSource;
        MediaSource videoSource = new ExtractorMediaSource(rawResourceDataSource.getUri(), factory, Mp4Extractor.FACTORY,null,null);
        player.prepare(videoSource);
        player.setPlayWhenReady(true);
        //Controller dispatcher
        playerView.setUseController(false);
        // Without these registrations STATE_ENDED never reaches onPlayerStateChanged, and the
        // video view would stay on screen.
        player.addListener(this);
        player.addVideoListener(this);
        // Fill resize mode plus crop scaling makes the video cover the whole view and trims the
        // edges that do not fit.
        playerView.setResizeMode(
                AspectRatioFrameLayout.RESIZE_MODE_FILL);
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
    }

    /**
     * Called both when the video ends and in onDestroy. The null check and the reset to null make
     * any second call do nothing.
     */
    public void releasePlayer() {
        if (player != null) {
            player.removeListener(this);
            player.removeVideoListener(this);
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Checks run in order: name, then password, then network. Only the first failure is reported,
     * and login is requested only when both fields are non-empty and a connection exists.
     */
    @OnClick(R.id.tv_Login_user)
    void loginClickedUser() {
        userName = ed_userName.getText().toString();
        password = ed_Password.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ed_userName.setError(ViewUtils.decodeChars(STRING_DATA, 421, 20, 1620));
        } else if (TextUtils.isEmpty(password)) {
            ed_Password.setError(ViewUtils.decodeChars(STRING_DATA, 441, 20, 663));
        } else if (checkNetworkConnection()) {
            viewModel.login(userName, password);
        }
    }

    /**
     * Reached when the launcher reports no update. Stored credentials lead straight to a login
     * attempt; otherwise the form and intro video are shown.
     */
    private void startApp() {
        userName = helper.getUserName();
        password = helper.getPassword();
        if (userName== null || password== null){
            // we need to first show login activity before starting zal play in case no username or password set
            loginUserLayout.setVisibility(View.VISIBLE);
            loginLoadingView.setVisibility(View.GONE);
            // The form is already visible while the video plays. When the video ends,
            // onPlayerStateChanged hides the player view and keeps the form shown.
            initializePlayer();
        }else{
            ed_userName.setText(userName);
            ed_Password.setText(password);
            // Saved values go through the same validation as a manual tap, so an empty stored
            // string sets a field error instead of logging in.
            loginClickedUser();
        }
    }

    /**
     * finish removes Login from the back stack after Choose starts.
     */
    private void openZalPlayer() {
        Intent intent = new Intent(this, Choose.class);
        startActivity(intent);
        finish();
    }

    private void openUpdateDialog( String url, String message) {
        AlertDialog.Builder linkUpdateDialog =
                new AlertDialog.Builder(this).setTitle(ViewUtils.decodeChars(STRING_DATA, 245, 21, 1681)+message).setMessage(ViewUtils.decodeChars(STRING_DATA, 266, 10, 851)).setIcon(R.drawable.icon);
       // The positive button starts with no listener. The real handler is attached in onShow,
       // which replaces the default click behaviour that would dismiss the dialog.
       AlertDialog dialog = linkUpdateDialog.setPositiveButton(ViewUtils.decodeChars(STRING_DATA, 276, 6, 449),null).create();
        dialog.setOnShowListener(dialogInterface -> {
            Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
            button. setOnClickListener(view -> {
                Uri uri = Uri.parse(url); // missing 'http://' will cause crashed
                Intent intent = new Intent(LoginUiHelper.getViewAction(), uri);
                startActivity(intent);
                // Opening the link also finishes this activity.
                this.finish();
            });
        });

        dialog.show();
    }

    private int dpToPx(int value){
        Resources r = getResources();
        float px = value * r.getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 is 4.5, which becomes 5.0 and then 5.
        return  (int)(px + 0.5f);
    }

    private void showNetworkDialog() {
        // The layout id is derived at runtime from a helper key
        View view = getLayoutInflater().inflate(0x7f17c79e ^ 0x282 ^ 0x75f ^ LoginUiHelper.hashOf(LoginUiHelper.getMarker()), null);
        AlertDialog.Builder networkDialog = new AlertDialog.Builder(this).setView(view);
        AlertDialog dialog = networkDialog.create();
        // A transparent window background lets the inflated layout draw its own shape instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnShowListener(dialogInterface -> {
            TextView ok =view. findViewById(R.id.bnt_setting);
            UpdateGate.requestFocus(ok);
            // Non-mobile devices get a 450 dp wide dialog and a button made focusable in both
            // modes. Mobile gets 350 dp and no focus changes.
            if (!ViewUtils.stringEquals(WindowGate.getDeviceType(this), ViewUtils.getMobileLabel())) {
                dialog.getWindow().setLayout(dpToPx(450), ViewGroup.LayoutParams.WRAP_CONTENT);
                LoginUiHelper.setViewFocusable(ok, true);
                WindowGate.setFocusableInTouchMode(ok, true);
            }else{
                dialog.getWindow().setLayout(dpToPx(350), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            ok.setOnClickListener(view1 -> {
                // Opens system settings and finishes this activity, so the user must relaunch the
                // app after connecting.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                this.finish();
            });
        });
        dialog.show();
    }

    private boolean checkNetworkConnection() {
        // The system service name comes from the string table, and the result is cast to
        // ConnectivityManager.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(ViewUtils.decodeChars(STRING_DATA, 14, 12, 2181));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Connecting counts as connected, so a network still being set up passes the check.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        }
        // Failure has a side effect: the network dialog is shown before false is returned, so
        // callers only need to stop.
        showNetworkDialog();
        return false;
    }

    // Install app
    public static final int RC_WRITE_EXTERNAL_STORAGE = 1;

    private void installApk(File file) {
        String type = ViewUtils.decodeChars(STRING_DATA, 67, 39, 1683);
        // From Android N on, handing a file: URI to another app throws FileUriExposedException.
        // Newer devices therefore get a content URI from FileProvider, whose authority comes from
        // the string table. getUriForFile throws if the file lies outside that provider's
        // configured paths.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(this,
                    ViewUtils.decodeChars(STRING_DATA, 106, 29, 2883), file);
            // Grants read access to the app's own package for the content URI. The read flag on
            // the intent below is what extends access to the activity that handles it.
            grantUriPermission(getPackageName(), fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent install = new Intent(ViewUtils.decodeChars(STRING_DATA, 135, 26, 2585))
                    .setDataAndType(fileUri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(install);
            finish();
        } else {
            // Older devices take the path of the file directly, prefixed by a scheme string from
            // the table, with no provider involved.
            final StringBuilder stringBuilderUri= new StringBuilder();
            stringBuilderUri.append(ViewUtils.decodeChars(STRING_DATA, 161, 7, 1617));
            stringBuilderUri.append(file.toString());
            Uri fileUri = Uri.parse(stringBuilderUri.toString());
            Intent install = new Intent(ViewUtils.decodeChars(STRING_DATA, 168, 37, 1800));
            install.setDataAndType(fileUri, type);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(install);
            // Only this branch calls LoginUiHelper.exitApp, and it does so after starting the
            // installer and before finish.
            LoginUiHelper.exitApp(0);
            finish();
        }
    }

    /**
     * This and the other empty callbacks exist only to satisfy the listener interfaces. A playback
     * error is therefore ignored, and the form stays as startApp left it.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {}

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    @Override
    public void onPlayerError(ExoPlaybackException error) {}

    /**
     * Only the ended state matters. The player is released before its view is hidden, and the form
     * is shown whether or not it was already visible.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Intro video finished: show the login form
        if (playbackState == Player.STATE_ENDED) {
            releasePlayer();
            playerView.setVisibility(View.GONE);
            loginLoadingView.setVisibility(View.GONE);
            loginUserLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {}

    @Override
    public void onRenderedFirstFrame() {}

    @Override
    public void onRepeatModeChanged(int repeatMode) {}

    @Override
    public void onSeekProcessed() {}

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}
}
