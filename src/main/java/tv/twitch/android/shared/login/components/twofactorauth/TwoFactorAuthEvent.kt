/*
 * User actions the two-factor view pushes to its listener. Most carry forTwitchGuard so handlers
 * know which prompt mode raised them.
 */
package tv.twitch.android.shared.login.components.twofactorauth

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class TwoFactorAuthEvent : ViewDelegateEvent {
    data class FocusChanged(val hasFocus: Boolean) : TwoFactorAuthEvent()
    data class InputChanged(
        val forTwitchGuard: Boolean,
        val authyToken: String
    ) : TwoFactorAuthEvent()
    data class NeedHelpClicked(val forTwitchGuard: Boolean) : TwoFactorAuthEvent()
    data class RequestAuthenticationClicked(val forTwitchGuard: Boolean) : TwoFactorAuthEvent()
    /**
     * Carries the input text read at click time, with no mode flag.
     */
    data class SubmitClicked(val authyToken: String) : TwoFactorAuthEvent()
}
