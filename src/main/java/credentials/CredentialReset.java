/*
 * reset has an empty body, so calling it changes nothing.
 */
package credentials;

public final class CredentialReset {

    public static void reset() {
    }
}
