/*
 * finish has an empty body, so calling it has no effect.
 */
package credentials;

public final class CredentialFinish {

    public static void finish() {
    }
}
