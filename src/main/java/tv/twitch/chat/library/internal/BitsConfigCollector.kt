/*
 * Passes each bits configuration a flow emits to the manager, keyed by the channel id fixed at
 * construction.
 */
package tv.twitch.chat.library.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import tv.twitch.chat.library.repo.bits.BitsConfig

internal class BitsConfigCollector(
    private val scope: CoroutineScope,
    private val manager: ChatConnectionManagerImpl,
    private val channelId: String,
) : FlowCollector<BitsConfig> {
    override suspend fun emit(value: BitsConfig) {
        // A cancelled scope throws here, so no update reaches the manager after cancellation.
        scope.ensureActive()
        manager.handleBitsConfigUpdate(channelId, value)
    }
}
