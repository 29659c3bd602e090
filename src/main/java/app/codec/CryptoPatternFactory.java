/*
 * Builds a MediaCodec crypto pattern from counts of encrypted blocks and skipped blocks.
 */
package app.codec;

import android.media.MediaCodec;

public final class CryptoPatternFactory {

    public static MediaCodec.CryptoInfo.Pattern createPattern(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }
}
