/*
 * Drives the change-name step of username reset: it checks each new name as the user types, then
 * submits it with the injected reset token. Text changes from the view are debounced and validated
 * locally. Valid names are then checked remotely, and each outcome is pushed as a state that the
 * view renders. newUsername holds the last checked text, and it is the value that submit sends. A
 * submit result either moves to the success or logout screen or pushes an inline error state.
 */
package tv.twitch.android.login.usernamereset.change

import androidx.fragment.app.FragmentActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.strings.R
import tv.twitch.android.login.usernamereset.UsernameResetRouterImpl
import tv.twitch.android.login.usernamereset.api.UsernameResetApi
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.pub.InputValidator
import tv.twitch.android.shared.login.components.pub.InputValidator.UsernameValidity
import tv.twitch.android.shared.login.components.pub.models.ResetUsernameErrorCode
import tv.twitch.android.shared.login.components.pub.models.UsernameResetChangeResponse
import tv.twitch.android.util.ToastUtil

/**
 * resetToken comes from the named binding and is passed unchanged with every submit request.
 */
class UsernameResetChangeNamePresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val webViewRouter: WebViewRouter,
    private val router: UsernameResetRouterImpl,
    private val inputValidator: InputValidator,
    private val accountApi: AccountApi,
    private val usernameResetApi: UsernameResetApi,
    private val toastUtil: ToastUtil,
    @Named(value = "resetToken") private val resetToken: String) : RxPresenter<UsernameResetChangeNameState, UsernameResetChangeNameViewDelegate>() {

    init {
        renderViewOnStateChange()
    }

    /**
     * The last debounced input that was checked. It starts empty, so the first input that differs
     * from "" runs a check. Submit sends this value, not the live text field.
     */
    private var newUsername = ""

    override fun attach(viewDelegate: UsernameResetChangeNameViewDelegate) {
        // The view delegate is handed to super.attach before any of its events are subscribed to.
        super.attach(viewDelegate)
        observeViewEvents(viewDelegate)
    }

    private fun checkUsernameValidity(newUsername: String) {
        // A value equal to the last one checked returns early, so a debounced repeat pushes no
        // state and makes no network call.
        if (this.newUsername == newUsername) return
        // The name is stored before validation, so an invalid name still becomes the value that
        // submit would send.
        this.newUsername = newUsername

        // Local rules run first, and only a VALID name reaches the account API. Each invalid case
        // pushes its own errorResId. A missing id throws instead of rendering an error with no
        // message.
        when (inputValidator.checkUsernameValidity(newUsername)) {
            UsernameValidity.VALID -> {
                // The callback treats true as available: true pushes UsernameAvailable, and false
                // pushes the unavailable message. A failed call pushes the generic error.
                asyncSubscribe(accountApi.checkUsernameTaken(newUsername), {
                    if (it) {
                        pushState(UsernameResetChangeNameState.UsernameAvailable)
                    } else {
                        pushState(UsernameResetChangeNameState.UsernameUnavailable(R.string.username_error_unavailable))
                    }
                }, {
                    pushState(UsernameResetChangeNameState.UsernameUnavailable(R.string.username_reset_generic_error))
                })
            }
            UsernameValidity.EMPTY -> {
                val errorMessageStringId = UsernameValidity.EMPTY.errorResId
                        ?: throw IllegalStateException("Must have error res id when username invalid!")
                pushState(UsernameResetChangeNameState.UsernameUnavailable(errorMessageStringId))
            }
            UsernameValidity.INVALID_LEN -> {
                val errorMessageStringId = UsernameValidity.INVALID_LEN.errorResId
                        ?: throw IllegalStateException("Must have error res id when username invalid!")
                pushState(UsernameResetChangeNameState.UsernameUnavailable(errorMessageStringId))
            }
            UsernameValidity.STARTS_WITH_UNDERSCORE -> {
                val errorMessageStringId = UsernameValidity.STARTS_WITH_UNDERSCORE.errorResId
                        ?: throw IllegalStateException("Must have error res id when username invalid!")
                pushState(UsernameResetChangeNameState.UsernameUnavailable(errorMessageStringId))
            }
            UsernameValidity.INVALID ->  {
                val errorMessageStringId = UsernameValidity.INVALID.errorResId
                        ?: throw IllegalStateException("Must have error res id when username invalid!")
                pushState(UsernameResetChangeNameState.UsernameUnavailable(errorMessageStringId))
            }
        }
    }

    private fun observeViewEvents(viewDelegate: UsernameResetChangeNameViewDelegate) {
        directSubscribe(viewDelegate.eventObserver()) {
            when (it) {
                UsernameResetChangeNameEvent.OnSubmitButtonClicked -> {
                    // Submit reads the stored debounced name, so text typed in the 300 ms before
                    // tapping is not yet part of it.
                    resetUsername(newUsername, resetToken)
                }
                is UsernameResetChangeNameEvent.OnInputChanged -> {
                }
                is UsernameResetChangeNameEvent.OnWebLinkClicked -> {
                    // Opens the string resource link sent by the view in a web view activity.
                    webViewRouter.showWebViewActivity(fragmentActivity, it.urlStringResId, null)
                }
            }
        }

        // Check valid new username
        directSubscribe(viewDelegate.eventObserver().ofType(
                UsernameResetChangeNameEvent.OnInputChanged::class.java)
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())) {
            // The debounce waits for 300 ms of quiet on the main thread. Typing a, ab and abc in
            // quick succession therefore runs a single check, for abc.
            checkUsernameValidity(it.input.toString())
        }
    }

    /**
     * Maps the server error code from a failed submit. Only TOKEN_INVALID leaves this screen,
     * showing a toast before routing to logout. Every other code stays here as an inline error.
     */
    private fun onUsernameResetFailed(errorCode: ResetUsernameErrorCode) {
        when (errorCode) {
            ResetUsernameErrorCode.TOKEN_INVALID -> {
                toastUtil.showToast(R.string.username_reset_generic_error)
                router.showLogoutScreen(fragmentActivity)
            }
            ResetUsernameErrorCode.LOGIN_UNAVAILABLE -> {
                pushState(UsernameResetChangeNameState.UsernameUnavailable(R.string.username_error_unavailable))
            }
            // Too short and too long share a single length message.
            ResetUsernameErrorCode.LOGIN_TOO_SHORT,
            ResetUsernameErrorCode.LOGIN_TOO_LONG -> {
                pushState(UsernameResetChangeNameState.UsernameUnavailable(R.string.username_error_length))
            }
            ResetUsernameErrorCode.LOGIN_CONTAINS_INVALID_CHARACTERS -> {
                pushState(UsernameResetChangeNameState.UsernameUnavailable(R.string.username_error_alphanumeric))
            }
            // Throttling and both unknown codes fall back to the generic error.
            ResetUsernameErrorCode.REQUESTS_THROTTLED,
            ResetUsernameErrorCode.UNKNOWN_ERROR,
            ResetUsernameErrorCode.UNKNOWN -> {
                pushState(UsernameResetChangeNameState.UsernameUnavailable(R.string.username_reset_generic_error))
            }
        }
    }

    private fun resetUsername(username: String, resetToken: String) {
        // On success, the submitted name is passed to the success screen. A Failed response goes
        // through onUsernameResetFailed, and a stream error pushes the generic error.
        asyncSubscribe(usernameResetApi.changeUserName(username, resetToken), {
            when (it) {
                UsernameResetChangeResponse.Succeed -> {
                    router.showUsernameResetSuccessScreen(fragmentActivity, username)
                }
                is UsernameResetChangeResponse.Failed -> {
                    onUsernameResetFailed(it.errorCode)
                }
            }
        }, {
            pushState(UsernameResetChangeNameState.UsernameUnavailable(R.string.username_reset_generic_error))
        })
    }

    companion object
}
