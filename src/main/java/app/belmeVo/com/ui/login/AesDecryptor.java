/*
 * Single static helper that turns Base64 ciphertext back into UTF-8 text.
 */
package app.belmeVo.com.ui.login;

import android.util.Base64;

import app.belmeVo.com.ui.ViewUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    /**
     * Decrypts Base64 data with AES under the key's bytes and returns the plain text.
     */
    public static String decrypt(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            ViewUtils.cipherInit(cipher, Cipher.DECRYPT_MODE,
                    new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = cipher.doFinal(LoginUiHelper.decodeBase64(data, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            // Checked crypto failures, such as a wrong key length or bad padding, reach the caller
            // as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
