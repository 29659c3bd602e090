package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.chat.library.ChatConnectionManager;
import tv.twitch.chat.library.ChatConnectionManagerFactory;
import tv.twitch.chat.library.analytics.ClientEventLogger;
import tv.twitch.chat.library.repo.bits.BitsConfigRepository;
import tv.twitch.chat.library.repo.emotes.UserEmoteSetsRepository;
import tv.twitch.chat.library.repo.modactions.ChatModeratorActionsRepository;
import tv.twitch.chat.library.websocket.WebSocketFactory;

/**
 * Builds the chat connection manager from the given factory, socket factory, emote,
 * moderator-action and bits repositories, and event logger.
 */
public final class SharedChatModule_Companion_ProvideChatConnectionManagerFactory implements Factory<ChatConnectionManager> {
    /**
     * Static and module-free because it calls the companion object, so no module instance is
     * needed.
     */
    public static ChatConnectionManager provideChatConnectionManager(ChatConnectionManagerFactory chatConnectionManagerFactory, WebSocketFactory webSocketFactory, UserEmoteSetsRepository userEmoteSetsRepository, ChatModeratorActionsRepository chatModeratorActionsRepository, BitsConfigRepository bitsConfigRepository, ClientEventLogger eventLogger) {
        // A null manager throws here, so consumers never receive one.
        return Preconditions.checkNotNullFromProvides(SharedChatModule.Companion.provideChatConnectionManager(chatConnectionManagerFactory, webSocketFactory, userEmoteSetsRepository, chatModeratorActionsRepository, bitsConfigRepository, eventLogger));
    }
}
