/*
 * Declares an empty final class that has no members at all.
 */
package app.misc;

public final class PlaceholderB {
}
