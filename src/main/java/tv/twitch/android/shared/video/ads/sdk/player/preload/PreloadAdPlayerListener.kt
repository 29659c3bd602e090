/*
 * Turns callbacks from the Twitch player into a single stream of ListenerAction values. Each
 * callback either pushes one action into the shared event dispatcher or does nothing, and
 * subscribers read the actions through observeListenerActions. Video errors and playlist errors
 * both become PlaybackError carrying the original exception, so consumers cannot tell them apart.
 * Buffer reasons are dropped, and analytics, metadata, captions, pause, stop, resize and
 * reassignment callbacks produce no action.
 */
package tv.twitch.android.shared.video.ads.sdk.player.preload

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.player.BufferReason
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.models.player.ReassignmentModel
import tv.twitch.android.shared.player.core.TwitchPlayerListener

/**
 *  Listener implementation that forwards player events as listener actions
 */
class PreloadAdPlayerListener : TwitchPlayerListener {

    /**
     * Single source behind observeListenerActions; every forwarded callback pushes here.
     */
    private val eventDispatcher = EventDispatcher<ListenerAction>()

    override fun onVideoError(e: Exception) {
        eventDispatcher.pushEvent(ListenerAction.PlaybackError(e))
    }

    override fun onPlaylistError(e: Exception) {
        eventDispatcher.pushEvent(ListenerAction.PlaybackError(e))
    }

    /**
     * The callbacks from here on that return Unit are deliberately ignored and never reach
     * subscribers.
     */
    override fun onAnalyticsEvent(name: String, properties: String?) = Unit

    override fun onFirstPlay() = Unit

    override fun onReassignment(reassignmentModel: ReassignmentModel) = Unit

    override fun onMetadataEvent(playerEvent: PlayerEvent.Metadata) = Unit

    override fun onPlayerReady() {
        eventDispatcher.pushEvent(ListenerAction.PlayerReady)
    }

    override fun onPlaybackStarted() {
        eventDispatcher.pushEvent(ListenerAction.PlaybackStarted)
    }

    override fun onCCReceived(cc: String) = Unit

    override fun onPaused() = Unit

    override fun onStopped() = Unit

    override fun onSizeChanged() = Unit

    /**
     * The BufferReason is discarded, so buffering for any reason maps to the same BufferStarted
     * action.
     */
    override fun onBufferingStarted(bufferReason: BufferReason) {
        eventDispatcher.pushEvent(ListenerAction.BufferStarted)
    }

    override fun onBufferingCompleted(bufferReason: BufferReason) {
        eventDispatcher.pushEvent(ListenerAction.BufferCompleted)
    }

    override fun onFinished() {
        eventDispatcher.pushEvent(ListenerAction.PlaybackFinished)
    }

    override fun onShouldUseFallbackPlayer() = Unit

    fun observeListenerActions(): Flowable<ListenerAction> {
        return eventDispatcher.eventObserver()
    }

    /**
     * PlaybackError is the only action carrying data; the others are singletons, so subscribers
     * compare them by identity.
     */
    sealed class ListenerAction {
        object PlayerReady : ListenerAction()
        object PlaybackStarted : ListenerAction()
        object PlaybackFinished : ListenerAction()
        object BufferStarted : ListenerAction()
        object BufferCompleted : ListenerAction()
        data class PlaybackError(val exception: Exception) : ListenerAction()
    }
}
