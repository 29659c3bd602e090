/*
 * Hosts a playback view inside a container, sizes that container to the video according to a
 * display mode, and shows captions and error screens over it. When a playback view is assigned, it
 * replaces whatever sat in the container, and the change is announced on a subject. render sets
 * the display type, whose setter optionally animates the change and then resizes the container
 * using the last video size passed to updatePlayerAspectRatio. Error screens are delegates created
 * on first use inside a shared error frame, and each one is cleared and replaced whenever a new
 * error is shown. Layout-bound changes and touch gestures are exposed as Flowables, and two
 * factories inflate the layout, one of them also inserting it into a container.
 */
package tv.twitch.android.shared.player.viewdelegates

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.BehaviorSubject
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.resources.AspectRatioUtils
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestError
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.player.R
import tv.twitch.android.shared.player.core.PlaybackView
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.shared.ui.gestures.RxGestureDetector
import tv.twitch.android.shared.ui.gestures.RxTouchEvent
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.isInitialized

/**
 * Default/most-commonly-used implementation of {@link PlayerViewDelegate}.
 * It is responsible for providing a container to {@link PlaybackView#getView()} and showing/hiding it when needed.
 */
open class DefaultPlayerViewDelegate(context: Context, layout: View, private val transitionHelper: TransitionHelper?) : PlayerViewDelegate(context, layout) {

    override val playbackSurfaceContainer: ViewGroup = root.findViewById<ViewGroup>(R.id.playback_view_container)

    /**
     * Clearing the container before adding keeps at most one playback view in it, and assigning
     * null just empties it. The equality check avoids re-parenting the same view and emitting a
     * redundant update.
     */
    override var playbackView: PlaybackView? = null
        set(value) {
            if (value == field) {
                return
            }

            playbackSurfaceContainer.removeAllViews()
            value?.view?.removeFromParentAndAddTo(playbackSurfaceContainer)

            field = value

            // Emitted only after the field is updated, so subscribers that read playbackView see
            // the new value.
            playbackViewSubject.onNext(PlayerViewDelegate.PlaybackViewUpdated)
        }

    /**
     * Last video size given to updatePlayerAspectRatio, reused when the display type changes; zero
     * means the size is unknown.
     */
    protected var currPlayerWidth: Int = 0
    protected var currPlayerHeight: Int = 0

    override var playerDisplayType: PlayerDisplayType = PlayerDisplayType.AspectRatio
        set(displayType) {
            if (field == displayType) {
                return
            }

            field = displayType

            // The transition resource is picked by the target type, so the same animation runs for
            // a given mode whatever mode it came from.
            transitionHelper?.let { transitionHelper ->
                val transition = when (displayType) {
                    PlayerDisplayType.AspectRatio -> R.string.transition_player_display_force_crop_to_aspect_ratio
                    PlayerDisplayType.ForceCrop -> R.string.transition_player_display_aspect_ratio_to_force_crop
                    PlayerDisplayType.MatchWidth -> R.string.transition_player_display_to_match_width
                }
                transitionHelper.beginDelayedTransition(contentView, transition)
            }

            // Reapplies sizing with the stored dimensions so the new mode takes effect without
            // waiting for a new video size.
            updatePlayerAspectRatio(currPlayerWidth, currPlayerHeight)
        }

    private val errorFrame: ViewGroup = root.findViewById(R.id.error_frame)
    private val ccText: TextView = root.findViewById(R.id.cc_tv)

    /**
     * Lazy so each error view is only inflated, into errorFrame, the first time it is needed.
     */
    private val videoErrorViewLazy: Lazy<VideoErrorViewDelegate> = lazy { VideoErrorViewDelegate(context, errorFrame) }
    private val subOnlyLiveErrorViewLazy: Lazy<SubOnlyLiveErrorViewDelegate> = lazy { SubOnlyLiveErrorViewDelegate(context, errorFrame) }
    private val subOnlyVodErrorViewLazy: Lazy<SubOnlyVodErrorViewDelegate> = lazy { SubOnlyVodErrorViewDelegate(context, errorFrame) }

    private val subOnlyVodErrorViewDelegate: SubOnlyVodErrorViewDelegate
        get() = subOnlyVodErrorViewLazy.value

