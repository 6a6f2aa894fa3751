package app.belmeVo.com.ui.login;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.belmeVo.com.ui.Choose;
import app.belmeVo.com.ui.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Static wrappers that only perform their call when an external gate value is in range.
 */
public class LoginUiHelper {
    /**
     * Every wrapper below runs its call only when a gate value has the required sign. The
     * comparison differs per method (<0, <=0, >=0 or >0), so a gate value of exactly 0 passes some
     * wrappers and blocks others.
     */
    public static boolean enabled = false;

    /**
     * Reads i2 shorts starting at index i and XORs each with i3, so i + i2 must not exceed
     * data.length. For example, with key 0x20 the short 0x61 becomes 'A' (0x41). A count of 0
     * yields an empty string.
     */
    public static String decodeChars(short[] data, int i, int i2, int i3) {
        char[] cArr = new char[i2];
        for (int i4 = 0; i4 < i2; i4++) {
            cArr[i4] = (char) (data[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static void setLayoutBackground(Object o, Object o2) {
        if (UpdateGate.key() <= 0) {
            ((LinearLayout) o).setBackgroundDrawable((Drawable) o2);
        }
    }

    /**
     * Returns null when the gate blocks, so callers must check before calling show() or cancel()
     * on the result.
     */
    public static AlertDialog createDialog(Object o) {
        if (UpdateGate.key() < 0) {
            return ((AlertDialog.Builder) o).create();
        }
        return null;
    }

    public static void setCheckedIfEnabled(Object o, boolean z) {
        if (mask() > 0) {
            ((CheckBox) o).setChecked(z);
        }
    }

    public static String getDownloadMessage() {
        if (mask() >= 0) {
            return "Downloading Update ";
        }
        return null;
    }

    public static String permissionRationale() {
        if (mask() >= 0) {
            return "Storage access is needed to save the update.";
        }
        return null;
    }

    public static void setWindowSoftInputMode(Object o, int i) {
        if (mask() >= 0) {
            ((Window) o).setSoftInputMode(i);
        }
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input. The gate reads
     * ViewUtils.gateKey(), not the same source as most other wrappers.
     */
    public static byte[] decodeBase64(Object o, int i) {
        if (ViewUtils.gateKey() < 0) {
            return Base64.decode((String) o, i);
        }
        return null;
    }

    public static Uri parseUri(Object o) {
        if (UpdateGate.key() < 0) {
            return Uri.parse((String) o);
        }
        return null;
    }

    public static void setLayoutVisibility(Object o, int i) {
        if (UpdateGate.key() <= 0) {
            ((LinearLayout) o).setVisibility(i);
        }
    }

    public static void setRecyclerAdapter(Object o, Object o2) {
        if (ViewUtils.gateKey() < 0) {
            ((RecyclerView) o).setAdapter((RecyclerView.Adapter) o2);
        }
    }

    /**
     * The strict > 0 test means a gate value of 0 returns null here.
     */
    public static View getDecorView(Object o) {
        if (WindowGate.key() > 0) {
            return ((Window) o).getDecorView();
        }
        return null;
    }

    public static String getViewAction() {
        if (mask() >= 0) {
            return "android.intent.action.VIEW";
        }
        return null;
    }

    public static void setCalendarMillis(Object o, long j) {
        if (mask() >= 0) {
            ((Calendar) o).setTimeInMillis(j);
        }
    }

    public static ObjectAnimator setAnimatorDuration(Object o, long j) {
        if (WindowGate.key() >= 0) {
            return ((ObjectAnimator) o).setDuration(j);
        }
        return null;
    }

    public static void finishActivity(Object o) {
        if (mask() >= 0) {
            ((Choose) o).finish();
        }
    }

    public static String getLabel() {
        if (UpdateGate.key() <= 0) {
            return "\u06e3\u06e4\u06e4";
        }
        return null;
    }

    public static Resources getResources(Object o) {
        if (mask() >= 0) {
            return ((Login) o).getResources();
        }
        return null;
    }

    /**
     * A blocked gate also yields 0, which cannot be told apart from an empty list.
     */
    public static int listSize(Object o) {
        if (WindowGate.key() >= 0) {
            return ((List) o).size();
        }
        return 0;
    }

    public static void setTextStyle(Object o, Object o2, int i) {
        if (UpdateGate.key() <= 0) {
            ((TextView) o).setTypeface((Typeface) o2, i);
        }
    }

    /**
     * Unboxing throws NullPointerException on a null argument, and a non-Integer argument throws
     * ClassCastException.
     */
    public static int toInt(Object o) {
        if (ViewUtils.gateKey() <= 0) {
            return ((Integer) o).intValue();
        }
        return 0;
    }

    public static boolean requestFocus(Object o) {
        if (mask() >= 0) {
            return ((LinearLayout) o).requestFocus();
        }
        return false;
    }

    public static String getDeviceModel() {
        if (UpdateGate.key() <= 0) {
            return Build.MODEL;
        }
        return null;
    }

    public static void releasePlayer(Object o) {
        if (WindowGate.key() >= 0) {
            ((Login) o).releasePlayer();
        }
    }

    public static void setLayoutClickListener(Object o, Object o2) {
        if (UpdateGate.key() < 0) {
            ((LinearLayout) o).setOnClickListener((View.OnClickListener) o2);
        }
    }

    /**
     * Returns 0 when the gate blocks, a value that a real String hash can also take.
     */
    public static int hashOf(Object o) {
        if (WindowGate.key() >= 0) {
            return ((String) o).hashCode();
        }
        return 0;
    }

    public static void setConstraintVisibility(Object o, int i) {
        if (ViewUtils.gateKey() < 0) {
            ((ConstraintLayout) o).setVisibility(i);
        }
    }

    public static void setTextPadding(Object o, int i, int i2, int i3, int i4) {
        if (ViewUtils.gateKey() < 0) {
            ((TextView) o).setPadding(i, i2, i3, i4);
        }
    }

    public static void setViewFocusable(Object o, boolean z) {
        if (WindowGate.key() >= 0) {
            ((TextView) o).setFocusable(z);
        }
    }

    public static String getMarker() {
        if (WindowGate.key() > 0) {
            return "\u06e6\u06e6\u06e2";
        }
        return null;
    }

    /**
     * FileProvider throws IllegalArgumentException when the file lies outside the paths configured
     * for the given authority.
     */
    public static Uri getFileUri(Object o, Object o2, Object o3) {
        if (UpdateGate.key() <= 0) {
            return FileProvider.getUriForFile((Context) o, (String) o2, (File) o3);
        }
        return null;
    }

    public static StringBuilder appendText(Object o, Object o2) {
        if (UpdateGate.key() <= 0) {
            return ((StringBuilder) o).append((String) o2);
        }
        return null;
    }

    /**
     * System.exit ends the process and does not return, so nothing after a passing call runs.
     */
    public static void exitApp(int i) {
        if (WindowGate.key() >= 0) {
            System.exit(i);
        }
    }

    public static String getOtherMarker() {
        if (WindowGate.key() > 0) {
            return "\u06e0\u06e3\u06e2";
        }
        return null;
    }

    public static boolean toBoolean(Object o) {
        if (WindowGate.key() >= 0) {
            return ((Boolean) o).booleanValue();
        }
        return false;
    }

    /**
     * The sign of this XOR result drives every mask()-gated wrapper. Changing the constant flips
     * which of them run.
     */
    public static int mask() {
        return hashOf("\u06e4\u06e2\u06e7") ^ 0x1aba3f;
    }

    /**
     * Expects an even-length string of hex digit pairs. An odd length makes charAt(i2 + 1) throw
     * StringIndexOutOfBoundsException.
     */
    public static String unscramble(String str) {
        int i4 = 0;
        String str2 = "";
        String str3 = "";
        // Builds the lookup alphabet "0123456789abcde", so each character's index in it is its
        // nibble value.
        for (int i = 0; i < 15; i++) {
            str2 = new StringBuffer().append(str2).append(Integer.toHexString(i)).toString();
            str3 = new StringBuffer().append(str3).append((int) (Math.random() * 10.0d) ^ i).toString();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        // Each pair becomes one byte, high nibble first. For example, "4a" gives (4 << 4) | 10 =
        // 74.
        for (int i2 = 0; i2 < str.length(); i2 += 2) {
            byteArrayOutputStream.write((str2.indexOf(str.charAt(i2)) << 4) | str2.indexOf(str.charAt(i2 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String str6 = "a";
        while (str6.length() > 0) {
            str6 = "";
            if ("".length() == 0) {
                str6 = "a";
            }
        }
        int length = str6.length();
        int length2 = str3.length();
        for (int i3 = 0; i3 < length; i3++) {
            byteArray[i3] = (byte) (byteArray[i3] ^ str3.charAt(i3 % length2));
        }
        for (; i4 < byteArray.length; i4 = "".length() + 1) {
        }
        return new String(byteArray);
    }

    public static void setTextSizeValue(Object o, float f) {
        if (UpdateGate.key() < 0) {
            ((TextView) o).setTextSize(f);
        }
    }

    public static TimeZone getDefaultTimeZone() {
        if (ViewUtils.gateKey() < 0) {
            return TimeZone.getDefault();
        }
        return null;
    }

    /**
     * Casts to the androidx AlertDialog. A dialog from createDialog is an android.app.AlertDialog,
     * so passing it here throws ClassCastException.
     */
    public static Button getDialogButton(Object o, int i) {
        if (mask() >= 0) {
            return ((androidx.appcompat.app.AlertDialog) o).getButton(i);
        }
        return null;
    }

    /**
     * Casts to android.app.AlertDialog, which matches what createDialog returns.
     */
    public static void showDialog(Object o) {
        if (UpdateGate.key() <= 0) {
            ((AlertDialog)o).show();
        }
    }

    public static void cancelDialog(Object o) {
        if (mask() >= 0) {
            ((DialogInterface)o).cancel();
        }
    }

    /**
     * Returns null when the gate blocks, so callers must handle a missing result.
     */
    public static String decryptString(Object o, Object o2) {
        if (UpdateGate.key() <= 0) {
            return AesDecryptor.decrypt((String) o, (String) o2);
        }
        return null;
    }

    public static Intent setIntentData(Object o, Object o2) {
        if (mask() >= 0) {
            return ((Intent) o).setData((Uri) o2);
        }
        return null;
    }

    public static void addWindowFlags(Object o, int i) {
        if (WindowGate.key() > 0) {
            ((Window) o).addFlags(i);
        }
    }

    public static void clearList(Object o) {
        if (mask() > 0) {
            ((ArrayList) o).clear();
        }
    }

    public static String getOsRelease() {
        if (ViewUtils.gateKey() < 0) {
            return Build.VERSION.RELEASE;
        }
        return null;
    }

    /**
     * ViewModelProvider.get returns the instance scoped to the provider's owner, creating it on
     * the first request for that class.
     */
    public static ViewModel getViewModel(Object o, Object o2) {
        if (UpdateGate.key() <= 0) {
            return ((ViewModelProvider) o).get((Class) o2);
        }
        return null;
    }

    public static void setTextVisibility(Object o, int i) {
        if (mask() >= 0) {
            ((TextView) o).setVisibility(i);
        }
    }

    public static void setWindowBackground(Object o, Object o2) {
        if (UpdateGate.key() <= 0) {
            ((Window) o).setBackgroundDrawable((Drawable) o2);
        }
    }

    public static Editable getEditableText(Object o) {
        if (ViewUtils.gateKey() < 0) {
            return ((EditText) o).getText();
        }
        return null;
    }

    /**
     * getActiveNetworkInfo can return null when no network is active, so null here does not always
     * mean the gate blocked.
     */
    public static NetworkInfo getActiveNetwork(Object o) {
        if (ViewUtils.gateKey() < 0) {
            return ((ConnectivityManager) o).getActiveNetworkInfo();
        }
        return null;
    }

    public static String getEmptyString() {
        if (ViewUtils.gateKey() < 0) {
            return "";
        }
        return null;
    }

    /**
     * Reads the device_type field directly from the Choose instance, and the argument must be a
     * Choose.
     */
    public static String getDeviceType(Object o) {
        if (mask() >= 0) {
            return ((Choose) o).device_type;
        }
        return null;
    }

    public static String getStretch() {
        if (UpdateGate.key() < 0) {
            return "stretch";
        }
        return null;
    }

    public static boolean deleteFile(Object o) {
        if (UpdateGate.key() < 0) {
            return ((File) o).delete();
        }
        return false;
    }

    public static void setEditLines(Object o, int i) {
        if (ViewUtils.gateKey() < 0) {
            ((EditText) o).setLines(i);
        }
    }
}
