/*
 * Holds the logic shared by the delete and disable account screens; each subclass supplies a
 * screen name and the deleteOrDisableAccount call. Actions from a state machine are paired with
 * the currently attached view and become either an error snackbar or a finished activity. A login
 * listener runs the account call after a successful login and unregisters itself on either
 * outcome. Page views are tracked on each activation.
 */
package tv.twitch.android.settings.deletedisableaccount

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import tv.twitch.android.app.core.SnackbarHelperWrapper
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.login.components.pub.ILoginManager
import tv.twitch.android.util.toMaybe

abstract class DeleteOrDisableAccountPresenter(
    private val fragmentActivity: FragmentActivity,
    private val loginManager: ILoginManager,
    private val snackbarHelperWrapper: SnackbarHelperWrapper,
    private val pageViewTracker: PageViewTracker
) : RxPresenter<DeleteOrDisableAccountPresenter.State, RxViewDelegate<DeleteOrDisableAccountPresenter.State, ViewDelegateEvent>>() {

    data class State(val username: String) : PresenterState, ViewDelegateState

    sealed class Action : PresenterAction {
        data class ShowSnackbarError(@StringRes val messageResId: Int) : Action()
        object LogoutAndExit : Action()
    }

    protected abstract val screenName: String

    protected var reason = ""

    abstract fun deleteOrDisableAccount()

    /**
     * Each callback deregisters the listener, so it fires at most once and a later login event
     * does not start a second delete or disable.
     */
    protected val loginListener = object : ILoginManager.LoginListener {
        override fun onAccountLogin() {
            loginManager.deregisterLoginListener(this)
            deleteOrDisableAccount()
        }

        override fun onAccountLoginError() {
            loginManager.deregisterLoginListener(this)
        }

    }

    private fun handleAction(
        action: Action,
        viewDelegate: RxViewDelegate<State, ViewDelegateEvent>
    ) {
        when (action) {
            is Action.LogoutAndExit -> {
                // Result code 40 is handed to the calling activity before this one closes.
                fragmentActivity.setResult(40)
                fragmentActivity.finish()
            }
            is Action.ShowSnackbarError -> {
                // Always shows the generic something_went_wrong text, anchored on the view's root
                // content.
                snackbarHelperWrapper.createErrorSnackbar(
                    viewDelegate.contentView,
                    R.string.something_went_wrong
                )
            }
        }
    }

    private fun trackPageView(pageName: String) {
        pageViewTracker.pageView(pageName)
    }

    fun observeStateMachineActions(stateMachine: StateMachine<State, StateUpdateEvent, Action>) {
        val actions: Flowable<Action> = stateMachine.observeActions()
        // switchMap drops the wait for a view as soon as a newer action arrives. While an action
        // is current, every view that viewObserver yields through toMaybe receives it, so the same
        // action can be handled again for a newly attached view.
        actions.switchMap { action ->
            viewObserver().flatMapMaybe {
                it.toMaybe()
            }.map { action to it }
        }.directSubscribe { (action, viewDelegate) ->
            handleAction(action, viewDelegate)
        }
    }

    override fun onActive() {
        super.onActive()
        // Every activation records a page view under the subclass's screenName.
        trackPageView(screenName)
    }

    override fun onDestroy() {
        // The listener is also removed here for the case where no login callback arrived before
        // destruction.
        loginManager.deregisterLoginListener(loginListener)
        super.onDestroy()
    }
}
