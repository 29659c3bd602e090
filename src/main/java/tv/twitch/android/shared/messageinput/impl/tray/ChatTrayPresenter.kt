/*
 * Drives a chat tray from incoming requests through a state machine whose states are published
 * outward and rendered. Each request from chatTrayRequestProvider becomes an UpdateEvent, and
 * processStateUpdates turns the current state plus that event into a new ChatTrayState. Each
 * distinct state is pushed to chatTrayStateUpdater and rendered on the attached view delegate.
 * Showing a tray enables back-press handling and inflates the view. Hiding pushes the hide event,
 * detaches the view, disables back press and, under the viewer alert experiment, hides the
 * accordion. Back press, view dismissal and hide requests all share that one hide path.
 */
package tv.twitch.android.shared.messageinput.impl.tray

import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.messageinput.impl.vieweralertaccordion.ViewerAlertAccordionPresenter
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayConfiguration
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayRequest
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayState

class ChatTrayPresenter @Inject constructor(
    private val chatTrayStateUpdater: DataUpdater<ChatTrayState>,
    private val chatTrayRequestProvider: DataProvider<ChatTrayRequest>,
    private val backPressManager: BackPressManager,
    private val viewFactory: ChatTrayViewDelegateFactory,
    private val viewerAlertAccordionPresenter: ViewerAlertAccordionPresenter,
    private val experimentHelper: ExperimentHelper
) : RxPresenter<ChatTrayState, ChatTrayViewDelegate>() {

    /**
     * The state starts as Hidden with dismissedFromRewards false, so subscribers see a non-rewards
     * dismissal before any request arrives.
     */
    private val stateMachine =
        StateMachine<ChatTrayState, UpdateEvent, PresenterAction>(
            initialState = ChatTrayState.Hidden(dismissedFromRewards = false),
            stateUpdater = this::processStateUpdates
        )

    sealed class UpdateEvent : StateUpdateEvent {
        data class ShowChatTrayRequested(val config: ChatTrayConfiguration) : UpdateEvent()

        object HideChatTrayRequested : UpdateEvent()

        object UpdateChatTrayRequestedForResubAlert : UpdateEvent()
    }

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewFactory)
        registerSubPresentersForLifecycleEvents(viewerAlertAccordionPresenter)

        // Filtering equal states keeps unchanged results, such as a resub update while Hidden,
        // from being pushed to other consumers again.
        stateObserver()
            .distinctUntilChanged()
            .directSubscribe {
                chatTrayStateUpdater.pushUpdate(it)
            }

        viewAndStateObserver()
            .distinctUntilChanged()
            .directSubscribe { (viewDelegate, state) ->
                viewDelegate.render(state)
            }

        observeChatTrayRequests()
    }

    /**
     * Back press, the view's dismiss event and HideChatTray requests all arrive here. The Hidden
     * flags come from whatever state is current when the event is pushed, so calling this while
     * already Hidden yields both flags false.
     */
    private fun hideChatTray() {
        stateMachine.pushEvent(UpdateEvent.HideChatTrayRequested)
        viewFactory.detach()
        backPressManager.disableBackPressFor(this)
        if (viewerAlertCustomizationEnabled()) {
            viewerAlertAccordionPresenter.hide()
        }
    }

    // Only rewards trays count as dismissed from rewards.
    private fun isDismissedFromRewards(state: ChatTrayState) = when (state) {
        is ChatTrayState.Hidden -> false
        is ChatTrayState.Showing -> when (state.config) {
            is ChatTrayConfiguration.ErrorTray,
            is ChatTrayConfiguration.GenericChatTrayWithIcon -> false
            is ChatTrayConfiguration.RewardsChatTrayWithIcon,
            is ChatTrayConfiguration.RewardsChatTrayWithIconAndAuxiliaryInfo -> true
            }
        }

    private fun observeChatTrayRequests() {
        chatTrayRequestProvider.dataObserver().directSubscribe {
            when (it) {
                is ChatTrayRequest.ShowChatTray -> {
                    stateMachine.pushEvent(UpdateEvent.ShowChatTrayRequested(it.config))
                    // The back-press handler calls hideChatTray, which disables it again, so the
                    // handler stays registered only until some hide path runs.
                    backPressManager.enableBackPressFor(this) { hideChatTray() }
                    viewFactory.inflate()
                }

                is ChatTrayRequest.HideChatTray -> {
                    hideChatTray()
                }

                is ChatTrayRequest.ShowViewerAlertAccordion -> {
                    // With the experiment off, this request is dropped entirely and the tray state
                    // does not change.
                    if (viewerAlertCustomizationEnabled()) {
                        viewerAlertAccordionPresenter.show(
                            it.viewerAlertCustomization,
                            it.sessionId
                        )
                        // Once the accordion is shown, this event blanks the description of a
                        // generic tray so the two do not both show text.
                        stateMachine.pushEvent(UpdateEvent.UpdateChatTrayRequestedForResubAlert)
                    }
                }
            }
        }
    }

    /**
     * Reducer for the state machine. It is pure over its inputs; all side effects such as view
     * inflation and back-press wiring happen in the callers that push events.
     */
    private fun processStateUpdates(
        currentState: ChatTrayState,
        event: UpdateEvent
    ): StateAndAction<ChatTrayState, PresenterAction> {
        return when (event) {
            is UpdateEvent.ShowChatTrayRequested -> {
                // A show request replaces any current state, including a tray that is already
                // showing, so the newest config wins.
                ChatTrayState.Showing(event.config).noAction()
            }
            is UpdateEvent.HideChatTrayRequested -> {
                // Example: hiding Showing(RewardsChatTrayWithIcon) gives
                // Hidden(dismissedFromRewards = true, shouldClearAndCollapseMessageInput = false).
                // Hiding an ErrorTray whose type sets resetMessageInputOnDismiss gives
                // Hidden(false, true).
                ChatTrayState.Hidden(
                    dismissedFromRewards = isDismissedFromRewards(currentState),
                    shouldClearAndCollapseMessageInput = resetMessageInputOnDismiss(currentState)
                ).noAction()
            }
            is UpdateEvent.UpdateChatTrayRequestedForResubAlert -> {
                when (currentState) {
                    is ChatTrayState.Showing -> {
                        when(val config = currentState.config) {
                            is ChatTrayConfiguration.GenericChatTrayWithIcon -> {
                                // Only generic trays are changed. Other configs and Hidden come
                                // back as the same state, which distinctUntilChanged then
                                // suppresses.
                                currentState.copy(
                                    config = config.copy(
                                        description = StringResource.fromEmpty()
                                    )
                                ).noAction()
                            }
                            else -> currentState.noAction()
                        }
                    }
                    is ChatTrayState.Hidden -> currentState.noAction()
                }
            }
        }
    }

    /**
     * Error and generic trays defer to their type's flag, while rewards trays and an already
     * hidden state never ask for the message input to be cleared.
     */
    private fun resetMessageInputOnDismiss(state: ChatTrayState): Boolean {
        return when (state) {
            is ChatTrayState.Hidden -> false
            is ChatTrayState.Showing -> when (val config = state.config) {
                is ChatTrayConfiguration.ErrorTray -> config.type.resetMessageInputOnDismiss
                is ChatTrayConfiguration.GenericChatTrayWithIcon -> config.type.resetMessageInputOnDismiss
                is ChatTrayConfiguration.RewardsChatTrayWithIcon,
                is ChatTrayConfiguration.RewardsChatTrayWithIconAndAuxiliaryInfo -> false
            }
        }
    }

    /**
     * The experiment is queried on every call rather than stored, so show, hide and attach each
     * read it afresh.
     */
    private fun viewerAlertCustomizationEnabled() =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.VIEWER_ALERT_CUSTOMIZATION)

    override fun attach(viewDelegate: ChatTrayViewDelegate) {
        super.attach(viewDelegate)
        if (viewerAlertCustomizationEnabled()) {
            // The accordion gets a container only when the experiment is on, matching the guarded
            // show and hide calls elsewhere.
            viewerAlertAccordionPresenter.setViewDelegateContainer(viewDelegate.accordionContainer)
        }

        // This subscription is disposed when the view detaches, so each new attach subscribes
        // again without stacking old listeners.
        viewDelegate
            .eventObserver()
            .directSubscribe(DisposeOn.VIEW_DETACHED) {
                // Only ChatTrayDismissed acts here; every other view event is ignored by this
                // presenter.
                when (it) {
                    is ChatTrayViewDelegate.ChatTrayEvent.ChatTrayDismissed -> hideChatTray()
                    else -> Unit
                }
            }
    }
}
