package tv.twitch.android.shared.login.components.twofactorauth

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.routing.routers.SettingsRouter

class TwoFactorAuthFailureHandler @Inject constructor(private val fragmentActivity: FragmentActivity, private val settingsRouter: SettingsRouter) {

    private fun defaultErrorMessage(): String {
        return fragmentActivity.getString(R.string.generic_something_went_wrong)
    }

    /**
     * When shouldNavToPasswordConfirmation is set, no error is shown and customErrorMessage is
     * ignored.
     */
    fun onRequestFailed(displaySucessCallback: ErrorDisplay?, shouldNavToPasswordConfirmation: Boolean = false, customErrorMessage: String? = null) {
        if (shouldNavToPasswordConfirmation) {
            settingsRouter.showPasswordConfirmation(fragmentActivity)
        } else {
            // A null or blank custom message falls back to the generic error; a null callback
            // drops the message silently.
            displaySucessCallback?.showError(if (customErrorMessage.isNullOrBlank()) defaultErrorMessage() else customErrorMessage)
        }
    }

    interface ErrorDisplay {
        fun showError(errorMessage: String?)
    }
}
