/*
 * Drives an autoplay card's visuals, a player pane, a network thumbnail and a pulsing live
 * indicator, from an AutoPlayState. The companion inflates the layout, inserts it into a container
 * and wraps it. updateAutoPlayState is the main entry point: it routes each state to the indicator
 * helpers and to showThumbnail or hideThumbnail. Those helpers cancel or restart animations on the
 * same two views, so whichever runs last decides what is visible.
 */
package tv.twitch.android.shared.ui.cards.autoplay

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.preview.blur.ObscuredNetworkImageWidget
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class BaseAutoPlayViewDelegate(
    context: Context,
    root: View,
    transitionHelper: TransitionHelper
) : BaseViewDelegate(context, root) {

    val playerContainer: FrameLayout = root.findViewById(R.id.player_pane)
    val thumbnail: ObscuredNetworkImageWidget = root.findViewById(R.id.stream_thumbnail)
    private val liveIndicator: View = root.findViewById(R.id.live_indicator)

    /**
     * Created, and added to playerContainer, only on first access.
     */
    private val playerViewDelegate by lazy {
        DefaultPlayerViewDelegate.createAndAddToContainer(context, playerContainer, transitionHelper)
    }

    fun setClickListener(listener: View.OnClickListener) {
        contentView.setOnClickListener(listener)
    }

    /**
     * Always passes true and the ephemeral cache refresh frequency; only the obscuring flags vary
     * per call.
     */
    fun setThumbnailImage(url: String, shouldObscure: Boolean = false, blurExplanation: String = "") {
        thumbnail.setImageURL(
            url,
            true,
            NetworkImageWidget.CACHE_REFRESH_FREQUENCY_EPHEMERAL,
            blurAndPrivatize = shouldObscure,
            blurExplanation = blurExplanation
        )
    }

    fun startStreamLoadingAnimation() {
        // Clearing first stops repeated calls from stacking a second pulse on the indicator.
        clearLiveIndicatorAnimations()

        liveIndicator.visibility = View.VISIBLE
        // Fades from 0 to 1 over 450 ms, then reverses, forever, so one full pulse takes 900 ms.
        with(AlphaAnimation(0.0f, 1.0f)) {
            duration = 450
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            liveIndicator.startAnimation(this)
        }
    }

    /**
     * IDLE and LOADING keep the thumbnail fully shown, PLAYING fades it out, and any other state
     * leaves both views untouched.
     */
    fun updateAutoPlayState(state: AutoPlayState) {
        when (state) {
            AutoPlayState.IDLE -> {
                clearLiveIndicatorAnimations()
                showThumbnail()
            }
            AutoPlayState.LOADING -> {
                startStreamLoadingAnimation()
                showThumbnail()
            }
            AutoPlayState.PLAYING -> {
                clearLiveIndicatorAnimations()
                hideThumbnail(true)
            }
            else -> {
                // do nothing
            }
        }
    }

    fun clearLiveIndicatorAnimations() {
        liveIndicator.clearAnimation()
        liveIndicator.visibility = View.GONE
    }

    fun showThumbnail() {
        thumbnail.clearAnimation()
        // The cancel must come before the visibility change: cancelling a running fade fires
        // onAnimationCancel, which sets INVISIBLE, and the next line then overrides it.
        thumbnail.animate().cancel()
        thumbnail.visibility = View.VISIBLE
        // Restores opacity because a finished or cancelled fade leaves alpha at or near 0.
        thumbnail.alpha = 1.0f
    }

    fun hideThumbnail(withFade: Boolean) {
        // The instant path leaves alpha unchanged, so a later showThumbnail still resets it.
        if (!withFade) {
            thumbnail.visibility = View.INVISIBLE
            return
        }

        // Both end and cancel hide the view, so the thumbnail ends up INVISIBLE, keeping its
        // layout space, however the 400 ms fade stops.
        thumbnail
            .animate()
            .alpha(0.0f)
            .setDuration(400)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    thumbnail.visibility = View.INVISIBLE
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    thumbnail.visibility = View.INVISIBLE
                }
            })
    }

    companion object {
        fun createAndAddToContainer(
            context: Context,
            container: ViewGroup,
            transitionHelper: TransitionHelper
        ): BaseAutoPlayViewDelegate {
            val inflater = LayoutInflater.from(context)

            // attachToRoot is false so the view can be added at a chosen index below.
            val contentView =
                inflater.inflate(R.layout.base_autoplay_view, container, false)
            // Index 0 puts the card beneath the container's existing children in drawing order.
            container.addView(contentView, 0)
            return BaseAutoPlayViewDelegate(context, contentView, transitionHelper)
        }
    }
}
