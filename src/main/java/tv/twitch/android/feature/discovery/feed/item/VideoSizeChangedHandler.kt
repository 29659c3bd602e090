/*
 * Responds to each player video-size change. It first resizes the view's aspect ratio, then pushes
 * the same width and height to the presenter's state machine.
 */
package tv.twitch.android.feature.discovery.feed.item

import tv.twitch.android.models.player.PlayerEvent

/**
 * Purpose: Update the view on a video size change
 */
internal class VideoSizeChangedHandler(
    private val view: FeedContentItemViewDelegate,
    private val presenter: FeedContentItemPresenter
) : (PlayerEvent.VideoSizeChanged) -> Unit {
    override fun invoke(changed: PlayerEvent.VideoSizeChanged) {
        view.playerViewDelegate.updatePlayerAspectRatio(changed.width, changed.height)

        presenter.stateMachine.pushEvent(
            FeedContentItemPresenterUpdateEvent.VideoSizeChanged(
                changed.width,
                changed.height
            )
        )
    }
}
