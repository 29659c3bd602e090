/*
 * Captures a snapshot of playback statistics for a player and its render view, and holds it as an
 * immutable value. The companion factory reads numbers from the tracker's optional snapshot, the
 * player's video dimensions and the view's size and density, converting units and filling in
 * defaults where the snapshot is absent. Only the five fields marked with SerializedName are
 * written by Gson. The Transient fields are skipped by Gson but still count in equality, hashing
 * and the string form.
 */
package tv.twitch.android.shared.player.models

import android.view.View
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.trackers.IPlayerPresenterTracker

/**
 * The constructor defaults of zero, null or an empty string apply only when the class is built
 * directly; the factory passes "Unknown" for missing text instead.
 */
class VideoStats(
    @SerializedName(value = "bitrate") val bitrateEstimate: Long = 0,
    @SerializedName(value = "bufferSize") val bufferSize: Long = 0,
    @SerializedName(value = "hlsLatencyBroadcaster") val broadcasterToViewerLatency: Long = 0,
    @SerializedName(value = "videoResolution") val videoResolution: String? = null,
    @SerializedName(value = "displayResolution") private val displayResolution: String? = null,
    @Transient val minuteWatched: Int = 0,
    @Transient val bufferEmptyCount: Int = 0,
    @Transient val droppedFrames: Int = 0,
    @Transient val selectedQuality: String = "",
    @Transient private val segmentOffsetSeconds: Long = 0,
    @Transient val bitrateAverage: Long = 0,
    @Transient val codecs: String = "",
    @Transient val protocol: String = ""
) {

    companion object {
        /**
         * Does not fail when the tracker has no snapshot, because every value read from it falls
         * back to zero or "Unknown".
         */
        fun from(
            twitchPlayer: TwitchPlayer,
            playerPresenterTracker: IPlayerPresenterTracker,
            renderView: View
        ): VideoStats {
            val trackingInfo: IPlayerPresenterTracker.PlayerSnapshotProvider.PlayerSnapshot? =
                playerPresenterTracker.playerSnapshotForTracking
            val density = renderView.context.resources.displayMetrics.density

            val latencyValue = trackingInfo?.liveLatency ?: 0L
            // Negative latency is clamped to zero before the unit conversion.
            val liveLatency = if (latencyValue > 0) latencyValue else 0L
            // The conversion truncates, so 2500 ms becomes 2 seconds and 999 ms becomes 0.
            val broadCasterToViewerLatency = TimeUnit.MILLISECONDS.toSeconds(liveLatency.toLong())
            // Integer division by 1024 drops the remainder, so 3000000 becomes 2929.
            val bitRateEstimate = (trackingInfo?.currentBitrateEstimate ?: 0L) / 1024
            val bufferSizeSeconds = trackingInfo?.currentBufferSizeInSeconds ?: 0L
            // Built from the player's frame size, so 1920 and 1080 give "1920x1080". The display
            // size below divides pixels by density and truncates, so 1080 px at density 2.625
            // becomes 411.
            val playerVideoResolution = twitchPlayer.videoWidth.toString() + 'x' + twitchPlayer.videoHeight
            // Render view size converted from pixels to dp
            val playerDisplayResolution =
                "${(renderView.width / density).toInt()}x${(renderView.height / density).toInt()}"
            val minuteWatched = trackingInfo?.minutesLogged ?: 0
            val bufferEmpty = trackingInfo?.bufferEmptyCount ?: 0
            val droppedFrames = trackingInfo?.totalDroppedFrames ?: 0
            // "Unknown" here, unlike the empty-string constructor default, marks a missing
            // snapshot or a missing value within it.
            val selectedQuality = trackingInfo?.selectedPlaybackQuality ?: "Unknown"
            val segmentOffset = trackingInfo?.currentSegmentOffsetInSeconds ?: 0L
            val bitrateAverage = (trackingInfo?.currentBitrateEstimate ?: 0L) / 1024
            val codecs = trackingInfo?.currentQuality?.codecs ?: "Unknown"
            val protocol = trackingInfo?.protocol ?: "Unknown"

            // Arguments are positional and must follow the constructor's order, since swapping two
            // Long or Int arguments would still compile but mislabel the values.
            return VideoStats(
                bitRateEstimate,
                bufferSizeSeconds,
                broadCasterToViewerLatency,
                playerVideoResolution,
                playerDisplayResolution,
                minuteWatched,
                bufferEmpty,
                droppedFrames,
                selectedQuality,
                segmentOffset,
                bitrateAverage,
                codecs,
                protocol
            )
        }
    }

    /**
     * Compares all thirteen properties, including the transient and private ones, so two snapshots
     * that differ only in a field Gson skips are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoStats) return false

        if (bitrateEstimate != other.bitrateEstimate) return false
        if (bufferSize != other.bufferSize) return false
        if (broadcasterToViewerLatency != other.broadcasterToViewerLatency) return false
        if (videoResolution != other.videoResolution) return false
        if (displayResolution != other.displayResolution) return false
        if (minuteWatched != other.minuteWatched) return false
        if (bufferEmptyCount != other.bufferEmptyCount) return false
        if (droppedFrames != other.droppedFrames) return false
        if (selectedQuality != other.selectedQuality) return false
        if (segmentOffsetSeconds != other.segmentOffsetSeconds) return false
        if (bitrateAverage != other.bitrateAverage) return false
        if (codecs != other.codecs) return false
        if (protocol != other.protocol) return false

        return true
    }

    /**
     * Combines the same thirteen properties as equals, using the multiplier 31, so equal objects
     * always hash alike. Null resolutions contribute 0, and Int fields are added as they are.
     */
    override fun hashCode(): Int {
        var result = bitrateEstimate.hashCode()
        result = 31 * result + bufferSize.hashCode()
        result = 31 * result + broadcasterToViewerLatency.hashCode()
        result = 31 * result + (videoResolution?.hashCode() ?: 0)
        result = 31 * result + (displayResolution?.hashCode() ?: 0)
        result = 31 * result + minuteWatched
        result = 31 * result + bufferEmptyCount
        result = 31 * result + droppedFrames
        result = 31 * result + selectedQuality.hashCode()
        result = 31 * result + segmentOffsetSeconds.hashCode()
        result = 31 * result + bitrateAverage.hashCode()
        result = 31 * result + codecs.hashCode()
        result = 31 * result + protocol.hashCode()
        return result
    }

    /**
     * Prints every property, including the private displayResolution and segmentOffsetSeconds,
     * which have no public getter.
     */
    override fun toString(): String {
        return "VideoStats(" +
                "bitrateEstimate=$bitrateEstimate, " +
                "bufferSize=$bufferSize, " +
                "broadcasterToViewerLatency=$broadcasterToViewerLatency, " +
                "videoResolution=$videoResolution, " +
                "displayResolution=$displayResolution, " +
                "minuteWatched=$minuteWatched, " +
                "bufferEmptyCount=$bufferEmptyCount, " +
                "droppedFrames=$droppedFrames, " +
                "selectedQuality=$selectedQuality, " +
                "segmentOffsetSeconds=$segmentOffsetSeconds, " +
                "bitrateAverage=$bitrateAverage, " +
                "codecs=$codecs, " +
                "protocol=$protocol)"
    }
}
