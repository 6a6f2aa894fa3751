/*
 * Wraps single Android, Java and crypto calls in static helpers that take untyped Object
 * arguments, cast them to the expected type and run the call only when a gate value passes a sign
 * test. The gate comes from UpdateGate.key(), WindowGate.key(), LoginUiHelper.gateKey() or this
 * class's own gateKey(), and each helper picks its own comparison: negative, non-positive,
 * positive or non-negative. When the test fails, helpers that return a value hand back 0, 0L,
 * 0.0F, false or null, and void helpers do nothing, so callers must tolerate those defaults. Two
 * routines, decodeChars and decode, rebuild strings from encoded input without any gate.
 */
package app.belmeVo.com.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.belmeVo.com.ui.login.LoginUiHelper;
import app.belmeVo.com.ui.login.UpdateGate;
import app.belmeVo.com.ui.login.WindowGate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.InvalidKeyException;
import java.security.Key;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;

public class ViewUtils {

    /**
     * The cast sits inside the branch, so a wrong runtime type throws ClassCastException only when
     * the gate passes; on a failed gate the result is 0, not defValue.
     */
    public static int getIntPref(Object pref, Object key, int defValue) {
        if (UpdateGate.key() <= 0) {
            return ((SharedPreferences) pref).getInt((String) key, defValue);
        }
        return 0;
    }

    public static boolean isFile(Object file) {
        if (UpdateGate.key() <= 0) {
            return ((File) file).isFile();
        }
        return false;
    }

    public static void showRadioDialog(Object choose) {
        if (WindowGate.key() > 0) {
            ((Choose) choose).CreateAlertDialogWithRadioButtonGroup();
        }
    }

    /**
     * The platform call fails if position lies outside the current text length.
     */
    public static void setCursorPosition(Object editText, int position) {
        if (LoginUiHelper.gateKey() > 0) {
            ((EditText) editText).setSelection(position);
        }
    }

    /**
     * Returns the same builder for chaining when the gate passes; otherwise null, so a chained
     * call on the result would throw NullPointerException.
     */
    public static AlertDialog.Builder setDialogTitle(Object builder, Object title) {
        if (UpdateGate.key() <= 0) {
            return ((AlertDialog.Builder) builder).setTitle((CharSequence) title);
        }
        return null;
    }

    public static void setLayoutManager(Object recyclerView, Object layoutManager) {
        if (UpdateGate.key() <= 0) {
            ((RecyclerView) recyclerView).setLayoutManager((RecyclerView.LayoutManager) layoutManager);
        }
    }

    public static int stringLength(Object string) {
        if (UpdateGate.key() <= 0) {
            return ((String) string).length();
        }
        return 0;
    }

    /**
     * Uses this class's own gateKey(), and only a strictly negative value lets the lookup run.
     */
    public static View findView(Object view, int id) {
        if (gateKey() < 0) {
            return ((View) view).findViewById(id);
        }
        return null;
    }

    /**
     * commit() writes synchronously and reports success, so a false result cannot tell a failed
     * write from a failed gate.
     */
    public static boolean commitEditor(Object editor) {
        if (UpdateGate.key() < 0) {
            return ((SharedPreferences.Editor) editor).commit();
        }
        return false;
    }

    public static Window getWindow(Object dialog) {
        if (gateKey() <= 0) {
            return ((AlertDialog) dialog).getWindow();
        }
        return null;
    }

    /**
     * The test is non-negative, so a gate value of zero still starts the activity.
     */
    public static void startActivity(Object choose, Object intent) {
        if (LoginUiHelper.gateKey() >= 0) {
            ((Choose) choose).startActivity((Intent) intent);
        }
    }

    public static void dismissDialog(Object dialog) {
        if (WindowGate.key() > 0) {
            ((AlertDialog) dialog).dismiss();
        }
    }

    /**
     * Raw MutableLiveData and Observer types are used, so the observer's value type is not checked
     * when compiling.
     */
    public static void observeLiveData(Object liveData, Object lifecycleOwner, Object observer) {
        if (LoginUiHelper.gateKey() >= 0) {
            ((MutableLiveData) liveData).observe((LifecycleOwner) lifecycleOwner, (Observer) observer);
        }
    }

    /**
     * Only creates the Toast; showToast must display it, and it uses a different gate, so the
     * toast can be created yet never shown.
     */
    public static Toast makeToast(Object context, Object message, int length) {
        if (WindowGate.key() >= 0) {
            return Toast.makeText((Context) context, (CharSequence) message, length);
        }
        return null;
    }

    public static AlertDialog showDialog(Object dialog) {
        if (WindowGate.key() > 0) {
            return ((AlertDialog.Builder) dialog).show();
        }
        return null;
    }

    public static String charSequenceToString(Object charSequence) {
        if (UpdateGate.key() <= 0) {
            return ((CharSequence) charSequence).toString();
        }
        return null;
    }

    public static Date calendarToDate(Object calendar) {
        if (LoginUiHelper.gateKey() >= 0) {
            return ((Calendar) calendar).getTime();
        }
        return null;
    }

