/*
 * Declares an empty final class holding no state or behavior.
 */
package placeholders;

public final class Placeholder {
}
