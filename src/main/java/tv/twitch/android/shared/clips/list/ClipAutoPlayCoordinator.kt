/*
 * Drives autoplay for clip cards in a list by extending the shared autoplay coordinator with
 * clip-specific player setup. The base class receives a view-delegate factory, a lambda that
 * builds each clip player presenter with the AUTOPLAY request type, and the common configuration.
 * setupPlayer makes a presenter a muted, looping player that keeps no last-watched position.
 * configurePlayerForActiveView loads the view holder's clip into a presenter, starts playback and
 * tags tracking events with the card's list position.
 */
package tv.twitch.android.shared.clips.list

import javax.inject.Inject
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipQuality
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.shared.player.presenters.ClipPlayerPresenter
import tv.twitch.android.shared.preferences.AppSettingsManager
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayCoordinator
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayViewDelegateFactory
import tv.twitch.android.shared.ui.cards.autoplay.AutoPlayViewHolder
import tv.twitch.android.shared.ui.cards.autoplay.CommonAutoPlayConfiguration

class ClipAutoPlayCoordinator @Inject constructor(
    viewFactoryFactory: AutoPlayViewDelegateFactory.Factory,
    playerFactory: ClipPlayerPresenter.Factory,
    autoPlayConfiguration: CommonAutoPlayConfiguration,
    private val appSettingsManager: AppSettingsManager
) : AutoPlayCoordinator<
        ClipPlayerPresenter,
        AutoPlayViewHolder<ClipModel>>(
    viewFactoryFactory.create(),
    { playerFactory.createClipPlayerPresenter(VideoRequestPlayerType.AUTOPLAY) },
    autoPlayConfiguration
) {

    override fun configurePlayerForActiveView(
        playerPresenter: ClipPlayerPresenter,
        viewHolder: AutoPlayViewHolder<ClipModel>
    ) {
        // A view holder with no bound clip gets no init or play call, so the presenter is left
        // idle.
        viewHolder.playable?.let { clip ->
            val asset = clip.defaultAsset
            // The user's preferred clip quality is matched against the qualities the asset
            // supports; when that lookup returns null, 480p is passed instead.
            val quality = asset.getClosestSupportedQuality(appSettingsManager.clipQuality)

            playerPresenter.init(
                clip,
                asset,
                0,
                quality?.toString() ?: ClipQuality.Quality480p.toString()
            )

            playerPresenter.play()

            // The provider reads bindingAdapterPosition when tracking properties are collected,
            // not when it is added, so it reports the card's position at that moment.
            playerPresenter.playerTracker.customVideoPropertiesProviders.add {
                it["list_position"] = viewHolder.bindingAdapterPosition
            }
        }
    }

    override fun setupPlayer(playerPresenter: ClipPlayerPresenter) {
        playerPresenter.setLoopPlayback(true)
        playerPresenter.setShouldSaveLastWatchedPosition(false)
        playerPresenter.setMuted(true)
    }
}
