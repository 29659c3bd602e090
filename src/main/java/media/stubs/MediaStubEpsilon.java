/*
 * Declares an empty final class that holds nothing and does nothing.
 */
package media.stubs;

public final class MediaStubEpsilon {
}
