package media.exo.ogg;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;

import java.util.Map;

/**
 * Produces Ogg extractors only, for the ExoPlayer 2 extractor interface.
 */
public final class OggExoExtractorFactory implements ExtractorsFactory {
    @Override
    public final Extractor[] createExtractors() {
        return OggExtractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The URI and headers case goes through the interface default rather than ignoring them.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
