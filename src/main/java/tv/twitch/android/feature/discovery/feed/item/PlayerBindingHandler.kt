/*
 * Wires a newly available player to this feed item. With no view it only detaches the player's
 * playback view. With a view it attaches a playback surface, subscribes the action, dialog,
 * video-size and playback-state handlers, and stores each subscription on the presenter.
 * StreamDisposablesDisposer later disposes those same five fields, and it also does nothing when
 * the view is null.
 */
package tv.twitch.android.feature.discovery.feed.item

import android.view.TextureView

import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarUpdateEvent
import tv.twitch.android.feature.discovery.feed.signals.DiscoveryFeedExplicitSignalsEvent
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.player.core.TexturePlaybackView
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.viewer.pub.FeedItem

/**
 * Purpose: Bind the player to the view
 */
internal class PlayerBindingHandler(
    private val view: FeedContentItemViewDelegate?,
    private val presenter: FeedContentItemPresenter,
    private val feedItem: FeedItem.ContentItem
) : (TwitchPlayer) -> Unit {
    override fun invoke(player: TwitchPlayer) {
        if (view == null) {
            player.detachPlaybackView()
        } else {
            // The display type is set before the surface is attached.
            view.playerViewDelegate.playerDisplayType = PlayerDisplayType.ForceCrop

            // An existing playback view on the delegate is reused. Otherwise a TextureView-backed
            // one is created and stored back, so a later bind to this view attaches the same
            // surface.
            var playbackView = view.playerViewDelegate.playbackView
            if (playbackView == null) {
                playbackView = TexturePlaybackView(TextureView(view.context))
                view.playerViewDelegate.playbackView = playbackView
            }

            player.attachPlaybackView(playbackView)

            // The handlers are constructed with this player, so toggle, pause, dialog and size
            // events act on the player bound here.
            presenter.playerPlayPauseEventDisposable = presenter.stateMachine.observeActions()
                .ofType(FeedContentItemPresenter.Action.TogglePlayback::class.java)
                .subscribe(TogglePlaybackHandler(player, presenter))

            presenter.playerPauseEventDisposable = presenter.stateMachine.observeActions()
                .ofType(FeedContentItemPresenter.Action.PausePlayback::class.java)
                .subscribe(PausePlaybackHandler(player))

            presenter.explicitSignalsDialogDisposable = presenter.explicitSignalsEventProvider
                .dataObserver()
                .ofType(DiscoveryFeedExplicitSignalsEvent.DialogVisibilityChange::class.java)
                .subscribe(DialogVisibilityHandler(player))

            presenter.playerVideoSizeChangedDisposable = player.playerEventObserver()
                .ofType(PlayerEvent.VideoSizeChanged::class.java)
                .subscribe(VideoSizeChangedHandler(view, presenter))

            // The progress bar is hidden for every non-clip item. For clip items this binding
            // leaves it unchanged.
            if (feedItem !is FeedItem.ContentItem.ClipItem) {
                presenter.discoveryFeedProgressBarUpdater.updateProgressBar(DiscoveryFeedProgressBarUpdateEvent.Hidden)
            }

            // The playback-state subscription is made last, after the view and the other handlers
            // are in place.
            presenter.playbackStateDisposable = player.playbackStateObserver()
                .subscribe(PlaybackStateHandler(presenter))
        }
    }
}
