/*
 * Shows a profile icon by running a state machine: setup pushes OnSetup, which moves to
 * Initialized and starts a fetch of the user by login. The fetch result returns as UserInfoUpdate
 * or UserInfoFetchError, and the resulting state is rendered to the view. Each time the presenter
 * becomes active, a state that carries setupInfo fetches again, so setup has to come first.
 * Providing a screen name starts availability tracking, which reads the AvailableState and
 * UnavailableState markers on the states.
 */
package tv.twitch.android.shared.user.impl

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTrackable
import tv.twitch.android.shared.analytics.availability.AvailabilityTrackerFactory
import tv.twitch.android.shared.analytics.availability.AvailableState
import tv.twitch.android.shared.analytics.availability.UnavailableState
import tv.twitch.android.shared.analytics.availability.registerAvailabilityTrackerWDisposable
import tv.twitch.android.shared.user.pub.ICoreUserApi

class UserProfileIconPresenter @Inject constructor(
    private val coreUserApi: ICoreUserApi,
    private val twitchAccountManager: TwitchAccountManager,
    private val availabilityTrackerFactory: AvailabilityTrackerFactory
) : RxPresenter<UserProfileIconPresenter.State, UserProfileViewDelegate>() {

    /**
     * Holds the tracker registration made in initializeAvailability; the property is bound to
     * DisposeOn.DESTROY.
     */
    private var availabilityDisposable by AutoDisposeProperty(DisposeOn.DESTROY)

    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.None,
        actionHandler = { action ->
            when (action) {
                is Action.FetchData -> fetchData(action.setupInfo)
                is Action.InitializeAvailability -> initializeAvailability(action.screenName)
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                is Event.OnSetup -> State.Initialized(event.setupInfo).plus(Action.FetchData(event.setupInfo))
                is Event.UserInfoUpdate -> State.IconLoadedWithUser(event.userInfo, event.setupInfo).noAction()
                // Clicks leave the state unchanged; callers receive them through clickEvents,
                // which reads the same view event stream.
                Event.View.Click -> state.noAction()
                Event.View.LongClick -> state.noAction()
                // Refetches on each activation, but only once setup has supplied setupInfo; in
                // None, OnActive does nothing.
                Event.OnActive -> if (state is SetupState) {
                    state.plus(Action.FetchData(state.setupInfo))
                } else {
                    state.noAction()
                }
                is Event.UserInfoFetchError -> State.Error(event.throwable.message.orEmpty(), event.setupInfo).noAction()
                is Event.OnAvailabilityScreenNameProvided -> state.plus(Action.InitializeAvailability(event.screenName))
            }
        }
    )

    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // Every view event, Click and LongClick included, goes through the state updater.
        directSubscribe(viewEventObserver()) { stateMachine.pushEvent(it) }
        // The filter keeps only transitions to active, so becoming inactive pushes nothing.
        directSubscribe(onActiveObserver().filter { it }) { stateMachine.pushEvent(Event.OnActive) }
    }

    interface SetupState {
        val setupInfo: SetupInfo
    }

    sealed class State : PresenterState, ViewDelegateState, AvailabilityTrackable {
        object None : State()

        data class Initialized(override val setupInfo: SetupInfo) : State(), SetupState

        /**
         * reason fills the property that UnavailableState declares, taken from the fetch error's
         * message.
         */
        data class Error(override var reason: String, override val setupInfo: SetupInfo) : State(),
            SetupState, UnavailableState

        data class IconLoadedWithUser(val userInfo: UserInfo, override val setupInfo: SetupInfo) : State(),
            SetupState, AvailableState

        /**
         * Every state, None included, reports the same availability component.
         */
        override val component: AvailabilityComponent
            get() = AvailabilityComponent.ProfileIconHome
    }

    sealed class Event : StateUpdateEvent {
        data class OnSetup(val setupInfo: SetupInfo) : Event()
        data class UserInfoUpdate(val userInfo: UserInfo, val setupInfo: SetupInfo) : Event()
        data class OnAvailabilityScreenNameProvided(val screenName: String) : Event()
        data class UserInfoFetchError(val throwable: Throwable, val setupInfo: SetupInfo) : Event()
        object OnActive: Event()

        sealed class View : Event(), ViewDelegateEvent {
            object Click : View()
            object LongClick : View()
        }
    }

    sealed class Action: PresenterAction {
        data class FetchData(val setupInfo: SetupInfo) : Action()
        data class InitializeAvailability(val screenName: String) : Action()
    }

    sealed class SetupInfo {
        object SetupForCurrentUser: SetupInfo()
        data class SetupForUser(val login: String): SetupInfo()
    }

    sealed class UserInfo {
        data class User(val userLogoUrl: String): UserInfo()
        object AnonymousUser: UserInfo()
    }

    private fun fetchData(setupInfo: SetupInfo) {
        val login = when (setupInfo) {
            // The username can be null when no account is signed in, which the check below
            // handles.
            SetupInfo.SetupForCurrentUser -> twitchAccountManager.username
            is SetupInfo.SetupForUser -> setupInfo.login
        }
        // Only the signed-in user's logo is stored on the account
        val isCurrentUser = setupInfo is SetupInfo.SetupForCurrentUser
        // A null or blank login skips the network call and shows the anonymous icon; for example,
        // SetupForCurrentUser with no username gives IconLoadedWithUser(AnonymousUser,
        // SetupForCurrentUser).
        if (login != null && login.isNotBlank()) {
            asyncSubscribe(
                coreUserApi.getUser(login),
                { userModel ->
                    val url = userModel.logoURL
                    // Stores the fetched logo on the account only when the fetch was for the
                    // signed-in user.
                    if (isCurrentUser) twitchAccountManager.setLogo(url)
                    stateMachine.pushEvent(Event.UserInfoUpdate(UserInfo.User(url), setupInfo))
                },
                { error -> stateMachine.pushEvent(Event.UserInfoFetchError(error, setupInfo)) }
            )
        } else {
            // Pushed directly from inside the action handler, so the anonymous state follows
            // Initialized without any wait.
            stateMachine.pushEvent(Event.UserInfoUpdate(UserInfo.AnonymousUser, setupInfo))
        }
    }


    /**
     * Exposes the view event stream that the init block also feeds into the state machine.
     */
    fun clickEvents(): Flowable<Event.View> = viewEventObserver()

    fun setup(setupInfo: SetupInfo) {
        // Calling setup again replaces any earlier state with Initialized and starts a new fetch.
        stateMachine.pushEvent(Event.OnSetup(setupInfo))
    }

    fun setupAvailability(screenName: String) {
        stateMachine.pushEvent(Event.OnAvailabilityScreenNameProvided(screenName))
    }

    private fun initializeAvailability(screenName: String) {
        // Builds a tracker for the given screen name; each new screen name event registers another
        // tracker into this property.
        availabilityDisposable = registerAvailabilityTrackerWDisposable(availabilityTrackerFactory.create(screenName))
    }

}
