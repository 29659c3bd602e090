/*
 * Drives a small preview card that shows the stream's category art, category name and title, and
 * opens the stream info editor when the card is tapped. Each summary from the injected data
 * provider and each view event is pushed into one state machine. processStateUpdate turns a
 * summary into a Loaded state and a click into the ShowEditStreamInfo action, which handleAction
 * sends to the router. State changes are rendered onto whichever view delegate the factory holds,
 * and show and hide inflate or detach it.
 */
package tv.twitch.android.shared.creator.stream.info

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.TwitchAccountManager

class StreamInfoPreviewPresenter @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val activity: FragmentActivity,
    @Named("screen_name") private val screenName: String,
    private val streamInfoRouter: StreamInfoRouter,
    streamInfoSummaryProvider: DataProvider<StreamInfoSummary>,
    private val viewDelegateFactory: StreamInfoPreviewViewDelegateFactory
) : RxPresenter<StreamInfoPreviewPresenter.State, StreamInfoPreviewViewDelegate>() {

    /**
     * The machine starts in Init, so the card shows placeholder text until the first summary
     * arrives.
     */
    private val stateMachine = StateMachine(
        initialState = State.Init,
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdate
    )

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()

        // View events are forwarded unchanged; EditInfoClicked is the only one the view can send.
        directSubscribe(viewEventObserver()) { event ->
            stateMachine.pushEvent(event)
        }

        // Every emission replaces the whole state, even when it repeats the previous summary.
        directSubscribe(streamInfoSummaryProvider.dataObserver()) { streamInfoSummary ->
            stateMachine.pushEvent(Event.StreamInfoUpdate(streamInfoSummary))
        }
    }

    internal fun handleAction(action: Action) {
        when (action) {
            // The account manager's user model is passed as the channel info, and the editor is
            // opened with isEdit true and mode "edit".
            Action.ShowEditStreamInfo -> streamInfoRouter.showStreamInfo(
                activity,
                accountManager.userModel,
                screenName,
                isEdit = true,
                mode = "edit"
            )
        }
    }

    /**
     * A summary always yields a new Loaded state with no action, whatever the current state was. A
     * click keeps the current state and adds the action. For example, Loaded("Chess", "Hi") plus a
     * click stays Loaded("Chess", "Hi") and emits ShowEditStreamInfo.
     */
    internal fun processStateUpdate(
        currentState: State,
        event: Event
    ): StateAndAction<State, Action> = when (event) {
        is Event.StreamInfoUpdate -> State.Loaded(
            categoryBoxArtUrl = event.streamInfoSummary.categoryBoxArtUrl,
            categoryName = event.streamInfoSummary.categoryName,
            streamTitle = event.streamInfoSummary.streamTitle
        ).noAction()
        is Event.View.EditInfoClicked -> currentState + Action.ShowEditStreamInfo
    }

    fun hide() {
        viewDelegateFactory.detach()
    }

    fun show() {
        viewDelegateFactory.inflate()
    }

    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()
        /**
         * Only the three display fields are copied from the summary, so the language and category
         * id are dropped here.
         */
        data class Loaded(
            val categoryBoxArtUrl: String?,
            val categoryName: String,
            val streamTitle: String
        ) : State()
    }

    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object EditInfoClicked : View()
        }

        data class StreamInfoUpdate(val streamInfoSummary: StreamInfoSummary) : Event()
    }

    sealed class Action : PresenterAction {
        object ShowEditStreamInfo : Action()
    }
}
