/*
 * Covers the three states the presenter pushes and the view renders: Initialized with the username
 * and profile image URL on attach, Loading while a reset request runs, and FormResolved carrying
 * the shared form state after input changes or errors.
 */
package tv.twitch.android.shared.login.components.passwordreset

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class PasswordResetCompletionState : ViewDelegateState, PresenterState {

    data class Initialized(
        val username: String,
        val userProfileUrl: String
    ) : PasswordResetCompletionState()

    object Loading : PasswordResetCompletionState()

    data class FormResolved(
        val formState: PasswordResetCompletionFormState
    ) : PasswordResetCompletionState()
}
