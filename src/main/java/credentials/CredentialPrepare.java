/*
 * prepare has an empty body, so calling it changes nothing.
 */
package credentials;

public final class CredentialPrepare {

    public static void prepare() {
    }
}
