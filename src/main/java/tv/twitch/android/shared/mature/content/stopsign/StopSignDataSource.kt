/*
 * Base class for sources that decide whether stop sign or disclosure content applies, and that
 * carry out the choices a viewer makes on the stop sign. Subclasses provide the two update streams
 * and can build their models with the protected helpers, which map a content classification to a
 * model. The action methods act on the player or router. The two gating actions publish a model
 * that carries the shared contentClassification field, which only subclasses can assign.
 */
package tv.twitch.android.shared.mature.content.stopsign

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.models.ads.MatureGatingModel
import tv.twitch.android.models.contentclassification.ContentClassification
import tv.twitch.android.models.contentclassification.DisclosureModel
import tv.twitch.android.models.contentclassification.MatureContentViewerTrackingModel
import tv.twitch.android.models.contentclassification.StopSignModel
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.analytics.PageViewMediumContentPairProvider
import tv.twitch.android.shared.player.presenters.PlayerPresenter
import tv.twitch.android.shared.player.routing.PlayerRouter
import tv.twitch.android.shared.player.visibility.PlayerVisibilityNotifier

abstract class StopSignDataSource(
        private val fragmentActivity: FragmentActivity,
        private val playerPresenter: PlayerPresenter,
        private val matureGatingUpdater: DataUpdater<MatureGatingModel>,
        private val playerRouter: PlayerRouter,
        private val playerVisibilityNotifier: PlayerVisibilityNotifier,
        private val pageViewMediumContentPairProvider: PageViewMediumContentPairProvider,
        private val settingsRouter: SettingsRouter
) {
    /**
     * This is mutable and protected so subclasses can store the current classification. Null means
     * none is known, and it is passed unchanged into the gating models.
     */
    protected var contentClassification: ContentClassification? = null
    abstract fun observeStopSignUpdates(): Flowable<StopSignModel>
    abstract fun observeDisclosureUpdates(): Flowable<DisclosureModel>

    /**
     * Lifts the player's mature gate first and then publishes NotGated with the current
     * classification, which may be null.
     */
    fun continueToTheatre() {
        playerPresenter.removeMatureGate()
        matureGatingUpdater.pushUpdate(MatureGatingModel.NotGated(contentClassification))
    }

    fun exitTheatre() {
        // Sets the page-view medium and content pair to content_classification and go_back before
        // the player is removed.
        pageViewMediumContentPairProvider.setMediumContentPair("content_classification", "go_back")
        playerRouter.removePlayer(fragmentActivity, playerVisibilityNotifier)
    }

    /**
     * A missing classification gives an Error rather than hiding the disclosure. Mature content
     * carries its labels' localized names in their original order, and anything else gives
     * NotShowing. canChangeSettings defaults to false and is passed through in every case.
     */
    protected fun getDisclosureModel(contentClassification: ContentClassification?,
                                     channelName: String?,
                                     trackingModel: MatureContentViewerTrackingModel,
                                     canChangeSettings: Boolean = false): DisclosureModel {
        return when {
            contentClassification == null -> {
                DisclosureModel.Error(channelName, trackingModel, canChangeSettings)
            }
            contentClassification.isContentMature() -> {
                val contentLabelNames = contentClassification.contentLabels.map { contentLabel ->
                    contentLabel.localizedName
                }

                DisclosureModel.MatureContent(channelName, contentLabelNames, trackingModel, canChangeSettings)
            }
            else -> {
                DisclosureModel.NotShowing(canChangeSettings)
            }
        }
    }

    /**
     * A null classification gives None with a true argument, while content that needs no sign
     * gives the plain None(). A sign is active if the content is either sign-posted or age-gated.
     * For example, age-gated content that is not sign-posted still gives Active, with the age-gate
     * flag set to true.
     */
    protected fun getStopSignModel(contentClassification: ContentClassification?,
                                   channelName: String?,
                                   trackingModel: MatureContentViewerTrackingModel): StopSignModel {
        return when {

            contentClassification == null -> {
                StopSignModel.None(true)
            }
            contentClassification.isContentSignPosted() || contentClassification.isContentAgeGated() -> {

                val contentLabelNames = contentClassification.contentLabels.map { contentLabel ->
                    contentLabel.localizedName
                }
                StopSignModel.Active(
                        channelName,
                        contentClassification.isContentAgeGated(),
                        contentLabelNames,
                        contentClassification.contentLabelIdsToSignPost,
                        trackingModel)
            }
            else -> StopSignModel.None()
        }
    }

    fun manageSettings() {
        settingsRouter.showSettings(fragmentActivity, SettingsDestination.ContentFiltering)
    }

    /**
     * This is the counterpart to continueToTheatre: it gates the stream in the player and then
     * publishes StreamGated with the current classification.
     */
    fun pauseTheatre() {
        playerPresenter.matureGateStream()
        matureGatingUpdater.pushUpdate(MatureGatingModel.StreamGated(contentClassification))
    }
}
