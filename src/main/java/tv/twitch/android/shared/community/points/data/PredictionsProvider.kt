package tv.twitch.android.shared.community.points.data

import android.util.LruCache
import io.reactivex.Flowable
import io.reactivex.Single
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.community.points.api.PredictionEventPubSubResponse
import tv.twitch.android.shared.community.points.api.PredictionPubSubResponse
import tv.twitch.android.shared.community.points.pub.CommunityPointsApi
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionEventRegionRestriction
import tv.twitch.android.shared.community.points.pub.models.PredictionTOSUpdateResponse
import tv.twitch.android.shared.community.points.pub.models.UserPrediction
import tv.twitch.android.shared.community.points.pub.models.UserPredictionResult
import tv.twitch.android.util.LRUCacheFactory
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.onSuccessCache
import javax.inject.Inject

/**
 * Builds live prediction state for a channel by merging one API snapshot with a pubsub stream, and
 * keeps the account's predictions terms-of-service flag in step with the server.
 */
class PredictionsProvider @Inject constructor(
    private val communityPointsApi: CommunityPointsApi,
    private val pubSubController: PubSubController,
    internal val twitchAccountManager: TwitchAccountManager,
    lruCacheFactory: LRUCacheFactory,
) : IPredictionsProvider {

    /**
     * Holds up to 3 restriction lookups keyed by prediction event id; the Single itself is stored,
     * so repeat callers get the same request object instead of building a new one.
     */
    private val predictionEventRegionRestriction: LruCache<String, Single<PredictionEventRegionRestriction>> =
        lruCacheFactory.createLRUCache(3)

    override fun fetchPredictionsTOS(): Single<Boolean> {
        // Once the local flag is true no network call is made; the flag is only ever set to true,
        // here and in updatePredictionTOS.
        return if (twitchAccountManager.hasAcceptedPredictionsTermsOfService) {
            Single.just(true)
        } else {
            // A false response leaves the flag unset, so the next call asks the API again.
            communityPointsApi.fetchPredictionsTOS(twitchAccountManager.userId.toString())
                .doOnSuccess { responseContent ->
                    if (responseContent) {
                        twitchAccountManager.hasAcceptedPredictionsTermsOfService = true
                    }
                }
        }
    }

    private fun getPredictionEvents(channelId: Int) =
        communityPointsApi.getChannelPredictionEvents(channelId)

    private fun getPredictionPubSubEvents(channelId: Int): Flowable<PredictionEventPubSubResponse> =
        pubSubController.subscribeToTopic(
            PubSubTopic.CHANNEL_PREDICTIONS.forChannelId(channelId),
            PredictionEventPubSubResponse::class.java
        )

    private fun getUserPrediction(channelId: String) =
        communityPointsApi.getUserPredictionsForChannel(channelId)

    private fun getUserPredictionsPubSubEvents(): Flowable<PredictionPubSubResponse> =
        pubSubController.subscribeToTopic(
            PubSubTopic.USER_PREDICTIONS.forUserId(twitchAccountManager.userId),
            PredictionPubSubResponse::class.java
        )

    override fun getChannelPredictionEvents(channelId: Int): Flowable<Map<String, PredictionEvent>> {
        // A failed snapshot fetch becomes an empty list, so the pubsub stream still starts. The
        // scan seed is the snapshot keyed by event id and is emitted first. Each update copies the
        // map and puts its event under that event's id. For example, seed {a} plus an update for b
        // emits {a, b}, and a later update for a replaces a's entry.
        return getPredictionEvents(channelId)
            .onErrorReturn { emptyList() }
            .mainThread()
            .flatMapPublisher { initialPredictionEvents ->
                getPredictionPubSubEvents(channelId)
                    .scan(initialPredictionEvents.associateBy { it.id }) { currentPredictionEvents: Map<String, PredictionEvent>, predictionEventUpdate: PredictionEventPubSubResponse ->
                        currentPredictionEvents.toMutableMap()
                            .apply { this[predictionEventUpdate.container.event.id] = predictionEventUpdate.container.event }
                    }
            }
    }

    override fun getPredictionEventRestriction(predictionEventId: String): Single<PredictionEventRegionRestriction> {
        // On a miss the request is built and cached before anyone subscribes. A fourth distinct id
        // evicts the least recently used entry, and asking for that id again creates a new
        // request.
        var result = predictionEventRegionRestriction.get(predictionEventId)
        if (result == null) {
            result = communityPointsApi.getPredictionEventRestriction(predictionEventId).onSuccessCache()
            predictionEventRegionRestriction.put(predictionEventId, result)
        }

        return result
    }

    override fun getUserPredictionsForChannel(channelId: Int): Flowable<Map<String, Prediction>> {
        // The API takes the channel id as a string. The pubsub topic is per user, not per channel,
        // so every update received on it is added to this map by its eventId.
        return getUserPrediction(channelId.toString())
            .onErrorReturn { emptyList() }
            .mainThread()
            .flatMapPublisher { initialUserPredictions ->
                getUserPredictionsPubSubEvents()
                    .scan(initialUserPredictions.associateBy { it.eventId }) { currentUserPredictions: Map<String, Prediction>, userPredictionUpdate: PredictionPubSubResponse ->
                        currentUserPredictions.toMutableMap()
                            .apply { this[userPredictionUpdate.container.prediction.eventId] = userPredictionUpdate.container.prediction }
                    }
            }
    }

    /**
     * Passed straight to the API with no caching or flag changes.
     */
    override fun makePrediction(userPrediction: UserPrediction): Single<UserPredictionResult> {
        return communityPointsApi.makePrediction(userPrediction)
    }

    override fun updatePredictionTOS(acceptedTOS: Boolean): Single<PredictionTOSUpdateResponse> {
        // The flag is set only when acceptance succeeds. Declining, or any non-SUCCESS response,
        // leaves an earlier true value unchanged.
        return communityPointsApi.updatePredictionTOS(acceptedTOS).doOnSuccess { response ->
            if (acceptedTOS && response == PredictionTOSUpdateResponse.SUCCESS) {
                twitchAccountManager.hasAcceptedPredictionsTermsOfService = true
            }
        }
    }

    companion object
}
