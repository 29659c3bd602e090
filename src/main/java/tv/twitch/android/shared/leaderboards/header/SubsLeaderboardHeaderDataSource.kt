/*
 * Drives the header shown over the subs leaderboard by combining the current chat channel, the
 * follow and subscribe button presenters, video ad activity and the extended player metadata
 * overlay into a LeaderboardHeaderConfiguration, which is published through eventsObserver.
 * onActive builds an Rx chain from channel to follow/subscribe status to an optional 30-day
 * subscription count, and feeds each result into a StateMachine as
 * UserFollowSubscribeStatusChanged. The state machine keeps the latest subscription info together
 * with the ad and overlay flags, rebuilds the configuration through getExperienceType on each
 * relevant event, and emits it only when it differs from the previous one. View clicks enter
 * through the notify methods and become actions that open the profile, trigger the follow
 * presenter or push a theatre commerce request.
 */
package tv.twitch.android.shared.leaderboards.header

import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.Theatre
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.provider.experiments.helpers.SubsCtaLeaderboardExperiment
import tv.twitch.android.provider.experiments.helpers.SubsCtaLeaderboardExperimentVariants
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.follow.button.ChannelFollowButtonPresenter
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.subscriptions.UserSubscriptionsManager
import tv.twitch.android.shared.subscriptions.button.SubscribeButtonPresenter
import tv.twitch.android.shared.subscriptions.experiments.FollowSubDuringAdsExperiment
import tv.twitch.android.shared.subscriptions.pub.button.ISubscribeButtonPresenter
import tv.twitch.android.shared.subscriptions.pub.button.SubscribeButtonTierState
import tv.twitch.android.shared.theatre.data.pub.model.ExtendedPlayerMetadataState
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommerceRequest
import tv.twitch.android.util.Optional

// Follow button status paired with the subscribe button state
private typealias FollowSubscribeStatusPair =
    Pair<ChannelFollowButtonPresenter.FollowAndNotificationStatus, ISubscribeButtonPresenter.ButtonState>

/**
 * Carries the channel alongside its derived status so that later stages can still read the
 * channel's id, display name and profile image after the status has been computed.
 */
private typealias FollowSubscribeStatusAndChannelModelPair =
    Pair<ChannelModel, SubsLeaderboardHeaderDataSource.FollowSubscribeStatus>

/**
 * Third element is the subscription count in the last 30 days, or null when no count was requested
 * for the current variant and status.
 */
private typealias ChannelWithFollowStatusAndSubscriptionCount =
    Triple<ChannelModel, SubsLeaderboardHeaderDataSource.FollowSubscribeStatus, Int?>

/**
 *  This data source is responsible for showing the subs leaderboard header in the subs leaderboard page.
 */
