package tv.twitch.android.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Wrapper class for methods involving cryptographic hashing e.g. MD5, SHA1, etc.
 */
public class HashUtil {

    /**
     * Return a string containing the MD5 hash in hexadecimal of email.
     *
     * @return MD5-hashed email in hexadecimal representation
     */
    public static String MD5Hex(String email) {
        // Null input yields null; callers must handle a null result.
        if (email == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that charset.
            md.update(email.getBytes());
            return byteArrayToString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            // Null here if the MD5 algorithm is not available, the same as for null input.
            return null;
        }
    }

    /**
     * Return a byte array containing the SHA1 hash of email.
     *
     * @return SHA1-hashed email byte array
     */
    public static byte[] SHA1(String email) {
        // Null input yields null rather than an exception.
        if (email == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // Default charset encoding, as in MD5Hex; non-ASCII input may hash differently across
            // platforms.
            byte[] bytes = email.getBytes();
            md.update(bytes, 0, bytes.length);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Return a string containing the SHA1 hash in hexadecimal of email.
     *
     * @return SHA1-hashed email in hexadecimal representation
     */
    public static String SHA1Hex(String email) {
        // Null from SHA1 passes through byteArrayToString, which returns null.
        byte[] shaEmail = SHA1(email);
        return byteArrayToString(shaEmail);
    }

    /**
     * Lowercase hex, two characters per byte; a 20-byte SHA-1 digest gives 40 characters.
     */
    private static String byteArrayToString(byte[] hash) {
        if (hash == null) {
            return null;
        }
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < hash.length; i++) {
            // Masking with 0xFF turns a negative byte into 0..255, so -1 prints as "ff", not
            // "ffffffff".
            hexString.append(String.format("%02x", 0xFF & hash[i]));
        }
        return hexString.toString();
    }
}
