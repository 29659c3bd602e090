/*
 * Describes one subscription emoticon; its state string decides whether
 * ChannelInfoModel.filteredEmotes keeps it.
 */
package tv.twitch.android.shared.subscriptions.models.web

import androidx.annotation.Keep

@Keep
data class SubEmoticon(
    val emoticonSet: Int,
    val id: String,
    val regex: String,
    val state: String,
    val subscriberOnly: Boolean,
    val url: String,
    val width: Int,
    val height: Int
)
