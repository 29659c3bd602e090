package tv.twitch.android.shared.chat.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider

/**
 * The chat mode of the screen: one repository (the ChatModeMetadataProvider, which also keeps the
 * latest mode for synchronous reads) read and written through the generic data interfaces.
 */
@Module
class ChatMetadataDataModule {
    @Provides
    @FragmentScoped
    fun provideChatModeMetadataStateObserver(
        chatModeMetadataProvider: ChatModeMetadataProvider
    ): StateObserverRepository<ChatModeMetadata> = chatModeMetadataProvider

    @Provides
    fun provideChatModeMetadataProvider(
        stateObserverRepository: StateObserverRepository<ChatModeMetadata>
    ): DataProvider<ChatModeMetadata> = stateObserverRepository

    @Provides
    fun provideChatModeMetadataUpdater(
        stateObserverRepository: StateObserverRepository<ChatModeMetadata>
    ): DataUpdater<ChatModeMetadata> = stateObserverRepository
}
