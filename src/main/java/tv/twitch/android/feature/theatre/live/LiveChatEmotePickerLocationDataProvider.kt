/*
 * Derives where the emote picker is placed from the chat mode stream by mapping each
 * ChatModeMetadata value to an EmotePickerLocation. Updates track the source flowable.
 */
package tv.twitch.android.feature.theatre.live

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.shared.messageinput.pub.EmotePickerLocation
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

class LiveChatEmotePickerLocationDataProvider @Inject constructor(
    private val chatModeMetadataProvider: DataProvider<ChatModeMetadata>,
) : DataProvider<EmotePickerLocation> {
    override fun dataObserver(): Flowable<EmotePickerLocation> = chatModeMetadataProvider.dataObserver()
        .map { chatModeMetadata ->
            when (chatModeMetadata) {
                ChatModeMetadata.OneChatCompact -> EmotePickerLocation.OneChatCompact
                ChatModeMetadata.OneChatExpanded -> EmotePickerLocation.OneChatExpanded
                // NoChat and ColumnChat both map to Channel. The when has no else, so it must
                // cover every ChatModeMetadata value to compile.
                ChatModeMetadata.NoChat,
                ChatModeMetadata.ColumnChat -> EmotePickerLocation.Channel
            }
        }
}
