/*
 * A single static method with an empty body; calling it does nothing.
 */
package app.media.compat;

public final class CompatNoOp {
    public static void noOp() {}
}
