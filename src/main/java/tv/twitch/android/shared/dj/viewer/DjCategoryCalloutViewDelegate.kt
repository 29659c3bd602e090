/*
 * Wraps a Callout view. Its close, primary and secondary buttons become Dismissed,
 * JoinProgramTapped and LearnMoreTapped events, and render switches its visibility from the
 * presenter's state.
 */
package tv.twitch.android.shared.dj.viewer

import android.content.Context
import android.view.View
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.ui.kit.patterns.Callout

class DjCategoryCalloutViewDelegate(
    context: Context,
    private val root: Callout,
) : RxViewDelegate<DjCategoryCalloutPresenter.State, DjCategoryCalloutViewDelegate.Event>(context, root) {
    sealed class Event : ViewDelegateEvent {
        data object Dismissed : Event()
        data object LearnMoreTapped : Event()
        data object JoinProgramTapped : Event()
    }

    init {
        // Listeners are set once during construction; the presenter receives them through its
        // event subscription.
        root.setOnCloseListener { pushEvent(Event.Dismissed) }
        root.setOnPrimaryCTAClickListener { pushEvent(Event.JoinProgramTapped) }
        root.setOnSecondaryCTAClickListener { pushEvent(Event.LearnMoreTapped) }
    }

    override fun render(state: DjCategoryCalloutPresenter.State) {
        // GONE is used rather than INVISIBLE, so a hidden callout takes no layout space.
        when (state) {
            is DjCategoryCalloutPresenter.State.Hidden -> root.visibility = View.GONE
            is DjCategoryCalloutPresenter.State.Shown -> root.visibility = View.VISIBLE
        }
    }
}
