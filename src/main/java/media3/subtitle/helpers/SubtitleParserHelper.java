/*
 * Feeds an entire byte array to a SubtitleParser, from offset 0 to its full length, with results
 * going to the given Consumer.
 */
package media3.subtitle.helpers;

import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.SubtitleParser;

public final class SubtitleParserHelper {

    public static void parseSubtitle(SubtitleParser parser, byte[] data, SubtitleParser.OutputOptions outputOptions, Consumer output) {
        parser.parse(data, 0, data.length, outputOptions, output);
    }

    // Intentionally does nothing.
    public static void reset(SubtitleParser parser) {
    }
}
