/*
 * Runs the first screen of turning on two-factor auth, where the user enters a phone number and
 * taps Next. View events go into a StateMachine. Its stateUpdater picks the next form state and
 * may add an Action, and its actionHandler makes the network calls and navigates. The text the
 * user typed is held in currPhoneNumberInput, which the updater writes and both API calls read.
 * attachViewDelegate must run before events can reach the machine and before failures have a view
 * to show on.
 */
package tv.twitch.android.shared.login.components.twofactorauth.enable.main

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.retrofit.TwitchResponse
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.login.components.api.AccountApi
import tv.twitch.android.shared.login.components.api.TwoFactorAuthApi
import tv.twitch.android.shared.login.components.pub.models.PassportError
import tv.twitch.android.shared.login.components.pub.models.TwoFactorAuthRegisterResponse
import tv.twitch.android.shared.login.components.twofactorauth.TwoFactorAuthFailureHandler
import tv.twitch.android.shared.login.components.twofactorauth.router.TwoFactorAuthRouterImpl
import tv.twitch.android.shared.login.components.twofactorauth.tracking.TwoFactorAuthTracker

class EnableTwoFactorAuthPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val accountApi: AccountApi,
    private val twoFactorAuthApi: TwoFactorAuthApi,
    private val twoFactorAuthRouter: TwoFactorAuthRouterImpl,
    private val settingsRouter: SettingsRouter,
    private val twoFactorAuthTracker: TwoFactorAuthTracker,
    private val failureHandler: TwoFactorAuthFailureHandler,
    private val twitchAccountManager: TwitchAccountManager,
    private val experimentHelper: ExperimentHelper,
    backPressManager: BackPressManager,
    fragmentRouter: IFragmentRouter,
    @Named("twoFactorErrorMessage") private val errorMessage: String?,
    @Named("shouldReAuth") private val shouldReAuth: String?,
) : RxPresenter<EnableTwoFactorAuthViewDelegateState, EnableTwoFactorAuthViewDelegate>() {

    /**
     * Actions are side effects that the stateUpdater returns next to a state, and the
     * actionHandler carries them out.
     */
    sealed class Action : PresenterAction {
        object ShowUpdatePhoneNumberScreen: Action()
        data class RegisterForTwoFactorAuth(val shouldSyncPhoneNumber: Boolean): Action()
        class ChangePassword: Action()
        data class InputFocusChanged(val hasFocus: Boolean): Action()
    }

    /**
     * Stays null until attachViewDelegate runs. Failure callbacks pass it to failureHandler
     * whatever its value.
     */
    private var viewDelegate: EnableTwoFactorAuthViewDelegate? = null
    /**
     * Holds the raw typed text, not digits only. It must be declared above stateMachine, because
     * the initialState block assigns it while the properties are being initialised.
     */
    private var currPhoneNumberInput: String = ""
    private val stateMachine = StateMachine<EnableTwoFactorAuthViewDelegateState, EnableTwoFactorAuthViewDelegateEvent, Action>(
        initialState = if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.SYNC_PHONE_NUMBER)) {
            val phoneNumber = twitchAccountManager.getPhoneNumber() ?: ""
            // Seeds the input with the account number so that Next works without typing. If this
            // field came after stateMachine, its "" initializer would overwrite this value.
            currPhoneNumberInput = phoneNumber
            if (phoneNumber.isNotBlank()) {
                // The initial completed state carries the number, unlike the FormCompleted() built
                // on input changes.
                EnableTwoFactorAuthViewDelegateState.FormCompleted(currPhoneNumberInput)
            } else {
                EnableTwoFactorAuthViewDelegateState.FormIncomplete
            }
        } else {
            EnableTwoFactorAuthViewDelegateState.FormIncomplete
        },
        actionHandler = { action ->
            when(action) {
                is Action.ShowUpdatePhoneNumberScreen -> checkValidPhoneNumberAndShowUpdatePhoneNumber()
                is Action.RegisterForTwoFactorAuth -> registerForTwoFactorAuth(action.shouldSyncPhoneNumber)
                is Action.ChangePassword -> {
                    twoFactorAuthTracker.trackChangeYourPassword()
                    settingsRouter.showChangePassword(fragmentActivity)
                }
                is Action.InputFocusChanged -> {
                    twoFactorAuthTracker.trackPhoneNumberInputFocusChanged(action.hasFocus)
                }
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                is EnableTwoFactorAuthViewDelegateEvent.OnNextButtonClicked -> {
                    // With the experiment on, Next goes to the update-phone path only when the
                    // account already has a number and the typed one differs. For example, account
                    // "+1 555-123-4567" with input "5551234567" counts as the same number, so it
                    // registers with sync on. A blank account number also registers with sync on.
                    if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.SYNC_PHONE_NUMBER)) {
                        val accountPhoneNumber = twitchAccountManager.getPhoneNumber() ?: ""
                        if (accountPhoneNumber.isNotBlank() && !isSamePhoneNumber(currPhoneNumberInput, twitchAccountManager.getPhoneNumber())) {
                            state + Action.ShowUpdatePhoneNumberScreen
                        } else {
                            state + Action.RegisterForTwoFactorAuth(shouldSyncPhoneNumber = true)
                        }
                    } else {
                        state + Action.RegisterForTwoFactorAuth(shouldSyncPhoneNumber = false)
                    }
                }
                is EnableTwoFactorAuthViewDelegateEvent.OnInputChanged -> {
                    // Runs on every edit. It updates the shared input that the later Next and API
                    // calls use.
                    currPhoneNumberInput = event.input.toString()
                    val newState: EnableTwoFactorAuthViewDelegateState =
                        if (currPhoneNumberInput.isNotBlank()) {
                            EnableTwoFactorAuthViewDelegateState.FormCompleted()
                        } else {
                            EnableTwoFactorAuthViewDelegateState.FormIncomplete
                        }
                    // Editing only switches between complete and incomplete. It never starts a
                    // request.
                    newState.noAction()
                }
                is EnableTwoFactorAuthViewDelegateEvent.OnInputFocusChanged -> {
                    state + Action.InputFocusChanged(event.hasFocus)
                }
            }
        }
    )

    init {
        // The machine is registered before rendering is wired, so that state changes from it reach
        // the view.
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // Back tracks the step, then pops the stack up to and including the tagged fragment, which
        // closes this flow.
        backPressManager.enableBackPressFor(this) {
            twoFactorAuthTracker.trackOnBackPressed(TwoFactorAuthTracker.Step.EnableMain)
            fragmentRouter.popBackStackToTagInclusive(fragmentActivity, "EnableTwoFactorAuthFragmentTag")
        }
    }

    private fun checkValidPhoneNumberAndShowUpdatePhoneNumber() {
        // Checks the typed number with the server. On success it opens the update-contact-number
        // screen with that same input.
        accountApi.isPhoneNumberValid(currPhoneNumberInput).asyncSubscribe({ response ->
            when (response) {
                is TwitchResponse.Success -> {
                    twoFactorAuthRouter.showUpdateContactPhoneNumber(fragmentActivity, currPhoneNumberInput)
                }
                is TwitchResponse.Failure -> {
                    // Maps the service error code. An unverifiable number shows the server's own
                    // message, and any other code shows the generic invalid-number string. Neither
                    // asks for re-auth.
                    when (PassportError.fromCode(response.errorResponse.serviceErrorResponse.errorCode)) {
                        PassportError.UnableToVerifyPhoneNumber -> {
                            failureHandler.onRequestFailed(
                                viewDelegate = viewDelegate,
                                shouldReAuth = false,
                                errorMsg = response.errorResponse.serviceErrorResponse.error
                            )
                        }
                        else -> {
                            failureHandler.onRequestFailed(
                                viewDelegate = viewDelegate,
                                shouldReAuth = false,
                                errorMsg = fragmentActivity.getString(R.string.invalid_phone_number_error)
                            )
                        }
                    }
                }
            }
        }, { throwable ->
            failureHandler.onRequestFailed(viewDelegate = viewDelegate)
        })
    }

    // Compares only the digits, allowing a leading "1" on either number
    private fun isSamePhoneNumber(phoneNumber1: String?, phoneNumber2: String?): Boolean {
        // A null on either side means the numbers never match.
        return if (phoneNumber1 == null || phoneNumber2 == null) {
            false
        } else {
            val number1 = phoneNumber1.filter { it.isDigit() }
            val number2 = phoneNumber2.filter { it.isDigit() }

            // For example, "1 (555) 123-4567" and "555.123.4567" become "15551234567" and
            // "5551234567", and the second test matches. Two inputs with no digits compare as
            // equal.
            number1 == number2 || "1$number1" == number2 || number1 == "1$number2"
        }
    }

    private fun registerForTwoFactorAuth(shouldSyncPhoneNumber: Boolean) {
        // Registers whatever is in the input at the moment the action runs. On success it passes
        // shouldSyncPhoneNumber on to the verification screen. On failure the response's own
        // shouldReAuth and message are used.
        twoFactorAuthApi.registerTwoFactorAuth(currPhoneNumberInput).asyncSubscribe({ response ->
            when(response) {
                is TwoFactorAuthRegisterResponse.Success -> twoFactorAuthRouter.showVerifyTwoFactorAuthentication(fragmentActivity, currPhoneNumberInput, shouldSyncPhoneNumber)
                is TwoFactorAuthRegisterResponse.Failure -> failureHandler.onRequestFailed(viewDelegate, response.shouldReAuth, response.message)
            }
        }, { throwable ->
            failureHandler.onRequestFailed(viewDelegate = viewDelegate)
        })
    }

    fun attachViewDelegate(viewDelegate: EnableTwoFactorAuthViewDelegate) {
        super.attach(viewDelegate)
        // Every view event goes through stateMachine.pushEvent, so the updater above handles all
        // of the user's input.
        viewDelegate.eventObserver().directSubscribe {
            stateMachine.pushEvent(it)
        }
        // Stored so that later async failures can show on this view.
        this.viewDelegate = viewDelegate

        // A preset error is shown only when the experiment is on and a message was injected. It is
        // shown again on each attach.
        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.SYNC_PHONE_NUMBER) && errorMessage != null) {
            failureHandler.onRequestFailed(
                viewDelegate = viewDelegate,
                shouldReAuth = shouldReAuth.toBoolean(),
                errorMsg = errorMessage
            )
        }
    }

    override fun onActive() {
        super.onActive()
        // Records a page view each time the presenter becomes active, not only on the first time.
        twoFactorAuthTracker.trackPageView(TwoFactorAuthTracker.Step.EnableMain)
    }
}
