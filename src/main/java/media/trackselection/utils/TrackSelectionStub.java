/*
 * Declares an empty final class with no fields or methods.
 */
package media.trackselection.utils;

public final class TrackSelectionStub {
}
