/*
 * Shows one request button whose look follows a State and turns taps into Click events. Each
 * render call picks the button's visibility, variant and label from the request button state, and
 * the eligibility flag only changes the label in the REQUEST case. The click listener is set once
 * at construction, so every tap pushes the same Click event whatever label is shown.
 */
package tv.twitch.android.shared.gueststar

import android.view.View
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.kit.primitives.Button

class GuestStarRequestButtonViewDelegate(view: View) :
    RxViewDelegate<GuestStarRequestButtonViewDelegate.State, GuestStarRequestButtonViewDelegate.ViewEvent>(
        view
    ) {
    private val button = findView<Button>(R.id.request_button)

    enum class RequestButtonState {
        REQUEST,
        REQUESTED,
        HIDDEN,
        ACCEPT
    }

    data class State(val requestButtonState: RequestButtonState, val isEligibleDropper: Boolean) :
        ViewDelegateState

    /**
     * Events detected from the view delegate.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        object Click : ViewEvent()
    }

    override fun render(state: State) {
        when (state.requestButtonState) {
            RequestButtonState.REQUEST -> {
                button.visibilityForBoolean(true)
                button.variant = Button.Variant.PRIMARY
                // Eligible droppers see the drop-in call to action; everyone else sees the plain
                // request label.
                button.text = if (state.isEligibleDropper) {
                    context.getString(tv.twitch.android.core.strings.R.string.guest_star_metadata_bar_drop_ins_cta)
                } else {
                    context.getString(tv.twitch.android.core.strings.R.string.guest_star_request_button)
                }
            }
            RequestButtonState.REQUESTED -> {
                button.visibilityForBoolean(true)
                button.variant = Button.Variant.SECONDARY
                button.text = context.getString(tv.twitch.android.core.strings.R.string.guest_star_requested_button)
            }
            RequestButtonState.ACCEPT -> {
                button.visibilityForBoolean(true)
                button.variant = Button.Variant.SUCCESS
                button.text = context.getString(tv.twitch.android.core.strings.R.string.guest_star_join_cta)
            }
            // Only visibility changes here, so variant and text keep whatever the last visible
            // state set.
            RequestButtonState.HIDDEN -> {
                button.visibilityForBoolean(false)
            }
        }
    }

    init {
        // The event carries no payload, so which button state was tapped is not part of it.
        button.setOnClickListener { pushEvent(ViewEvent.Click) }
    }
}
