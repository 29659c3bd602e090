package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import tv.twitch.android.shared.chat.command.ChatCommandInterceptor;
import tv.twitch.android.shared.chat.command.ChatCommandInterceptorFactory;

public final class ChatModule_ProvideCommandInterceptorsFactory implements Factory<Set<ChatCommandInterceptor>> {
    /**
     * Returns the whole interceptor set built by the factory. A null set throws, but an empty set
     * passes.
     */
    public static Set<ChatCommandInterceptor> provideCommandInterceptors(ChatModule chatModule, ChatCommandInterceptorFactory chatCommandInterceptorFactory) {
        return Preconditions.checkNotNullFromProvides(chatModule.provideCommandInterceptors(chatCommandInterceptorFactory));
    }
}
