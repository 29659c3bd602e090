/*
 * register accepts a readiness listener, but its empty body neither stores nor calls it.
 */
package readiness;

import io.norvomex.sdk.NorvoMexReadinessListener;

public final class ReadinessNotifier {
    public static void register(NorvoMexReadinessListener listener) {
    }
}
