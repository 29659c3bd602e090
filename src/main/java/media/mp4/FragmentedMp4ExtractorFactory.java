package media.mp4;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

/**
 * Produces fragmented MP4 extractors only, for the media3 extractor interface.
 */
public final class FragmentedMp4ExtractorFactory implements ExtractorsFactory {
    @Override
    public final Extractor[] createExtractors() {
        return FragmentedMp4Extractor.FACTORY.createExtractors();
    }

    @Override
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled) {
        // Returns what the interface default gives back, which may be a different factory, not this one
        // changed.
        return ExtractorsFactory.super.experimentalSetTextTrackTranscodingEnabled(enabled);
    }

    @Override
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        // The subtitle parser factory is applied through the interface default, whose result callers must
        // use.
        return ExtractorsFactory.super.setSubtitleParserFactory(factory);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The URI and headers case goes through the interface default rather than ignoring them.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
