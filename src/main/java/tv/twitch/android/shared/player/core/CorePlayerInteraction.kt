/*
 * Lists the operations and callbacks of a core player, each carrying a tracking key string.
 * Standalone objects use their own name as the key. Members of the nested sealed groups inherit
 * their group's key, so a tracking key tells which group an interaction belongs to but not which
 * member.
 */
package tv.twitch.android.shared.player.core

/**
 * A sealed class defining possible interactions with a CorePlayer.
 */
sealed class CorePlayerInteraction(val trackingKey: String) {

    object Load : CorePlayerInteraction("Load")
    /**
     * Every getter here has the key "Get"; GetDuration and GetPosition, for example, differ only
     * by type, not by trackingKey.
     */
    sealed class Get : CorePlayerInteraction("Get") {
        object GetDuration : Get()
        object GetLiveLatency : Get()
        object GetStatistics : Get()
        object GetBufferedPosition : Get()
        object GetBandwidthEstimate : Get()
        object GetAverageBitrate : Get()
        object GetPosition : Get()
        object GetQuality : Get()
        object GetQualities : Get()
        object GetVersion : Get()
        object GetExperiments : Get()
        object GetProtocol : Get()
    }

    /**
     * Members here share the key "Set". SetSurface, SetQuality, SetAutoMaxBitrate and
     * SetAutoMaxVideoSize below are top-level objects and keep their own names as keys.
     */
    sealed class Set : CorePlayerInteraction("Set") {
        object SetPlaybackRate : Set()
        object SetVolume : Set()
        object SetIsAutoQuality : Set()
        object SetLogLevel : Set()
        object SetInitialBufferDuration : Set()
        object SetDrmEnabled : Set()
        object SetUserAgent : Set()
    }

    /**
     * Seek, Pause and Play all share the key "VideoOperation".
     */
    sealed class VideoOperation : CorePlayerInteraction("VideoOperation") {
        object Seek : VideoOperation()
        object Pause : VideoOperation()
        object Play : VideoOperation()
    }

    object Release : CorePlayerInteraction("Release")
    object ClearSurface : CorePlayerInteraction("ClearSurface")

    object SurfaceSizeChanged : CorePlayerInteraction("SurfaceSizeChanged")
    object SetSurface : CorePlayerInteraction("SetSurface")
    object SetQuality : CorePlayerInteraction("SetQuality")
    object SetAutoMaxBitrate : CorePlayerInteraction("SetAutoMaxBitrate")
    object SetAutoMaxVideoSize : CorePlayerInteraction("SetAutoMaxVideoSize")

    /**
     * Callbacks from the player's listener, all keyed "ListenerCallback". StateChanged sits
     * outside this group and has its own key.
     */
    sealed class ListenerCallback : CorePlayerInteraction("ListenerCallback") {
        object Error : ListenerCallback()
        object DurationChanged : ListenerCallback()
        object QualityChanged : ListenerCallback()
        object VideoSizeChanged : ListenerCallback()
        object Metadata : ListenerCallback()
        object Analytics : ListenerCallback()
        object SeekCompleted : ListenerCallback()
        object ReBuffering : ListenerCallback()
        object NetworkUnavailable : ListenerCallback()
        object Cue : ListenerCallback()
    }

    object StateChanged : CorePlayerInteraction("StateChanged")
}
