/*
 * Inflates the clip manager layout and builds the player view into its container. It exposes the
 * toolbar binding, player, header and bottom toolbar container, which the presenter wires up in
 * attach. Rendering changes only the thumbnail: Initial loads the clip's thumbnail, Playing hides
 * it so the video shows, and Stopped shows it again.
 */
package tv.twitch.android.feature.creator.content.clipmanager

import android.view.LayoutInflater
import android.view.View

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.creator.content.databinding.CreatorContentClipManagerLayoutBinding
import tv.twitch.android.shared.creator.toolbar.databinding.CreatorModeToolbarBinding
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class CreatorContentClipManagerViewDelegate(
    inflater: LayoutInflater,
    transitionHelper: TransitionHelper,
    private val binding: CreatorContentClipManagerLayoutBinding = CreatorContentClipManagerLayoutBinding.inflate(inflater)
) : RxViewDelegate<CreatorContentClipManagerPresenter.State, ViewDelegateEvent>(binding.root) {

    internal val creatorModeToolbar: CreatorModeToolbarBinding
    internal val playerViewDelegate: DefaultPlayerViewDelegate
    internal val creatorContentClipManagerHeaderViewDelegate: CreatorContentClipManagerHeaderViewDelegate
    internal val bottomToolbarContainer: ViewDelegateContainer

    init {
        creatorModeToolbar = binding.creatorModeToolbar
        // The player view is created and added into the layout's player container here, and is
        // later handed to the clip player presenter.
        playerViewDelegate = DefaultPlayerViewDelegate.createAndAddToContainer(
            context,
            binding.playerContainer,
            transitionHelper
        )
        creatorContentClipManagerHeaderViewDelegate = CreatorContentClipManagerHeaderViewDelegate(context)
        bottomToolbarContainer = binding.toolbar.toContainer()
        // AspectRatio display keeps the clip's own proportions inside the container.
        playerViewDelegate.playerDisplayType = PlayerDisplayType.AspectRatio
    }

    /**
     * Playing uses GONE rather than INVISIBLE, so the hidden thumbnail takes no layout space.
     */
    override fun render(state: CreatorContentClipManagerPresenter.State) {
        when (state) {
            is CreatorContentClipManagerPresenter.State.Initial -> binding.thumbnail.setImageURL(state.clipAsset.thumbnailUrl)
            is CreatorContentClipManagerPresenter.State.Playing -> binding.thumbnail.setVisibility(View.GONE)
            is CreatorContentClipManagerPresenter.State.Stopped -> binding.thumbnail.setVisibility(View.VISIBLE)
        }
    }
}