    public static void setImageVisibility(Object imageView, int visibility) {
        if (LoginUiHelper.gateKey() > 0) {
            ((ImageView) imageView).setVisibility(visibility);
        }
    }

    public static AlertDialog createDialog(Object builder) {
        if (UpdateGate.key() <= 0) {
            return ((AlertDialog.Builder) builder).create();
        }
        return null;
    }

    /**
     * Long.parseLong throws NumberFormatException for null or non-numeric text; the 0L fallback
     * looks the same as parsing "0".
     */
    public static long parseLong(Object s) {
        if (WindowGate.key() > 0) {
            return Long.parseLong((String) s);
        }
        return 0L;
    }

    public static void setTextView(Object textView, Object value) {
        if (WindowGate.key() > 0) {
            ((TextView) textView).setText((CharSequence) value);
        }
    }

    public static String getManufacturer() {
        if (UpdateGate.key() <= 0) {
            return Build.MANUFACTURER;
        }
        return null;
    }

    /**
     * Returns false when other is null or not a String; a null first argument throws
     * NullPointerException.
     */
    public static boolean stringEquals(Object string, Object other) {
        if (WindowGate.key() >= 0) {
            return ((String) string).equals(other);
        }
        return false;
    }

    /**
     * addFlags ORs the bits into the intent's existing flags and returns that same intent.
     */
    public static Intent addIntentFlags(Object intent, int flags) {
        if (gateKey() < 0) {
            return ((Intent) intent).addFlags(flags);
        }
        return null;
    }

    public static void setFocusableInTouch(Object layout, boolean value) {
        if (WindowGate.key() > 0) {
            ((LinearLayout) layout).setFocusableInTouchMode(value);
        }
    }

    /**
     * When the gate fails the cipher stays uninitialized, and a later encrypt or decrypt call on
     * it throws IllegalStateException.
     */
    public static void cipherInit(Object cipher, int mode, Object key) throws InvalidKeyException {
        if (UpdateGate.key() < 0) {
            ((Cipher) cipher).init(mode, (Key) key);
        }
    }

    public static void setSystemUiVisibility(Object view, int flags) {
        if (LoginUiHelper.gateKey() >= 0) {
            ((View) view).setSystemUiVisibility(flags);
        }
    }

    public static void setProgressVisibility(Object progressBar, int visibility) {
        if (LoginUiHelper.gateKey() >= 0) {
            ((ProgressBar) progressBar).setVisibility(visibility);
        }
    }

    public static void setEditError(Object editText, Object error) {
        if (UpdateGate.key() < 0) {
            ((EditText) editText).setError((CharSequence) error);
        }
    }

    public static Intent setDataAndType(Object intent, Object uri, Object type) {
        if (gateKey() < 0) {
            return ((Intent) intent).setDataAndType((Uri) uri, (String) type);
        }
        return null;
    }

    /**
     * A failed gate yields 0, which as an ARGB colour is fully transparent black, so callers
     * cannot tell it from a real resource colour.
     */
    public static int getColor(Object context, int resourceId) {
        if (UpdateGate.key() < 0) {
            return ContextCompat.getColor((Context) context, resourceId);
        }
        return 0;
    }

    /**
     * Returns whatever Choose.deleteDir reports for the directory; false also stands for a failed
     * gate.
     */
    public static boolean deleteDirectory(Object directory) {
        if (LoginUiHelper.gateKey() >= 0) {
            return Choose.deleteDir((File) directory);
        }
        return false;
    }

    public static int editableLength(Object editable) {
        if (gateKey() < 0) {
            return ((Editable) editable).length();
        }
        return 0;
    }

    public static void setHint(Object editText, Object hint) {
        if (LoginUiHelper.gateKey() > 0) {
            ((EditText) editText).setHint((CharSequence) hint);
        }
    }

    /**
     * Appends the value in decimal and returns the same builder, so 42L adds the two characters
     * "42".
     */
    public static StringBuilder appendLong(Object builder, long value) {
        if (WindowGate.key() > 0) {
            return ((StringBuilder) builder).append(value);
        }
        return null;
    }

    public static void onBackPressed(Object choose) {
        if (UpdateGate.key() <= 0) {
            ((Choose) choose).onBackPressed();
        }
    }

    /**
     * Returns null unless LoginUiHelper.gateKey() is strictly positive.
     */
    public static String intToString(int value) {
        if (LoginUiHelper.gateKey() > 0) {
            return String.valueOf(value);
        }
        return null;
    }

    public static void setFocusable(Object layout, boolean value) {
        if (WindowGate.key() >= 0) {
            ((LinearLayout) layout).setFocusable(value);
        }
    }

    /**
     * An index of -1 appends at the end; any other index outside the current child range makes the
     * platform call throw.
     */
    public static void addView(Object layout, Object view, int index) {
        if (gateKey() < 0) {
            ((LinearLayout) layout).addView((View) view, index);
        }
    }

    public static void setTextError(Object textView, Object error) {
        if (UpdateGate.key() < 0) {
            ((TextView) textView).setError((CharSequence) error);
        }
    }

