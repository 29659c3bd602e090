/*
 * Coordinates the theatre player's container view: choosing the layout, animating entry from a
 * list thumbnail into the player, and switching between the expanded and the minimized, draggable
 * states. Entry runs through startEnterTransition, which loads the cached thumbnail with Glide and
 * then calls startTransition from either load outcome. The flags isTransitioning and
 * hideThumbnailOnTransitionEnd let hideTransitionThumbnail wait until that animation ends. Drag
 * callbacks reach the presenter only after setTheaterModeListener is called, and eventObserver
 * adds mini-player position changes to the normal view event stream.
 */
package tv.twitch.android.feature.theatre

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import io.reactivex.Flowable
import kotlin.math.max
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.requestApplyInsets
import tv.twitch.android.core.resources.AspectRatioUtils
import tv.twitch.android.core.ui.kit.resources.R.color
import tv.twitch.android.feature.theatre.common.DraggableContainerCallbacks
import tv.twitch.android.feature.theatre.common.MiniPlayerSize
import tv.twitch.android.feature.theatre.common.TheatreModeDraggableContainerView
import tv.twitch.android.feature.theatre.common.ViewInfo
import tv.twitch.android.feature.theatre.databinding.TheatreMinimizedOverlayBinding
import tv.twitch.android.feature.theatre.overlay.TheatreMinimizedOverlayViewDelegate
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.player.LandscapeChatHelper
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.shared.theatre.data.pub.model.MinimizeUiInteraction
import tv.twitch.android.shared.ui.elements.AnimationUtil
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.inset.ActivityWindowInsetsListenerHelper
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.util.LogArg

/**
 * The draggable container is passed in separately, but it is expected to sit inside root. Its
 * clicks, drags and position updates are routed through this delegate.
 */
