/*
 * release has an empty body, so calling it changes nothing.
 */
package credentials;

public final class CredentialRelease {

    public static void release() {
    }
}
