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
     * When shouldReAuth is set, no error is shown and errorMsg is ignored: the user is sent to
     * confirm the password again.
     */
    fun onRequestFailed(viewDelegate: ErrorDisplay?, shouldReAuth: Boolean = false, errorMsg: String? = null) {
        if (shouldReAuth) {
            settingsRouter.showPasswordConfirmation(fragmentActivity)
        } else {
            // A null or blank custom message falls back to the generic error; a null callback
            // drops the message silently.
            viewDelegate?.showError(if (errorMsg.isNullOrBlank()) defaultErrorMessage() else errorMsg)
        }
    }

    interface ErrorDisplay {
        fun showError(message: String)
    }
}
