/*
 * Shows the expanded "hype train approaching" panel. Each approaching update becomes an Active
 * state holding the chosen title and explanation strings, and the view re-renders on every state
 * change. The first update after None also fetches the viewer's emote IDs in the background and
 * feeds them back as an event. That event turns the level-one emote rewards into view models,
 * marked by whether the viewer owns each emote, and hands them to the adapter binder. Progress
 * display goes to a separate progress presenter, which gets every update and is attached to the
 * view delegate's progress sub-view.
 */
package tv.twitch.android.shared.hypetrain.approaching.expanded

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.chat.pub.model.HypeTrainApproaching
import tv.twitch.android.shared.chat.pub.model.HypeTrainReward
import tv.twitch.android.shared.cheering.experiments.PogcheerExperiment
import tv.twitch.android.shared.emotes.emotepicker.EmoteFetcher
import tv.twitch.android.shared.hypetrain.approaching.HypeTrainApproachingProgressPresenter
import tv.twitch.android.shared.hypetrain.ongoing.expanded.HypeTrainEmoteRewardAdapterBinder
import tv.twitch.android.shared.hypetrain.ongoing.expanded.HypeTrainEmoteViewModel

/** The presenter for the expanded-state hype train approaching content. */
class HypeTrainApproachingExpandedPresenter @Inject constructor(
    private val viewDelegateFactory: HypeTrainApproachingExpandedViewDelegateFactory,
    private val adapterBinder: HypeTrainEmoteRewardAdapterBinder,
    private val emoteFetcher: EmoteFetcher,
    private val progressPresenter: HypeTrainApproachingProgressPresenter,
    private val pogcheerExperiment: PogcheerExperiment
) : RxPresenter<HypeTrainApproachingExpandedPresenter.State, HypeTrainApproachingExpandedViewDelegate>() {
    /**
     * None holds until the first approaching update arrives; Active keeps the resolved string
     * resources along with the latest approaching data used to build reward emotes.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object None : State()
        data class Active(
            val titleRes: StringResource,
            val explanationFirstStringRes: StringResource,
            val explanationSecondStringRes: StringResource,
            val approaching: HypeTrainApproaching
        ) : State()
    }

    sealed class Event : StateUpdateEvent {
        data class ApproachingUpdateReceived(val approaching: HypeTrainApproaching) : Event()
        data class UserEmoteIdsUpdated(val userEmoteIds: Set<String>) : Event()

        /**
         * No subclasses of View are declared in this class, yet the init block still forwards
         * whatever the view emits into the state machine.
         */
        sealed class View : Event(), ViewDelegateEvent
    }

    sealed class Action : PresenterAction {
        object GetViewerEmotes : Action()
        data class UpdateRewardEmotes(
            val emotes: List<HypeTrainEmoteViewModel>
        ) : Action()
    }

    /**
     * The stateUpdater only picks the next state and any action; side effects such as fetching
     * emotes and filling the adapter run in actionHandler.
     */
    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State.None,
        actionHandler = { action: Action ->
            when (action) {
                is Action.GetViewerEmotes -> {
                    // This is reached only on the None to Active transition, so the emote fetch
                    // starts once per presenter rather than once per update.
                    getViewerEmoteIds()
                }
                is Action.UpdateRewardEmotes -> {
                    adapterBinder.setItems(action.emotes)
                }
            }
        },
        stateUpdater = { state: State, event: Event ->
            when (event) {
                is Event.ApproachingUpdateReceived -> {
                    when (state) {
                        is State.Active -> {
                            // Later updates rebuild the strings and replace the approaching data
                            // without another fetch, so the adapter keeps the list built when the
                            // emote IDs arrived.
                            createActiveState(event.approaching).noAction()
                        }
                        is State.None -> {
                            createActiveState(event.approaching) + Action.GetViewerEmotes
                        }
                    }
                }
                is Event.UserEmoteIdsUpdated -> {
                    when (state) {
                        is State.Active -> {
                            // The state stays as it is; only the reward list is produced. Example:
                            // rewards [emote A, emote B, a non-emote reward] with owned IDs {A}
                            // give [A owned, B not owned].
                            state + Action.UpdateRewardEmotes(
                                convertRewardsToEmoteViewModels(
                                    state.approaching.levelOneRewards,
                                    event.userEmoteIds
                                )
                            )
                        }
                        is State.None -> {
                            // IDs that arrive while no approaching data is held are dropped,
                            // because there are no rewards to compare them against.
                            state.noAction()
                        }
                    }
                }
            }
        }
    )

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        // View events use directSubscribe, while the emote fetch below uses asyncSubscribe.
        directSubscribe(viewEventObserver()) { stateMachine.pushEvent(it) }
    }

    /**
     * mapNotNull drops every reward that is not an emote reward, so the list can be shorter than
     * the rewards or empty.
     */
    private fun convertRewardsToEmoteViewModels(
        rewards: List<HypeTrainReward>,
        userEmoteSet: Set<String>
    ) = rewards.mapNotNull { reward ->
        when (reward) {
            is HypeTrainReward.HypeTrainEmoteReward -> {
                HypeTrainEmoteViewModel(
                    reward.id,
                    userEmoteSet.contains(reward.id)
                )
            }
            else -> {
                null
            }
        }
    }

    /**
     * The title depends only on the golden-kappa flag. Each explanation is one of four strings
     * chosen by the experiment and that flag. Example: experiment on and not golden gives the
     * plain hype-train "_hype_chat" variants.
     */
    private fun createActiveState(approaching: HypeTrainApproaching): State = State.Active(
        StringResource.fromStringId(
            if (approaching.isGoldenKappaTrain) {
                R.string.golden_kappa_train_approaching_expanded_question
            } else {
                R.string.hype_train_approaching_expanded_question
            }
        ),
        StringResource.fromStringId(
            if (pogcheerExperiment.enableViewer()) {
                if (approaching.isGoldenKappaTrain) {
                    R.string.golden_kappa_train_approaching_expanded_explanation_first_hype_chat
                } else {
                    R.string.hype_train_approaching_expanded_explanation_first_hype_chat
                }
            } else {
                if (approaching.isGoldenKappaTrain) {
                    R.string.golden_kappa_train_approaching_expanded_explanation_first
                } else {
                    R.string.hype_train_approaching_expanded_explanation_first
                }
            }
        ),
        StringResource.fromStringId(
            if (pogcheerExperiment.enableViewer()) {
                if (approaching.isGoldenKappaTrain) {
                    R.string.golden_kappa_train_approaching_expanded_explanation_second_hype_chat
                } else {
                    R.string.hype_train_approaching_expanded_explanation_second_hype_chat
                }
            } else {
                if (approaching.isGoldenKappaTrain) {
                    R.string.golden_kappa_train_approaching_expanded_explanation_second
                } else {
                    R.string.hype_train_approaching_expanded_explanation_second
                }
            }


        ),
        approaching
    )

    /** Retrieves the emote IDs for the user so they can be checked to display whether each emote is available. */
    private fun getViewerEmoteIds() {
        // Every emote of every user emote set is flattened into a single ID set, so an emote that
        // appears in several sets counts once. The result is pushed back as an event, so the
        // adapter update goes through the state machine.
        asyncSubscribe(
            emoteFetcher.getAllUserEmotes().map { userEmoteSets ->
                userEmoteSets.flatMap { userEmoteSet ->
                    userEmoteSet.emotes.map { emote -> emote.id }
                }.toSet()
            }
        ) { stateMachine.pushEvent(Event.UserEmoteIdsUpdated(userEmoteIds = it)) }
    }

    /** Hides this presenter's view. */
    fun hide() {
        // Removes the view through the factory; the state machine and subscriptions stay
        // registered, so updates keep changing state while hidden.
        viewDelegateFactory.detach()
    }

    /** Shows this presenter's view. */
    fun show() {
        // Inflates the view through the factory registered in init, which is where a view delegate
        // for attach comes from.
        viewDelegateFactory.inflate()
    }

    /** Pushes an [Event.ApproachingUpdateReceived] event into the state machine and updates the progress presenter. */
    fun updateApproaching(approaching: HypeTrainApproaching) {
        // The state machine receives the update before the progress presenter, and both get the
        // same approaching object.
        stateMachine.pushEvent(Event.ApproachingUpdateReceived(approaching))
        progressPresenter.updateApproaching(approaching)
    }

    override fun attach(viewDelegate: HypeTrainApproachingExpandedViewDelegate) {
        super.attach(viewDelegate)
        // Gives the view the binder's adapter on every attach, so items set before the view
        // existed appear once it attaches.
        viewDelegate.setEmoteRewardAdapter(adapterBinder.adapter)
        progressPresenter.attach(viewDelegate.progressViewDelegate)
    }
}
