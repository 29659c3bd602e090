/*
 * Supplies the ChatConnectionManagerFactory from SharedChatModule's Companion; the factory needs
 * no inputs and holds no state.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.chat.library.ChatConnectionManagerFactory;

public final class SharedChatModule_Companion_ProvideChatConnectionManagerFactoryFactory implements Factory<ChatConnectionManagerFactory> {
    public SharedChatModule_Companion_ProvideChatConnectionManagerFactoryFactory() {
    }

    @Override
    public ChatConnectionManagerFactory get() {
        return provideChatConnectionManagerFactory();
    }

    public static SharedChatModule_Companion_ProvideChatConnectionManagerFactoryFactory create() {
        return new SharedChatModule_Companion_ProvideChatConnectionManagerFactoryFactory();
    }

    public static ChatConnectionManagerFactory provideChatConnectionManagerFactory() {
        // If the companion returns null, checkNotNullFromProvides throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(SharedChatModule.Companion.provideChatConnectionManagerFactory());
    }
}
