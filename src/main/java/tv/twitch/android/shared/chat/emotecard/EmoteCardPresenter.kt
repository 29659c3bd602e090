/*
 * Loads the emote card for one emote id, turns the response into a Loaded UI state, and keeps that
 * state current while the card is open. bind fetches the card model through emoteApi. It then
 * builds either a header-only generic card or a channel card, whose type decides which follow and
 * subscription data are fetched and observed. Every change reaches the view as an UpdateEvent
 * pushed through stateUpdater, and init renders each view and state pair. attach turns view clicks
 * into profile navigation, follow or unfollow calls, reports and subscription flows.
 * setDismissListener must be set before those clicks if the host should close on profile or
 * subscribe navigation.
 */
package tv.twitch.android.shared.chat.emotecard

import androidx.fragment.app.FragmentActivity
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.Chat
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.emotecard.EmoteCardTrackingMetadata
import tv.twitch.android.models.emotes.BitsTierEmoteUsageStatus
import tv.twitch.android.models.emotes.ChannelEmoteCardTypeWithTier
import tv.twitch.android.models.emotes.EmoteCardModel
import tv.twitch.android.models.emotes.EmoteCardModelResponse
import tv.twitch.android.models.emotes.EmoteCardType
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.emotes.EmoteModifierModel
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.models.subscriptions.toSubscriptionChannelModel
import tv.twitch.android.provider.experiments.helpers.MeowSubsExperiment
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.SubscriptionRouter
import tv.twitch.android.shared.chat.util.toShortenedReadableString
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteImageDescriptor
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel
import tv.twitch.android.shared.emotes.pub.EmoteApi
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesPresenterUtils
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.follow.button.FollowProperties
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.follow.pub.IFollowApi
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.shared.subscriptions.SubscriptionProductFetcher
import tv.twitch.android.shared.subscriptions.SubscriptionStatusForTier
import tv.twitch.android.shared.subscriptions.SubscriptionStatusUtil
import tv.twitch.android.shared.subscriptions.SubscriptionTracker
import tv.twitch.android.shared.subscriptions.UserSubscriptionsManager
import tv.twitch.android.shared.subscriptions.getTierEmotesMap
import tv.twitch.android.shared.subscriptions.getTierModifiersMap
import tv.twitch.android.util.NumberFormatUtil

/**
 * Presenter whose state starts as Loading and moves to Loaded or Error through the events below.
 * emoteApi and emoteCardTracker are internal so the state updater and same-module code can reach
 * them.
 */
