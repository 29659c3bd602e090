package media.exo.mp3;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

import java.util.Map;

/**
 * Produces MP3 extractors only, for the ExoPlayer 2 extractor interface.
 */
public final class Mp3ExoExtractorFactory implements ExtractorsFactory {
    @Override
    public final Extractor[] createExtractors() {
        return Mp3Extractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The URI and headers case goes through the interface default rather than ignoring them.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
