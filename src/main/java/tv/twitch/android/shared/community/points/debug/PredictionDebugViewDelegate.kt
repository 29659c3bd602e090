/*
 * Provides the view for the single predictions debug menu, which pushes typed input and button
 * clicks as ViewEvents to its subscriber. A start button sends the two duration inputs as raw
 * text. Two vote buttons share one amount input, and a reset button sends a data-free event. The
 * Factory inflates the layout into a bottom sheet container and wraps it in this delegate.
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

class PredictionDebugViewDelegate(
    contentView: View
) : RxViewDelegate<PredictionsDebugPresenter.State, PredictionDebugViewDelegate.ViewEvent>(contentView) {

    private val eventTimeInput: EditText = findView(R.id.prediction_input_time)
    private val lockedTimeInput: EditText = findView(R.id.locked_input_time)
    private val startButton: TextView = findView(R.id.start)

    /**
     * This one amount field feeds both the yes and no vote events, so both read the same text.
     */
    private val amountForExternalVote: EditText = findView(R.id.external_prediction_amount)
    private val externalVoteYesButton: TextView = findView(R.id.make_left_prediction)
    private val externalVoteNoButton: TextView = findView(R.id.make_right_prediction)
    private val resetTOSButton: TextView = findView(R.id.reset_tos)

    init {
        startButton.setOnClickListener {
            pushEvent(
                ViewEvent.StartClicked(
                    eventTimeInput.text.toString(),
                    lockedTimeInput.text.toString()
                )
            )
        }
        // Each vote click reads the amount as unparsed text at click time, so an empty field sends
        // an empty string.
        externalVoteNoButton.setOnClickListener {
            pushEvent(ViewEvent.ExternalVoteClickedNo(amountForExternalVote.text.toString()))
        }

        externalVoteYesButton.setOnClickListener {
            pushEvent(ViewEvent.ExternalVoteClickedYes(amountForExternalVote.text.toString()))
        }
        // This reset event carries no input, so a single shared object is pushed each time.
        resetTOSButton.setOnClickListener { pushEvent(ViewEvent.ResetPredictionsTOSClicked) }
    }

    override fun render(state: PredictionsDebugPresenter.State) {

    }

    /**
     * Every event except ResetPredictionsTOSClicked carries raw strings, so the subscriber must
     * handle non-numeric or empty values.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        data class StartClicked(
            val numEventSeconds: String,
            val numLockedSeconds: String
        ) : ViewEvent()

        object ResetPredictionsTOSClicked : ViewEvent()

        data class ExternalVoteClickedNo(
            val amountToVote: String
        ) : ViewEvent()

        data class ExternalVoteClickedYes(
            val amountToVote: String
        ) : ViewEvent()
    }

    class Factory @Inject constructor(
        private val activity: FragmentActivity,
    ) {

        /**
         * Inflates without attaching to the container, so the returned delegate's view still has
         * to be added by whoever shows the sheet.
         */
        fun create(bottomSheetContainer: ViewGroup): PredictionDebugViewDelegate {
            val contentView = LayoutInflater.from(activity)
                .inflate(R.layout.predictions_debug_menu, bottomSheetContainer, false)
            return PredictionDebugViewDelegate(contentView)
        }
    }
}
