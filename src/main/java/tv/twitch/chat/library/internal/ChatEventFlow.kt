/*
 * A flow where each collect subscribes to the reporter-event source anew and passes every event
 * downstream after the manager maps it to a chat event.
 */
package tv.twitch.chat.library.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tv.twitch.chat.library.ChatEvent

internal class ChatEventFlow(
    private val source: Flow<ChannelStateReporter.Event>,
    private val manager: ChatConnectionManagerImpl,
) : Flow<ChatEvent> {
    override suspend fun collect(collector: FlowCollector<ChatEvent>) {
        source.collect(ChatEventMappingCollector(collector, manager))
    }
}
