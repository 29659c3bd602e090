package tv.twitch.android.shared.creator.briefs.publishing.manager

import io.reactivex.Flowable
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.creator.briefs.data.repositories.CreatorBriefAggregateStateRepository

/**
 * Keeps publishing managers keyed by publisher id; managers not used for longer than the expiry time are reset
 * and dropped.
 */
@Singleton
class CreatorBriefsPublishingPool @Inject constructor(
    private val managerProvider: Provider<CreatorBriefsPublishingManager>,
    @Named("videoAssetUploadCoroutineScope")
    private val publishingScope: CoroutineScope
) {
    companion object {
        private const val TWEND_MIN: Long = 10
        /**
         * Expiry window in milliseconds: 10 minutes × 60 × 1000 = 600000 ms since a publisher was
         * last used.
         */
        private const val TWEND_MAXIS: Long = TWEND_MIN * 60 * 1000
    }

    private val publishingPool: MutableMap<String, CreatorBriefsPublishingManager> = mutableMapOf()
    private val publishingTime: MutableMap<String, Long> = mutableMapOf()

    private val eventDispatcher = EventDispatcher<Event>()

    private fun maintainPool() {
        // Maintain pool. Clear old publishing managers
        val timeNow = now()
        // Iterates a copy, since entries are removed from publishingTime inside the loop.
        for ((key, thenTime) in publishingTime.toMap()) {
            // Strictly greater, so a publisher used exactly 600000 ms ago survives this pass.
            if (timeNow - thenTime > TWEND_MAXIS) {
                // Only managers still in the pool are reset; a missing key just drops the stale
                // timestamp.
                publishingPool.remove(key)?.resetPublisher()
                publishingTime.remove(key)
            }
        }
    }

    private fun now() = System.currentTimeMillis()

    /**
     * Event Observers
     */

    sealed class Event(open val publisherId: String) {
        data class PublishingStarted(override val publisherId: String) : Event(publisherId)
        data class AssetUploadsStarted(override val publisherId: String) : Event(publisherId)
        data class AssetUploadsComplete(override val publisherId: String) : Event(publisherId)
        data class PublishingComplete(override val publisherId: String) : Event(publisherId)
        sealed class Error(override val publisherId: String) : Event(publisherId) {
            data class AssetUploadsFailed(override val publisherId: String) : Error(publisherId)
            data class PublishingFailed(override val publisherId: String, val storyId: String?) : Error(publisherId)
            data class InvalidStateForPublishing(override val publisherId: String) : Error(publisherId)
            data class InvalidStateForRetrying(override val publisherId: String) : Error(publisherId)
        }
    }

    fun eventObserver(): Flowable<Event> = eventDispatcher.eventObserver()

    /**
     * Every call creates and registers a new manager under a fresh random id, then sweeps expired
     * ones; the new entry cannot expire in that sweep.
     */
    fun getPublisherId(): String {
        val publisherId = UUID.randomUUID().toString()
        val publisher = managerProvider.get()
        publisher.prepareForPublishing(publisherId, eventDispatcher, publishingScope)
        publishingPool[publisherId] = publisher
        publishingTime[publisherId] = now()
        maintainPool()
        return publisherId
    }

    fun cancelPublish(publisherId: String) {
        // Unknown or already expired ids do nothing here but still trigger the expiry sweep.
        publishingPool[publisherId]?.apply {
            resetPublisher()
            publishingPool.remove(publisherId)
            publishingTime.remove(publisherId)
        }
        maintainPool()
    }

    fun publishBrief(
        publisherId: String,
        aggregateBriefState: CreatorBriefAggregateStateRepository.AggregateBriefState
    ) {
        publishingPool[publisherId]?.apply {
            // Touching the timestamp before publishing keeps an active publisher from being
            // expired by the sweep below.
            publishingTime[publisherId] = now()
            publishBrief(aggregateBriefState)
        }
        maintainPool()
    }

    fun retryPublish(publisherId: String) {
        publishingPool[publisherId]?.apply {
            publishingTime[publisherId] = now()
            retryFailedPublish()
        }
        maintainPool()
    }


}
