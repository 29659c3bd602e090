/*
 * Defines the single event the education screen emits: its enable button being tapped.
 */
package tv.twitch.android.shared.login.components.twofactorauth.enable.education

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class EnableTwoFactorAuthEducationEvent : ViewDelegateEvent {
    object OnEnableTwoFactorAuthClicked : EnableTwoFactorAuthEducationEvent()
}
