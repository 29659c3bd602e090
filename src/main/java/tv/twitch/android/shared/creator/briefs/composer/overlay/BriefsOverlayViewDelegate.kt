/*
 * Wraps the inflated overlay layout as the root view delegate for the overlay presenter's state.
 * It exposes two child layouts of the binding as containers, so separate actions and navigation
 * delegates can be attached inside it. It adds no rendering of its own.
 */
package tv.twitch.android.shared.creator.briefs.composer.overlay

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.shared.creator.briefs.composer.overlay.databinding.BriefsOverlayViewBinding

class BriefsOverlayViewDelegate(binding: BriefsOverlayViewBinding) :
    RxViewDelegate<BriefsOverlayPresenter.State, ViewDelegateEvent>(
        contentView = binding.root
    ) {
    internal val actionsContainer: ViewDelegateContainer = binding.actionsContainer.toContainer()
    internal val navigationContainer: ViewDelegateContainer = binding.navigationContainer.toContainer()
}
