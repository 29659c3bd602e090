/*
 * Drives the delete-account screen. Pressing delete stores the entered reason, registers the
 * inherited login listener and opens password confirmation. deleteOrDisableAccount, an override of
 * the base presenter's hook, sends the delete request and turns the outcome into a state machine
 * event. The machine maps success to a logout-and-exit action and every failure to a snackbar
 * error action.
 */
package tv.twitch.android.settings.deletedisableaccount

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.SnackbarHelperWrapper
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.login.components.api.DeleteAccountApi
import tv.twitch.android.shared.login.components.pub.ILoginManager
import tv.twitch.android.shared.login.components.pub.models.DeleteAccountResponse

class DeleteAccountPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    private val loginManager: ILoginManager,
    private val accountApi: DeleteAccountApi,
    private val browserRouter: BrowserRouter,
    private val settingsRouter: SettingsRouter,
    pageViewTracker: PageViewTracker,
    snackbarHelperWrapper: SnackbarHelperWrapper
) : DeleteOrDisableAccountPresenter(
    fragmentActivity, loginManager, snackbarHelperWrapper, pageViewTracker
) {

    override val screenName = "delete-account"

    /**
     * State holds only the username, read once at construction; a missing username becomes an
     * empty string. Events never change state: each one only selects an action, and any other
     * event yields no action.
     */
    private val stateMachine = StateMachine<State, StateUpdateEvent, Action>(
        State(username = accountManager.getUsername().orEmpty())
    ) { currentState, event ->
        when (event) {
            is Event.DeleteSuccessful ->
                currentState.plus(Action.LogoutAndExit)
            is Event.ErrorOccurred ->
                currentState.plus(Action.ShowSnackbarError(R.string.something_went_wrong))
            else -> currentState.noAction()
        }
    }

    /**
     * All three steps run in init, so the state machine is wired before any view is attached or
     * any event is pushed.
     */
    init {
        registerStateMachine(stateMachine)
        observeStateMachineActions(stateMachine)
        renderViewOnStateChange()
    }

    override fun deleteOrDisableAccount() {
        // Sends the user id as a string together with the reason saved when delete was pressed. An
        // Error response and a failed request both push ErrorOccurred, so the user sees the same
        // snackbar either way.
        asyncSubscribe(
            accountApi.deleteUser(
                userId = accountManager.userId.toString(), reason = reason
            ),
            onSuccess = { response ->
                when (response) {
                    is DeleteAccountResponse.Success -> stateMachine.pushEvent(Event.DeleteSuccessful)
                    is DeleteAccountResponse.Error -> stateMachine.pushEvent(Event.ErrorOccurred)
                }
            },
            onError = {
                stateMachine.pushEvent(Event.ErrorOccurred)
            },
        )
    }

    override fun attach(
        viewDelegate: RxViewDelegate<State, ViewDelegateEvent>
    ) {
        super.attach(viewDelegate)

        // Disposed when the view detaches, so a re-attached view gets one fresh subscription
        // rather than a second stacked one.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            when (it) {
                is DeleteAccountViewDelegate.Event.DeleteAccountPressed -> {
                    reason = it.reason
                    // The listener is registered before password confirmation opens, so it is
                    // already in place when confirmation reports back.
                    loginManager.registerLoginListener(loginListener)
                    settingsRouter.showPasswordConfirmation(fragmentActivity)
                }
                is DeleteAccountViewDelegate.Event.PrivacyNoticeClicked -> {
                    browserRouter.launchBrowserWithUrl(
                        fragmentActivity, R.string.privacy_notice_url)
                }
            }
        }
    }

    /**
     * Internal events pushed from the delete result; the reducer maps only these two to actions.
     */
    sealed class Event : StateUpdateEvent {
        object ErrorOccurred: Event()
        object DeleteSuccessful: Event()
    }

    companion object
}
