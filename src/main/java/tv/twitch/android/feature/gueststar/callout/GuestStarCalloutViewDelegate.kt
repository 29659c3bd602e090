/*
 * View for the dismissible callout: render resolves the title and description resources into the
 * two text views, and tapping the dismiss icon emits CalloutDismissed, which the presenter answers
 * by hiding the callout.
 */
package tv.twitch.android.feature.gueststar.callout

import android.content.Context
import android.view.LayoutInflater
import tv.twitch.android.app.core.forceAccessibleTouchArea
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.feature.gueststar.callout.GuestStarCalloutPresenter.State
import tv.twitch.android.feature.gueststar.databinding.GuestStarCalloutBinding

class GuestStarCalloutViewDelegate(
    context: Context,
    private val viewBinding: GuestStarCalloutBinding = GuestStarCalloutBinding.inflate(LayoutInflater.from(context))
) :
    RxViewDelegate<State, GuestStarCalloutViewDelegate.CalloutDismissed>(viewBinding.root) {
    override fun render(state: State) {
        viewBinding.guestStarCalloutTitle.text = state.title.getString(context)
        viewBinding.guestStarCalloutDescription.text = state.description.getString(context)
    }

    /**
     * A single event object carrying no data, so every dismissal looks the same to observers.
     */
    object CalloutDismissed : ViewDelegateEvent

    init {
        // The listener is wired once at construction and lives as long as the delegate.
        viewBinding.guestStarCalloutDismissIcon.setOnClickListener { pushEvent(CalloutDismissed) }
        viewBinding.guestStarCalloutDismissIcon.forceAccessibleTouchArea()
    }
}
