package tv.twitch.android.shared.chat.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import tv.twitch.chat.library.ChatConnectionManager
import tv.twitch.chat.library.ChatConnectionManagerFactory
import tv.twitch.chat.library.analytics.ClientEventLogger
import tv.twitch.chat.library.repo.bits.BitsConfigRepository
import tv.twitch.chat.library.repo.emotes.UserEmoteSetsRepository
import tv.twitch.chat.library.repo.modactions.ChatModeratorActionsRepository
import tv.twitch.chat.library.websocket.WebSocketFactory

@Module
abstract class SharedChatModule {

    @Module
    companion object {

        @Provides
        fun provideChatConnectionManagerFactory(): ChatConnectionManagerFactory {
            return ChatConnectionManagerFactory()
        }

        @Provides
        fun provideChatConnectionManager(
            factory: ChatConnectionManagerFactory,
            webSocketFactory: WebSocketFactory,
            userEmoteSetsRepository: UserEmoteSetsRepository,
            chatModeratorActionsRepository: ChatModeratorActionsRepository,
            bitsConfigRepository: BitsConfigRepository,
            logger: ClientEventLogger?
        ): ChatConnectionManager {
            // Argument order differs from this method's parameters: bits config goes before
            // moderator actions, and the second slot is always null.
            return factory.create(
                webSocketFactory,
                null,
                userEmoteSetsRepository,
                bitsConfigRepository,
                chatModeratorActionsRepository,
                logger
            )
        }

        @Provides
        @Named("chatEventDispatcher")
        fun provideMainCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.Main
    }
}
