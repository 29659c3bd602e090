/*
 * Builds a ChatConnectionManager from six dependencies: a ChatConnectionManagerFactory, a
 * WebSocketFactory, repositories for user emote sets, moderator actions and bits config, and a
 * ClientEventLogger. get() resolves each provider and passes the values by position to the static
 * provideChatConnectionManager of SharedChatModule's Companion, so no module instance is held. The
 * result is checked for null before it is returned.
 */
package tv.twitch.android.shared.chat.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.chat.library.ChatConnectionManager;
import tv.twitch.chat.library.ChatConnectionManagerFactory;
import tv.twitch.chat.library.analytics.ClientEventLogger;
import tv.twitch.chat.library.repo.bits.BitsConfigRepository;
import tv.twitch.chat.library.repo.emotes.UserEmoteSetsRepository;
import tv.twitch.chat.library.repo.modactions.ChatModeratorActionsRepository;
import tv.twitch.chat.library.websocket.WebSocketFactory;

public final class SharedChatModule_Companion_ProvideChatConnectionManagerFactory implements Factory<ChatConnectionManager> {
    /**
     * All six dependencies are stored as providers and none is resolved until get() runs.
     */
    private final Provider<ChatConnectionManagerFactory> chatConnectionManagerFactoryProvider;
    private final Provider<WebSocketFactory> webSocketFactoryProvider;
    private final Provider<UserEmoteSetsRepository> userEmoteSetsRepositoryProvider;
    private final Provider<ChatModeratorActionsRepository> chatModeratorActionsRepositoryProvider;
    private final Provider<BitsConfigRepository> bitsConfigRepositoryProvider;
    private final Provider<ClientEventLogger> eventLoggerProvider;

    /**
     * Each parameter has a distinct Provider type argument, so passing them in the wrong order
     * fails to compile instead of silently swapping dependencies.
     */
    public SharedChatModule_Companion_ProvideChatConnectionManagerFactory(Provider<ChatConnectionManagerFactory> chatConnectionManagerFactoryProvider, Provider<WebSocketFactory> webSocketFactoryProvider, Provider<UserEmoteSetsRepository> userEmoteSetsRepositoryProvider, Provider<ChatModeratorActionsRepository> chatModeratorActionsRepositoryProvider, Provider<BitsConfigRepository> bitsConfigRepositoryProvider, Provider<ClientEventLogger> eventLoggerProvider) {
        this.chatConnectionManagerFactoryProvider = chatConnectionManagerFactoryProvider;
        this.webSocketFactoryProvider = webSocketFactoryProvider;
        this.userEmoteSetsRepositoryProvider = userEmoteSetsRepositoryProvider;
        this.chatModeratorActionsRepositoryProvider = chatModeratorActionsRepositoryProvider;
        this.bitsConfigRepositoryProvider = bitsConfigRepositoryProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    @Override
    public ChatConnectionManager get() {
        // Every call resolves all six providers in argument order and builds through the
        // companion. This class keeps no manager between calls, so any sharing has to come from
        // scoping set up elsewhere.
        return provideChatConnectionManager(this.chatConnectionManagerFactoryProvider.get(), this.webSocketFactoryProvider.get(), this.userEmoteSetsRepositoryProvider.get(), this.chatModeratorActionsRepositoryProvider.get(), this.bitsConfigRepositoryProvider.get(), this.eventLoggerProvider.get());
    }

    /**
     * Static entry point that only forwards the providers to the constructor.
     */
    public static SharedChatModule_Companion_ProvideChatConnectionManagerFactory create(Provider<ChatConnectionManagerFactory> chatConnectionManagerFactoryProvider, Provider<WebSocketFactory> webSocketFactoryProvider, Provider<UserEmoteSetsRepository> userEmoteSetsRepositoryProvider, Provider<ChatModeratorActionsRepository> chatModeratorActionsRepositoryProvider, Provider<BitsConfigRepository> bitsConfigRepositoryProvider, Provider<ClientEventLogger> eventLoggerProvider) {
        return new SharedChatModule_Companion_ProvideChatConnectionManagerFactory(chatConnectionManagerFactoryProvider, webSocketFactoryProvider, userEmoteSetsRepositoryProvider, chatModeratorActionsRepositoryProvider, bitsConfigRepositoryProvider, eventLoggerProvider);
    }

    /**
     * Usable without a factory instance when all six dependencies are already resolved.
     */
    public static ChatConnectionManager provideChatConnectionManager(ChatConnectionManagerFactory chatConnectionManagerFactory, WebSocketFactory webSocketFactory, UserEmoteSetsRepository userEmoteSetsRepository, ChatModeratorActionsRepository chatModeratorActionsRepository, BitsConfigRepository bitsConfigRepository, ClientEventLogger eventLogger) {
        // A null manager from the companion method throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(SharedChatModule.Companion.provideChatConnectionManager(chatConnectionManagerFactory, webSocketFactory, userEmoteSetsRepository, chatModeratorActionsRepository, bitsConfigRepository, eventLogger));
    }
}
