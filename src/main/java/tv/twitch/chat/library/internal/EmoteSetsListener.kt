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
        repo.observeEmoteSets(userId).collect(EmoteSetsCollector(scope, manager))
    }
}
