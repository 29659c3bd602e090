/*
 * Stores each emitted list of emote sets on the manager while the scope stays active, replacing
 * the previous value.
 */
package tv.twitch.chat.library.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import tv.twitch.chat.library.model.EmoteSet

internal class EmoteSetsCollector(
    private val scope: CoroutineScope,
    private val manager: ChatConnectionManagerImpl,
) : FlowCollector<List<EmoteSet>?> {
    override suspend fun emit(value: List<EmoteSet>?) {
        scope.coroutineContext.ensureActive()
        // A null emission clears the sets to an empty list.
        manager.userEmoteSets = value ?: emptyList()
    }
}
