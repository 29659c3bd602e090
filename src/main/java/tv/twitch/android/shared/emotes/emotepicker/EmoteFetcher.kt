/*
 * Keeps a user's emote picker supplied with the emote sets they can use, a frequently used list,
 * follower emote sets and subscription emote offers. Requests for emote sets pass through one
 * reactive pipeline, built at construction, that runs only after allowEmoteSetRequests and a later
 * request event. That pipeline fetches for the current chat broadcaster's channel when one is
 * known, or for the user generally otherwise, and stores the result in currentUserEmotes. Picker
 * clicks accumulate into currentEmoteInsertions until a submitted message turns them into database
 * use counts. Follow and subscription pub-sub events re-trigger the emote request.
 */
package tv.twitch.android.shared.emotes.emotepicker

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.emotes.EmoteModelType
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.emotes.db.EmoteEntity
import tv.twitch.android.shared.emotes.db.EmotesDao
import tv.twitch.android.shared.emotes.pub.EmoteApi
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionEligibilityUtil
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionProductFetcher
import tv.twitch.android.shared.subscriptions.pub.api.IUserSubscriptionPubSubClient
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.LRUCacheFactory
import tv.twitch.android.util.Optional
import tv.twitch.android.util.async
import tv.twitch.android.util.onSuccessCache
import tv.twitch.android.util.safeSubscribe
import tv.twitch.android.util.toOptional

