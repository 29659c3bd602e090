/*
 * States shared by the email screen's presenter and view, covering setup, input validation,
 * loading and request failure, each mapped to a branch of the view's render.
 */
package tv.twitch.android.shared.email.emailmodification

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class EmailModificationState : ViewDelegateState, PresenterState {
    object ValidInput : EmailModificationState()
    data class InvalidInput(
        val errorResId: Int?
    ) : EmailModificationState()

    object Loading : EmailModificationState()
    /**
     * The view shows titleResId (with an optional subtitle) when set, and only otherwise
     * errorText.
     */
    data class RequestError(
        val titleResId: Int? = null,
        val subtitleResId: Int? = null,
        val errorText: String? = null
    ) : EmailModificationState()
    object AddEmailInitialized : EmailModificationState()
    data class ChangeEmailInitialized(
        val title: CharSequence?,
        val subtitle: String?,
        val canUpdateEmail: Boolean = true
    ) : EmailModificationState()
}
