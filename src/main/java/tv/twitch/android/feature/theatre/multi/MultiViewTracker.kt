/*
 * Turns multistream tracking events into named analytics events sent through AnalyticsTracker.
 * observeEvents subscribes to the event stream and routes each event by its type to one of the
 * private helpers. Each helper builds a new property map and calls trackEvent with a fixed event
 * name. Some event types are deliberately ignored, and banner events are dropped when they carry
 * no stream model. The caller owns the returned Disposable and stops tracking by disposing it.
 */
package tv.twitch.android.feature.theatre.multi

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.multistream.MultiStreamSelectable
import tv.twitch.android.models.multistream.MultiStreamTrackingEvents
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.util.safeSubscribe

class MultiViewTracker(private val tracker: AnalyticsTracker) {

    /**
     * Records the channel id, display name and the action string passed in by observeEvents, which
     * is either "dismiss" or "click".
     */
    private fun trackMultiviewMobileBannerAction(streamModel: StreamModel, action: String) {
        val props = HashMap<String, Any>()
        props["channel_id"] = streamModel.channel.id
        props["channel"] = streamModel.channel.displayName
        props["action"] = action
        tracker.trackEvent("multiview_banner_action", props)
    }

    /**
     * Fired only for ViewBanner events that carry a non-null stream model.
     */
    private fun trackMultiviewMobileBannerImpression(streamModel: StreamModel) {
        val props = HashMap<String, Any>()
        props["channel_id"] = streamModel.channel.id
        props["channel"] = streamModel.channel.displayName
        tracker.trackEvent("multiview_banner_impression", props)
    }

    /**
     * selectionOrder is the event's position in the selector list, and the channel name and id are
     * read from the selectable's stream model.
     */
    private fun trackMultiviewStreamDirectoryImpression(multiStreamSelectable: MultiStreamSelectable, selectionOrder: Int) {
        val streamModel = multiStreamSelectable.streamModel
        val props = HashMap<String, Any>()
        props["selection_order"] = selectionOrder
        props["channel"] = streamModel.channelName
        props["channel_id"] = streamModel.channelId
        tracker.trackEvent("multiview_stream_directory_impression", props)
    }

    /**
     * Sends the same properties as the impression event, so an impression and a selection at the
     * same position carry the same values and differ only in event name.
     */
    private fun trackMultiviewStreamDirectorySelection(multiStreamSelectable: MultiStreamSelectable, selectionOrder: Int) {
        val streamModel = multiStreamSelectable.streamModel
        val props = HashMap<String, Any>()
        props["selection_order"] = selectionOrder
        props["channel"] = streamModel.channelName
        props["channel_id"] = streamModel.channelId
        tracker.trackEvent("multiview_stream_directory_selection", props)
    }

    /**
     * action is one of four fixed strings set in observeEvents. ExpandVideo reports "hide_chat"
     * and ShowChat reports "show_chat", so the two form a pair.
     */
    private fun trackMultiviewViewerAction(parentChannel: String, parentChannelId: Int, action: String) {
        val props = HashMap<String, Any>()
        props["action"] = action
        props["parent_channel"] = parentChannel
        props["parent_channel_id"] = parentChannelId
        tracker.trackEvent("multiview_viewer_action", props)
    }

    /**
     * Zoom, Viewing, PrimarySwap, Settings, StreamSelectorCompleted and StreamSelectorDismissed
     * send nothing. Each of the other event types sends exactly one analytics event.
     */
    fun observeEvents(observable: Observable<MultiStreamTrackingEvents>): Disposable {
        return observable.safeSubscribe(onNext = { event ->
            when (event) {
                is MultiStreamTrackingEvents.Zoom,
                is MultiStreamTrackingEvents.Viewing,
                is MultiStreamTrackingEvents.PrimarySwap,
                is MultiStreamTrackingEvents.Settings,
                is MultiStreamTrackingEvents.StreamSelectorCompleted,
                is MultiStreamTrackingEvents.StreamSelectorDismissed -> {
                    //Nop
                }

                is MultiStreamTrackingEvents.StreamSelectorImpression -> trackMultiviewStreamDirectoryImpression(event.item, event.position)
                is MultiStreamTrackingEvents.StreamSelectorSelection -> trackMultiviewStreamDirectorySelection(event.item, event.position)
                is MultiStreamTrackingEvents.ExpandVideo -> trackMultiviewViewerAction(event.parentChannel.name, event.parentChannel.id, "hide_chat")
                is MultiStreamTrackingEvents.ShowChat -> trackMultiviewViewerAction(event.parentChannel.name, event.parentChannel.id, "show_chat")
                is MultiStreamTrackingEvents.StreamSelector -> trackMultiviewViewerAction(event.parentChannel.name, event.parentChannel.id, "channel_selector")
                is MultiStreamTrackingEvents.Exit -> trackMultiviewViewerAction(event.parentChannel.name, event.parentChannel.id, "exit")

                is MultiStreamTrackingEvents.ViewBanner -> event.streamModel?.let { trackMultiviewMobileBannerImpression(it) }
                is MultiStreamTrackingEvents.DismissBanner -> event.streamModel?.let { trackMultiviewMobileBannerAction(it, "dismiss") }
                is MultiStreamTrackingEvents.ClickBanner -> event.streamModel?.let { trackMultiviewMobileBannerAction(it, "click") }
            }
        })
    }

    companion object
}
