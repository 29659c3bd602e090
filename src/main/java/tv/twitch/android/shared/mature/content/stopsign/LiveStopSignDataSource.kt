/*
 * For a live stream, fetches its content-classification labels and turns them into disclosure and
 * stop-sign models. Nothing starts until theatre initialization reaches the tier gate. From then
 * on, two sources are merged into one stream of updates: a label fetch for each new stream model,
 * and a label refresh for each pubsub message on the current channel. Each update first stores the
 * classification in `contentClassification` and pushes a mature gating model built from it. Only
 * then does it reach the two observe methods, which both read the same shared stream.
 */
package tv.twitch.android.shared.mature.content.stopsign

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.models.ads.MatureGatingModel
import tv.twitch.android.models.contentclassification.ContentClassification
import tv.twitch.android.models.contentclassification.DisclosureModel
import tv.twitch.android.models.contentclassification.MatureContentViewerTrackingModel
import tv.twitch.android.models.contentclassification.StopSignModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.analytics.PageViewMediumContentPairProvider
import tv.twitch.android.shared.mature.content.helper.MatureGatingHelper
import tv.twitch.android.shared.mature.content.network.ContentLabelUpdateApi
import tv.twitch.android.shared.mature.content.pubsub.MatureContentPubSubClient
import tv.twitch.android.shared.player.presenters.PlayerPresenter
import tv.twitch.android.shared.player.routing.PlayerRouter
import tv.twitch.android.shared.player.visibility.PlayerVisibilityNotifier
import tv.twitch.android.shared.theatre.data.pub.TheatreInitializationTierProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreInitializationTier
import tv.twitch.android.util.async

/**
 * Keeps the stream provider, pubsub client, label API and gating helper for itself, and hands the
 * player, routing and analytics dependencies to `StopSignDataSource`.
 */
