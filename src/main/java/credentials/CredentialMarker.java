/*
 * Declares an empty final class that carries no state or behavior.
 */
package credentials;

public final class CredentialMarker {
}
