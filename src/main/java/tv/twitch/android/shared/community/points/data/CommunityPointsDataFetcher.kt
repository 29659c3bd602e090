/*
 * Keeps community points state for the current chat channel and signed-in user, and republishes it
 * as Rx streams. Setup happens once, at construction. It tracks the chat broadcaster for channel
 * info, fetches channel settings over the API, and listens to a per-channel and a per-user pub-sub
 * topic. Most handlers copy the latest CommunityPointsModel, change fields on the copy and push it
 * to modelSubject, so observers receive whole snapshots. Reward changes build up in per-kind maps
 * that are re-emitted through BehaviorSubjects, and no-input redemptions go out through a
 * PublishSubject. User-topic handlers only act when the message's channel id equals the
 * channelInfo taken from the broadcaster.
 */
package tv.twitch.android.shared.community.points.data

import androidx.annotation.VisibleForTesting
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.communitypoints.ActiveClaimModel
import tv.twitch.android.models.communitypoints.BasicCommunityPointsSettings
import tv.twitch.android.models.communitypoints.ClaimCommunityPointsStatus
import tv.twitch.android.models.communitypoints.CommunityPointsModel
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType
import tv.twitch.android.models.communitypoints.CommunityPointsUserResponse
import tv.twitch.android.models.communitypoints.PointsChangedContainer
import tv.twitch.android.models.communitypoints.RedemptionViewModel
import tv.twitch.android.models.communitypoints.toRedemptionViewModel
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.community.points.api.CommunityPointsPubSubParser
import tv.twitch.android.shared.community.points.core.CommunityPointsTracker
import tv.twitch.android.shared.community.points.models.CommunityPointsChannelResponse
import tv.twitch.android.shared.community.points.pub.CommunityPointsApi
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.preferences.CommunityPointsPreferencesFile
import tv.twitch.android.util.async
import tv.twitch.android.util.valueOrDefault

/**
 * Constructor parameters are assigned to fields in the init block rather than declared as
 * properties. The preferences file, account manager and chat properties provider are read only
 * during init and are not kept.
 */
