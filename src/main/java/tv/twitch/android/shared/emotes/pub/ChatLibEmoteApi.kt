/*
 * Declares one asynchronous lookup of the user's chat-library emote sets.
 */
package tv.twitch.android.shared.emotes.pub

import io.reactivex.Single
import tv.twitch.chat.library.model.EmoteSet

interface ChatLibEmoteApi {
    fun getEmoteSetsForUser(): Single<List<EmoteSet>>
}
