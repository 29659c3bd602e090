/*
 * Defines every state update event for the stream info screen. These cover edits to single fields,
 * results of fetching or saving broadcast info and commercial settings, stream marker creation,
 * the sponsored-stream checkbox and footnote, and content classification labels. Each event
 * implements StateUpdateEvent.
 */
package tv.twitch.android.shared.creator.stream.info

import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.CommercialSettingsModel
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.broadcast.BroadcastSettingsModel
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.creator.stream.info.network.BroadcastInfoResponse

/**
 * Because the class is sealed, every subtype is declared here, so a `when` over these events can
 * be exhaustive.
 */
sealed class StreamInfoUpdateEvent : StateUpdateEvent {
    data class TitleUpdated(val title: String) : StreamInfoUpdateEvent()
    data class AdBreakDurationUpdated(val duration: Int) : StreamInfoUpdateEvent()
    data class TagsUpdated(val tags: List<Tag>) : StreamInfoUpdateEvent()
    data class CategoryUpdated(val category: BroadcastInfoResponse.BroadcastCategory) : StreamInfoUpdateEvent()
    data class LanguageUpdated(val language: BroadcasterLanguage) : StreamInfoUpdateEvent()
    data class NotificationUpdated(val notification: String) : StreamInfoUpdateEvent()
    /**
     * Carries the whole fetched response rather than single fields.
     */
    data class BroadcastInfoFetched(
        val broadcastResponse: BroadcastInfoResponse
    ) : StreamInfoUpdateEvent()

    data class BroadcastInfoSaved(
        val broadcastSettings: BroadcastSettingsModel
    ) : StreamInfoUpdateEvent()

    /**
     * Has no payload, so it is a singleton object and not a data class.
     */
    object SaveBroadcastInfoRequested : StreamInfoUpdateEvent()
    data class StreamMarkerTextUpdated(val streamMarker: String) : StreamInfoUpdateEvent()
    /**
     * Carries the marker title to use for this request, separate from the text-edit events in
     * StreamMarkerTextUpdated.
     */
    data class StreamMarkerCreationRequested(val markerTitle: String) : StreamInfoUpdateEvent()
    object StreamMarkerCreationCompleted : StreamInfoUpdateEvent()
    data class CommercialSettingsFetched(
        val commercialSettingsModel: CommercialSettingsModel
    ) : StreamInfoUpdateEvent()

    data class OnSponsoredStreamCheckChanged(val isChecked: Boolean) : StreamInfoUpdateEvent()
    data class OnSponsoredStreamFootnoteClicked(
        val annotation: StreamInfoViewDelegate.SponsoredStreamAnnotation
    ) : StreamInfoUpdateEvent()

    /**
     * Carries the full list of labels in one event.
     */
    data class UpdateContentClassificationLabels(val contentLabels: List<ContentLabel>) : StreamInfoUpdateEvent()
}
