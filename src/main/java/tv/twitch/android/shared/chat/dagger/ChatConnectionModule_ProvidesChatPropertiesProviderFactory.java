package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.observables.ChatPropertiesProvider;
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider;

/**
 * Binds the concrete ChatPropertiesProvider to the IChatPropertiesProvider interface, and rejects
 * a null result from the module.
 */
public final class ChatConnectionModule_ProvidesChatPropertiesProviderFactory implements Factory<IChatPropertiesProvider> {
    public static IChatPropertiesProvider providesChatPropertiesProvider(ChatConnectionModule chatConnectionModule, ChatPropertiesProvider chatPropertiesProvider) {
        return Preconditions.checkNotNullFromProvides(chatConnectionModule.providesChatPropertiesProvider(chatPropertiesProvider));
    }
}
