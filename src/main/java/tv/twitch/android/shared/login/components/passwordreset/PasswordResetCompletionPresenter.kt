/*
 * Drives the screen where a user picks a new password after a reset. Text and focus events from
 * the view are debounced per field, stored as the two password entries, and folded into the
 * mutable formState, which is pushed to the view as FormResolved. Each new-password change also
 * starts an async validity check. The Done action button is enabled only when that check is Valid
 * and both entries match. Pressing Done pushes Loading and submits the password with the reset
 * token, then either routes to the configured destination or writes an error banner into formState
 * and pushes it again.
 */
package tv.twitch.android.shared.login.components.passwordreset

import android.view.Menu
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.retrofit.TwitchResponse
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.login.components.ActionButtonPresenter
import tv.twitch.android.shared.login.components.EmailPhonePasswordSettingsTracker
import tv.twitch.android.shared.login.components.ForgotPasswordRouter
import tv.twitch.android.shared.login.components.ForgotPasswordTracker
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.models.PasswordResetCompletionRequestInfoModel
import tv.twitch.android.shared.login.components.passwordreset.PasswordResetCompletionEvent.ConfirmPasswordInputFocused
import tv.twitch.android.shared.login.components.passwordreset.PasswordResetCompletionEvent.NewPasswordInputFocused
import tv.twitch.android.shared.login.components.passwordreset.PasswordResetCompletionEvent.NotYouClicked
import tv.twitch.android.shared.login.components.passwordreset.PasswordResetCompletionEvent.TextChangedEvent
import tv.twitch.android.shared.login.components.passwordreset.PasswordResetCompletionViewDelegate.InputField
import tv.twitch.android.shared.login.components.pub.InputValidator
import tv.twitch.android.shared.login.components.pub.models.PassportError
import tv.twitch.android.shared.ui.elements.R as UiElementsR

