package com.client.ytkorean.library_base.utils;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKey;

/**
 * Decrypts a secret the server sends encrypted (AdvancedEncryptor's AES-GCM layout) with the app's
 * key. That key is not in the source, so every decrypt fails with an InvalidKeyException and the
 * caller treats the secret as missing.
 */
public class StringEncryptor {
    private static final SecretKey APP_KEY = null;

    public static String decrypt(String encrypted) throws GeneralSecurityException {
        return AdvancedEncryptor.decrypt(encrypted, APP_KEY);
    }
}
