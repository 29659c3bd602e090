/*
 * Wraps an IVS MediaPlayer so that most reads and commands go through
 * CorePlayerInteractionTracker. Getters pass a lambda to getAndTrackInteraction and return its
 * result. Commands pass a lambda to performAndTrackInteraction, some with an extra value such as a
 * bitrate or quality name. The player is built at construction with experiment data assembled from
 * getExperiments and ExperimentHelper, and the tracker is then told a Core resource exists.
 * Listener registration, loadSource and preload call the player directly. doRelease ends the
 * lifecycle, either releasing at once or on a shared background executor, and reports the resource
 * released afterward.
 */
package tv.twitch.android.shared.player.core

import android.content.Context
import android.net.Uri
import android.view.Surface
import com.amazonaws.ivs.experiments.ExperimentData
import com.amazonaws.ivs.player.MediaPlayer
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.Quality
import com.amazonaws.ivs.player.Source
import com.amazonaws.ivs.player.Statistics
import com.amazonaws.ivs.player.q_2
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.models.player.PlayerImplementation
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.CorePlayerAdaptiveAutoQualityExperiment
import tv.twitch.android.provider.experiments.helpers.CorePlayerSynchronizedReleaseExperiment
import tv.twitch.android.shared.analytics.resource
import tv.twitch.android.util.ExecutorServiceSingleton
import tv.twitch.android.util.Logger

