/*
 * Drives the disable-account screen. Pressing the disable button stores the entered reason,
 * registers the login listener and opens password confirmation. The disable request runs in
 * deleteOrDisableAccount, and its API result becomes state-machine events. The state machine maps
 * each event to an action, either logout-and-exit or an error snackbar. Its username state feeds
 * the view's render.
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
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.routing.routers.WebViewRouter
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.login.components.api.DeleteAccountApi
import tv.twitch.android.shared.login.components.pub.ILoginManager
import tv.twitch.android.shared.login.components.pub.models.DeleteAccountResponse

class DisableAccountPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    private val loginManager: ILoginManager,
    private val accountApi: DeleteAccountApi,
    private val settingsRouter: SettingsRouter,
    private val webViewRouter: WebViewRouter,
    pageViewTracker: PageViewTracker,
    snackbarHelperWrapper: SnackbarHelperWrapper
) : DeleteOrDisableAccountPresenter(fragmentActivity, loginManager, snackbarHelperWrapper, pageViewTracker) {
    /**
     * Screen identifier that overrides the base presenter's value for this flow.
     */
    override val screenName = "disable-account"

    /**
     * State holds only the username, which falls back to an empty string when the account manager
     * has none. Events never change the state; each one only attaches an action. Any event other
     * than the two handled here yields no action.
     */
    private val stateMachine = StateMachine<State, StateUpdateEvent, Action>(
        State(username = accountManager.username ?: ""),
        stateUpdater = { state, event ->
            when (event) {
                is Event.DisableSuccessful -> state + Action.LogoutAndExit
                is Event.ErrorOccurred -> state + Action.ShowSnackbarError(R.string.something_went_wrong)
                else -> state.noAction()
            }
        }
    )

    /**
     * The machine is registered with the presenter first. Its actions are then routed to the base
     * class handler, and after that every state change re-renders the view.
     */
    init {
        registerStateMachine(stateMachine)
        observeStateMachineActions(stateMachine)
        renderViewOnStateChange()
    }

    override fun attach(viewDelegate: RxViewDelegate<State, ViewDelegateEvent>) {
        super.attach(viewDelegate)

        // This handler stays subscribed until the view detaches.
        viewDelegate.eventObserver().directSubscribe(DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is DisableAccountViewDelegate.Event.DisableAccountPressed -> {
                    // The reason is stored before confirmation because deleteOrDisableAccount
                    // later sends it. The login listener is registered before the password screen
                    // opens, so a login event raised by that screen reaches it.
                    reason = event.reason
                    loginManager.registerLoginListener(loginListener)
                    settingsRouter.showPasswordConfirmation(fragmentActivity)
                }
                is DisableAccountViewDelegate.Event.ShowContactSupport -> {
                    webViewRouter.showWebViewActivity(fragmentActivity, R.string.contact_support_url, R.string.contact_support)
                }
            }
        }
    }

    override fun deleteOrDisableAccount() {
        // The user id is sent as a string together with the stored reason. An Error response and a
        // failed call both push ErrorOccurred, so both show the same snackbar. Success pushes
        // DisableSuccessful, which maps to logout and exit.
        asyncSubscribe(
            single = accountApi.disableUser(accountManager.userId.toString(), reason),
            onSuccess = { disableAccountResponse ->
                when (disableAccountResponse) {
                    is DeleteAccountResponse.Success -> {
                        stateMachine.pushEvent(Event.DisableSuccessful)
                    }
                    is DeleteAccountResponse.Error -> {
                        stateMachine.pushEvent(Event.ErrorOccurred)
                    }
                }
            },
            onError = { stateMachine.pushEvent(Event.ErrorOccurred) }
        )
    }

    /**
     * Presenter-internal events that pass through the state machine only to produce actions.
     */
    sealed class Event : StateUpdateEvent {
        object DisableSuccessful : Event()
        object ErrorOccurred : Event()
    }
}
