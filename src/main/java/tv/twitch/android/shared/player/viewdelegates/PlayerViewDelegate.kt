/*
 * Declares the abstract contract for a player view. It has a root view whose state carries the
 * display type, frames for ads, playback and errors, a swappable PlaybackView, and Rx streams for
 * player bounds and touch events. Callers set the display type, report the player mode and video
 * size, and toggle captions and error UI. Subclasses supply all the behavior.
 */
package tv.twitch.android.shared.player.viewdelegates

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestError
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.player.core.PlaybackView
import tv.twitch.android.shared.ui.gestures.RxTouchEvent

abstract class PlayerViewDelegate(context: Context, val root: View) :
    RxViewDelegate<PlayerViewDelegate.State, ViewDelegateEvent>(context, root) {

    /**
     * Payload-free singleton, so every reference to it is the same instance.
     */
    object PlaybackViewUpdated

    data class State(val playerDisplayType: PlayerDisplayType) : ViewDelegateState

    abstract val adOverlayFrame: ViewGroup
    abstract val adPlaybackFrame: ViewGroup
    abstract var playbackView: PlaybackView?
    abstract val playbackSurfaceContainer: ViewGroup
    abstract var playerDisplayType: PlayerDisplayType

    abstract fun hideCC()
    abstract fun onPlayerModeChanged(playerMode: PlayerMode)
    abstract fun playerBoundsObserver(): Flowable<Rect>
    abstract fun setErrorFrameVisibility(shouldShow: Boolean, adGeofence: Boolean)
    /**
     * All four parameters default to null, so callers can pass any subset; the ManifestError
     * overload below instead requires a non-null click handler.
     */
    abstract fun showErrorUI(
        errorDrawable: Drawable? = null,
        topText: CharSequence? = null,
        subtitleText: CharSequence? = null,
        onClickListener: (() -> Unit)? = null
    )
    abstract fun showErrorUI(manifestError: ManifestError, onClickListener: () -> Unit)
    abstract fun updateCC(text: String)
    abstract fun updatePlayerAspectRatio(width: Int, height: Int)
    abstract fun userEventsObserver(): Flowable<RxTouchEvent>
}