    private val videoErrorViewDelegate: VideoErrorViewDelegate
        get() = videoErrorViewLazy.value

    /**
     * share() lets every subscriber of userEventsObserver use one touch subscription on
     * contentView instead of one each.
     */
    private val rxGestureDetector = RxGestureDetector.observeTouchesOn(contentView).share()
    private var playbackViewSubject = BehaviorSubject.create<PlayerViewDelegate.PlaybackViewUpdated>()
    private val adContainer: ViewGroup = root.findViewById(R.id.ad_container)
    override val adPlaybackFrame: ViewGroup = root.findViewById(R.id.ad_overlay_vaes_frame)
    override val adOverlayFrame: ViewGroup = root.findViewById(R.id.ad_overlay_frame)
    private val overlayFrame: ViewGroup = root.findViewById(R.id.overlay_frame)

    private fun getVisibleRect(view: View): Rect {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return rect
    }

    override fun hideCC() {
        if (ccText.visibility != View.GONE) {
            ccText.visibility = View.GONE
        }
    }

    override fun onPlayerModeChanged(playerMode: PlayerMode) {
        // isInitialized runs the block only for delegates already created, so a mode change never
        // forces an error view to inflate.
        subOnlyLiveErrorViewLazy.isInitialized { it.onPlayerModeChanged(playerMode) }
        videoErrorViewLazy.isInitialized { it.onPlayerModeChanged(playerMode) }
        subOnlyVodErrorViewLazy.isInitialized { it.onPlayerModeChanged(playerMode) }
    }

