package media3.extractors.ogg;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.List;
import java.util.Map;

/**
 * Media3 factory for the Ogg extractor set; every method other than the no-argument one goes
 * through the interface default.
 */
public final class OggExtractorsFactory implements ExtractorsFactory {

    @Override
    public Extractor[] createExtractors() {
        // The extractor array comes from OggExtractor.FACTORY.
        return OggExtractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        // Handing over this factory lets the interface default build on the no-argument result.
        return ExtractorsFactory.super.createExtractors(uri, responseHeaders);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        // The return value of the interface default is passed back, so chained calls keep whatever factory it
        // returns.
        return ExtractorsFactory.super.setSubtitleParserFactory(subtitleParserFactory);
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean textTrackTranscodingEnabled) {
        // The flag is passed on to the interface default unchanged, and its result is returned.
        return ExtractorsFactory.super.experimentalSetTextTrackTranscodingEnabled(textTrackTranscodingEnabled);
    }
}
