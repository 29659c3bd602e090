package com.amazonaws.ivs.player;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key is random per instance and never stored, so data can only be decrypted by the instance
 * that encrypted it.
 */
class CipherEncrypt {
    private final Key secretKey;

    CipherEncrypt() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        secretKey = new SecretKeySpec(key, "AES");
    }

    byte[] decrypt(byte[] encrypted) throws Exception {
        // "AES" alone leaves mode and padding to the provider's default.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        return cipher.doFinal(encrypted);
    }

    byte[] encrypt(byte[] raw) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(raw);
    }
}
