/*
 * Events the change-name view sends to its presenter: a submit tap, each text change with the
 * current input, and a link tap.
 */
package tv.twitch.android.login.usernamereset.change

import androidx.annotation.StringRes

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class UsernameResetChangeNameEvent : ViewDelegateEvent {
    object OnSubmitButtonClicked : UsernameResetChangeNameEvent()

    data class OnInputChanged(val input: CharSequence) : UsernameResetChangeNameEvent()

    /**
     * Carries a string resource id rather than a URL; the receiver resolves it.
     */
    data class OnWebLinkClicked(@StringRes val urlStringResId: Int) : UsernameResetChangeNameEvent()
}
