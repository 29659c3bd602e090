package tv.twitch.chat.library.internal

import kotlinx.coroutines.CoroutineScope
import tv.twitch.chat.library.repo.emotes.UserEmoteSetsRepository

internal class EmoteSetsListener(
    private val repo: UserEmoteSetsRepository,
    private val userId: Int?,
    private val manager: ChatConnectionManagerImpl,
) {
    /**
     * userId may be null; the repository decides what that observes.
     */
    suspend fun listen(scope: CoroutineScope) {
        // Without a user there are no emote sets to follow.
        repo.observeEmoteSets(userId ?: return).collect(EmoteSetsCollector(scope, manager))
    }
}
