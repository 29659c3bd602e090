/*
 * Models one alert for the stream controls, either a chat message or an activity feed item, with a
 * flag telling whether preferences hide it. Each variant passes its alert type to the sealed base.
 */
package tv.twitch.android.broadcast.gamebroadcast.messages

import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedItemModel
import tv.twitch.android.shared.broadcast.models.StreamControlsAlertType
import tv.twitch.chat.library.model.ChatLiveMessage

sealed class StreamControlsAlert(private val type: StreamControlsAlertType) {

    abstract val isFiltered: Boolean

    /**
     * Always uses the ChatMessages alert type.
     */
    data class ChatMessage(
        val channelId: Int,
        val message: ChatLiveMessage,
        override val isFiltered: Boolean
    ) : StreamControlsAlert(StreamControlsAlertType.ChatMessages)

    /**
     * Carries the category-based type computed by the presenter and passes it up to the base.
     */
    data class ActivityFeedAlert(
        val alert: ActivityFeedItemModel,
        override val isFiltered: Boolean,
        private val type: StreamControlsAlertType
    ) : StreamControlsAlert(type)
}
