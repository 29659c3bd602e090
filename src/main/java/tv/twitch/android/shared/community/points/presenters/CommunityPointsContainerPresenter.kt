/*
 * Hosts the community points panel and decides which of ten child presenters fills its content
 * area at any moment. While the presenter is active, each ActiveRewardState from
 * activeRewardStateObserver goes through switchMap into onActiveRewardStateChanged. That method
 * shows or hides child presenters as a side effect and returns a stream of ContainerState values,
 * usually rebuilt on every points-balance change, which pushState renders on the view. Back
 * presses, view events and error states push new ActiveRewardState values into the same observer,
 * so the loop feeds itself; RewardDismissed and the error states end up as RewardCancelled, which
 * hides every child. Onboarding has its own stream, subscribed once at construction. The view is
 * inflated by show() and detached by hide(), and attach() hands the view's content container to
 * each child presenter.
 */
package tv.twitch.android.shared.community.points.presenters

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.chat.ChatBroadcaster
import tv.twitch.android.models.communitypoints.CommunityPointsCustomRedeemStatus
import tv.twitch.android.models.communitypoints.CommunityPointsUnlockedEmoteError
import tv.twitch.android.shared.accessibility.setAccessibilityFocus
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.community.points.core.ActiveRewardState
import tv.twitch.android.shared.community.points.core.ActiveRewardState.CustomRewardNoInputRedemptionError
import tv.twitch.android.shared.community.points.core.ActiveRewardState.GoalView.GoalContributionSuccess
import tv.twitch.android.shared.community.points.core.ActiveRewardState.GoalView.GoalDetails
import tv.twitch.android.shared.community.points.core.ActiveRewardState.GoalView.GoalEnded
import tv.twitch.android.shared.community.points.core.ActiveRewardState.PredictionEventView.PredictionCelebration
import tv.twitch.android.shared.community.points.core.ActiveRewardState.PredictionEventView.PredictionDetails
import tv.twitch.android.shared.community.points.core.ActiveRewardState.PredictionEventView.PredictionMultiOptionOutcomeDetails
import tv.twitch.android.shared.community.points.core.ActiveRewardState.RedeemingReward
import tv.twitch.android.shared.community.points.core.ActiveRewardState.RewardCancelled
import tv.twitch.android.shared.community.points.core.ActiveRewardState.RewardDismissed
import tv.twitch.android.shared.community.points.core.ActiveRewardState.RewardRedeemed
import tv.twitch.android.shared.community.points.core.ActiveRewardState.RewardSelectionError
import tv.twitch.android.shared.community.points.core.ActiveRewardState.RewardSelectionInterstitial
import tv.twitch.android.shared.community.points.core.ActiveRewardState.RewardUnlockEmoteError
import tv.twitch.android.shared.community.points.core.ActiveRewardState.RewardsDisabledError
import tv.twitch.android.shared.community.points.core.ActiveRewardState.ShowSubEmotesGrid
import tv.twitch.android.shared.community.points.core.ActiveRewardStateObserver
import tv.twitch.android.shared.community.points.core.CommunityOnboardingStateObserver
import tv.twitch.android.shared.community.points.core.OnboardingState
import tv.twitch.android.shared.community.points.core.OnboardingState.CloseOnboarding
import tv.twitch.android.shared.community.points.core.OnboardingState.ShowOnboarding
import tv.twitch.android.shared.community.points.data.CommunityPointsDataProvider
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.ui.CommunityPointsViewFactory
import tv.twitch.android.shared.community.points.ui.getRewardTitle
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsContainerViewDelegate
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsContainerViewDelegate.ContainerEvent
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsContainerViewDelegate.ContainerState.ErrorStateWithSettings
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsContainerViewDelegate.ContainerState.PredictionsWithSettings
import tv.twitch.android.util.Logger
import tv.twitch.android.util.Optional
import tv.twitch.android.util.ToastUtil

