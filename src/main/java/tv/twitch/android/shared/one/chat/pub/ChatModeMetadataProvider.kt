/*
 * Keeps the latest chat mode for synchronous reads and also pushes it to the repository's
 * observers. It starts as NoChat.
 */
package tv.twitch.android.shared.one.chat.pub

import javax.inject.Inject
import tv.twitch.android.core.data.source.StateObserverRepository

class ChatModeMetadataProvider @Inject constructor() : StateObserverRepository<ChatModeMetadata>() {
    private var privateChatModeMetadata: ChatModeMetadata = ChatModeMetadata.NoChat

    val chatModeMetadata: ChatModeMetadata
        get() = privateChatModeMetadata

    override fun pushUpdate(newData: ChatModeMetadata) {
        // The mode is stored before the push, so observers that read chatModeMetadata see the new
        // value.
        privateChatModeMetadata = newData
        super.pushUpdate(newData)
    }
}
