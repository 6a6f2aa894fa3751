/*
 * Plain snapshot posted by LauncherViewModel; each post uses a fresh instance with only the flags
 * of that step set and the rest left false, 0 or null.
 */
package app.belmeVo.com.ui.login;

import java.io.File;

/**
 * One step of the launcher: the update check, then the download of an update.
 */
public class LauncherState {
    public boolean showUpdateDialog;
    public boolean isDownloading;
    public int progress;
    public boolean onSuccess;
    public File updateFile;
    public boolean onError;
    public boolean startApp;
}
