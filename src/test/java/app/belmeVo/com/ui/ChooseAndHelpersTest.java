/*
 * Robolectric tests of Choose and of small helpers. They cover the device-type dialog's items and
 * selection, recursive directory deletion, the gated helper wrappers acting on views, and AES
 * decryption checked by round trip. Each test builds its own objects; the only shared state is
 * Robolectric's latest-dialog record.
 */
package app.belmeVo.com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.belmeVo.com.ui.login.Login;
import app.belmeVo.com.ui.login.LoginUiHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChooseAndHelpersTest {

    @Test
    public void chooseListsDeviceTypesAndTakesTheOnePicked() {
        // The default qualifiers describe a phone, so the preselected item is MOBILE.
        Choose choose = Robolectric.buildActivity(Choose.class).setup().get();
        choose.CreateAlertDialogWithRadioButtonGroup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(3, list.getCount());
        assertEquals(Login.MOBILE, list.getItemAtPosition(list.getCheckedItemPosition()));
        // Position 2 is the TV entry, following DEVICE_TYPES' order.
        shadowOf(list).performItemClick(2);
        assertEquals(Login.TV, choose.device_type);
        // Choosing an item also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deleteDirRemovesAFolderTree() throws Exception {
        File root = Files.createTempDirectory("tree").toFile();
        // A two-level tree with one file checks that children are removed before their parents.
        assertTrue(new File(root, "a/b").mkdirs());
        Files.write(new File(root, "a/b/file").toPath(), new byte[]{1});
        assertTrue(Choose.deleteDir(root));
        assertFalse(root.exists());
    }

    /**
     * These checks pass only while each wrapper's gate lets its call through, so a change to a
     * gate's key or sign test shows up here.
     */
    @Test
    public void gatedWrappersRunTheirCall() {
        LinearLayout layout = new LinearLayout(RuntimeEnvironment.getApplication());
        CheckBox box = new CheckBox(RuntimeEnvironment.getApplication());
        // The id lets findView locate the box inside the layout.
        box.setId(7);
        layout.addView(box);
        assertTrue(ViewUtils.stringEquals("mobile", ViewUtils.getMobileLabel()));
        assertEquals("7", ViewUtils.intToString(7));
        assertEquals(box, ViewUtils.findView(layout, 7));
        LoginUiHelper.setCheckedIfEnabled(box, true);
        assertTrue(box.isChecked());
        assertNotNull(LoginUiHelper.getDownloadMessage());
        assertNotNull(LoginUiHelper.permissionRationale());
    }

    @Test
    public void decryptStringReturnsThePlainTextOfAesData() throws Exception {
        String key = "0123456789abcdef";
        // Encrypts with an explicit ECB/PKCS5Padding transformation and a 16-byte key, then
        // expects decryptString to give back the original text.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        String data = Base64.getEncoder().encodeToString(cipher.doFinal("plain text".getBytes(StandardCharsets.UTF_8)));
        assertEquals("plain text", LoginUiHelper.decryptString(data, key));
    }
}
