/*
 * Wraps the inflated button layout and turns any click on its root view into an
 * OpenAllStreamSummaries event for the presenter. It keeps no state of its own.
 */
package tv.twitch.android.feature.creator.analytics.allstreamsummariesbutton

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.creator.analytics.databinding.CreatorAnalyticsAllStreamSummariesButtonLayoutBinding

class CreatorAnalyticsAllStreamSummariesButtonViewDelegate(
    binding: CreatorAnalyticsAllStreamSummariesButtonLayoutBinding
) : RxViewDelegate<ViewDelegateState, CreatorAnalyticsAllStreamSummariesButtonViewDelegate.ViewEvent>(binding.root) {
    sealed class ViewEvent : ViewDelegateEvent {
        object OpenAllStreamSummaries : ViewEvent()
    }

    init {
        binding.root.setOnClickListener {
            pushEvent(ViewEvent.OpenAllStreamSummaries)
        }
    }

    /**
     * Draws nothing, because the button's look comes only from its layout.
     */
    override fun render(state: ViewDelegateState) {
    }
}
