/*
 * Carries the username that the account reactivation screen shows once loaded.
 */
package tv.twitch.android.login.reactivation

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

/**
 * States the reactivation screen renders.
 */
sealed class AccountReactivationViewState : ViewDelegateState {
    data class Loaded(val username: String) : AccountReactivationViewState()
}
