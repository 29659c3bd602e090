/*
 * Button clicks the view delegate pushes; the presenter answers one with a disable request and the
 * other by leaving the flow.
 */
package tv.twitch.android.shared.login.components.twofactorauth.disable.education

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class DisableTwoFactorAuthEducationEvent : ViewDelegateEvent {
    object OnDisableNextButtonClicked : DisableTwoFactorAuthEducationEvent()
    object OnDismissButtonClicked : DisableTwoFactorAuthEducationEvent()
}
