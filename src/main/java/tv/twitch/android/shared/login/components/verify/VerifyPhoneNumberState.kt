/*
 * States shared by the presenter and the view delegate: Uninitialized before show, Initialized
 * with the number to verify, and Error with string resources for a title and an optional subtitle.
 */
package tv.twitch.android.shared.login.components.verify

import androidx.annotation.StringRes
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class VerifyPhoneNumberState : PresenterState, ViewDelegateState {
    object Uninitialized : VerifyPhoneNumberState()
    data class Initialized(val phoneNumber: String) : VerifyPhoneNumberState()
    data class Error(@StringRes val titleRes: Int, @StringRes val subtitleRes: Int?) :
        VerifyPhoneNumberState()
}
