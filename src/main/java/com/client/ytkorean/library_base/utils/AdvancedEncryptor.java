/*
 * Encrypts and decrypts strings with AES-GCM under a SecretKey that the caller supplies. encrypt
 * draws a fresh 12-byte IV and encrypts; combine then puts the IV before the ciphertext, and the
 * result is Base64 encoded. decrypt splits the decoded bytes at the same 12-byte offset and
 * reverses these steps. Strings become bytes with the platform default charset in both directions,
 * so both sides must share that charset.
 */
package com.client.ytkorean.library_base.utils;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AES-GCM encryption; the encoded result is the IV followed by the ciphertext, in Base64.
 */
public class AdvancedEncryptor {

    private static final String ALGORITHM = "AES/GCM/NoPadding";
    /**
     * Tag length in bits, which means GCM adds 16 bytes to every ciphertext. Example: 5 plaintext
     * bytes give 21 ciphertext bytes, 33 combined bytes with the IV, and 44 Base64 characters.
     */
    private static final int TAG_LENGTH = 128;
    private static final int IV_LENGTH = 12;

    public static String decrypt(String encrypted, SecretKey secret)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] decoded = Base64.decode(encrypted, Base64.NO_WRAP);
        byte[] iv = Arrays.copyOfRange(decoded, 0, IV_LENGTH);

        Cipher cipher = Cipher.getInstance(ALGORITHM);
        GCMParameterSpec spec = new GCMParameterSpec(TAG_LENGTH, iv);
        cipher.init(Cipher.DECRYPT_MODE, secret, spec);

        byte[] ciphertext = Arrays.copyOfRange(decoded, IV_LENGTH, decoded.length);
        // If the key is wrong or any byte was altered, doFinal fails the tag check and throws
        // AEADBadTagException, which is a BadPaddingException.
        return new String(cipher.doFinal(ciphertext));
    }

    public static String encrypt(String plaintext, SecretKey secret)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Every call needs a new random IV, because reusing one IV with the same key breaks GCM.
        byte[] iv = new byte[IV_LENGTH];
        (new SecureRandom()).nextBytes(iv);

        Cipher cipher = Cipher.getInstance(ALGORITHM);
        GCMParameterSpec spec = new GCMParameterSpec(TAG_LENGTH, iv);
        cipher.init(Cipher.ENCRYPT_MODE, secret, spec);
        byte[] ciphertext = cipher.doFinal(plaintext.getBytes());

        return Base64.encodeToString(combine(iv, ciphertext), Base64.NO_WRAP);
    }

    private static byte[] combine(byte[] one, byte[] other) {
        byte[] combined = new byte[one.length + other.length];

        System.arraycopy(one, 0, combined, 0, one.length);
        System.arraycopy(other, 0, combined, one.length, other.length);

        return combined;
    }


}
