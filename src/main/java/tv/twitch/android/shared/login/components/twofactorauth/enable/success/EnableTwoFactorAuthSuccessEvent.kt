/*
 * Lists the two taps the success screen reports to its presenter.
 */
package tv.twitch.android.shared.login.components.twofactorauth.enable.success

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class EnableTwoFactorAuthSuccessEvent : ViewDelegateEvent {
    object OnDoneClicked : EnableTwoFactorAuthSuccessEvent()

    object OnAuthyClicked : EnableTwoFactorAuthSuccessEvent()
}