class TheatreModeViewDelegate(
    root: View,
    private val draggableContainer: TheatreModeDraggableContainerView,
    private val miniPlayerSize: MiniPlayerSize,
    private val experience: Experience,
    private val landscapeChatHelper: LandscapeChatHelper,
    private val transitionHelper: TransitionHelper,
    private val theatreLayoutPreferences: TheatreLayoutPreferences
) : RxViewDelegate<ViewDelegateState, TheatreModeViewDelegate.ViewEvent>(root) {

    /**
     * The only event this delegate produces itself. It is emitted from eventObserver whenever the
     * minimized player is dropped at a new spot.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        data class MiniPlayerPositionChanged(
            val horizontalPositionPercent: Int,
            val verticalPositionPercent: Int
        ) : ViewEvent()
    }

    val videoPresenterContainer: ViewGroup = root.findViewById(R.id.video_presenter_container)
    private val transitionThumbnail: NetworkImageWidget = root.findViewById(R.id.transition_thumbnail)
    private val draggableContainerView = draggableContainer as View
    val minimizedOverlayViewDelegate = TheatreMinimizedOverlayViewDelegate(
        TheatreMinimizedOverlayBinding.bind(root.findViewById(R.id.minimized_overlay))
    )
    private var theaterModePagerListener: TheatreModePresenter.TheaterModePagerListener? = null
    private var glideRequestManager: RequestManager? = null
    private val behindView: View? = root.findViewById(R.id.behind_view)
    private var insetsHelper: ActivityWindowInsetsListenerHelper? = null
    /**
     * True from the start of startEnterTransition until the transition-end callback runs on the
     * next animation frame.
     */
    private var isTransitioning: Boolean = false
    /**
     * Set when a hide is requested while the thumbnail cannot fade yet. It is consumed at
     * transition end and reset at the start of each enter transition.
     */
    private var hideThumbnailOnTransitionEnd: Boolean = false

    /**
     * The player and backdrop start hidden, and startTransition or onPlayerExpanded reveal them.
     * The saved mini-player position is restored, with the vertical percentage passed first and
     * the horizontal second.
     */
    init {
        draggableContainer.setLandscapeChatHelper(landscapeChatHelper)
        videoPresenterContainer.visibility = View.GONE
        behindView?.visibility = View.GONE
        updateBackgroundViewColor()
        draggableContainer.setMinimizedViewPositionPercentages(
            theatreLayoutPreferences.miniTheatreVerticalPositionPercent,
            theatreLayoutPreferences.miniTheatreHorizontalPositionPercent
        )
    }

    companion object {
        fun createTheatreModeViewDelegate(
            activity: FragmentActivity,
            container: ViewGroup?,
            landscapeChatHelper: LandscapeChatHelper,
            transitionHelper: TransitionHelper,
            experimentHelper: ExperimentHelper,
            theatreLayoutPreferences: TheatreLayoutPreferences
        ): TheatreModeViewDelegate {

            // Only users in the experiment's on group get the draggable container layout. Both
            // layouts must still contain a view with id draggable_container, because the cast
            // below fails otherwise.
            val layoutResourceId = when {
                experimentHelper.isInOnGroupForBinaryExperiment(Experiment.DRAG_MINI_PLAYER) -> R.layout.theatre_container_layout
                else -> R.layout.theater_mode_layout
            }

            val inflater = LayoutInflater.from(activity)
            val root = inflater.inflate(layoutResourceId, container, false)
            val draggableContainer = root.findViewById<View>(R.id.draggable_container) as TheatreModeDraggableContainerView
            val videoAspectRatio = AspectRatioUtils.getVideoAspectRatio(activity)
            // The reciprocal of the video aspect ratio is passed in, so a 16:9 ratio of about 1.78
            // becomes about 0.5625.
            val miniPlayerSize = MiniPlayerSize.create(activity, 1 / videoAspectRatio)
            val experience = Experience.getInstance()

            return TheatreModeViewDelegate(
                root,
                draggableContainer,
                miniPlayerSize,
                experience,
                landscapeChatHelper,
                transitionHelper,
                theatreLayoutPreferences
            )
        }
    }

    /**
     * In landscape the thumbnail reserves the default chat width on its right, and in portrait it
     * reserves nothing.
     */
    private fun calculateRightMargin() = when {
        experience.isLandscapeMode(context) -> landscapeChatHelper.defaultLandscapeChatWidth
        else -> 0
    }

    /**
     * Work is posted to the next animation frame, and beginDelayedTransition is called before the
     * visibility and layout changes below so that the transition animates those changes. The end
     * callback is posted again, then runs the caller's runnable, clears isTransitioning and
     * performs any hide that was deferred.
     */
    private fun startTransition(@StringRes transitionResourceId: Int, endTransitionRunnable: Runnable) {
        transitionThumbnail.postOnAnimation {
            transitionHelper.beginDelayedTransition(contentView, transitionResourceId, object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    transitionThumbnail.postOnAnimation {
                        endTransitionRunnable.run()
                        isTransitioning = false
                        if (hideThumbnailOnTransitionEnd) {
                            hideTransitionThumbnail()
                        }
                    }
                }
            })
            behindView?.visibility = View.VISIBLE
            videoPresenterContainer.visibility = View.VISIBLE
            (transitionThumbnail.layoutParams as FrameLayout.LayoutParams).apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                topMargin = 0
                leftMargin = 0
                gravity = if (experience.isLandscapeMode(context)) Gravity.CENTER_VERTICAL else Gravity.TOP
            }
        }
    }

    /**
     * The backdrop is black in landscape and the body background colour otherwise. It is
     * recomputed on each configuration change.
     */
    private fun updateBackgroundViewColor() = behindView?.setBackgroundColor(
        ContextCompat.getColor(context,
            when {
                experience.isLandscapeMode(context) -> color.black
                else -> tv.twitch.android.core.resources.R.color.background_body
            }
        )
    )

    /**
     * Dragging is switched off through the container view's enabled state.
     */
    fun disableDragging() {
        draggableContainerView.isEnabled = false
    }

    fun enableDragging() {
        draggableContainerView.isEnabled = true
    }

    /**
     * Position updates from the container are converted to MiniPlayerPositionChanged, listing the
     * horizontal percentage first, and merged with the base event stream.
     */
    override fun eventObserver(): Flowable<ViewEvent> =
        super.eventObserver().mergeWith(
            draggableContainer.minimizedPositionUpdatesObservable()
                .map {
                    ViewEvent.MiniPlayerPositionChanged(
                        it.miniTheatreHorizontalPercentage,
                        it.miniTheatreVerticalPercentage
                    )
                }
        )

    /**
     * The thumbnail fades out at once only if it is visible and no enter transition is running.
     * Otherwise the request is stored and applied when the transition ends.
     */
    fun hideTransitionThumbnail() {
        if (transitionThumbnail.visibility == View.VISIBLE && !isTransitioning) {
            AnimationUtil.fadeOut(transitionThumbnail)
        } else {
            hideThumbnailOnTransitionEnd = true
        }
    }

    /**
     * The crash log records whether the device is now in portrait. The backdrop colour and window
     * insets are then refreshed for the new orientation.
     */
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        CrashReporter.log(
            R.string.theatre_configuration_changed,
            LogArg.Safe(experience.isPortraitMode(context).toString())
        )
        updateBackgroundViewColor()
        requestApplyInsets()
    }

    /**
     * The container is reset before expanding, so drag offsets left from the minimized state do
     * not carry over. Insets adjustment is turned back on for the full-size player.
     */
    fun onPlayerExpanded() {
        draggableContainer.reset()
        draggableContainer.expand()
        transitionHelper.beginDelayedTransition(contentView, R.string.transition_maximize_player)
        behindView?.alpha = 1f
        behindView?.visibility = View.VISIBLE
        insetsHelper?.disableInsetsAdjustment = false
    }

    /**
     * The minimized layout is applied before the delayed transition is started, and padding is
     * cleared so the mini player is not pushed in by insets.
     */
    fun onPlayerShrinked(minimizedVideoHeight: Int) {
        draggableContainer.apply {
            reset()
            minimize(minimizedVideoHeight, miniPlayerSize)
        }
        contentView.setPadding(0, 0, 0, 0)
        transitionHelper.beginDelayedTransition(contentView, R.string.transition_minimize_player)
        // This requires the view's context to be an Activity, because the cast throws otherwise.
        // The orientation lock is removed once the player is small.
        val activity = context as Activity
        experience.removeOrientationLock(activity)
        behindView?.visibility = View.GONE
        insetsHelper?.disableInsetsAdjustment = true
    }

    /**
     * Cancels any pending thumbnail load and drops the manager, so a later enter transition
     * creates a new one.
     */
    fun onViewDetached() {
        glideRequestManager?.clear(transitionThumbnail)
        glideRequestManager = null
    }

    /**
     * The listener is stored in a field and read on every callback, so each callback uses the
     * latest listener.
     */
    fun setTheaterModeListener(listener: TheatreModePresenter.TheaterModePagerListener) {
        theaterModePagerListener = listener
        draggableContainer.setCallbacks(object : DraggableContainerCallbacks {
            override fun onViewClicked() {
                theaterModePagerListener?.onMiniTheatreClicked()
            }

            override fun onViewDismissed() {
                theaterModePagerListener?.onClose()
            }

            override fun onViewMoved(progress: Float) {
                behindView?.visibility = View.VISIBLE
                // The backdrop fades as the drag progresses but never drops below 0.2, so progress
                // 0.5 gives alpha 0.5 and progress 0.9 gives 0.2.
                behindView?.alpha = max(0.2f, 1f - progress)
            }

            override fun onViewScaled(scale: Float) {
                theaterModePagerListener?.onViewScaled(scale)
            }

            override fun onViewSlidedDown() {
                theaterModePagerListener?.minimizePlayerRequested(MinimizeUiInteraction.SWIPE)
            }
        })
    }

    /**
     * Shows the player directly, without fading the thumbnail.
     */
    fun showContent() {
        videoPresenterContainer.visibility = View.VISIBLE
        transitionThumbnail.visibility = View.GONE
    }

    /**
     * Starts the enter animation from the on-screen position in viewInfo. The caller's runnable
     * runs after the animation, whether or not the thumbnail loads.
     */
    fun startEnterTransition(viewInfo: ViewInfo, endTransitionRunnable: Runnable) {
        hideThumbnailOnTransitionEnd = false
        isTransitioning = true
        (transitionThumbnail.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = viewInfo.width
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            leftMargin = viewInfo.x
            topMargin = viewInfo.y
            rightMargin = calculateRightMargin()
        }
        val glideObjectKey = viewInfo.cacheSignature
        glideRequestManager = Glide.with(context)
        // Only the cache is read, so a thumbnail that is not cached fails at once instead of
        // waiting on the network.
        glideRequestManager
            ?.load(viewInfo.thumbnailUrl)
            ?.apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .onlyRetrieveFromCache(true)
                    .apply {
                        // The signature is applied only if viewInfo has one, so the cache key then
                        // matches the image shown earlier.
                        glideObjectKey?.let { signature(it) }
                    }
                    .dontAnimate()
            )
            ?.listener(object : RequestListener<Drawable> {
                // A failed load still starts the transition, using the variant without a
                // thumbnail.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    startTransition(R.string.transition_enter_theatre_without_thumbnail, endTransitionRunnable)
                    // Returning false lets Glide continue its normal handling of the failure or
                    // the loaded image.
                    return false
                }

                // Once the image is ready, the transition variant that includes the thumbnail is
                // used.
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    startTransition(R.string.transition_enter_theatre_with_thumbnail, endTransitionRunnable)
                    return false
                }
            })
            ?.into(transitionThumbnail)
    }

    /**
     * Landscape padding is applied to the draggable container at once. The helper is kept so the
     * expand and shrink methods can toggle its insets adjustment.
     */
    fun useActivityWindowInsetsListenerHelper(helper: ActivityWindowInsetsListenerHelper) {
        helper.applyPaddingForWindowInsetsInLandscape(draggableContainerView)
        insetsHelper = helper
    }
}
