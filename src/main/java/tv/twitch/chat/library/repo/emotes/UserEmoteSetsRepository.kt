/*
 * Declares a stream of a user's emote sets, which may emit null.
 */
package tv.twitch.chat.library.repo.emotes

import kotlinx.coroutines.flow.Flow
import tv.twitch.chat.library.model.EmoteSet

interface UserEmoteSetsRepository {
    fun observeEmoteSets(userId: Int): Flow<List<EmoteSet>?>
}