class LiveStopSignDataSource @Inject constructor(
    private val streamModelProvider: DataProvider<StreamModel>,
    private val matureContentPubSubClient: MatureContentPubSubClient,
    internal val contentLabelsUpdateApi: ContentLabelUpdateApi,
    theatreInitTierProvider: TheatreInitializationTierProvider,
    fragmentActivity: FragmentActivity,
    playerPresenter: PlayerPresenter,
    private val matureGatingUpdater: DataUpdater<MatureGatingModel>,
    private val matureGatingHelper: MatureGatingHelper,
    playerRouter: PlayerRouter,
    playerVisibilityNotifier: PlayerVisibilityNotifier,
    pageViewMediumContentPairProvider: PageViewMediumContentPairProvider,
    private val settingsRouter: SettingsRouter
) : StopSignDataSource(
    fragmentActivity,
    playerPresenter,
    matureGatingUpdater,
    playerRouter,
    playerVisibilityNotifier,
    pageViewMediumContentPairProvider,
    settingsRouter
) {

    /**
     * `isInterrupt` is false for updates from the initial fetch and true for updates driven by
     * pubsub messages. `contentClassification` is null whenever the API response carries none.
     */
    private data class StreamAndContentClassificationUpdate(
        val streamModel: StreamModel,
        val contentClassification: ContentClassification?,
        val isInterrupt: Boolean
    )

    // Starts loading labels only once theatre initialization reaches tier 2
    private val contentClassificationsFlowable: Flowable<StreamAndContentClassificationUpdate> =
        theatreInitTierProvider.observerForTier(TheatreInitializationTier.TIER_2).flatMapPublisher {
            /**
             * Both sources run at the same time, and their updates are emitted in the order they
             * arrive. A pubsub update can therefore replace the classification from a fetch, or be
             * replaced by it.
             */
            Flowable.merge(
                getInitialContentClassificationLabels(),
                getUpdatedContentClassificationStreamModel()
            )
        }.doOnNext { streamAndContentClassificationUpdate ->
            this.contentClassification = streamAndContentClassificationUpdate.contentClassification
            // The chain ends in `share()`, so these side effects run once per update no matter how
            // many subscribers there are. The upstream starts with the first subscriber and is
            // disposed when the last one leaves. A null classification is still passed to the
            // gating helper.
            with(matureGatingUpdater) {
                pushUpdate(
                    matureGatingHelper.createMatureGatingModel(
                        streamAndContentClassificationUpdate.contentClassification
                    )
                )
            }
        }.share()

    private fun getInitialContentClassificationLabels(): Flowable<StreamAndContentClassificationUpdate> {
        // `distinctUntilChanged` here compares whole `StreamModel`s, so any change to the model
        // triggers a new fetch. `switchMapSingle` drops a request still in flight when a newer
        // model arrives, so a response for an older model is never emitted.
        return streamModelProvider.dataObserver().distinctUntilChanged()
            .switchMapSingle { streamModel ->
                contentLabelsUpdateApi.getLiveContentClassificationLabels(streamModel.channelId.toString())
                    .async()
                    .map { StreamAndContentClassificationUpdate(streamModel, it.contentClassification, false) }
            }
    }

    private fun getUpdatedContentClassificationStreamModel(): Flowable<StreamAndContentClassificationUpdate> {
        // Deduplicates by `channelId` only, so a stream-model change on the same channel keeps the
        // pubsub subscription. `switchMap` disposes the previous channel's subscription when the
        // channel changes. The inner `flatMap` does not cancel earlier calls, so refreshes can
        // emit in completion order rather than message order.
        return streamModelProvider.dataObserver().distinctUntilChanged { streamModel -> streamModel.channelId }
            .switchMap { streamModel ->
                matureContentPubSubClient.observeContentClassificationUpdates(streamModel.channelId)
                    .flatMap { updateMessage ->
                        contentLabelsUpdateApi.updateContentClassificationLabelProperties(
                            streamModel.channelId.toString(),
                            null,
                            updateMessage
                        )
                            .map {
                                // Marked as an interrupt, so the disclosure built from it can
                                // differ from one built after the initial fetch.
                                StreamAndContentClassificationUpdate(
                                    streamModel,
                                    it.contentClassification,
                                    true
                                )
                            }
                            .toFlowable()
                    }
            }
    }

    override fun observeDisclosureUpdates(): Flowable<DisclosureModel> {
        return contentClassificationsFlowable.map { streamAndContentClassificationUpdate ->
            val streamModel = streamAndContentClassificationUpdate.streamModel
            val contentClassification = streamAndContentClassificationUpdate.contentClassification
            // Label ids are null when there is no classification. `observeStopSignUpdates` builds
            // the same tracking model.
            val stopSignTracking = MatureContentViewerTrackingModel(
                streamModel.channelId,
                contentClassification?.contentLabelIdsString,
                streamModel.id,
                false,
                streamModel.game,
                true,
                null,
                null,
                null
            )
            // Only this path forwards `isInterrupt`.
            getDisclosureModel(
                contentClassification,
                streamModel.channelName,
                stopSignTracking,
                streamAndContentClassificationUpdate.isInterrupt
            )
        }
    }

    override fun observeStopSignUpdates(): Flowable<StopSignModel> {
        // Ignores `isInterrupt`, so initial and pubsub-driven updates map the same way here.
        return contentClassificationsFlowable.map { streamAndContentClassificationUpdate ->
            val streamModel = streamAndContentClassificationUpdate.streamModel
            val contentClassification = streamAndContentClassificationUpdate.contentClassification
            val stopSignTracking = MatureContentViewerTrackingModel(
                streamModel.channelId,
                contentClassification?.contentLabelIdsString,
                streamModel.id,
                false,
                streamModel.game,
                true,
                null,
                null,
                null
            )
            // Uses the same classification that was just stored and used for gating.
            getStopSignModel(
                contentClassification,
                streamModel.channelName,
                stopSignTracking
            )
        }
    }
}
