/*
 * Provides the view for the multi-option predictions debug menu, with two duration inputs and a
 * start button. The Factory inflates the layout and wraps it in this delegate. On a start click
 * the delegate pushes the raw text of both inputs as a StartClicked event, and the subscriber does
 * the parsing and validation.
 */
package tv.twitch.android.shared.community.points.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.community.points.R

class MultiOptionPredictionsDebugViewDelegate(
    contentView: View,
) : RxViewDelegate<MultiOptionPredictionsDebugPresenter.State, MultiOptionPredictionsDebugViewDelegate.ViewEvent>(
    contentView,
) {

    private val eventTimeInput: EditText = findView(R.id.prediction_input_time)
    private val lockedTimeInput: EditText = findView(R.id.locked_input_time)
    private val startButton: TextView = findView(R.id.start)

    init {
        // The inputs are read when the button is clicked, not when the view is built, so the event
        // carries whatever was typed at that moment.
        startButton.setOnClickListener {
            pushEvent(
                ViewEvent.StartClicked(
                    eventTimeInput.text.toString(),
                    lockedTimeInput.text.toString()
                )
            )
        }
    }

    override fun render(state: MultiOptionPredictionsDebugPresenter.State) {

    }

    sealed class ViewEvent : ViewDelegateEvent {
        /**
         * Both fields hold unparsed user text and may be empty or non-numeric.
         */
        data class StartClicked(
            val numEventSeconds: String,
            val numLockedSeconds: String,
        ) : ViewEvent()
    }

    class Factory @Inject constructor(
        private val activity: FragmentActivity,
    ) {

        /**
         * Passing false for attachToRoot only uses the container for layout parameters, leaving
         * the caller to add the view to the sheet.
         */
        fun create(bottomSheetContainer: ViewGroup): MultiOptionPredictionsDebugViewDelegate {
            val contentView = LayoutInflater.from(activity)
                .inflate(R.layout.multi_option_predictions_debug_menu, bottomSheetContainer, false)
            return MultiOptionPredictionsDebugViewDelegate(contentView)
        }
    }
}
