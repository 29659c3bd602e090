/*
 * Shows a pinned chat banner with a title, an optional subtitle, and optionally a countdown bar
 * and emote, and reports clicks and countdown completion as events. render branches on the State.
 * Visible binds the text and stops any running countdown. VisibleWithCountdown binds the same
 * text, sets the bar's range in milliseconds and animates its progress linearly down to zero.
 * Every render stops the previous animator and drops its listeners first, so a replaced countdown
 * cannot push CountdownFinished.
 */
package tv.twitch.android.shared.resub.highlight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.resub.R
import tv.twitch.android.util.getVisibility
import java.util.concurrent.TimeUnit

class PinnedChatMessageViewDelegate(
    context: Context,
    inflater: LayoutInflater = LayoutInflater.from(context))
    : RxViewDelegate<PinnedChatMessageViewDelegate.State, PinnedChatMessageViewDelegate.Event>(
    context, inflater.inflate(R.layout.pinned_chat_message, null)) {

    companion object Factory {
        /**
         * Equals 1000; progress values are in milliseconds, so the bar moves in fine steps instead
         * of whole seconds.
         */
        private val MILLISECONDS_IN_SECOND = TimeUnit.SECONDS.toMillis(1)
    }

    sealed class State : ViewDelegateState {
        data class Visible(val title: CharSequence, val subtitle: CharSequence) : State()
        data class VisibleWithCountdown(
            val title: CharSequence,
            val subtitle: CharSequence,
            val remainingTimeInSec: Int,
            val durationInSec: Int,
            val showCloseButton: Boolean,
            val emoteId: Int?
        ) : State()
    }

    sealed class Event : ViewDelegateEvent {
        object CloseButtonClicked : Event()
        object ActionButtonClicked : Event()
        object CountdownFinished : Event()
    }

    private var countdownAnimator: ObjectAnimator? = null
    private var countdownHandler: Handler? = null

    private val emote: ImageView = findView(R.id.bar_emote)
    private val title: TextView = findView(R.id.title)
    private val subtitle: TextView = findView(R.id.subtitle)
    private val container: View = findView(R.id.banner_container)
    private val closeButton: View = findView(R.id.close_button)
    private val countdown: ProgressBar = findView(R.id.countdown)

    init {
        closeButton.setOnClickListener {
            pushEvent(Event.CloseButtonClicked)
        }
    }

    private fun bindEmote(emoteRes: Int) {
        emote.setImageResource(emoteRes)
        emote.visibility = View.VISIBLE
    }

    private fun bindPinnedMessage(title: CharSequence, subtitle: CharSequence) {
        this.title.text = title
        this.subtitle.visibility = subtitle.getVisibility()
        this.subtitle.text = subtitle
        // The whole banner container acts as the action button; the listener is set again on every
        // bind.
        container.setOnClickListener {
            pushEvent(Event.ActionButtonClicked)
        }
        // Resets the close button, countdown bar and emote, so a Visible render after a countdown
        // leaves none of them showing; the countdown variant turns them back on afterwards.
        closeButton.visibility = View.VISIBLE
        countdown.visibility = View.GONE
        emote.visibility = View.GONE
    }

    private fun bindPinnedMessageWithCountdown(state: State.VisibleWithCountdown) {
        bindPinnedMessage(state.title, state.subtitle)
        closeButton.visibility = if (state.showCloseButton) View.VISIBLE else View.GONE
        countdown.visibility = View.VISIBLE
        // Example: durationInSec 30 and remainingTimeInSec 12 give max 30000 and progress 12000,
        // so the bar starts 40% full.
        countdown.max = (state.durationInSec * MILLISECONDS_IN_SECOND).toInt()
        countdown.progress = (state.remainingTimeInSec * MILLISECONDS_IN_SECOND).toInt()
        countdownHandler = Handler(Looper.getMainLooper())

        state.emoteId?.let { bindEmote(it) }

        // The animation runs for the remaining seconds, so the bar above drains from 12000 to 0 in
        // 12 seconds.
        updateProgress(state.remainingTimeInSec)
    }

    private fun updateProgress(duration: Int) {
        // cancel still calls onAnimationEnd, so the listeners are removed first; otherwise an old
        // animator could push CountdownFinished.
        countdownAnimator?.removeAllListeners()
        countdownAnimator?.cancel()

        // With a single target value, the animator starts from the bar's current progress and runs
        // down to 0.
        countdownAnimator = ObjectAnimator.ofInt(countdown, "progress", 0).apply {
            interpolator = LinearInterpolator()
            setDuration(duration * MILLISECONDS_IN_SECOND)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Guards against ends caused by cancelling mid-countdown. A remaining time of
                    // 0 gives a zero-length animation that ends at once and reports finished.
                    if (countdown.progress <= 0) {
                        pushEvent(Event.CountdownFinished)
                    }
                }
            })
            start()
        }
    }

    override fun render(state: State) {
        when (state) {
            is State.Visible -> {
                countdownAnimator?.removeAllListeners()
                countdownAnimator?.cancel()
                bindPinnedMessage(state.title, state.subtitle)
            }
            is State.VisibleWithCountdown -> bindPinnedMessageWithCountdown(state)
        }
    }
}
