/*
 * Holds the add-or-change email logic shared by the dialog and fragment presenters, and drives the
 * view through pushed states. When it becomes active, it titles the action bar by whether a stored
 * email exists and logs a page view. It then shows Loading and asks AccountApi whether the email
 * can be updated, which leads to an add-email or change-email state. Each text change is
 * validated, and submitting sends the update. Each result goes to the subclass hooks
 * onConfirmingPassword or onEmailUpdated, or to a RequestError state.
 */
package tv.twitch.android.shared.email.emailmodification

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.LoggedInUserInfoUpdater
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.login.components.EmailPhonePasswordSettingsTracker
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.pub.InputValidator
import tv.twitch.android.shared.login.components.pub.models.UpdateEmailResult
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

abstract class EmailModificationBasePresenter(
    private val activity: FragmentActivity,
    private val actionBar: ActionBar?,
    private val accountApi: AccountApi,
    private val twitchAccountManager: TwitchAccountManager,
    private val inputValidator: InputValidator,
    private val emailPhonePasswordSettingsTracker: EmailPhonePasswordSettingsTracker,
    private val loggedInUserInfoUpdater:
        LoggedInUserInfoUpdater,
) : RxPresenter<EmailModificationState, EmailModificationViewDelegate>() {

    /**
     * Builds the bold current-email title in setupViewDelegate.
     */
    private val annotationSpanHelper = AnnotationSpanHelper(activity)

    init {
        renderViewOnStateChange()
    }

    override fun onActive() {
        super.onActive()
        actionBar?.show()
        // A null or blank stored email counts as no email, here and in setupViewDelegate, so the
        // screen acts as "add" rather than "change".
        if (twitchAccountManager.email.isNullOrBlank()) {
            actionBar?.setTitle(R.string.add_email)
            emailPhonePasswordSettingsTracker.trackAddEmailPageView()
        } else {
            actionBar?.setTitle(R.string.change_email)
            emailPhonePasswordSettingsTracker.trackChangeEmailPageView()
        }
        pushState(EmailModificationState.Loading)
        // The boolean result becomes shouldReAuth. If the lookup fails, it falls back to true, so
        // the page still leaves Loading instead of hanging.
        asyncSubscribe(accountApi.getCanUpdateEmail(), {
            setupViewDelegate(it)
        }, onError = {
            setupViewDelegate(true)
        })
    }

    override fun attach(viewDelegate: EmailModificationViewDelegate) {
        super.attach(viewDelegate)
        directSubscribe(viewDelegate.eventObserver()) { event ->
            when (event) {
                // Taps on the input field need no handling.
                EmailModificationViewEvent.InputClicked -> { /* do nothing */
                }
                is EmailModificationViewEvent.SubmitButtonClicked -> updateUserEmail(
                    event.email
                )
                is EmailModificationViewEvent.TextChanged -> validateEmail(event)
            }
        }
    }

    abstract fun onConfirmingPassword()

    abstract fun onEmailUpdated(newEmail: String)

    /**
     * Used both for a DefaultError result and for a failed request, so both log a failure and show
     * the same generic error title and subtitle.
     */
    private fun onEmailUpdateFailed() {
        emailPhonePasswordSettingsTracker.trackUpdateEmailFailure()
        pushState(EmailModificationState.RequestError(R.string.generic_something_went_wrong, R.string.generic_error_subtitle))
    }

    /**
     * shouldReAuth reaches the view only in the change-email branch; the add-email state ignores
     * it.
     */
    private fun setupViewDelegate(shouldReAuth: Boolean) {
        if (twitchAccountManager.email.isNullOrBlank()) {
            pushState(EmailModificationState.AddEmailInitialized)
        } else {
            // The "email" annotation in the string resource is rendered bold with the current
            // address. orEmpty only satisfies the type, since a blank email took the other branch.
            val emailTitle = annotationSpanHelper.createAnnotatedSpannable(
                R.string.current_email_title_v2,
                mapOf("email" to AnnotationSpanArgType.Bold),
                twitchAccountManager.email.orEmpty()
            )

            val subtitle = activity.getString(R.string.current_email_subtitle)
            pushState(
                EmailModificationState.ChangeEmailInitialized(emailTitle, subtitle, shouldReAuth))
        }
    }

    private fun updateUserEmail(newEmail: String) {
        // Loading is pushed before the request starts, so the submit control is replaced while it
        // runs.
        pushState(EmailModificationState.Loading)
        emailPhonePasswordSettingsTracker.trackUpdateEmailAttempt()
        // The account is identified by userId converted to a string; the address is sent exactly
        // as the view reported it.
        asyncSubscribe(accountApi.updateUserEmail(twitchAccountManager.userId.toString(), newEmail),
            {
                when (it) {
                    // ReAuthNeeded pushes no state, so the view stays in Loading while the
                    // subclass navigates.
                    UpdateEmailResult.ReAuthNeeded -> onConfirmingPassword()
                    UpdateEmailResult.DefaultError -> onEmailUpdateFailed()
                    is UpdateEmailResult.Successful -> {
                        emailPhonePasswordSettingsTracker.trackUpdateEmailSuccess()
                        // The local user info is refreshed only when the success result carries a
                        // model; onEmailUpdated runs either way with the submitted address.
                        it.loggedInUserInfoModel?.apply {
                            loggedInUserInfoUpdater.updateWithLoggedInUserModel(this)
                        }
                        onEmailUpdated(newEmail)
                    }
                }
            }, onError = {
                onEmailUpdateFailed()
            })
    }

    private fun validateEmail(event: EmailModificationViewEvent.TextChanged) {
        val validationResult = inputValidator.checkEmailValidity(event.value)
        // Runs on every text change. EMPTY and INVALID both lead to InvalidInput carrying that
        // result's own errorResId, and VALID leads to ValidInput.
        when (validationResult) {
            InputValidator.EmailValidity.EMPTY,
            InputValidator.EmailValidity.INVALID -> {
                pushState(EmailModificationState.InvalidInput(validationResult.errorResId))
            }
            InputValidator.EmailValidity.VALID -> pushState(EmailModificationState.ValidInput)
        }
    }
}
