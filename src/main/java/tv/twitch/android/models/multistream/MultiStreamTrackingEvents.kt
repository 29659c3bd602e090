/*
 * Defines a closed set of multistream tracking events as a sealed hierarchy, so a `when` over
 * MultiStreamTrackingEvents can cover every case without an else branch. Most subclasses take the
 * launcher type in their own constructor, override `type` and pass it to the base. The two
 * per-item selector events leave it at the base default of null.
 */
package tv.twitch.android.models.multistream

import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.streams.MultiStreamLauncherModel
import tv.twitch.android.models.streams.StreamModel

/**
 * Because `type` is open, reading it through a base reference returns the subclass's overridden
 * value.
 */
sealed class MultiStreamTrackingEvents(open val type: MultiStreamLauncherModel.Type? = null) {
    data class PrimarySwap(override val type: MultiStreamLauncherModel.Type?) : MultiStreamTrackingEvents(type)
    data class Zoom(override val type: MultiStreamLauncherModel.Type?, val zoomIn: Boolean) : MultiStreamTrackingEvents(type)
    data class Settings(override val type: MultiStreamLauncherModel.Type?) : MultiStreamTrackingEvents(type)
    data class StreamSelector(override val type: MultiStreamLauncherModel.Type?, val parentChannel: ChannelModel) : MultiStreamTrackingEvents(type)
    data class ShowChat(override val type: MultiStreamLauncherModel.Type?, val parentChannel: ChannelModel) : MultiStreamTrackingEvents(type)
    /**
     * Data-class equality here covers only item and position, since `type` is not a constructor
     * property.
     */
    data class StreamSelectorImpression(val item: MultiStreamSelectable, val position: Int) : MultiStreamTrackingEvents()
    data class StreamSelectorSelection(val item: MultiStreamSelectable, val position: Int) : MultiStreamTrackingEvents()
    data class StreamSelectorCompleted(override val type: MultiStreamLauncherModel.Type?) : MultiStreamTrackingEvents(type)
    data class StreamSelectorDismissed(override val type: MultiStreamLauncherModel.Type?) : MultiStreamTrackingEvents(type)
    data class Exit(override val type: MultiStreamLauncherModel.Type?, val parentChannel: ChannelModel) : MultiStreamTrackingEvents(type)
    data class Viewing(override val type: MultiStreamLauncherModel.Type?, val numPlayers: Int) : MultiStreamTrackingEvents(type)
    data class ExpandVideo(override val type: MultiStreamLauncherModel.Type?, val parentChannel: ChannelModel) : MultiStreamTrackingEvents(type)
    /**
     * streamModel defaults to null, so a banner event can be built from a type alone, as
     * DismissBanner and ViewBanner below also allow.
     */
    data class ClickBanner(override val type: MultiStreamLauncherModel.Type?, val streamModel: StreamModel? = null) : MultiStreamTrackingEvents(type)
    data class DismissBanner(override val type: MultiStreamLauncherModel.Type?, val streamModel: StreamModel? = null) : MultiStreamTrackingEvents(type)
    data class ViewBanner(override val type: MultiStreamLauncherModel.Type?, val streamModel: StreamModel? = null) : MultiStreamTrackingEvents(type)
}
