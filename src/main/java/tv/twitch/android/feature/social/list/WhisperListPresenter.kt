/*
 * Drives the whisper thread list screen. It binds threads from the chat thread manager into the
 * list adapter, routes taps to threads, profiles, the settings popup and user search, and tracks
 * load timing and page views. Thread updates and the start-whisper click enter a state machine as
 * events, and the machine maps each one to an action that handleAction carries out. attach must
 * run first: it starts the load timer, wires up the list view and registers the thread listener,
 * which onViewDetached removes. A page view is tracked at most once per active period, and only
 * after the manager's initial fetch has finished.
 */
package tv.twitch.android.feature.social.list

import android.view.View
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.social.ChatThreadManager
import tv.twitch.android.feature.social.WhisperRouterImpl
import tv.twitch.android.feature.social.settings.WhisperSettingsPopupController
import tv.twitch.android.models.Social
import tv.twitch.android.provider.social.model.WhisperParticipantModel
import tv.twitch.android.provider.social.model.WhisperThreadModel
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.UserSearchRouter
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate

class WhisperListPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val chatThreadManager: ChatThreadManager,
    private val accountManager: TwitchAccountManager,
    private val whisperListTracker: WhisperListTracker,
    private val whisperListAdapterBinder: WhisperListAdapterBinder,
    private val profileRouter: ProfileRouter,
    private val whisperRouter: WhisperRouterImpl,
    private val whisperSettingsPopupController: WhisperSettingsPopupController,
    private val userSearchRouter: UserSearchRouter,
) :
    RxPresenter<WhisperListPresenter.State, WhisperListViewDelegate>() {

    /**
     * Null until attach runs, so configuration changes, scrollToTop and the progress and
     * no-results updates in bindThreads do nothing before then.
     */
    private var listViewDelegate: ContentListViewDelegate? = null
    /**
     * State is a single object, so the machine holds no data and only turns each event into one
     * action.
     */
    private val stateMachine: StateMachine<State, Event, Action> =
            StateMachine(
            State,
            actionHandler = ::handleAction,
            stateUpdater = ::processUpdateEvents,
        ).apply { registerStateMachine(this) }

    /**
     * Stops a second page view from being tracked while active; onInactive resets it so that the
     * next activation counts again.
     */
    private var trackedPageView = false

    init { registerSubPresenterForLifecycleEvents(whisperSettingsPopupController) }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        listViewDelegate?.onConfigurationChanged()
    }

    object State : PresenterState, ViewDelegateState

    sealed class Action : PresenterAction {
        object ShowUserSearch : Action()
        data class BindThreads(val threads: List<WhisperThreadModel>) : Action()
    }

    sealed class Event : StateUpdateEvent {
        object StartWhisperClicked : Event()
        data class OnThreadsUpdated(val threads: List<WhisperThreadModel>) : Event()
    }

    private val mWhisperListener = object : WhisperListRecyclerItem.Listener {
        override fun onThreadClicked(thread: WhisperThreadModel, position: Int) {
            // A tap on a thread with fewer than two participants does nothing.
            if (thread.participants.size > 1) {
                // Get the other user
                val username = thread.participants.find { !accountManager.isLoggedInUserId(it.userId.toInt()) }?.username
                whisperListTracker.trackTapWhisper(thread.lastMessage?.userId, username, position)
                whisperRouter.showThread(activity, thread)
            }
        }

        override fun onChannelAvatarClicked(userInfo: WhisperParticipantModel, position: Int) {
            // Navigate to the user's profile page
            whisperListTracker.trackTapProfile(userInfo.userId.toInt(), userInfo.username, position)
            profileRouter.showProfile(activity, userInfo.username, userInfo.displayName, Social.Whispers)
        }

        override fun onThreadLongClicked(view: View, thread: WhisperThreadModel): Boolean {
            // Ids that don't parse as Int are checked as -1. Returning false when no other
            // participant is found reports the long click as not handled.
            val userInfo = thread.participants.find { !accountManager.isLoggedInUserId(it.userId.toIntOrNull() ?: -1) } ?: return false

            whisperSettingsPopupController.showDialog(view, userInfo, thread)
            return true
        }
    }

    private val mThreadManagerListener = object : ChatThreadManager.ThreadListListener {
        override fun onThreadsUpdated(threads: List<WhisperThreadModel>) {
            // Updates that arrive before the initial fetch has finished are dropped, so the
            // progress indicator stays up until a complete list can be bound.
            if (chatThreadManager.haveFinishedInitialFetch()) {
                stateMachine.pushEvent(Event.OnThreadsUpdated(threads))
            }
        }
    }

    private fun bindThreads(threads: List<WhisperThreadModel>) {
        // Also called from onActive, so a page view is recorded when threads first bind after the
        // fetch, even if the presenter became active earlier.
        trackPageViewed()
        whisperListAdapterBinder.setThreads(threads, mWhisperListener)
        // Ends the load timer that attach started.
        whisperListTracker.endWhisperListLoad()
        listViewDelegate?.let {
            it.hideProgress()
            // An empty list shows the no-results view, whose listener opens user search.
            it.setNoResultsVisible(threads.isEmpty())
        }
    }

    private fun handleAction(action: Action) {
        when (action) {
            is Action.ShowUserSearch -> this.apply {
                whisperListTracker.trackStartNewWhisper()
                showUserSearch()
            }
            is Action.BindThreads -> bindThreads(action.threads)
        }
    }

    /**
     * The state never changes. StartWhisperClicked becomes ShowUserSearch, and OnThreadsUpdated
     * becomes BindThreads with the same list.
     */
    private fun processUpdateEvents(state: State, event: Event): StateAndAction<State, Action> = when (event) {
        is Event.StartWhisperClicked -> state + Action.ShowUserSearch
        is Event.OnThreadsUpdated -> state + Action.BindThreads(event.threads)
    }

    private fun setupListViewDelegate(listViewDelegate: ContentListViewDelegate) {
        with(listViewDelegate) {
            setAdapter(whisperListAdapterBinder.adapter)
            // Next-page requests are made only once at least one thread is loaded.
            setOnScrollListener { if (chatThreadManager.getThreads().size > 0) chatThreadManager.requestNextThreadPage(false) }
            setNoResultsListener { showUserSearch() }
            showProgress()
        }

        // Stored before the bind below, so that bindThreads can hide the progress indicator and
        // set the no-results view.
        this.listViewDelegate = listViewDelegate

        // If the fetch has already finished, binds the current threads right away instead of
        // waiting for the next update through the listener.
        if (chatThreadManager.haveFinishedInitialFetch())
            bindThreads(chatThreadManager.getThreads())
        chatThreadManager.addListListener(mThreadManagerListener)
    }

    private fun showUserSearch() {
        userSearchRouter.showUserSearchDialogForWhisper(activity)
    }

    private fun trackPageViewed() {
        if (chatThreadManager.haveFinishedInitialFetch() && !trackedPageView) {
            trackedPageView = true
            whisperListTracker.trackPageView()
        }
    }

    override fun onActive() {
        super.onActive()
        trackPageViewed()
    }

    override fun onInactive() {
        super.onInactive()
        trackedPageView = false
    }

    override fun onViewDetached() {
        super.onViewDetached()
        chatThreadManager.removeListListener(mThreadManagerListener)
    }

    fun scrollToTop() {
        listViewDelegate?.scrollToTop()
    }

    override fun attach(viewDelegate: WhisperListViewDelegate) {
        super.attach(viewDelegate)
        // Started before setupListViewDelegate, which may bind at once and end the timer.
        whisperListTracker.startWhisperListLoad()
        setupListViewDelegate(viewDelegate.listViewDelegate)

        // Only StartWhisperClick is forwarded. The subscription is disposed when the view
        // detaches.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            if (it is WhisperListViewDelegate.Event.StartWhisperClick) {
                stateMachine.pushEvent(Event.StartWhisperClicked)
            }
        }
    }
}
