/*
 * Declares an empty final class with no fields, methods or behavior of its own.
 */
package app.placeholders;

public final class AppPlaceholder {
}