/**
 * Renders ContainerState on a CommunityPointsContainerViewDelegate. Child presenters arrive
 * through injection and are only driven from here, never rendered directly.
 */
class CommunityPointsContainerPresenter @Inject constructor(
    private val toastUtil: ToastUtil,
    private val activity: FragmentActivity,
    private val predictionRouter: PredictionRouter,
    private val activeRewardStateObserver: ActiveRewardStateObserver,
    communityPointsViewFactory: CommunityPointsViewFactory,
    communityPointsErrorPresenter: CommunityPointsErrorPresenter,
    communityPointsInterstitialPresenter: CommunityPointsInterstitialPresenter,
    communityPointsOnboardingPresenter: CommunityPointsOnboardingPresenter,
    predictionCelebrationPresenter: PredictionCelebrationPresenter,
    private val communityPointsDataProvider: CommunityPointsDataProvider,
    goalContributionPresenter: GoalContributionPresenter,
    goalEndedPresenter: GoalEndedPresenter,
    twoOptionPredictionPresenter: TwoOptionPredictionPresenter,
    multiOptionPredictionPresenter: MultiOptionPredictionPresenter,
    multiOptionPredictionDetailsPresenter: MultiOptionPredictionDetailsPresenter,
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val backpressManager: BackPressManager,
    communityOnboardingStateObserver: CommunityOnboardingStateObserver,
    communityPointsEmoteGridPresenter: CommunityPointsEmoteGridPresenter
) : RxPresenter<CommunityPointsContainerViewDelegate.ContainerState, CommunityPointsContainerViewDelegate>() {

    /**
     * The child presenters are kept as fields so state handling and attach() can reach them. Each
     * one is assigned in init from the matching constructor parameter.
     */
    private val communityPointsViewFactory: CommunityPointsViewFactory
    private val communityPointsErrorPresenter: CommunityPointsErrorPresenter
    private val communityPointsInterstitialPresenter: CommunityPointsInterstitialPresenter
    private val communityPointsOnboardingPresenter: CommunityPointsOnboardingPresenter
    private val predictionCelebrationPresenter: PredictionCelebrationPresenter
    private val goalContributionPresenter: GoalContributionPresenter
    private val goalEndedPresenter: GoalEndedPresenter
    private val twoOptionPredictionPresenter: TwoOptionPredictionPresenter
    private val multiOptionPredictionPresenter: MultiOptionPredictionPresenter
    private val multiOptionPredictionDetailsPresenter: MultiOptionPredictionDetailsPresenter
    private val communityPointsEmoteGridPresenter: CommunityPointsEmoteGridPresenter
    /**
     * Read-only from outside and set only at the end of attach(). onViewDetached does not reset
     * it, so it still points at the last attached view after detach.
     */
    var viewDelegate: CommunityPointsContainerViewDelegate? = null
        private set

    init {
        this.communityPointsViewFactory = communityPointsViewFactory
        this.communityPointsErrorPresenter = communityPointsErrorPresenter
        this.communityPointsInterstitialPresenter = communityPointsInterstitialPresenter
        this.communityPointsOnboardingPresenter = communityPointsOnboardingPresenter
        this.predictionCelebrationPresenter = predictionCelebrationPresenter
        this.goalContributionPresenter = goalContributionPresenter
        this.goalEndedPresenter = goalEndedPresenter
        this.twoOptionPredictionPresenter = twoOptionPredictionPresenter
        this.multiOptionPredictionPresenter = multiOptionPredictionPresenter
        this.multiOptionPredictionDetailsPresenter = multiOptionPredictionDetailsPresenter
        this.communityPointsEmoteGridPresenter = communityPointsEmoteGridPresenter
        // Binds this presenter to the container view factory whose inflate() and detach() are
        // called by show() and hide().
        registerViewFactory(communityPointsViewFactory.containerViewDelegateFactory)
        // All ten child presenters are registered here, the same ten that attach() gives the
        // content container, so they follow the container's lifecycle events.
        registerSubPresentersForLifecycleEvents(
            communityPointsEmoteGridPresenter,
            communityPointsErrorPresenter,
            communityPointsInterstitialPresenter,
            communityPointsOnboardingPresenter,
            goalContributionPresenter,
            goalEndedPresenter,
            twoOptionPredictionPresenter,
            multiOptionPredictionPresenter,
            multiOptionPredictionDetailsPresenter,
            predictionCelebrationPresenter
        )
        // From here on, every ContainerState passed to pushState is rendered on the attached view.
        renderViewOnStateChange()
        // Onboarding is subscribed at construction, separately from the active-reward stream that
        // onActive starts. Onboarding and reward states therefore both push container states, and
        // the most recent push wins.
        directSubscribe(communityOnboardingStateObserver.stateObserver()) { state: OnboardingState -> onOnboardingStateChanged(state) }
    }

    /**
     * Runs inside switchMap, so returning a new Flowable drops the stream built for the previous
     * state. Child-presenter calls run once per state, at the time it arrives. Most branches map
     * the live balance into a ContainerState: GoalDetails with a balance of 500 yields
     * GoalWithSettings(goal title, settings.copy(500)), and a later balance of 450 re-emits it
     * with 450. Flowable.empty() pushes nothing, so the last rendered container state stays on
     * screen.
     */
    private fun onActiveRewardStateChanged(state: ActiveRewardState): Flowable<CommunityPointsContainerViewDelegate.ContainerState> {
        // The container title is the goal's own title. The settings copy takes the current channel
        // balance, so the header tracks points as they change.
        if (state is GoalDetails) {
            goalContributionPresenter.show()
            return communityPointsDataProvider.observeCommunityPointsBalance().map<CommunityPointsContainerViewDelegate.ContainerState> { channelBalance: Int ->
                CommunityPointsContainerViewDelegate.ContainerState.GoalWithSettings(
                    StringResource.Companion.fromString(state.goal.title),
                    state.settings.copy(channelBalance)
                )
            }
        } else if (state is GoalEnded) {
            // Same shape as GoalDetails, but it shows the ended-goal presenter and emits the
            // GoalEnded container state.
            goalEndedPresenter.show()
            return communityPointsDataProvider.observeCommunityPointsBalance().map<CommunityPointsContainerViewDelegate.ContainerState> { channelBalance: Int ->
                CommunityPointsContainerViewDelegate.ContainerState.GoalEnded(
                    StringResource.Companion.fromString(state.goal.title),
                    state.settings.copy(
                        channelBalance
                    )
                )
            }
        } else if (state is GoalContributionSuccess) {
            // The contribution presenter is reused for the success case. The title switches to a
            // fixed thank-you string instead of the goal title.
            goalContributionPresenter.show()
            return communityPointsDataProvider.observeCommunityPointsBalance().map<CommunityPointsContainerViewDelegate.ContainerState> { channelBalance: Int ->
                CommunityPointsContainerViewDelegate.ContainerState.GoalContributionSuccess(
                    StringResource.Companion.fromStringId(R.string.goal_thank_you_container_title),
                    state.settings.copy(
                        channelBalance
                    )
                )
            }
        } else if (state is PredictionDetails) {
            // Picks the two-option or multi-option list and hides the outcome-details page, then
            // streams a prediction container state.
            showPredictionPresenter(state.predictionEvent)
            return predictionWithSettingsStateFlowable(state)
        } else if (state is PredictionMultiOptionOutcomeDetails) {
            // Opens the details page at the given index. It shares the prediction stream with
            // PredictionDetails, so the container state stays PredictionsWithSettings, which
            // onBackPressed relies on to step back to the list.
            multiOptionPredictionDetailsPresenter.show(state.initialPageIndex)
            return predictionWithSettingsStateFlowable(state)
        } else if (state is RewardSelectionError) {
            // The error presenter is shown once, when the state arrives. Only the header keeps
            // updating with the balance.
            communityPointsErrorPresenter.showRewardError(state.error)
            return communityPointsDataProvider.observeCommunityPointsBalance().map<CommunityPointsContainerViewDelegate.ContainerState> { channelBalance: Int ->
                CommunityPointsContainerViewDelegate.ContainerState.StateWithSettings(
                    state.reward.getRewardTitle(),
                    state.settings.copy(channelBalance)
                )
            }
        } else if (state is RewardsDisabledError) {
            // Unlike the other branches, this one calls the error presenter inside map. It is
            // called again on every balance emission, each time with the updated balance copied
            // into the settings.
            return communityPointsDataProvider.observeCommunityPointsBalance()
                .map<CommunityPointsContainerViewDelegate.ContainerState> { channelBalance: Int ->
                    communityPointsErrorPresenter.showRewardsDisabledError(
                        state.settings.copy(channelBalance),
                        state.channelName
                    )
                    // This state type is what onBackPressed checks to send RewardDismissed instead
                    // of RewardCancelled.
                    return@map CommunityPointsContainerViewDelegate.ContainerState.ErrorStateWithSettings(
                        StringResource.Companion.fromStringId(R.string.streamer_rewards_title, state.channelName),
                        state.settings.copy(channelBalance)
                    )
                }
        } else if (state is RewardSelectionInterstitial) {
            // The title depends on both the reward and the interstitial. Settings come from the
            // interstitial rather than from the state.
            communityPointsInterstitialPresenter.showInterstitial(state.interstitial)
            return communityPointsDataProvider.observeCommunityPointsBalance().map<CommunityPointsContainerViewDelegate.ContainerState> { channelBalance: Int ->
                CommunityPointsContainerViewDelegate.ContainerState.StateWithSettings(
                    state.reward.getRewardTitle(state.interstitial),
                    state.interstitial.settings!!.copy(
                        channelBalance
                    )
                )
            }
        } else if (state is ShowSubEmotesGrid) {
            // The title is taken from the reward with no interstitial passed.
            communityPointsEmoteGridPresenter.show()
            return communityPointsDataProvider.observeCommunityPointsBalance().map<CommunityPointsContainerViewDelegate.ContainerState> { channelBalance: Int ->
                CommunityPointsContainerViewDelegate.ContainerState.StateWithSettings(
                    state.reward.getRewardTitle(null),
                    state.settings.copy(channelBalance)
                )
            }
        } else if (state is PredictionCelebration) {
            // The celebration header uses the fixed prediction title, not anything from the event.
            predictionCelebrationPresenter.show()
            return communityPointsDataProvider.observeCommunityPointsBalance().map<CommunityPointsContainerViewDelegate.ContainerState> { channelBalance: Int ->
                CommunityPointsContainerViewDelegate.ContainerState.StateWithSettings(
                    StringResource.Companion.fromStringId(R.string.prediction_title),
                    state.settings.copy(channelBalance)
                )
            }
        } else if (state is RewardUnlockEmoteError) {
            // Emits no container state. Pushing RewardCancelled re-enters this method through
            // switchMap and reaches the hide-all branch, which closes every child. The toast text
            // comes from the error mapping below.
            activeRewardStateObserver.pushState(RewardCancelled)
            toastUtil.showToast(errorMessageForEmoteUnlockError(state.error))
            return Flowable.empty()
        } else if (state is CustomRewardNoInputRedemptionError) {
            // Same path as the emote-unlock error, with the message taken from the custom-redeem
            // status mapping.
            activeRewardStateObserver.pushState(RewardCancelled)
            toastUtil.showToast(errorMessageForCustomRedeemError(state.error))
            return Flowable.empty()
        } else if (state is RewardDismissed) {
            // Dismissal shows no message. It is turned into RewardCancelled so every exit goes
            // through the single hide-all branch.
            activeRewardStateObserver.pushState(RewardCancelled)
            return Flowable.empty()
        } else if (state is RedeemingReward || state is RewardRedeemed || state is RewardCancelled) {
            // Hides all ten child presenters whatever was showing. No container state is pushed,
            // so the header keeps its last value.
            communityPointsErrorPresenter.hide()
            communityPointsEmoteGridPresenter.hide()
            communityPointsInterstitialPresenter.hide()
            communityPointsOnboardingPresenter.hideOnboarding()
            predictionCelebrationPresenter.hide()
            twoOptionPredictionPresenter.hide()
            multiOptionPredictionDetailsPresenter.hide()
            multiOptionPredictionPresenter.hide()
            goalContributionPresenter.hide()
            goalEndedPresenter.hide()
            return Flowable.empty()
        }
        // Any state not matched above has no side effects and leaves the current view as it is.
        return Flowable.empty()
    }

    /**
     * Maps a custom-reward redemption status to a localized message. For example, GLOBAL_COOLDOWN
     * gives the global-cooldown string, and any status not listed falls back to the generic
     * unknown-error string.
     */
    private fun errorMessageForCustomRedeemError(status: CommunityPointsCustomRedeemStatus): String {
        return when (status) {
            CommunityPointsCustomRedeemStatus.FORBIDDEN -> activity.getString(R.string.copo_custom_redemption_error_forbidden)
            CommunityPointsCustomRedeemStatus.NOT_ENOUGH_POINTS -> activity.getString(R.string.copo_custom_redemption_error_notenoughpoints)
            CommunityPointsCustomRedeemStatus.PROPERTIES_MISMATCH -> activity.getString(R.string.copo_custom_redemption_error_propertiesmismatch)
            CommunityPointsCustomRedeemStatus.DUPLICATE_TRANSACTION -> activity.getString(R.string.copo_custom_redemption_error_duplicatetransaction)
            CommunityPointsCustomRedeemStatus.TRANSACTION_IN_PROGRESS -> activity.getString(R.string.copo_custom_redemption_error_transactioninprogress)
            CommunityPointsCustomRedeemStatus.DISABLED -> activity.getString(R.string.copo_custom_redemption_error_disabled)
            CommunityPointsCustomRedeemStatus.STREAM_NOT_LIVE -> activity.getString(R.string.copo_custom_redemption_error_streamnotlive)
            CommunityPointsCustomRedeemStatus.MAX_PER_STREAM -> activity.getString(R.string.copo_custom_redemption_error_maxperstream)
            CommunityPointsCustomRedeemStatus.USER_BANNED -> activity.getString(R.string.copo_custom_redemption_error_userbanned)
            CommunityPointsCustomRedeemStatus.CHANNEL_SETTINGS -> activity.getString(R.string.copo_custom_redemption_error_channelsettings)
            CommunityPointsCustomRedeemStatus.MAX_PER_USER_PER_STREAM -> activity.getString(R.string.copo_custom_redemption_error_maxperuserperstream)
            CommunityPointsCustomRedeemStatus.GLOBAL_COOLDOWN -> activity.getString(R.string.copo_custom_redemption_error_global_cooldown)
            else -> activity.getString(R.string.copo_redemption_error_unknown)
        }
    }

    /**
     * The same kind of mapping for automatic emote-unlock errors. Values not listed get the shared
     * unknown-error string.
     */
    private fun errorMessageForEmoteUnlockError(error: CommunityPointsUnlockedEmoteError): String {
        return when (error) {
            CommunityPointsUnlockedEmoteError.EMOTE_ALREADY_ENTITLED -> activity.getString(R.string.copo_automatic_redemption_error_emote_already_entitled)
            CommunityPointsUnlockedEmoteError.NO_EMOTES_AVAILABLE -> activity.getString(R.string.copo_automatic_redemption_error_no_emotes_available)
            CommunityPointsUnlockedEmoteError.INSUFFICIENT_POINTS -> activity.getString(R.string.copo_automatic_redemption_error_insufficient_points)
            CommunityPointsUnlockedEmoteError.TRANSACTION_ALREADY_COMMITTED -> activity.getString(R.string.copo_automatic_redemption_error_transaction_already_committed)
            CommunityPointsUnlockedEmoteError.REWARD_COST_MISMATCH -> activity.getString(R.string.copo_automatic_redemption_error_reward_cost_mismatch)
            else -> activity.getString(R.string.copo_redemption_error_unknown)
        }
    }

    /**
     * Back handling is based on the first value of the container state stream, then on the first
     * active reward state when needed. If reading the container state fails, the error is logged
     * and the flow falls back to RewardCancelled, so back always closes or steps back.
     */
    private fun onBackPressed() {
        directSubscribe(this.stateObserver().firstOrError(), { state: CommunityPointsContainerViewDelegate.ContainerState? ->
            if (state is PredictionsWithSettings) {
                directSubscribe(activeRewardStateObserver.stateObserver().firstOrError(), { activeState: ActiveRewardState? ->
                    if (activeState is PredictionMultiOptionOutcomeDetails) {
                        // Going back from outcome details rebuilds PredictionDetails with the same
                        // settings and event. Through showPredictionPresenter this reopens the
                        // list and hides the details page instead of closing the panel.
                        val details = PredictionDetails(activeState.settings, activeState.predictionEvent)
                        activeRewardStateObserver.pushState(details)
                    } else {
                        activeRewardStateObserver.pushState(RewardCancelled)
                    }
                }, { throwable: Throwable -> activeRewardStateObserver.pushState(RewardCancelled) })
            } else if (state is ErrorStateWithSettings) {
                // Error screens send RewardDismissed, which onActiveRewardStateChanged turns into
                // RewardCancelled.
                activeRewardStateObserver.pushState(RewardDismissed)
            } else {
                activeRewardStateObserver.pushState(RewardCancelled)
            }
        }, { e: Throwable ->
            Logger.e("Failed to handle back press from container state")
            activeRewardStateObserver.pushState(RewardCancelled)
        })
    }

    /**
     * Onboarding pushes its container state directly, outside the switchMap stream. The header
     * title is filled with the streamer name.
     */
    private fun onOnboardingStateChanged(state: OnboardingState) {
        if (state is ShowOnboarding) {
            communityPointsOnboardingPresenter.showOnboarding()
            pushState(
                CommunityPointsContainerViewDelegate.ContainerState.Onboarding(
                    StringResource.Companion.fromStringId(
                        R.string.streamer_rewards_title,
                        state.streamerName
                    )
                )
            )
        } else if (state is CloseOnboarding) {
            // Closing only hides the onboarding presenter and pushes no container state. Whatever
            // header came before stays until the next push.
            communityPointsOnboardingPresenter.hideOnboarding()
        }
    }

    /**
     * combineLatest waits until the event and prediction, the balance and the broadcaster have
     * each emitted once. After that it emits on any change of the three, so odds, balance and
     * channel info stay current while the prediction screen is open.
     */
    private fun predictionWithSettingsStateFlowable(view: ActiveRewardState.PredictionEventView): Flowable<CommunityPointsContainerViewDelegate.ContainerState> {
        return Flowable.combineLatest<Pair<PredictionEvent, Optional<Prediction>>, Int, ChatBroadcaster, CommunityPointsContainerViewDelegate.ContainerState>(
            communityPointsDataProvider.observeCombinedEventAndPredictionById(
                view.predictionEvent.id
            ), communityPointsDataProvider.observeCommunityPointsBalance(), chatPropertiesProvider.chatBroadcaster()
        ) { eventAndPrediction: Pair<PredictionEvent, Optional<Prediction>>, channelBalance: Int, broadcaster: ChatBroadcaster ->
            PredictionsWithSettings(
                StringResource.Companion.fromStringId(R.string.prediction_title),
                view.settings.copy(channelBalance),
                eventAndPrediction.first,
                eventAndPrediction.second.get(),
                broadcaster.channelInfo
            )
        }
    }

    /**
     * The event's isMultiOptionPredictions flag decides which list presenter is shown. The details
     * page is always hidden so the list is what the user sees.
     */
    private fun showPredictionPresenter(event: PredictionEvent) {
        if (event.isMultiOptionPredictions) {
            multiOptionPredictionPresenter.show()
        } else {
            twoOptionPredictionPresenter.show()
        }
        multiOptionPredictionDetailsPresenter.hide()
    }

    /**
     * Detaches the container view through the factory. The ten children are not hidden here, only
     * through RewardCancelled.
     */
    fun hide() {
        communityPointsViewFactory.containerViewDelegateFactory.detach()
    }

    /**
     * The subscription lives only while active (DisposeOn.INACTIVE), so reward states that arrive
     * while inactive do not reach onActiveRewardStateChanged. switchMap keeps only the newest
     * state's stream alive.
     */
    override fun onActive() {
        super.onActive()
        directSubscribe(
            activeRewardStateObserver.stateObserver().switchMap { activeRewardState -> onActiveRewardStateChanged(activeRewardState) },
            DisposeOn.INACTIVE
        ) { state -> pushState(state!!) }
    }

    /**
     * Back-press handling is released before the base detach. It pairs with the enableBackPressFor
     * call at the end of attach().
     */
    override fun onViewDetached() {
        backpressManager.disableBackPressFor(this)
        super.onViewDetached()
    }

    /**
     * Inflates the container view through the factory. attach() then wires the view to this
     * presenter.
     */
    fun show() {
        communityPointsViewFactory.containerViewDelegateFactory.inflate()
    }

    /**
     * Order matters here: the base attach comes first, the children get the content container
     * next, and back-press handling is enabled last. By then the presenter and viewDelegate are
     * set up when a back press arrives.
     */
    override fun attach(viewDelegate: CommunityPointsContainerViewDelegate) {
        super.attach(viewDelegate)
        // View events are disposed on view detach, so a re-attached view gets a fresh subscription
        // instead of a second one.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            if (event is ContainerEvent.PredictionsMenu) {
                predictionRouter.showPredictionOptionsDialog(
                    activity, event.predictionId, event.channelInfo
                )
            } else if (event is ContainerEvent.Dismissed) {
                activeRewardStateObserver.pushState(RewardDismissed)
            } else if (event is ContainerEvent.BackPressed) {
                onBackPressed()
            }
        }
        // Every child presenter renders into the same content container, which is why the
        // reward-state branches hide the others before or while showing one.
        twoOptionPredictionPresenter.setViewDelegateContainer(viewDelegate.contentContainer)
        multiOptionPredictionPresenter.setViewDelegateContainer(viewDelegate.contentContainer)
        multiOptionPredictionDetailsPresenter.setViewDelegateContainer(viewDelegate.contentContainer)
        predictionCelebrationPresenter.setViewDelegateContainer(viewDelegate.contentContainer)
        goalContributionPresenter.setViewDelegateContainer(viewDelegate.contentContainer)
        goalEndedPresenter.setViewDelegateContainer(viewDelegate.contentContainer)
        communityPointsOnboardingPresenter.setViewDelegateContainer(viewDelegate.contentContainer)
        communityPointsEmoteGridPresenter.setViewDelegateContainer(viewDelegate.contentContainer)
        communityPointsErrorPresenter.setViewDelegateContainer(viewDelegate.contentContainer)
        communityPointsInterstitialPresenter.setViewDelegateContainer(viewDelegate.contentContainer)
        // Accessibility focus moves to the content view as soon as the container appears.
        viewDelegate.contentView.setAccessibilityFocus()
        this.viewDelegate = viewDelegate
        // System back presses go through the container's own back handling
        backpressManager.enableBackPressFor(this) { onBackPressed() }
    }
}