    /**
     * TextUtils.isEmpty is true for null or zero-length text; a failed gate returns false, which
     * reads as non-empty.
     */
    public static boolean isEmpty(Object text) {
        if (UpdateGate.key() <= 0) {
            return TextUtils.isEmpty((CharSequence) text);
        }
        return false;
    }

    public static boolean isChecked(Object checkBox) {
        if (WindowGate.key() > 0) {
            return ((CheckBox) checkBox).isChecked();
        }
        return false;
    }

    public static boolean isDirectory(Object file) {
        if (WindowGate.key() >= 0) {
            return ((File) file).isDirectory();
        }
        return false;
    }

    /**
     * Each output char is the short at offset + i XORed with xorKey, e.g. 0x46 with key 0x07 gives
     * 0x41, 'A'; offset + length must stay within the array or it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] chars, int offset, int length, int xorKey) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[offset + i] ^ xorKey);
        }
        return new String(result);
    }

    //region String constants
    public static String getOldPasswordLabel() {
        // The label getters below each return a fixed string under their own gate and null
        // otherwise.
        if (UpdateGate.key() <= 0) {
            return "Old Password";
        }
        return null;
    }

    public static String getChangePasswordLabel() {
        if (UpdateGate.key() < 0) {
            return "Change password";
        }
        return null;
    }

    public static String getOriginalLabel() {
        if (WindowGate.key() >= 0) {
            return "original";
        }
        return null;
    }

    public static String getSuffixLabel() {
        if (WindowGate.key() > 0) {
            return "\u06e2\u06e7\u06e5";
        }
        return null;
    }

    public static String getMobileLabel() {
        if (LoginUiHelper.gateKey() > 0) {
            return "mobile";
        }
        return null;
    }
    //endregion

    // Hex-decodes the input and XORs it with a key built from random digits.
    public static String decode(String encoded) {
        int index = 0;
        String hexChars = "";
        String keyChars = "";
        // Builds the hex alphabet from the values 0 to 14 and the key from a random digit XORed
        // with the loop index, written in decimal; a digit of 7 at i = 9 gives 7 ^ 9 = 14 and
        // appends "14", so the key length varies between calls.
        for (int i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            keyChars = keyChars + ((int) (Math.random() * 10.0d) ^ i);
        }
        // Two hex characters make one byte, so half the input length is the expected size; an
        // odd-length input makes charAt(i2 + 1) throw StringIndexOutOfBoundsException.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i2 = 0; i2 < encoded.length(); i2 += 2) {
            // The first character gives the high nibble and the second the low one, e.g. "3a"
            // becomes (3 << 4) | 10 = 58.
            baos.write((hexChars.indexOf(encoded.charAt(i2)) << 4) | hexChars.indexOf(encoded.charAt(i2 + 1)));
        }
        byte[] bytes = baos.toByteArray();
        int len = bytes.length;
        int keyLen = keyChars.length();
        // The key repeats cyclically through i3 % keyLen, and each key character is narrowed to
        // its low byte before the XOR.
        for (int i3 = 0; i3 < len; i3++) {
            bytes[i3] = (byte) (bytes[i3] ^ ((byte) keyChars.charAt(i3 % keyLen)));
        }
        for (; index < bytes.length; index = "".length() + 1) {
        }
        // The bytes are turned into text with the platform default charset.
        return new String(bytes);
    }
    /**
     * XORs a fixed constant with LoginUiHelper.hashOf of a fixed string; the sign of the result
     * decides the helpers that test gateKey().
     */
    public static int gateKey() {
        return 0xffe53e12 ^ LoginUiHelper.hashOf("\u06e6\u06e2\u06e0");
    }
    public static boolean enabled = true;
    /**
     * Window.setFlags changes only the bits set in mask, giving them the values from flags.
     */
    public static void setWindowFlags(Object window, int flags, int mask) {
        if (UpdateGate.key() < 0) {
            ((Window) window).setFlags(flags, mask);
        }
    }
    public static void showToast(Object toast) {
        if (gateKey()< 0) {
            ((Toast) toast).show();
        }
    }
    /**
     * The 0 fallback is below every real API level, so version checks made with it take the path
     * for the oldest platforms.
     */
    public static int getSdkInt() {
        if (gateKey() < 0) {
            return Build.VERSION.SDK_INT;
        }
        return 0;
    }
    public static void setTextColor(Object textView, int color) {
        if (WindowGate.key() > 0) {
            ((TextView) textView).setTextColor(color);
        }
    }
    /**
     * density is the pixels-per-dp factor; with 2.0, a 16dp margin becomes 32 pixels.
     */
    public static float getDensity(Object displayMetrics) {
        if (WindowGate.key() >= 0) {
            return ((DisplayMetrics) displayMetrics).density;
        }
        return 0.0F;
    }
    public static void setButtonClickListener(Object button, Object listener) {
        if (WindowGate.key() >= 0) {
            ((Button) button).setOnClickListener((View.OnClickListener) listener);
        }
    }
}
