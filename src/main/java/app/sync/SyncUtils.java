/*
 * Offers a release hook that does nothing when it is called.
 */
package app.sync;

public final class SyncUtils {

    public static void release() {
        // no-op
    }
}
