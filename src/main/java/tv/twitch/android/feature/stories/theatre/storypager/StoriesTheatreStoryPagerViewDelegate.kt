/*
 * Turns touches on the story pager page into presenter events and renders the presenter's state.
 * Touches on the touch area reach a gesture detector: a confirmed single tap sends the tap point
 * along with the sizes and position of the touch area and composition, while a long press sends a
 * press event and fades the overlay out. A flag shared by the detector and the touch listener
 * keeps the press open until the finger lifts or the gesture is cancelled, so one release event
 * and a fade-in follow. The containers are exposed internally so other code can fill them.
 */
package tv.twitch.android.feature.stories.theatre.storypager

import android.annotation.SuppressLint
import android.graphics.PointF
import android.util.Size
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import androidx.viewpager2.widget.ViewPager2
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.stories.theatre.databinding.StoriesTheatrePlayerPageBinding
import tv.twitch.android.shared.ui.elements.AnimationUtil

class StoriesTheatreStoryPagerViewDelegate(
    private val viewBinding: StoriesTheatrePlayerPageBinding,
) : RxViewDelegate<StoriesTheatreStoryPagerPresenter.State, StoriesTheatreStoryPagerPresenter.Event.View>(
    viewBinding.root,
) {
    private val loadingView = viewBinding.loadingView

    internal val compositionViewPager: ViewPager2 = viewBinding.storiesViewPager
    internal val bottomBannerContainer: ViewDelegateContainer = viewBinding.bottomBannerContainer.toContainer()
    internal val overlayContainer: ViewDelegateContainer = viewBinding.storyOverlayContainer.toContainer()
    internal val toolTipContainer: FrameLayout = viewBinding.interactiveViewContainer

    private var isLongPressInProgress = false

    private val longPressGestureDetector =
        GestureDetectorCompat(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true on down makes the detector report the start of every gesture as
                // handled, so the touch area keeps getting the later events it needs for long
                // presses and taps.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onLongPress(event: MotionEvent) {
                    // The flag stays set until ACTION_UP or ACTION_CANCEL, so the release can be paired with
                    // exactly one CompositionLongPressed event.
                    isLongPressInProgress = true
                    pushEvent(StoriesTheatreStoryPagerPresenter.Event.View.CompositionLongPressed)
                    fadeOutOverlay()
                }

                override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                    // Tap event excluding double taps
                    pushEvent(
                        StoriesTheatreStoryPagerPresenter.Event.View.TapInteraction(
                            tapPoint = PointF(event.x, event.y),
                            touchableAreaSize = Size(viewBinding.touchArea.width, viewBinding.touchArea.height),
                            compositionSize = Size(
                                viewBinding.storiesCompositionContainer.width,
                                viewBinding.storiesCompositionContainer.height,
                            ),
                            compositionLocation = PointF(
                                viewBinding.storiesCompositionContainer.x,
                                viewBinding.storiesCompositionContainer.y,
                            ),
                        ),
                    )

                    return true
                }
            },
        )

    /**
     * The detector sees each event first. An event it handles is consumed. Otherwise an up or
     * cancel that ends a long press clears the flag, sends the release event and fades the overlay
     * back in.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val longPressTouchListener = View.OnTouchListener { view, event ->
        val isHandledByDetector = longPressGestureDetector.onTouchEvent(event)
        if (isHandledByDetector) {
            return@OnTouchListener true
        } else {
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (isLongPressInProgress) {
                        isLongPressInProgress = false
                        pushEvent(StoriesTheatreStoryPagerPresenter.Event.View.CompositionLongPressReleased)
                        fadeInOverlay()
                        return@OnTouchListener true
                    }
                }
            }
            // While a long press is held, unhandled events such as moves are consumed. Otherwise
            // they are left for other handlers.
            return@OnTouchListener isLongPressInProgress
        }
    }

    init {
        // always show overlay container and child views
        viewBinding.storyOverlayContainer.setVisibility(View.VISIBLE)
        // Touches go only to the touch area, so the width and height of the touch area are the
        // bounds that the tap event reports.
        viewBinding.touchArea.setOnTouchListener(longPressTouchListener)
        viewBinding.bottomBannerContainer.setOnClickListener {
            pushEvent(StoriesTheatreStoryPagerPresenter.Event.View.BottomBannerClicked)
        }
    }

    /**
     * The loading view is shown while an initial story is still being targeted, meaning
     * targetInitialStoryId is non-null. The pager jumps to the current position without a smooth
     * scroll.
     */
    override fun render(state: StoriesTheatreStoryPagerPresenter.State) {
        loadingView.visibilityForBoolean(state.targetInitialStoryId != null)
        compositionViewPager.setCurrentItem(
            state.currentPosition,
            false,
        )
    }

    private fun fadeInOverlay() {
        // Undoes fadeOutOverlay when a long press is released.
        AnimationUtil.fadeIn(
            viewBinding.storyOverlayContainer,
            200L,
            100L,
        )
    }

    private fun fadeOutOverlay() {
        AnimationUtil.fadeOut(viewBinding.storyOverlayContainer, 200L)
    }

    // Forces the overlay content to be visible again.
    internal fun resetOverlayVisibility() {
        viewBinding.storyOverlayContainer.setVisibility(View.VISIBLE)
    }

    companion object
}
