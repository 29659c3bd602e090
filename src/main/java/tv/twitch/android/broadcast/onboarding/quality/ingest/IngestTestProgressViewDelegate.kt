/*
 * Renders the ingest test screen from presenter states and turns taps on the retry button into
 * RetryIngestTestClicked events. The secondary constructor inflates the layout, the primary
 * constructor looks up the four views, and init wires the click listener. render switches the
 * progress bar, error image, message text and retry button between an in-progress layout and a
 * failed layout, while the completed and not-started states leave the views as they were.
 */
package tv.twitch.android.broadcast.onboarding.quality.ingest

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R as StringsR

class IngestTestProgressViewDelegate(
        context: Context,
        root: View
) : RxViewDelegate<IngestTestProgressPresenter.State, IngestTestProgressViewDelegate.Event>(context, root) {

    private val loadingIndicator = findView<ProgressBar>(R.id.ingest_test_progress_indicator)
    private val errorImage = findView<ImageView>(R.id.ingest_test_progress_error_image)
    private val messageText = findView<TextView>(R.id.ingest_test_progress_text)
    private val tryAgainButton = findView<TextView>(R.id.ingest_test_progress_retry)

    sealed class Event : ViewDelegateEvent {
        /** Emitted on a click on the try again button. */
        object RetryIngestTestClicked : Event()
    }

    /**
     * An event is pushed on every click, but the button is visible only in the failed state.
     */
    init {
        tryAgainButton.setOnClickListener {
            pushEvent(Event.RetryIngestTestClicked)
        }
    }

    /**
     * Inflates with attachToRoot set to false, so the parent only supplies layout params and the
     * fragment returns the view for its container to add.
     */
    constructor(
            inflater: LayoutInflater,
            root: ViewGroup?
    ) : this(
            inflater.context,
            inflater.inflate(R.layout.ingest_test_progress_view, root, false)
    )

    override fun render(state: IngestTestProgressPresenter.State) {
        // No branch resets the other branch's views, so each of the two visible branches sets all
        // four views itself.
        when (state) {
            is IngestTestProgressPresenter.State.IngestTestInProgress -> {
                loadingIndicator.visibility = View.VISIBLE
                errorImage.visibility = View.GONE
                messageText.text = context.getString(StringsR.string.checking_network_connection)
                tryAgainButton.visibility = View.GONE
            }

            is IngestTestProgressPresenter.State.IngestTestFailed -> {
                loadingIndicator.visibility = View.GONE
                errorImage.visibility = View.VISIBLE
                messageText.text = context.getString(StringsR.string.ingest_test_failed_message)
                tryAgainButton.visibility = View.VISIBLE
            }

            IngestTestProgressPresenter.State.IngestTestCompleted -> {
                // No view visibility updates required on successful test.
            }
            IngestTestProgressPresenter.State.IngestTestNotStarted -> {
                // Test hasn't started yet. No view visibility updates required before it has.
            }
        }
    }
}
