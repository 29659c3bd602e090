package tv.twitch.android.shared.community.points.data

import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.communitypoints.CommunityPointsModel
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType
import tv.twitch.android.models.communitypoints.Goal
import tv.twitch.android.models.communitypoints.RedemptionViewModel
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.community.points.pub.CommunityPointsApi
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionStatus
import tv.twitch.android.shared.preferences.CommunityPointsPreferencesFile
import tv.twitch.android.util.DateRangeUtil
import tv.twitch.android.util.Optional
import tv.twitch.android.util.async
import tv.twitch.android.util.flow
import tv.twitch.android.util.toMaybe

/**
 * Provides community points models, rewards, predictions and goals for the current chat channel.
 * The latest values are cached in behavior subjects. One per screen: the prediction highlight reads the one
 * that the chat messages presenter starts.
 */
@FragmentScoped
class CommunityPointsDataProvider @Inject constructor(
    private val communityPointsApi: CommunityPointsApi,
    private val communityPointsDataFetcher: CommunityPointsDataFetcher,
    private val communityPointsPreferencesFile: CommunityPointsPreferencesFile,
    private val aprilFoolsRewardProvider: AprilFoolsRewardProvider,
    private val predictionsProvider: IPredictionsProvider,
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val goalsProvider: GoalsProvider,
    private val dateRangeUtil: DateRangeUtil,
    private val accountManager: TwitchAccountManager,
) : BasePresenter() {

    /**
     * Each subject starts empty so getters and observers see an empty map rather than no value
     * before the first load.
     */
    private val combinedAutomaticRewardsSubject =
        BehaviorSubject.createDefault<Map<CommunityPointsRewardType, CommunityPointsReward.Automatic>>(
            LinkedHashMap(),
        )
    private val combinedCustomRewardsSubject =
        BehaviorSubject.createDefault<Map<String, CommunityPointsReward.Custom>>(
            LinkedHashMap(),
        )
    private val predictionEventSubject =
        BehaviorSubject.createDefault<Map<String, PredictionEvent>>(LinkedHashMap())
    private val userPredictionSubject =
        BehaviorSubject.createDefault<Map<String, Prediction>>(LinkedHashMap())
    private val goalEventBehaviorSubject =
        BehaviorSubject.createDefault<List<Goal>>(emptyList())

    private var latestModel: CommunityPointsModel? = null

    init {
        // Registering ties the fetcher to this presenter's lifecycle events.
        registerSubPresenterForLifecycleEvents(communityPointsDataFetcher)
        val chatBroadcaster = chatPropertiesProvider.chatBroadcaster().async()
        // switchMap drops the previous channel's reward streams when the broadcaster changes, so
        // stale rewards from another channel are not merged in.
        chatBroadcaster.switchMap {
            createCustomRewardsObservable(it.channelInfo).flow()
        }.directSubscribe {
            combinedCustomRewardsSubject.onNext(it)
        }
        chatBroadcaster.switchMap {
            createAutomaticRewardsObservable(it.channelInfo).flow()
        }.directSubscribe {
            combinedAutomaticRewardsSubject.onNext(it)
        }
        chatBroadcaster.switchMap {
            communityPointsDataFetcher.observeModelChanges().flow()
        }.directSubscribe {
            // Kept only so getPointsModel can answer synchronously; null until the first model
            // arrives.
            latestModel = it
        }
    }

    companion object {}

    /**
     * Combines the channel's automatic rewards from the api with live reward updates, keeping only the
     * reward types enabled in the preferences. Adds the April Fools reward when it is enabled.
     */
    private fun createAutomaticRewardsObservable(
        info: ChannelInfo,
    ): Observable<Map<CommunityPointsRewardType, CommunityPointsReward.Automatic>> {
        val defaultRewards: Observable<Map<CommunityPointsRewardType, CommunityPointsReward.Automatic>> =
            Observable.combineLatest(
                communityPointsApi
                    .getAutomaticCommunityPointsRewards(info.id)
                    .toObservable(),
                communityPointsDataFetcher.observeAutomaticRewardsChanges(),
            ) { originalRewards: List<CommunityPointsReward.Automatic>,
                updatedRewards: Map<CommunityPointsRewardType, CommunityPointsReward.Automatic> ->
                val rewards = mutableMapOf<CommunityPointsRewardType, CommunityPointsReward.Automatic>()
                // A missing preference yields an empty set, which drops every automatic reward.
                // The string is read on each combined emission, so preference changes take effect
                // on the next api or live update.
                val enabledRewardTypes = communityPointsPreferencesFile.enabledRewards
                    ?.split(",")
                    ?.toHashSet()
                    ?: emptySet()

                // The enabled check uses the api reward's type while the map key comes from the
                // live update, so a live update is only kept if the api listed that type first.
                // With preferences "A,B", an api list of A and C yields only A, even if C is
                // live-updated.
                originalRewards.forEach { originalReward ->
                    val reward = updatedRewards[originalReward.type] ?: originalReward
                    if (enabledRewardTypes.contains(originalReward.type.toString())) {
                        rewards[reward.type] = reward
                    }
                }

                rewards
            }

        // The preference is read once per channel, when the observable is built; toggling it takes
        // effect on the next broadcaster change.
        return if (communityPointsPreferencesFile.isAprilFoolsEnabled) {
            Observable.combineLatest(
                defaultRewards,
                communityPointsDataFetcher.observeModelChanges(),
            ) { rewards: Map<CommunityPointsRewardType, CommunityPointsReward.Automatic>,
                pointsModel: CommunityPointsModel ->
                val mutableRewards = rewards.toMutableMap()
                // The April Fools entry replaces any reward of that type and is recomputed on
                // every model change.
                mutableRewards[CommunityPointsRewardType.APRIL_FOOLS] =
                    aprilFoolsRewardProvider.getAprilFoolsReward(pointsModel)
                mutableRewards
            }
        } else {
            defaultRewards
        }
    }

    /**
     * Combines the channel's custom rewards from the api with the rewards changed, created and deleted since.
     */
    private fun createCustomRewardsObservable(
        info: ChannelInfo,
    ): Observable<Map<String, CommunityPointsReward.Custom>> =
        Observable.combineLatest(
            communityPointsApi
                .getCustomCommunityPointsRewards(info.id)
                .toObservable(),
            communityPointsDataFetcher.observeCustomRewardsChanges(),
            communityPointsDataFetcher.observeCustomRewardsCreation(),
            communityPointsDataFetcher.observeCustomRewardsDeletion(),
        ) { originalRewards: List<CommunityPointsReward.Custom>,
            updatedRewards: Map<String, CommunityPointsReward.Custom>,
            newRewards: Map<String, CommunityPointsReward.Custom>,
            deletedRewards: Map<String, CommunityPointsReward.Custom> ->
            val rewards = linkedMapOf<String, CommunityPointsReward.Custom>()
            originalRewards.forEach {
                rewards[it.id] = it
            }
            // Order matters: created rewards are added after the api rewards and updated ones
            // after that, so an update wins over both; deletions run last and win over everything.
            // The map is insertion ordered, so api order is kept and new rewards are appended.
            rewards.putAll(newRewards)
            rewards.putAll(updatedRewards)
            // Only the key of each deleted entry is used; a deleted id that was never present is
            // ignored.
            deletedRewards.forEach { deletedReward ->
                rewards.remove(deletedReward.key)
            }
            rewards
        }

    /**
     * Internal event observer for a prediction event by event id.
     */
    private fun observePredictionEventById(eventId: String) =
        predictionEventSubject
            .flow()
            .flatMapMaybe {
                // Events missing from the map produce an empty Maybe and are skipped, so the
                // stream only emits while the event exists and never signals its removal.
                Optional.of(it[eventId]).toMaybe()
            }.distinctUntilChanged()

    /**
     * Internal event observer for user prediction by event id.
     */
    private fun observeUserPredictionByEventId(eventId: String) =
        userPredictionSubject
            .flow()
            .map {
                // Unlike the event lookup, a missing user prediction emits an empty Optional, so
                // the combined stream can show an event the user has not joined.
                Optional.of(it[eventId])
            }.distinctUntilChanged()

    /**
     * Claims community points with the given claim id.
     */
    fun claimCommunityPoints(claimId: String) {
        communityPointsDataFetcher.claimCommunityPoints(claimId)
    }

    /**
     * Returns the latest combined automatic reward of the given type, if any.
     */
    fun getAutomaticRewardInfo(
        type: CommunityPointsRewardType,
    ): CommunityPointsReward.Automatic? = combinedAutomaticRewardsSubject.value?.get(type)

    /**
     * Returns the latest combined custom reward with the given id, if any.
     */
    fun getCustomRewardInfo(rewardId: String): CommunityPointsReward.Custom? =
        combinedCustomRewardsSubject.value?.get(rewardId)

    /**
     * Returns the latest model received from the event stream.
     */
    val pointsModel: CommunityPointsModel?
        get() = latestModel

    /**
     * Returns the latest most up to date chat banned status.
     */
    fun observeBannedStatus(): Flowable<Boolean> = chatPropertiesProvider.chatBannedStatus()

    /**
     * Returns a stream of combined automatic rewards. Each update will contain a merge of the rewards we
     * receive from the api and the latest live updates.
     */
    fun observeCombinedAutomaticRewards(): Flowable<Map<CommunityPointsRewardType, CommunityPointsReward.Automatic>> =
        combinedAutomaticRewardsSubject.flow()

    /**
     * Returns a stream of combined custom rewards. Each update will contain a merge of the rewards we
     * receive from the api and the latest live updates.
     */
    fun observeCombinedCustomRewards(): Flowable<Map<String, CommunityPointsReward.Custom>> =
        combinedCustomRewardsSubject.flow()

    /**
     * Returns a tuple stream of community points event and optional user participation.
     */
    fun observeCombinedEventAndPredictionById(
        eventId: String,
    ): Flowable<Pair<PredictionEvent, Optional<Prediction>>> = Flowable.combineLatest(
        observePredictionEventById(eventId),
        observeUserPredictionByEventId(eventId),
    ) { first: PredictionEvent, second: Optional<Prediction> ->
        Pair(first, second)
    }

    /**
     * Returns a stream of the enabled automatic and custom rewards, with the April Fools reward first
     * and the rest sorted by cost, type and id.
     */
    fun observeCombinedRewards(): Flowable<List<CommunityPointsReward>> =
        Flowable.combineLatest(
            observeCombinedAutomaticRewards()
                .map { map ->
                    map.values.filter { it.isEnabled }.toSet()
                },
            observeCombinedCustomRewards().map { map ->
                map.values.filter { it.isEnabled }.toSet()
            },
        ) { automatic: Set<CommunityPointsReward.Automatic>, custom: Set<CommunityPointsReward.Custom> ->
            automatic.plus(custom).sortedWith(
                compareBy(
                    { automatic -> automatic.type != CommunityPointsRewardType.APRIL_FOOLS },
                    { automatic -> automatic.cost },
                    { automatic -> automatic.type },
                    { custom -> (custom as? CommunityPointsReward.Custom)?.id },
                ),
            )
        }

    /**
     * Returns the most up to date community point balance
     */
    fun observeCommunityPointsBalance(): Flowable<Int> =
        communityPointsDataFetcher.observeModelChanges()
            .flow()
            .map { it.balance }
            .distinctUntilChanged()

    /**
     * Returns a list holding the most recently created prediction event that is still running or was resolved
     * at most five minutes ago, or an empty list.
     */
    fun observeCurrentPredictionEvents(): Flowable<List<PredictionEvent>> =
        predictionEventSubject.map { eventMap ->
            (
                eventMap
                    .values
                    .fold(
                        mutableListOf<PredictionEvent>(),
                    ) { currentEvents, event ->
                        when (event.status) {
                            PredictionStatus.ACTIVE,
                            PredictionStatus.LOCKED,
                            PredictionStatus.RESOLVE_PENDING,
                            -> currentEvents.add(event)

                            PredictionStatus.RESOLVED -> {
                                // A resolved event counts only if it has an end time within five
                                // minutes, e.g. ended 5 minutes ago is kept, 6 is dropped; a null
                                // end time drops it. This is evaluated only when the event map
                                // emits, so an expired event stays until the next emission.
                                if (event.endedAt?.let { dateRangeUtil.minutesBetweenNowAnd(it) <= 5L } == true) {
                                    currentEvents.add(event)
                                }
                            }

                            else -> Unit
                        }
                        currentEvents
                    }.maxByOrNull {
                        it.createdAt
                    }?.let {
                    listOf<PredictionEvent>(it)
                }
            ) ?: emptyList()
        }.flow()
            .distinctUntilChanged()

    /**
     * Observer for a specific goal event by id.
     */
    fun observeGoalEventById(goalId: String): Flowable<Goal> =
        goalEventBehaviorSubject.flow().flatMapMaybe {
            // A goal id not in the list emits nothing rather than a null.
            Optional.of(it.firstOrNull { goal -> goal.id == goalId }).toMaybe()
        }.distinctUntilChanged()

    /**
     * Observer for all goals of the current channel.
     */
    fun observeGoalEvents(): Flowable<List<Goal>> = goalEventBehaviorSubject.flow()

    /**
     * Observer for specific goal user contributions by id.
     */
    fun observeGoalUserContributionById(goalId: String): Flowable<Int> =
        chatPropertiesProvider
            .chatBroadcaster()
            .switchMap {
                goalsProvider
                    .observeUserContributions(
                        it.channelInfo.id,
                        accountManager.getUserId(),
                    )
            }.map { goalContributions ->
                goalContributions[goalId] ?: 0
            }.distinctUntilChanged()

    /**
     * Returns the event stream of community points model changes.
     */
    fun observeModelChanges(): Observable<CommunityPointsModel> =
        communityPointsDataFetcher.observeModelChanges()

    /**
     * Returns the events emitted for the active channel when a reward is redeemed with no user
     * input specified.
     */
    fun observeNoInputRewardRedeemedReceived(): Observable<RedemptionViewModel> =
        communityPointsDataFetcher.observeNoInputRewardRedeemedReceived()

    override fun onActive() {
        super.onActive()

        // These subscriptions are disposed when the presenter goes inactive and recreated on each
        // activation.
        val chatBroadcaster = chatPropertiesProvider.chatBroadcaster()

        chatBroadcaster
            .switchMap {
                goalsProvider.observeGoals(
                    it.channelInfo.id,
                )
            }.asyncSubscribe(DisposeOn.INACTIVE) {
                goalEventBehaviorSubject.onNext(it)
            }

        // Only subscribe for predictions when rewards are enabled and the user is logged in.
        if (communityPointsPreferencesFile
                .enabledRewards
                .orEmpty()
                .isNotEmpty() &&
            accountManager.isLoggedIn
        ) {
            chatBroadcaster
                .switchMap {
                    predictionsProvider.getChannelPredictionEvents(
                        it.channelInfo.id,
                    )
                }.asyncSubscribe(DisposeOn.INACTIVE) {
                    // Each emission replaces the whole map, so events absent from it disappear
                    // from observers.
                    predictionEventSubject.onNext(it)
                }

            chatBroadcaster
                .switchMap {
                    predictionsProvider.getUserPredictionsForChannel(it.channelInfo.id)
                }.asyncSubscribe(DisposeOn.INACTIVE) {
                    userPredictionSubject.onNext(it)
                }
        }
    }
}
