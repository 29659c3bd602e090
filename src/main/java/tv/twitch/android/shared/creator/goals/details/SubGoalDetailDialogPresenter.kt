/*
 * Shows a bottom-sheet dialog that explains a creator subscription goal and carries a subscribe
 * button, and hides it again when the button is clicked, the view detaches, or the player enters
 * mini or picture-in-picture mode. show() inflates the view, binds the subscribe button presenter
 * to a channel, then pushes a state event. The state updater turns the goal notice into Displayed
 * or Hidden, and renderViewOnStateChange sends each new state to the view. Every dismissal path
 * goes through dismiss(), which resets the state to Hidden before detaching the view.
 */
package tv.twitch.android.shared.creator.goals.details

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.creatorgoals.CreatorGoalContributionType
import tv.twitch.android.models.creatorgoals.CreatorGoalNoticeModel
import tv.twitch.android.models.player.isMiniOrPipPlayerMode
import tv.twitch.android.shared.creator.goals.R.drawable
import tv.twitch.android.shared.creator.goals.model.CreatorGoalDetailUiModel
import tv.twitch.android.shared.subscriptions.pub.button.ISubscribeButtonPresenter
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionButtonClickEvent
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory

class SubGoalDetailDialogPresenter @Inject constructor(
    bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate,
    private val viewDelegateFactory: SubGoalDetailDialogViewDelegateFactory,
    private val subscribeButtonPresenter: ISubscribeButtonPresenter,
    private val playerModeProvider: PlayerModeProvider,
) : RxPresenter<SubGoalDetailDialogPresenter.State, SubGoalDetailDialogViewDelegate>() {

    /**
     * Tags every subscribe-button click with the SUB_GOAL_DETAIL screen so outside observers know
     * where it came from; attach also subscribes to it to close the dialog.
     */
    val eventObserver: Flowable<Pair<SubscriptionButtonClickEvent, SubscriptionScreen.SUB_GOAL_DETAIL>> =
        subscribeButtonPresenter.subscriptionButtonClickEventObserver().map {
            Pair(it, SubscriptionScreen.SUB_GOAL_DETAIL)
        }

    /**
     * Starts Hidden, and the next state depends only on the event, never on currentState.
     */
    private val stateUpdater = object :
        StateUpdater<State, StateEvent>(State.Hidden) {
        override fun processStateUpdate(currentState: State, updateEvent: StateEvent): State {
            return when (updateEvent) {
                StateEvent.InfoDialogDismissed -> State.Hidden

                is StateEvent.OnShowInfoDialogRequested -> {
                    // Picks the title string by contribution type; any other type yields null, and
                    // the elvis at the end turns that into Hidden.
                    val fullTitle = when (updateEvent.creatorGoalNoticeModel.contributionType) {
                        CreatorGoalContributionType.NEW_SUB_POINTS -> R.string.new_sub_points_goal_dialog_title
                        CreatorGoalContributionType.SUB_POINTS -> R.string.total_sub_points_goal_dialog_title
                        CreatorGoalContributionType.NEW_SUBS -> R.string.new_subs_goal_dialog_title
                        CreatorGoalContributionType.SUBS -> R.string.total_subs_goal_dialog_title
                        else -> null
                    }

                    // The title is formatted with current and target contributions as arguments,
                    // e.g. a SUBS goal at 12 of 50 builds total_subs_goal_dialog_title with 12 and
                    // 50.
                    fullTitle?.let {
                        updateEvent.creatorGoalNoticeModel.let { noticeModel ->
                            State.Displayed(
                                CreatorGoalDetailUiModel(
                                    iconResourceId = drawable.ic_creator_goal_info_dialog,
                                    title = StringResource.fromStringId(
                                        it,
                                        noticeModel.currentContributions,
                                        noticeModel.targetContributions,
                                    ),
                                    details = noticeModel.description,
                                ),
                            )
                        }
                    } ?: State.Hidden
                }
            }
        }
    }

    /**
     * The subscribe button presenter is registered so it receives this presenter's lifecycle
     * events, and the bottom sheet is tied to the view factory.
     */
    init {
        registerInternalObjectForLifecycleEvents(subscribeButtonPresenter)
        registerStateUpdater(stateUpdater)
        registerViewFactory(viewDelegateFactory)
        registerBottomSheetWithViewDelegateFactory(viewDelegateFactory, bottomSheetViewDelegate)
        renderViewOnStateChange()

        observePlayerMode()
    }

    /**
     * The view is inflated and the subscribe presenter bound to channelId before the event that
     * can produce Displayed is pushed.
     */
    fun show(creatorGoalNoticeModel: CreatorGoalNoticeModel, channelId: Int) {
        viewDelegateFactory.inflate()
        subscribeButtonPresenter.bind(channelId)
        stateUpdater.pushStateUpdate(StateEvent.OnShowInfoDialogRequested(creatorGoalNoticeModel))
    }

    /**
     * Places the subscribe button inside this dialog's container, and closes the dialog on any
     * click that eventObserver reports.
     */
    override fun attach(viewDelegate: SubGoalDetailDialogViewDelegate) {
        super.attach(viewDelegate)

        subscribeButtonPresenter.setViewDelegateContainer(viewDelegate.subscribeButtonViewDelegateContainer)
        subscribeButtonPresenter.inflateForDefault()

        directSubscribe(eventObserver) {
            dismiss()
        }
    }

    /**
     * Resets the state to Hidden whenever the view detaches.
     */
    override fun onViewDetached() {
        super.onViewDetached()
        dismiss()
    }

    /**
     * Order matters: the state becomes Hidden first, and only then is the view detached from the
     * factory.
     */
    private fun dismiss() {
        stateUpdater.pushStateUpdate(StateEvent.InfoDialogDismissed)
        viewDelegateFactory.detach()
    }

    /**
     * switchMapFlowable listens to player mode only while the presenter is active and attached.
     * distinctUntilChanged drops repeats of the same mode, and entering mini or PiP mode dismisses
     * the dialog.
     */
    private fun observePlayerMode() = directSubscribe(
        onActiveAndAttachedObservable().switchMapFlowable(
            playerModeProvider
                .playerModeObserver()
                .distinctUntilChanged()
        )
    ) { playerMode ->
        if (playerMode.isMiniOrPipPlayerMode()) dismiss()
    }

    /**
     * One sealed type serves as both the presenter's state and the view's render input.
     */
    sealed class State :
        PresenterState,
        ViewDelegateState {
        data class Displayed(val creatorGoalDetailUiModel: CreatorGoalDetailUiModel) : State()
        object Hidden : State()
    }

    /**
     * The show event carries the whole notice model so the reducer can build the title and details
     * from it.
     */
    sealed class StateEvent : StateUpdateEvent {
        object InfoDialogDismissed : StateEvent()
        data class OnShowInfoDialogRequested(val creatorGoalNoticeModel: CreatorGoalNoticeModel) : StateEvent()
    }
}
