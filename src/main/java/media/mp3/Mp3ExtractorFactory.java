package media.mp3;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

import factoryhelpers.ExtractorsFactoryHelper;

/**
 * Produces MP3 extractors only, for the media3 extractor interface.
 */
public final class Mp3ExtractorFactory implements ExtractorsFactory {
    @Override
    public final Extractor[] createExtractors() {
        return Mp3Extractor.a();
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        // Returns what the helper gives back, which may be a different factory, not this one
        // changed.
        return ExtractorsFactoryHelper.withTextTrackTranscoding(this, enabled);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        // The subtitle parser factory is applied through the helper, whose result callers must
        // use.
        return ExtractorsFactoryHelper.withSubtitleParserFactory(this, factory);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The URI and headers case goes through the shared helper rather than ignoring them.
        return ExtractorsFactoryHelper.createExtractors(this, uri, map);
    }
}
