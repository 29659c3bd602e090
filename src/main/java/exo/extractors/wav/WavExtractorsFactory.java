package exo.extractors.wav;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

import java.util.List;
import java.util.Map;

/**
 * Supplies the WAV extractor set through the ExoPlayer factory interface.
 */
public final class WavExtractorsFactory implements ExtractorsFactory {

    @Override
    public Extractor[] createExtractors() {
        // The extractor array comes from WavExtractor.FACTORY.
        return WavExtractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        // The URI and headers are handed to the interface default along with this factory.
        return ExtractorsFactory.super.createExtractors(uri, responseHeaders);
    }

}
