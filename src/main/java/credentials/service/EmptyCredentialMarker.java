/*
 * Declares an empty final class with no fields or methods.
 */
package credentials.service;

public final class EmptyCredentialMarker {

}
