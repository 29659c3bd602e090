/*
 * Renders presenter state for a theatre-mode subscribe prompt and turns user input into presenter
 * events. The factory method inflates the layout, and a separate animator object handles the slide
 * transitions. render takes one of three paths. Displayed shows and enables the view, runs the
 * animator's slideOut and puts the channel display name into the title. Hidden disables the view
 * and runs slideIn, setting the view to GONE in its completion callback. Any other state sets the
 * view to GONE at once. Button clicks and downward swipes go out through the shared
 * eventDispatcher.
 */
package tv.twitch.android.shared.subscriptions.overlay

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.overlay.TheatreOverlaySubscribeButtonPresenter.Event
import tv.twitch.android.shared.subscriptions.overlay.TheatreOverlaySubscribeButtonPresenter.State
import tv.twitch.android.shared.ui.gestures.SwipeGestureListener

@SuppressLint("ClickableViewAccessibility")
class TheatreOverlaySubscribeButtonViewDelegate(context: Context, root: View, experience: Experience) :
    RxViewDelegate<State, Event.View>(context, root) {

    companion object {
        fun create(context: Context, experience: Experience): TheatreOverlaySubscribeButtonViewDelegate {
            val root = LayoutInflater.from(context).inflate(R.layout.theatre_overlay_subscribe_button_view, null, false)
            return TheatreOverlaySubscribeButtonViewDelegate(context, root, experience)
        }
    }

    // Animation handler
    private val animator = TheatreOverlaySubscribeButtonAnimator(contentView, experience)

    private val swipeDownGestureDetector = GestureDetectorCompat(
        context,
        object : SwipeGestureListener() {
            // onDown returns true so the view consumes the initial touch and keeps receiving the
            // move and up events the detector needs to recognise a swipe.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            // Only a downward swipe pushes SwipedDown and is reported as handled. Every other
            // direction, including null, returns false.
            override fun onSwipe(direction: Direction?): Boolean {
                return when (direction) {
                    Direction.down -> {
                        eventDispatcher.pushEvent(Event.View.SwipedDown)
                        true
                    }
                    else -> false
                }
            }
        }
    )

    private val subscribeText: TextView = root.findViewById(R.id.subscribe_cta_title)
    private val subscribeButton: TextView = root.findViewById(R.id.subscribe_cta_button)
    private val dismissButton: ImageView = root.findViewById(R.id.dismiss_button)

    init {
        subscribeButton.setOnClickListener {
            eventDispatcher.pushEvent(Event.View.SubscribeClicked)
        }
        dismissButton.setOnClickListener {
            eventDispatcher.pushEvent(Event.View.DismissClicked)
        }
        // The view starts disabled, and only a Displayed render enables it.
        contentView.isEnabled = false
        // The listener returns the detector's result, so the view consumes only the touches the
        // gesture detector handles.
        contentView.setOnTouchListener { _, event ->
            swipeDownGestureDetector.onTouchEvent(event)
        }
    }

    private fun renderDisplayedState(displayed: State.Displayed) {
        contentView.visibility = View.VISIBLE
        contentView.isEnabled = true
        animator.slideOut()
        subscribeText.text = context.getString(
            StringsR.string.support_streamer,
            displayed.channelDetails.channelDisplayName
        )
    }

    private fun renderGoneState() {
        contentView.visibility = View.GONE
    }

    private fun renderHiddenState() {
        // A view that is already GONE skips the exit animation, so repeated Hidden renders do not
        // replay it.
        if (contentView.visibility == View.GONE) return
        contentView.isEnabled = false
        // Visibility becomes GONE only when the slide finishes, so the view stays visible while it
        // animates.
        animator.slideIn {
            contentView.visibility = View.GONE
        }
    }

    /**
     * The else branch covers every State other than Displayed and Hidden.
     */
    override fun render(state: State) {
        when (state) {
            is State.Displayed -> renderDisplayedState(state)
            is State.Hidden -> renderHiddenState()
            else -> renderGoneState()
        }
    }
}
