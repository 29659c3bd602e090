/*
 * Draws a floating overlay bubble from a sealed State and reports the bubble's layout changes to
 * subscribers. Each render chooses the icon (a tinted drawable, or a fallback glyph), fades the
 * whole content view to full or half opacity, and sets a ring background for the status. It can
 * also set keep-screen-on and the visibility of the nested viewer-count delegate. Each State
 * subclass fixes the background and those two flags through the base constructor.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.broadcast.viewercount.BroadcastViewerCountViewDelegate

class BroadcastOverlayBubbleViewDelegate(
    context: Context,
    view: View
) : RxViewDelegate<BroadcastOverlayBubbleViewDelegate.State, BroadcastOverlayBubbleViewDelegate.Event>(context, view) {

    /**
     * Public so callers can feed it counts; render only switches its visibility.
     */
    val viewerCountViewDelegate = BroadcastViewerCountViewDelegate(
            findView(R.id.overlay_bubble_viewer_count_layout), false, false, false)


    private val bubbleView = findView<ImageView>(R.id.overlay_bubble_icon)
    private val bubbleOnboardingTooltip = findView<Group>(R.id.overlay_bubble_tooltip)

    /**
     * Runs from opaque to half opacity over 1000 ms. fillAfter keeps the half-opaque look after it
     * ends, while the view's alpha property stays 1.
     */
    private val bubbleFadeOutAnimation = AlphaAnimation(1f, 0.5f).apply {
        duration = 1000
        fillAfter = true
    }

    sealed class Event : ViewDelegateEvent {
        object BubbleLayoutChangeEvent : Event()
    }

    init {
        // The coordinates are ignored, so every layout pass pushes the same event object.
        contentView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            pushEvent(Event.BubbleLayoutChangeEvent)
        }
    }

    data class BubbleAnimationInfo(
            val fadeIn: Boolean,
            @DrawableRes val bubbleIconRes: Int?,
            @ColorRes val iconTintColorRes: Int?
    )

    /**
     * keepScreenOn and viewerCountVisible are nullable, and a null value makes render leave that
     * setting as the previous state left it.
     */
    sealed class State(val backgroundRes : Int,
                       val keepScreenOn: Boolean?,
                       val viewerCountVisible: Boolean?) : ViewDelegateState {
        abstract val bubbleAnimationInfo: BubbleAnimationInfo

        data class NotBroadcasting(
                override val bubbleAnimationInfo: BubbleAnimationInfo,
                val showStreamControlsOnboarding: Boolean) :
                State(R.drawable.bg_circle_stroke, false, false)

        data class Broadcasting(
                override val bubbleAnimationInfo: BubbleAnimationInfo,
                val isViewerCountVisible: Boolean) :
                State(R.drawable.bg_circle_stroke, true, isViewerCountVisible)

        data class BroadcastingError(override val bubbleAnimationInfo: BubbleAnimationInfo) :
                State(R.drawable.bg_circle_stroke_error, false, false)

        data class BroadcastUnstable(override val bubbleAnimationInfo: BubbleAnimationInfo) :
                State(R.drawable.bg_circle_stroke_warning, true, false)

        /**
         * Both flags are null here, so muting keeps the screen-on and viewer-count settings of the
         * state before it.
         */
        data class MicMuted(override val bubbleAnimationInfo: BubbleAnimationInfo,
                             @DrawableRes val backgroundDrawableRes : Int) : State(backgroundDrawableRes, null, null)
    }

    private fun fadeInBubble() {
        // Removing the animation also drops the filled half-opacity left by a finished fade-out.
        contentView.clearAnimation()
        if (contentView.alpha != 1f) {
            contentView.alpha = 1f
        }
    }

    private fun fadeOutBubble() {
        // With fillAfter the finished animation stays attached, so later fade-out renders skip
        // this and do not restart the fade.
        if (contentView.alpha == 1f && contentView.animation == null) {
            contentView.startAnimation(bubbleFadeOutAnimation)
        }
    }

    private fun updateBubbleViewBadgeWithTint(@DrawableRes badgeRes: Int, @ColorRes tintRes: Int) {
        val icon = ContextCompat.getDrawable(context, badgeRes)
        // If getDrawable returns null, the tint is skipped and the image is cleared.
        icon?.setTint(ContextCompat.getColor(context, tintRes))
        bubbleView.setImageDrawable(icon)
    }

    override fun render(state: State) {

        val bubbleIconRes = state.bubbleAnimationInfo.bubbleIconRes
        val iconTintColorRes = state.bubbleAnimationInfo.iconTintColorRes

        // A tinted icon needs both resources; if either is null, the untinted fallback glyph is
        // shown.
        if (bubbleIconRes == null || iconTintColorRes == null) {
            // Fall back in case icon wont show.
            bubbleView.setImageResource(tv.twitch.android.core.resources.R.drawable.ic_twitch_glitch_uv)
        } else {
            bubbleIconRes.let { updateBubbleViewBadgeWithTint(it, iconTintColorRes) }
        }

        // For example, two renders with fadeIn false fade once, and a render with true then snaps
        // back to opaque.
        if (state.bubbleAnimationInfo.fadeIn) {
            fadeInBubble()
        } else {
            fadeOutBubble()
        }

        bubbleView.setBackgroundResource(state.backgroundRes)
        state.keepScreenOn?.let { bubbleView.keepScreenOn = it }
        state.viewerCountVisible?.let { viewerCountViewDelegate.setVisible(it) }

        // Only NotBroadcasting changes the tooltip, so other states leave it as it was last set.
        when (state){
            is State.NotBroadcasting -> {
                bubbleOnboardingTooltip.visibilityForBoolean(state.showStreamControlsOnboarding)
            }
            else -> {}
        }
    }

    companion object
}
