/*
 * Maps a deeplink's navigation parameter, plus the video type for email links, to the NavTag
 * recorded for that navigation; null or unrecognized parameters fall back to External.
 */
package tv.twitch.android.feature.viewer.main.navigation

import javax.inject.Inject
import tv.twitch.android.models.Email
import tv.twitch.android.models.External
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.Social
import tv.twitch.android.models.TabletMediaRow
import tv.twitch.android.models.Theatre
import tv.twitch.android.models.player.VideoType
import tv.twitch.android.models.webview.WebViewSource

class DeeplinkNavTagParser @Inject constructor() {
    fun toNavTag(navParam: String?, videoType: VideoType): NavTag = when (navParam) {
        "email" -> when (videoType) {
            VideoType.LIVE -> Email.LiveUp
            VideoType.VOD -> Email.Video
            VideoType.CLIP -> Email.Clip
        }
        // These branches match the string form of each WebViewSource entry, so the accepted text
        // follows that type's toString.
        WebViewSource.Whisper.toString() -> Social.Whispers
        WebViewSource.Chat.toString() -> Theatre.Chat
        "media-row" -> TabletMediaRow
        else -> External
    }

    companion object
}
