/*
 * Defines the closed set of state-update events for a game broadcast setup flow, grouped into
 * stream info changes, stream quality changes and user actions from the view. Because every level
 * is sealed, a when expression over these types can be exhaustive, and adding a subclass makes
 * each such expression handle it.
 */
package tv.twitch.android.broadcast.onboarding.config

import tv.twitch.android.app.broadcast.ingest.IngestTestResult
import tv.twitch.android.app.broadcast.quality.StreamQualityParams
import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryModel
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.shared.creator.stream.info.network.BroadcastInfoResponse

sealed class GameBroadcastConfigUpdateEvent : StateUpdateEvent {

    /**
     * Each event carries the new value of one stream info field, or a whole fetched broadcast info
     * response.
     */
    sealed class StreamInfoEvent : GameBroadcastConfigUpdateEvent() {

        data class CategoryUpdated(val category: GameBroadcastCategoryModel) : StreamInfoEvent()
        data class TagsUpdated(val tags: List<CuratedTag>) : StreamInfoEvent()
        data class StreamTitleUpdated(val title: String) : StreamInfoEvent()
        data class LiveUpNotificationUpdated(val liveUpNotification: String) : StreamInfoEvent()
        data class LanguageUpdated(val language: BroadcasterLanguage) : StreamInfoEvent()
        data class ArchiveVodsSettingUpdated(val shouldArchiveVods: Boolean) : StreamInfoEvent()
        data class BroadcastInfoFetched(val broadcastInfo: BroadcastInfoResponse) : StreamInfoEvent()
    }

    /**
     * Events carrying ingest test results or new quality parameters.
     */
    sealed class StreamQualityEvent : GameBroadcastConfigUpdateEvent() {

        data class IngestTestSucceeded(val result: IngestTestResult) : StreamQualityEvent()
        data class StreamQualityUpdated(val streamQualityParams: StreamQualityParams) : StreamQualityEvent()
    }

    /**
     * Also a ViewDelegateEvent, so these count both as view events and as state updates.
     */
    sealed class ViewEvent : GameBroadcastConfigUpdateEvent(), ViewDelegateEvent {

        /**
         * Objects, since these clicks carry no data.
         */
        object StreamQualityRequested : ViewEvent()
        object StreamTipsClicked : ViewEvent()
        data class StartStreamClicked(val params: StreamParameters) : ViewEvent()
    }
}
