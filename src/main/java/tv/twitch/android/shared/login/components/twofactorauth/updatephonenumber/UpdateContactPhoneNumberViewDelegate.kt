/*
 * Inflates the contact phone number update layout and turns taps on its two buttons into events
 * for the presenter to act on.
 */
package tv.twitch.android.shared.login.components.twofactorauth.updatephonenumber

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.shared.login.components.R

class UpdateContactPhoneNumberViewDelegate(context: Context, root: View) :
    RxViewDelegate<UpdateContactPhoneNumberViewDelegate.State, UpdateContactPhoneNumberViewDelegate.Event>(context, root) {

    /** The screen shows fixed text and two buttons, so it has a single state. */
    sealed class State : PresenterState, ViewDelegateState {
        object Default : State()
    }

    /**
     * UpdateNumberPressed comes from the primary button and SkipUpdatePressed from the secondary
     * one; the presenter maps them to registration with and without phone sync.
     */
    sealed class Event : ViewDelegateEvent {
        object UpdateNumberPressed : Event()
        object SkipUpdatePressed : Event()
    }

    private val secondaryButton: Button = findView(R.id.update_contact_phone_number_secondary_button)
    private val primaryButton: Button = findView(R.id.update_contact_phone_number_primary_button)

    companion object {
        fun create(layoutInflater: LayoutInflater, group: ViewGroup?): UpdateContactPhoneNumberViewDelegate {
            val view = layoutInflater.inflate(
                R.layout.update_contact_phone_number_view,
                group,
                false
            )
            // Inflated with the inflater's context and without attaching to group, which may be
            // null.
            return UpdateContactPhoneNumberViewDelegate(layoutInflater.context, root = view)
        }
    }
    /**
     * Placed after the button fields because Kotlin runs property initializers and init blocks in
     * order; moving it above them would touch uninitialized buttons.
     */
    init {
        secondaryButton.setOnClickListener { pushEvent(Event.SkipUpdatePressed) }
        primaryButton.setOnClickListener { pushEvent(Event.UpdateNumberPressed) }
    }
}
