/*
 * Builds the stream manager screen from five sub-presenters: activity feed, chat, stream stats,
 * quick actions and the raid panel. It routes their view events through a state machine. Each view
 * request is mapped to one of three fixed states plus a matching action. The action then adjusts
 * the feed scroll, the chat message input and the chat compose bar. Each distinct new state is
 * tracked and switches back-press handling on or off. `attach` wires every sub-presenter to its
 * part of the view delegate before it subscribes to view events.
 */
package tv.twitch.android.feature.stream.manager

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.creator.quick.actions.CreatorQuickActionsPresenter
import tv.twitch.android.feature.creator.quick.actions.CreatorQuickActionsVisibilityProvider
import tv.twitch.android.feature.creator.raid.channel.panel.RaidChannelPanelPresenter
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.shared.activityfeed.ActivityFeedPresenter
import tv.twitch.android.shared.chat.ChatViewPresenter
import tv.twitch.android.shared.creator.broadcast.stream.stats.StreamStatsPresenter
import tv.twitch.android.shared.messageinput.pub.ChatMessageInputRequest
import tv.twitch.android.shared.preferences.AppSettingsManager
import tv.twitch.android.util.RandomUtil

class StreamManagerPresenter @Inject constructor(
    channelInfo: ChannelInfo,
    type: StreamType?,
    chatViewPresenterFactory: ChatViewPresenter.Factory,
    private val activityFeedPresenter: ActivityFeedPresenter,
    private val appSettings: AppSettingsManager,
    private val raidChannelPanelPresenter: RaidChannelPanelPresenter,
    @Named("raidChannelShowPanel") private val raidChannelShowPanelProvider: DataProvider<Unit>,
    private val streamManagerTracker: StreamManagerTracker,
    private val streamStatsPresenter: StreamStatsPresenter,
    private val quickActionsPresenter: CreatorQuickActionsPresenter,
    private val quickActionsVisibilityProvider: CreatorQuickActionsVisibilityProvider,
    private val chatMessageInputRequestUpdater: DataUpdater<ChatMessageInputRequest>,
    private val backPressManager: BackPressManager,
) : RxPresenter<StreamManagerPresenter.StreamManagerState, StreamManagerViewDelegate>(),
    BackPressListener {

    /**
     * Created from the factory instead of injected, so each presenter owns its own chat presenter;
     * `init` gives it its channel.
     */
    private val chatViewPresenter =
        chatViewPresenterFactory.createChatViewPresenter()

    /**
     * A single type serves as both presenter state and view state, so each state change can be
     * rendered to the view delegate unchanged.
     */
    sealed class StreamManagerState : PresenterState, ViewDelegateState {
        // Neither the activity feed nor chat is expanded
        object Neutral : StreamManagerState()

        // The activity feed is expanded to full
        object ActivityFeedExpanded : StreamManagerState()

        // Chat is expanded to full
        object ChatExpanded : StreamManagerState()
    }

    /**
     * Only view-originated events exist; they reach the state machine through the subscription at
     * the end of `attach`.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        sealed class View : UpdateEvent(), ViewDelegateEvent {
            object ExpandActivityFeedRequested : View()
            object ExpandChatViewRequested : View()
            object ResetToNeutralRequested : View()
        }
    }
    /**
     * Each action is produced together with its state in `processStateUpdates`, then run by
     * `actionHandler`.
     */
    sealed class Action : PresenterAction {
        object ExpandActivityFeed : Action()
        object ExpandChat : Action()
        object ResetToNeutral : Action()
    }

    /**
     * Starts in Neutral; every pushed event goes through `processStateUpdates`, and the action it
     * yields is handed to `actionHandler`.
     */
    private val stateMachine = StateMachine(
        initialState = StreamManagerState.Neutral,
        stateUpdater = ::processStateUpdates,
        actionHandler = ::actionHandler
    )
    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // These five sub-presenters receive this presenter's lifecycle events; the chat presenter
        // is included although it is built here rather than injected.
        registerSubPresentersForLifecycleEvents(
            activityFeedPresenter,
            chatViewPresenter,
            streamStatsPresenter,
            quickActionsPresenter,
            raidChannelPanelPresenter
        )

        // `distinctUntilChanged` keeps a repeated state from being tracked twice or re-registering
        // back press. Tracking runs in `doOnNext`, before the back-press update.
        directSubscribe(
            stateObserver()
                .distinctUntilChanged()
                .doOnNext(::trackStreamManagerPageView)
        ) { updateBackPressForState(it) }

        // Each presenter instance passes a fresh random 32-character hex string along with the
        // channel.
        chatViewPresenter.setChannel(
            channelInfo,
            RandomUtil.generateRandomHexadecimal32Characters(),
            type
        )
        chatViewPresenter.bindCommunityHighlights(channel = channelInfo)
    }

    private fun actionHandler(action: Action) {
        when (action) {
            is Action.ExpandActivityFeed -> activityExpandToFull()
            is Action.ExpandChat -> chatExpandToFull()
            is Action.ResetToNeutral -> resetToNeutral()
        }
    }

    /**
     * Same steps as `resetToNeutral`: scroll the feed to the bottom, reset the message input, then
     * hide the compose bar.
     */
    private fun activityExpandToFull() {
        activityFeedPresenter.snapToBottom()
        chatMessageInputRequestUpdater.pushUpdate(
            ChatMessageInputRequest.ResetMessageInputView(true)
        )
        chatViewPresenter.setShouldShowComposeBar(false)
    }

    /**
     * The only action that shows the compose bar; the input is reset after the bar is turned on.
     */
    private fun chatExpandToFull() {
        chatViewPresenter.setShouldShowComposeBar(true)
        chatMessageInputRequestUpdater.pushUpdate(
            ChatMessageInputRequest.ResetMessageInputView(true)
        )
    }

    /**
     * When quick actions are disabled, `show` is never called and the container set in `attach`
     * stays empty.
     */
    private fun maybeAttachQuickActions() {
        if (quickActionsVisibilityProvider.isQuickActionsEnabled()) {
            quickActionsPresenter.show()
        }
    }

    /**
     * Every emission shows the raid panel. The subscription is disposed on view detach, so each
     * `attach` subscribes again.
     */
    private fun observeShowRaidPanel() {
        directSubscribe(raidChannelShowPanelProvider.dataObserver(), DisposeOn.VIEW_DETACHED) {
            raidChannelPanelPresenter.show()
        }
    }

    /**
     * The current state is ignored, so the result depends only on the event. For example,
     * ResetToNeutralRequested while already Neutral yields Neutral plus ResetToNeutral again. The
     * action still runs, but `distinctUntilChanged` stops a second page view from being tracked.
     */
    private fun processStateUpdates(
        state: StreamManagerState,
        event: UpdateEvent
    ): StateAndAction<StreamManagerState, Action> = when (event) {
        is UpdateEvent.View.ExpandActivityFeedRequested -> {
            StreamManagerState.ActivityFeedExpanded + Action.ExpandActivityFeed
        }
        is UpdateEvent.View.ExpandChatViewRequested -> {
            StreamManagerState.ChatExpanded + Action.ExpandChat
        }
        is UpdateEvent.View.ResetToNeutralRequested -> {
            StreamManagerState.Neutral + Action.ResetToNeutral
        }
    }

    private fun resetToNeutral() {
        activityFeedPresenter.snapToBottom()
        chatMessageInputRequestUpdater.pushUpdate(
            ChatMessageInputRequest.ResetMessageInputView(true)
        )
        chatViewPresenter.setShouldShowComposeBar(false)
    }

    /**
     * Called from `onActive` with the stored setting.
     */
    private fun toggleStreamStatsVisibility(visible: Boolean) {
        if (visible) {
            streamStatsPresenter.show()
        } else {
            streamStatsPresenter.hide()
        }
    }

    /**
     * `statsVisible` is the setting read at the moment of the state change, not the last value
     * applied in `onActive`.
     */
    private fun trackStreamManagerPageView(state: StreamManagerState) {
        streamManagerTracker.trackStreamManagerScreenViewWithConfiguration(
            state = state,
            statsVisible = appSettings.showStreamStatsHeader
        )
    }

    // While a panel is expanded, back press returns to the neutral state
    private fun updateBackPressForState(state: StreamManagerState) {
        when (state) {
            is StreamManagerState.ActivityFeedExpanded,
            is StreamManagerState.ChatExpanded -> {
                // Registers a callback, tied to this presenter, that pushes
                // ResetToNeutralRequested. An expanded panel therefore closes on back instead of
                // leaving the screen.
                backPressManager.enableBackPressFor(lifecycleAware = this) {
                    stateMachine.pushEvent(UpdateEvent.View.ResetToNeutralRequested)
                }
            }
            is StreamManagerState.Neutral -> {
                // In Neutral the registration is removed, so back press falls through to other
                // handlers.
                backPressManager.disableBackPressFor(lifecycleAware = this)
            }
        }
    }

    override fun onActive() {
        super.onActive()
        // The setting is re-read each time the presenter becomes active, so a change made
        // elsewhere shows on return.
        toggleStreamStatsVisibility(appSettings.showStreamStatsHeader)
    }

    override fun onBackPressed(): Boolean {
        // Separate from the `backPressManager` registration; whether the press is consumed depends
        // entirely on the activity feed's answer.
        return activityFeedPresenter.onBackPressed()
    }

    override fun attach(viewDelegate: StreamManagerViewDelegate) {
        // The base attach runs first, then each sub-presenter gets its slice of the view delegate.
        super.attach(viewDelegate)
        activityFeedPresenter.run {
            attach(viewDelegate.activityFeedViewDelegate)
            // The overflow menu uses the same bottom sheet delegate that the raid panel is given
            // below.
            attachOverflowMenu(
                viewDelegate.bottomSheetViewDelegate,
                viewDelegate.activityFeedOverflowMenuViewDelegate
            )
        }
        chatViewPresenter.run {
            attachViewDelegate(viewDelegate.chatViewDelegate)
            setWidgetContainer(viewDelegate.widgetContainer)
        }
        streamStatsPresenter.run {
            setViewDelegateContainer(viewDelegate.streamStatsViewDelegate)
        }
        quickActionsPresenter.setViewDelegateContainer(viewDelegate.quickActionsContainer)
        maybeAttachQuickActions()
        raidChannelPanelPresenter.attachBottomSheet(viewDelegate.bottomSheetViewDelegate)
        observeShowRaidPanel()
        // Subscribed last, after every sub-view is wired. Events stop on view detach and resume on
        // the next `attach`.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            stateMachine.pushEvent(it)
        }
    }
}
