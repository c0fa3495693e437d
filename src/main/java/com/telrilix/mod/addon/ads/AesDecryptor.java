/*
 * Decrypts Base64-encoded AES ciphertext with a key taken from a string's bytes. decrypt wraps
 * decryptBytes, which builds a new cipher on each call and keeps it and the key spec in fields.
 */
package com.telrilix.mod.addon.ads;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The type Aes decryptor.
 */
public class AesDecryptor {

    /**
     * The Cipher.
     */
    Cipher cipher = null;

    private SecretKeySpec keySpec = null;
    private byte[] keyBytes = null;

    /**
     * Instantiates a new Aes decryptor.
     *
     * @param key the key
     * @throws IllegalArgumentException the illegal argument exception
     */
    public AesDecryptor(final String key) throws IllegalArgumentException {
        // Uses the platform default charset, so the key's length in bytes depends on it. AES needs
        // 16, 24 or 32 bytes, or init fails inside decryptBytes.
        keyBytes = key.getBytes();
    }

    /**
     * Decrypt string.
     *
     * @param encryptedText the encrypted text
     * @return the string
     */
    public String decrypt(final String encryptedText) {
        // If decryption fails, decryptBytes returns null and this constructor throws
        // NullPointerException.
        return new String(decryptBytes(encryptedText), Charset.forName("UTF-8"));
    }

    /**
     * Decrypt bytes byte [ ].
     *
     * @param encryptedText the encrypted text
     * @return the byte [ ], or null if decryption fails
     */
    protected byte[] decryptBytes(final String encryptedText) {
        byte[] result = null;
        try {
            cipher = Cipher.getInstance("AES");
            keySpec = new SecretKeySpec(keyBytes, "AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decode = Base64.decode(encryptedText.getBytes(), Base64.DEFAULT);
            result = cipher.doFinal(decode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
