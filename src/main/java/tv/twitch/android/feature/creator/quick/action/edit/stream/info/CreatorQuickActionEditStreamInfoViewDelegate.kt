/*
 * Turns a tap anywhere on the quick action's root view into the presenter's GoToEditStreamInfo
 * event.
 */
package tv.twitch.android.feature.creator.quick.action.edit.stream.info

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.creator.quick.action.edit.stream.info.CreatorQuickActionEditStreamInfoPresenter.ViewEvent
import tv.twitch.android.feature.creator.quick.action.edit.stream.info.databinding.CreatorQuickActionEditStreamInfoBinding

class CreatorQuickActionEditStreamInfoViewDelegate(binding: CreatorQuickActionEditStreamInfoBinding) :
    RxViewDelegate<ViewDelegateState, ViewEvent>(binding.root) {

    init {
        binding.root.setOnClickListener {
            pushEvent(ViewEvent.GoToEditStreamInfo)
        }
    }

    /**
     * The view has no state to draw and only emits the click event, so rendering does nothing.
     */
    override fun render(state: ViewDelegateState) = Unit
}
