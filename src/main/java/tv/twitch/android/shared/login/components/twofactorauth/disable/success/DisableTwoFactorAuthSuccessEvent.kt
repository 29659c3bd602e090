/*
 * Defines the single event the success screen emits: its done button being tapped.
 */
package tv.twitch.android.shared.login.components.twofactorauth.disable.success

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class DisableTwoFactorAuthSuccessEvent : ViewDelegateEvent {
    object OnDoneClicked : DisableTwoFactorAuthSuccessEvent()
}
