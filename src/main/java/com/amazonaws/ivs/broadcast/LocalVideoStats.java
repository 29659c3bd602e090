/*
 * Immutable snapshot of one video sender's statistics. It has the same network quality, transport
 * counters and mime fields as the audio snapshot, plus encoder, frame and quality-limitation
 * values. All are public final and set only by the package-private constructor.
 */
package com.amazonaws.ivs.broadcast;

public class LocalVideoStats {
    public final QualityStats.NetworkQuality networkQuality;
    public final long nackCount;
    public final long packetsSent;
    public final long retransmittedPacketsSent;
    public final long bytesSent;
    public final long headerBytesSent;
    public final long retransmittedBytesSent;
    public final long totalPacketSendDelay;
    public final long firCount;
    public final long pliCount;
    public final long framesEncoded;
    public final long keyFramesEncoded;
    public final long totalEncodeTime;
    public final long totalEncodedBytesTarget;
    public final long framesSent;
    public final long hugeFramesSent;
    public final String qualityLimitationReason;
    public final long qualityLimitationResolutionChanges;
    /**
     * These two durations and framesPerSecond are doubles, so fractional values pass through
     * unrounded, while totalEncodeTime and the counters stay whole longs.
     */
    public final double qualityLimitationCpuDuration;
    public final double qualityLimitationBandwidthDuration;
    /**
     * active is the only boolean field; qualityLimitationReason and rid are strings that may be
     * null, since nothing is checked on the way in.
     */
    public final boolean active;
    public final long frameWidth;
    public final long frameHeight;
    public final double framesPerSecond;
    public final String rid;
    public final String mime;

    /**
     * Takes twenty-six positional parameters, many of them adjacent longs. The compiler cannot
     * catch two swapped counters, so callers must pass them in exactly this order. Each value is
     * copied unchanged.
     */
    LocalVideoStats(QualityStats.NetworkQuality networkQuality, long nackCount, long packetsSent,
                           long retransmittedPacketsSent, long bytesSent, long headerBytesSent,
                           long retransmittedBytesSent, long totalPacketSendDelay, long firCount,
                           long pliCount, long framesEncoded, long keyFramesEncoded, long totalEncodeTime,
                           long totalEncodedBytesTarget, long framesSent, long hugeFramesSent,
                           String qualityLimitationReason, long qualityLimitationResolutionChanges,
                           double qualityLimitationCpuDuration, double qualityLimitationBandwidthDuration,
                           boolean active, long frameWidth, long frameHeight, double framesPerSecond,
                           String rid, String mime) {
        this.networkQuality = networkQuality;

        this.nackCount = nackCount;
        this.packetsSent = packetsSent;
        this.retransmittedPacketsSent = retransmittedPacketsSent;
        this.bytesSent = bytesSent;
        this.headerBytesSent = headerBytesSent;
        this.retransmittedBytesSent = retransmittedBytesSent;
        this.totalPacketSendDelay = totalPacketSendDelay;

        this.firCount = firCount;
        this.pliCount = pliCount;
        this.framesEncoded = framesEncoded;
        this.keyFramesEncoded = keyFramesEncoded;
        this.totalEncodeTime = totalEncodeTime;
        this.totalEncodedBytesTarget = totalEncodedBytesTarget;
        this.framesSent = framesSent;
        this.hugeFramesSent = hugeFramesSent;
        this.qualityLimitationReason = qualityLimitationReason;
        this.qualityLimitationResolutionChanges = qualityLimitationResolutionChanges;
        this.qualityLimitationCpuDuration = qualityLimitationCpuDuration;
        this.qualityLimitationBandwidthDuration = qualityLimitationBandwidthDuration;

        this.active = active;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.framesPerSecond = framesPerSecond;
        this.rid = rid;

        this.mime = mime;
    }
}
