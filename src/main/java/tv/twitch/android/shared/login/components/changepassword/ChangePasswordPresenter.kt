/*
 * Drives the change-password screen by turning view events into stored field values, validation
 * results and states that are rendered on the attached view delegate. Debounced text events update
 * the three password fields, and each new-password value is sent to the input validator, whose
 * verdict is pushed as a state. Every state goes through one BehaviorSubject that the init block
 * subscribes to. After each change, the Done action button is enabled only when the new password
 * has passed validation, the current password is set, and both new-password fields are non-blank
 * and equal. Pressing Done sends the current password, the new one and the auth token to the
 * account API and turns the response into navigation or a failure state.
 */
package tv.twitch.android.shared.login.components.changepassword

import android.view.Menu
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.retrofit.TwitchResponse
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.login.components.ActionButtonPresenter
import tv.twitch.android.shared.login.components.EmailPhonePasswordSettingsTracker
import tv.twitch.android.shared.login.components.ForgotPasswordRouter
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.models.ChangePasswordRequestInfoModel
import tv.twitch.android.shared.login.components.pub.ILoginManager
import tv.twitch.android.shared.login.components.pub.InputValidator
import tv.twitch.android.shared.login.components.pub.LoginLocation
import tv.twitch.android.shared.login.components.pub.models.PassportError
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.shared.ui.elements.R as UiElementsR

/**
 * Presenter for changing the user's account password.
 */
class ChangePasswordPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val inputValidator: InputValidator,
    private val accountApi: AccountApi,
    private val actionButtonPresenter: ActionButtonPresenter,
    private val twitchAccountManager: TwitchAccountManager,
    private val forgotPasswordRouter: ForgotPasswordRouter,
    private val actionBar: ActionBar?,
    private val emailPhonePasswordSettingsTracker: EmailPhonePasswordSettingsTracker,
    private val toastUtil: ToastUtil,
    private val settingsRouter: SettingsRouter,
    private val loginManager: ILoginManager
) : BasePresenter() {

    /**
     * States are rendered through the init subscription; a state emitted while no view delegate is
     * attached reaches a null viewDelegate and is not drawn.
     */
    private val stateSubject = BehaviorSubject.create<ChangePasswordState>()
    /**
     * The three text fields hold the latest debounced value of each field and are null until that
     * field's first event.
     */
    private var newPassword: String? = null
    private var confirmNewPassword: String? = null
    private var currPassword: String? = null
    /**
     * Only the validator callbacks change this flag, so after a new password is typed it still
     * holds the verdict for the previous value until the new result arrives.
     */
    private var validNewpassword: Boolean = false

    private var viewDelegate: ChangePasswordViewDelegate? = null

    init {
        // Subscribed once for the presenter's lifetime; it renders on whichever delegate
        // viewDelegate points to when a state is emitted.
        stateSubject.directSubscribe {
            viewDelegate?.render(it)
        }
    }

    fun attachViewDelegate(viewDelegate: ChangePasswordViewDelegate) {
        // Keystrokes within 200 ms collapse into a single event, delivered on the main thread. The
        // debounce is applied per field and per event type, so events of different kinds do not
        // supersede each other.
        viewDelegate.eventSubject
            .groupBy<Any> { if (it is ChangePasswordEvent.TextChangedEvent) it.field else it }
            .flatMap { it.debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()) }
            .directSubscribe {
                when (it) {
                    is ChangePasswordEvent.TextChangedEvent -> onTextChangedEvent(it)
                    is ChangePasswordEvent.ForgotPasswordClicked -> onForgotPasswordClicked()
                }
            }
        // The delegate is stored after its events are wired, so states emitted from now on render
        // on this delegate.
        this.viewDelegate = viewDelegate
    }

    /**
     * Runs each time the presenter becomes active: the action bar is shown with the
     * change-password title and a page view is tracked.
     */
    override fun onActive() {
        super.onActive()
        actionBar?.show()
        actionBar?.setTitle(R.string.change_password)
        emailPhonePasswordSettingsTracker.trackChangePasswordPageView()

        // Reset Done button state
        resolveDoneVisibility()
    }

    private fun onTextChangedEvent(textChangedEvent: ChangePasswordEvent.TextChangedEvent) {
        // The event value is turned into a String, so the handlers below compare plain strings
        // with the stored fields.
        val text = textChangedEvent.value.toString()

        when (textChangedEvent.field) {
            InputField.CURRENT_PASSWORD -> onCurrentPasswordChanged(text)
            InputField.NEW_PASSWORD -> onNewPasswordChanged(text)
            InputField.CONFIRM_NEW_PASSWORD -> onConfirmNewPasswordChanged(text)
        }

        // Runs after every field change, including current-password edits, so the Done button
        // always reflects the fields as stored now.
        resolveDoneVisibility()
    }

    private fun onNewPasswordChanged(password: String) {
        // A debounced value equal to the stored one is skipped, for example when a character is
        // typed and deleted within the debounce window, so validation is not repeated.
        if (password == newPassword) {
            return
        }

        newPassword = password
        // Clearing the confirmation keeps Done disabled until the confirm field sends a new event,
        // and that event passes the duplicate check even if its text is unchanged.
        confirmNewPassword = null
        stateSubject.onNext(ChangePasswordState.NewPasswordEntered)
        // Validation needs the username, so a missing username stops here with an exception
        // instead of validating.
        val username = twitchAccountManager.username
        if (username != null) {
            inputValidator.checkPasswordValidity(
                password,
                twitchAccountManager.email,
                username
            ).asyncSubscribe({
                // This result arrives asynchronously, after resolveDoneVisibility has already run
                // for the triggering event, so the Done button is resolved again once it is known.
                when (it) {
                    is InputValidator.PasswordValidityResponse.Error -> {
                        // A rejected password disables Done through resolveDoneVisibility below,
                        // and the validator's message is shown.
                        validNewpassword = false
                        stateSubject.onNext(
                            ChangePasswordState.PasswordValidationError(it.result.errorMsg)
                        )
                    }
                    is InputValidator.PasswordValidityResponse.Valid -> {
                        validNewpassword = true
                        stateSubject.onNext(
                            ChangePasswordState.PasswordValidationSuccess(it.strength)
                        )
                    }
                }
                resolveDoneVisibility()
            }, {
                // If the validation call itself fails, the new password is treated as invalid and
                // Done is disabled before the generic failure is shown.
                validNewpassword = false
                resolveDoneVisibility()
                stateSubject.onNext(
                    ChangePasswordState.ChangePasswordFailure(
                        R.string.generic_something_went_wrong,
                        R.string.generic_error_subtitle
                    )
                )
            })
        } else {
            // No username for the current user.
            throw IllegalStateException("No UserModel for current user")
        }
    }

    private fun onConfirmNewPasswordChanged(confirmPassword: String) {
        // Same duplicate skip as for the new password; the match check below only runs when the
        // confirm text really changes.
        if (confirmPassword == confirmNewPassword) {
            return
        }

        confirmNewPassword = confirmPassword

        // The match state is emitted only when both fields are non-blank. For example, new
        // "abc123" with an empty confirm field emits nothing.
        if (!newPassword.isNullOrBlank() && !confirmNewPassword.isNullOrBlank()) {
            if (confirmNewPassword == newPassword) {
                stateSubject.onNext(ChangePasswordState.PasswordsMatch)
            } else {
                stateSubject.onNext(ChangePasswordState.PasswordNotMatching)
            }
        }
    }

    private fun onCurrentPasswordChanged(password: String) {
        // The current password is stored as typed; resolveDoneVisibility only checks that it is
        // not blank.
        currPassword = password
    }

    private fun onForgotPasswordClicked() {
        // Hands off to the forgot-password flow, which returns to the main settings screen after
        // confirmation.
        forgotPasswordRouter.showInitialStep(
            activity,
            ForgotPasswordRouter.PostConfirmationDestination.MainSettings
        )
    }

    fun setupMenu(menu: Menu) {
        // The lambda below is the Done handler. The button is enabled or disabled only through
        // resolveDoneVisibility.
        actionButtonPresenter.setupActionButton(
            menu,
            UiElementsR.id.toolbar_action_item,
            ActionButtonPresenter.VisibilityMode.VISIBLE_W_ALPHA,
            R.string.done
        ) {
            NullableUtils.ifNotNull(currPassword, newPassword, twitchAccountManager.authToken) { pw, newPw, authToken ->
                if (newPw == currPassword) {
                    stateSubject.onNext(
                        ChangePasswordState.ChangePasswordFailure(
                            R.string.password_reuse_error,
                            null
                        )
                    )
                } else {
                    // Loading is emitted and the attempt is tracked before the request, so an
                    // attempt is logged even when the call later errors.
                    stateSubject.onNext(ChangePasswordState.Loading)
                    emailPhonePasswordSettingsTracker.trackUpdatePasswordAttempt()
                    accountApi.changePassword(ChangePasswordRequestInfoModel(pw, newPw, authToken))
                        .asyncSubscribe(
                            { response ->
                                when (response) {
                                    is TwitchResponse.Success -> {
                                        emailPhonePasswordSettingsTracker.trackUpdatePasswordSuccess()
                                        // Success may come without a response object or without a
                                        // token; either case takes the else branch.
                                        val accessToken = response.responseObject?.accessToken
                                        if (accessToken != null) {
                                            // Update local credentials in-place with the new access token
                                            loginManager.login(accessToken, LoginLocation.Other)
                                            toastUtil.showToast(R.string.successful_change_password)
                                            settingsRouter.dismissChangePassword(activity)
                                        } else {
                                            // No access token returned: finish with result code 40 and no user-facing text.
                                            activity.setResult(40)
                                            activity.finish()
                                        }
                                    }

                                    is TwitchResponse.Failure -> {
                                        // The service error code is tracked first, then mapped to
                                        // a message; the same code drives both.
                                        val error = response.errorResponse.getServiceErrorResponse()
                                        emailPhonePasswordSettingsTracker.trackUpdatePasswordFailure(error.errorCode)
                                        // Each known code maps to a fixed title and subtitle, and
                                        // UserNeedsPasswordReset also passes true as a third
                                        // argument.
                                        when (PassportError.fromCode(error.errorCode)) {
                                            PassportError.PasswordReuseDisallowed -> stateSubject.onNext(
                                                ChangePasswordState.ChangePasswordFailure(
                                                    R.string.password_reuse_error,
                                                    R.string.generic_error_subtitle
                                                )
                                            )
                                            PassportError.InvalidPassword -> stateSubject.onNext(
                                                ChangePasswordState.ChangePasswordFailure(
                                                    R.string.invalid_new_password,
                                                    R.string.generic_error_subtitle
                                                )
                                            )
                                            PassportError.InvalidCurrentPassword -> stateSubject.onNext(
                                                ChangePasswordState.ChangePasswordFailure(
                                                    R.string.invalid_current_password,
                                                    R.string.generic_error_subtitle
                                                )
                                            )
                                            PassportError.UserNeedsPasswordReset -> stateSubject.onNext(
                                                ChangePasswordState.ChangePasswordFailure(
                                                    R.string.password_error_needs_reset,
                                                    R.string.password_reset_with_link,
                                                    true
                                                )
                                            )
                                            else -> {
                                                // An unrecognised code shows the server's error text
                                                // as given when it is non-blank, and the generic
                                                // message otherwise.
                                                if (!error.error.isBlank()) {
                                                    stateSubject.onNext(
                                                        ChangePasswordState.ChangePasswordFailure(errorText = error.error)
                                                    )
                                                } else {
                                                    stateSubject.onNext(
                                                        ChangePasswordState.ChangePasswordFailure(
                                                            R.string.generic_something_went_wrong,
                                                            R.string.generic_error_subtitle
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            },
                            {
                                // A thrown error shows the generic failure. Unlike a failed
                                // response, it records no failure tracking event.
                                stateSubject.onNext(
                                    ChangePasswordState.ChangePasswordFailure(
                                        R.string.generic_something_went_wrong,
                                        R.string.generic_error_subtitle
                                    )
                                )
                            }
                        )
                }
            }
        }
    }

    private fun resolveDoneVisibility() {
        // All conditions must hold together. For example, a validated new "abc123" with confirm
        // "abc123" but a blank current password leaves Done disabled.
        var passCheck = false
        if (validNewpassword && !currPassword.isNullOrBlank() &&
            !newPassword.isNullOrBlank() &&
            !confirmNewPassword.isNullOrBlank()
        ) {
            // Equal lengths are not enough: "abc123" against "abc124" fails here even after the
            // new password was validated.
            if (confirmNewPassword == newPassword) {
                passCheck = true
            }
        }
        // Called after every text event, after each validator result, and on activation, so the
        // button state follows the latest stored values.
        actionButtonPresenter.setActionButtonEnabled(passCheck)
    }

    companion object
}
