/*
 * Obtains the set of chat command interceptors by giving an interceptor factory to the chat
 * module's provideCommandInterceptors. This class neither filters nor wraps the set the module
 * returns. Only a null set is rejected, with NullPointerException, so an empty set passes through
 * unchanged. The factory input is resolved from its provider only inside get().
 */
package tv.twitch.android.shared.chat.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import tv.twitch.android.shared.chat.command.ChatCommandInterceptor;
import tv.twitch.android.shared.chat.command.ChatCommandInterceptorFactory;

public final class ChatModule_ProvideCommandInterceptorsFactory implements Factory<Set<ChatCommandInterceptor>> {
    private final ChatModule module;
    private final Provider<ChatCommandInterceptorFactory> chatCommandInterceptorFactoryProvider;

    public ChatModule_ProvideCommandInterceptorsFactory(ChatModule module, Provider<ChatCommandInterceptorFactory> chatCommandInterceptorFactoryProvider) {
        this.module = module;
        this.chatCommandInterceptorFactoryProvider = chatCommandInterceptorFactoryProvider;
    }

    /**
     * Rebuilds the set through the module on every call, so two calls may return distinct set
     * instances.
     */
    @Override
    public Set<ChatCommandInterceptor> get() {
        return provideCommandInterceptors(this.module, this.chatCommandInterceptorFactoryProvider.get());
    }

    public static ChatModule_ProvideCommandInterceptorsFactory create(ChatModule module, Provider<ChatCommandInterceptorFactory> chatCommandInterceptorFactoryProvider) {
        return new ChatModule_ProvideCommandInterceptorsFactory(module, chatCommandInterceptorFactoryProvider);
    }

    /**
     * Static path for callers that already hold an interceptor factory, with the same null rule.
     */
    public static Set<ChatCommandInterceptor> provideCommandInterceptors(ChatModule chatModule, ChatCommandInterceptorFactory chatCommandInterceptorFactory) {
        return Preconditions.checkNotNullFromProvides(chatModule.provideCommandInterceptors(chatCommandInterceptorFactory));
    }
}
