package tv.twitch.android.app.broadcast

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a broadcast starts with: the channel, its category, title and language, and whether its VOD is
 * archived (null leaves that to the channel's setting).
 */
@Parcelize
data class StartBroadcastParams(
    val channelId: Int,
    val categoryName: String,
    val title: String,
    val broadcastLanguage: String,
    val shouldArchiveVods: Boolean?
) : Parcelable
