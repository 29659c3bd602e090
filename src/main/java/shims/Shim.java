/*
 * Declares an empty final class with no declared members.
 */
package shims;

public final class Shim {
}