class PasswordResetCompletionPresenter @Inject constructor(
    @Named(value = "postConfirmationDestination") private val destination: ForgotPasswordRouter.PostConfirmationDestination,
    @Named(value = "user") private val username: String,
    @Named(value = "profileImageUrl") private val userProfileImageUrl: String,
    @Named(value = "passwordResetToken") private val passwordResetToken: String,
    private val activity: FragmentActivity,
    private val inputValidator: InputValidator,
    private val accountApi: AccountApi,
    private val actionButtonPresenter: ActionButtonPresenter,
    private val twitchAccountManager: TwitchAccountManager,
    private val actionBar: ActionBar?,
    private val emailPhonePasswordSettingsTracker: EmailPhonePasswordSettingsTracker,
    private val loginRouter: LoginRouter,
    private val settingsRouter: SettingsRouter,
    private val forgotPasswordRouter: ForgotPasswordRouter,
    private val forgotPasswordTracker: ForgotPasswordTracker
) :
    RxPresenter<PasswordResetCompletionState, PasswordResetCompletionViewDelegate>() {

    /**
     * The same instance is mutated in place and passed in every FormResolved push, so banner,
     * validity and matching fields persist across pushes until overwritten.
     */
    internal var formState = PasswordResetCompletionFormState()

    /**
     * Last text seen for each field; null until the first text event for that field, and compared
     * against incoming text to drop repeated values.
     */
    private var newPassword: String? = null
    private var newPasswordConfirm: String? = null
    private var viewDelegate: PasswordResetCompletionViewDelegate? = null

    init {
        // Forwards every view/state pair emitted by viewAndStateObserver to render, so each
        // pushState reaches the view once one is attached.
        directSubscribe(viewAndStateObserver(), onNext = { (viewDelegate, state) ->
            viewDelegate.render(state)
        })
    }

    internal fun goToDestination() {
        // Reached only from a Success response to Done; the same destination is also handed to the
        // forgot-password router when the user taps NotYouClicked.
        when (destination) {
            ForgotPasswordRouter.PostConfirmationDestination.Login -> loginRouter.showLoginScreen(
                activity,
                true
            )
            ForgotPasswordRouter.PostConfirmationDestination.MainSettings -> settingsRouter.showMainSettings(
                activity
            )
        }
    }

    private fun onConfirmNewPasswordChanged(newPasswordConfirm: String?) {
        // Identical text is ignored, so re-emitted values do not push a duplicate state.
        if (newPasswordConfirm == this.newPasswordConfirm) return

        this.newPasswordConfirm = newPasswordConfirm
        // Matching requires a non-blank new password: new "abc" with confirm "abc" gives true,
        // while " " with " " or two nulls give false.
        formState.passwordsMatching = !(newPassword.isNullOrBlank()) && newPassword == newPasswordConfirm

        pushState(PasswordResetCompletionState.FormResolved(formState))
    }

    /**
     * Matching is updated at once, but validity only when the async check returns; a failed check
     * sets a generic banner and keeps the previous validity response, so the Done button is left
     * as it was.
     */
    private fun onNewPasswordChanged(newPassword: String?) {
        if (newPassword == this.newPassword) return

        this.newPassword = newPassword
        formState.passwordsMatching = !(newPassword.isNullOrBlank()) && this.newPassword == newPasswordConfirm

        // Each change starts its own validity check; a result that arrives for a password that is
        // no longer entered is ignored.
        asyncSubscribe(
            single = inputValidator.checkPasswordValidity(
                newPassword.orEmpty(),
                twitchAccountManager.getEmail(),
                username
            ),
            onSuccess = { validationResult ->
                if (newPassword == this.newPassword) {
                    formState.passwordValidityResponse = validationResult

                    pushState(PasswordResetCompletionState.FormResolved(formState))
                    // Needed because the validity result arrives after onTextChangedEvent has
                    // already resolved the button using the older response.
                    resolveDoneVisibility()
                }
            },
            onError = {
                formState.errorBannerState = ErrorBannerState(
                    R.string.generic_something_went_wrong,
                    R.string.generic_error_subtitle
                )

                pushState(PasswordResetCompletionState.FormResolved(formState))
            })
    }

    private fun onTextChangedEvent(event: TextChangedEvent) {
        val value = event.value.toString()

        when (event.field) {
            InputField.NEW_PASSWORD -> onNewPasswordChanged(value)
            InputField.CONFIRM_NEW_PASSWORD -> onConfirmNewPasswordChanged(value)
        }

        // Runs after either field changes; for the new-password field it still sees the previous
        // validity response until the async check completes.
        resolveDoneVisibility()
    }

    private fun resolveDoneVisibility() {
        // Both conditions must hold. For example, a Valid response with passwordsMatching false,
        // or with any non-Valid response, keeps Done disabled. The `== true` comparison means only
        // an explicit true counts as a match.
        actionButtonPresenter.setActionButtonEnabled(
            formState.passwordValidityResponse is InputValidator.PasswordValidityResponse.Valid
                    && formState.passwordsMatching == true
        )
    }

    override fun onActive() {
        super.onActive()

        // With no action bar these calls are skipped.
        actionBar?.show()
        actionBar?.setTitle(R.string.change_password)

        emailPhonePasswordSettingsTracker.trackChangePasswordPageView()

        // Re-applies the button state from the current formState whenever the presenter becomes
        // active again.
        resolveDoneVisibility()

        forgotPasswordTracker.trackResetPasswordScreenView()
    }

    fun setupMenu(menu: Menu) {
        // The trailing lambda is the Done handler; it reads newPassword at press time, not when
        // the menu is set up.
        actionButtonPresenter.setupActionButton(
            menu,
            UiElementsR.id.toolbar_action_item,
            ActionButtonPresenter.VisibilityMode.VISIBLE_W_ALPHA,
            R.string.done
        ) {
            // Loading is pushed before the request. Only failure paths push FormResolved
            // afterwards, while success navigates away without pushing another state.
            pushState(PasswordResetCompletionState.Loading)

            asyncSubscribe(
                single = accountApi.completePasswordResetPhone(
                    PasswordResetCompletionRequestInfoModel(
                        password = newPassword,
                        resetToken = passwordResetToken
                    )
                ),
                onSuccess = { response ->
                    when (response) {
                        is TwitchResponse.Success -> goToDestination()
                        is TwitchResponse.Failure -> {
                            // Maps the service error code to a banner: reuse and invalid-password
                            // codes get specific strings. Any other code shows the server's error
                            // text if it is non-blank, else a generic message.
                            when (PassportError.fromCode(response.errorResponse.serviceErrorResponse.errorCode)) {
                                PassportError.PasswordReuseDisallowed -> formState.errorBannerState =
                                    ErrorBannerState(
                                        R.string.password_reuse_error,
                                        R.string.generic_error_subtitle
                                    )
                                PassportError.InvalidPassword -> formState.errorBannerState =
                                    ErrorBannerState(
                                        R.string.password_error_length,
                                        R.string.generic_error_subtitle
                                    )
                                else -> {
                                    if (response.errorResponse.serviceErrorResponse.error.isNotBlank()) {
                                        formState.errorBannerState =
                                            ErrorBannerState(
                                                errorText = response.errorResponse.serviceErrorResponse.error
                                            )
                                    } else {
                                        formState.errorBannerState =
                                            ErrorBannerState(
                                                R.string.generic_something_went_wrong,
                                                R.string.generic_error_subtitle
                                            )
                                    }
                                }
                            }

                            // Reuses the shared formState, so any earlier validity and matching
                            // values are rendered alongside the new banner.
                            pushState(PasswordResetCompletionState.FormResolved(formState))
                        }
                    }
                }, onError = {
                    formState.errorBannerState =
                        ErrorBannerState(
                            R.string.generic_something_went_wrong,
                            R.string.generic_error_subtitle
                        )

                    pushState(PasswordResetCompletionState.FormResolved(formState))
                })
        }
    }

    override fun attach(viewDelegate: PasswordResetCompletionViewDelegate) {
        super.attach(viewDelegate)

        // Text events are grouped by their field and other events by their class, and each group
        // is debounced separately for 200 ms on the main thread. Typing in one field therefore
        // never cancels a pending event from the other field or a focus event. Within a group only
        // the last event of a burst arrives; for example, three keystrokes 50 ms apart yield one
        // text event 200 ms after the last.
        directSubscribe(
            viewDelegate.eventObserver()
                .groupBy { (it as? TextChangedEvent)?.field ?: it.javaClass }
                .flatMap { group ->
                    group.debounce(EMAIL_FEEDBACK_DEBOUNCE, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                },
            onNext = {
                when (it) {
                    is NewPasswordInputFocused -> {
                        forgotPasswordTracker.trackNewPasswordInputFocused()
                    }
                    is ConfirmPasswordInputFocused -> {
                        forgotPasswordTracker.trackConfirmPasswordInputFocused()
                    }
                    is TextChangedEvent -> {
                        onTextChangedEvent(it)
                    }
                    is NotYouClicked -> {
                        forgotPasswordRouter.showInitialStep(activity, destination)
                    }
                }
            })

        this.viewDelegate = viewDelegate

        // Initialized is pushed after the event subscription is in place, carrying the username
        // and profile image URL injected into the presenter.
        pushState(PasswordResetCompletionState.Initialized(username, userProfileImageUrl))
    }

    companion object {
        /**
         * Milliseconds of quiet required before any view event, not only text, is handled.
         */
        private const val EMAIL_FEEDBACK_DEBOUNCE = 200L
    }
}
