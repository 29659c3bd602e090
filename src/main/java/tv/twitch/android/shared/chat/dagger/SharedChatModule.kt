/*
 * Wires the chat library's connection manager into the app's graph. The abstract @Binds methods
 * map app-side implementations (web socket factory, emote set, moderator action and bits config
 * repositories, event logger) onto the library interfaces. The companion's @Provides methods build
 * a ChatConnectionManagerFactory and pass it those bound instances to create the manager. None of
 * these methods carries a scope annotation, so Dagger calls each provider again for every request.
 * A named main-thread dispatcher is provided for chat events as well.
 */
package tv.twitch.android.shared.chat.dagger

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import tv.twitch.android.shared.chat.sdk.BitsConfigRepositoryImpl
import tv.twitch.android.shared.chat.sdk.ChatModeratorActionsRepositoryImpl
import tv.twitch.android.shared.chat.sdk.ChatWebSocketFactory
import tv.twitch.android.shared.chat.sdk.ClientEventLoggerImpl
import tv.twitch.android.shared.chat.sdk.UserEmoteSetsRepositoryImpl
import tv.twitch.chat.library.ChatConnectionManager
import tv.twitch.chat.library.ChatConnectionManagerFactory
import tv.twitch.chat.library.analytics.ClientEventLogger
import tv.twitch.chat.library.repo.bits.BitsConfigRepository
import tv.twitch.chat.library.repo.emotes.UserEmoteSetsRepository
import tv.twitch.chat.library.repo.modactions.ChatModeratorActionsRepository
import tv.twitch.chat.library.websocket.WebSocketFactory

@Module
abstract class SharedChatModule {
    @Binds
    abstract fun bindWebSocketFactory(factory: ChatWebSocketFactory): WebSocketFactory

    @Binds
    internal abstract fun bindUserEmoteSetsRepository(repository: UserEmoteSetsRepositoryImpl): UserEmoteSetsRepository

    @Binds
    abstract fun bindChatModeratorActionsRepository(repository: ChatModeratorActionsRepositoryImpl): ChatModeratorActionsRepository

    @Binds
    abstract fun bindBitsConfigRepository(repository: BitsConfigRepositoryImpl): BitsConfigRepository

    @Binds
    abstract fun bindClientEventLogger(logger: ClientEventLoggerImpl): ClientEventLogger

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
            // The argument order differs from this method's parameters, with bits config placed
            // before moderator actions. Keep the positions matched to create's signature when
            // editing; the second slot is passed null.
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