class EmoteFetcher @Inject constructor(
    private val emoteApi: EmoteApi,
    private val emotesDao: EmotesDao,
    private val subscribePubSub: IUserSubscriptionPubSubClient,
    private val subscriptionProductFetcher: ISubscriptionProductFetcher,
    private val subscriptionEligibilityUtil: ISubscriptionEligibilityUtil,
    private val accountManager: TwitchAccountManager,
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val dateUtil: CoreDateUtil,
    private val followsManager: FollowsManager,
    lruCacheFactory: LRUCacheFactory
) {

    /**
     * Events folded by listenForFrequentEmotesInsertion into the list of emotes clicked since the
     * last submitted message.
     */
    internal sealed class InsertEmoteEvent {
        data class EmoteClicked(val emoteModel: EmoteModel) : InsertEmoteEvent()
        object ClearEmoteHistory : InsertEmoteEvent()
    }

    /**
     * Kept apart from disposables so fetchAndSubscribeForLatestEmotes can replace the pub-sub
     * subscription without stopping the pipelines started in init.
     */
    private val pubSubDisposable = CompositeDisposable()
    private val disposables = CompositeDisposable()

    private val messageInteractionEvents = EventDispatcher<InsertEmoteEvent>()
    private val currentEmoteInsertions = StateObserver<List<EmoteModel>>()

    /**
     * Gate for the request pipeline: it is seeded false and nothing is fetched until
     * allowEmoteSetRequests pushes true.
     */
    private val shouldRequestEmotes = StateObserver<Boolean>()
    private val requestEmoteEvents = EventDispatcher<Unit>()
    private val currentUserEmotes = StateObserver<List<EmoteSet>>()
    /**
     * Holds the same Single per channel id, at most 5 channels, so repeat lookups for a recent
     * channel reuse it instead of building a new API call.
     */
    private val followerEmoteSets =
        lruCacheFactory.createLRUCache<Int, Single<Optional<EmoteSet.OwnerEmoteSet>>>(maxSize = 5)

    /**
     * Placed after the property declarations so every observer and disposable is already
     * initialised when the pipelines subscribe.
     */
    init {
        setUpEmoteCache()
        listenForFrequentEmotesInsertion()
    }

    fun allowEmoteSetRequests() {
        shouldRequestEmotes.pushState(true)
    }

    /**
     * Both composites are cleared, so the pipelines subscribed in init also stop, and nothing here
     * subscribes them again.
     */
    fun cleanup() {
        pubSubDisposable.clear()
        disposables.clear()
    }

    fun emoteClicked(emote: EmoteModel) {
        messageInteractionEvents.pushEvent(InsertEmoteEvent.EmoteClicked(emote))
    }

    /**
     * The event always triggers a fetch once requests are allowed; for logged-in users any earlier
     * pub-sub subscription is dropped first, so only one is active at a time.
     */
    fun fetchAndSubscribeForLatestEmotes() {
        requestEmoteEvents.pushEvent(Unit)
        if (accountManager.isLoggedIn) {
            pubSubDisposable.clear()
            pubSubDisposable.add(subscribeToFollowAndSubscriptionPubSubEvents())
        }
    }

    /**
     * Recomputed on every push to currentUserEmotes: owner sets are flattened and only
     * FOLLOWER-typed emotes are kept, with duplicates merged by the set.
     */
    fun getAllFollowerEmotesObservable(): Flowable<Set<EmoteModel.WithOwner>> {
        return currentUserEmotes.stateObserver().map { emoteSets ->
            emoteSets.filterIsInstance<EmoteSet.OwnerEmoteSet>()
                .map { it.emotes }
                .flatten()
                .filter { it.type == EmoteModelType.FOLLOWER }
                .toSet()
        }
    }

    /**
     * Uses the first value of the current state; an empty list means nothing has been loaded yet,
     * so the user's emote sets are fetched, which also stores them in the state.
     */
    fun getAllUserEmotes(): Single<List<EmoteSet>> {
        return currentUserEmotes.stateObserver().firstOrError().flatMap {
            if (it.isNotEmpty()) {
                Single.just(it)
            } else {
                getEmotesForUserSingle()
            }
        }
    }

    fun getAllUserEmotesObservable(): Flowable<List<EmoteSet>> {
        return currentUserEmotes.stateObserver()
    }

    /**
     * Yields emote sets to offer only for a user not yet subscribed: an error, no eligible
     * product, a product without sets, or an existing subscription all give an empty Optional.
     */
    fun getChannelEmotesForSubscription(channelId: Int?): Single<Optional<List<EmoteSet.OwnerEmoteSet>>> {
        return if (channelId == null) {
            Single.just(Optional.empty())
        } else {
            subscriptionProductFetcher.fetchSubscriptionProducts(channelId).map {
                when (it) {
                    is SubscriptionProductsResponse.Error -> Optional.empty()
                    is SubscriptionProductsResponse.Success -> {
                        // Only the first product passing the eligibility check is used, even if
                        // later products carry other sets.
                        val normalizedProduct =
                            it.products.firstOrNull { product ->
                                subscriptionEligibilityUtil.isProductEligibleForSubscription(product)
                            }

                        val emoteSets = normalizedProduct?.emoteSets

                        if (!it.isSubscribed && emoteSets != null && emoteSets.isNotEmpty()) {
                            Optional.of(emoteSets)
                        } else {
                            Optional.empty()
                        }
                    }
                }
            }
        }
    }

    fun getFollowerEmoteSet(channelId: Int?): Single<Optional<EmoteSet.OwnerEmoteSet>> {
        if (channelId == null) return Single.just(Optional.empty())

        // On a cache miss the new Single is stored before it is subscribed, so a second call for
        // the same channel gets this instance.
        return followerEmoteSets.get(channelId) ?: emoteApi.getFollowerEmoteSetForChannel(channelId)
            .onSuccessCache()
            .also { followerEmoteSets.put(channelId, it) }
    }

    /**
     * Zips the stored frequent emotes with the user's available sets, keeps those that still
     * resolve to a usable model, deletes the stale rows, then builds a set of at most 24 emotes
     * padded with the seeded defaults.
     */
    fun getFrequentlyUsedEmotes(channelId: Int?): Single<EmoteSet.FrequentlyUsedEmoteSet> {
        return emotesDao.getFrequentEmotes()
            .zipWith(getAllUserEmotes()) { frequentEmotes: List<EmoteEntity>, availableEmoteSets: List<EmoteSet> ->
                val availableEmotes =
                    availableEmoteSets.flatMap { it.emotes }.associateBy { it.id }

                val validFrequentEmotes = mutableListOf<EmoteModel>()
                val emotesForRemoval = mutableListOf<EmoteEntity>()
                frequentEmotes.forEach { emoteEntity ->
                    // Emotes the user can no longer use are removed from the db, except follower emotes of other channels.
                    val validModel = getValidEmotePickerModel(emoteEntity, availableEmotes)
                    if (validModel != null) {
                        validFrequentEmotes.add(validModel)
                    } else if (emoteEntity.ownerId == channelId || emoteEntity.type != EmoteModelType.FOLLOWER.name) {
                        emotesForRemoval.add(emoteEntity)
                    }
                }

                // Removal is done in the following step so the database delete completes before
                // the list is emitted.
                validFrequentEmotes to emotesForRemoval
            }.flatMap { (validFrequentEmotes, emotesForRemoval) ->
                if (emotesForRemoval.isNotEmpty()) {
                    emotesDao.removeEmotes(emotesForRemoval.map { it.id })
                        .andThen(Single.just(validFrequentEmotes))
                } else {
                    Single.just(validFrequentEmotes)
                }
            }.map { validFrequentEmotes ->
                EmoteSet.FrequentlyUsedEmoteSet(
                    setId = "",
                    emotes = addSeededEmoteValues(
                        validFrequentEmotes.take(24)
                    )
                )
            }
    }

    /**
     * Counts how often each clicked emote appears in the message, merges the counts with the
     * stored uses, trims the table to 50 emotes, and only after the writes finish clears the click
     * history.
     */
    fun messageSubmitted(message: String) {
        emotesDao.getFrequentEmotes()
            .zipWith(
                currentEmoteInsertions.stateObserver().first(emptyList()).map { it.toSet() }
            ) { frequentEmotes, currentInsertions ->
                val emotesForInsertion =
                    createEmoteEntitiesForInsert(
                        currentInsertions = currentInsertions,
                        frequentEmotes = frequentEmotes,
                        message = message
                    )
                val emotesForDeletion =
                    getEmoteIdsForDeletion(
                        allEmotes = frequentEmotes,
                        emotesForInsertion = emotesForInsertion
                    )
                // An emote that would be inserted and then ranked for deletion in the same pass is
                // not inserted at all.
                val emotesExcludingDuplicates = emotesForInsertion.filterNot {
                    originalEmote -> emotesForDeletion.any {
                        it.id == originalEmote.id
                    }
                }
                emotesExcludingDuplicates to emotesForDeletion.map { it.id }
            }.flatMapCompletable { (emotesForInsertion, emotesForRemoval) ->
                createInsertAndTrimCompletable(emotesForInsertion, emotesForRemoval)
            }.doOnComplete {
                messageInteractionEvents.pushEvent(
                    InsertEmoteEvent.ClearEmoteHistory
                )
            }
            .async()
            .safeSubscribe()
            .run {
                disposables.add(this)
            }
    }

    private fun addSeededEmoteValues(frequentEmotes: List<EmoteModel>): List<EmoteModel> {
        // Seeded emotes fill the gaps after the user's own emotes, duplicates are dropped, and the
        // result is cut to 24; e.g. 20 valid emotes plus 11 seeded gives 31, or 30 if one seeded
        // emote is already present, then 24.
        return frequentEmotes.plus(SEEDED_FREQUENT_EMOTES).toSet().toList().take(24)
    }

    /**
     * Starts with an empty Optional so combineLatest and switchMap can emit before any broadcaster
     * is known.
     */
    private fun createChatBroadcasterChannelIdOptional(): Flowable<Optional<Int>> {
        return chatPropertiesProvider.chatBroadcaster().map {
            it.channelInfo.id.toOptional()
        }.startWith(Optional.empty())
    }

    private fun createEmoteEntitiesForInsert(
        currentInsertions: Set<EmoteModel>,
        frequentEmotes: List<EmoteEntity>,
        message: String
    ): List<EmoteEntity> {
        // Insertion order follows each emote's first appearance in the message.
        val occurrenceMap = LinkedHashMap<EmoteModel, Int>()
        val now = dateUtil.currentTimeInMillis
        // Tokens are split on single spaces, and only tokens matching the token of an emote
        // clicked in the picker are counted; typed emotes never clicked are ignored.
        message
            .split(" ")
            .forEach { token ->
                currentInsertions.firstOrNull { model ->
                    model.token == token
                }?.run {
                    occurrenceMap[this] = occurrenceMap[this]?.plus(1) ?: 1
                }
            }

        // The new use count is the message count plus the stored count: Kappa clicked once, typed
        // twice and stored with 3 uses gives 5.
        return occurrenceMap.map { emote ->
            EmoteEntity(
                emote.key.id,
                emote.key.token,
                emote.value + (frequentEmotes.firstOrNull { it.id == emote.key.id }?.uses ?: 0),
                now,
                emote.key.type.name,
                (emote.key as? EmoteModel.WithOwner)?.ownerId
            )
        }
    }

    /**
     * Insertion runs before removal; an empty list skips its DAO call and completes at once.
     */
    private fun createInsertAndTrimCompletable(
        emotesForInsertion: List<EmoteEntity>,
        emotesForRemoval: List<String>
    ): Completable {
        val insertEmoteCompletable = if (emotesForInsertion.isNotEmpty()) {
            emotesDao.insertEmotes(emotesForInsertion)
        } else {
            Completable.complete()
        }

        val trimCompletable = if (emotesForRemoval.isNotEmpty()) {
            emotesDao.removeEmotes(emotesForRemoval)
        } else {
            Completable.complete()
        }

        return insertEmoteCompletable.andThen(trimCompletable)
    }

    /**
     * On success the channel's sets become the shared state; logged-out users get an empty list
     * and the state is left unchanged.
     */
    private fun getAvailableEmoteSetsForChannelSingle(channelId: String): Single<List<EmoteSet>> {
        return if (accountManager.isLoggedIn) {
            emoteApi.getAvailableEmoteSetsForChannel(channelId).doOnSuccess {
                currentUserEmotes.pushState(it)
            }
        } else {
            Single.just(emptyList())
        }
    }

    /**
     * Find the emotes to delete so that at most 50 remain in the database
     * @param allEmotes = Emotes currently in the database
     * @param emotesForInsertion = Emotes being inserted into the db
     * @return The emotes beyond the first 50, ordered by uses and then by latest access, most recent first
     */
    private fun getEmoteIdsForDeletion(
        allEmotes: List<EmoteEntity>,
        emotesForInsertion: List<EmoteEntity>
    ): List<EmoteEntity> {
        // Stored and new entities are grouped by id so each emote is ranked once; a new entity
        // always has more uses than its stored row, so maxBy picks the new one.
        val emoteIdMap = allEmotes.plus(emotesForInsertion).groupBy {
            it.id
        }.toMutableMap()

        // Sorted by uses, highest first, with ties broken by the most recent access time first, so
        // the least used and oldest end up at the tail.
        val mostUseEachEmote = emoteIdMap.values.map { it.maxBy { entity -> entity.uses } }
            .filterNotNull()
            .sortedWith(
                Comparator<EmoteEntity> { left, right ->
                        if (left.uses > right.uses) {
                            return@Comparator -1
                        }

                        if (right.uses > left.uses) {
                            return@Comparator 1
                        }

                        if (left.latestEpochSecondAccessed > right.latestEpochSecondAccessed) {
                            return@Comparator -1
                        }

                        if (right.latestEpochSecondAccessed > left.latestEpochSecondAccessed) {
                            return@Comparator 1
                        }

                        return@Comparator 0
                    }
            )

        // E.g. 52 distinct emotes give an overage of 2, so the last two in the ranking are
        // deleted; 50 or fewer give 0 and nothing is deleted.
        val dbEmoteSizeOverage = (mostUseEachEmote.size - 50).coerceAtLeast(0)
        return mostUseEachEmote.takeLast(dbEmoteSizeOverage)
    }

    private fun getEmotesForUserSingle(): Single<List<EmoteSet>> {
        return if (accountManager.isLoggedIn) {
            emoteApi.getEmoteSetsForUser().doOnSuccess {
                currentUserEmotes.pushState(it)
            }
        } else Single.just(emptyList())
    }

    /**
     * Retrieve an emote from the currently logged in user's available emotes.
     *
     * @param emoteEntity: The emote entity retrieved from the db
     * @param availableEmotes: The emotes retrieved from the user with the current broadcaster
     */
    private fun getValidEmotePickerModel(
        emoteEntity: EmoteEntity,
        availableEmotes: Map<String, EmoteModel>
    ): EmoteModel? {
        // If the id is not found directly, the part before the last underscore is used as a base
        // emote id and the exact id is searched among that emote's modified variants; an id
        // without an underscore repeats the first lookup and yields null.
        return availableEmotes[emoteEntity.id]
            ?: (availableEmotes[emoteEntity.id.substringBeforeLast('_')] as? EmoteModel.WithOwner)?.modifiedEmotes?.firstOrNull { it.id == emoteEntity.id }
    }

    /**
     * Each click appends to the list, repeats included, and ClearEmoteHistory resets it to empty;
     * every intermediate list, starting with the empty seed, is pushed to currentEmoteInsertions.
     */
    private fun listenForFrequentEmotesInsertion() {
        messageInteractionEvents.eventObserver()
            .scan(emptyList<EmoteModel>()) { accumulator, event ->
                when (event) {
                    is InsertEmoteEvent.EmoteClicked -> {
                        accumulator + event.emoteModel
                    }
                    is InsertEmoteEvent.ClearEmoteHistory -> emptyList()
                }
            }.safeSubscribe {
                currentEmoteInsertions.pushState(it)
            }.run {
                disposables.add(this)
            }
    }

    private fun setUpEmoteCache() {
        // Seeds both states before the pipeline subscribes, so requests start disabled and
        // getAllUserEmotes finds an empty list rather than no value.
        shouldRequestEmotes.pushState(false)
        currentUserEmotes.pushState(emptyList())
        // combineLatest needs a value from all three sources, so nothing runs until a request
        // event has been pushed at least once; after that a broadcaster change or a new request
        // event also re-fetches while requests are allowed.
        Flowable.combineLatest(
            shouldRequestEmotes.stateObserver().distinctUntilChanged(),
            requestEmoteEvents.eventObserver(),
            createChatBroadcasterChannelIdOptional(),
            Function3<Boolean, Unit, Optional<Int>, Pair<Boolean, Optional<Int>>> { shouldRequest, _, channelId ->
                shouldRequest to channelId
            }
        )
            .filter { it.first }
            .switchMapSingle {
                val channelId = it.second.get()
                if (channelId != null) {
                    getAvailableEmoteSetsForChannelSingle(channelId.toString())
                } else {
                    getEmotesForUserSingle()
                }
            }
            .async()
            .safeSubscribe()
            .run {
                disposables.add(this)
            }
    }

    /**
     * Each follow or subscription event pushes a request event, which re-runs the fetch in
     * setUpEmoteCache.
     */
    private fun subscribeToFollowAndSubscriptionPubSubEvents(): Disposable {
        return createChatBroadcasterChannelIdOptional()
            .switchMap {
                val channelId = it.get()
                if (channelId != null) {
                    Flowable.merge(
                        followsManager.getFollowPubSubEventsForChannel(
                            channelId.toString()
                        ),
                        subscribePubSub.getUserSubscriptionEvents()
                    )
                } else {
                    subscribePubSub.getUserSubscriptionEvents()
                }
            }.safeSubscribe {
                requestEmoteEvents.pushEvent(Unit)
            }
    }

    companion object {
        /**
         * Defaults used by addSeededEmoteValues to fill the frequently used set when the user has
         * fewer than 24 valid emotes of their own.
         */
        private val SEEDED_FREQUENT_EMOTES = listOf(
            EmoteModel.Generic("64138", "SeemsGood"),
            EmoteModel.Generic("41", "Kreygasm"),
            EmoteModel.Generic("245", "ResidentSleeper"),
            EmoteModel.Generic("28087", "WutFace"),
            EmoteModel.Generic("86", "BibleThump"),
            EmoteModel.Generic("9", "<3"),
            EmoteModel.Generic("58765", "NotLikeThis"),
            EmoteModel.Generic("81274", "VoHiYo"),
            EmoteModel.Generic("425618", "LUL"),
            EmoteModel.Generic("25", "Kappa"),
            EmoteModel.Generic("30259", "HeyGuys")
        )
    }
}
