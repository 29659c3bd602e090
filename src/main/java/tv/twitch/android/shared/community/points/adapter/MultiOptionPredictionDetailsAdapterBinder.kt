/*
 * Turns a prediction's details state into a list of MultiOptionDetailsAdapterItem pages, one per
 * outcome, and loads them into the injected TwitchAdapter. All items share the binder's
 * EventDispatcher, so the button clicks they push surface through eventObserver. Callers call bind
 * whenever the state changes and clear to empty the adapter.
 */
package tv.twitch.android.shared.community.points.adapter

import androidx.fragment.app.FragmentActivity

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.community.points.models.MultiOptionDetailsItemModel
import tv.twitch.android.shared.community.points.models.PredictionUserState
import tv.twitch.android.shared.community.points.presenters.PredictionState
import tv.twitch.android.shared.community.points.ui.PredictionDetailsUIModelFactory
import tv.twitch.android.shared.community.points.util.PredictionUtil
import tv.twitch.android.shared.community.points.viewdelegate.PredictionViewDelegateEvent
import tv.twitch.android.shared.community.points.viewdelegate.PredictionViewHelper

class MultiOptionPredictionDetailsAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    val adapter: TwitchAdapter,
    private val eventDispatcher: EventDispatcher<PredictionViewDelegateEvent>,
    private val predictionsUIModelFactory: PredictionDetailsUIModelFactory,
    private val predictionUtil: PredictionUtil,
    private val predictionViewHelper: PredictionViewHelper
) {
    fun bind(predictionState: PredictionState.Details, userState: PredictionUserState) {
        val detailsUIModel = predictionsUIModelFactory.createPredictionDetailsUIModel(predictionState.predictionEvent, predictionState.predictionStatus)
        // Item index i pairs outcomeDetailsList[i] with predictionEvent.outcomes[i], so the
        // outcomes list must be at least as long as the details list; channelId must be numeric
        // text, since toInt throws otherwise. Only the item whose index equals winningOutcomeIndex
        // is flagged as winner, and every item gets the same detail text and subtext.
        val adapterItems = detailsUIModel.outcomeDetailsList.mapIndexed { index, details ->
            val model = MultiOptionDetailsItemModel(
                index,
                details,
                predictionUtil.getPredictionBadgeUrl(predictionState.predictionEvent.outcomes[index].badge, predictionState.predictionEvent.channelId.toInt()),
                predictionState.channelSettings.pointsName,
                userState,
                predictionState.channelSettings.icon,
                detailsUIModel.winningOutcomeIndex == index,
                detailsUIModel.detailText,
                detailsUIModel.detailSubtext
            )
            MultiOptionDetailsAdapterItem(activity, model, eventDispatcher, predictionViewHelper)
        }
        // A matching count, for example three items shown and three built, takes the update path;
        // a change such as two outcomes to three replaces the whole list.
        if (adapter.itemCount == adapterItems.size) {
            adapter.updateItems(adapterItems)
        } else {
            adapter.setAdapterItems(adapterItems)
        }
    }

    fun clear() = adapter.clear()

    /**
     * Exposes the shared dispatcher's stream, carrying the PredictOnOutcome events pushed by the
     * items' buttons.
     */
    fun eventObserver(): Flowable<PredictionViewDelegateEvent> = eventDispatcher.eventObserver()
}
