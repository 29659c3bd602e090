/*
 * Lists the actions the phone-number form pushes, typed as both view events and state-update
 * events so the presenter can act on them.
 */
package tv.twitch.android.shared.login.components.twofactorauth.enable.main

import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class EnableTwoFactorAuthViewDelegateEvent : StateUpdateEvent, ViewDelegateEvent {
    object OnNextButtonClicked : EnableTwoFactorAuthViewDelegateEvent()

    data class OnInputFocusChanged(val hasFocus: Boolean) : EnableTwoFactorAuthViewDelegateEvent()

    /**
     * Holds the field's current text as a CharSequence, formatting included.
     */
    data class OnInputChanged(val input: CharSequence) : EnableTwoFactorAuthViewDelegateEvent()
}
