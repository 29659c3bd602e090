/*
 * Encrypts and decrypts byte arrays with AES-GCM under a random 128-bit key made per instance and
 * held only in memory, so only the same instance can decrypt its output.
 */
package com.amazonaws.ivs.player;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class CipherEncrypt {
    private final Key secretKey;

    CipherEncrypt() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        secretKey = new SecretKeySpec(key, "AES");
    }

    byte[] decrypt(byte[] encrypted) throws Exception {
        // The input is a 12-byte IV followed by the AES/GCM ciphertext.
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // A wrong key, altered data or a bad tag makes doFinal throw instead of returning bytes.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, encrypted, 0, 12));
        return cipher.doFinal(encrypted, 12, encrypted.length - 12);
    }

    byte[] encrypt(byte[] raw) throws Exception {
        byte[] iv = new byte[12];
        // A fresh random IV per call keeps IVs from repeating under the one key, as GCM needs; the
        // output is the IV, then the ciphertext with its 16-byte tag, so 10 input bytes give 12 +
        // 10 + 16 = 38.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
        byte[] out = cipher.doFinal(raw);
        byte[] result = new byte[iv.length + out.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(out, 0, result, iv.length, out.length);
        return result;
    }
}
