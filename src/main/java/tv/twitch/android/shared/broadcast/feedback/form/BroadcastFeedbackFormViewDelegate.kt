/*
 * Shows a star rating and, once a rating is picked, a text field and a submit button. The view
 * keeps no form state of its own. A rating pick goes to BroadcastFeedbackFormPresenter as
 * RatingChanged, and that presenter answers with an Expanded state that render draws. Collapsed
 * empties and hides the form. Submit reads the bar and the text as they stand at the moment of the
 * click.
 */
package tv.twitch.android.shared.broadcast.feedback.form

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

/**
 * Feedback form shown after a broadcast: a star rating, and once a rating is picked, a text field
 * and a submit button.
 */
class BroadcastFeedbackFormViewDelegate(
    context: Context,
    contentView: View,
    private val transitionHelper: TransitionHelper,
) : RxViewDelegate<BroadcastFeedbackFormViewDelegate.State, BroadcastFeedbackFormViewDelegate.Event>(context, contentView) {

    /**
     * Collapsed has no rating; Expanded keeps the whole-star rating the user picked.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Collapsed : State()
        data class Expanded(val rating: Int) : State()
    }

    sealed class Event : ViewDelegateEvent {
        data class RatingChanged(val rating: Int) : Event()
        data class SubmitClicked(val rating: Int, val feedback: String) : Event()
        object DismissClicked : Event()
    }

    private val ratingBar: RatingBar = findView(R.id.broadcast_feedback_form_rating_bar)
    private val feedbackText: EditText = findView(R.id.broadcast_feedback_form_edit_text)
    private val submitButton: View = findView(R.id.broadcast_feedback_form_submit_button)
    private val dismissButton: View = findView(R.id.broadcast_feedback_form_dismiss_button)

    init {
        ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            // Only the user's own picks count; resetting the bar from render reports nothing.
            if (fromUser) {
                // toInt truncates, so a rating of 3.5 would be reported as 3.
                pushEvent(Event.RatingChanged(rating.toInt()))
            }
        }
        submitButton.setOnClickListener {
            // Values are read from the widgets at click time, so text typed since the last render
            // is included.
            pushEvent(Event.SubmitClicked(ratingBar.rating.toInt(), feedbackText.text.toString()))
        }
        dismissButton.setOnClickListener { pushEvent(Event.DismissClicked) }
    }

    override fun render(state: State) {
        // Animates the fields appearing and disappearing as the state switches between Collapsed
        // and Expanded.
        transitionHelper.beginDelayedTransition(contentView, null)
        when (state) {
            State.Collapsed -> {
                // Collapsed zeroes the bar and empties the text, so the form shows nothing from an
                // earlier use after resetToDefault.
                ratingBar.rating = 0f
                feedbackText.text.clear()
                feedbackText.visibility = View.GONE
                submitButton.visibility = View.GONE
            }
            is State.Expanded -> {
                // The text is left alone here, so anything typed survives a change of rating.
                ratingBar.rating = state.rating.toFloat()
                feedbackText.visibility = View.VISIBLE
                submitButton.visibility = View.VISIBLE
            }
        }
    }
}