class TrackingMediaPlayer(
    private val context: Context,
    private val corePlayerInteractionTracker: CorePlayerInteractionTracker,
    private val corePlayerAdaptiveAutoQualityExperiment: CorePlayerAdaptiveAutoQualityExperiment,
    private val experimentHelper: ExperimentHelper,
) {
    /**
     * Property initializers run before the init block, so getPlayerExperiments, and through it a
     * tracked GetExperiments call, happen before onResourceCreated is reported. The experiments
     * are fixed here; nothing later in this class passes new ones to the player.
     */
    private val mediaPlayer = MediaPlayer.Builder(context).experiments(getPlayerExperiments()).build()

    init {
        // Paired with onResourceReleased in release; both report the same
        // PlayerImplementation.Core resource.
        corePlayerInteractionTracker.onResourceCreated(PlayerImplementation.Core.resource())
    }

    fun addListener(listener: Player.Listener) {
        mediaPlayer.addListener(listener)
    }

    /**
     * Debug builds and an enabled synchronized-release experiment release on the calling thread,
     * so the player is gone when this returns. Otherwise release is queued on
     * ExecutorServiceSingleton and this returns immediately, leaving the player alive until the
     * task runs.
     */
    fun doRelease(corePlayerSynchronizedReleaseExperiment: CorePlayerSynchronizedReleaseExperiment) {
        if (BuildConfigUtil.isDebugConfigEnabled() || corePlayerSynchronizedReleaseExperiment.isEnabled) {
            release()
        } else {
            // Release the player on a background thread.
            ExecutorServiceSingleton.getInstance().postRunnable {
                // Runs on the executor thread, so this log line marks when the deferred release
                // actually starts.
                Logger.d("CORE PLAYER RELEASE")
                release()
            }
        }
    }

    val averageBitrate: Long
        get() {
        // Like every tracked getter below, this returns what getAndTrackInteraction yields for its
        // Get tag, wrapping a single read of the player.
        return corePlayerInteractionTracker.getAndTrackInteraction(CorePlayerInteraction.Get.GetAverageBitrate) {
            mediaPlayer.averageBitrate
        }
    }

    val bandwidthEstimate: Long
        get() {
        return corePlayerInteractionTracker.getAndTrackInteraction(CorePlayerInteraction.Get.GetBandwidthEstimate) {
            mediaPlayer.bandwidthEstimate
        }
    }

    val bufferedPosition: Long
        get() {
        return corePlayerInteractionTracker.getAndTrackInteraction(CorePlayerInteraction.Get.GetBufferedPosition) {
            mediaPlayer.bufferedPosition
        }
    }

    val duration: Long
        get() {
        return corePlayerInteractionTracker.getAndTrackInteraction(CorePlayerInteraction.Get.GetDuration) {
            mediaPlayer.duration
        }
    }

    fun getExperiments(): Map<String, String> {
        return corePlayerInteractionTracker.getAndTrackInteraction(CorePlayerInteraction.Get.GetExperiments) {
            // The map comes from q_2 rather than from mediaPlayer; getPlayerExperiments reads only
            // its keys, during construction.
            q_2.a()
        }
    }

    val liveLatency: Long
        get() {
        return corePlayerInteractionTracker.getAndTrackInteraction(CorePlayerInteraction.Get.GetLiveLatency) {
            mediaPlayer.liveLatency
        }
    }

    val position: Long
        get() {
        return corePlayerInteractionTracker.getAndTrackInteraction(CorePlayerInteraction.Get.GetPosition) {
            mediaPlayer.position
        }
    }

    val protocol: String
        get() {
        return corePlayerInteractionTracker.getAndTrackInteraction(CorePlayerInteraction.Get.GetProtocol) {
            mediaPlayer.protocol
        }
    }

    val qualities: Set<Quality>
        get() {
        return corePlayerInteractionTracker.getAndTrackInteraction(CorePlayerInteraction.Get.GetQualities) {
            mediaPlayer.qualities
        }
    }

    val quality: Quality
        get() {
        return corePlayerInteractionTracker.getAndTrackInteraction(CorePlayerInteraction.Get.GetQuality) {
            mediaPlayer.quality
        }
    }

    val statistics: Statistics
        get() {
        return corePlayerInteractionTracker.getAndTrackInteraction(CorePlayerInteraction.Get.GetStatistics) {
            mediaPlayer.statistics
        }
    }

    /**
     * @return The version string of the underlying player.
     */
    val version: String
        get() {
        return corePlayerInteractionTracker.getAndTrackInteraction(CorePlayerInteraction.Get.GetVersion) {
            mediaPlayer.version
        }
    }

    fun load(uri: Uri, mediaType: String) {
        // The media type is passed as the tracked value; the uri is not.
        corePlayerInteractionTracker.performAndTrackInteraction(CorePlayerInteraction.Load, mediaType) {
            mediaPlayer.load(uri, mediaType)
        }
    }

    fun loadSource(source: Source) {
        // TODO: tracking
        mediaPlayer.loadSource(source)
    }

    fun pause() {
        corePlayerInteractionTracker.performAndTrackInteraction(CorePlayerInteraction.VideoOperation.Pause) {
            mediaPlayer.pause()
        }
    }

    fun play() {
        corePlayerInteractionTracker.performAndTrackInteraction(CorePlayerInteraction.VideoOperation.Play) {
            mediaPlayer.play()
        }
    }

    fun preload(uri: Uri): Source {
        // TODO: tracking
        return mediaPlayer.preload(uri)
    }

    fun preload(uri: Uri, callback: Source.Listener): Source {
        // TODO: tracking
        return mediaPlayer.preload(uri, callback)
    }

    fun removeListener(listener: Player.Listener) {
        mediaPlayer.removeListener(listener)
    }

    fun seekTo(position: Long) {
        corePlayerInteractionTracker.performAndTrackInteraction(CorePlayerInteraction.VideoOperation.Seek) {
            mediaPlayer.seekTo(position)
        }
    }

    fun setAutoMaxBitrate(bitrate: Int) {
        // The bitrate is attached to the tracked interaction, while setAutoMaxVideoSize below
        // records no width or height.
        corePlayerInteractionTracker.performAndTrackInteraction(CorePlayerInteraction.SetAutoMaxBitrate, bitrate) {
            mediaPlayer.setAutoMaxBitrate(bitrate)
        }
    }

    fun setAutoMaxVideoSize(width: Int, height: Int) {
        corePlayerInteractionTracker.performAndTrackInteraction(CorePlayerInteraction.SetAutoMaxVideoSize) {
            mediaPlayer.setAutoMaxVideoSize(width, height)
        }
    }

    fun setDrmEnabled(enable: Boolean) {
        corePlayerInteractionTracker.performAndTrackInteraction(CorePlayerInteraction.Set.SetDrmEnabled, enable) {
            mediaPlayer.setDrmEnabled(enable)
        }
    }

    fun setInitialBufferDuration(durationMs: Long) {
        corePlayerInteractionTracker.performAndTrackInteraction(CorePlayerInteraction.Set.SetInitialBufferDuration) {
            mediaPlayer.setInitialBufferDuration(durationMs)
        }
    }

    fun setIsAutoQualityMode(enable: Boolean) {
        // Only the interaction tag is tracked, not enable. With the adaptive auto-quality
        // experiment on, the extra true argument is passed; with it off, the one-argument overload
        // is used.
        corePlayerInteractionTracker.performAndTrackInteraction(CorePlayerInteraction.Set.SetIsAutoQuality) {
            if (corePlayerAdaptiveAutoQualityExperiment.isEnabled) {
                mediaPlayer.setAutoQualityMode(enable, true)
            } else {
                mediaPlayer.setAutoQualityMode(enable)
            }
        }
    }

    fun setLogLevel(level: Player.LogLevel) {
        corePlayerInteractionTracker.performAndTrackInteraction(CorePlayerInteraction.Set.SetLogLevel) {
            mediaPlayer.setLogLevel(level)
        }
    }

    fun setPlaybackRate(playbackRate: Float) {
        corePlayerInteractionTracker.performAndTrackInteraction(
            CorePlayerInteraction.Set.SetPlaybackRate,
            playbackRate
        ) {
            mediaPlayer.setPlaybackRate(playbackRate)
        }
    }

    /**
     * Sets the quality to a particular quality setting.
     *
     * @param value the quality to set
     */
    fun setQuality(value: Quality) {
        // Records the quality name. setQualityAdaptive uses the same SetQuality tag and name, so
        // the two calls cannot be told apart from the tracked data.
        corePlayerInteractionTracker.performAndTrackInteraction(CorePlayerInteraction.SetQuality, value.name) {
            mediaPlayer.setQuality(value)
        }
    }

    /**
     * Sets the quality to a particular quality setting in an adaptive way.
     *
     * @param quality the quality to set
     */
    fun setQualityAdaptive(quality: Quality) {
        corePlayerInteractionTracker.performAndTrackInteraction(CorePlayerInteraction.SetQuality, quality.name) {
            // Differs from setQuality only by the true second argument.
            mediaPlayer.setQuality(quality, true)
        }
    }

    fun setSurface(surface: Surface?) {
        // A null surface is tracked as ClearSurface and any other as SetSurface, yet both pass the
        // value unchanged to setSurface.
        val interaction = if (surface == null) {
            CorePlayerInteraction.ClearSurface
        } else {
            CorePlayerInteraction.SetSurface
        }
        corePlayerInteractionTracker.performAndTrackInteraction(interaction) {
            mediaPlayer.setSurface(surface)
        }
    }

    fun setUserAgent(userAgent: String) {
        corePlayerInteractionTracker.performAndTrackInteraction(CorePlayerInteraction.Set.SetUserAgent) {
            mediaPlayer.setUserAgent(userAgent)
        }
    }

    fun setVolume(volume: Float) {
        corePlayerInteractionTracker.performAndTrackInteraction(CorePlayerInteraction.Set.SetVolume) {
            mediaPlayer.setVolume(volume)
        }
    }

    private fun getPlayerExperiments(): Array<ExperimentData> {
        // Builds the array the Builder receives. For each experiment id key, ids with no model in
        // ExperimentHelper are skipped. Others become ExperimentData from the model's id, version
        // and type value plus the helper's treatment. An empty map, or one whose ids all lack
        // models, yields an empty array.
        var playerExperiments = arrayOf<ExperimentData>()
        val experiments = getExperiments()
        experiments.keys.forEach { experimentId ->
            val miniExperimentModel = experimentHelper.getModelForExperimentId(experimentId) ?: return@forEach
            val experiment = ExperimentData(
                miniExperimentModel.id,
                experimentHelper.getTreatmentForExperimentId(experimentId),
                miniExperimentModel.version,
                miniExperimentModel.experimentType().value
            )

            // Kotlin's += on an array creates a new array one element longer each time, which is
            // why playerExperiments is a var.
            playerExperiments += experiment
        }
        return playerExperiments
    }

    private fun release() {
        // The Release interaction is tracked first. The resource-released report follows only
        // after that call returns, so if performAndTrackInteraction throws, the report is skipped.
        corePlayerInteractionTracker.performAndTrackInteraction(CorePlayerInteraction.Release) {
            mediaPlayer.release()
        }
        corePlayerInteractionTracker.onResourceReleased(PlayerImplementation.Core.resource())
    }
}
