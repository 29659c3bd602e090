/*
 * Defines the events the player overlay emits. Events with no data are singleton objects, and
 * layout and chat-mode changes carry their new value. Play and pause sit under MediaControls
 * together with the Source they came from.
 */
package tv.twitch.android.shared.theatre.data.pub.model

import tv.twitch.android.models.chat.LandscapeChatMode

sealed class RxPlayerOverlayEvent {
    object AudioSettingsClicked : RxPlayerOverlayEvent()

    object ViewCountClicked : RxPlayerOverlayEvent()

    object InfoButtonClicked : RxPlayerOverlayEvent()

    object StreamSettingsClicked : RxPlayerOverlayEvent()

    object VideoStatsClicked : RxPlayerOverlayEvent()

    object ShareButtonClicked : RxPlayerOverlayEvent()

    object MinimizePlayerClicked : RxPlayerOverlayEvent()

    object CreateClipClicked : RxPlayerOverlayEvent()

    object OrientationChanged : RxPlayerOverlayEvent()

    data class VideoLayoutChanged(val isExpanded: Boolean) : RxPlayerOverlayEvent()

    data class LandscapeChatModeChanged(val landscapeChatMode: LandscapeChatMode) : RxPlayerOverlayEvent()

    /**
     * Nesting play and pause under one sealed subtype lets a single when branch match both.
     */
    sealed class MediaControls : RxPlayerOverlayEvent() {
        data class PauseClicked(val source: Source) : MediaControls()
        data class PlayClicked(val source: Source) : MediaControls()
    }

    /**
     * Tells which playback surface issued a media control click.
     */
    enum class Source { THEATRE, NATIVE_PIP, BACKGROUND_AUDIO, CHROMECAST, EXTERNAL }
}
