/*
 * Shows an ad player's video on a surface view placed inside a given container. attachTwitchPlayer
 * wraps the surface in a SurfacePlaybackView, adds that view to the container so it fills it, and
 * hands it to the player. render then switches between showing the surface on a black background
 * while an ad plays and hiding it with the background cleared when inactive.
 */
package tv.twitch.android.shared.video.ads.sdk.player.preload

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.player.core.PlaybackView
import tv.twitch.android.shared.player.core.SurfacePlaybackView
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.video.ads.sdk.player.SizeConstrainedSurfaceView

class PreloadClientVideoAdPlayerViewDelegate(
    private val container: ViewGroup,
    val surfaceView: SizeConstrainedSurfaceView
) : RxViewDelegate<PreloadClientVideoAdPlayerViewDelegate.ViewState, ViewDelegateEvent>(surfaceView) {

    sealed class ViewState : ViewDelegateState {
        object Inactive : ViewState()
        data class AdPlaying(val width: Int?, val height: Int?) : ViewState()
    }

     /**
      * Adds a new playback view to the container on every call.
      */
     fun attachTwitchPlayer(twitchPlayer: TwitchPlayer) {
        val playbackView: PlaybackView = SurfacePlaybackView(surfaceView)

        val fillParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )

        container.addView(playbackView.view, fillParams)
        twitchPlayer.attachPlaybackView(playbackView)
    }

    override fun render(state: ViewState) {
        when (state) {
            is ViewState.AdPlaying -> {
                // The size is applied only when both dimensions are known; otherwise the surface
                // keeps whatever desired size it already had.
                if (state.width != null && state.height != null) {
                    surfaceView.setDesiredWidthAndHeight(state.width, state.height)
                }
                container.setBackgroundColor(Color.BLACK)
                show()
            }
            is ViewState.Inactive -> {
                // Clears the black backdrop so the container does not show black while the ad
                // surface is hidden.
                container.background = null
                hide()
            }
        }
    }
}
