/*
 * Builds the viewer's picture of a channel's request-to-join queue from one API fetch plus pubsub
 * events, and exposes the viewer's follow and sub status and session participation. The queue
 * stream folds each pubsub event into the latest snapshot with applyPubSubEvent. That fold also
 * pushes queue-cleared and self-removed events into two processors. Those processors emit only
 * while the queue stream is subscribed, because applyPubSubEvent runs only inside it. The injected
 * channel id is sent as a string to the API and to pubsub.
 */
package tv.twitch.android.shared.gueststar

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.follow.pub.IFollowApi
import tv.twitch.android.shared.gueststar.pub.IRequestToJoinApi
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionForViewerResponse
import tv.twitch.android.shared.gueststar.pub.models.MinFollowLength
import tv.twitch.android.shared.gueststar.pub.models.ParticipationStatus
import tv.twitch.android.shared.gueststar.pub.models.QueueUserMode
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinQueueInfo
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinQueueResponse
import tv.twitch.android.shared.gueststar.pub.pubsub.IRequestToJoinPubSubClient
import tv.twitch.android.shared.gueststar.pub.pubsub.RequestToJoinQueueInfoPubSubEvent
import tv.twitch.android.shared.subscriptions.pub.IUserSubscriptionsManager
import tv.twitch.android.util.async

/**
 * The viewer side of a channel's request-to-join queue: the queue snapshot kept current by pubsub,
 * the viewer's own participation, and the viewer's follow/sub relationship to the channel.
 */
