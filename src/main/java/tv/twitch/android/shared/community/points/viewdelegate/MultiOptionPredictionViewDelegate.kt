/*
 * Shows a prediction's header and hosts an outcome list delegate that the caller supplies, placing
 * its view inside the outcomes container. A Loading render only puts the list into its loading
 * state. A DetailsLoaded render fills the title and subtitle, moves the list into the container
 * and marks it loaded. Configuration changes are passed on to the list.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import tv.twitch.android.app.core.invisibleForNullableString
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.models.PredictionDetailsUIModel
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.shared.ui.menus.message.CountdownTextViewDelegate

class MultiOptionPredictionViewDelegate(
    context: Context,
    val listViewDelegate: ContentListViewDelegate
) : RxViewDelegate<MultiOptionPredictionViewDelegate.State, MultiOptionPredictionViewDelegate.Event>(context, LayoutInflater.from(context).inflate(R.layout.multi_option_prediction_layout, null, false)) {

    sealed class Event : ViewDelegateEvent {
        /**
         * Carries the position of the chosen outcome to whoever observes this delegate's events.
         */
        data class SelectPrediction(val index: Int) : Event()
    }

    sealed class State : ViewDelegateState {
        object Loading : State()
        data class DetailsLoaded(val predictionDetailsUIModel: PredictionDetailsUIModel) : State()
    }

    private val eventTitleText = findView<TextView>(R.id.event_title)
    private val eventSubtitleText = findView<TextView>(R.id.event_subtitle)
    internal val countdownText = findView<TextView>(R.id.event_countdown)
    private val outcomesContainer = findView<FrameLayout>(R.id.outcomes_container)

    /**
     * The countdown delegate is built only on first access. The property holds a Lazy, so callers
     * reach the delegate through .value.
     */
    val countdownTextViewDelegate = lazy {
        CountdownTextViewDelegate(
            context,
            countdownText,
            CountdownTextViewDelegate.CountdownTextViewModel(tv.twitch.android.core.strings.R.string.prediction_submission_closing_time)
        )
    }

    /**
     * The list is a separate delegate rather than part of this layout, so it has to be told about
     * configuration changes itself.
     */
    override fun onConfigurationChanged() {
        listViewDelegate.onConfigurationChanged()
    }

    override fun render(state: State) {
        when (state) {
            is State.Loading -> {
                listViewDelegate.render(ListViewState.Loading)
            }
            is State.DetailsLoaded -> {
                eventTitleText.text = state.predictionDetailsUIModel.title
                eventSubtitleText.invisibleForNullableString(state.predictionDetailsUIModel.subtitle)

                // Runs on every DetailsLoaded render and pulls the list's view out of any parent
                // it has, so it ends up in this container. A Loading render does not move it, so
                // the loading state shows here only if the list was already attached.
                listViewDelegate.removeFromParentAndAddTo(outcomesContainer)
                listViewDelegate.render(ListViewState.Loaded)
            }
        }
    }
}
