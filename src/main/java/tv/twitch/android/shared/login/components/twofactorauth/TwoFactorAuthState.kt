/*
 * States the two-factor view renders: a standard code prompt, a Twitch Guard email prompt, or an
 * error shown over the current prompt.
 */
package tv.twitch.android.shared.login.components.twofactorauth

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class TwoFactorAuthState : ViewDelegateState {
    data class Initialized(val username: String?, val isSmsAvailableFor2fa: Boolean) : TwoFactorAuthState()

    object Error : TwoFactorAuthState()

    data class InitializedForTwitchGuard(val username: String?, val obscuredEmail: String?) : TwoFactorAuthState()
}
