/*
 * Turns one prediction event into a list of outcome rows and pushes them into the shared adapter.
 * bind builds one MultiOptionRecyclerItem per outcome, moves the winning row to the front, and
 * then either updates or replaces the adapter contents. The same event dispatcher is handed to
 * every row, so row clicks arrive through eventObserver.
 */
package tv.twitch.android.shared.community.points.adapter

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.community.points.presenters.PredictionState
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.ui.PredictionDetailsUIModelFactory
import tv.twitch.android.shared.community.points.util.PredictionUtil
import tv.twitch.android.shared.community.points.viewdelegate.MultiOptionPredictionViewDelegate

class MultiOptionPredictionsAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    val adapter: TwitchAdapter,
    private val eventDispatcher: EventDispatcher<MultiOptionPredictionViewDelegate.Event>,
    private val predictionsUIModelFactory: PredictionDetailsUIModelFactory,
    private val predictionUtil: PredictionUtil
) {
    /**
     * index is the position of the outcome the viewer chose; only the row whose position equals it
     * is flagged as chosen.
     */
    fun bind(
        predictionEvent: PredictionEvent,
        predictionStatus: PredictionState.PredictionStatusState,
        index: Int
    ) {
        val recyclerItems = mutableListOf<MultiOptionRecyclerItem>()
        // Used only for its side effect of filling recyclerItems; each row keeps its original
        // outcome position i, even after reordering.
        predictionEvent.outcomes.mapIndexed { i, outcome ->

            val predictionBadgeUrl = predictionUtil.getPredictionBadgeUrl(
                outcome.badge,
                predictionEvent.channelId.toInt()
            )
            recyclerItems.add(
                MultiOptionRecyclerItem(
                    activity,
                    predictionsUIModelFactory.createPredictionDetailsUIModel(
                        predictionEvent,
                        predictionStatus
                    ),
                    eventDispatcher,
                    predictionBadgeUrl,
                    i,
                    index == i
                )
            )
        }

        // The winning outcome is shown first
        val orderedRecyclerItemList = recyclerItems.toMutableList()
        // Index 0 is already first, and a negative index is skipped. Example: outcomes A, B, C
        // with winner 2 become C, A, B. Click events still carry each row's original index.
        if (predictionEvent.winningOutcomeIndex > 0) {
            orderedRecyclerItemList.add(
                0,
                orderedRecyclerItemList.removeAt(predictionEvent.winningOutcomeIndex)
            )
        }

        // A non-empty adapter holding as many items as there are outcomes goes through
        // updateItems. An empty adapter or a changed outcome count resets the list with
        // setAdapterItems.
        if (adapter.itemCount > 0 && adapter.itemCount == predictionEvent.outcomes.size) {
            adapter.updateItems(orderedRecyclerItemList)
        } else {
            adapter.setAdapterItems(orderedRecyclerItemList)
        }
    }

    fun clear() {
        adapter.clear()
    }

    fun eventObserver(): Flowable<MultiOptionPredictionViewDelegate.Event> =
        eventDispatcher.eventObserver()
}
