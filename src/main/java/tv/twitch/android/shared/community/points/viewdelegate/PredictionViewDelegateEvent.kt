/*
 * Closed set of events a prediction view emits: a learn-more tap, or a prediction on one outcome.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.community.points.models.PredictionType

sealed class PredictionViewDelegateEvent : ViewDelegateEvent {
    object LearnMoreClicked : PredictionViewDelegateEvent()

    /**
     * Omitting amount yields 10; an explicit null is still allowed.
     */
    data class PredictOnOutcome(
        val predictionType: PredictionType,
        val predictionIndex: Int,
        val amount: Int? = 10
    ) : PredictionViewDelegateEvent()
}
