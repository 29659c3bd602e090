/*
 * Runs the expanded community shoutout banner through a state machine with three states: Inactive,
 * Collapsed and Expanded. Events arrive from three places: the shared shoutout UI-state stream,
 * the view delegate's event stream, and network or dialog callbacks. handleStateUpdate turns each
 * event into a new state plus an optional action. handleAction then performs the side effects,
 * such as inflating or detaching the view, following, setting reminders and fetching the shoutout
 * model. Two init subscriptions use the same state machine: one renders every state to the
 * attached view, and the other forwards expand and remove actions to the community highlight
 * updater.
 */
package tv.twitch.android.shared.shoutouts.expanded

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.community.highlights.CommunityHighlightExpandedPlacement
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.follow.button.FollowProperties
import tv.twitch.android.shared.schedule.pub.ScheduleApi
import tv.twitch.android.shared.shoutouts.CommunityShoutoutsViewDelegateFactory
import tv.twitch.android.shared.shoutouts.ShoutoutAction
import tv.twitch.android.shared.shoutouts.ShoutoutState
import tv.twitch.android.shared.shoutouts.ShoutoutStateObserver
import tv.twitch.android.shared.shoutouts.ShoutoutsUIState
import tv.twitch.android.shared.shoutouts.ShoutoutsUtil
import tv.twitch.android.shared.shoutouts.analytics.CommunityShoutoutsTracker
import tv.twitch.android.shared.shoutouts.analytics.ShoutoutTrackingAction
import tv.twitch.android.shared.shoutouts.network.ShoutoutsApi
import tv.twitch.android.shared.shoutouts.network.pubsub.ShoutoutPubSubResponse
import tv.twitch.android.shared.shoutouts.pub.ShoutoutModel
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.toMaybe

/**
 * The injected screenName is sent with every follow or unfollow request as part of
 * FollowProperties, together with the Shoutout follow location.
 */
class CommunityShoutoutsExpandedPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val shoutoutStateObserver: ShoutoutStateObserver,
    private val communityShoutoutsViewDelegateFactory: CommunityShoutoutsViewDelegateFactory,
    private val shoutoutsUtil: ShoutoutsUtil,
    private val communityHighlightUpdater: CommunityHighlightUpdater,
    private val dialogRouter: DialogRouter,
    private val scheduleApi: ScheduleApi,
    private val toastUtil: ToastUtil,
    private val communityShoutoutsTracker: CommunityShoutoutsTracker,
    private val coreDateUtil: CoreDateUtil,
    @Named("ScreenName") private val screenName: String,
    private val shoutoutApi: ShoutoutsApi
) : RxPresenter<ShoutoutState, CommunityShoutoutsExpandedViewDelegate>() {

    /**
     * A shoutout always starts Inactive, and nothing happens until a NewShoutoutReceived event
     * arrives in that state. Actions the reducer returns are passed to handleAction and also
     * emitted on observeActions, which the init block listens to for highlight updates.
     */
    private val stateMachine: StateMachine<ShoutoutState, UpdateEvent, ShoutoutAction> =
        StateMachine(
            initialState = ShoutoutState.Inactive,
            actionHandler = ::handleAction,
            stateUpdater = ::handleStateUpdate
        )

    init {
        // The state machine is registered before the subscriptions below, which read its actions
        // and states.
        registerStateMachine(stateMachine)
        registerViewFactory(communityShoutoutsViewDelegateFactory)

        // Pair the attached view with each emitted action to update the community highlight
        Flowable.combineLatest(
            viewObserver().flatMapMaybe { it.toMaybe() },
            stateMachine.observeActions(),
            BiFunction { view: CommunityShoutoutsExpandedViewDelegate, action: ShoutoutAction -> view to action }
        ).directSubscribe { (viewDelegate, shoutoutAction) ->
            updateCommunityHighlights(shoutoutAction, viewDelegate)
        }

        // Collapsed and Expanded render the same Loaded state with the same fields, so the
        // delegate receives no collapse or expand flag from here. The only expand-specific signal
        // this presenter sends is the ExpandHighlight update in updateCommunityHighlights.
        // Inactive renders Init.
        viewAndStateObserver().directSubscribe { (viewDelegate, shoutoutState) ->
            when (shoutoutState) {
                is ShoutoutState.Inactive -> viewDelegate.render(CommunityShoutoutsExpandedViewDelegate.State.Init)
                is ShoutoutState.Collapsed -> {
                    viewDelegate.render(
                        CommunityShoutoutsExpandedViewDelegate.State.Loaded(
                            shoutoutObj = shoutoutState.shoutoutModel,
                            shoutoutPubSubResponse = shoutoutState.shoutoutData,
                            loading = shoutoutState.loading,
                            followedAtTimeMS = shoutoutState.followedAtTimeMS
                        )
                    )
                }
                is ShoutoutState.Expanded -> {
                    viewDelegate.render(
                        CommunityShoutoutsExpandedViewDelegate.State.Loaded(
                            shoutoutObj = shoutoutState.shoutoutModel,
                            shoutoutPubSubResponse = shoutoutState.shoutoutData,
                            loading = shoutoutState.loading,
                            followedAtTimeMS = shoutoutState.followedAtTimeMS
                        )
                    )
                }
            }
        }
    }

    /**
     * The subscription is disposed on INACTIVE and made again each time the presenter becomes
     * active, so events are only taken while it is active. Unlisted UI states fall into the empty
     * else branch.
     */
    override fun onActive() {
        super.onActive()

        shoutoutStateObserver.stateObserver()
            .asyncSubscribe(DisposeOn.INACTIVE) { event ->
                when (event) {
                    is ShoutoutsUIState.ExpandBanner -> {
                        receiveExpandEvent()
                    }

                    is ShoutoutsUIState.ShoutoutEnded -> {
                        // This presenter itself broadcasts ShoutoutEnded(true) when handling
                        // RemoveBanner. Skipping events with wasExpanded set stops its own
                        // broadcast from coming back as a second completion.
                        if (!event.wasExpanded) {
                            receiveEndShoutoutEvent()
                        }
                    }

                    is ShoutoutsUIState.CollapseBanner -> {
                        receiveCollapseEvent()
                    }

                    is ShoutoutsUIState.TargetFollowed -> {
                        // UpdateFollowedUIState broadcasts TargetFollowed(true, time) from here.
                        // The wasExpanded check drops that echo, so only follows reported from
                        // elsewhere reach the state machine.
                        if (!event.wasExpanded) {
                            receiveFollowEvent(event.followedAtTimeMS)
                        }
                    }

                    else -> {}
                }
            }
    }

    /**
     * In the reducer this ends the shoutout: Collapsed goes to Inactive with ResetBanner, Expanded
     * goes to Inactive with RemoveBanner, and Inactive ignores it.
     */
    fun receiveEndShoutoutEvent() {
        stateMachine.pushEvent(UpdateEvent.ShoutoutCompleted)
    }

    /**
     * Only takes effect while Inactive, so a shoutout that arrives while another is Collapsed or
     * Expanded is dropped rather than queued.
     */
    fun receiveNewShoutoutEvent(shoutoutObj: ShoutoutPubSubResponse) {
        stateMachine.pushEvent(UpdateEvent.NewShoutoutReceived(shoutoutObj))
    }

    override fun attach(viewDelegate: CommunityShoutoutsExpandedViewDelegate) {
        super.attach(viewDelegate)

        // View events are UpdateEvent.View subclasses and go straight into the reducer. Disposing
        // on VIEW_DETACHED keeps a reattached delegate from adding a second forwarding
        // subscription.
        viewDelegate.eventObserver()
            .directSubscribe(DisposeOn.VIEW_DETACHED) { event ->
                stateMachine.pushEvent(event)
            }
    }

    private fun receiveCollapseEvent() {
        stateMachine.pushEvent(UpdateEvent.CollapseClicked)
    }

    private fun receiveExpandEvent() {
        stateMachine.pushEvent(UpdateEvent.ExpandClicked)
    }

    private fun receiveFollowEvent(followedAtTimeMS: Long?) {
        stateMachine.pushEvent(UpdateEvent.FollowSuccess(followedAtTimeMS))
    }

    /**
     * Gets every action the reducer returns. ExpandBanner has no branch here and falls into else;
     * it is handled only by updateCommunityHighlights.
     */
    internal fun handleAction(action: ShoutoutAction) {
        when (action) {
            is ShoutoutAction.AddBanner -> {
                // AddBanner comes only from the Inactive to Collapsed transition, so the view is
                // inflated once per shoutout.
                communityShoutoutsViewDelegateFactory.inflate()
            }
            is ShoutoutAction.RemoveBanner -> {
                // Besides this broadcast, RemoveBanner also removes the shoutout highlight through
                // updateCommunityHighlights. The true flag makes onActive ignore the echo.
                shoutoutStateObserver.pushState(ShoutoutsUIState.ShoutoutEnded(true))
            }
            is ShoutoutAction.ResetBanner -> {
                // ResetBanner is used when leaving Collapsed: the view is detached and nothing is
                // broadcast or removed from the highlight updater.
                communityShoutoutsViewDelegateFactory.detach()
            }
            is ShoutoutAction.FollowTarget -> {
                followTarget(
                    action.shouldFollow,
                    action.targetChannelName,
                    action.targetChannelId,
                    action.targetDisplayName
                )
            }
            is ShoutoutAction.SetReminder -> {
                setSegmentReminder(action.shouldEnable, action.segmentId)
            }
            is ShoutoutAction.UpdateFollowedUIState -> {
                // Expanded follows are rebroadcast with wasExpanded set to true, so onActive does
                // not feed them back as a new FollowSuccess.
                shoutoutStateObserver.pushState(ShoutoutsUIState.TargetFollowed(true, action.followedAtTimeMS))
            }
            is ShoutoutAction.RequestShoutoutModel -> {
                // Both outcomes go back through the reducer, and both clear the loading flag that
                // the ExpandClicked branch set.
                shoutoutApi.getShoutout(
                    action.channelName,
                    action.targetLogin,
                    action.shoutoutId
                ).asyncSubscribe({
                    // The payload's data field becomes the cached shoutoutModel that later expands
                    // reuse.
                    stateMachine.pushEvent(UpdateEvent.ScheduleAndGamesFetchSuccess(it.data))
                }, {
                    stateMachine.pushEvent(UpdateEvent.ScheduleAndGamesFetchFailure(it))
                })
            }
            else -> {}
        }
    }

    /**
     * Following and unfollowing both report back with FollowSuccess. A timestamp means the target
     * is followed, and null means it is not. That value later chooses between follow and unfollow
     * when the follow button is clicked.
     */
    private fun followTarget(
        shouldFollow: Boolean,
        targetChannelName: String,
        targetChannelId: Int,
        targetDisplayName: String
    ) {
        val followTargetProperties = FollowProperties(
            targetChannelName,
            targetChannelId,
            targetDisplayName,
            screenName,
            FollowLocation.Shoutout
        )

        if (shouldFollow) {
            // The follow time recorded is the local clock when the follow completes, not a server
            // value.
            shoutoutsUtil.followTarget(followTargetProperties)
                .asyncSubscribe {
                    stateMachine.pushEvent(
                        UpdateEvent.FollowSuccess(
                            coreDateUtil.getCurrentTimeInMillis()
                        )
                    )
                }
        } else {
            // The confirmation text is formatted with targetChannelName, which the reducer fills
            // with the target login, not the display name.
            val message = activity.getString(
                R.string.confirm_unfollow_text,
                targetChannelName
            )
            val positiveButtonText = activity.getString(R.string.yes_prompt)
            val negativeButtonText = activity.getString(R.string.no_prompt)
            // Only the positive-button listener is given, so the unfollow request starts only
            // after the user confirms. Declining leaves the state unchanged.
            dialogRouter.showAlertDialog(
                activity, true,
                null,
                message, positiveButtonText, negativeButtonText,
                { _, _ ->
                    shoutoutsUtil.unfollowTarget(followTargetProperties)
                        .asyncSubscribe {
                            // A null follow time marks the target as not followed, so the next
                            // follow click follows again without a prompt.
                            stateMachine.pushEvent(UpdateEvent.FollowSuccess(null))
                        }
                }
            )
        }
    }

    /**
     * Each branch checks the current state, and any event that does not fit that state returns the
     * state unchanged with no action. The tracker calls in the follow, dismiss and reminder
     * branches run while the transition is computed, before the action is handled.
     */
    internal fun handleStateUpdate(state: ShoutoutState, event: UpdateEvent): StateAndAction<ShoutoutState, ShoutoutAction> {
        return when (event) {
            is UpdateEvent.NewShoutoutReceived -> {
                if (state is ShoutoutState.Inactive) {
                    // A new shoutout starts with no model and loading false. The model is fetched
                    // only when the banner is first expanded.
                    ShoutoutState.Collapsed(
                        shoutoutData = event.shoutoutObj,
                        loading = false
                    ) + ShoutoutAction.AddBanner
                } else {
                    state.noAction()
                }
            }
            is UpdateEvent.CollapseClicked -> {
                if (state is ShoutoutState.Expanded) {
                    // Collapsing keeps the data, follow time, cached model and loading flag, so a
                    // fetch still in flight can complete into the Collapsed state.
                    ShoutoutState.Collapsed(
                        shoutoutData = state.shoutoutData,
                        followedAtTimeMS = state.followedAtTimeMS,
                        shoutoutModel = state.shoutoutModel,
                        loading = state.loading
                    ).noAction()
                } else {
                    state.noAction()
                }
            }
            is UpdateEvent.ExpandClicked -> {
                if (state is ShoutoutState.Collapsed) {
                    // Data is fetched only when no request is in flight and no model is cached, so
                    // expanding again after collapsing reuses the earlier result instead of
                    // refetching. The new state's loading flag is set while a request is pending,
                    // and stays set until a success or failure event clears it.
                    val shouldLoadData = !state.loading && state.shoutoutModel == null
                    // Example: on the first expand, loading is false and the model is null, so
                    // shouldLoadData is true. The result is Expanded with loading true, plus
                    // ExpandBanner and RequestShoutoutModel. If the user collapses and expands
                    // again before the response arrives, loading is still true, so only
                    // ExpandBanner is sent.
                    ShoutoutState.Expanded(
                        shoutoutData = state.shoutoutData,
                        followedAtTimeMS = state.followedAtTimeMS,
                        shoutoutModel = state.shoutoutModel,
                        loading = state.loading || shouldLoadData
                    ) + ShoutoutAction.ExpandBanner + if (shouldLoadData) {
                        // The request uses the pub-sub channel name together with the wrapper's
                        // target login and shoutout id.
                        ShoutoutAction.RequestShoutoutModel(
                            channelName = state.shoutoutData.channelName,
                            targetLogin = state.shoutoutData.shoutoutDataWrapper.targetLogin,
                            shoutoutId = state.shoutoutData.shoutoutDataWrapper.shoutoutId
                        )
                    } else {
                        null
                    }
                } else {
                    state.noAction()
                }
            }
            is UpdateEvent.FollowSuccess -> {
                // Example: a follow at 1000 ms in Expanded stores followedAtTimeMS as 1000 and
                // broadcasts TargetFollowed(true, 1000). In Collapsed the time is stored but
                // nothing is broadcast.
                if (state is ShoutoutState.Expanded) {
                    state.copy(
                        followedAtTimeMS = event.followedAtTimeMS
                    ) + ShoutoutAction.UpdateFollowedUIState(event.followedAtTimeMS)
                } else if (state is ShoutoutState.Collapsed) {
                    state.copy(
                        followedAtTimeMS = event.followedAtTimeMS
                    ).noAction()
                } else {
                    state.noAction()
                }
            }
            is UpdateEvent.View.FollowClicked -> {
                if (state is ShoutoutState.Expanded) {
                    // A stored follow time means the target is already followed, so the click
                    // becomes an unfollow that goes through the confirmation dialog.
                    val showUnfollowPrompt = state.followedAtTimeMS != null

                    // Only the follow path is tracked here; unfollow clicks produce no tracking
                    // event.
                    val action = if (!showUnfollowPrompt) {
                        communityShoutoutsTracker.trackShoutoutInteraction(
                            shoutoutId = state.shoutoutData.shoutoutDataWrapper.shoutoutId,
                            action = ShoutoutTrackingAction.FollowTarget
                        )
                        ShoutoutAction.FollowTarget(
                            shouldFollow = true,
                            targetChannelName = state.shoutoutData.shoutoutDataWrapper.targetLogin,
                            targetChannelId = state.shoutoutData.shoutoutDataWrapper.targetUserId.toInt(),
                            targetDisplayName = state.shoutoutData.shoutoutDataWrapper.targetUserDisplayName
                        )
                    } else {
                        ShoutoutAction.FollowTarget(
                            shouldFollow = false,
                            targetChannelName = state.shoutoutData.shoutoutDataWrapper.targetLogin,
                            targetChannelId = state.shoutoutData.shoutoutDataWrapper.targetUserId.toInt(),
                            targetDisplayName = state.shoutoutData.shoutoutDataWrapper.targetUserDisplayName
                        )
                    }

                    // The state is unchanged; the follow time is updated later by FollowSuccess.
                    state + action
                } else {
                    state.noAction()
                }
            }
            is UpdateEvent.View.DismissClicked -> {
                // Dismissing while Collapsed only detaches the banner and is not tracked.
                // Dismissing while Expanded is tracked and uses RemoveBanner, which also
                // broadcasts ShoutoutEnded and removes the highlight.
                if (state is ShoutoutState.Collapsed) {
                    ShoutoutState.Inactive + ShoutoutAction.ResetBanner
                } else if (state is ShoutoutState.Expanded) {

                    communityShoutoutsTracker.trackShoutoutInteraction(
                        shoutoutId = state.shoutoutData.shoutoutDataWrapper.shoutoutId,
                        action = ShoutoutTrackingAction.DismissShoutout
                    )
                    ShoutoutState.Inactive + ShoutoutAction.RemoveBanner
                } else {
                    state.noAction()
                }
            }
            is UpdateEvent.View.CountdownComplete -> {
                // A finished countdown uses the same transitions as dismiss but records no
                // tracking event.
                if (state is ShoutoutState.Collapsed) {
                    ShoutoutState.Inactive + ShoutoutAction.ResetBanner
                } else if (state is ShoutoutState.Expanded) {
                    ShoutoutState.Inactive + ShoutoutAction.RemoveBanner
                } else {
                    state.noAction()
                }
            }
            is UpdateEvent.ShoutoutCompleted -> {
                // Same transitions as CountdownComplete. This event comes from outside the view,
                // through receiveEndShoutoutEvent or a ShoutoutEnded broadcast that was not
                // expanded.
                if (state is ShoutoutState.Collapsed) {
                    ShoutoutState.Inactive + ShoutoutAction.ResetBanner
                } else if (state is ShoutoutState.Expanded) {
                    ShoutoutState.Inactive + ShoutoutAction.RemoveBanner
                } else {
                    state.noAction()
                }
            }
            is UpdateEvent.View.ReminderClicked -> {
                // The reminder state is not changed on click. It changes only when the schedule
                // call returns and ReminderStatusChanged arrives.
                if (state is ShoutoutState.Expanded) {

                    communityShoutoutsTracker.trackShoutoutInteraction(
                        shoutoutId = state.shoutoutData.shoutoutDataWrapper.shoutoutId,
                        action = ShoutoutTrackingAction.SetReminder
                    )

                    state + ShoutoutAction.SetReminder(
                        shouldEnable = event.shouldEnable,
                        segmentId = event.segmentId
                    )
                } else {
                    state.noAction()
                }
            }
            is UpdateEvent.ReminderStatusChanged -> {
                // The new reminder flag is written deep into the cached model. If nextSegment is
                // null it stays null. If there is no model, or the state is not Expanded, the
                // result is ignored.
                if (state is ShoutoutState.Expanded) {
                    val shoutoutModel = state.shoutoutModel
                    if (shoutoutModel != null) {
                        state.copy(
                            shoutoutModel = shoutoutModel.copy(
                                targetLogin = shoutoutModel.targetLogin.copy(
                                    channel = shoutoutModel.targetLogin.channel.copy(
                                        nextSegment = shoutoutModel.targetLogin.channel.nextSegment?.copy(
                                            hasReminder = event.reminderSet
                                        )
                                    )
                                )
                            )
                        ).noAction()
                    } else {
                        state.noAction()
                    }
                } else {
                    state.noAction()
                }
            }
            is UpdateEvent.ScheduleAndGamesFetchSuccess -> {
                // The model is stored in Collapsed too, because the user may collapse before the
                // response arrives. The next expand then finds the model and skips the fetch.
                if (state is ShoutoutState.Expanded) {
                    state.copy(
                        shoutoutModel = event.shoutoutModel,
                        loading = false
                    ).noAction()

                } else if (state is ShoutoutState.Collapsed) {
                    state.copy(
                        shoutoutModel = event.shoutoutModel,
                        loading = false
                    ).noAction()

                } else {
                    state.noAction()
                }
            }
            is UpdateEvent.ScheduleAndGamesFetchFailure -> {
                // On failure the model stays null and loading returns to false, so the next
                // ExpandClicked sets shouldLoadData again and retries the request.
                if (state is ShoutoutState.Expanded) {
                    state.copy(
                        loading = false
                    ).noAction()
                } else if (state is ShoutoutState.Collapsed) {
                    state.copy(
                        loading = false
                    ).noAction()
                } else {
                    state.noAction()
                }
            }
        }
    }

    /**
     * Events outside View are pushed by this presenter from the UI-state stream, network callbacks
     * or the dialog. View events also implement ViewDelegateEvent and arrive through the
     * delegate's eventObserver in attach.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        // Internal
        object CollapseClicked : UpdateEvent()
        object ExpandClicked : UpdateEvent()
        data class NewShoutoutReceived(val shoutoutObj : ShoutoutPubSubResponse) : UpdateEvent()
        data class FollowSuccess(val followedAtTimeMS: Long?) : UpdateEvent()
        object ShoutoutCompleted : UpdateEvent()
        data class ReminderStatusChanged(val reminderSet: Boolean) : UpdateEvent()
        /**
         * The throwable is kept private, and the reducer only uses this event to clear the loading
         * flag.
         */
        data class ScheduleAndGamesFetchFailure(private val throwable: Throwable) : UpdateEvent()
        data class ScheduleAndGamesFetchSuccess(val shoutoutModel: ShoutoutModel) : UpdateEvent()

        // From View
        sealed class View : UpdateEvent(), ViewDelegateEvent {
            object FollowClicked : View()
            object DismissClicked : View()
            object CountdownComplete : View()
            /**
             * The segment id and the desired reminder value are passed unchanged to the schedule
             * API through the SetReminder action.
             */
            data class ReminderClicked(val shouldEnable: Boolean, val segmentId: String) : View()
        }
    }

    /**
     * On success the boolean returned by the API, not the requested value, is written back into
     * the model. On failure a toast is shown and the state is left unchanged.
     */
    private fun setSegmentReminder(shouldEnable: Boolean, segmentId: String) {
        scheduleApi.setScheduleSegmentReminder(segmentId, shouldEnable).asyncSubscribe(
            { reminderSet ->
                stateMachine.pushEvent(UpdateEvent.ReminderStatusChanged(reminderSet = reminderSet))
            }, {
                toastUtil.showToast(R.string.something_went_wrong)
            })
    }


    /**
     * Called from the combineLatest subscription. Whenever a new view delegate is emitted after an
     * action has been seen, it is paired with the latest action, so the last ExpandBanner or
     * RemoveBanner is applied again for that delegate. All other actions are ignored here.
     */
    private fun updateCommunityHighlights(action: ShoutoutAction, delegate: CommunityShoutoutsExpandedViewDelegate) {
        when (action) {
            is ShoutoutAction.ExpandBanner -> {
                // Expanding places this presenter's delegate below the shoutout highlight, which
                // is identified by the shared SHOUTOUTS_HIGHLIGHT_ID.
                val event = CommunityHighlightUpdate.ExpandHighlight(
                    highlightId = shoutoutsUtil.SHOUTOUTS_HIGHLIGHT_ID,
                    expandedViewDelegate = delegate,
                    expandedPlacement = CommunityHighlightExpandedPlacement.Below
                )

                communityHighlightUpdater.pushEvent(event)
            }
            is ShoutoutAction.RemoveBanner -> {
                // Removal uses the same highlight id as the expand, so it targets the entry that
                // ExpandHighlight placed.
                val event = CommunityHighlightUpdate.RemoveCommunityHighlight(
                    eventType = CommunityHighlightType.Shoutout,
                    highlightId = shoutoutsUtil.SHOUTOUTS_HIGHLIGHT_ID
                )

                communityHighlightUpdater.pushEvent(event)
            }
            else -> {}
        }
    }
}
