/*
 * Exposes the concrete chat properties provider under the IChatPropertiesProvider type by running
 * it through the module's providesChatPropertiesProvider. The concrete instance is fetched from
 * its own provider only inside get(), so the factory can be built before that dependency exists.
 * Whatever the module returns is null-checked before it is handed on.
 */
package tv.twitch.android.shared.chat.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.observables.ChatPropertiesProvider;
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider;

public final class ChatConnectionModule_ProvidesChatPropertiesProviderFactory implements Factory<IChatPropertiesProvider> {
    private final ChatConnectionModule module;
    private final Provider<ChatPropertiesProvider> chatPropertiesProviderProvider;

    public ChatConnectionModule_ProvidesChatPropertiesProviderFactory(ChatConnectionModule module, Provider<ChatPropertiesProvider> chatPropertiesProviderProvider) {
        this.module = module;
        this.chatPropertiesProviderProvider = chatPropertiesProviderProvider;
    }

    /**
     * Queries the provider and the module on each call without caching, so instance sharing rests
     * on the provider's scope.
     */
    @Override
    public IChatPropertiesProvider get() {
        return providesChatPropertiesProvider(this.module, this.chatPropertiesProviderProvider.get());
    }

    public static ChatConnectionModule_ProvidesChatPropertiesProviderFactory create(ChatConnectionModule module, Provider<ChatPropertiesProvider> chatPropertiesProviderProvider) {
        return new ChatConnectionModule_ProvidesChatPropertiesProviderFactory(module, chatPropertiesProviderProvider);
    }

    /**
     * Static variant for callers that already hold the concrete provider. A null return from the
     * module throws NullPointerException.
     */
    public static IChatPropertiesProvider providesChatPropertiesProvider(ChatConnectionModule chatConnectionModule, ChatPropertiesProvider chatPropertiesProvider) {
        return Preconditions.checkNotNullFromProvides(chatConnectionModule.providesChatPropertiesProvider(chatPropertiesProvider));
    }
}
