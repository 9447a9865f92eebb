/*
 * encrypt and decrypt are inverses over the same byte layout: encrypt draws a fresh IV, puts it in
 * front of the sealed bytes and Base64-encodes the result, and decrypt splits the first IV_LENGTH
 * bytes back off. Checked security exceptions surface as IllegalStateException, so callers handle
 * no checked exceptions.
 */
package com.garlania.data.auth;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts stored strings with AES-GCM. The key is the SHA-256 digest of the system
 * property garlania.crypto.key; the text is Base64 of a random 12-byte IV followed by the
 * ciphertext.
 */
public class CryptoUtils {

    public static final String KEY_PROPERTY = "garlania.crypto.key";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String encrypt(String plain) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new IV on every call means equal texts encrypt differently. The output holds the
            // IV, the ciphertext and the 16-byte tag: 5 text bytes give 12 + 5 + 16 = 33 bytes,
            // which is 44 Base64 characters.
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String encoded) {
        try {
            byte[] all = Base64.getDecoder().decode(encoded);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // A tampered or wrongly keyed text fails the tag check in doFinal and ends as
            // IllegalStateException; bad Base64, or fewer bytes than the IV, throws
            // IllegalArgumentException unwrapped.
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, all, 0, IV_LENGTH));
            return new String(cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec key() throws GeneralSecurityException {
        // The key is rebuilt from the property on every call, so changing the property stops text
        // encrypted earlier from decrypting.
        String secret = System.getProperty(KEY_PROPERTY, "garlania");
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8)), "AES");
    }
}
