/*
 * Cycles emote images on one image widget to animate a random emote unlock. preloadEmotes must run
 * first: it stores the list and warms the image cache, and play does nothing while the list is
 * null. play starts an endlessly repeating linear animator over a shuffled copy of the list.
 * slowlyStop switches to a decelerating interpolator with no repeats, so the current pass finishes
 * and the listener then runs the saved callback; forceStop ends the animation at once. The
 * listener tracks whether an animation is running and clears any saved callback each time a run
 * starts.
 */
package tv.twitch.android.shared.community.points.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import tv.twitch.android.models.communitypoints.EmoteVariant
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.EmoteUrlUtil

/**
 * A Helper class for playing the UnlockRandomEmote Animation. This helper cycles through
 * all emote images on the passed in NetworkImageWidget.
 */

class CommunityPointsUnlockRandomEmoteAnimation(
    private val context: Context,
    private val view: NetworkImageWidget
) {
    private var onAnimationEndCallback: (() -> Unit)? = null
    private var isAnimationInFlight: Boolean = false
    private var emotesList: List<EmoteVariant>? = null
    private var rollingAnimation: ValueAnimator? = null
    private val linearInterpolator: Interpolator = LinearInterpolator()
    private val decelerateInterpolator: Interpolator = DecelerateInterpolator()

    private val animationListener = object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            // Clearing here keeps a callback saved by an earlier slowlyStop from firing when a new
            // run ends.
            onAnimationEndCallback = null
            isAnimationInFlight = true
        }

        override fun onAnimationEnd(animation: Animator) {
            isAnimationInFlight = false
            onAnimationEndCallback?.invoke()
            rollingAnimation = null
        }
    }

    /**
     * Values run from 0 to size at 150 ms per emote; with 4 emotes one pass lasts 600 ms and
     * yields 0 through 4.
     */
    private fun createAnimation(uniqueEmotes: List<EmoteVariant>) = ValueAnimator.ofInt(0, uniqueEmotes.size).apply {
        repeatCount = ValueAnimator.INFINITE
        duration = uniqueEmotes.size * 150L

        addListener(animationListener)

        interpolator = linearInterpolator

        addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // The last value equals size, one past the final index, so it is skipped rather than
            // read.
            if (value < uniqueEmotes.size) {
                view.setImageURL(EmoteUrlUtil.getEmoteUrl(context, uniqueEmotes[value].id))
            }
        }
    }

    fun forceStop() {
        if (isAnimationInFlight) {
            // end() jumps to the final value and fires onAnimationEnd, which runs any pending
            // callback and drops the animator reference.
            rollingAnimation?.end()
        }
    }

    fun play() {
        emotesList?.apply {
            rollingAnimation = createAnimation(shuffled()).apply {
                start()
            }
        }
    }

    fun preloadEmotes(emotes: List<EmoteVariant>) {
        emotesList = emotes
        emotes.forEach { emote ->
            GlideHelper.preloadMedia(
                context,
                EmoteUrlUtil.getEmoteUrl(context, emote.id),
                NetworkImageWidget.CACHE_REFRESH_FREQUENCY_LONG
            )
        }
    }

    /**
     * When no animation is running the callback is invoked immediately, so the caller gets it in
     * both cases.
     */
    fun slowlyStop(onAnimationEndCallback: () -> Unit) {
        if (isAnimationInFlight) {
            this.onAnimationEndCallback = onAnimationEndCallback
            rollingAnimation?.apply {
                interpolator = decelerateInterpolator
                // With no repeats left the current pass decelerates to its end, which triggers
                // onAnimationEnd and the stored callback.
                repeatCount = 0
            }
        } else {
            onAnimationEndCallback.invoke()
        }
    }
}
