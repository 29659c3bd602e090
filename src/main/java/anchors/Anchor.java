/*
 * Declares an empty final class that holds no state and declares no members.
 */
package anchors;

public final class Anchor {
}
