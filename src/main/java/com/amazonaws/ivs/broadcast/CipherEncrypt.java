/*
 * Encrypts and decrypts byte arrays with AES-GCM under a random 128-bit key made for each
 * instance, so data can only be decrypted by the object that encrypted it. Encrypted output is a
 * random 12-byte IV followed by the ciphertext and a 128-bit tag. decrypt reads the IV back from
 * the first 12 bytes and throws if the tag does not verify.
 */
package com.amazonaws.ivs.broadcast;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class CipherEncrypt  {
	private final Key secretKey;

	CipherEncrypt() {
		byte[] sk = new byte[16];
		new SecureRandom().nextBytes(sk);
		secretKey = new SecretKeySpec(sk, "AES");
	}

	byte[] decrypt(byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, data, 0, 12));
		return cipher.doFinal(data, 12, data.length - 12);
	}

	byte[] encrypt(byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		byte[] iv = new byte[12];
		new SecureRandom().nextBytes(iv);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
		byte[] ct = cipher.doFinal(data);
		byte[] out = new byte[iv.length + ct.length];
		System.arraycopy(iv, 0, out, 0, iv.length);
		System.arraycopy(ct, 0, out, iv.length, ct.length);
		return out;
	}
}
