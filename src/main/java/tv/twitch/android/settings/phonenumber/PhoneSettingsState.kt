/*
 * Closed set of screen states for phone number settings. Each implements both ViewDelegateState
 * and PresenterState, so one value can be held as presenter state and rendered by the view
 * delegate.
 */
package tv.twitch.android.settings.phonenumber

import androidx.annotation.StringRes
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class PhoneSettingsState : ViewDelegateState, PresenterState {
    data class Initialized(
        val title: CharSequence?,
        val subtitle: String?,
        val shouldShowRemovePhoneNumber: Boolean,
        val is2faEnabled: Boolean,
        val isSyncPhoneNumberExperimentEnabled: Boolean
    ) : PhoneSettingsState()

    object Loading : PhoneSettingsState()

    /**
     * isDeleting defaults to false, so WaitingForSudoToken() means the pending token is not for
     * deleting.
     */
    data class WaitingForSudoToken(val isDeleting: Boolean = false) : PhoneSettingsState()

    /**
     * Input errors carry either ready text or a string resource id, so a when over InvalidInput
     * must handle both.
     */
    sealed class InvalidInput : PhoneSettingsState() {
        data class ErrorMessage(val message: String) : InvalidInput()
        data class ErrorMessageByRes(@StringRes val messageResId: Int) : InvalidInput()
    }

    object ValidInput : PhoneSettingsState()

    /**
     * All fields are optional, so RequestError() with no arguments carries neither resource ids
     * nor text.
     */
    data class RequestError(
        @StringRes val titleResId: Int? = null,
        @StringRes val subtitleResId: Int? = null,
        val errorText: String? = null
    ) : PhoneSettingsState()

    data class PhoneVerificationError(
        @StringRes val titleResId: Int,
        @StringRes val subtitleResId: Int?
    ) : PhoneSettingsState()

    data class RequiresPhoneNumberVerification(val phoneNumber: String) : PhoneSettingsState()

    object InputLoading : PhoneSettingsState()
}
