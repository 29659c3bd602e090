/*
 * Adapts a DefaultMediaSourceFactory and a Format into an ExtractorsFactory. The no-argument
 * createExtractors hands both stored values to DefaultMediaSourceFactory.a and returns the array
 * it gives back. The other three interface methods pass this wrapper and their own arguments to
 * ExtractorsFactoryHelper and return its result.
 */
package media.source.helpers;

import android.net.Uri;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

import media.extractor.ExtractorsFactoryHelper;

public final class ExtractorsFactoryWrapper implements
        ExtractorsFactory {
    /**
     * Fixed at construction and read on every call to the no-argument createExtractors.
     */
    public final DefaultMediaSourceFactory mediaSourceFactory;
    public final Format format;

    public ExtractorsFactoryWrapper(
            DefaultMediaSourceFactory mediaSourceFactory,
            Format format) {
        // Both references are stored as given, without null checks.
        this.mediaSourceFactory = mediaSourceFactory;
        this.format = format;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return DefaultMediaSourceFactory.a(
                this.mediaSourceFactory, this.format);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(
            boolean textTrackTranscodingEnabled) {
        // The wrapper itself is passed, which gives the helper access to both public fields along
        // with the flag.
        return ExtractorsFactoryHelper.experimentalSetTextTrackTranscodingEnabled(this, textTrackTranscodingEnabled);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final ExtractorsFactory setSubtitleParserFactory(
            SubtitleParser.Factory subtitleParserFactory) {
        return ExtractorsFactoryHelper.setSubtitleParserFactory(this, subtitleParserFactory);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(
            Uri uri, Map map) {
        // The uri and map are forwarded as given, with no null check here.
        return ExtractorsFactoryHelper.createExtractors(this, uri, map);
    }
}
