/*
 * Exposes the regions of the briefs overlay layout to the presenter. Each child view from the
 * binding is wrapped as a ViewDelegateContainer, while the reshare call-to-action stays a plain
 * ComposeView for Compose content.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay

import androidx.compose.ui.platform.ComposeView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsOverlayLayoutBinding

/**
 * The binding root becomes this delegate's view. The containers are built once at construction and
 * are internal so that the presenter in the same module can read them during attach.
 */
class CreatorBriefsPlayerOverlayViewDelegate(binding: BriefsOverlayLayoutBinding) :
    RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(binding.root) {
    private val reactions = binding.reactionsContainer

    internal val descriptionContainer = binding.descriptionContainer.toContainer()
    internal val menuContainer = binding.menuContainer.toContainer()
    internal val metadataContainer = binding.metadataContainer.toContainer()
    internal val progressBarsContainer = binding.progressBarsContainer.toContainer()
    internal val reactionsContainer = binding.reactionsContainer.toContainer()
    internal val reactionsFtueContainer = binding.reactionsFtueContainer.toContainer()
    /**
     * This container wraps the binding's reactionsTouchController view.
     */
    internal val reactionsTouchContainer = binding.reactionsTouchController.toContainer()
    internal val animationsContainer = binding.animationsContainer.toContainer()
    internal val ctaComposeView: ComposeView = binding.storyCtaComposeView
}
