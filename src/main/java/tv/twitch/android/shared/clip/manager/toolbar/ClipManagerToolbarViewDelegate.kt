/*
 * Wraps the inflated toolbar binding as a view delegate and exposes its three button slots as
 * containers. ClipManagerToolbarPresenter fills these with the download, share and delete button
 * presenters.
 */
package tv.twitch.android.shared.clip.manager.toolbar

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.shared.clip.manager.toolbar.databinding.ClipManagerToolbarBinding

class ClipManagerToolbarViewDelegate(
    private val binding: ClipManagerToolbarBinding
) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(binding.root) {

    /**
     * These are internal, so only code in this module can reach them. Each wraps one binding view
     * once, at construction.
     */
    internal val downloadButtonContainer: ViewDelegateContainer = binding.downloadButtonContainer.toContainer()
    internal val shareButtonContainer: ViewDelegateContainer = binding.shareButtonContainer.toContainer()
    internal val deleteButtonContainer: ViewDelegateContainer = binding.deleteButtonContainer.toContainer()
}
