package media3.extractors.ogg;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.ogg.OggExtractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.List;
import java.util.Map;

import media3helpers.ExtractorsFactoryHelper;

/**
 * Media3 factory for the Ogg extractor set; every method other than the no-argument one goes
 * through the shared helper.
 */
public final class OggExtractorsFactory implements ExtractorsFactory {

    @Override
    public Extractor[] createExtractors() {
        // The extractor array comes from OggExtractor.a().
        return OggExtractor.a();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        // Handing over this factory lets the helper build on the no-argument result.
        return ExtractorsFactoryHelper.createExtractors(this, uri, responseHeaders);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        // The return value of the helper is passed back, so chained calls keep whatever factory it
        // returns.
        return ExtractorsFactoryHelper.setSubtitleParserFactory(this, subtitleParserFactory);
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean textTrackTranscodingEnabled) {
        // The flag is passed on to the helper unchanged, and its result is returned.
        return ExtractorsFactoryHelper.experimentalSetTextTrackTranscodingEnabled(this, textTrackTranscodingEnabled);
    }
}
