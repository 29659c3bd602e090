/*
 * Plays the video of a ViewerAlertImage in whichever row the autoplay base class makes active. It
 * uses one static-content player created for normal requests and displayed force-cropped.
 * setupPlayer prepares that player to loop, start muted and not save its watched position.
 * configurePlayerForActiveView then loads the active row's URL and starts playback. setMute lets
 * callers turn the sound on or off later.
 */
package tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput

import javax.inject.Inject
import tv.twitch.android.models.ViewerAlertImage
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.presenters.StaticContentPlayerPresenter
import tv.twitch.android.shared.ui.cards.autoplay.AlwaysEnabledAutoPlayConfiguration
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayCoordinator
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayViewDelegateFactory
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayViewHolder

class ResubAlertVideoAutoPlayCoordinator @Inject constructor(
    viewFactoryFactory: AutoPlayViewDelegateFactory.Factory,
    playerProvider: StaticContentPlayerPresenter.Factory,
    autoPlayConfiguration: AlwaysEnabledAutoPlayConfiguration
) : AutoPlayCoordinator<StaticContentPlayerPresenter, AutoPlayViewHolder<ViewerAlertImage>>(
    viewFactoryFactory.create(PlayerDisplayType.ForceCrop),
    { playerProvider.createStaticContentPlayerPresenter(VideoRequestPlayerType.NORMAL) },
    autoPlayConfiguration
) {
    fun setMute(muted: Boolean) {
        playerPresenter.setMuted(muted)
    }

    override fun configurePlayerForActiveView(
        playerPresenter: StaticContentPlayerPresenter,
        viewHolder: AutoPlayViewHolder<ViewerAlertImage>
    ) {
        viewHolder.playable?.let { playable ->
            playable.volume?.let { playerPresenter.setAudioLevel((it.toInt() * 0.01).toFloat()) }
            // The URL is always opened as an MP4 source. If the row has no playable, nothing is
            // opened or started.
            playerPresenter.open(playable.url, TwitchPlayer.UrlSourceType.MP4)
            playerPresenter.start()
        }
    }

    override fun setupPlayer(playerPresenter: StaticContentPlayerPresenter) {
        playerPresenter.setLoopPlayback(true)
        playerPresenter.setShouldSaveLastWatchedPosition(false)
        playerPresenter.setMuted(true)
    }
}
