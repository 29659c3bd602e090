/*
 * Runs the shoutout banner shown as a community highlight, using a state machine. Pubsub calls,
 * view clicks, one-chat pill events and shared UI states all become UpdateEvents.
 * handleStateUpdate maps the current ShoutoutState and an event to a new state plus an optional
 * ShoutoutAction. handleAction carries out side effects: inflating or detaching the view,
 * following, and publishing to the shared ShoutoutStateObserver. updateCommunityHighlights applies
 * the same actions to the highlight updater once a view exists. Rendering is recomputed from the
 * latest view, shoutout state and highlight state together.
 */
package tv.twitch.android.shared.shoutouts.banner

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.resources.R as TwitchCoreResourceR
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.community.highlights.CommunityHighlightState
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate.AddCommunityHighlight
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate.CollapseHighlight
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdate.RemoveCommunityHighlight
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.CommunityHighlightUtil
import tv.twitch.android.shared.community.highlights.CommunityHighlightView.HighlightViewDelegate
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewModel
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegateFactory
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.follow.button.FollowProperties
import tv.twitch.android.shared.shoutouts.ShoutoutAction
import tv.twitch.android.shared.shoutouts.ShoutoutState
import tv.twitch.android.shared.shoutouts.ShoutoutStateObserver
import tv.twitch.android.shared.shoutouts.ShoutoutsUIState
import tv.twitch.android.shared.shoutouts.ShoutoutsUtil
import tv.twitch.android.shared.shoutouts.analytics.CommunityShoutoutsTracker
import tv.twitch.android.shared.shoutouts.analytics.ShoutoutTrackingAction
import tv.twitch.android.shared.shoutouts.banner.CommunityShoutoutsBannerPresenter.UpdateEvent.BannerClicked
import tv.twitch.android.shared.shoutouts.banner.CommunityShoutoutsBannerPresenter.UpdateEvent.CollapseClicked
import tv.twitch.android.shared.shoutouts.banner.CommunityShoutoutsBannerPresenter.UpdateEvent.ExpandClicked
import tv.twitch.android.shared.shoutouts.banner.CommunityShoutoutsBannerPresenter.UpdateEvent.FollowClicked
import tv.twitch.android.shared.shoutouts.banner.CommunityShoutoutsBannerPresenter.UpdateEvent.FollowSuccess
import tv.twitch.android.shared.shoutouts.banner.CommunityShoutoutsBannerPresenter.UpdateEvent.NewShoutoutReceived
import tv.twitch.android.shared.shoutouts.banner.CommunityShoutoutsBannerPresenter.UpdateEvent.ShoutoutCompleted
import tv.twitch.android.shared.shoutouts.network.pubsub.ShoutoutPubSubResponse
import tv.twitch.android.shared.theatre.data.pub.model.OneChatEvent
import tv.twitch.android.shared.theatre.data.pub.model.OneChatEvent.HighlightPillExpanded
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.toMaybe

/**
 * The view delegate comes from the injected factory, so the banner only exists after handleAction
 * calls inflate on that factory.
 */
class CommunityShoutoutsBannerPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val communityHighlightUpdater: CommunityHighlightUpdater,
    private val defaultCommunityHighlightViewDelegateFactory: DefaultCommunityHighlightViewDelegateFactory,
    private val shoutoutStateObserver: ShoutoutStateObserver,
    private val dialogRouter: DialogRouter,
    private val shoutoutsUtil: ShoutoutsUtil,
    private val communityHighlightUtil: CommunityHighlightUtil,
    private val coreDateUtil: CoreDateUtil,
    private val communityShoutoutsTracker: CommunityShoutoutsTracker,
    @Named("ScreenName") private val screenName: String,
    private val oneChatEventProvider: DataProvider<OneChatEvent>
) : RxPresenter<ShoutoutState, DefaultCommunityHighlightViewDelegate>() {

    /**
     * Starts Inactive. Every pushed event goes through handleStateUpdate, and each resulting
     * action is delivered to handleAction and also emitted on observeActions.
     */
    internal val stateMachine = StateMachine<ShoutoutState, UpdateEvent, ShoutoutAction>(
        initialState = ShoutoutState.Inactive,
        actionHandler = ::handleAction,
        stateUpdater = ::handleStateUpdate
    )

    init {
        // The factory must be registered so that its inflate and detach calls attach views to this
        // presenter. Without that, viewObserver never emits and nothing renders.
        registerViewFactory(defaultCommunityHighlightViewDelegateFactory)
        registerStateMachine(stateMachine)

        // combineLatest emits nothing until a view has been seen and an action has been emitted.
        // It then pairs each new action with the latest view. It also re-pairs the last action
        // with any newly attached view, so an AddBanner issued before inflation is still
        // registered with the highlight updater.
        val viewActionObservable = Flowable.combineLatest(
            viewObserver().flatMapMaybe { it.toMaybe() },
            stateMachine.observeActions()
        ) { view, action ->
            view to action
        }

        // Only AddBanner, RemoveBanner and CollapseBanner have an effect in
        // updateCommunityHighlights. Every other action passes through without changing anything.
        directSubscribe(viewActionObservable) { viewAction ->
            updateCommunityHighlights(viewAction.second, viewAction.first)
        }

        // Re-renders whenever the view, the shoutout state or the highlight updater's state
        // changes. That is how a Collapsed banner switches between the compact and full layouts
        // without any event reaching the state machine.
        val viewStateHighlightObservable = Flowable.combineLatest(
            viewAndStateObserver(),
            communityHighlightUpdater.highlightStateObserver()
        ) { viewAndState, highlightState ->
            Triple(viewAndState.view, viewAndState.state, highlightState)
        }
        // The view is kept across renders, so each branch must render a complete State rather than
        // a partial update.
        directSubscribe(viewStateHighlightObservable) { (view, state, highlightState) ->
            when (state) {
                is ShoutoutState.Expanded -> {
                    // followedAtTimeMS is non-null only after a successful follow. A later
                    // unfollow's FollowSuccess(null) sets it back to null, so the title reverts to
                    // the plain shoutout title.
                    val titleId = if (state.followedAtTimeMS != null) {
                        R.string.shoutout_follow_confirmation
                    } else {
                        R.string.community_shoutout_title
                    }

                    view.render(
                        DefaultCommunityHighlightViewDelegate.State.Visible(
                            title = shoutoutsUtil.setBoldText(
                                state.shoutoutData.shoutoutDataWrapper.targetUserDisplayName,
                                titleId
                            ),
                            null,
                            bannerIcon = getBannerIcon(state.shoutoutData.shoutoutDataWrapper.resizedProfileImageUrl),
                            bannerActionType = DefaultCommunityHighlightViewDelegate.BannerActionType.Collapsable
                        )
                    )
                }
                is ShoutoutState.Collapsed -> {
                    // The followed check comes first, so a followed banner always shows its
                    // confirmation and unfollow icon, even when the highlight area is Compact.
                    // Only unfollowed banners collapse to the generic compact layout.
                    if (state.followedAtTimeMS != null) {
                        view.render(
                            DefaultCommunityHighlightViewDelegate.State.Visible(
                                title = shoutoutsUtil.setBoldText(
                                    state.shoutoutData.shoutoutDataWrapper.targetUserDisplayName,
                                    R.string.shoutout_follow_confirmation
                                ),
                                null,
                                ctaText = DefaultCommunityHighlightViewDelegate.CtaType.Icon(
                                    TwitchCoreResourceR.drawable.unfollow_button_selector
                                ),
                                bannerIcon = getBannerIcon(state.shoutoutData.shoutoutDataWrapper.resizedProfileImageUrl),
                                bannerActionType = DefaultCommunityHighlightViewDelegate.BannerActionType.Expandable,
                                countdownModel = shoutoutsUtil.getShoutoutCountdown(state.shoutoutData.startedAtTimeMS)
                            )
                        )
                    } else if (highlightState is CommunityHighlightState.Compact) {
                        // The compact layout uses the generic shoutout text and icon from the
                        // highlight utilities instead of the target's name and picture. The
                        // countdown is still driven from the shoutout's start time.
                        view.render(
                            DefaultCommunityHighlightViewDelegate.State.Compact(
                                title = communityHighlightUtil.getDefaultTextByType(CommunityHighlightType.Shoutout),
                                bannerIcon = DefaultCommunityHighlightViewDelegate.BannerIcon.DrawableWithBackground(
                                    communityHighlightUtil.getDefaultIconByType(CommunityHighlightType.Shoutout)
                                ),
                                countdownModel = shoutoutsUtil.getShoutoutCountdown(state.shoutoutData.startedAtTimeMS)
                            )
                        )
                    } else {
                        // The unfollowed full layout shows the follow icon as its CTA. Clicking it
                        // sends FollowClicked, which follows because followedAtTimeMS is null.
                        view.render(
                            DefaultCommunityHighlightViewDelegate.State.Visible(
                                title = shoutoutsUtil.setBoldText(
                                    state.shoutoutData.shoutoutDataWrapper.targetUserDisplayName,
                                    R.string.community_shoutout_title
                                ),
                                null,
                                ctaText = DefaultCommunityHighlightViewDelegate.CtaType.Icon(
                                    TwitchCoreResourceR.drawable.follow_button_selector
                                ),
                                bannerIcon = getBannerIcon(state.shoutoutData.shoutoutDataWrapper.resizedProfileImageUrl),
                                bannerActionType = DefaultCommunityHighlightViewDelegate.BannerActionType.Expandable,
                                countdownModel = shoutoutsUtil.getShoutoutCountdown(state.shoutoutData.startedAtTimeMS)
                            )
                        )
                    }
                }
                // Nothing is rendered for Inactive. The view is removed through the RemoveBanner
                // or ResetBanner action instead.
                ShoutoutState.Inactive -> {}
            }
        }
        // Subscribed from init, so pill expansions reach the state machine even before any banner
        // view is attached.
        observeOneChatEvents()
    }

    override fun attach(viewDelegate: DefaultCommunityHighlightViewDelegate) {
        super.attach(viewDelegate)

        // Disposed on VIEW_DETACHED, so a view that is detached and later re-attached does not end
        // up with two subscriptions. The countdown finishing ends the shoutout the same way a
        // pubsub end event does.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                DefaultCommunityHighlightViewDelegate.Event.CountdownComplete -> stateMachine.pushEvent(ShoutoutCompleted)
                // The CTA does not say whether to follow or unfollow. handleStateUpdate decides
                // from followedAtTimeMS.
                DefaultCommunityHighlightViewDelegate.Event.CTAClicked -> stateMachine.pushEvent(FollowClicked)
                DefaultCommunityHighlightViewDelegate.Event.CollapseClicked -> stateMachine.pushEvent(CollapseClicked)
                DefaultCommunityHighlightViewDelegate.Event.ExpandClicked -> stateMachine.pushEvent(ExpandClicked)
                DefaultCommunityHighlightViewDelegate.Event.BannerClicked -> stateMachine.pushEvent(BannerClicked)
                else -> {}
            }
        }
    }

    /**
     * The result is reported only through FollowSuccess events. A follow records the current time.
     * An unfollow first asks for confirmation, and on success records null. If the user declines
     * or a request fails, no event is pushed and the state stays unchanged.
     */
    private fun followTarget(shouldFollow: Boolean, targetName: String, targetId: Int, displayName: String) {
        val followProperties =
            FollowProperties(targetName, targetId, displayName, screenName, FollowLocation.Shoutout)
        if (shouldFollow) {
            asyncSubscribe(shoutoutsUtil.followTarget(followProperties)) {
                // The time is taken from CoreDateUtil when the follow completes, not when it was
                // clicked.
                stateMachine.pushEvent(FollowSuccess(coreDateUtil.currentTimeInMillis))
            }
        } else {
            // Unfollowing asks for confirmation first
            dialogRouter.showAlertDialog(
                activity,
                true,
                null,
                activity.getString(R.string.confirm_unfollow_text, targetName),
                activity.getString(R.string.yes_prompt),
                activity.getString(R.string.no_prompt),
                { _: DialogInterface?, _: Int ->
                    asyncSubscribe(shoutoutsUtil.unfollowTarget(followProperties)) {
                        // Null marks the target as not followed, which switches the banner back to
                        // the follow icon and the plain title.
                        stateMachine.pushEvent(
                            FollowSuccess(null)
                        )
                    }
                }
            )
        }
    }

    /**
     * Public entry point for an end signal coming from outside. It has the same effect as the
     * countdown completing.
     */
    fun receiveEndShoutoutEvent() {
        stateMachine.pushEvent(ShoutoutCompleted)
    }

    fun receiveNewShoutoutEvent(shoutoutObj: ShoutoutPubSubResponse) {
        // Drops the shoutout when a highlight is already active under this target's user id. The
        // state machine also ignores NewShoutoutReceived in any state except Inactive, so a second
        // shoutout never replaces one already showing.
        if (communityHighlightUpdater.isActiveHighlight(shoutoutObj.shoutoutDataWrapper.targetUserId)) return

        stateMachine.pushEvent(NewShoutoutReceived(shoutoutObj))
    }

    /**
     * Disposed on INACTIVE. The shared observer is only listened to while the presenter is active.
     */
    override fun onActive() {
        super.onActive()
        // Only states with wasExpanded true are acted on. Every state this presenter publishes
        // carries false, so it does not react to its own ShoutoutEnded or TargetFollowed pushes.
        asyncSubscribe(shoutoutStateObserver.stateObserver(), DisposeOn.INACTIVE) { shoutoutUIState ->
            if (shoutoutUIState is ShoutoutsUIState.ShoutoutEnded) {
                if (shoutoutUIState.wasExpanded) {
                    receiveEndShoutoutEvent()
                }
            } else if (shoutoutUIState is ShoutoutsUIState.TargetFollowed) {
                if (shoutoutUIState.wasExpanded) {
                    receiveFollowEvent(shoutoutUIState.followedAtTimeMS)
                }
            }
        }
    }

    /**
     * Feeds a follow reported through the shared observer into the same transition as a local
     * follow, including a null time.
     */
    private fun receiveFollowEvent(followedAtTimeMS: Long?) {
        stateMachine.pushEvent(FollowSuccess(followedAtTimeMS))
    }

    /**
     * Runs the side effects of each transition; RequestShoutoutModel and SetReminder have no
     * effect here. The same action also reaches updateCommunityHighlights through observeActions
     * once a view is attached.
     */
    internal fun handleAction(action: ShoutoutAction) {
        when (action) {
            is ShoutoutAction.RequestShoutoutModel, is ShoutoutAction.SetReminder -> {}
            is ShoutoutAction.AddBanner -> {
                // Guards against inflating a second banner while a highlight with the shoutout id
                // is still active.
                if (!communityHighlightUpdater.isActiveHighlight(shoutoutsUtil.SHOUTOUTS_HIGHLIGHT_ID)) {
                    defaultCommunityHighlightViewDelegateFactory.inflate()
                }
            }
            is ShoutoutAction.RemoveBanner -> {
                // Used when a Collapsed shoutout completes. Besides detaching, it announces
                // ShoutoutEnded with wasExpanded false so that other listeners know the banner
                // ended.
                defaultCommunityHighlightViewDelegateFactory.detach()
                shoutoutStateObserver.pushState(ShoutoutsUIState.ShoutoutEnded(false))
            }
            is ShoutoutAction.ResetBanner -> {
                // Used when an Expanded shoutout completes. It detaches without publishing
                // ShoutoutEnded.
                defaultCommunityHighlightViewDelegateFactory.detach()
            }
            is ShoutoutAction.FollowTarget -> {
                with(action) {
                    followTarget(
                        shouldFollow,
                        targetChannelName,
                        targetChannelId,
                        targetDisplayName
                    )
                }
            }
            is ShoutoutAction.CollapseBanner -> {
                // Collapse and expand are published to the shared observer so that other listeners
                // can follow the banner's layout.
                shoutoutStateObserver.pushState(ShoutoutsUIState.CollapseBanner)
            }
            is ShoutoutAction.ExpandBanner -> {
                shoutoutStateObserver.pushState(ShoutoutsUIState.ExpandBanner)
            }
            is ShoutoutAction.UpdateFollowedUIState -> {
                // Sent only for follows that finish while the banner is Collapsed. It publishes
                // the time, or null after an unfollow.
                shoutoutStateObserver.pushState(
                    ShoutoutsUIState.TargetFollowed(false, action.followedAtTimeMS)
                )
            }
        }
    }

    /**
     * Apart from the tracker calls, this only computes the next state and action. Any event not
     * listed for the current state returns that state unchanged with no action. For example,
     * FollowClicked while Expanded or Inactive is ignored.
     */
    internal fun handleStateUpdate(
        state: ShoutoutState,
        event: UpdateEvent
    ): StateAndAction<ShoutoutState, ShoutoutAction> {
        return when (event) {
            is NewShoutoutReceived -> {
                when (state) {
                    is ShoutoutState.Inactive -> {
                        // A new shoutout always starts Collapsed and not loading. AddBanner then
                        // inflates the view and registers the highlight.
                        ShoutoutState.Collapsed(shoutoutData = event.shoutoutObj, loading = false) +
                            ShoutoutAction.AddBanner
                    }
                    else -> state.noAction()
                }
            }
            is ShoutoutCompleted -> {
                when (state) {
                    is ShoutoutState.Collapsed -> {
                        // The two visible states end differently. Collapsed removes the highlight
                        // and announces the end. Expanded only detaches the view.
                        ShoutoutState.Inactive + ShoutoutAction.RemoveBanner
                    }
                    is ShoutoutState.Expanded -> {
                        ShoutoutState.Inactive + ShoutoutAction.ResetBanner
                    }
                    else -> state.noAction()
                }
            }
            is FollowSuccess -> {
                when (state) {
                    is ShoutoutState.Collapsed -> {
                        // Collapsed stores the time and also publishes it through
                        // UpdateFollowedUIState. Expanded only stores it. A FollowSuccess that
                        // arrives after the shoutout has become Inactive is discarded.
                        state.copy(followedAtTimeMS = event.followedAtTimeMS) +
                            ShoutoutAction.UpdateFollowedUIState(event.followedAtTimeMS)
                    }
                    is ShoutoutState.Expanded -> {
                        state.copy(followedAtTimeMS = event.followedAtTimeMS).noAction()
                    }
                    else -> state.noAction()
                }
            }
            is FollowClicked -> {
                when (state) {
                    is ShoutoutState.Collapsed -> {
                        // Toggles based on followedAtTimeMS. Null means follow, anything else
                        // means unfollow. Only the follow direction is tracked.
                        if (state.followedAtTimeMS == null) {
                            communityShoutoutsTracker.trackShoutoutInteraction(
                                state.shoutoutData.shoutoutDataWrapper.shoutoutId,
                                ShoutoutTrackingAction.FollowTarget
                            )
                            state + ShoutoutAction.FollowTarget(
                                true,
                                state.shoutoutData.shoutoutDataWrapper.targetLogin,
                                state.shoutoutData.shoutoutDataWrapper.targetUserId.toInt(),
                                state.shoutoutData.shoutoutDataWrapper.targetUserDisplayName
                            )
                        } else {
                            state + ShoutoutAction.FollowTarget(
                                false,
                                state.shoutoutData.shoutoutDataWrapper.targetLogin,
                                state.shoutoutData.shoutoutDataWrapper.targetUserId.toInt(),
                                state.shoutoutData.shoutoutDataWrapper.targetUserDisplayName
                            )
                        }
                    }
                    else -> state.noAction()
                }
            }
            is CollapseClicked -> {
                when (state) {
                    is ShoutoutState.Expanded -> {
                        communityShoutoutsTracker.trackShoutoutInteraction(
                            state.shoutoutData.shoutoutDataWrapper.shoutoutId,
                            ShoutoutTrackingAction.CollapseShoutout
                        )
                        // Collapse and expand rebuild the state positionally. They carry over the
                        // shoutout data, follow time, model and loading flag, so following
                        // survives toggling the layout.
                        ShoutoutState.Collapsed(
                            state.shoutoutData,
                            state.followedAtTimeMS,
                            state.shoutoutModel,
                            state.loading
                        ) + ShoutoutAction.CollapseBanner
                    }
                    else -> state.noAction()
                }
            }
            is ExpandClicked -> {
                // Pill expansions from observeOneChatEvents arrive here too. They only take effect
                // while Collapsed.
                when (state) {
                    is ShoutoutState.Collapsed -> {
                        communityShoutoutsTracker.trackShoutoutInteraction(
                            state.shoutoutData.shoutoutDataWrapper.shoutoutId,
                            ShoutoutTrackingAction.ExpandShoutout
                        )
                        ShoutoutState.Expanded(
                            state.shoutoutData,
                            state.followedAtTimeMS,
                            state.shoutoutModel,
                            state.loading
                        ) + ShoutoutAction.ExpandBanner
                    }
                    else -> state.noAction()
                }
            }
            is BannerClicked -> {
                // Clicking the banner body behaves exactly like the expand control. It is tracked
                // as ExpandShoutout and emits ExpandBanner.
                when (state) {
                    is ShoutoutState.Collapsed -> {
                        communityShoutoutsTracker.trackShoutoutInteraction(
                            state.shoutoutData.shoutoutDataWrapper.shoutoutId,
                            ShoutoutTrackingAction.ExpandShoutout
                        )
                        ShoutoutState.Expanded(
                            state.shoutoutData,
                            state.followedAtTimeMS,
                            state.shoutoutModel,
                            state.loading
                        ) + ShoutoutAction.ExpandBanner
                    }
                    else -> state.noAction()
                }
            }
        }
    }

    /**
     * Other components post HighlightPillExpanded events on the shared one-chat provider. Only
     * those of type Shoutout are turned into ExpandClicked here.
     */
    private fun observeOneChatEvents() {
        val expandedEvents = oneChatEventProvider.dataObserver()
            .ofType(HighlightPillExpanded::class.java)
            .filter { it.type == CommunityHighlightType.Shoutout }

        directSubscribe(expandedEvents) {
            stateMachine.pushEvent(ExpandClicked)
        }
    }

    /**
     * Registers, removes or collapses the shoutout entry in the highlight updater under the fixed
     * shoutout highlight id. That is the same id AddBanner checks before inflating. ExpandBanner
     * and ResetBanner do not reach the updater.
     */
    private fun updateCommunityHighlights(
        action: ShoutoutAction,
        viewDelegate: DefaultCommunityHighlightViewDelegate
    ) {
        when (action) {
            is ShoutoutAction.AddBanner -> {
                // The entry wraps the current view delegate, so a re-attached view is registered
                // again when combineLatest re-delivers AddBanner.
                communityHighlightUpdater.pushEvent(
                    AddCommunityHighlight(
                        CommunityHighlightViewModel(
                            shoutoutsUtil.SHOUTOUTS_HIGHLIGHT_ID,
                            CommunityHighlightType.Shoutout,
                            HighlightViewDelegate(
                                viewDelegate
                            )
                        )
                    )
                )
            }
            is ShoutoutAction.RemoveBanner -> {
                communityHighlightUpdater.pushEvent(
                    RemoveCommunityHighlight(
                        CommunityHighlightType.Shoutout,
                        shoutoutsUtil.SHOUTOUTS_HIGHLIGHT_ID
                    )
                )
            }
            is ShoutoutAction.CollapseBanner -> {
                communityHighlightUpdater.pushEvent(
                    CollapseHighlight(CommunityHighlightType.Shoutout)
                )
            }
            else -> {
            }
        }
    }

    /**
     * Both a null and an empty URL fall back to the circular placeholder drawable. Any other value
     * is passed through as the image to load.
     */
    private fun getBannerIcon(imageUrl: String?): DefaultCommunityHighlightViewDelegate.BannerIcon {
        return if (imageUrl.isNullOrEmpty()) {
            DefaultCommunityHighlightViewDelegate.BannerIcon.Drawable(
                TwitchCoreResourceR.drawable.user_placeholder_circular
            )
        } else {
            DefaultCommunityHighlightViewDelegate.BannerIcon.ImageUrl(imageUrl)
        }
    }

    /**
     * The inputs to handleStateUpdate. NewShoutoutReceived and FollowSuccess carry data. The
     * object events carry nothing beyond which control or signal produced them.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class NewShoutoutReceived(val shoutoutObj: ShoutoutPubSubResponse) : UpdateEvent()
        /**
         * A null followedAtTimeMS means the target is now unfollowed, and a value is the time of
         * the follow.
         */
        data class FollowSuccess(val followedAtTimeMS: Long?) : UpdateEvent()
        object ShoutoutCompleted : UpdateEvent()
        object FollowClicked : UpdateEvent()
        object CollapseClicked : UpdateEvent()
        object ExpandClicked : UpdateEvent()
        object BannerClicked : UpdateEvent()
    }
}
