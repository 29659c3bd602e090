/*
 * Declares the player contract: opening a source from a URL or manifest string, a Uri or a fetched
 * manifest, transport and seek controls, quality, audio and buffering settings, attaching a
 * playback view, and Rx streams of state changes and player events. Callers read dimensions,
 * position, state and qualities as properties, and follow changes through playbackStateObserver,
 * playerEventObserver or an attached TwitchPlayerListener.
 */
package tv.twitch.android.shared.player.core

import android.net.Uri
import com.amazonaws.ivs.player.Source
import io.reactivex.Flowable
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.models.player.PlayerImplementation
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.player.models.PlayerQualitySet

/**
 * A video player the presenters drive.
 * Positions and durations are in milliseconds.
 */
interface TwitchPlayer {

    /**
     * The values read from state and emitted by playbackStateObserver.
     */
    enum class PlaybackState {
        IDLE,
        PREPARING,
        PLAYING,
        PAUSED,
        STOPPED,
        PLAYBACK_COMPLETE,
        ERROR
    }

    /**
     * Passed to each open overload to say how the given source is to be played.
     */
    enum class UrlSourceType {
        HLS,
        MP4,
        AD
    }

    val videoHeight: Int

    val videoWidth: Int

    /**
     * Nullable, so callers must handle a player that reports no loudness.
     */
    val streamLoudness: Float?

    val currentPosition: Int

    val duration: Int

    val handwaveLatencyMs: Long

    val state: PlaybackState

    val qualities: PlayerQualitySet

    val playerImplementation: PlayerImplementation

    fun getCdmValue(): String?

    fun getIsMuted(): Boolean

    fun getTrackingSnapshot(): PlayerTrackingSnapshot?

    fun start()

    fun pause()

    fun stop()

    /**
     * Of the three open overloads, only the manifest one reports whether it handled its input.
     */
    fun open(urlOrManifest: String, sourceType: UrlSourceType)

    fun open(uri: Uri, sourceType: UrlSourceType)

    /**
     * Returns whether the manifest was handled.
     */
    fun open(manifestModel: ManifestResponse.Success, sourceType: UrlSourceType, qualityTag: String?): Boolean

    fun resetPlayer()

    fun setQuality(requestedQuality: String?, adaptive: Boolean)

    fun seekTo(seconds: Int)

    fun setAudioLevel(audioLevel: Float)

    fun setPlaybackRate(rate: Float)

    fun attachPlaybackView(playbackView: PlaybackView)

    fun detachPlaybackView()

    fun setAudioOnlyMode(shouldSet: Boolean)

    fun attachListener(twitchPlayerListener: TwitchPlayerListener)

    fun setInitialBufferDuration(bufferDuration: Long)

    fun setDrmEnabled(drmEnabled: Boolean)

    fun setShouldLoadInBackground(shouldLoadInBackground: Boolean)

    fun teardownTwitchPlayer()

    fun muteAudio(animate: Boolean)

    fun unmuteAudio(animate: Boolean)

    fun playbackStateObserver(): Flowable<PlaybackState>

    fun playerEventObserver(): Flowable<PlayerEvent>

    fun setAutoMaxBitrate(maxBitrate: Int)

    fun setAutoMaxVideoSize(width: Int, height: Int)

    /**
     * Returns a Source object from the IVS player library, or null.
     */
    fun preload(uri: Uri, listener: Source.Listener?): Source?
}
