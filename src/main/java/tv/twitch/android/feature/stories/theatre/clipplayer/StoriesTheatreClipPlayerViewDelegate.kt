/*
 * Puts the clip player into the layout's player container and sets how the video fits there from
 * presenter state.
 */
package tv.twitch.android.feature.stories.theatre.clipplayer

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.stories.theatre.clipplayer.StoriesTheatreClipPlayerPresenter.State
import tv.twitch.android.feature.stories.theatre.databinding.StoriesTheatreClipPlayerBinding
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class StoriesTheatreClipPlayerViewDelegate(
    viewBinding: StoriesTheatreClipPlayerBinding,
    transitionHelper: TransitionHelper,
) : RxViewDelegate<State, ViewDelegateEvent>(viewBinding.root) {
    internal val playerViewDelegate = DefaultPlayerViewDelegate.createAndAddToContainer(
        context, viewBinding.playerContainer, transitionHelper
    )

    /**
     * With fillClip set, the video is cropped to fill the container; otherwise it keeps its own
     * aspect ratio. The other state fields are not used here.
     */
    override fun render(state: State) {
        playerViewDelegate.playerDisplayType = if (state.fillClip) PlayerDisplayType.ForceCrop else PlayerDisplayType.AspectRatio
    }
}
