/*
 * Builds the display text for an emote.
 */
package tv.twitch.android.shared.chat.pub.model

import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.util.EmoteUrlUtil

object ChatEmoticonUtils {

    @JvmStatic
    fun getEmoteString(chatEmoticon: EmoteModel): String {
        val smileyString = EmoteUrlUtil.smileyMap[chatEmoticon.id]
        // With no smiley mapped for the id, uses the token plus a trailing space.
        return smileyString ?: (chatEmoticon.token + " ")
    }
}
