/*
 * Immutable snapshot of one audio sender's statistics: nine public final fields set once by a
 * package-private constructor, so only code in this package creates instances and callers just
 * read the values.
 */
package com.amazonaws.ivs.broadcast;

public class LocalAudioStats {
    public final QualityStats.NetworkQuality networkQuality;
    public final long nackCount;
    public final long packetsSent;
    public final long retransmittedPacketsSent;
    public final long bytesSent;
    public final long headerBytesSent;
    public final long retransmittedBytesSent;
    public final long totalPacketSendDelay;
    public final String mime;

    /**
     * Copies each argument into its field unchanged and checks nothing, so a null mime or
     * networkQuality is stored as given.
     */
    LocalAudioStats(QualityStats.NetworkQuality networkQuality, long nackCount, long packetsSent,
                    long retransmittedPacketsSent, long bytesSent, long headerBytesSent,
                    long retransmittedBytesSent, long totalPacketSendDelay, String mime) {
        this.networkQuality = networkQuality;

        this.nackCount = nackCount;
        this.packetsSent = packetsSent;
        this.retransmittedPacketsSent = retransmittedPacketsSent;
        this.bytesSent = bytesSent;
        this.headerBytesSent = headerBytesSent;
        this.retransmittedBytesSent = retransmittedBytesSent;
        this.totalPacketSendDelay = totalPacketSendDelay;

        this.mime = mime;
    }
}
