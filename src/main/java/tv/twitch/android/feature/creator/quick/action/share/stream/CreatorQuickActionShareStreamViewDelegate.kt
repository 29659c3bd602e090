/*
 * Supplies the share-stream quick action's view: the whole root is the tap target, and each click
 * pushes one ShareStream event for the presenter to handle.
 */
package tv.twitch.android.feature.creator.quick.action.share.stream

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.creator.quick.action.share.stream.databinding.CreatorQuickActionShareStreamBinding

class CreatorQuickActionShareStreamViewDelegate(binding: CreatorQuickActionShareStreamBinding) :
    RxViewDelegate<ViewDelegateState, CreatorQuickActionShareStreamPresenter.ViewEvent>(binding.root) {

    init {
        with(binding) {
            root.setOnClickListener { pushEvent(CreatorQuickActionShareStreamPresenter.ViewEvent.ShareStream) }
        }
    }

    /**
     * No state is drawn, since the view has nothing to update after inflation.
     */
    override fun render(state: ViewDelegateState) = Unit
}
