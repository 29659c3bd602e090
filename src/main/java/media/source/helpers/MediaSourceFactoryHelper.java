/*
 * Each of the three methods returns the same MediaSource.Factory object it receives and ignores
 * its second argument, so no configuration is applied and nothing is copied.
 */
package media.source.helpers;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.extractor.text.SubtitleParser;

public final class MediaSourceFactoryHelper {


    public static MediaSource.Factory withCmcdConfiguration(
            MediaSource.Factory sourceFactory,
            CmcdConfiguration.Factory cmcdConfigurationFactory) {
        // A null sourceFactory comes back as null.
        return sourceFactory;
    }

    public static MediaSource.Factory withSubtitleParserFactory(
            MediaSource.Factory factory,
            SubtitleParser.Factory subtitleParserFactory) {
        return factory;
    }

    public static MediaSource.Factory withFlag(
            MediaSource.Factory sourceFactory,
            boolean flag) {
        // The flag has no effect; true and false give the same result.
        return sourceFactory;
    }
}
