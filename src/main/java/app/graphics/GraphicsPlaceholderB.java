/*
 * Declares an empty final class that has no members at all.
 */
package app.graphics;

public final class GraphicsPlaceholderB {}
