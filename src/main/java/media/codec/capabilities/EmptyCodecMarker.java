/*
 * Declares an empty final class with no fields or methods.
 */
package media.codec.capabilities;

public final class EmptyCodecMarker {

}
