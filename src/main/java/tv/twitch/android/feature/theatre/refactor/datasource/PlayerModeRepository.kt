/*
 * Keeps the theatre's player mode as a pushed state, seeded from a one-time chat-only launch flag
 * or else the saved mode preference. It publishes that state as one shared stream in which an
 * active cast session turns every mode into CHROMECAST. Updates go through pushUpdate, which may
 * first reset the player configuration by comparing the current and new modes, then stores the new
 * state, then saves full-screen modes as the preference.
 */
package tv.twitch.android.feature.theatre.refactor.datasource

import android.os.Bundle
import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.hasVideoPlayer
import tv.twitch.android.shared.chromecast.CastSessionStatus
import tv.twitch.android.shared.chromecast.ChromecastHelper
import tv.twitch.android.shared.player.VideoQualityPreferences
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.PlayerConfiguration
import tv.twitch.android.shared.theatre.data.pub.model.VideoQuality

/**
 * Holds the current player mode and accepts player mode updates.
 * While a cast session is connected the observed mode is [PlayerMode.CHROMECAST].
 */
@FragmentScoped
class PlayerModeRepository @Inject constructor(
    private val arguments: Bundle,
    private val videoQualityPreferences: VideoQualityPreferences,
    private val playerConfigurationUpdater: DataUpdater<PlayerConfiguration>,
    private val castSessionStatusProvider: DataProvider<CastSessionStatus>,
    private val chromecastHelper: ChromecastHelper,
) : PlayerModeProvider, DataUpdater<PlayerMode> {

    /**
     * Seeded at construction so the stream has a starting mode from the first subscription; the
     * launch flag wins over the saved preference.
     */
    private val playerModeStateObserver = StateObserver<PlayerMode>().apply {
        pushState(maybeGetPlayerModeFromArguments() ?: videoQualityPreferences.playerModePref)
    }
    /**
     * replay(1) with refCount lets subscribers share one upstream subscription and hands each new
     * subscriber the latest resolved mode, which activePlayerMode relies on.
     */
    private val playerModeObserver = mergeWithCastStatus(playerModeStateObserver.stateObserver())
        .replay(1)
        .refCount()

    /**
     * Blocks until the shared stream yields a mode; the preference is used only if the stream
     * completes without emitting.
     */
    override val activePlayerMode: PlayerMode
        get() = playerModeObserver.blockingFirst(videoQualityPreferences.playerModePref)

    override fun playerModeObserver(): Flowable<PlayerMode> = playerModeObserver

    override fun pushUpdate(newData: PlayerMode) {
        // Must run before pushState, because it reads activePlayerMode to learn the mode being
        // left; after the push it would see the new mode instead.
        maybeResetPlayerConfiguration(newData)
        playerModeStateObserver.pushState(newData)
        maybeSaveModeToPreferences(newData)
    }

    /**
     * switchMap drops the cast status subscription of the previous mode on each push, so the
     * mapping below uses only the latest pushed mode.
     */
    private fun mergeWithCastStatus(playerModeObserver: Flowable<PlayerMode>) =
        playerModeObserver.switchMap { playerMode ->
            castSessionStatusProvider.dataObserver()
                .map {
                    when (it) {
                        is CastSessionStatus.Connected -> PlayerMode.CHROMECAST
                        // Example: pushing AUDIO_AND_CHAT while Connected yields CHROMECAST; after
                        // Disconnected it yields AUDIO_AND_CHAT unless chromecastHelper still
                        // reports a connection.
                        CastSessionStatus.Disconnected -> playerMode.takeIf {
                            !chromecastHelper.isConnected
                        } ?: PlayerMode.CHROMECAST
                    }
                }
        }

    /**
     * Only VIDEO_AND_CHAT, AUDIO_AND_CHAT and CHAT_ONLY count; the when lists every mode with no
     * else branch, so a new PlayerMode value will not compile until it is classified here.
     */
    private fun isFullScreenPlayerMode(mode: PlayerMode) = when (mode) {
        PlayerMode.VIDEO_AND_CHAT -> true
        PlayerMode.AUDIO_AND_CHAT -> true
        PlayerMode.CHAT_ONLY -> true
        PlayerMode.CHROMECAST -> false
        PlayerMode.MINIMIZED -> false
        PlayerMode.MINIMIZED_CHAT_ONLY -> false
        PlayerMode.MINIMIZED_AUDIO_ONLY -> false
        PlayerMode.PICTURE_IN_PICTURE -> false
    }

    // The chat-only launch flag is consumed once so it does not apply again later.
    private fun maybeGetPlayerModeFromArguments(): PlayerMode? =
        if (arguments.getBoolean("launchPlayerChatOnly", false)) {
            arguments.remove("launchPlayerChatOnly")
            PlayerMode.CHAT_ONLY
        } else {
            null
        }

    private fun maybeSaveModeToPreferences(newData: PlayerMode) {
        // Minimized, picture-in-picture and Chromecast modes are skipped, so they never become the
        // saved preference through this path.
        if (isFullScreenPlayerMode(newData)) {
            videoQualityPreferences.saveVideoModePref(newData)
        }
    }

    private fun maybeResetPlayerConfiguration(newData: PlayerMode) {
        // Fires only on a move from a mode without a video player to one with a video player,
        // restoring auto quality, a 1.0 rate and the saved captions setting; moves between two
        // video modes keep the current configuration.
        if (!activePlayerMode.hasVideoPlayer() && newData.hasVideoPlayer()) {
            playerConfigurationUpdater.pushUpdate(
                PlayerConfiguration(
                    VideoQuality("auto"),
                    1.0f,
                    videoQualityPreferences.showCC
                )
            )
        }
    }
}
