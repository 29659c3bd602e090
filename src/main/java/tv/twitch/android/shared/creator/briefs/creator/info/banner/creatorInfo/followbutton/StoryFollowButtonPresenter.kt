/*
 * Drives a follow button for the creator of the current brief. Each new creator from the brief
 * provider becomes a CreatorSet event, which stores its follow properties and starts a
 * follow-state lookup, and the answer decides whether the button's view is inflated or detached.
 * Clicks from the view go into the same state machine: its updater changes state and emits
 * actions, and the handler turns those into API calls, an unfollow dialog or view changes. Follow
 * and unfollow update isFollowing optimistically, then feed the request's result back as
 * FollowingInfoReceived, reverting on failure.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.creatorInfo.followbutton

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.models.DismissibleDialogButton
import tv.twitch.android.core.ui.kit.patterns.Alert
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefPlaybackEvent
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.follow.button.FollowProperties
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.follow.pub.FollowUserResponse
import tv.twitch.android.shared.follow.pub.IFollowApi

class StoryFollowButtonPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val viewDelegateFactory: StoryFollowButtonViewDelegateFactory,
    private val creatorBriefModelProvider: DataProvider<CreatorBrief>,
    private val playbackEventProvider: SharedEventDispatcher<CreatorBriefPlaybackEvent>,
    private val followsManager: FollowsManager,
    private val followApi: IFollowApi,
) : RxPresenter<StoryFollowButtonPresenter.State, StoryFollowButtonViewDelegate>() {

    /**
     * Every event yields a new state and exactly one action, and the handler runs that action's
     * side effects, whose results come back as new events.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State(),
        stateUpdater = { state, event ->
            when (event) {
                is Event.CreatorSet -> state.copy(followProperties = event.followProperties) + Action.CheckFollowingState(
                    event.followProperties,
                )
                is Event.FollowingInfoReceived -> state.copy(
                    showButton = event.showButton ?: state.showButton,
                    isFollowing = event.isFollowing,
                ) + Action.ShowOrHideButton(
                    event.showButton ?: state.showButton,
                )
                is Event.View.FollowClicked -> state.copy(isFollowing = true) + Action.ToggleFollow(state)
                is Event.View.UnfollowClicked -> state + Action.ConfirmUnfollow(state)
                // UnfollowClicked only asks for confirmation; the state changes here, once the
                // dialog's unfollow button pushes UnfollowConfirmed.
                Event.View.UnfollowConfirmed -> state.copy(isFollowing = false) + Action.ToggleFollow(state)
            }
        },
        actionHandler = {
            when (it) {
                is Action.CheckFollowingState -> checkFollowingState(it.followProperties)
                is Action.ShowOrHideButton -> showOrHideButton(it.showButton)
                is Action.ToggleFollow -> toggleFollow(it.state)
                is Action.ConfirmUnfollow -> showUnfollowConfirmation(it.state)
            }
        },
    )

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)

        renderViewOnStateChange()
        // Clicks go through the same updater as follow-state results, so both paths share one
        // state.
        directSubscribe(viewEventObserver()) { stateMachine.pushEvent(it) }

        observeCreatorBriefInfo()
    }

    /**
     * Shows the button only to a viewer who isn't following and is allowed to follow. For example,
     * isFollowing false with canFollow true gives showButton true and the view is inflated, while
     * an already-followed channel gives false and the view is detached.
     */
    private fun checkFollowingState(followProperties: FollowProperties) {
        asyncSubscribe(followApi.getChannelFollowStateById(followProperties.channelId)) { response ->
            stateMachine.pushEvent(
                Event.FollowingInfoReceived(
                    showButton = !response.isFollowing && response.canFollow,
                    isFollowing = response.isFollowing,
                ),
            )
        }
    }

    /**
     * Leaves showButton null so visibility is kept. isFollowing becomes true only for
     * FollowUserResponse.Success; any other response or an error sets it back to false, undoing
     * the optimistic change from FollowClicked.
     */
    private fun follow(followProperties: FollowProperties) {
        asyncSubscribe(followsManager.followChannel(followProperties, false), {
            stateMachine.pushEvent(Event.FollowingInfoReceived(isFollowing = it is FollowUserResponse.Success))
        }, {
            stateMachine.pushEvent(Event.FollowingInfoReceived(isFollowing = false))
        })
    }

    private fun hide() {
        viewDelegateFactory.detach()
    }

    /**
     * Uses the display name for the display, screen and channel names. Integer.parseInt throws
     * NumberFormatException if the creator id is not a decimal integer.
     */
    private fun observeCreatorBriefInfo() {
        // distinctUntilChanged stops a repeat follow-state request when the brief updates but the
        // creator is unchanged. Made once in init, the subscription lasts until destroy, so a
        // hidden, detached button still gets the follow check for the next creator.
        directSubscribe(
            creatorBriefModelProvider.dataObserver()
                .map { it.creator }
                .distinctUntilChanged(),
        ) { creator ->
            stateMachine.pushEvent(
                Event.CreatorSet(
                    FollowProperties(
                        displayName = creator.displayName,
                        channelId = Integer.parseInt(creator.id),
                        screenName = creator.displayName,
                        channelName = creator.displayName,
                        source = FollowLocation.StoryPlayer,
                    ),
                ),
            )
        }
    }

    private fun show() {
        viewDelegateFactory.inflate()
    }

    /**
     * A hidden button's view is detached through the factory rather than kept on screen, and
     * showing inflates it again.
     */
    private fun showOrHideButton(showButton: Boolean) {
        if (showButton) {
            show()
        } else {
            hide()
        }
    }

    /**
     * Does nothing without follow properties. Otherwise it pauses playback before the alert opens.
     * Both buttons dismiss the alert and resume playback, but only the unfollow button pushes
     * UnfollowConfirmed, so cancelling leaves the state untouched.
     */
    private fun showUnfollowConfirmation(state: State) {
        state.followProperties?.let { followProperties ->
            playbackEventProvider.pushUpdate(CreatorBriefPlaybackEvent.TogglePlayPauseRequested(false))

            Alert(
                context = activity,
                titleText = activity.getString(R.string.unfollow),
                descriptionText = activity.getString(R.string.stories_theater_unfollow_confirmation, followProperties.displayName),
                primaryAlertButton = DismissibleDialogButton(activity.getString(R.string.unfollow)) {
                    it.dismiss()
                    stateMachine.pushEvent(Event.View.UnfollowConfirmed)
                    playbackEventProvider.pushUpdate(CreatorBriefPlaybackEvent.TogglePlayPauseRequested(true))
                },
                secondaryAlertButton = DismissibleDialogButton(activity.getString(R.string.cancel)) {
                    it.dismiss()
                    playbackEventProvider.pushUpdate(CreatorBriefPlaybackEvent.TogglePlayPauseRequested(true))
                },
            ).show()
        }
    }

    /**
     * Reads the state the action captured, which holds isFollowing from before the transition. For
     * example, FollowClicked from false sets the new state to true, but this still sees false and
     * calls follow. Nothing is sent without follow properties.
     */
    private fun toggleFollow(state: State) {
        state.followProperties?.let { followProperties ->
            if (state.isFollowing) {
                unfollow(followProperties)
            } else {
                follow(followProperties)
            }
        }
    }

    /**
     * Success confirms isFollowing false; an error restores true, reverting the change made by
     * UnfollowConfirmed.
     */
    private fun unfollow(followProperties: FollowProperties) {
        asyncSubscribe(followsManager.unfollowChannel(followProperties), {
            stateMachine.pushEvent(Event.FollowingInfoReceived(isFollowing = false))
        }, {
            stateMachine.pushEvent(Event.FollowingInfoReceived(isFollowing = true))
        })
    }

    /**
     * Both flags start false, so nothing is shown until a creator arrives and its follow state is
     * fetched.
     */
    data class State(
        val followProperties: FollowProperties? = null,
        val showButton: Boolean = false,
        val isFollowing: Boolean = false,
    ) : PresenterState, ViewDelegateState

    sealed class Event : StateUpdateEvent {
        /**
         * A null showButton keeps the current visibility, as follow and unfollow results do. Only
         * the follow-state lookup sets it.
         */
        data class FollowingInfoReceived(
            val showButton: Boolean? = null,
            val isFollowing: Boolean,
        ) : Event()

        data class CreatorSet(val followProperties: FollowProperties) : Event()

        sealed class View : Event(), ViewDelegateEvent {
            object FollowClicked : View()
            object UnfollowClicked : View()
            object UnfollowConfirmed : View()
        }
    }

    sealed class Action : PresenterAction {
        data class CheckFollowingState(val followProperties: FollowProperties) : Action()

        data class ShowOrHideButton(val showButton: Boolean) : Action()

        /**
         * Holds the state from before the transition that created it, and that older isFollowing
         * chooses between follow and unfollow.
         */
        data class ToggleFollow(val state: State) : Action()

        data class ConfirmUnfollow(val state: State) : Action()
    }
}