    override fun playerBoundsObserver(): Flowable<Rect> {
        // The listener emits only when some edge actually moved. LATEST keeps just the newest rect
        // for slow consumers, and disposing the subscription removes the listener.
        return Flowable.create<Rect>({ emitter: FlowableEmitter<Rect> ->
            val listener =
                View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                    if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
                        emitter.onNext(getVisibleRect(playbackSurfaceContainer))
                    }
                }
            playbackSurfaceContainer.addOnLayoutChangeListener(listener)
            emitter.setDisposable(
                Disposables.fromRunnable {
                    playbackSurfaceContainer.removeOnLayoutChangeListener(listener)
                }
            )

            // When we subscribe, emit the last state so we don't have to wait for the listener to be called
            emitter.onNext(getVisibleRect(playbackSurfaceContainer))
        }, BackpressureStrategy.LATEST)
    }

    override fun setErrorFrameVisibility(visible: Boolean, clearViews: Boolean) {
        errorFrame.visibilityForBoolean(visible)
        // Removing children lets the next error screen start from an empty frame.
        if (clearViews) {
            errorFrame.removeAllViews()
        }
    }

    override fun showErrorUI(image: Drawable?, message: CharSequence?, buttonText: CharSequence?, listener: (() -> Unit)?) {
        // Rejects calls where image, message, buttonText and listener are all null.
        NullableUtils.requireAtLeastOne(image, message, buttonText, listener)

        errorFrame.visibility = View.VISIBLE
        errorFrame.removeAllViews()
        errorFrame.addView(videoErrorViewDelegate.contentView)
        listener?.let {
            // The wrapper hides and empties the error frame before running the caller's listener;
            // without a listener, the view is bound with no click action.
            videoErrorViewDelegate.bind(image, message, buttonText) {
                setErrorFrameVisibility(false, true)
                it()
            }
        } ?: run {
            videoErrorViewDelegate.bind(image, message, buttonText)
        }
    }

    override fun updateCC(cc: String) {
        // Visibility is only touched when it differs, avoiding needless view updates for every
        // caption line.
        if (ccText.visibility != View.VISIBLE) {
            ccText.visibility = View.VISIBLE
        }
        ccText.text = cc
    }

    override fun updatePlayerAspectRatio(width: Int, height: Int) {
        // Stored even when the method returns early below, so a later display-type change can size
        // the container once contentView has been measured.
        currPlayerWidth = width
        currPlayerHeight = height
        val params = playbackSurfaceContainer.layoutParams
        val fixedWidth = contentView.width
        val fixedHeight = contentView.height

        // Before layout the content view is 0×0, and dividing by its height would be meaningless,
        // so the params are left unchanged.
        if (fixedWidth == 0 || fixedHeight == 0) {
            return
        }

        // If the width or height is zero, the video size wasn't determined,
        // so fall back to the default video aspect ratio.
        val aspectRatio =
            if (width != 0 && height != 0) {
                width.toFloat() / height.toFloat()
            } else {
                // The fallback uses the reciprocal of the value AspectRatioUtils returns.
                1f / AspectRatioUtils.getVideoAspectRatio(context)
            }
        when (playerDisplayType) {
            PlayerDisplayType.AspectRatio -> {
                // Fit inside: for a 1000×1000 content view and 1920×1080 video, the ratio is 1.78
                // > 1.0, giving width 1000 and height 562, so the video is letterboxed.
                if (aspectRatio > fixedWidth.toFloat() / fixedHeight.toFloat()) {
                    params.width = fixedWidth
                    params.height = (fixedWidth.toFloat() / aspectRatio).toInt()
                } else {
                    params.height = fixedHeight
                    params.width = (fixedHeight.toFloat() * aspectRatio).toInt()
                }
            }
            PlayerDisplayType.ForceCrop -> {
                // Fill and overflow: for a 1000×500 content view and a 1.78 ratio, crop = 888 <
                // 1000, so scaleY = 500 × 1000 / 888 ≈ 563, giving 1000×563. For a 2.5 ratio, crop
                // = 1250, giving 1250×500, so the excess is cut off.
                var scaleX = fixedWidth.toFloat()
                var scaleY = fixedHeight.toFloat()
                val crop = scaleY * aspectRatio
                if (crop < scaleX) {
                    scaleY *= scaleX / crop
                } else {
                    scaleX = crop
                }
                params.width = scaleX.toInt()
                params.height = scaleY.toInt()
            }
            PlayerDisplayType.MatchWidth -> {
                // Width always equals the content view; the height follows the ratio and may be
                // taller or shorter than the content view.
                params.width = fixedWidth
                params.height = (fixedWidth.toFloat() / aspectRatio).toInt()
            }
        }
        // The params object was changed in place, so a layout pass must be requested for the new
        // size to apply.
        playbackSurfaceContainer.requestLayout()
    }

    override fun userEventsObserver(): Flowable<RxTouchEvent> {
        return rxGestureDetector
    }

    override fun render(state: PlayerViewDelegate.State) {
        // Goes through the setter, so a changed type animates and resizes, while the same type
        // does nothing.
        playerDisplayType = state.playerDisplayType
    }

    override fun showErrorUI(manifestError: ManifestError, onClick: () -> Unit) {
        errorFrame.visibility = View.VISIBLE
        errorFrame.removeAllViews()
        // Subscriber-only VODs get their dedicated view. Every other error uses the generic view,
        // with its errorString as the message and hide-then-callback on click.
        when (manifestError) {
            ManifestError.VOD_SUBS_ONLY -> {
                errorFrame.addView(subOnlyVodErrorViewDelegate.contentView)
                subOnlyVodErrorViewDelegate.bind {
                    setErrorFrameVisibility(false, true)
                    onClick()
                }
            }
            else -> {
                errorFrame.addView(videoErrorViewDelegate.contentView)
                videoErrorViewDelegate.bind(null, manifestError.errorString, null) {
                    setErrorFrameVisibility(false, true)
                    onClick()
                }
            }
        }
    }

    companion object {
        fun createDefaultPlayerViewDelegate(context: Context, parent: ViewGroup?, transitionHelper: TransitionHelper?): DefaultPlayerViewDelegate {
            // Inflated with attachToRoot false, so the caller is responsible for adding the root
            // to a parent.
            val root = LayoutInflater.from(context).inflate(R.layout.player_view_delegate, parent, false)
            return DefaultPlayerViewDelegate(context, root, transitionHelper)
        }

        fun createAndAddToContainer(context: Context, container: ViewGroup, transitionHelper: TransitionHelper?): DefaultPlayerViewDelegate {
            val root = LayoutInflater.from(context).inflate(R.layout.player_view_delegate, container, false)
            // Index 0 places the player beneath the container's existing children in drawing
            // order.
            container.addView(root, 0)
            return DefaultPlayerViewDelegate(context, root, transitionHelper)
        }
    }

}
