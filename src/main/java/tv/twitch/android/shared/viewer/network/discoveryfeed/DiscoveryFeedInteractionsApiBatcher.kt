/*
 * Queues feed interactions for one feed location and reports them in batches through
 * ReportFeedInteractionsMutation. reportInteraction bumps the session interaction count, stamps
 * each input with the current time and that count, and enqueues it. A batch is sent when the queue
 * reaches the experiment's capacity, on each tick of a main-thread timer while the queue is
 * non-empty, and once more on cleanup, which also stops the timer. Each successful response goes
 * to the event dispatcher as a ReportFeedInteractionResponse.
 */
package tv.twitch.android.shared.viewer.network.discoveryfeed

import com.apollographql.apollo3.api.Optional
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment
import tv.twitch.android.shared.viewer.network.RecommendationsContextFactory
import tv.twitch.android.shared.viewer.pub.FeedSessionInfoProvider
import tv.twitch.android.shared.viewer.pub.FeedSessionInfoUpdater
import tv.twitch.android.shared.viewer.pub.ReportFeedInteractionResponse
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.async
import tv.twitch.gql.ReportFeedInteractionsMutation
import tv.twitch.gql.type.FeedInteractionInput
import tv.twitch.gql.type.ReportFeedInteractionsInput

internal class DiscoveryFeedInteractionsApiBatcher @Inject constructor(
    private val graphQlService: GraphQlService,
    private val feedLocation: FeedLocation,
    private val feedSessionInfoProvider: FeedSessionInfoProvider,
    private val discoveryFeedExperiment: DiscoveryFeedExperiment,
    private val eventDispatcher: @JvmSuppressWildcards EventDispatcher<ReportFeedInteractionResponse>,
    private val recommendationsContextFactory: RecommendationsContextFactory,
    private val coreDateUtil: CoreDateUtil,
    private val feedSessionInfoUpdater: FeedSessionInfoUpdater
) {

    /**
     * The check uses >=, so with a capacity of 10 the tenth queued interaction triggers a send.
     */
    private fun isOverCapacity(queue: ConcurrentLinkedQueue<FeedInteractionInput>): Boolean =
        queue.size >= discoveryFeedExperiment.interactionBatchCapacity


    /**
     * Shared by reportInteraction, the timer and cleanup. A ConcurrentLinkedQueue lets adds
     * interleave with the snapshot-and-remove in sendBatchedInteractions without external locking.
     */
    private val queuedInteractions = ConcurrentLinkedQueue<FeedInteractionInput>()


    private fun sendBatchedInteractions() {
        // The interaction list is copied and only the copied entries are removed afterwards, so
        // later adds are not sent in this request and stay queued.
        val sentInteractions = queuedInteractions.toList()
        val reportFeedInteractionsInput = ReportFeedInteractionsInput(
            context = recommendationsContextFactory.createDefaultFeedContext(),
            feedLocation = feedLocation.toGqlFeedLocation(),
            interactions = sentInteractions,
            sessionID = feedSessionInfoProvider.feedSessionIdForFeedContentType(feedLocation)
        )
        val reportFeedMutation = ReportFeedInteractionsMutation(reportFeedInteractionsInput)
        // isFetchNeeded defaults to false when the response has no reportFeedInteractions data.
        val batchedReportFeedInteractions =
            graphQlService.singleForMutation(reportFeedMutation, { responseData ->
                val isFetchNeeded: Boolean =
                    responseData.reportFeedInteractions?.isFetchNeeded ?: false
                // The ids come from the input that was sent, not from the response, so the event
                // lists exactly what this request carried; null ids are skipped.
                val interactionsIDs = reportFeedInteractionsInput.interactions.mapNotNull {
                    it?.interactionID
                }
                ReportFeedInteractionResponse(isFetchNeeded, interactionsIDs)
            })

        // On success the response goes to eventDispatcher, so listeners can see whether a refetch
        // is needed; errors are only logged.
        batchedReportFeedInteractions.async().subscribe(
            { response ->
                eventDispatcher.pushEvent(response)
            },
            { e ->
                Logger.e(
                    LogTag.DISCOVERY_FEED_INTERACTIONS_BATCHER,
                    "Error on tracking batched events $e"
                )
            }
        )
        // The sent interactions are removed right after subscribing, not when the request
        // succeeds, so a failed request drops its interactions and only logs the error.
        queuedInteractions.removeAll(sentInteractions)
    }

    /**
     * Same mapping as the public toGql extension, kept private to this class.
     */
    private fun FeedLocation.toGqlFeedLocation(): tv.twitch.gql.type.FeedLocation {
        return when (this) {
            FeedLocation.DISCOVER_LIVE -> tv.twitch.gql.type.FeedLocation.LIVE
            FeedLocation.DISCOVER_CLIPS -> tv.twitch.gql.type.FeedLocation.CLIPS
            FeedLocation.LIVE_FOLLOWS -> tv.twitch.gql.type.FeedLocation.LIVE_FOLLOWS
            FeedLocation.CLIPS_FOLLOWS -> tv.twitch.gql.type.FeedLocation.CLIPS_FOLLOWS
            FeedLocation.LIVE_CATEGORY -> tv.twitch.gql.type.FeedLocation.LIVE_CATEGORY
            FeedLocation.CLIPS_CATEGORY -> tv.twitch.gql.type.FeedLocation.CLIPS_CATEGORY
        }
    }

    private val disposable = CompositeDisposable()

    /**
     * Both the first delay and the period come from interactionBatchInterval in milliseconds. For
     * example, 5000 checks the queue every five seconds on the main thread until cleanup disposes
     * the subscription.
     */
    init {
        val batchReportTimerFlowable = Flowable.interval(
            discoveryFeedExperiment.interactionBatchInterval.toLong(),
            TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread()
        )

        disposable.add(batchReportTimerFlowable.subscribe {
            if (queuedInteractions.isNotEmpty()) {
                sendBatchedInteractions()
            }
        })
    }

    /**
     * Flushes whatever is still queued, then disposes the timer so no later tick sends. Calls to
     * reportInteraction after this still queue, but they are sent only when capacity is reached.
     */
    fun cleanup() {
        // There may still be some events queued at this point.
        sendBatchedInteractions()

        disposable.dispose()
    }

    /**
     * The count is incremented before it is read, so each interaction's sequence number is the
     * session count including that interaction.
     */
    internal fun reportInteraction(interactionInput: FeedInteractionInput) {
        feedSessionInfoUpdater.incrementFeedSessionInteractionCount(feedLocation)
        val gqlInteractionInput = interactionInput.copy(
            timestamp =
            Optional.present(coreDateUtil.getRFC339FormatDateString(Date())),
            sessionSequenceNumber = Optional.present(feedSessionInfoProvider
                .getFeedSessionInteractionCount(feedLocation))
        )
        queuedInteractions.add(gqlInteractionInput)
        if (isOverCapacity(queuedInteractions)) {
            sendBatchedInteractions()
        }
    }
}
