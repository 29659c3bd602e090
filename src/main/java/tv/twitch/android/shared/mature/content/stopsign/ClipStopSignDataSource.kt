/*
 * Decides whether a clip gets a mature content disclosure or a stop sign, based on the content
 * classification labels fetched for that clip. Each new clip from the clip provider starts a label
 * request, and the result is paired with the clip. One shared stream carries these pairs. For each
 * pair, it stores the classification in the inherited contentClassification property and pushes a
 * mature gating model, and the two observers turn each pair into a disclosure or stop sign model
 * using base class builders. When the clips experiment is off, each observer emits a single "not
 * showing" value instead, and no label request is made for it.
 */
package tv.twitch.android.shared.mature.content.stopsign

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.models.channelId
import tv.twitch.android.models.channelName
import tv.twitch.android.models.ads.MatureGatingModel
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.contentclassification.ContentClassification
import tv.twitch.android.models.contentclassification.DisclosureModel
import tv.twitch.android.models.contentclassification.MatureContentViewerTrackingModel
import tv.twitch.android.models.contentclassification.StopSignModel
import tv.twitch.android.provider.experiments.helpers.ContentClassificationLabelClipsExperiment
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.analytics.PageViewMediumContentPairProvider
import tv.twitch.android.shared.mature.content.helper.MatureGatingHelper
import tv.twitch.android.shared.mature.content.network.ContentLabelUpdateApi
import tv.twitch.android.shared.player.presenters.PlayerPresenter
import tv.twitch.android.shared.player.routing.PlayerRouter
import tv.twitch.android.shared.player.visibility.PlayerVisibilityNotifier
import tv.twitch.android.util.async

class ClipStopSignDataSource @Inject constructor(
    private val clipModelProvider: DataProvider<ClipModel>,
    fragmentActivity: FragmentActivity,
    playerPresenter: PlayerPresenter,
    matureGatingUpdater: DataUpdater<MatureGatingModel>,
    playerRouter: PlayerRouter,
    playerVisibilityNotifier: PlayerVisibilityNotifier,
    pageViewMediumContentPairProvider: PageViewMediumContentPairProvider,
    private val contentLabelsUpdateApi: ContentLabelUpdateApi,
    private val matureGatingHelper: MatureGatingHelper,
    private val contentClassificationLabelClipsExperiment: ContentClassificationLabelClipsExperiment,
    private val settingsRouter: SettingsRouter
): StopSignDataSource(
    fragmentActivity,
    playerPresenter,
    matureGatingUpdater,
    playerRouter,
    playerVisibilityNotifier,
    pageViewMediumContentPairProvider,
    settingsRouter
) {
    /**
     * share() means the label request and the gating push run once per clip for both observers
     * while either is subscribed. If every subscriber leaves and one returns later, the chain
     * starts again from the clip provider. The stream stays cold until the first subscription, so
     * building it here during construction makes no request.
     */
    private val contentClassificationsFlowable: Flowable<ClipAndContentClassificationUpdate> =
        getInitialContentClassificationLabels()
            .doOnNext { (_, contentClassification) ->
                this.contentClassification = contentClassification
                // The gating model is pushed for every pair, including ones with a null
                // classification, so downstream gating also follows clips that have no labels.
                matureGatingUpdater.pushUpdate(
                    matureGatingHelper.createMatureGatingModel(contentClassification)
                )
            }.share()

    /**
     * Returns an observable that emits clip metadata and mature content labels associate with the clip.
     *
     * @return A flowable of clip and content classification updates.
     */
    private fun getInitialContentClassificationLabels(): Flowable<ClipAndContentClassificationUpdate> {
        // distinctUntilChanged stops an equal clip model from being fetched again. switchMapSingle
        // drops a pending request when a different clip arrives, so a slow response for an old
        // clip cannot overwrite the current one.
        return clipModelProvider.dataObserver()
            .distinctUntilChanged()
            .switchMapSingle { clipModel ->
                contentLabelsUpdateApi.getClipContentClassificationLabels(clipModel.clipSlugId)
                    .async()
                    .map { contentClassificationResponse ->
                        ClipAndContentClassificationUpdate(
                            clipModel,
                            contentClassificationResponse.contentClassification
                        )
                    }
            }
    }

    /**
     *  Construct the analytics tracking model for clip
     *
     *  @param model - clip metadata
     *
     *  @return analytics tracking model for clip
     */
    private fun getTrackingModel(model: ClipModel, contentClassification: ContentClassification?): MatureContentViewerTrackingModel {
        // isLive is always false here because the model describes a clip. contentLabelIdsString is
        // null when the clip has no classification.
        return MatureContentViewerTrackingModel(
            channelId = model.channelId,
            contentLabelIdsString = contentClassification?.contentLabelIdsString,
            broadcastId = model.broadcastId,
            category = model.game,
            isLive = false,
            vodId = model.vodId,
            vodType = model.vodTrackingType,
            clipSlug = model.clipSlugId
        )
    }

    override fun observeDisclosureUpdates(): Flowable<DisclosureModel> {
        // The experiment is read once per call, so the returned flowable keeps that branch even if
        // the experiment value changes later.
        val isContentGatingEnabled = contentClassificationLabelClipsExperiment.shouldContentGateClips()
        return if (isContentGatingEnabled) {
            // Pairs are compared by data class equality, so an identical consecutive clip and
            // classification does not rebuild the disclosure model.
            contentClassificationsFlowable.distinctUntilChanged()
                .map { (clipModel, contentClassification) ->
                    this.contentClassification = contentClassification
                    val trackingModel =
                        getTrackingModel(clipModel, contentClassification)
                    getDisclosureModel(contentClassification, clipModel.channelName, trackingModel)
                }
        } else {
            // This emits one value and completes, without subscribing to the shared label stream.
            Flowable.just(DisclosureModel.NotShowing(false))
        }
    }

    override fun observeStopSignUpdates(): Flowable<StopSignModel> {
        val isContentGatingEnabled = contentClassificationLabelClipsExperiment.shouldContentGateClips()
        return if (isContentGatingEnabled) {
            contentClassificationsFlowable.distinctUntilChanged()
                .map { (clipModel, contentClassification) ->
                    this.contentClassification = contentClassification
                    val trackingModel = getTrackingModel(clipModel, contentClassification)
                    getStopSignModel(contentClassification, clipModel.channelName, trackingModel)
                }
        } else {
            // As with disclosures, the label stream is never subscribed on this branch.
            Flowable.just(StopSignModel.None(false))
        }
    }

    /**
     * The data class equality here is what distinctUntilChanged in both observers compares. The
     * classification is null when the response carried none.
     */
    private data class ClipAndContentClassificationUpdate(
        val clipModel: ClipModel,
        val contentClassification: ContentClassification?
    )
}
