/*
 * Builds the confirmation view from its layout and turns taps on the confirm button into a
 * ConfirmClicked event for whoever observes the delegate. It has no state to draw.
 */
package tv.twitch.android.shared.callouts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

class ConfirmMomentClaimViewDelegate private constructor(
    context: Context,
    view: View
) : RxViewDelegate<ConfirmMomentClaimPresenter.State, ConfirmMomentClaimViewDelegate.Event>(
    context,
    view
) {
    private val confirmButton: View = view.findViewById(R.id.confirm_button)

    init {
        confirmButton.setOnClickListener { pushEvent(Event.ConfirmClicked) }
    }

    /**
     * Left empty because State has no values to render.
     */
    override fun render(state: ConfirmMomentClaimPresenter.State) {
    }

    sealed class Event : ViewDelegateEvent {
        object ConfirmClicked : Event()
    }

    companion object {
        /**
         * Inflates with no parent and attachToRoot set to false, so the root view is not placed in
         * any container here.
         */
        fun createConfirmMomentClaimViewDelegate(context: Context): ConfirmMomentClaimViewDelegate {
            val rootView = LayoutInflater.from(context)
                .inflate(R.layout.confirm_moment_claim_view, null, false)

            return ConfirmMomentClaimViewDelegate(context, rootView)
        }
    }
}
