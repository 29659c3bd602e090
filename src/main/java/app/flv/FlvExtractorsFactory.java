/*
 * Hands ExoPlayer a one-element extractor array, so every stream this factory serves is parsed
 * only as FLV.
 */
package app.flv;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;

/**
 * Extractors factory that creates a single FLV extractor.
 */
public final class FlvExtractorsFactory implements ExtractorsFactory {
    @Override
    public final Extractor[] createExtractors() {
        // A new FlvExtractor is built on every call rather than shared between callers.
        return new Extractor[]{new FlvExtractor()};
    }
}
