/*
 * Wraps the inflated content fragment binding. The root becomes the delegate's view, the container
 * is exposed as a ViewDelegateContainer that child presenters render into, and the toolbar binding
 * is handed to the creator mode toolbar. Both fields are internal, for the fragment and presenter
 * in this module.
 */
package tv.twitch.android.feature.creator.content.fragment

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.creator.content.databinding.CreatorContentFragmentBinding
import tv.twitch.android.shared.creator.toolbar.databinding.CreatorModeToolbarBinding

class CreatorContentFragmentViewDelegate(
    binding: CreatorContentFragmentBinding
) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(binding.root) {
    internal val container: ViewDelegateContainer = binding.container.toContainer()
    internal val creatorModeToolbar: CreatorModeToolbarBinding = binding.creatorModeToolbar
}
