/*
 * Provides a chat-mode metadata source that always holds ChatModeMetadata.NoChat, so anything
 * injecting DataProvider<ChatModeMetadata> through this module sees that value.
 */
package tv.twitch.android.shared.chat.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.StaticDataProvider
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

@Module
class NoChatMetadataDataModule {

    @Provides
    fun provideChatModeMetadataDataProvider(): DataProvider<ChatModeMetadata> = StaticDataProvider(ChatModeMetadata.NoChat)
}
