/*
 * A single static method with an empty body; calling it does nothing.
 */
package app.pip;

public final class PipNoOp {
    public static void noOp() {}
}
