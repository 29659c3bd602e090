/*
 * Reports every GL effect as unsupported, whatever read and write counts are passed.
 */
package app.effect;

import androidx.media3.effect.GlEffect;

public final class GlEffectSupport {

    public static boolean supportsEffect(GlEffect effect, int readRequests, int writeRequests) {
        return false;
    }
}
