/*
 * Provides a DataProvider<ChatModeMetadata> that is created with ChatModeMetadata.ColumnChat. No
 * updater is bound here, and being unscoped, each injection gets its own repository.
 */
package tv.twitch.android.shared.chat.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

/**
 * Column chat has one fixed mode.
 */
@Module
class ColumnChatMetadataDataModule {
    @Provides
    fun provideChatModeMetadataDataProvider(): DataProvider<ChatModeMetadata> =
        StateObserverRepository(ChatModeMetadata.ColumnChat)
}
