package app.exoplayer;

import com.google.android.exoplayer2.source.chunk.ChunkExtractor;

public final class ExoChunkExtractorFactory implements ChunkExtractor.Factory {}
