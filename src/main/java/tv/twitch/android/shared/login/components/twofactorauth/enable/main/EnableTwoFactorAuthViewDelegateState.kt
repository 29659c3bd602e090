/*
 * Gives the two states of the phone form; the next button is enabled only in FormCompleted.
 */
package tv.twitch.android.shared.login.components.twofactorauth.enable.main

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class EnableTwoFactorAuthViewDelegateState : PresenterState, ViewDelegateState {
    object FormIncomplete : EnableTwoFactorAuthViewDelegateState()

    /**
     * A non-null initialInput makes render write it into the field; null means no prefill.
     */
    data class FormCompleted(val initialInput: String? = null) : EnableTwoFactorAuthViewDelegateState()
}
