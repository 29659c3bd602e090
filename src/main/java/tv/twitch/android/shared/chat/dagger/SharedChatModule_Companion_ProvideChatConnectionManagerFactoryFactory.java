package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.chat.library.ChatConnectionManagerFactory;

/**
 * Supplies the factory that the connection manager provider above consumes.
 */
public final class SharedChatModule_Companion_ProvideChatConnectionManagerFactoryFactory implements Factory<ChatConnectionManagerFactory> {
    public static ChatConnectionManagerFactory provideChatConnectionManagerFactory() {
        // Comes from the companion object, so it needs no dependencies; null throws.
        return Preconditions.checkNotNullFromProvides(SharedChatModule.Companion.provideChatConnectionManagerFactory());
    }
}
