/*
 * Exposes a load entry point that returns at once without doing anything.
 */
package app.graphics;

public final class ColorSpaceLoader {

    public static void load() {
        // no-op
    }
}
