/*
 * Collects one-line static wrappers around Android, AndroidX and Java calls, each of which runs
 * its call only when one of four gate values passes a sign test and otherwise returns null, 0,
 * false or nothing. The gates are UpdateGate.key(), ViewUtils.gateKey(), WindowGate.key() and the
 * local gateKey(), which itself depends on hashOf and therefore on WindowGate. Arguments arrive as
 * Object and are cast inside, so a wrong argument type throws ClassCastException only when the
 * gate lets the call run. Two helpers, decodeChars and unscramble, turn encoded data back into
 * strings without any gate.
 */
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
    public static boolean enabled = false;

    /**
     * Reads length shorts starting at index offset and XORs each with xorKey, so offset + length
     * must not exceed data.length. For example, with key 0x20 the short 0x61 becomes 'A' (0x41). A
     * length of 0 yields an empty string.
     */
    public static String decodeChars(short[] data, int offset, int length, int xorKey) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // The short is widened to int before the XOR and the cast to char keeps only the low
            // 16 bits, so a negative short such as -1 with key 0 yields the char 0xFFFF.
            result[i] = (char) (data[offset + i] ^ xorKey);
        }
        return new String(result);
    }

    public static void setLayoutBackground(Object layout, Object background) {
        // Runs when UpdateGate.key() is zero or negative; a positive key skips the call silently
        // and leaves the old background in place.
        if (UpdateGate.key() <= 0) {
            ((LinearLayout) layout).setBackgroundDrawable((Drawable) background);
        }
    }

    public static AlertDialog createDialog(Object builder) {
        // The test is strictly negative, so a key of zero returns null here even though the
        // UpdateGate wrappers that use <= 0 would run; a null result means the gate skipped
        // creation, not that the builder failed.
        if (UpdateGate.key() < 0) {
            return ((AlertDialog.Builder) builder).create();
        }
        return null;
    }

    public static void setCheckedIfEnabled(Object checkBox, boolean checked) {
        // Strictly positive, unlike the >= 0 checks of most other gateKey() wrappers, so a
        // gateKey() of exactly zero leaves the box unchanged.
        if (gateKey() > 0) {
            ((CheckBox) checkBox).setChecked(checked);
        }
    }

    public static String getDownloadMessage() {
        if (gateKey() >= 0) {
            // The trailing space is part of the returned text, so anything appended after it stays
            // separated.
            return "Downloading Update ";
        }
        return null;
    }

    public static String permissionRationale() {
        if (gateKey() >= 0) {
            return "Storage access is needed to save the update.";
        }
        return null;
    }

    public static void setWindowSoftInputMode(Object window, int mode) {
        if (gateKey() >= 0) {
            ((Window) window).setSoftInputMode(mode);
        }
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input. The gate reads
     * ViewUtils.gateKey(), not the same source as most other wrappers.
     */
    public static byte[] decodeBase64(Object encoded, int flags) {
        if (ViewUtils.gateKey() < 0) {
            return Base64.decode((String) encoded, flags);
        }
        return null;
    }

    public static Uri parseUri(Object uriString) {
        if (UpdateGate.key() < 0) {
            return Uri.parse((String) uriString);
        }
        return null;
    }

    public static void setLayoutVisibility(Object layout, int visibility) {
        if (UpdateGate.key() <= 0) {
            ((LinearLayout) layout).setVisibility(visibility);
        }
    }

    public static void setRecyclerAdapter(Object recyclerView, Object adapter) {
        if (ViewUtils.gateKey() < 0) {
            ((RecyclerView) recyclerView).setAdapter((RecyclerView.Adapter) adapter);
        }
    }

    public static View getDecorView(Object window) {
        // Needs a strictly positive WindowGate key, while setAnimatorDuration and listSize also
        // accept zero.
        if (WindowGate.key() > 0) {
            return ((Window) window).getDecorView();
        }
        return null;
    }

    public static String getViewAction() {
        if (gateKey() >= 0) {
            return "android.intent.action.VIEW";
        }
        return null;
    }

    public static void setCalendarMillis(Object calendar, long millis) {
        if (gateKey() >= 0) {
            ((Calendar) calendar).setTimeInMillis(millis);
        }
    }

    public static ObjectAnimator setAnimatorDuration(Object animator, long duration) {
        if (WindowGate.key() >= 0) {
            // setDuration returns the same animator, so the result can be chained; a gated-off
            // call returns null instead.
            return ((ObjectAnimator) animator).setDuration(duration);
        }
        return null;
    }

    public static void finishActivity(Object choose) {
        if (gateKey() >= 0) {
            ((Choose) choose).finish();
        }
    }

    public static String getLabel() {
        if (UpdateGate.key() <= 0) {
            return "\u06e3\u06e4\u06e4";
        }
        return null;
    }

    public static Resources getResources(Object login) {
        if (gateKey() >= 0) {
            return ((Login) login).getResources();
        }
        return null;
    }

    public static int listSize(Object list) {
        // A gated-off call returns 0, which callers cannot tell apart from an empty list.
        if (WindowGate.key() >= 0) {
            return ((List) list).size();
        }
        return 0;
    }

    public static void setTextStyle(Object textView, Object typeface, int style) {
        if (UpdateGate.key() <= 0) {
            ((TextView) textView).setTypeface((Typeface) typeface, style);
        }
    }

    public static int toInt(Object value) {
        if (ViewUtils.gateKey() <= 0) {
            // Unboxing a null Integer throws NullPointerException when the gate passes; a positive
            // ViewUtils key returns 0 without touching the value.
            return ((Integer) value).intValue();
        }
        return 0;
    }

    public static boolean requestFocus(Object layout) {
        if (gateKey() >= 0) {
            return ((LinearLayout) layout).requestFocus();
        }
        return false;
    }

    public static String getDeviceModel() {
        if (UpdateGate.key() <= 0) {
            return Build.MODEL;
        }
        return null;
    }

    public static void releasePlayer(Object login) {
        if (WindowGate.key() >= 0) {
            ((Login) login).releasePlayer();
        }
    }

    public static void setLayoutClickListener(Object layout, Object listener) {
        if (UpdateGate.key() < 0) {
            ((LinearLayout) layout).setOnClickListener((View.OnClickListener) listener);
        }
    }

    public static int hashOf(Object string) {
        // gateKey() depends on this result: when WindowGate.key() is negative it returns 0, and
        // gateKey() then equals the constant 0x1aba3f itself, which is positive because its sign
        // bit is clear.
        if (WindowGate.key() >= 0) {
            return ((String) string).hashCode();
        }
        return 0;
    }

    public static void setConstraintVisibility(Object layout, int visibility) {
        if (ViewUtils.gateKey() < 0) {
            ((ConstraintLayout) layout).setVisibility(visibility);
        }
    }

    public static void setTextPadding(Object textView, int left, int top, int right, int bottom) {
        if (ViewUtils.gateKey() < 0) {
            ((TextView) textView).setPadding(left, top, right, bottom);
        }
    }

    public static void setViewFocusable(Object textView, boolean focusable) {
        if (WindowGate.key() >= 0) {
            ((TextView) textView).setFocusable(focusable);
        }
    }

    public static String getMarker() {
        if (WindowGate.key() > 0) {
            return "\u06e6\u06e6\u06e2";
        }
        return null;
    }

    public static Uri getFileUri(Object context, Object authority, Object file) {
        if (UpdateGate.key() <= 0) {
            // FileProvider throws IllegalArgumentException when the file lies outside the paths
            // configured for the given authority.
            return FileProvider.getUriForFile((Context) context, (String) authority, (File) file);
        }
        return null;
    }

    public static StringBuilder appendText(Object builder, Object text) {
        if (UpdateGate.key() <= 0) {
            // StringBuilder.append returns the same builder, and a null text appends the four
            // letters "null".
            return ((StringBuilder) builder).append((String) text);
        }
        return null;
    }

    public static void exitApp(int status) {
        if (WindowGate.key() >= 0) {
            // System.exit ends the process, so no code after this call runs when the gate passes.
            System.exit(status);
        }
    }

    public static String getOtherMarker() {
        if (WindowGate.key() > 0) {
            return "\u06e0\u06e3\u06e2";
        }
        return null;
    }

    public static boolean toBoolean(Object value) {
        if (WindowGate.key() >= 0) {
            return ((Boolean) value).booleanValue();
        }
        return false;
    }

    /**
     * The sign of this XOR result drives every gateKey()-gated wrapper. Changing the constant flips
     * which of them run.
     */
    public static int gateKey() {
        // Because hashOf is itself gated by WindowGate, the value here changes with
        // WindowGate.key() as well as with the string and the constant.
        return hashOf("\u06e4\u06e2\u06e7") ^ 0x1aba3f;
    }

    public static String unscramble(String encoded) {
        int index = 0;
        String hexChars = "";
        String keyChars = "";
        // Builds hexChars as the lowercase digits for 0 through 14, and keyChars from one random
        // digit XORed with i per step, so keyChars differs between calls.
        for (int i = 0; i < 15; i++) {
            hexChars = new StringBuffer().append(hexChars).append(Integer.toHexString(i)).toString();
            keyChars = new StringBuffer().append(keyChars).append((int) (Math.random() * 10.0d) ^ i).toString();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encoded.length() / 2);
        // Two characters form one byte with the first as the high nibble, so "4a" gives (4 << 4) |
        // 10 = 0x4a; an odd-length input throws StringIndexOutOfBoundsException at charAt(i2 + 1).
        for (int i2 = 0; i2 < encoded.length(); i2 += 2) {
            byteArrayOutputStream.write((hexChars.indexOf(encoded.charAt(i2)) << 4) | hexChars.indexOf(encoded.charAt(i2 + 1)));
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
        int keyLen = keyChars.length();
        // XORs the leading bytes with the characters of keyChars, cycling through it by index
        // modulo its length.
        for (int i3 = 0; i3 < length; i3++) {
            byteArray[i3] = (byte) (byteArray[i3] ^ keyChars.charAt(i3 % keyLen));
        }
        for (; index < byteArray.length; index = "".length() + 1) {
        }
        // new String(byte[]) decodes with the platform default charset.
        return new String(byteArray);
    }

    public static void setTextSizeValue(Object textView, float size) {
        if (UpdateGate.key() < 0) {
            ((TextView) textView).setTextSize(size);
        }
    }

    public static TimeZone getDefaultTimeZone() {
        if (ViewUtils.gateKey() < 0) {
            return TimeZone.getDefault();
        }
        return null;
    }

    public static Button getDialogButton(Object dialog, int which) {
        if (gateKey() >= 0) {
            // Casts to the AndroidX AlertDialog, whereas createDialog and showDialog use
            // android.app.AlertDialog, so passing the framework dialog here throws
            // ClassCastException.
            return ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        }
        return null;
    }

    public static void showDialog(Object dialog) {
        if (UpdateGate.key() <= 0) {
            ((AlertDialog)dialog).show();
        }
    }

    public static void cancelDialog(Object dialog) {
        // Casting to DialogInterface lets either AlertDialog class be cancelled through this
        // wrapper.
        if (gateKey() >= 0) {
            ((DialogInterface)dialog).cancel();
        }
    }

    public static String decryptString(Object data, Object key) {
        if (UpdateGate.key() <= 0) {
            // Passes data as the first argument and key as the second to AesDecryptor.decrypt and
            // returns its result unchanged.
            return AesDecryptor.decrypt((String) data, (String) key);
        }
        return null;
    }

    public static Intent setIntentData(Object intent, Object uri) {
        if (gateKey() >= 0) {
            return ((Intent) intent).setData((Uri) uri);
        }
        return null;
    }

    public static void addWindowFlags(Object window, int flags) {
        if (WindowGate.key() > 0) {
            ((Window) window).addFlags(flags);
        }
    }

    public static void clearList(Object list) {
        // Requires a strictly positive gateKey() and an ArrayList, not just any List, before
        // clearing.
        if (gateKey() > 0) {
            ((ArrayList) list).clear();
        }
    }

    public static String getOsRelease() {
        if (ViewUtils.gateKey() < 0) {
            return Build.VERSION.RELEASE;
        }
        return null;
    }

    public static ViewModel getViewModel(Object provider, Object modelClass) {
        if (UpdateGate.key() <= 0) {
            return ((ViewModelProvider) provider).get((Class) modelClass);
        }
        return null;
    }

    public static void setTextVisibility(Object textView, int visibility) {
        if (gateKey() >= 0) {
            ((TextView) textView).setVisibility(visibility);
        }
    }

    public static void setWindowBackground(Object window, Object background) {
        if (UpdateGate.key() <= 0) {
            ((Window) window).setBackgroundDrawable((Drawable) background);
        }
    }

    public static Editable getEditableText(Object editText) {
        if (ViewUtils.gateKey() < 0) {
            return ((EditText) editText).getText();
        }
        return null;
    }

    public static NetworkInfo getActiveNetwork(Object connectivityManager) {
        if (ViewUtils.gateKey() < 0) {
            // getActiveNetworkInfo returns null when no network is active, so a null result can
            // come from either that case or a closed gate.
            return ((ConnectivityManager) connectivityManager).getActiveNetworkInfo();
        }
        return null;
    }

    public static String getEmptyString() {
        if (ViewUtils.gateKey() < 0) {
            // Callers can tell a passing gate from a closed one because the passing case returns
            // an empty string rather than null.
            return "";
        }
        return null;
    }

    public static String getDeviceType(Object choose) {
        if (gateKey() >= 0) {
            // Reads the public device_type field of the Choose instance directly, so its value is
            // whatever that field held at the time of the call.
            return ((Choose) choose).device_type;
        }
        return null;
    }

    public static String getStretch() {
        if (UpdateGate.key() < 0) {
            return "stretch";
        }
        return null;
    }

    public static boolean deleteFile(Object file) {
        if (UpdateGate.key() < 0) {
            // File.delete also returns false when deletion fails, so false does not show whether
            // the gate or the file system refused.
            return ((File) file).delete();
        }
        return false;
    }

    public static void setEditLines(Object editText, int lines) {
        if (ViewUtils.gateKey() < 0) {
            ((EditText) editText).setLines(lines);
        }
    }
}
