/*
 * Supplies ExoPlayer chunk extractors by handing all six arguments, unchanged, to the bundled
 * chunk extractor factory, so callers get exactly what BundledChunkExtractor would create.
 */
package app.exoplayer;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;

import java.util.List;

public final class ExoChunkExtractorFactory implements ChunkExtractor.Factory {
    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int primaryTrackType, Format representationFormat, boolean enableEventMessageTrack, List<Format> closedCaptionFormats, TrackOutput playerEmsgTrackOutput, PlayerId playerId) {
        // Arguments are passed in the same positions as the bundled factory expects.
        return BundledChunkExtractor.FACTORY.createProgressiveMediaExtractor(primaryTrackType, representationFormat, enableEventMessageTrack, closedCaptionFormats, playerEmsgTrackOutput, playerId);
    }
}
