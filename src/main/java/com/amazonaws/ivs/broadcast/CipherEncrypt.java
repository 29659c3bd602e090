package com.amazonaws.ivs.broadcast;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The AES key is random per instance and never stored, so data can be decrypted only by the same
 * object that encrypted it.
 */
class CipherEncrypt  {
	private final Key secretKey;

	CipherEncrypt() {
		byte[] sk = new byte[16];
		new SecureRandom().nextBytes(sk);
		secretKey = new SecretKeySpec(sk, "AES");
	}

	byte[] decrypt(byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, secretKey);
		return cipher.doFinal(data);
	}

	byte[] encrypt(byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		return cipher.doFinal(data);
	}
}
