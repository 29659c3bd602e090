/*
 * Declares an empty final class with no fields or methods.
 */
package app.graphics;

public final class GraphicsPlaceholderE {}
