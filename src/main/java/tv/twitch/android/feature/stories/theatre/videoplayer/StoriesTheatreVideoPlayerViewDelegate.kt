/*
 * Holds the view for the stories theatre video player. When the delegate is constructed, it
 * creates a player view delegate in the binding's player container and exposes it to the rest of
 * the module.
 */
package tv.twitch.android.feature.stories.theatre.videoplayer

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.stories.theatre.databinding.StoriesTheatreVideoPlayerBinding
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class StoriesTheatreVideoPlayerViewDelegate(
    private val viewBinding: StoriesTheatreVideoPlayerBinding,
    private val transitionHelper: TransitionHelper,
) : RxViewDelegate<StoriesTheatreVideoPlayerPresenter.State, ViewDelegateEvent>(viewBinding.root) {

    internal val playerViewDelegate = with(viewBinding) {
        DefaultPlayerViewDelegate.createAndAddToContainer(
            context = context,
            container = playerContainer,
            transitionHelper = transitionHelper
        ).apply {
            // This is set once at creation, so the player uses aspect-ratio display from the
            // start.
            playerDisplayType = PlayerDisplayType.AspectRatio
        }
    }
}
