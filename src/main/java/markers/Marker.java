/*
 * Declares an empty final class that declares no members.
 */
package markers;

public final class Marker {
}
