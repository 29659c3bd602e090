package media.exo.mp4;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;

import java.util.Map;

import extractorhelpers.ExtractorHelper;

/**
 * Produces MP4 extractors only, for the ExoPlayer 2 extractor interface.
 */
public final class Mp4ExoExtractorFactory implements ExtractorsFactory {
    @Override
    public final Extractor[] createExtractors() {
        return Mp4Extractor.b();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The URI and headers case goes through the shared helper rather than ignoring them.
        return ExtractorHelper.createExtractors(this, uri, map);
    }
}
