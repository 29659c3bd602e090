/*
 * Empty final class declaring no fields or methods; it does nothing.
 */
package app.stub;

public final class Stub30 {
}