class SubsLeaderboardHeaderDataSource @Inject constructor(
    private val activity: FragmentActivity,
    private val experience: Experience,
    @Named("chatChannelProvider") private val channelProvider: DataProvider<ChannelModel>,
    private val channelFollowButtonPresenter: ChannelFollowButtonPresenter,
    private val subscribeButtonPresenter: SubscribeButtonPresenter,
    private val userSubscriptionsManager: UserSubscriptionsManager,
    private val subsCtaLeaderboardExperiment: SubsCtaLeaderboardExperiment,
    private val theatreCommerceRequestUpdater: DataUpdater<TheatreCommerceRequest>,
    private val extendedMetadataStateProvider: DataProvider<ExtendedPlayerMetadataState>,
    private val theatreAdsStateProvider: TheatreAdsStateProvider,
    private val profileRouter: ProfileRouter,
    private val followSubDuringAdsExperiment: FollowSubDuringAdsExperiment,
    private val chatModeMetadataProvider: ChatModeMetadataProvider
) :
    RxPresenter<SubsLeaderboardHeaderDataSource.State, BaseViewDelegate>() {

    // Both constants are read only on the SUBSCRIBE_AND_LEADERBOARD_SPENT_BASED variant path,
    // which means when the count is fetched and when variant 3 decides whether to show the header
    // page.
    companion object {
        // Below this number of subscriptions in the last 30 days, variant 3 displays the subscribe header page.
        private const val MINIMUM_SUBSCRIPTIONS_LEADERBOARD_VARIANT_THREE = 5

        // Hours, converted to milliseconds, passed when requesting the subscription count of the last 30 days.
        private const val HOURS_AGO_RETURN_TO_GET_LAST_30_DAYS_SUBSCRIPTIONS = 1L
    }

    // Snapshot built in onActive from a ChannelModel plus the derived status and count; the state
    // machine stores it so that clicks and recomputations can work without going back to the
    // channel stream.
    data class UserChannelSubscriptionInfo(
        val channelId: Int,
        val channelDisplayName: String,
        val profileImageUrl: String?,
        val followSubscribeStatus: FollowSubscribeStatus,
        val numberOfSubscriptionsInLast30Days: Int?
    )

    // Compared with equals in transitionToSubscriptionStatusAvailableState to decide whether an
    // update event is needed, so every field that affects the UI must live in this data class. The
    // defaults (leaderboard page visible, header shown, no header page) are the configuration used
    // when the experiment is off.
    data class LeaderboardHeaderConfiguration(
        val shouldDisplaySubscribeHeaderPageUiModel: Boolean = false,
        val followSubscribeHeaderPageUiModel: FollowSubscribeHeaderPageUiModel? = null,
        val shouldHideLeaderboardsPage: Boolean = false,
        val shouldHideLeaderboardsHeader: Boolean = false
    )

    // profileImageUrl and headerTitle are null in the ads-playing variant, where only the button
    // is shown; the ads-not-playing variant fills both from the channel.
    data class FollowSubscribeHeaderPageUiModel(
        val profileImageUrl: String?,
        val headerTitle: StringResource?,
        val subscribeFollowButtonType: SubscribeFollowButtonType,
        val subscribeFollowButtonTitle: StringResource,
        val shouldHideExtensionButton: Boolean = false
    )

    // Each button type carries its selector drawable, so the view can read the icon straight from
    // the type instead of mapping it again.
    enum class SubscribeFollowButtonType(@DrawableRes val icon: Int) {
        FOLLOW(ResourcesR.drawable.follow_button_selector),
        SUBSCRIBE(ResourcesR.drawable.subscribe_button_star_selector)
    }

    // Initialized means no subscription info has arrived yet, and it is also the state used after
    // the experiment turns out to be disabled. SubscriptionStatusAvailable holds the info and the
    // configuration last computed from it. Both states carry the two visibility flags so that they
    // survive the move from Initialized into the first available state.
    sealed class State : PresenterState {
        abstract val isMetadataOverlayVisible: Boolean
        abstract val isAdsPlaying: Boolean

        data class Initialized(
            override val isMetadataOverlayVisible: Boolean = false,
            override val isAdsPlaying: Boolean = false
        ) : State()

        /**
         * leaderboardHeaderConfiguration is the value last sent to listeners; later transitions
         * compare against it to avoid pushing duplicates.
         */
        data class SubscriptionStatusAvailable(
            override val isMetadataOverlayVisible: Boolean,
            override val isAdsPlaying: Boolean,
            val userChannelSubscriptionInfo: UserChannelSubscriptionInfo,
            val leaderboardHeaderConfiguration: LeaderboardHeaderConfiguration
        ) : State()
    }

    // Clicks and OnConfigurationChanged only have an effect in SubscriptionStatusAvailable; in
    // Initialized they fall through to the no-action branch because there is no channel info to
    // act on yet.
    sealed class Event : StateUpdateEvent {
        object AvatarClicked : Event()
        object FollowButtonClicked : Event()
        data class SubscribeButtonClicked(
            val subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata
        ) : Event()

        data class UserFollowSubscribeStatusChanged(
            val userChannelSubscriptionInfo: UserChannelSubscriptionInfo
        ) : Event()

        data class AdsVisibilityChanged(val isVisible: Boolean) : Event()
        data class ExtendedPlayerMetadataVisibilityChanged(val isVisible: Boolean) : Event()

        /**
         * Pushed by onConfigurationChanged so the configuration is recomputed; orientation is read
         * from experience.isPortraitMode at that moment rather than stored in the state.
         */
        object OnConfigurationChanged : Event()
        /**
         * Pushed from onActive when neither experiment is enabled; it resets the state and
         * publishes the default configuration so that the leaderboard page stays visible.
         */
        object SubsCtaLeaderboardExperimentDisabled : Event()
    }

    // Each action is run by the state machine's actionHandler after the state update, and each
    // maps to exactly one side effect: an outgoing event, a router call, a presenter call or a
    // data updater push.
    sealed class Action : PresenterAction {
        data class SendLeaderboardHeaderConfigurationUpdatedEvent(
            val leaderboardHeaderConfiguration: LeaderboardHeaderConfiguration
        ) :
            Action()

        data class DisplayFollowedMessage(val channelDisplayName: String) : Action()
        data class HandleAvatarClick(val channelId: Int, val channelDisplayName: String) : Action()
        data class HandleSubscribeButtonClick(
            val subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata
        ) : Action()

        object HandleFollowButtonClick : Action()
    }

    // Output of getExperienceType, consumed only by createLeaderboardConfigurationForCurrentState,
    // where each value maps to one configuration shape.
    enum class ExperienceType {
        PORTRAIT_ADS,
        PORTRAIT_FOLLOW_ENABLED,
        PORTRAIT_SUBSCRIBE_ENABLED_VARIANT_1,
        PORTRAIT_SUBSCRIBE_ENABLED_VARIANT_3,
        PORTRAIT_SUBSCRIBED,
        LANDSCAPE_FOLLOW_ENABLED,
        LANDSCAPE_SUBSCRIBE_ENABLED,
        DEFAULT_EXPERIENCE
    }

    // isFollowing is true for the three SUBSCRIBE-family values, because they are only produced
    // when the follow presenter reports following. transitionToSubscriptionStatusAvailableState
    // uses a false-to-true change of this flag to show the followed snackbar.
    enum class FollowSubscribeStatus(val isFollowing: Boolean) {
        FOLLOW_DISABLED(false),
        FOLLOW_ENABLED(false),
        SUBSCRIBE_DISABLED(true),
        SUBSCRIBE_ENABLED(true),
        SUBSCRIBED(true);
    }

    // These are the only events leaving this class through eventsObserver; follow, subscribe and
    // avatar clicks are handled here and are never forwarded as events.
    sealed class SubsLeaderboardHeaderEvents {
        data class LeaderboardHeaderConfigurationUpdated(
            val leaderboardHeaderConfiguration: LeaderboardHeaderConfiguration
        ) : SubsLeaderboardHeaderEvents()

        data class DisplayFollowedMessageRequested(val message: String) : SubsLeaderboardHeaderEvents()
    }

    // The reducer is a pure mapping from state and event to new state plus actions, and every side
    // effect is deferred to actionHandler. Any new Event should therefore be handled in both state
    // branches, because the SubscriptionStatusAvailable branch has no else.
    private val stateMachine =
        StateMachine<State, Event, Action>(
            initialState = State.Initialized(),
            actionHandler = { action ->
                when (action) {
                    is Action.SendLeaderboardHeaderConfigurationUpdatedEvent -> {
                        eventDispatcher.pushEvent(
                            SubsLeaderboardHeaderEvents.LeaderboardHeaderConfigurationUpdated(
                                action.leaderboardHeaderConfiguration
                            )
                        )
                    }
                    is Action.DisplayFollowedMessage -> {
                        // The channel name is formatted into the localized snackbar text here, so
                        // listeners receive a ready-to-show string.
                        val message = activity.getString(
                            R.string.subs_cta_leaderboard_user_following_channel_snackbar_text,
                            action.channelDisplayName
                        )
                        eventDispatcher.pushEvent(
                            SubsLeaderboardHeaderEvents.DisplayFollowedMessageRequested(
                                message
                            )
                        )
                    }
                    is Action.HandleAvatarClick -> {
                        // Opens the profile with the id and name captured in the state when the
                        // click happened, not with a fresh value from the channel stream.
                        profileRouter.showProfile(
                            activity,
                            action.channelId,
                            action.channelDisplayName,
                            Theatre.Profile
                        )
                    }
                    is Action.HandleSubscribeButtonClick -> {
                        // The subscription options UI is not opened here; a request is pushed to
                        // the theatre commerce updater, tagged with LEADERBOARD_HEADER as its
                        // screen and carrying the current chat mode metadata.
                        theatreCommerceRequestUpdater.pushUpdate(
                            TheatreCommerceRequest.ShowSubscriptionOptionsRequested(
                                SubscriptionPageType.SubscribePageType,
                                action.subscribeButtonTrackingMetadata,
                                SubscriptionScreen.LEADERBOARD_HEADER,
                                chatModeMetadata = chatModeMetadataProvider.chatModeMetadata
                            )
                        )
                    }
                    Action.HandleFollowButtonClick -> {
                        // Delegates to the follow presenter, whose resulting state change comes
                        // back through getFollowSubscribeStatusObservable as a new status event.
                        channelFollowButtonPresenter.followButtonClicked()
                    }
                }
            },
            stateUpdater = { state, event ->
                when (state) {
                    is State.Initialized -> {
                        when (event) {
                            is Event.AdsVisibilityChanged -> {
                                // Before any subscription info exists, visibility changes are only
                                // recorded, so that the first SubscriptionStatusAvailable starts
                                // with the correct ad and overlay flags.
                                state.copy(isAdsPlaying = event.isVisible).noAction()
                            }
                            is Event.ExtendedPlayerMetadataVisibilityChanged -> {
                                state.copy(isMetadataOverlayVisible = event.isVisible).noAction()
                            }
                            is Event.SubsCtaLeaderboardExperimentDisabled -> {
                                // Reachable from both states, so the header returns to the default
                                // configuration even after a status had been shown.
                                transitionToExperimentDisabledState()
                            }
                            is Event.UserFollowSubscribeStatusChanged -> {
                                // A null old configuration makes the inequality check in the
                                // transition always true, so the first status always publishes a
                                // configuration. An Initialized old state also prevents the
                                // followed snackbar on this first status.
                                transitionToSubscriptionStatusAvailableState(
                                    oldState = state,
                                    oldLeaderboardHeaderConfiguration = null,
                                    userChannelSubscriptionInfo = event.userChannelSubscriptionInfo,
                                    isMetadataOverlayVisible = state.isMetadataOverlayVisible,
                                    isAdsPlaying = state.isAdsPlaying
                                )
                            }
                            else -> {
                                // Clicks and configuration changes received before any info
                                // arrives are dropped, with no queueing.
                                state.noAction()
                            }
                        }
                    }
                    is State.SubscriptionStatusAvailable -> {
                        when (event) {
                            is Event.AdsVisibilityChanged -> {
                                // Reusing the stored info and configuration while changing only
                                // isAdsPlaying recomputes the experience. For example, an ad
                                // starting in portrait turns PORTRAIT_FOLLOW_ENABLED into
                                // PORTRAIT_ADS, which gives a different configuration and so an
                                // update event.
                                transitionToSubscriptionStatusAvailableState(
                                    state,
                                    state.leaderboardHeaderConfiguration,
                                    state.userChannelSubscriptionInfo,
                                    isMetadataOverlayVisible = state.isMetadataOverlayVisible,
                                    isAdsPlaying = event.isVisible
                                )
                            }
                            is Event.ExtendedPlayerMetadataVisibilityChanged -> {
                                // Only the overlay flag changes; in most experience types this
                                // just toggles shouldHideLeaderboardsHeader.
                                transitionToSubscriptionStatusAvailableState(
                                    state,
                                    state.leaderboardHeaderConfiguration,
                                    state.userChannelSubscriptionInfo,
                                    isMetadataOverlayVisible = event.isVisible,
                                    isAdsPlaying = state.isAdsPlaying
                                )
                            }
                            Event.OnConfigurationChanged -> {
                                // Same inputs, but orientation is read again inside
                                // getExperienceType. If the orientation did not change, the
                                // rebuilt configuration is equal to the stored one and no event
                                // goes out.
                                transitionToSubscriptionStatusAvailableState(
                                    state,
                                    state.leaderboardHeaderConfiguration,
                                    state.userChannelSubscriptionInfo,
                                    isMetadataOverlayVisible = state.isMetadataOverlayVisible,
                                    isAdsPlaying = state.isAdsPlaying
                                )
                            }
                            Event.SubsCtaLeaderboardExperimentDisabled -> {
                                transitionToExperimentDisabledState()
                            }
                            Event.AvatarClicked -> {
                                // Avatar clicks leave the state unchanged and only schedule
                                // navigation.
                                state.plus(
                                    Action.HandleAvatarClick(
                                        state.userChannelSubscriptionInfo.channelId,
                                        state.userChannelSubscriptionInfo.channelDisplayName
                                    )
                                )
                            }
                            Event.FollowButtonClicked -> {
                                state.plus(Action.HandleFollowButtonClick)
                            }
                            is Event.SubscribeButtonClicked -> {
                                state.plus(Action.HandleSubscribeButtonClick(event.subscribeButtonTrackingMetadata))
                            }
                            is Event.UserFollowSubscribeStatusChanged -> {
                                // Passes the previous state as oldState so that a change from not
                                // following to following can raise the followed snackbar.
                                transitionToSubscriptionStatusAvailableState(
                                    state,
                                    state.leaderboardHeaderConfiguration,
                                    event.userChannelSubscriptionInfo,
                                    state.isMetadataOverlayVisible,
                                    state.isAdsPlaying
                                )
                            }
                        }
                    }
                }
            }
        )

    // Events pushed here by the actionHandler reach whoever subscribes to eventsObserver.
    private val eventDispatcher = EventDispatcher<SubsLeaderboardHeaderEvents>()
    val eventsObserver: Flowable<SubsLeaderboardHeaderEvents> =
        eventDispatcher.eventObserver()

    // Sub-presenters are registered so that they follow this presenter's lifecycle; they are bound
    // to a channel later in onActive. The ad and metadata observers start here, at construction,
    // so their flags are tracked even before onActive runs.
    init {
        registerSubPresentersForLifecycleEvents(
            channelFollowButtonPresenter,
            subscribeButtonPresenter
        )

        registerInternalObjectForLifecycleEvents(theatreAdsStateProvider)

        registerStateMachine(stateMachine)

        observeExtendedPlayerMetadataEvents()

        observeAdsEvents()
    }

    // Used for the portrait cases where no ad is playing. It always hides the leaderboard page in
    // favour of the header page, and the title and button text depend on the button type.
    // shouldDisplayHeaderPage defaults to true; only variant 3 passes a computed value.
    private fun createLeaderboardConfigurationForAdsNotPlayingState(
        userChannelSubscriptionInfo: UserChannelSubscriptionInfo,
        subscribeFollowButtonType: SubscribeFollowButtonType,
        isMetadataOverlayVisible: Boolean,
        shouldDisplayHeaderPage: Boolean = true
    ) = LeaderboardHeaderConfiguration(
        shouldDisplayHeaderPage,
        FollowSubscribeHeaderPageUiModel(
            profileImageUrl = userChannelSubscriptionInfo.profileImageUrl,
            headerTitle = when (subscribeFollowButtonType) {
                // Both titles are formatted with the channel's display name; the button title
                // below has no name in it.
                SubscribeFollowButtonType.SUBSCRIBE -> StringResource.fromStringId(
                    R.string.support_streamer,
                    userChannelSubscriptionInfo.channelDisplayName
                )
                SubscribeFollowButtonType.FOLLOW -> StringResource.fromStringId(
                    R.string.subs_cta_leaderboard_follow_streamer,
                    userChannelSubscriptionInfo.channelDisplayName
                )
            },
            subscribeFollowButtonType = subscribeFollowButtonType,
            subscribeFollowButtonTitle = when (subscribeFollowButtonType) {
                SubscribeFollowButtonType.SUBSCRIBE -> StringResource.fromStringId(R.string.subscribe)
                SubscribeFollowButtonType.FOLLOW -> StringResource.fromStringId(R.string.follow)
            }
        ),
        shouldHideLeaderboardsPage = true,
        shouldHideLeaderboardsHeader = isMetadataOverlayVisible
    )

    // Used only for PORTRAIT_ADS. Statuses that can act (FOLLOW_ENABLED and SUBSCRIBE_ENABLED) get
    // a button-only header page with the extension button hidden. Every other status falls back to
    // the leaderboard page with its header hidden.
    private fun createLeaderboardConfigurationForAdsPlayingState(
        userChannelSubscriptionInfo: UserChannelSubscriptionInfo,
        isMetadataOverlayVisible: Boolean
    ): LeaderboardHeaderConfiguration {
        return when (userChannelSubscriptionInfo.followSubscribeStatus) {
            FollowSubscribeStatus.FOLLOW_ENABLED, FollowSubscribeStatus.SUBSCRIBE_ENABLED -> {
                // Only the two enabled statuses reach here, so anything other than FOLLOW_ENABLED
                // means SUBSCRIBE_ENABLED.
                val subscribeFollowButtonType =
                    if (userChannelSubscriptionInfo.followSubscribeStatus == FollowSubscribeStatus.FOLLOW_ENABLED) {
                        SubscribeFollowButtonType.FOLLOW
                    } else {
                        SubscribeFollowButtonType.SUBSCRIBE
                    }
                LeaderboardHeaderConfiguration(
                    shouldDisplaySubscribeHeaderPageUiModel = true,
                    followSubscribeHeaderPageUiModel = FollowSubscribeHeaderPageUiModel(
                        profileImageUrl = null,
                        headerTitle = null,
                        subscribeFollowButtonType = subscribeFollowButtonType,
                        subscribeFollowButtonTitle = when (subscribeFollowButtonType) {
                            SubscribeFollowButtonType.SUBSCRIBE -> StringResource.fromStringId(
                                R.string.subs_cta_leaderboard_subscribe_to_streamer_cta,
                                userChannelSubscriptionInfo.channelDisplayName
                            )
                            SubscribeFollowButtonType.FOLLOW -> StringResource.fromStringId(
                                R.string.subs_cta_leaderboard_follow_streamer_cta,
                                userChannelSubscriptionInfo.channelDisplayName
                            )
                        },
                        shouldHideExtensionButton = true
                    ),
                    shouldHideLeaderboardsPage = true,
                    shouldHideLeaderboardsHeader = isMetadataOverlayVisible
                )
            }
            // No action is available to offer during the ad, so the leaderboard page stays, and
            // its header is hidden no matter what the overlay flag is.
            FollowSubscribeStatus.SUBSCRIBED,
            FollowSubscribeStatus.FOLLOW_DISABLED,
            FollowSubscribeStatus.SUBSCRIBE_DISABLED -> {
                LeaderboardHeaderConfiguration(
                    shouldHideLeaderboardsPage = false,
                    shouldDisplaySubscribeHeaderPageUiModel = false,
                    shouldHideLeaderboardsHeader = true
                )
            }
        }
    }

    // Dispatcher from experience type to configuration; it is called on every transition into
    // SubscriptionStatusAvailable, so the result depends only on the info, the two flags, the
    // experiment values and the current orientation.
    private fun createLeaderboardConfigurationForCurrentState(
        userChannelSubscriptionInfo: UserChannelSubscriptionInfo,
        isMetadataOverlayVisible: Boolean,
        isAdsPlaying: Boolean
    ): LeaderboardHeaderConfiguration {
        return when (getExperienceType(userChannelSubscriptionInfo.followSubscribeStatus, isAdsPlaying)) {
            ExperienceType.PORTRAIT_ADS -> {
                // Portrait + Ads playing Scenarios

                createLeaderboardConfigurationForAdsPlayingState(
                    userChannelSubscriptionInfo,
                    isMetadataOverlayVisible
                )
            }
            ExperienceType.PORTRAIT_FOLLOW_ENABLED -> {
                // Portrait + Follow Enabled Scenarios

                createLeaderboardConfigurationForAdsNotPlayingState(
                    userChannelSubscriptionInfo,
                    SubscribeFollowButtonType.FOLLOW,
                    isMetadataOverlayVisible
                )
            }
            ExperienceType.PORTRAIT_SUBSCRIBE_ENABLED_VARIANT_1 -> {
                createLeaderboardConfigurationForAdsNotPlayingState(
                    userChannelSubscriptionInfo,
                    SubscribeFollowButtonType.SUBSCRIBE,
                    isMetadataOverlayVisible
                )
            }
            // Variant 3 shows the header page only for channels with few recent subscriptions. A
            // count of 3 gives 3 < 5, so the page is shown; a count of 7 gives false; a null
            // count, when none was fetched, also gives false. The leaderboard page itself is still
            // hidden in all three cases.
            ExperienceType.PORTRAIT_SUBSCRIBE_ENABLED_VARIANT_3 -> {
                createLeaderboardConfigurationForAdsNotPlayingState(
                    userChannelSubscriptionInfo,
                    SubscribeFollowButtonType.SUBSCRIBE,
                    isMetadataOverlayVisible,
                    shouldDisplayHeaderPage = userChannelSubscriptionInfo.numberOfSubscriptionsInLast30Days?.let {
                        it < MINIMUM_SUBSCRIPTIONS_LEADERBOARD_VARIANT_THREE
                    } ?: false
                )
            }
            // Identical to DEFAULT_EXPERIENCE: an already subscribed viewer sees the plain
            // leaderboard.
            ExperienceType.PORTRAIT_SUBSCRIBED -> {
                LeaderboardHeaderConfiguration(shouldHideLeaderboardsPage = false)
            }
            // In landscape no header page is built; the only difference from the default is that
            // the header hides while the metadata overlay is visible.
            ExperienceType.LANDSCAPE_FOLLOW_ENABLED -> {
                LeaderboardHeaderConfiguration(
                    shouldHideLeaderboardsPage = false,
                    shouldDisplaySubscribeHeaderPageUiModel = false,
                    shouldHideLeaderboardsHeader = isMetadataOverlayVisible
                )
            }
            ExperienceType.LANDSCAPE_SUBSCRIBE_ENABLED -> {
                LeaderboardHeaderConfiguration(
                    shouldHideLeaderboardsPage = false,
                    shouldDisplaySubscribeHeaderPageUiModel = false,
                    shouldHideLeaderboardsHeader = isMetadataOverlayVisible
                )
            }
            ExperienceType.DEFAULT_EXPERIENCE -> {
                LeaderboardHeaderConfiguration(shouldHideLeaderboardsPage = false)
            }
        }
    }

    // With the subs experiment off, the only non-default outcome is PORTRAIT_ADS, which needs an
    // active ad, the follow-sub-during-ads experiment and portrait mode together. With it on, an
    // active ad in portrait takes priority over every status, and landscape ignores ads entirely.
    private fun getExperienceType(
        followSubscribeStatus: FollowSubscribeStatus,
        isAdsPlaying: Boolean
    ) =
        if (!subsCtaLeaderboardExperiment.isExperimentEnabled) {
            if (isAdsPlaying && followSubDuringAdsExperiment.isExperimentEnabled && experience.isPortraitMode(activity)) {
                ExperienceType.PORTRAIT_ADS
            } else {
                ExperienceType.DEFAULT_EXPERIENCE
            }
        } else {
            val isPortraitMode = experience.isPortraitMode(activity)

            if (isPortraitMode) {
                if (isAdsPlaying) {
                    // Portrait + Ads playing Scenarios
                    ExperienceType.PORTRAIT_ADS
                } else {
                    when (followSubscribeStatus) {
                        FollowSubscribeStatus.FOLLOW_DISABLED,
                        FollowSubscribeStatus.SUBSCRIBE_DISABLED -> {
                            // Portrait + Subscribe/Follow Disabled
                            ExperienceType.DEFAULT_EXPERIENCE
                        }
                        FollowSubscribeStatus.FOLLOW_ENABLED -> {
                            ExperienceType.PORTRAIT_FOLLOW_ENABLED
                        }
                        FollowSubscribeStatus.SUBSCRIBE_ENABLED -> {
                            // A null variant is treated as DISABLED, so an unassigned variant
                            // gives the default experience instead of failing the when.
                            when (subsCtaLeaderboardExperiment.currentExperimentVariant
                                ?: SubsCtaLeaderboardExperimentVariants.DISABLED) {
                                // The time-based variant shares the default experience in this
                                // header, so only the spent-based and subscribe-only variants
                                // produce a subscribe header page.
                                SubsCtaLeaderboardExperimentVariants.DISABLED,
                                SubsCtaLeaderboardExperimentVariants.SUBSCRIBE_AND_LEADERBOARD_TIME_BASED -> {
                                    ExperienceType.DEFAULT_EXPERIENCE
                                }
                                SubsCtaLeaderboardExperimentVariants.SUBSCRIBE_AND_LEADERBOARD_SPENT_BASED -> {
                                    ExperienceType.PORTRAIT_SUBSCRIBE_ENABLED_VARIANT_3
                                }
                                SubsCtaLeaderboardExperimentVariants.SUBSCRIBE_ONLY -> {
                                    ExperienceType.PORTRAIT_SUBSCRIBE_ENABLED_VARIANT_1
                                }
                            }
                        }
                        FollowSubscribeStatus.SUBSCRIBED -> {
                            // Portrait + Subscribed
                            ExperienceType.PORTRAIT_SUBSCRIBED
                        }
                    }
                }
            } else {
                // In landscape only the two enabled statuses get their own type; a subscribed or
                // disabled status gives the default experience.
                when (followSubscribeStatus) {
                    FollowSubscribeStatus.FOLLOW_ENABLED -> {
                        // Landscape + Follow/Subscribe Enabled
                        ExperienceType.LANDSCAPE_FOLLOW_ENABLED
                    }
                    FollowSubscribeStatus.SUBSCRIBE_ENABLED -> {
                        // Landscape + Follow/Subscribe Enabled
                        ExperienceType.LANDSCAPE_SUBSCRIBE_ENABLED
                    }
                    FollowSubscribeStatus.SUBSCRIBE_DISABLED,
                    FollowSubscribeStatus.FOLLOW_DISABLED,
                    FollowSubscribeStatus.SUBSCRIBED -> {
                        ExperienceType.DEFAULT_EXPERIENCE
                    }
                }
            }
        }

    // Combines the latest state of both button presenters, so a new status is emitted whenever
    // either presenter emits, once each has emitted at least once. Both presenters must already be
    // bound to the channel, which onActive does before calling this.
    private fun getFollowSubscribeStatusObservable(): Flowable<FollowSubscribeStatus> {
        val channelFollowButtonStateObservable = channelFollowButtonPresenter.stateObserver()
        val subscribeButtonStateObservable = subscribeButtonPresenter.stateObserver()
        val followButtonMapToSubscribeButtonObservable =
            Flowable.combineLatest(
                channelFollowButtonStateObservable,
                subscribeButtonStateObservable
            ) { t1: ChannelFollowButtonPresenter.FollowAndNotificationStatus, t2: ISubscribeButtonPresenter.ButtonState ->
                FollowSubscribeStatusPair(
                    t1,
                    t2
                )
            }

        // Following takes priority. Example: following, not subscribed, eligible, with purchasing
        // available gives SUBSCRIBE_ENABLED; the same case with purchasing unavailable gives
        // SUBSCRIBE_DISABLED; not following with an enabled button gives FOLLOW_ENABLED.
        return followButtonMapToSubscribeButtonObservable.map { (followButtonStatus, subscribeButtonStatus) ->
            if (followButtonStatus.following) {
                val isEligibleForSubscribe = subscribeButtonStatus != ISubscribeButtonPresenter.ButtonState.Ineligible
                // Read on every emission rather than cached, so its value at the moment of each
                // button state change is what counts.
                val isSubscriptionPurchasingAvailable =
                    userSubscriptionsManager.isSubscriptionPurchasingAvailable()

                if (subscribeButtonStatus.isSubscribed) {
                    FollowSubscribeStatus.SUBSCRIBED
                } else {
                    if (isEligibleForSubscribe && isSubscriptionPurchasingAvailable) {
                        FollowSubscribeStatus.SUBSCRIBE_ENABLED
                    } else {
                        FollowSubscribeStatus.SUBSCRIBE_DISABLED
                    }
                }
            } else {
                if (followButtonStatus.isEnableFollowButton) {
                    FollowSubscribeStatus.FOLLOW_ENABLED
                } else {
                    FollowSubscribeStatus.FOLLOW_DISABLED
                }
            }
        }
    }

    // The count is requested only when it can affect the outcome, which is the spent-based variant
    // with SUBSCRIBE_ENABLED. Every other case completes immediately with an empty Optional, so
    // the chain in onActive never waits on the network without need.
    private fun getSubscriptionCountObservable(followSubscribeStatus: FollowSubscribeStatus): Single<Optional<Int>> {
        return if (subsCtaLeaderboardExperiment.currentExperimentVariant == SubsCtaLeaderboardExperimentVariants.SUBSCRIBE_AND_LEADERBOARD_SPENT_BASED &&
            followSubscribeStatus == FollowSubscribeStatus.SUBSCRIBE_ENABLED
        ) {
            // TimeUnit.HOURS.toMillis(1) passes 3,600,000 milliseconds to the manager.
            userSubscriptionsManager.getUserSubscriptionCountInLast30Days(
                TimeUnit.HOURS.toMillis(
                    HOURS_AGO_RETURN_TO_GET_LAST_30_DAYS_SUBSCRIPTIONS
                )
            )
        } else {
            Single.just(Optional.empty())
        }
    }

    private fun observeAdsEvents() {
        // Every ad start or stop becomes an AdsVisibilityChanged event; in
        // SubscriptionStatusAvailable each one recomputes the configuration.
        theatreAdsStateProvider.isVideoAdActive().directSubscribe { isVideoAdActive ->
            stateMachine.pushEvent(Event.AdsVisibilityChanged(isVideoAdActive))
        }
    }

    private fun observeExtendedPlayerMetadataEvents() {
        // Only the visibility-changed subtype is turned into an event; any other metadata state is
        // ignored by the when.
        extendedMetadataStateProvider.dataObserver()
            .directSubscribe { extendedPlayerMetadataState ->
                when (extendedPlayerMetadataState) {
                    is ExtendedPlayerMetadataState.ExtendedPlayerMetadataVisibilityChanged -> {
                        stateMachine.pushEvent(Event.ExtendedPlayerMetadataVisibilityChanged(extendedPlayerMetadataState.isVisible))
                    }
                }
            }
    }

    private fun transitionToExperimentDisabledState():
        StateAndAction<State, Action> {
        // Starts a fresh Initialized state, so both visibility flags reset to false, and publishes
        // the default configuration that keeps the leaderboard page visible.
        return State.Initialized().plus(
            Action.SendLeaderboardHeaderConfigurationUpdatedEvent(
                LeaderboardHeaderConfiguration(
                    shouldHideLeaderboardsPage = false
                )
            )
        )
    }

    private fun transitionToSubscriptionStatusAvailableState(
        oldState: State,
        oldLeaderboardHeaderConfiguration: LeaderboardHeaderConfiguration?,
        userChannelSubscriptionInfo: UserChannelSubscriptionInfo,
        isMetadataOverlayVisible: Boolean,
        isAdsPlaying: Boolean
    ): StateAndAction<State, Action> {
        // Recomputed from scratch on every call; oldLeaderboardHeaderConfiguration is used only
        // for the comparison below and never as a base for the new value.
        val newLeaderboardHeaderConfiguration = createLeaderboardConfigurationForCurrentState(
            userChannelSubscriptionInfo,
            isMetadataOverlayVisible,
            isAdsPlaying
        )
        // True only when moving between two available states from a not-following status to a
        // following one. For example FOLLOW_ENABLED to SUBSCRIBE_ENABLED qualifies, while
        // SUBSCRIBE_ENABLED to SUBSCRIBED does not.
        val shouldDisplayFollowedMessage =
            oldState is State.SubscriptionStatusAvailable &&
                !oldState.userChannelSubscriptionInfo.followSubscribeStatus.isFollowing &&
                userChannelSubscriptionInfo.followSubscribeStatus.isFollowing

        return State.SubscriptionStatusAvailable(
            isAdsPlaying = isAdsPlaying,
            isMetadataOverlayVisible = isMetadataOverlayVisible,
            userChannelSubscriptionInfo = userChannelSubscriptionInfo,
            leaderboardHeaderConfiguration = newLeaderboardHeaderConfiguration
        ).plus(
            buildList<Action> {
                // Data-class equality suppresses duplicate configuration events, such as on a
                // configuration change without a rotation or when an ad starts while the status
                // maps to the default experience either way.
                if (newLeaderboardHeaderConfiguration != oldLeaderboardHeaderConfiguration) {
                    add(
                        Action.SendLeaderboardHeaderConfigurationUpdatedEvent(
                            newLeaderboardHeaderConfiguration
                        )
                    )
                }
                // When both actions are added, the configuration event comes before the snackbar
                // in the list.
                if (shouldDisplayFollowedMessage) {
                    add(Action.DisplayFollowedMessage(userChannelSubscriptionInfo.channelDisplayName))
                }
            }
        )
    }

    // Called by the view layer; it is ignored until the state machine holds subscription info.
    fun notifyAvatarClicked() {
        stateMachine.pushEvent(Event.AvatarClicked)
    }

    fun notifyFollowButtonClicked() {
        stateMachine.pushEvent(Event.FollowButtonClicked)
    }

    fun notifySubscribeButtonClicked(subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata) {
        stateMachine.pushEvent(Event.SubscribeButtonClicked(subscribeButtonTrackingMetadata))
    }

    // The subs experiment is checked first, so when both experiments are on, the count-fetching
    // path is taken. Subscriptions made here use DisposeOn.INACTIVE and are rebuilt on every
    // onActive, so the sub-presenters are bound again each time.
    override fun onActive() {
        super.onActive()

        if (subsCtaLeaderboardExperiment.isExperimentEnabled) {
            val channelModelUpdateObservable = channelProvider.dataObserver()
            // switchMap drops the status stream of the previous channel when a new channel
            // arrives. Each presenter is bound with the new channel before the combined status
            // stream is subscribed.
            val fetchFollowSubscribeObservable = channelModelUpdateObservable.switchMap {
                subscribeButtonPresenter.bind(it.id, SubscribeButtonTierState.NOT_TIER_2_PLUS)
                channelFollowButtonPresenter.setInfo(
                    it,
                    FollowLocation.Unknown
                )
                val followSubscribeStatusObservable = getFollowSubscribeStatusObservable()

                followSubscribeStatusObservable.map { followSubscribeStatus ->
                    FollowSubscribeStatusAndChannelModelPair(
                        it,
                        followSubscribeStatus
                    )
                }
            }

            // Each new channel and status pair starts its own count request, and switchMap drops a
            // pending request when a newer status arrives, so an older count cannot overwrite a
            // newer status.
            val fetchSubCountObservable = fetchFollowSubscribeObservable.switchMap {
                val firstValue = it.first
                val secondValue = it.second
                val subscriptionCountSingle = getSubscriptionCountObservable(secondValue)

                subscriptionCountSingle.map { subscriptionCount ->
                    ChannelWithFollowStatusAndSubscriptionCount(
                        firstValue,
                        secondValue,
                        subscriptionCount.get()
                    )
                }.toFlowable()
            }

            // Each emission becomes a status event that carries the channel's id, display name and
            // image together with the status and count.
            fetchSubCountObservable.directSubscribe(DisposeOn.INACTIVE) { (channelModel, followSubscribeStatus, subscriptionCount) ->
                stateMachine.pushEvent(
                    Event.UserFollowSubscribeStatusChanged(
                        UserChannelSubscriptionInfo(
                            channelModel.id,
                            channelModel.displayName,
                            channelModel.profileImageUrl,
                            followSubscribeStatus,
                            subscriptionCount
                        )
                    )
                )
            }
        } else if (followSubDuringAdsExperiment.isExperimentEnabled) {
            // Ads-only path: the same binding and status chain, but with no count request, because
            // the count matters only for the subs experiment's spent-based variant.
            val channelModelUpdateObservable = channelProvider.dataObserver()
            val fetchFollowSubscribeObservable = channelModelUpdateObservable.switchMap {
                subscribeButtonPresenter.bind(it.id, SubscribeButtonTierState.NOT_TIER_2_PLUS)
                channelFollowButtonPresenter.setInfo(
                    it,
                    FollowLocation.Unknown
                )

                val followSubscribeStatusObservable = getFollowSubscribeStatusObservable()

                followSubscribeStatusObservable.map { followSubscribeStatus ->
                    Pair(
                        it,
                        followSubscribeStatus
                    )
                }
            }

            // The count is always null here, so variant 3 logic can never show a header page on
            // this path.
            fetchFollowSubscribeObservable.directSubscribe(DisposeOn.INACTIVE) { (channelModel, followSubscribeStatus) ->
                stateMachine.pushEvent(
                    Event.UserFollowSubscribeStatusChanged(
                        UserChannelSubscriptionInfo(
                            channelModel.id,
                            channelModel.displayName,
                            channelModel.profileImageUrl,
                            followSubscribeStatus,
                            null
                        )
                    )
                )
            }
        } else {
            // With neither experiment on, no channel binding happens and the header is reset to
            // the default configuration.
            stateMachine.pushEvent(Event.SubsCtaLeaderboardExperimentDisabled)
        }
    }

    // super is called first so that the base presenter's handling runs before the configuration is
    // recomputed for the new orientation.
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()

        stateMachine.pushEvent(Event.OnConfigurationChanged)
    }
}
