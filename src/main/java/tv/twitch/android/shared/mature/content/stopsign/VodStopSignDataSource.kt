/*
 * Fetches the content classification labels for whichever VOD the provider currently emits and
 * turns each result into the disclosure and stop-sign models that the shared StopSignDataSource
 * logic consumes. VOD updates flow through one label request per distinct VOD into a single shared
 * stream. That stream records the latest classification and pushes a matching MatureGatingModel
 * before either observer maps it. The disclosure and stop-sign streams are both derived from that
 * one stream, so they see the same VOD and label pairs.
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
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.analytics.PageViewMediumContentPairProvider
import tv.twitch.android.shared.mature.content.helper.MatureGatingHelper
import tv.twitch.android.shared.mature.content.network.ContentLabelUpdateApi
import tv.twitch.android.shared.player.presenters.PlayerPresenter
import tv.twitch.android.shared.player.routing.PlayerRouter
import tv.twitch.android.shared.player.visibility.PlayerVisibilityNotifier
import tv.twitch.android.util.async

class VodStopSignDataSource @Inject constructor(
    private val vodModelProvider: DataProvider<VodModel>,
    fragmentActivity: FragmentActivity,
    playerPresenter: PlayerPresenter,
    private val matureGatingHelper: MatureGatingHelper,
    private val matureGatingUpdater: DataUpdater<MatureGatingModel>,
    playerRouter: PlayerRouter,
    playerVisibilityNotifier: PlayerVisibilityNotifier,
    pageViewMediumContentPairProvider: PageViewMediumContentPairProvider,
    private val contentLabelsUpdateApi: ContentLabelUpdateApi,
    private val settingsRouter: SettingsRouter,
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
     * share() multicasts one upstream subscription, so the disclosure and stop-sign observers
     * trigger a single label request per VOD and the gating push runs once per emission, not once
     * per subscriber. If every subscriber disposes, the upstream is disposed too, and a later
     * subscriber starts a fresh fetch.
     */
    private val contentClassificationsFlowable = getInitialContentClassificationLabels()
        .doOnNext {
                contentClassificationUpdate ->
            this.contentClassification = contentClassificationUpdate.contentClassification
            // Gating state is derived only from the classification, so listeners of
            // matureGatingUpdater follow each newly fetched VOD.
            matureGatingUpdater.pushUpdate(
                matureGatingHelper.createMatureGatingModel(
                    contentClassificationUpdate.contentClassification
                )
            )
        }
        .share()

    /**
     * distinctUntilChanged skips a re-emitted VOD that equals the previous one. switchMapSingle
     * drops a pending request when a different VOD arrives, so a slow response for an old VOD is
     * never emitted after a newer one.
     */
    private fun getInitialContentClassificationLabels(): Flowable<VodAndContentClassificationUpdate> =
        vodModelProvider.dataObserver().distinctUntilChanged().switchMapSingle { vodModel ->
            contentLabelsUpdateApi.getVodContentClassificationLabels(vodModel.getNumericId().toString()).async().map { contentClassificationResponse ->
                VodAndContentClassificationUpdate(
                    vodModel,
                    contentClassificationResponse.contentClassification
                )
            }
        }

    /**
     * When contentClassification is null, contentLabelIdsString is null while the VOD fields are
     * still filled in.
     */
    private fun getTrackingModel(vodModel: VodModel, contentClassification: ContentClassification?): MatureContentViewerTrackingModel = MatureContentViewerTrackingModel(
        channelId = vodModel.channel?.id,
        contentLabelIdsString = contentClassification?.contentLabelIdsString,
        broadcastId = vodModel.broadcastId,
        category = vodModel.game,
        vodId = vodModel.id,
        vodType = vodModel.vodTrackingType
    )

    /**
     * Each map call also reassigns contentClassification from the emitted pair, then builds the
     * disclosure from the VOD's channel name and tracking data.
     */
    override fun observeDisclosureUpdates(): Flowable<DisclosureModel> =
        contentClassificationsFlowable.distinctUntilChanged().map { contentClassificationUpdate ->
            val vodModel = contentClassificationUpdate.vodModel
            val contentClassification = contentClassificationUpdate.contentClassification
            this.contentClassification = contentClassification
            val trackingModel = getTrackingModel(vodModel, contentClassification)
            getDisclosureModel(contentClassification, vodModel.channelName, trackingModel)
        }

    /**
     * Mirrors observeDisclosureUpdates on the same shared stream, producing a StopSignModel
     * instead of a DisclosureModel.
     */
    override fun observeStopSignUpdates(): Flowable<StopSignModel> =
        contentClassificationsFlowable.distinctUntilChanged().map { contentClassificationUpdate ->
            val vodModel = contentClassificationUpdate.vodModel
            val contentClassification = contentClassificationUpdate.contentClassification
            this.contentClassification = contentClassification
            val trackingModel = getTrackingModel(vodModel, contentClassification)
            getStopSignModel(contentClassification, vodModel.channelName, trackingModel)
        }

    /**
     * Data-class equality over both fields is what the distinctUntilChanged calls downstream
     * compare.
     */
    internal data class VodAndContentClassificationUpdate(val vodModel: VodModel, val contentClassification: ContentClassification?)
}
