/*
 * Builds the single-stream theatre overlay from the general player overlay presenter and the
 * play/pause presenter, registering both as sub-presenters so they follow this presenter's
 * lifecycle. bindConfiguration sends Stream and MultiStream configurations to the same bindStream
 * call with their stream model, and PreviewTheatre to the preview overlay. inflateViewDelegate
 * creates the overlay view only on its first call, attaches the overlay presenter, and then nests
 * the play/pause view inside the overlay's play-pause/fast-seek container. updateViewerCount
 * passes counts straight to the overlay presenter.
 */
package tv.twitch.android.shared.player.overlay.stream

import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.chromecast.IChromecastHelper
import tv.twitch.android.shared.player.LandscapeChatHelper
import tv.twitch.android.shared.player.overlay.OverlayLayoutConfiguration
import tv.twitch.android.shared.player.overlay.OverlayLayoutController
import tv.twitch.android.shared.player.overlay.PlayerOverlayPresenter
import tv.twitch.android.shared.player.overlay.PlayerOverlayViewDelegate

/**
 * Presenter class for overlays related to single stream theatres
 */
class SingleStreamOverlayPresenter @Inject constructor(
    val overlayLayoutController: OverlayLayoutController,
    private val playerOverlayPresenter: PlayerOverlayPresenter,
    private val chromecastHelper: IChromecastHelper,
    private val landscapeChatHelper: LandscapeChatHelper,
    private val playPausePresenter: PlayPausePresenter
) : BasePresenter() {

    /**
     * Null until the first inflateViewDelegate call; it then serves as the marker that the overlay
     * exists.
     */
    private var playerOverlayViewDelegate: PlayerOverlayViewDelegate? = null

    init {
        registerSubPresentersForLifecycleEvents(playerOverlayPresenter, playPausePresenter)
    }

    fun bindConfiguration(overlayLayoutConfiguration: OverlayLayoutConfiguration) {
        when (overlayLayoutConfiguration) {
            is OverlayLayoutConfiguration.Stream -> playerOverlayPresenter.bindStream(overlayLayoutConfiguration.streamModel)
            is OverlayLayoutConfiguration.PreviewTheatre -> playerOverlayPresenter.bindPreviewTheatreOverlay()
            is OverlayLayoutConfiguration.MultiStream -> playerOverlayPresenter.bindStream(overlayLayoutConfiguration.streamModel)
        }
    }

    fun inflateViewDelegate(container: ViewGroup) {
        // Later calls do nothing even with a different container, so the overlay stays in the
        // first container it was added to.
        if (playerOverlayViewDelegate == null) { // check whether view delegate is already inflated
            val context = container.context
            PlayerOverlayViewDelegate.createAndAddToContainer(
                context,
                container,
                overlayLayoutController,
                chromecastHelper,
                landscapeChatHelper
            ).also { playerOverlayViewDelegate ->
                playerOverlayPresenter.attachViewDelegate(playerOverlayViewDelegate)
                // Has to follow the overlay's creation because its container belongs to the
                // overlay view.
                val playPauseViewDelegate = PlayPauseViewDelegate(playerOverlayViewDelegate.playPauseFastSeekContainer)
                playPausePresenter.attach(playPauseViewDelegate)
                this.playerOverlayViewDelegate = playerOverlayViewDelegate
            }
        }
    }

    fun updateViewerCount(viewerCount: Int) {
        playerOverlayPresenter.updateViewerCount(viewerCount)
    }
}
