/*
 * Renders a display ad in the feed and reports touches on it. On the first Load state, a one-shot
 * layout listener waits for the ad's web view to get a size. It then paints the view into a
 * provided bitmap and shows a blurred copy as the background. Touches on the ad and on the
 * first-run overlay are pushed as Event values, and shouldShowFtue fades that overlay in or hides
 * it.
 */
package tv.twitch.android.shared.in_feed_ads.item

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.discovery.feed.stories.shelf.DiscoveryFeedStoriesShelfGestureViewDelegate
import tv.twitch.android.shared.in_feed_ads.InFeedAdDisplayAdContainer
import tv.twitch.android.shared.in_feed_ads.InFeedAdWebView
import tv.twitch.android.shared.in_feed_ads.InFeedDisplayAdBitmapProvider
import tv.twitch.android.shared.in_feed_ads.InFeedDisplayAdHeightProvider
import tv.twitch.android.shared.in_feed_ads.databinding.DiscoveryFeedDisplayAdLayoutBinding
import tv.twitch.android.shared.in_feed_ads.overlay.DiscoveryFeedAdOverlayViewDelegate
import tv.twitch.android.shared.ui.elements.AnimationUtil

/**
 * The ClickableViewAccessibility lint warning is suppressed because both touch listeners handle
 * raw MotionEvents without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class FeedDisplayAdItemViewDelegate(
    private val binding: DiscoveryFeedDisplayAdLayoutBinding,
    private val inFeedDisplayAdBitmapProvider: InFeedDisplayAdBitmapProvider,
    inFeedDisplayAdHeightProvider: InFeedDisplayAdHeightProvider
) : RxViewDelegate<FeedDisplayAdItemPresenter.State, FeedDisplayAdItemViewDelegate.Event>(binding.root) {
    /**
     * Set when the layout listener is registered, not when layout happens, so only the first Load
     * state adds one; later Load states skip the blur setup, even with another web view.
     */
    private var hasLaidOut: Boolean = false
    val displayAdContainer: InFeedAdDisplayAdContainer = binding.displayAdContainer
    val overlayViewDelegate = DiscoveryFeedAdOverlayViewDelegate(binding.inFeedAdOverlayContainer.root)

    val storiesShelfGestureViewDelegate by lazy {
        DiscoveryFeedStoriesShelfGestureViewDelegate(
            binding.storiesShelfGestureInterceptorOverlay
        )
    }

    init {
        displayAdContainer.inFeedDisplayAdHeightProvider = inFeedDisplayAdHeightProvider
        setContentViewTouchListener()
        setFtueTouchListener()
    }

    sealed class Event : ViewDelegateEvent {
        data object FtueTouched : Event()
        data object OnActionUp : Event()
        data object OnActionDown : Event()
    }

    /**
     * When the InFeedAdWebView has been laid-out, and it has a size greater than 0, construct a bitmap and draw the
     * InFeedAdWebView against it. The bitmap is loaded through Glide with a blur transformation to create a blurred
     * background.
     */
    private fun addBlurredBackground(webView: InFeedAdWebView) {
        val cachedWidth = webView.measuredWidth
        val cachedHeight = webView.measuredHeight
        // A zero size means the view is not measured yet, so for example 0x600 skips drawing; a
        // destroyed activity is skipped because Glide rejects loads for one.
        if (cachedWidth != 0 && cachedHeight != 0 && !isActivityDestroyed(binding.backgroundImage.context)) {
            // A null bitmap from the provider leaves the background unchanged.
            inFeedDisplayAdBitmapProvider.getBitmap(cachedWidth, cachedHeight)?.let { bitmap ->
                val canvas = Canvas(bitmap)
                canvas.drawBitmap(bitmap, 0f, bitmap.height.toFloat(), null)
                // The web view's current content is painted into the bitmap, which becomes the
                // blur source.
                webView.draw(canvas)
                Glide.with(binding.backgroundImage).asBitmap().load(bitmap)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(BITMAP_BLUR_RADIUS, BITMAP_SAMPLING)))
                    .into(binding.backgroundImage)
            }
        }
    }

    /**
     * Returns whether the context is an activity that has been destroyed.
     */
    private fun isActivityDestroyed(context: Context): Boolean {
        val activity = (context as? Activity)
        return (activity != null && activity.isDestroyed)
    }

    private fun setContentViewTouchListener() {
        // Reports touch down/up on the ad content without consuming the touch.
        binding.adView.setOnTouchListener { _, event ->
            when (event.action) {
                // Cancel is reported like up, so a gesture taken over by a parent still ends with
                // OnActionUp after its OnActionDown.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    eventDispatcher.pushEvent(Event.OnActionUp)
                }
                MotionEvent.ACTION_DOWN -> {
                    eventDispatcher.pushEvent(Event.OnActionDown)
                }
            }
            // Returning false leaves the touch unconsumed, so the ad view still handles it.
            false
        }
    }

    private fun setFtueTouchListener() {
        binding.firstFeedFtueLayout.root.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                eventDispatcher.pushEvent(Event.FtueTouched)
            }
            // Returning true consumes every touch on the first-run overlay, so none reach the ad
            // while it shows; only the first pointer going down is reported.
            true
        }
    }

    override fun render(state: FeedDisplayAdItemPresenter.State) {
        super.render(state)
        // Initial gets only the base render; the when below acts only on Load.
        if (state == FeedDisplayAdItemPresenter.State.Initial) return

        when (state) {
            is FeedDisplayAdItemPresenter.State.Load -> {
                if (!hasLaidOut) {
                    state.webView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener removes itself on its first callback, so the blur runs
                            // once per registration.
                            state.webView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // An IllegalArgumentException from drawing or loading is swallowed,
                            // leaving the background without blur.
                            try {
                                addBlurredBackground(state.webView)
                            } catch (error: IllegalArgumentException) {
                                // Do nothing
                            }
                        }
                    })
                    hasLaidOut = true
                }
                // The overlay's visibility is set on every Load state, not just the first.
                if (state.shouldShowFtue) {
                    AnimationUtil.fadeIn(binding.firstFeedFtueLayout.root, FTUE_ANIM_DURATION)
                } else {
                    binding.firstFeedFtueLayout.root.visibility = View.GONE
                }
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Sampling 3 downscales before blurring, so a 900x600 web view is blurred at 300x200 with
         * radius 15.
         */
        private const val BITMAP_BLUR_RADIUS = 15
        private const val BITMAP_SAMPLING = 3
        private const val FTUE_ANIM_DURATION = 300L
    }
}
