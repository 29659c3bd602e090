/*
 * Drives the animated broadcast button from presenter states and reports clicks and animation
 * completion back to the presenter as view events. render chooses the animation and its content
 * description for each state, then either rewinds to the first frame or plays it. Disabled only
 * swaps the button for the disabled indicator. The listener registered in init sends the same
 * countdown-complete event when either the go-live or the go-offline animation ends.
 */
package tv.twitch.android.shared.broadcast.ui

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.broadcast.R as BroadcastR
import tv.twitch.android.shared.broadcast.databinding.BroadcastButtonLayoutBinding

class BroadcastButtonViewDelegate(
    context: Context,
    private val binding: BroadcastButtonLayoutBinding =
        BroadcastButtonLayoutBinding.inflate(LayoutInflater.from(context))
) : RxViewDelegate<BroadcastButtonPresenter.State, BroadcastButtonPresenter.Event.View>(binding.root) {

    /**
     * Only the end callback matters. It tells the presenter that the played animation has run out.
     */
    private val animationEndListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) =
            pushEvent(BroadcastButtonPresenter.Event.View.BroadcastButtonCountdownComplete)

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationStart(animation: Animator) = Unit
    }

    init {
        binding.broadcastButtonAnimation.setOnClickListener {
            pushEvent(BroadcastButtonPresenter.Event.View.ButtonClicked)
        }

        binding.broadcastButtonAnimation.addAnimatorListener(animationEndListener)
    }

    /**
     * The animation view and the disabled indicator always take opposite visibilities, so exactly
     * one of them is shown.
     */
    private fun setUpViewVisibility(isVisible: Boolean) {
        binding.broadcastButtonAnimation.visibilityForBoolean(isVisible)
        binding.broadcastButtonDisabledIndicator.visibilityForBoolean(!isVisible)
    }

    private fun startAnimation() {
        binding.broadcastButtonAnimation.playAnimation()
    }

    /**
     * Cancels any running play first, then loads the new animation. showLinger true selects the
     * go-offline animation with the stop description, and false selects the go-live countdown with
     * the start description.
     */
    private fun setUpAnimation(showLinger: Boolean) {
        binding.broadcastButtonAnimation.cancelAnimation()

        val (animation, description) = when (showLinger) {
            true -> BroadcastR.raw.go_offline_anim to R.string.stop_broadcast_button_content_description
            false -> BroadcastR.raw.go_live_countdown_anim to R.string.start_broadcast_button_content_description
        }

        binding.broadcastButtonAnimation.apply {
            setAnimation(animation)
            contentDescription = context.getString(description)
        }
    }

    /**
     * Frame 0 leaves a still first frame on screen instead of playing.
     */
    private fun resetAnimation() {
        binding.broadcastButtonAnimation.setFrame(0)
    }

    /**
     * Offline and Live rewind and make the button visible. The two countdown states only play and
     * leave visibility unchanged, so they show only if an earlier render already made the button
     * visible. For example, after Disabled, a GoingLiveCountdown render plays behind the disabled
     * indicator.
     */
    override fun render(state: BroadcastButtonPresenter.State) {
        when (state) {
            is BroadcastButtonPresenter.State.Offline -> {
                setUpAnimation(showLinger = false)
                resetAnimation()
                setUpViewVisibility(isVisible = true)
            }
            is BroadcastButtonPresenter.State.GoingLiveCountdown -> {
                setUpAnimation(showLinger = false)
                startAnimation()
            }
            is BroadcastButtonPresenter.State.Live -> {
                setUpAnimation(showLinger = true)
                resetAnimation()
                setUpViewVisibility(isVisible = true)
            }
            is BroadcastButtonPresenter.State.GoingOffline -> {
                setUpAnimation(showLinger = true)
                startAnimation()
            }
            BroadcastButtonPresenter.State.Disabled -> setUpViewVisibility(isVisible = false)
        }
    }
}
