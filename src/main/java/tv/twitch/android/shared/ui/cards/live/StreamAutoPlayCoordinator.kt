/*
 * Autoplay coordinator for live stream cards. It hands the shared AutoPlayCoordinator a view
 * delegate built by the factory and a lambda that creates an AUTOPLAY-type
 * SingleStreamPlayerPresenter. When the base class calls them, setupPlayer sets up the player for
 * quiet preview playback, and configurePlayerForActiveView loads the active holder's playable item
 * and starts it.
 */
package tv.twitch.android.shared.ui.cards.live

import javax.inject.Inject
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.streams.StreamModelBase
import tv.twitch.android.shared.player.presenters.SingleStreamPlayerPresenter
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayCoordinator
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayViewDelegateFactory
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayViewHolder
import tv.twitch.android.shared.ui.cards.autoplay.CommonAutoPlayConfiguration

class StreamAutoPlayCoordinator @Inject constructor(
    viewFactory: AutoPlayViewDelegateFactory.Factory,
    streamPresenterFactory: SingleStreamPlayerPresenter.Factory,
    autoPlayConfiguration: CommonAutoPlayConfiguration
) : AutoPlayCoordinator<SingleStreamPlayerPresenter, AutoPlayViewHolder<StreamModelBase>>(
    viewFactory.create(),
    { streamPresenterFactory.createSingleStreamPlayerPresenter(VideoRequestPlayerType.AUTOPLAY) },
    autoPlayConfiguration
) {

    // Initialization has to come before play. If the holder's playable is null, nothing happens,
    // so the player is neither loaded nor started.
    override fun configurePlayerForActiveView(
        playerPresenter: SingleStreamPlayerPresenter,
        viewHolder: AutoPlayViewHolder<StreamModelBase>
    ) {
        viewHolder.playable?.let {
            playerPresenter.initialize(it)
            playerPresenter.play()
        }
    }

    // The creation lambda already asks for AUTOPLAY, and the player type is set again here on the
    // presenter passed in.
    override fun setupPlayer(playerPresenter: SingleStreamPlayerPresenter) {
        playerPresenter.setPlayerType(VideoRequestPlayerType.AUTOPLAY)
        // Autoplay previews start muted, do not save a last-watched position and skip audience
        // measurement.
        playerPresenter.setShouldSaveLastWatchedPosition(false)
        playerPresenter.setMuted(true)
        playerPresenter.shouldTrackAudienceMeasurement(false)
        // Caps the player's automatic bitrate selection at the BITRATE_LIMIT constant.
        playerPresenter.setMaxAutoBitrate(BITRATE_LIMIT)
    }

    companion object {
        /**
         * Maximum auto bitrate used for autoplay
         */
        private const val BITRATE_LIMIT = 1300000
    }
}
