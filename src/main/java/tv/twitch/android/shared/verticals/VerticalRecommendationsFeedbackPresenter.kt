/*
 * Connects a vertical directory screen to the shared recommendation feedback presenter. It turns a
 * tapped item into a RecommendationInfo, opens the feedback bottom sheet for it, exposes the
 * resulting feedback events and forwards undo requests. The wrapped presenter is registered for
 * lifecycle events at construction, so its lifecycle is tied to this presenter's from the start.
 */
package tv.twitch.android.shared.verticals

import android.view.View

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.adapters.ItemRemoved
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.recommendationfeedback.ItemRemovedTrackingInfo
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.models.streams.StreamModelBase
import tv.twitch.android.shared.recommendations.RecommendationFeedbackEvents
import tv.twitch.android.shared.recommendations.RecommendationFeedbackInfoProvider
import tv.twitch.android.shared.recommendations.RecommendationFeedbackPresenter
import tv.twitch.android.shared.recommendations.RecommendationInfoFactory

/**
 * The presenter for the vertical view recommendations feedback
 * @property recommendationFeedbackPresenter shows the feedback bottom sheet and the undo snackbar
 * @property recommendationInfoFactory builds a RecommendationInfo object for a game or stream model
 */
class VerticalRecommendationsFeedbackPresenter @Inject constructor(
    private val recommendationFeedbackPresenter: RecommendationFeedbackPresenter,
    private val recommendationInfoFactory: RecommendationInfoFactory
) : BasePresenter() {

    init {
        // Registering in init ties the inner presenter to this presenter's lifecycle before any
        // bottom sheet or snackbar can be shown through it.
        registerInternalObjectForLifecycleEvents(recommendationFeedbackPresenter)
    }

    /**
     * Exposes the inner presenter's feedback stream directly, so subscribers see events from
     * sheets opened through showMoreOptions.
     */
    fun getRecommendationEventSubject(): Flowable<RecommendationFeedbackEvents> {
        return recommendationFeedbackPresenter.recommendationFeedbackSubject
    }

    fun showMoreOptions(recommendationFeedbackInfoProvider: RecommendationFeedbackInfoProvider, viewIndex: Int) {
        // The factory method is chosen by the model's runtime type, and viewIndex is passed as the
        // item's position. Any model that is neither a GameModel nor a StreamModelBase yields
        // null.
        val recommendationInfo =
            when (val model = recommendationFeedbackInfoProvider.getModel()) {
                is GameModel -> {
                    recommendationInfoFactory
                        .getRecommendationInfoForGameModel(
                            gameModel = model,
                            trackingInfo = recommendationFeedbackInfoProvider.getTrackingInfo(),
                            position = viewIndex
                        )
                }
                is StreamModelBase -> recommendationInfoFactory
                    .getRecommendationInfoForStreamModel(
                        streamModel = model,
                        trackingInfo = recommendationFeedbackInfoProvider.getTrackingInfo(),
                        position = viewIndex
                    )
                else -> null
            }
        // A null info means the model type is unsupported, so the tap is silently ignored and no
        // sheet opens.
        if (recommendationInfo != null) {
            recommendationFeedbackPresenter.showBottomSheet(recommendationInfo)
        }
    }

    fun showUndoSnackBarAndHidePersistentBanner(
        recommendationInfo: RecommendationInfo,
        itemRemoved: ItemRemoved,
        info: ItemRemovedTrackingInfo,
        contentView: View
    ) {
        // Pure delegation: the arguments are passed through unchanged.
        recommendationFeedbackPresenter.showUndoSnackBarAndHidePersistentBanner(
            recommendationInfo,
            itemRemoved,
            info,
            contentView
        )
    }
}