class CommunityPointsDataFetcher @Inject constructor(
    pubSubController: PubSubController,
    communityPointsApi: CommunityPointsApi,
    communityPointsTracker: CommunityPointsTracker,
    twitchAccountManager: TwitchAccountManager,
    communityPointsPreferencesFile: CommunityPointsPreferencesFile,
    chatPropertiesProvider: IChatPropertiesProvider,
    communityPointsUtil: CommunityPointsUtil,
    communityPointsPubSubParser: CommunityPointsPubSubParser,
    experiment: ExperimentHelper
) : BasePresenter() {

    @VisibleForTesting
    internal val communityPointsTracker: CommunityPointsTracker
    /**
     * Starts with a default CommunityPointsModel, so observers get a value at once even when init
     * skips every subscription. It holds the latest snapshot, which handlers read through
     * createModelCopy.
     */
    @VisibleForTesting
    internal val modelSubject: BehaviorSubject<CommunityPointsModel>
    private val pubSubController: PubSubController
    private val communityPointsApi: CommunityPointsApi
    private val communityPointsUtil: CommunityPointsUtil
    private val communityPointsPubSubParser: CommunityPointsPubSubParser
    private val experiment: ExperimentHelper
    /**
     * Null until the broadcaster first emits. Until then the user-topic channel comparisons can
     * only match a null channel id, and claimCommunityPoints does nothing.
     */
    private var channelInfo: ChannelInfo? = null
    /**
     * Has no replay, so a subscriber only sees redemptions that arrive after it subscribes.
     */
    private val noInputRewardRedemptionSubject = PublishSubject.create<RedemptionViewModel>()
    /**
     * Each of these four maps is created once, changed in place and re-emitted. Subscribers get
     * the same instance every time, holding the newest reward per key seen this session.
     */
    private val automaticRewardUpdatedSubject = BehaviorSubject.createDefault(mutableMapOf<CommunityPointsRewardType, CommunityPointsReward.Automatic>())
    private val customRewardUpdatedSubject = BehaviorSubject.createDefault(mutableMapOf<String, CommunityPointsReward.Custom>())
    private val customRewardCreatedSubject = BehaviorSubject.createDefault(mutableMapOf<String, CommunityPointsReward.Custom>())
    private val customRewardDeletedSubject = BehaviorSubject.createDefault(mutableMapOf<String, CommunityPointsReward.Custom>())

    init {
        this.pubSubController = pubSubController
        this.communityPointsApi = communityPointsApi
        this.communityPointsTracker = communityPointsTracker
        this.communityPointsUtil = communityPointsUtil
        this.communityPointsPubSubParser = communityPointsPubSubParser
        this.experiment = experiment
        modelSubject = BehaviorSubject.createDefault(CommunityPointsModel())

        // All pub-sub and settings wiring is skipped unless the preferences list some enabled
        // rewards and a user is logged in. Otherwise every stream keeps only its initial value.
        if (communityPointsPreferencesFile.enabledRewards.isNullOrEmpty().not()
                && twitchAccountManager.isLoggedIn) {
            val chatBroadcaster = chatPropertiesProvider.chatBroadcaster()
            // Records the current channel for the channel-id guards and for claimCommunityPoints,
            // and keeps the tracker pointed at the same channel.
            directSubscribe(chatBroadcaster, onNext = {
                this.channelInfo = it.channelInfo
                communityPointsTracker.updateChannelInfo(it.channelInfo)
            })
            // switchMapSingle drops a pending settings request when the broadcaster changes. This
            // stops a late response for the previous channel from replacing the model of the new
            // one.
            directSubscribe(chatBroadcaster.async().switchMapSingle {
                communityPointsApi.getChannelCommunityPointsSettings(it.channelInfo)
            }, onNext = { handleSettingsUpdate(it) })
            // switchMap moves the channel-topic subscription to each new broadcaster's id and
            // drops the previous channel's topic.
            directSubscribe(chatBroadcaster.switchMap {
                pubSubController.subscribeToTopic<CommunityPointsChannelResponse>(
                    PubSubTopic.COMMUNITY_POINTS_CHANNEL.forChannelId(it.channelInfo.id),
                    CommunityPointsChannelResponse::class.java)
            }, onNext = { handleChannelResponse(it) })
            // Subscribed once for the user id, not per channel, so messages can concern any
            // channel; this is why the handlers check the channel id.
            directSubscribe(pubSubController.subscribeToTopic(
                PubSubTopic.COMMUNITY_POINTS_USER.forUserId(twitchAccountManager.userId),
                CommunityPointsUserResponse::class.java), onNext = {
                when (it) {
                    is CommunityPointsUserResponse.ClaimClaimedType -> handleClaimClaimedResponse(it)
                    is CommunityPointsUserResponse.PointsEarnedType -> {
                        // Earned and spent events both carry a PointsChangedContainer and are
                        // handled the same way.
                        handlePointsChangedResponse(it.container)
                    }
                    is CommunityPointsUserResponse.PointsSpentType -> {
                        handlePointsChangedResponse(it.container)
                    }
                    is CommunityPointsUserResponse.MultiplierUpdatedType -> handleMultiplierUpdatedResponse(it)
                    is CommunityPointsUserResponse.ClaimAvailableType -> handleClaimAvailableResponse(it)
                    else -> Unit
                }
            })
        }
    }

    /**
     * Handlers change fields on this copy and emit it, instead of changing the instance already
     * delivered to observers.
     */
    @VisibleForTesting
    internal fun createModelCopy(): CommunityPointsModel {
        return modelSubject.valueOrDefault(CommunityPointsModel()).copy()
    }

    private fun handleChannelResponse(response: CommunityPointsChannelResponse) {
        when (response) {
            is CommunityPointsChannelResponse.ChannelSettingsType -> {
                createModelCopy().also {
                    // enabled is always overwritten, while the name and the 2x image replace the
                    // current values only when the message includes them.
                    it.enabled = response.container.settings.enabled
                    response.container.settings.name?.let { name -> it.pointsName = name }
                    response.container.settings.images?.url2x?.also { image -> it.imageUrl = image }
                    modelSubject.onNext(it)
                }
            }
            is CommunityPointsChannelResponse.AutomaticRewardUpdatedType -> {
                val automaticRewardUpdated =
                    communityPointsPubSubParser.toAutomaticChannelReward(response.container.reward)
                // Adds or replaces the entry for this reward type in the shared map, then re-emits
                // the whole map.
                val automaticRewards = automaticRewardUpdatedSubject.valueOrDefault(mutableMapOf())
                automaticRewards[automaticRewardUpdated.type] = automaticRewardUpdated
                automaticRewardUpdatedSubject.onNext(automaticRewards)
            }
            is CommunityPointsChannelResponse.CustomRewardUpdatedType -> {
                val customRewardUpdated =
                    communityPointsPubSubParser.toCustomChannelReward(response.container.reward)
                val customRewards = customRewardUpdatedSubject.valueOrDefault(mutableMapOf())
                // Keyed by reward id, so a second update for the same id replaces the first.
                customRewards[customRewardUpdated.id] = customRewardUpdated
                customRewardUpdatedSubject.onNext(customRewards)
            }
            is CommunityPointsChannelResponse.CustomRewardCreatedType -> {
                val customRewardCreated =
                    communityPointsPubSubParser.toCustomChannelReward(response.container.reward)
                val customRewards = customRewardCreatedSubject.valueOrDefault(mutableMapOf())
                customRewards[customRewardCreated.id] = customRewardCreated
                customRewardCreatedSubject.onNext(customRewards)
            }
            is CommunityPointsChannelResponse.CustomRewardDeletedType -> {
                val customRewardDeleted =
                    communityPointsPubSubParser.toCustomChannelReward(response.container.reward)
                val customRewards = customRewardDeletedSubject.valueOrDefault(mutableMapOf())
                // Deleted rewards build up here and are never removed, and nothing removes them
                // from the created or updated maps.
                customRewards[customRewardDeleted.id] = customRewardDeleted
                customRewardDeletedSubject.onNext(customRewards)
            }
            is CommunityPointsChannelResponse.RewardRedeemedType -> {
                response.container.redemption.apply {
                    // Redemptions that need user input are ignored here; only rewards without
                    // input reach noInputRewardRedemptionSubject.
                    if (!reward.isUserInputRequired) {
                        noInputRewardRedemptionSubject.onNext(toRedemptionViewModel())
                    }
                }
            }
            is CommunityPointsChannelResponse.AutomaticRewardRedeemedType -> {
                // Automatic reward redemptions are forwarded only for users in the on group of
                // POWER_UPS_CELEBRATIONS.
                val showAutomaticRewards = experiment.isInOnGroupForBinaryExperiment(
                    Experiment.POWER_UPS_CELEBRATIONS
                )
                if (showAutomaticRewards) {
                    noInputRewardRedemptionSubject.onNext(
                        response.container.redemption.toRedemptionViewModel()
                    )
                }
            }
            else -> Unit
        }
    }

    private fun handleClaimAvailableResponse(response: CommunityPointsUserResponse.ClaimAvailableType) {
        /* only process this response if we are currently on the channel */
        if (channelInfo?.id == response.container.claimAvailableModel.channelId) {
            // The point gain is split into basePoints and the total pointsEarned, and the claim is
            // bound to the current channelInfo.
            createModelCopy().also { model ->
                model.claim = ActiveClaimModel(
                    id = response.container.claimAvailableModel.id,
                    basePoints = response.container.claimAvailableModel.pointGain.basePoints,
                    pointsEarned = response.container.claimAvailableModel.pointGain.totalPoints,
                    multipliers = response.container.claimAvailableModel.pointGain.multipliers,
                    channelInfo = channelInfo!!)
                // The tracker is told the claim is eligible before observers see the new model.
                model.claim?.also { communityPointsTracker.claimEligible(it) }
                modelSubject.onNext(model)
            }
        }
    }

    /**
     * The non-null check stops a message with a null claim id from clearing the model when no
     * claim is active. For example, if the active id is null and the message id is null, the ids
     * are equal but nothing is cleared.
     */
    private fun handleClaimClaimedResponse(response: CommunityPointsUserResponse.ClaimClaimedType) {
        /* only process this response if we are currently on the channel and the claim is active */
        if ((channelInfo?.id == response.container.claimAvailableModel.channelId)
            && modelSubject.value?.claim?.id != null
            && modelSubject.value?.claim?.id == response.container.claimAvailableModel.id) {
            createModelCopy().also {
                it.claim = null
                modelSubject.onNext(it)
            }
        }
    }

    private fun handleMultiplierUpdatedResponse(response: CommunityPointsUserResponse.MultiplierUpdatedType) {
        /* only process this response if we are currently on the channel */
        if (channelInfo?.id == response.container.activeMultiplierModel.channelId) {
            // Replaces the active multipliers. multiplierEarned is recalculated only when the new
            // list is non-null; otherwise the earlier value stays.
            createModelCopy().also { model ->
                model.activeMultipliers = response.container.activeMultiplierModel.multipliers
                model.activeMultipliers?.also {
                    model.multiplierEarned = communityPointsUtil.calculateMultiplier(it)
                }
                modelSubject.onNext(model)
            }
        }
    }

    private fun handlePointsChangedResponse(response: PointsChangedContainer) {
        /* only process this response if we are currently on the channel */
        if (channelInfo?.id == response.pointBalance.channelId) {
            // The balance comes from pointBalance, and the full container is kept so observers can
            // see the change details for earned or spent events.
            createModelCopy().also {
                it.pointChangeContainer = response
                it.balance = response.pointBalance.balance
                modelSubject.onNext(it)
            }
        }
    }

    /**
     * Builds a fresh model instead of copying, so any field not passed here, such as claimStatus,
     * pointChangeContainer or multiplierEarned, goes back to its default. Null settings become
     * defaults: a null imageUrl becomes an empty string, and null multipliers or emote variants
     * become empty lists.
     */
    private fun handleSettingsUpdate(settings: BasicCommunityPointsSettings){
        modelSubject.onNext(CommunityPointsModel(enabled = settings.enabled,
            balance = settings.balance,
            canRedeemRewardsForFree = settings.canRedeemRewardsForFree,
            claim = settings.claim,
            imageUrl = settings.imageUrl ?: "",
            pointsName = settings.name,
            activeMultipliers = settings.multipliers ?: emptyList(),
            emoteVariants = settings.emoteVariants ?: emptyList(),
            earnings = settings.earnings
        ))
    }

    /**
     * Does nothing before channelInfo is known. The result is applied only if claimId is still the
     * active claim when the response arrives. claimStatus is set for every outcome, but the claim
     * is cleared and tracked as redeemed only on SUCCESS, so after a failure the claim stays in
     * the model.
     */
    fun claimCommunityPoints(claimId: String) {
        channelInfo?.also { channelInfo ->
            asyncSubscribe(communityPointsApi
                .claimCommunityPoints(channelInfo, claimId), onSuccess = { (response, status) ->
                if (claimId == modelSubject.value?.claim?.id) {
                    createModelCopy().also {
                        it.claimStatus = status
                        if (status == ClaimCommunityPointsStatus.SUCCESS) {
                            communityPointsTracker.claimRedeemed(response)
                            it.claim = null
                        }
                        modelSubject.onNext(it)
                    }
                }
            })
        }
    }

    /**
     * The subject is returned typed as Observable, and as a BehaviorSubject it replays the current
     * map to new subscribers.
     */
    fun observeAutomaticRewardsChanges(): Observable<MutableMap<CommunityPointsRewardType, CommunityPointsReward.Automatic>> {
        return automaticRewardUpdatedSubject
    }

    fun observeCustomRewardsChanges(): Observable<MutableMap<String, CommunityPointsReward.Custom>> {
        return customRewardUpdatedSubject
    }

    fun observeCustomRewardsCreation(): Observable<MutableMap<String, CommunityPointsReward.Custom>> {
        return customRewardCreatedSubject
    }

    fun observeCustomRewardsDeletion(): Observable<MutableMap<String, CommunityPointsReward.Custom>> {
        return customRewardDeletedSubject
    }

    /**
     * New subscribers first receive the latest snapshot, or the default model if nothing has been
     * emitted.
     */
    fun observeModelChanges(): Observable<CommunityPointsModel> {
        return modelSubject
    }

    /**
     * Backed by the PublishSubject, so there is no replay of earlier redemptions.
     */
    fun observeNoInputRewardRedeemedReceived(): Observable<RedemptionViewModel> {
        return noInputRewardRedemptionSubject
    }

}