class EmoteCardPresenter @Inject constructor(
    private val activity: FragmentActivity,
    internal val emoteApi: EmoteApi,
    private val subscriptionProductFetcher: SubscriptionProductFetcher,
    private val subscriptionStatusUtil: SubscriptionStatusUtil,
    private val userSubscriptionsManager: UserSubscriptionsManager,
    private val subscriptionRouter: SubscriptionRouter,
    private val followApi: IFollowApi,
    private val followManager: FollowsManager,
    private val profileRouter: ProfileRouter,
    internal val emoteCardTracker: EmoteCardTracker,
    @Named("ScreenName") private val screenName: String,
    private val subscriptionTracker: SubscriptionTracker,
    private val animatedEmotesPresenterUtils: AnimatedEmotesPresenterUtils,
    private val animatedEmotesUrlUtil: AnimatedEmotesUrlUtil,
    private val reportDialogRouter: ReportDialogRouter,
    private val twitchAccountManager: TwitchAccountManager,
    private val meowSubsExperiment: MeowSubsExperiment,
    private val fragmentResultPublisher: FragmentResultPublisher<EmoteCardDialogFragment.FragmentResult>,
) : RxPresenter<EmoteCardState, EmoteCardViewDelegate>() {

    /**
     * Null until setDismissListener is called. It is invoked before leaving for a profile and
     * before publishing a subscribe result. If it was never set, those flows run without closing
     * the card.
     */
    private var dismissListener: (() -> Unit)? = null

    /**
     * Every state change goes through these events. How each one merges into the current state is
     * decided by EmoteCardPresenterStateUpdater, not by this presenter.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        /**
         * Pushed when bind gets no emote id or the emote API answers with
         * EmoteCardModelResponse.Error.
         */
        object Error : UpdateEvent()

        /**
         * Carries a complete Loaded state. Each bind path pushes it once, after the data that path
         * needs has arrived.
         */
        data class Initialized(val loadedState: EmoteCardState.Loaded) : UpdateEvent()
        /**
         * Pushed from the follow pubsub stream for Bits and Subscriber cards. Only the follow
         * status changes; description and related emotes stay as they were.
         */
        data class UpdateFollowStatus(val followingStatus: FollowingStatus) : UpdateEvent()
        /**
         * Pushed after a subscribe event for this channel. It carries freshly derived status,
         * related emotes and modifiers from a new product fetch.
         */
        data class UpdateSubscriptionStatus(
            val subscriptionStatus: SubscriptionStatusForTier,
            val relatedEmotes: List<EmoteModel>,
            val relatedEmoteModifiers: List<EmoteModifierModel>
        ) : UpdateEvent()
        /**
         * Follower cards change more than the button when follow status flips. The description,
         * related emotes and subscribe button are recomputed, so all of them travel together in
         * this event.
         */
        data class UpdateFollowStatusForFollowerEmoteCard(
            val description: StringResource?,
            val relatedEmotes: RelatedEmotesUiModel?,
            val followButton: FollowButtonUiModel,
            val subscribeButton: SubscribeButtonUiModel?
        ) : UpdateEvent()
    }

    /**
     * Built with this presenter and Loading as the initial state. The card therefore shows Loading
     * until bind's asynchronous work pushes Initialized or Error.
     */
    internal val stateUpdater = EmoteCardPresenterStateUpdater(this, EmoteCardState.Loading)

    init {
        // Registered before the render subscription below, so every pushed event feeds the state
        // stream that the view renders.
        registerStateUpdater(stateUpdater)
        // Each emitted pair of attached view and current state is rendered, so no code elsewhere
        // calls render directly.
        viewAndStateObserver().directSubscribe { (view, state) ->
            view.render(state)
        }
    }

    /**
     * Entry point after construction. With a null id it pushes Error at once. Otherwise it fetches
     * asynchronously and chooses the channel or generic path by the model's subclass. Each call
     * starts a new fetch, and for channel cards it adds new follow and subscription observers.
     */
    fun bind(initialEmoteId: String?, emoteCardTrackingMetadata: EmoteCardTrackingMetadata?, chatModeMetadata: ChatModeMetadata?) {
        initialEmoteId?.let { emoteId ->
            emoteApi.getEmoteCardModelResponse(emoteId).asyncSubscribe { emoteCardModel ->
                when (emoteCardModel) {
                    is EmoteCardModelResponse.Success -> when (val model = emoteCardModel.emoteCardModel) {
                        is EmoteCardModel.ChannelEmoteCardModel -> {
                            // Channel cards may need follow and subscription data before they can
                            // be shown, so this path may push Initialized later.
                            pushChannelEmoteCardLoadedState(model, emoteCardTrackingMetadata, chatModeMetadata)
                        }
                        is EmoteCardModel.GenericEmoteCardModel -> {
                            // Generic cards need no further calls, so Initialized is pushed right
                            // away.
                            pushGenericEmoteCardLoadedState(model, emoteCardTrackingMetadata, chatModeMetadata)
                        }
                    }
                    // An error response skips building any UI model, and the card goes straight to
                    // the Error state.
                    EmoteCardModelResponse.Error -> {
                        stateUpdater.pushStateUpdate(UpdateEvent.Error)
                    }
                }
            }
        } ?: run {
            // No emote id means there is nothing to fetch, so Error is pushed synchronously during
            // bind.
            stateUpdater.pushStateUpdate(UpdateEvent.Error)
        }
    }

    /**
     * Builds a card with only a header; description, related emotes and all buttons are null.
     * Nothing is observed afterwards, so this state never changes.
     */
    private fun pushGenericEmoteCardLoadedState(
        model: EmoteCardModel,
        emoteCardTrackingMetadata: EmoteCardTrackingMetadata?,
        chatModeMetadata: ChatModeMetadata?
    ) {
        stateUpdater.pushStateUpdate(
            UpdateEvent.Initialized(
                EmoteCardState.Loaded(
                    emoteCardUiModel = EmoteCardUiModel(
                        header = createHeaderForEmoteCardUiModel(model),
                        description = null,
                        relatedEmotes = null,
                        channelButton = null,
                        followButton = null,
                        subscribeButton = null,
                    ),
                    emoteCardModel = model,
                    emoteCardTrackingMetadata = emoteCardTrackingMetadata,
                    chatModeMetadata = chatModeMetadata,
                )
            )
        )
    }

    /**
     * Chooses the card layout from the channel card type. initialUiModel holds the parts every
     * channel type shares, and each branch copies it with its extra fields. Only the Bits and
     * tiered branches start pubsub observers.
     */
    private fun pushChannelEmoteCardLoadedState(
        model: EmoteCardModel.ChannelEmoteCardModel,
        emoteCardTrackingMetadata: EmoteCardTrackingMetadata?,
        chatModeMetadata: ChatModeMetadata?
    ) {
        // Header, channel button and report button come from the model alone. They are built once
        // here and reused by every branch below.
        val initialUiModel = EmoteCardUiModel(
            header = createHeaderForEmoteCardUiModel(model),
            channelButton = createChannelButtonUiModel(model),
            reportButton = ReportButtonUiModel(model.emoteId, model.channelInfo)
        )

        // Deactivated cards show only header and report button. Bits cards wait for follow status.
        // Types with a tier wait for subscription info and follow status together.
        when (val type = model.emoteCardType) {
            is EmoteCardType.ChannelEmoteCardType.Deactivated -> {
                // The channel button is removed for deactivated emotes. No follow or subscription
                // observation is started, so this state is final.
                stateUpdater.pushStateUpdate(
                    UpdateEvent.Initialized(
                        EmoteCardState.Loaded(
                            emoteCardUiModel = initialUiModel.copy(
                                channelButton = null
                            ),
                            emoteCardModel = model,
                            emoteCardTrackingMetadata = emoteCardTrackingMetadata,
                            chatModeMetadata = chatModeMetadata
                        )
                    )
                )
            }
            is EmoteCardType.ChannelEmoteCardType.Bits -> {
                // The observer starts before the fetch, so any follow change after this point is
                // pushed as an UpdateFollowStatus event.
                observeFollowStatusChanges(model)
                // The Initialized state waits for the follow lookup. Bits cards get a usage
                // description and a follow button but no subscribe button or related emotes.
                fetchFollowingStatus(model).asyncSubscribe { followingStatus ->
                    stateUpdater.pushStateUpdate(
                        UpdateEvent.Initialized(
                            EmoteCardState.Loaded(
                                emoteCardUiModel = initialUiModel.copy(
                                    description = createDescriptionForBitsEmoteCardUiModel(model),
                                    followButton = createFollowButtonUiModel(
                                        channelInfo = model.channelInfo,
                                        followingStatus = followingStatus
                                    ),
                                ),
                                emoteCardModel = model,
                                emoteCardTrackingMetadata = emoteCardTrackingMetadata,
                                chatModeMetadata = chatModeMetadata
                            )
                        )
                    )
                }
            }
            is ChannelEmoteCardTypeWithTier -> {
                // Only subscribe events for this channel trigger a refresh; see
                // observeSubscriptionStatusChanges.
                observeSubscriptionStatusChanges(model.channelInfo.id, model.emoteId, type.tier)
                // Follower cards react to follow changes differently from Subscriber cards; see
                // the Follower branch in observeFollowStatusChanges.
                observeFollowStatusChanges(model)

                // Both requests run together, and Initialized is pushed only after both succeed.
                // If either Single fails, the zipped Single fails and this path pushes no
                // Initialized event.
                Single.zip(
                    fetchSubscriptionInfo(model.channelInfo.id, model.emoteId, type.tier),
                    fetchFollowingStatus(model),
                    { subscriptionInfo, followingStatus ->
                        Pair(subscriptionInfo, followingStatus)
                    }
                ).asyncSubscribe { (subscriptionInfo, followingStatus) ->
                    val followButtonUiModel = createFollowButtonUiModel(
                        channelInfo = model.channelInfo,
                        followingStatus = followingStatus
                    )
                    // Subscriber cards upsell the subscription, as do Follower cards once the
                    // channel is followed or owned; otherwise the Follower card upsells following
                    // using the tier's related emotes.
                    val uiModelsForUpsell = if (model.emoteCardType is EmoteCardType.ChannelEmoteCardType.Subscriber ||
                        followingStatus != FollowingStatus.NOT_FOLLOWING
                    ) {
                        // A subscriber upsell lists related emotes and modifiers only while the
                        // user is below the emote's tier. A subscribed user gets a confirmation
                        // text instead.
                        createUiModelsForSubscriberUpsell(model, subscriptionInfo)
                    } else {
                        // The related emotes passed here are those derived from subscription
                        // products by getRelatedEmotes. The follow observer's NOT_FOLLOWING branch
                        // instead uses emotes from emoteApi.getFollowerEmotesForChannel.
                        createUiModelsForFollowerUpsell(model, subscriptionInfo.relatedEmotes)
                    }
                    // Built for every tiered card, Follower cards included. It is null when the
                    // user is not subscribed and not eligible to subscribe.
                    val subscribeButtonUiModel = createSubscribeButtonUiModel(model, subscriptionInfo.subscriptionStatus)

                    stateUpdater.pushStateUpdate(
                        UpdateEvent.Initialized(
                            EmoteCardState.Loaded(
                                emoteCardUiModel = initialUiModel.copy(
                                    description = uiModelsForUpsell.description,
                                    relatedEmotes = uiModelsForUpsell.relatedEmotes,
                                    followButton = followButtonUiModel,
                                    subscribeButton = subscribeButtonUiModel
                                ),
                                emoteCardModel = model,
                                emoteCardTrackingMetadata = emoteCardTrackingMetadata,
                                chatModeMetadata = chatModeMetadata
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Produces the header's subtitle text. Channel types name the channel and, where relevant, the
     * tier or bits threshold. Generic types map to one fixed string each.
     */
    private fun getEmoteTypeStringResource(emoteCardModel: EmoteCardModel): StringResource {
        return when (emoteCardModel) {
            is EmoteCardModel.ChannelEmoteCardModel -> {
                when (val type = emoteCardModel.emoteCardType) {
                    is EmoteCardType.ChannelEmoteCardType.Subscriber -> {
                        // The tier is shown in its shortened readable form, followed by the
                        // channel display name.
                        StringResource.fromStringId(
                            R.string.subscriber_emote_desc,
                            type.tier.toShortenedReadableString(),
                            emoteCardModel.channelInfo.displayName
                        )
                    }
                    is EmoteCardType.ChannelEmoteCardType.Follower -> {
                        StringResource.fromStringId(
                            R.string.follower_emote_desc,
                            emoteCardModel.channelInfo.displayName
                        )
                    }
                    is EmoteCardType.ChannelEmoteCardType.Bits -> {
                        // The plural form is chosen by the raw bitsThreshold, while the text shows
                        // its localized abbreviation. A threshold of 1000 picks the plural for
                        // 1000 and displays the abbreviated form.
                        StringResource.fromPluralId(
                            R.plurals.bits_tier_emote_desc,
                            type.usageStatus.bitsThreshold,
                            NumberFormatUtil.api24PlusLocalizedAbbreviation(type.usageStatus.bitsThreshold),
                            emoteCardModel.channelInfo.displayName
                        )
                    }
                    is EmoteCardType.ChannelEmoteCardType.Deactivated -> {
                        // Deactivated cards show only the channel name, formatted from both
                        // display name and login name.
                        DisplayNameFormatter.internationalizedDisplayName(
                            emoteCardModel.channelInfo.displayName,
                            emoteCardModel.channelInfo.name
                        )
                    }
                }
            }
            is EmoteCardModel.GenericEmoteCardModel -> {
                // None of these generic strings take arguments, so the channel does not appear on
                // generic cards.
                when (emoteCardModel.emoteCardType) {
                    is EmoteCardType.GenericEmoteCardType.ChannelPoints -> {
                        StringResource.fromStringId(R.string.channel_points_emote_desc)
                    }
                    is EmoteCardType.GenericEmoteCardType.Turbo -> {
                        StringResource.fromStringId(R.string.turbo_emote_desc)
                    }
                    is EmoteCardType.GenericEmoteCardType.LimitedTime -> {
                        StringResource.fromStringId(R.string.limited_time_emote_desc)
                    }
                    is EmoteCardType.GenericEmoteCardType.Prime -> {
                        StringResource.fromStringId(R.string.prime_emote_desc)
                    }
                    is EmoteCardType.GenericEmoteCardType.Global -> {
                        StringResource.fromStringId(R.string.global_emote_desc)
                    }
                }
            }
        }
    }

    /**
     * Header used by both generic and channel cards. The main emote image is requested at scale
     * 3.0, larger than the 2.0 used for related emotes.
     */
    private fun createHeaderForEmoteCardUiModel(emoteCardModel: EmoteCardModel): EmoteCardHeaderUiModel {
        return EmoteCardHeaderUiModel(
            emoteName = emoteCardModel.emoteToken,
            emoteType = getEmoteTypeStringResource(emoteCardModel),
            emoteUrl = emoteCardModel.emoteId.generateMainEmoteUrl(),
            isEmoteAnimationIconVisible = animatedEmotesPresenterUtils.shouldDisplayAnimationIcon(emoteCardModel.assetType),
        )
    }

    /**
     * The label is built from both display name and login name by DisplayNameFormatter.
     * channelInfo is kept so a click can open that channel's profile.
     */
    private fun createChannelButtonUiModel(emoteCardModel: EmoteCardModel.ChannelEmoteCardModel): ChannelButtonUiModel {
        return ChannelButtonUiModel(
            channelName = DisplayNameFormatter.internationalizedDisplayName(
                emoteCardModel.channelInfo.displayName,
                emoteCardModel.channelInfo.name
            ),
            isChannelLive = emoteCardModel.isChannelLive,
            channelInfo = emoteCardModel.channelInfo,
        )
    }

    /**
     * Chooses the plural by usage status. Locked and Unlocked count the full threshold, while
     * PartiallyUnlocked counts only the bits still needed. Returns null for any non-Bits type,
     * though only the Bits branch calls it.
     */
    private fun createDescriptionForBitsEmoteCardUiModel(emoteCardModel: EmoteCardModel.ChannelEmoteCardModel): StringResource? {
        val emoteCardType = emoteCardModel.emoteCardType
        return if (emoteCardType is EmoteCardType.ChannelEmoteCardType.Bits) {
            when (val usageStatus = emoteCardType.usageStatus) {
                is BitsTierEmoteUsageStatus.Locked -> {
                    // Locked with a threshold of 500 yields the plural for 500 and shows 500 with
                    // the channel name.
                    StringResource.fromPluralId(
                        R.plurals.bits_tier_locked_notice,
                        usageStatus.bitsThreshold,
                        usageStatus.bitsThreshold,
                        emoteCardModel.channelInfo.displayName
                    )
                }
                is BitsTierEmoteUsageStatus.PartiallyUnlocked -> {
                    // For PartiallyUnlocked, bitsToUnlock sets both the plural and the shown
                    // number. If 200 bits remain, the text is built with 200, not the threshold.
                    StringResource.fromPluralId(
                        R.plurals.bits_tier_partially_unlocked_notice,
                        usageStatus.bitsToUnlock,
                        usageStatus.bitsToUnlock,
                        emoteCardModel.channelInfo.displayName
                    )
                }
                is BitsTierEmoteUsageStatus.Unlocked -> {
                    StringResource.fromPluralId(
                        R.plurals.bits_tier_unlocked_notice,
                        usageStatus.bitsThreshold,
                        usageStatus.bitsThreshold,
                        emoteCardModel.channelInfo.displayName
                    )
                }
            }
        } else {
            null
        }
    }

    /**
     * Looks up follow state by channel login name. The result is mapped to the three-way status,
     * so the user's own channel becomes DISABLED.
     */
    private fun fetchFollowingStatus(emoteCardModel: EmoteCardModel.ChannelEmoteCardModel): Single<FollowingStatus> {
        return followApi.getChannelFollowState(emoteCardModel.channelInfo.name).map {
            createFollowingStatus(it.isFollowing, emoteCardModel.channelInfo.id)
        }
    }

    /**
     * The own-channel check comes first and wins over isFollowing. If the signed-in user id equals
     * the channel id, the result is DISABLED even when isFollowing is true.
     */
    private fun createFollowingStatus(isFollowing: Boolean, channelId: Int): FollowingStatus {
        val isCurrentChannel = twitchAccountManager.getUserId() == channelId
        return when {
            isCurrentChannel -> FollowingStatus.DISABLED
            isFollowing -> FollowingStatus.FOLLOWING
            else -> FollowingStatus.NOT_FOLLOWING
        }
    }

    /**
     * Maps follow status to button properties. isSelected is true only for FOLLOWING. DISABLED
     * shows the same text and isFollowing as FOLLOWING, but the button cannot be pressed.
     */
    internal fun createFollowButtonUiModel(
        channelInfo: ChannelInfo,
        followingStatus: FollowingStatus
    ): FollowButtonUiModel {
        // Despite its name, this flag is used only as the button's selected state.
        val tooltipVisible = followingStatus == FollowingStatus.FOLLOWING

        return when (followingStatus) {
            FollowingStatus.NOT_FOLLOWING -> {
                FollowButtonUiModel(
                    isEnabled = true,
                    isSelected = tooltipVisible,
                    text = StringResource.fromStringId(R.string.follow),
                    isFollowing = false,
                    channelInfo = channelInfo
                )
            }
            FollowingStatus.FOLLOWING -> {
                FollowButtonUiModel(
                    isEnabled = true,
                    isSelected = tooltipVisible,
                    text = StringResource.fromStringId(R.string.following),
                    isFollowing = true,
                    channelInfo = channelInfo
                )
            }
            // The own channel is shown as already followed and disabled, so the user can neither
            // follow nor unfollow it.
            FollowingStatus.DISABLED -> {
                FollowButtonUiModel(
                    isEnabled = false,
                    isSelected = tooltipVisible,
                    text = StringResource.fromStringId(R.string.following),
                    isFollowing = true,
                    channelInfo = channelInfo
                )
            }
        }
    }

    /**
     * One product fetch yields the tier status, related emotes and modifiers, so all three always
     * come from the same response. Any failure of the fetch is passed through as a failed Single.
     */
    internal fun fetchSubscriptionInfo(
        channelId: Int,
        emoteId: String,
        emoteTier: SubscriptionProductTier
    ): Single<SubscriptionInfo> {
        return subscriptionProductFetcher.fetchSubscriptionProducts(channelId)
            .map { subscriptionProductsResponse ->
                val subscriptionStatus = subscriptionStatusUtil.getSubscriptionStatusForTier(
                    emoteTier,
                    subscriptionProductsResponse
                )
                // The card's own emote id is passed so it can be left out of the related list in
                // most tier cases.
                val relatedEmotes = getRelatedEmotes(
                    emoteId,
                    emoteTier,
                    subscriptionStatus,
                    subscriptionProductsResponse.getTierEmotesMap()
                )
                // Modifiers use the same status but a separate tier-to-modifier map from the same
                // response.
                val relatedEmoteModifiers = getRelatedEmoteModifiers(emoteTier, subscriptionStatus, subscriptionProductsResponse.getTierModifiersMap())

                SubscriptionInfo(subscriptionStatus, relatedEmotes, relatedEmoteModifiers)
            }
    }

    /**
     * @return a list of emotes that the user can access with the tier upsell
     */
    internal fun getRelatedEmotes(
        emoteId: String,
        emoteTier: SubscriptionProductTier,
        subscriptionStatus: SubscriptionStatusForTier,
        tierEmotesMap: Map<SubscriptionProductTier, List<EmoteModel>>
    ): List<EmoteModel> {
        // A user subscribed at or above the emote's tier gains nothing new, so no related emotes
        // are offered.
        return when (subscriptionStatus) {
            is SubscriptionStatusForTier.SubscribedAtTierOrHigher -> {
                emptyList()
            }
            is SubscriptionStatusForTier.NotSubscribedAtTier -> {
                // Example: subscribedTier TIER_1 and emote tier TIER_3 give the TIER_2 and TIER_3
                // emotes, minus the card's emote. With no subscription and emote tier TIER_2, the
                // result is the TIER_1 and TIER_2 emotes.
                val subscribedTier = subscriptionStatus.subscribedTier
                // For a custom or unknown tier, only that tier's own list is returned. It does not
                // look at subscribedTier, does not drop the card's own emote, and falls back to
                // empty when the map lacks the tier.
                if (emoteTier.isCustomOrUnknownTier()) {
                    tierEmotesMap[emoteTier] ?: emptyList()
                } else if (subscribedTier == null) {
                    // The tier comparisons rely on SubscriptionProductTier's ordering, and custom
                    // or unknown keys are excluded first. The flattened order follows the map's
                    // iteration order.
                    tierEmotesMap.filterKeys { !it.isCustomOrUnknownTier() && it <= emoteTier }
                        .values
                        .flatten()
                        .filter { it.id != emoteId }
                } else {
                    // only tiers above the current subscription and up to the emote's tier
                    tierEmotesMap.filterKeys { !it.isCustomOrUnknownTier() && subscribedTier < it && it <= emoteTier }
                        .values
                        .flatten()
                        .filter { it.id != emoteId }
                }
            }
        }
    }

    /**
     * @return a list of emote modifiers contained within the emoteCard's emoteTier
     */
    internal fun getRelatedEmoteModifiers(
        emoteTier: SubscriptionProductTier,
        subscriptionStatus: SubscriptionStatusForTier,
        tierModifiersMap: Map<SubscriptionProductTier, List<EmoteModifierModel>>
    ): List<EmoteModifierModel> {
        // An empty modifier map short-circuits before the status is examined.
        return if (tierModifiersMap.isEmpty()) {
            emptyList()
        } else {
            when (subscriptionStatus) {
                is SubscriptionStatusForTier.SubscribedAtTierOrHigher -> {
                    // Already at or above the tier means there are no modifiers left to unlock.
                    emptyList()
                }
                is SubscriptionStatusForTier.NotSubscribedAtTier -> {
                    // Only TIER_2 and TIER_3 emote cards list modifiers. TIER_1, custom and
                    // unknown tiers always get an empty list.
                    if (emoteTier == SubscriptionProductTier.TIER_2 || emoteTier == SubscriptionProductTier.TIER_3) {
                        val subscribedTier = subscriptionStatus.subscribedTier
                        // Without a subscription, every key up to the emote tier is kept; with
                        // one, only keys strictly above it. Example: emote TIER_3 and subscribed
                        // TIER_1 keep the TIER_2 and TIER_3 modifiers. Keys here are not checked
                        // with isCustomOrUnknownTier.
                        tierModifiersMap.filterKeys {
                            (subscribedTier?.let { subscribed -> subscribed < it } ?: true) && it <= emoteTier
                        }.flatMap { modifiers -> modifiers.value }
                    } else {
                        emptyList()
                    }
                }
            }
        }
    }

    /**
     * Listens to follow pubsub events for this channel id, passed as a string, and maps each event
     * to a status. This and the FollowClicked and UnfollowClicked handlers are the only code that
     * reacts to follow changes, so the card depends on this stream to update after a click.
     */
    private fun observeFollowStatusChanges(emoteCardModel: EmoteCardModel.ChannelEmoteCardModel) {
        followManager.getFollowPubSubEventsForChannel(emoteCardModel.channelInfo.id.toString()).directSubscribe { isFollowing ->
            val followingStatus = createFollowingStatus(isFollowing, emoteCardModel.channelInfo.id)
            when (val emoteCardType = emoteCardModel.emoteCardType) {
                is EmoteCardType.ChannelEmoteCardType.Bits,
                is EmoteCardType.ChannelEmoteCardType.Subscriber -> {
                    // Bits and Subscriber cards keep their description, so only the follow button
                    // changes.
                    stateUpdater.pushStateUpdate(
                        UpdateEvent.UpdateFollowStatus(followingStatus)
                    )
                }
                is EmoteCardType.ChannelEmoteCardType.Follower -> {
                    when (followingStatus) {
                        // After an unfollow, the Follower card upsells following again. It uses
                        // the channel's follower emotes from emoteApi and drops the subscribe
                        // button.
                        FollowingStatus.NOT_FOLLOWING -> {
                            // An empty emote list leaves relatedEmotes null. The description then
                            // falls back to the text that names the card's own emote.
                            val followerEmotes = emoteApi.getFollowerEmotesForChannel(emoteCardModel.channelInfo.id)

                            followerEmotes.asyncSubscribe { emotes ->
                                stateUpdater.pushStateUpdate(
                                    UpdateEvent.UpdateFollowStatusForFollowerEmoteCard(
                                        description = createUiModelsForFollowerUpsell(emoteCardModel, emotes).description,
                                        relatedEmotes = if (emotes.isNotEmpty()) RelatedEmotesUiModel(mapAndSortEmoteModelList(emotes), emptyList()) else null,
                                        followButton = createFollowButtonUiModel(emoteCardModel.channelInfo, followingStatus),
                                        subscribeButton = null
                                    )
                                )
                            }
                        }
                        // Following turns the Follower card into a subscription upsell. A new
                        // product fetch supplies the related emotes and the subscribe button.
                        FollowingStatus.FOLLOWING -> {
                            fetchSubscriptionInfo(emoteCardModel.channelInfo.id, emoteCardModel.emoteId, emoteCardType.tier)
                                .asyncSubscribe { subscriptionInfo ->
                                    val uiModelsForUpsell = createUiModelsForSubscriberUpsell(emoteCardModel, subscriptionInfo)

                                    stateUpdater.pushStateUpdate(
                                        UpdateEvent.UpdateFollowStatusForFollowerEmoteCard(
                                            description = uiModelsForUpsell.description,
                                            relatedEmotes = uiModelsForUpsell.relatedEmotes,
                                            followButton = createFollowButtonUiModel(emoteCardModel.channelInfo, followingStatus),
                                            subscribeButton = createSubscribeButtonUiModel(emoteCardModel, subscriptionInfo.subscriptionStatus)
                                        )
                                    )
                                }
                        }
                        // Same upsell as FOLLOWING, but without a subscribe button on the user's
                        // own channel.
                        FollowingStatus.DISABLED -> {
                            fetchSubscriptionInfo(emoteCardModel.channelInfo.id, emoteCardModel.emoteId, emoteCardType.tier)
                                .asyncSubscribe { subscriptionInfo ->
                                    val uiModelsForUpsell = createUiModelsForSubscriberUpsell(emoteCardModel, subscriptionInfo)

                                    stateUpdater.pushStateUpdate(
                                        UpdateEvent.UpdateFollowStatusForFollowerEmoteCard(
                                            description = uiModelsForUpsell.description,
                                            relatedEmotes = uiModelsForUpsell.relatedEmotes,
                                            followButton = createFollowButtonUiModel(emoteCardModel.channelInfo, followingStatus),
                                            subscribeButton = null
                                        )
                                    )
                                }
                        }
                    }
                }
                is EmoteCardType.ChannelEmoteCardType.Deactivated -> Unit
            }
        }
    }

    /**
     * Only events that match this channel and report isSubscribed trigger a refresh. Unsubscribe
     * events and other channels are ignored, so a card does not go back to the upsell while open.
     */
    private fun observeSubscriptionStatusChanges(
        channelId: Int,
        emoteId: String,
        emoteTier: SubscriptionProductTier
    ) {
        // The event itself only filters; the data comes from a full product refetch.
        userSubscriptionsManager.observeSubscriptionStatusChanges().directSubscribe {
            if (it.channelId == channelId && it.isSubscribed) {
                // Refetching yields the same three values as fetchSubscriptionInfo, which are
                // pushed as UpdateSubscriptionStatus.
                fetchSubscriptionInfo(channelId, emoteId, emoteTier).asyncSubscribe { subscriptionInfo ->
                    stateUpdater.pushStateUpdate(
                        UpdateEvent.UpdateSubscriptionStatus(
                            subscriptionInfo.subscriptionStatus,
                            subscriptionInfo.relatedEmotes,
                            subscriptionInfo.relatedEmoteModifiers
                        )
                    )
                }
            }
        }
    }

    /**
     * Called only for NotSubscribedAtTier. For Follower cards the text depends on whether related
     * emotes exist. Subscriber cards choose from four cases by whether emotes and modifiers exist,
     * each with a tierless wording for custom or unknown tiers. Other types get an empty resource.
     */
    private fun createDescriptionForSubscriberUpsell(
        emoteCardModel: EmoteCardModel.ChannelEmoteCardModel,
        relatedEmotes: List<EmoteModel>,
        relatedEmoteModifiers: List<EmoteModifierModel>
    ): StringResource {
        val emoteCardType = emoteCardModel.emoteCardType
        return if (emoteCardType is EmoteCardType.ChannelEmoteCardType.Follower) {
            // The plural is chosen by the count of related emotes, and the count is also the
            // second format argument after the channel name.
            if (relatedEmotes.isNotEmpty()) {
                StringResource.fromPluralId(
                    R.plurals.follower_emote_notice_following_and_not_subscribed,
                    relatedEmotes.size,
                    emoteCardModel.channelInfo.displayName,
                    relatedEmotes.size
                )
            } else {
                // With no related emotes left, the Follower text says the user is following and
                // subscribed.
                StringResource.fromStringId(
                    R.string.follower_emote_notice_following_and_subscribed,
                    emoteCardModel.channelInfo.displayName
                )
            }
        } else if (emoteCardType is EmoteCardType.ChannelEmoteCardType.Subscriber) {
            val tier = emoteCardType.tier
            if (relatedEmotes.isNotEmpty() && relatedEmoteModifiers.isNotEmpty()) {
                // The modifier count is its own plural resource and is passed as a format argument
                // into the outer string. Example: 3 emotes and 2 modifiers at TIER_2 give an outer
                // plural for 3 that embeds the plural for 2 modifiers.
                val modifierCount = StringResource.fromPluralId(
                    R.plurals.subscriber_emote_notice_modifier_count_text,
                    relatedEmoteModifiers.size,
                    relatedEmoteModifiers.size
                )
                // Custom or unknown tiers have no tier label from getTierString, so this wording
                // leaves the tier out.
                if (tier.isCustomOrUnknownTier()) {
                    StringResource.fromPluralId(
                        R.plurals.subscriber_emote_notice_with_emote_and_modifier_counts_without_tier,
                        relatedEmotes.size,
                        emoteCardModel.channelInfo.displayName,
                        emoteCardModel.emoteToken,
                        relatedEmotes.size,
                        modifierCount
                    )
                } else {
                    StringResource.fromPluralId(
                        R.plurals.subscriber_emote_notice_with_emote_and_modifier_counts,
                        relatedEmotes.size,
                        getTierString(tier),
                        emoteCardModel.channelInfo.displayName,
                        emoteCardModel.emoteToken,
                        relatedEmotes.size,
                        modifierCount
                    )
                }
            } else if (relatedEmotes.isNotEmpty()) {
                // Emotes without modifiers: the plural and the shown number are both the emote
                // count.
                if (tier.isCustomOrUnknownTier()) {
                    StringResource.fromPluralId(
                        R.plurals.subscriber_emote_notice_with_emote_count_without_tier,
                        relatedEmotes.size,
                        emoteCardModel.channelInfo.displayName,
                        emoteCardModel.emoteToken,
                        relatedEmotes.size
                    )
                } else {
                    StringResource.fromPluralId(
                        R.plurals.subscriber_emote_notice_with_emote_count,
                        relatedEmotes.size,
                        getTierString(tier),
                        emoteCardModel.channelInfo.displayName,
                        emoteCardModel.emoteToken,
                        relatedEmotes.size
                    )
                }
            } else if (relatedEmoteModifiers.isNotEmpty()) {
                // Modifiers without emotes: the plural and the shown number are both the modifier
                // count.
                if (tier.isCustomOrUnknownTier()) {
                    StringResource.fromPluralId(
                        R.plurals.subscriber_emote_notice_with_modifier_count_without_tier,
                        relatedEmoteModifiers.size,
                        emoteCardModel.channelInfo.displayName,
                        emoteCardModel.emoteToken,
                        relatedEmoteModifiers.size
                    )
                } else {
                    StringResource.fromPluralId(
                        R.plurals.subscriber_emote_notice_with_modifier_count,
                        relatedEmoteModifiers.size,
                        getTierString(tier),
                        emoteCardModel.channelInfo.displayName,
                        emoteCardModel.emoteToken,
                        relatedEmoteModifiers.size
                    )
                }
            } else {
                // With nothing to upsell, the description is an empty resource rather than null.
                StringResource.fromEmpty()
            }
        } else {
            // Bits and Deactivated cards have no subscriber upsell text.
            StringResource.fromEmpty()
        }
    }

    /**
     * Subscribed users get a confirmation text and no related emotes. Otherwise the description
     * comes from createDescriptionForSubscriberUpsell, and a related section is added if either
     * list is non-empty.
     */
    internal fun createUiModelsForSubscriberUpsell(
        emoteCardModel: EmoteCardModel.ChannelEmoteCardModel,
        subscriptionInfo: SubscriptionInfo
    ): UiModelsForUpsell {
        val subscriptionStatus = subscriptionInfo.subscriptionStatus
        val relatedEmotes = subscriptionInfo.relatedEmotes
        val relatedEmoteModifiers = subscriptionInfo.relatedEmoteModifiers
        return when (subscriptionStatus) {
            is SubscriptionStatusForTier.SubscribedAtTierOrHigher -> {
                // The subscribed text names the channel. Types other than Follower and Subscriber
                // get an empty description.
                val description = when (emoteCardModel.emoteCardType) {
                    is EmoteCardType.ChannelEmoteCardType.Follower -> {
                        StringResource.fromStringId(
                            R.string.follower_emote_notice_following_and_subscribed,
                            emoteCardModel.channelInfo.displayName
                        )
                    }
                    is EmoteCardType.ChannelEmoteCardType.Subscriber -> {
                        StringResource.fromStringId(
                            R.string.emote_subscribed_notice,
                            emoteCardModel.channelInfo.displayName
                        )
                    }
                    else -> {
                        StringResource.fromEmpty()
                    }
                }
                UiModelsForUpsell(description, null)
            }
            is SubscriptionStatusForTier.NotSubscribedAtTier -> {
                val description = createDescriptionForSubscriberUpsell(emoteCardModel, relatedEmotes, relatedEmoteModifiers)
                // The section can hold an empty emote list with modifiers only. Emotes are sorted
                // with animated ones first.
                val relatedEmotesUiModel = if (relatedEmotes.isNotEmpty() || relatedEmoteModifiers.isNotEmpty()) {
                    RelatedEmotesUiModel(mapAndSortEmoteModelList(relatedEmotes), relatedEmoteModifiers)
                } else {
                    null
                }
                UiModelsForUpsell(description, relatedEmotesUiModel)
            }
        }
    }

    /**
     * Upsells following. With related emotes it shows a count plural and an emote row; with none
     * it names the card's own emote and leaves relatedEmotes null. Modifiers are never shown here.
     */
    internal fun createUiModelsForFollowerUpsell(
        emoteCardModel: EmoteCardModel.ChannelEmoteCardModel,
        relatedEmotes: List<EmoteModel>
    ): UiModelsForUpsell {
        val description = if (relatedEmotes.isNotEmpty()) {
            // The plural is chosen by the emote count, which is also the first format argument,
            // before the channel name.
            StringResource.fromPluralId(
                R.plurals.follower_emote_notice,
                relatedEmotes.size,
                relatedEmotes.size,
                emoteCardModel.channelInfo.displayName
            )
        } else {
            StringResource.fromStringId(
                R.string.follower_emote_notice_no_related_emotes,
                emoteCardModel.channelInfo.displayName,
                emoteCardModel.emoteToken
            )
        }
        val relatedEmotesUiModel = if (relatedEmotes.isNotEmpty()) {
            RelatedEmotesUiModel(mapAndSortEmoteModelList(relatedEmotes), emptyList())
        } else {
            null
        }
        return UiModelsForUpsell(description, relatedEmotesUiModel)
    }

    /**
     * Returns null for any model that is not a ChannelEmoteCardModel. Subscribed users get a
     * button built with false, true and the subscribed label. Eligible non-subscribers get true,
     * false and the subscribe label.
     */
    internal fun createSubscribeButtonUiModel(
        emoteCardModel: EmoteCardModel,
        subscriptionStatus: SubscriptionStatusForTier
    ): SubscribeButtonUiModel? {
        return if (emoteCardModel is EmoteCardModel.GenericEmoteCardModel || emoteCardModel !is EmoteCardModel.ChannelEmoteCardModel) {
            null
        } else {
            when (subscriptionStatus) {
                is SubscriptionStatusForTier.SubscribedAtTierOrHigher -> {
                    SubscribeButtonUiModel(false, true, StringResource.fromStringId(R.string.subscribed), emoteCardModel.channelInfo)
                }
                is SubscriptionStatusForTier.NotSubscribedAtTier -> {
                    // A non-subscriber who is not eligible gets no button at all, so the card
                    // shows none.
                    if (subscriptionStatus.isEligibleForSubscription) {
                        SubscribeButtonUiModel(true, false, StringResource.fromStringId(R.string.subscribe), emoteCardModel.channelInfo)
                    } else {
                        null
                    }
                }
            }
        }
    }

    /**
     * Standard tiers get their label; any other tier value yields an empty resource. Callers use
     * this only after excluding custom and unknown tiers.
     */
    private fun getTierString(tier: SubscriptionProductTier): StringResource {
        return when (tier) {
            SubscriptionProductTier.TIER_1 -> StringResource.fromStringId(R.string.tier_1)
            SubscriptionProductTier.TIER_2 -> StringResource.fromStringId(R.string.tier_2)
            SubscriptionProductTier.TIER_3 -> StringResource.fromStringId(R.string.tier_3)
            else -> StringResource.fromEmpty()
        }
    }

    /**
     * Animated emotes are moved to the front by the shared util. Each emote is then mapped to a UI
     * model with its animation descriptor and a 2.0-scale URL, and the input order is otherwise
     * left to moveAnimatedEmotesToFront.
     */
    internal fun mapAndSortEmoteModelList(emotes: List<EmoteModel>): List<ChannelEmoteUiModel> {
        val animatedEmotesMovedToFront = animatedEmotesPresenterUtils.moveAnimatedEmotesToFront(emotes)
        return animatedEmotesMovedToFront.map { emote ->
            ChannelEmoteUiModel(
                id = emote.id,
                token = emote.token,
                emoteImageDescriptor = if (animatedEmotesPresenterUtils.shouldDisplayAnimationIcon(emote.assetType)) {
                    EmoteImageDescriptor.ANIMATED
                } else {
                    EmoteImageDescriptor.NONE
                },
                url = emote.id.generateRelatedEmoteUrl()
            )
        }
    }

    private fun String.generateRelatedEmoteUrl(): String {
        // Related emotes use scale 2.0, smaller than the header image.
        return animatedEmotesUrlUtil.generateEmoteUrl(activity, this, 2.0f).emoteUrl
    }

    private fun String.generateMainEmoteUrl(): String {
        // The header emote uses scale 3.0. The activity is passed so the util can resolve the URL
        // for the current context.
        return animatedEmotesUrlUtil.generateEmoteUrl(activity, this, 3.0f).emoteUrl
    }

    /**
     * Replaces any earlier listener, so only the most recent one is invoked.
     */
    fun setDismissListener(listener: (() -> Unit)) {
        this.dismissListener = listener
    }

    fun onDismiss() {
        // Tracks Close with each Loaded state this stream delivers. Loading and Error states are
        // filtered out, so they produce no Close event here.
        stateObserver().ofType(EmoteCardState.Loaded::class.java).directSubscribe {
            emoteCardTracker.trackInteractionEvent(EmoteCardTracker.Action.Close, it)
        }
    }

    override fun attach(viewDelegate: EmoteCardViewDelegate) {
        // The base presenter gets the view first, so the render subscription from init can pair it
        // with the state.
        super.attach(viewDelegate)
        // Every view click is handled here. The state is not changed directly; effects go through
        // routers, the follow manager or the fragment result.
        viewDelegate.eventObserver().directSubscribe { totalViewEvent ->
            when (totalViewEvent) {
                is EmoteCardViewDelegate.ViewEvent.ChannelClicked -> {
                    // The host is asked to close the card before the profile opens, when a
                    // listener is set.
                    dismissListener?.invoke()
                    profileRouter.showProfile(activity, totalViewEvent.channelInfo, navTag = Chat.EmoteCard, extras = null)
                }
                is EmoteCardViewDelegate.ViewEvent.SubscribeClicked -> {
                    // A missing chat mode is replaced with ChatModeMetadata.NoChat, since the
                    // subscription flow takes a non-null value.
                    showSubscriptionDialog(
                        totalViewEvent.channelInfo,
                        totalViewEvent.isSubscribed,
                        totalViewEvent.subscribeButtonTrackingMetadata,
                        totalViewEvent.chatModeMetadata ?: ChatModeMetadata.NoChat
                    )
                }
                is EmoteCardViewDelegate.ViewEvent.FollowClicked -> {
                    // Follow and unfollow build identical FollowProperties from the clicked
                    // channel, the injected screen name and FollowLocation.EmoteCard.
                    val followProperties = totalViewEvent.channelInfo.let { channel ->
                        FollowProperties(
                            channelName = channel.name,
                            channelId = channel.id,
                            displayName = channel.displayName,
                            screenName = screenName,
                            source = FollowLocation.EmoteCard
                        )
                    }

                    // The result is ignored. The follow button changes only when
                    // observeFollowStatusChanges pushes an update.
                    followManager.followChannelOrShowErrorToast(followProperties).asyncSubscribe {}
                }
                is EmoteCardViewDelegate.ViewEvent.UnfollowClicked -> {
                    val followProperties = totalViewEvent.channelInfo.let { channel ->
                        FollowProperties(
                            channelName = channel.name,
                            channelId = channel.id,
                            displayName = channel.displayName,
                            screenName = screenName,
                            source = FollowLocation.EmoteCard
                        )
                    }
                    // Like follow, the card is not updated here; the follow stream does that.
                    followManager.unfollowChannel(followProperties).asyncSubscribe {}
                }
                is EmoteCardViewDelegate.ViewEvent.ReportClicked -> {
                    // Reports the emote by its id. The channel's numeric id is sent as the user id
                    // string, with its login and display name, and the injected screen name is
                    // used as the location.
                    reportDialogRouter.showReportFragment(
                        activity = activity,
                        userReportModel = UserReportModel(
                            contentType = ReportContentType.EMOTE_REPORT,
                            contentId = totalViewEvent.emoteId,
                            userId = totalViewEvent.channelInfo.id.toString(),
                            userName = totalViewEvent.channelInfo.name,
                            displayName = totalViewEvent.channelInfo.displayName,
                            location = screenName
                        )
                    )
                }
            }
        }
    }

    /**
     * Records the tap, then either passes the subscribe action to the host through a fragment
     * result or opens the subscription dialog itself. A null tracking metadata becomes a default
     * SubscribeButtonTrackingMetadata on both paths.
     */
    private fun showSubscriptionDialog(
        channelInfo: ChannelInfo,
        isSubscribed: Boolean,
        buttonTrackingMetadata: SubscribeButtonTrackingMetadata?,
        chatModeMetadata: ChatModeMetadata
    ) {
        val subscriptionScreen = SubscriptionScreen.EMOTE_CARD
        // The tap is tracked before the route is chosen, so both routes record it once.
        subscriptionTracker.trackTapSubscribe(subscriptionScreen, channelInfo.id, isSubscribed)

        // Both conditions must hold: the experiment is on, and this card's screen name equals
        // theatre mode's screen name. The card is then dismissed and the host receives
        // SubscribeClicked instead of a dialog being opened here.
        if (meowSubsExperiment.meowSubsEnabled() && screenName == SubscriptionScreen.THEATRE_MODE.screenName) {
            dismissListener?.invoke()
            fragmentResultPublisher.publishResult(EmoteCardDialogFragment.FragmentResult.SubscribeClicked(
                channelInfo.toSubscriptionChannelModel(), chatModeMetadata, isSubscribed, buttonTrackingMetadata ?: SubscribeButtonTrackingMetadata()))
        } else {
            // In every other case the subscription dialog is opened directly with the activity and
            // the EMOTE_CARD screen.
            subscriptionRouter.showSubscriptionDialog(
                activity,
                channelInfo.toSubscriptionChannelModel(),
                subscriptionScreen,
                isSubscribed,
                buttonTrackingMetadata ?: SubscribeButtonTrackingMetadata(),
                chatModeMetadata
            )
        }
    }

    /**
     * Holds one product fetch's derived values, so status, emotes and modifiers always come from
     * the same response.
     */
    internal data class SubscriptionInfo(
        val subscriptionStatus: SubscriptionStatusForTier,
        val relatedEmotes: List<EmoteModel>,
        val relatedEmoteModifiers: List<EmoteModifierModel>
    )

    /**
     * Holds the description and related-emotes section that both upsell builders return. Either
     * may be null, and the section is null when there is nothing to list.
     */
    internal data class UiModelsForUpsell(
        val description: StringResource?,
        val relatedEmotes: RelatedEmotesUiModel?
    )
}
