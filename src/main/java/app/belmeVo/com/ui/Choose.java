/*
 * Activity that keeps a device-type choice in a public field: onCreate preselects it from
 * ZalApp.getDeviceType, and a single-choice dialog lets the user replace it. It also carries a
 * recursive directory delete.
 */
package app.belmeVo.com.ui;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.belmeVo.com.ZalApp;
import app.belmeVo.com.ui.login.Login;

import java.io.File;
import java.util.Arrays;

/**
 * Opened after sign-in: the device type the app plays for.
 */
public class Choose extends AppCompatActivity {

    /**
     * The order must follow getDeviceType's results: 0 mobile, 1 tablet, 2 TV.
     */
    private static final String[] DEVICE_TYPES = {Login.MOBILE, Login.TABLET, Login.TV};

    public String device_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device_type = DEVICE_TYPES[ZalApp.getDeviceType(this)];
    }

    public void CreateAlertDialogWithRadioButtonGroup() {
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(DEVICE_TYPES, Arrays.asList(DEVICE_TYPES).indexOf(device_type), (dialog, which) -> {
                    device_type = DEVICE_TYPES[which];
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Deletes children depth first and stops at the first failure, returning false and leaving the
     * rest in place; listFiles gives null for a plain file, so a file is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!deleteDir(child)) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
