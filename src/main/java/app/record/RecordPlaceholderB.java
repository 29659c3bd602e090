/*
 * Declares an empty final class that has no members at all.
 */
package app.record;

public final class RecordPlaceholderB {
}
