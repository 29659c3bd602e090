/*
 * Declares an empty final class with no fields or methods.
 */
package app.record;

public final class RecordPlaceholderC {
}
