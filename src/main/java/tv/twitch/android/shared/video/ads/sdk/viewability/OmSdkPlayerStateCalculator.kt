/*
 * Derives the viewability player state to report for an ad from the player mode, chat visibility
 * and screen orientation. The mode and chat streams are combined with a configuration-change
 * stream, each combination is mapped to an Optional state, and consecutive repeats are dropped.
 * Orientation is read from the landscape helper at mapping time, so the configuration stream only
 * triggers a recomputation.
 */
package tv.twitch.android.shared.video.ads.sdk.viewability

import com.iab.omid.library.amazon.adsession.media.PlayerState
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.models.chat.ChatVisibility
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.ads.pub.OmSdkIsLandscapeHelper
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.util.Optional

class OmSdkPlayerStateCalculator @Inject constructor(
    private val playerModeProvider: PlayerModeProvider,
    private val chatVisibilityObserver: DataProvider<ChatVisibility>,
    private val landscapeHelper: OmSdkIsLandscapeHelper,
) {

    fun observePlayerStateChanges(onConfigurationChangedObserver: Flowable<Unit>): Flowable<Optional<PlayerState>> {
        // startWith(Unit) gives combineLatest a first configuration value, since it emits nothing
        // until every source has emitted at least once.
        return Flowable.combineLatest(
            playerModeProvider.playerModeObserver(),
            chatVisibilityObserver.dataObserver(),
            onConfigurationChangedObserver.startWith(Unit)
        ) { mode, visibility, _ -> mode to visibility }
            .map { (mode, visibility) ->
                Optional.of(
                    when (mode) {
                        PlayerMode.VIDEO_AND_CHAT -> when (visibility) {
                            ChatVisibility.Visible -> PlayerState.NORMAL
                            // Hidden chat counts as fullscreen only in landscape; in portrait with
                            // chat hidden the result is still NORMAL.
                            ChatVisibility.NotVisible -> when (landscapeHelper.isLandscape) {
                                true -> PlayerState.FULLSCREEN
                                false -> PlayerState.NORMAL
                            }
                        }
                        PlayerMode.PICTURE_IN_PICTURE, PlayerMode.MINIMIZED -> PlayerState.COLLAPSED
                        // These five modes map to null inside the Optional; because the when is
                        // used as an expression, the compiler forces any new PlayerMode into some
                        // branch.
                        PlayerMode.CHROMECAST,
                        PlayerMode.MINIMIZED_AUDIO_ONLY,
                        PlayerMode.AUDIO_AND_CHAT,
                        PlayerMode.CHAT_ONLY,
                        PlayerMode.MINIMIZED_CHAT_ONLY -> null
                    }
                )
            }
            .distinctUntilChanged()
    }
}
