/*
 * Core contract shared by player presenters. It is lifecycle aware and can run in the background.
 * It covers attaching a view delegate, playback control, and settings for quality, captions,
 * audio-only mode and rate. It also exposes current-value getters alongside reactive streams of
 * state, metadata, manifest, video time and stats, plus ways to show player errors.
 */
package tv.twitch.android.shared.player.presenters

import io.reactivex.Flowable
import io.reactivex.Observable
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.models.ads.AdPlaybackMode
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.models.player.PlayerImplementation
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.provider.background.audio.Backgroundable
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestError
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.models.PlayerQualitySet
import tv.twitch.android.shared.player.models.VideoStats
import tv.twitch.android.shared.player.trackers.IPlayerPresenterTracker
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate

interface PlayerPresenter : LifecycleAware, Backgroundable {
    fun attachViewDelegate(viewDelegate: PlayerViewDelegate)
    fun getAdPlaybackMode(): AdPlaybackMode
    fun getCcEnabled(): Boolean
    /**
     * Stored as a quality name string; ClipPlayerPresenter overwrites it on every preload and
     * reads it as the default quality for play.
     */
    var currentPlaybackQuality: String?
    val currentPositionInMs: Int
    fun getCurrentSegmentOffsetInSeconds(): Long
    fun getHasCC(): Boolean
    fun isCCAvailableObserver(): Flowable<Boolean>
    fun isDrmContent(): Boolean
    val mediaQualities: PlayerQualitySet
    fun getPlaybackRate(): Float?
    fun getPlaybackState(): TwitchPlayer.PlaybackState?
    val playerImplementation: PlayerImplementation
    /**
     * Nullable one-time read of the state, while the Flowable below delivers state changes over
     * time.
     */
    fun getPlayerPresenterState(): PlayerPresenterState?
    fun getPlayerPresenterStateFlowable(): Flowable<PlayerPresenterState>
    val playerTracker: IPlayerPresenterTracker
    fun getVideoStatsObservable(): Observable<VideoStats>?
    val videoTimeObservable: Observable<Int>
    val manifestObservable: Observable<ManifestResponse>
    fun matureGateStream()
    fun onPlayerModeChanged(mode: PlayerMode)
    /**
     * ClipPlayerPresenter answers this by reloading its clip.
     */
    fun onRecoverableError(isRecoverable: Boolean, errorCode: Int?)
    fun pause()
    fun playerMetadataObserver(): Flowable<PlayerEvent.Metadata>
    fun playerStateObserver(): Flowable<PlayerPresenterState>
    fun removeMatureGate()
    fun resume()
    fun setAudioOnlyMode(audioOnly: Boolean)
    fun setCcEnabled(ccEnabled: Boolean)
    fun setPlayerErrorFrameVisibility(visible: Boolean, animated: Boolean)
    fun setPlaybackRate(rate: Float?)
    fun setPlayerType(playerType: VideoRequestPlayerType)
    /**
     * playerReset defaults to false, so a plain call changes only the requested quality.
     */
    fun setQuality(requestedQuality: String, playerReset: Boolean = false)
    /**
     * Every detail argument is optional, and showErrorUI defaults to true; the overload below
     * takes a ManifestError instead.
     */
    fun showPlayerErrorUI(errorCode: Int? = null, errorCategory: Int? = null, errorDetail: Int? = null, showErrorUI: Boolean = true)
    fun showPlayerErrorUI(error: ManifestError)
    fun stop()
}