class GuestStarRequestToJoinRepository @Inject constructor(
    private val requestToJoinApi: IRequestToJoinApi,
    private val requestToJoinPubSubClient: IRequestToJoinPubSubClient,
    private val guestStarSessionForViewerRepository: GuestStarSessionForViewerRepository,
    private val followApi: IFollowApi,
    private val userSubscriptionsManager: IUserSubscriptionsManager,
    private val twitchAccountManager: TwitchAccountManager,
    @Named("channelId") private val channelId: Int
) {
    /**
     * A PublishProcessor keeps no past value, so a subscriber sees only the events pushed after it
     * subscribed.
     */
    private val queueClearedProcessor = PublishProcessor.create<Boolean>()
    private val userRemovedProcessor = PublishProcessor.create<UserRemovedModel>()

    /**
     * This is read again on each use, so the fetch and every later event compare against the
     * account's current login. When logged out it is null, and the queue fetch sends an empty id.
     */
    val loggedInUserId: String?
        get() = if (twitchAccountManager.isLoggedIn) twitchAccountManager.userId.toString() else null

    /**
     * The queue snapshot, refetched on each subscription and then updated by each pubsub event in
     * arrival order; the last value is shared by all subscribers.
     */
    val requestToJoinQueueObserver: Flowable<RequestToJoinQueueResponse> =
        Single.defer { requestToJoinApi.getViewerQueueInfo(loggedInUserId.orEmpty(), channelId.toString()) }
            .onErrorReturn { RequestToJoinQueueResponse.Error }
            .flatMapPublisher { initial ->
                requestToJoinPubSubClient.queueInfoObserver(channelId.toString())
                    .scan(initial) { current, event -> applyPubSubEvent(current, event) }
            }
            .async()
            .replay(1)
            .refCount()

    /**
     * Fetches follow state and subscription status together and combines them into one value.
     * Single.zip fails if either request fails, and nothing here recovers. followedAt is kept only
     * while following: if isFollowing is false, followedAt is null whatever date the response
     * holds.
     */
    val userChannelRelationship: Flowable<UserChannelRelationship> =
        Single.zip(
            followApi.getChannelFollowStateById(channelId),
            userSubscriptionsManager.getSubscriptionStatus(channelId)
        ) { follow, subscription ->
            UserChannelRelationship(
                followedAt = if (follow.isFollowing) follow.followedAt else null,
                isSubscriber = subscription.isSubscribed,
                monthsSubbed = subscription.cumulativeTenureMonths
            )
        }
            .toFlowable()
            .async()

    /**
     * Each session state emission triggers a new status request. switchMapSingle drops an older
     * request's answer once a newer state arrives, and distinctUntilChanged passes on only changed
     * statuses.
     */
    fun getSelfParticipationStatusObserver(): Flowable<ParticipationStatus> =
        guestStarSessionForViewerObserver()
            .switchMapSingle { guestStarSessionForViewerRepository.getGuestStarSessionSelfParticipationStatus() }
            .distinctUntilChanged()

    fun guestStarSessionForViewerObserver(): Flowable<GuestStarSessionForViewerResponse> =
        guestStarSessionForViewerRepository.stateObserver

    /**
     * Emits whether this viewer was in the queue when the host cleared it.
     */
    fun queueClearedEvents(): Flowable<Boolean> = queueClearedProcessor

    /**
     * Emits when this viewer is taken out of the queue, with who removed them.
     */
    fun userRemovedEvents(): Flowable<UserRemovedModel> = userRemovedProcessor

    private fun applyPubSubEvent(
        current: RequestToJoinQueueResponse,
        event: RequestToJoinQueueInfoPubSubEvent
    ): RequestToJoinQueueResponse {
        // Only a Success snapshot has info to update. After a failed initial fetch, current is the
        // Error value that onErrorReturn supplied. info then stays null until a QueueInfoUpdate
        // builds a full snapshot.
        val info = (current as? RequestToJoinQueueResponse.Success)?.requestToJoinQueueInfo
        return when (event) {
            is RequestToJoinQueueInfoPubSubEvent.QueueInfoUpdate -> {
                val data = event.data
                val userId = loggedInUserId
                // This finds the viewer's own entry, if any, among the removed viewers. When
                // logged out, userId is null.
                val removedSelf = data.viewersRemoved.firstOrNull { it.userId == userId }
                if (removedSelf != null) {
                    // Pushed as a side effect during the fold, before the new snapshot goes
                    // downstream.
                    userRemovedProcessor.onNext(
                        UserRemovedModel(
                            requestRemover = when (removedSelf.removedByUserId) {
                                // The viewer's own id is checked first, then the channel id, and
                                // anyone else counts as a moderator. For example, viewer 42
                                // removed by 42 gives SELF, removal by the channel's id gives
                                // HOST, and removal by 7 gives MODERATOR.
                                userId -> QueueRequestRemover.SELF
                                channelId.toString() -> QueueRequestRemover.HOST
                                else -> QueueRequestRemover.MODERATOR
                            },
                            wasPromoted = removedSelf.wasPromoted
                        )
                    )
                }
                // Order matters here. An add in the same event wins over a removal. With neither,
                // the previous flag carries over, or false if there was no earlier snapshot.
                val isSelfInQueue = when {
                    data.viewersAdded.any { it.userId == userId } -> true
                    removedSelf != null -> false
                    else -> info?.isSelfInQueue ?: false
                }
                // A full update takes every field from the event rather than merging into info,
                // except isSelfInQueue, which is worked out above.
                RequestToJoinQueueResponse.Success(
                    RequestToJoinQueueInfo(
                        channelId = data.channelId,
                        size = data.size,
                        queueStatus = data.queueStatus,
                        queueUserMode = when {
                            // Both flags give FOLLOWERS_AND_SUBS. This case is checked first
                            // because either single-flag case below would otherwise match. No
                            // flags give ALL.
                            data.followersEnabled && data.subsEnabled -> QueueUserMode.FOLLOWERS_AND_SUBS
                            data.followersEnabled -> QueueUserMode.FOLLOWERS
                            data.subsEnabled -> QueueUserMode.SUBS
                            else -> QueueUserMode.ALL
                        },
                        isSelfInQueue = isSelfInQueue,
                        isAudioOnlyMode = data.audioOnlyEnabled,
                        minFollowLength = MinFollowLength.getMinFollowLength(data.minFollowLengthMinutes),
                        minSubLengthMonths = data.minSubLengthMonths
                    )
                )
            }
            is RequestToJoinQueueInfoPubSubEvent.QueueStatusUpdate ->
                if (info != null) {
                    // Only the status changes; size, user mode and the self flag stay as they
                    // were.
                    RequestToJoinQueueResponse.Success(info.copy(queueStatus = event.data.queueStatus))
                } else {
                    // With no snapshot yet, such as after a failed fetch, the Error value passes
                    // through unchanged.
                    current
                }
            RequestToJoinQueueInfoPubSubEvent.QueueClearedEvent -> {
                // Reports whether the viewer was queued before the clear, read from the snapshot
                // before this event; with no snapshot it reports false.
                queueClearedProcessor.onNext(info?.isSelfInQueue ?: false)
                if (info != null) {
                    // The size drops to 0 and the viewer is no longer queued; the status and queue
                    // settings stay as they were.
                    RequestToJoinQueueResponse.Success(info.copy(size = 0, isSelfInQueue = false))
                } else {
                    // Without a Success snapshot there is nothing to clear, so the current value
                    // is kept; the cleared event above is still emitted.
                    current
                }
            }
        }
    }
}
