/*
 * Exposes the concrete chat connection controller under the IChatConnectionController type by
 * passing it through the module's providesChatConnectionController. The concrete controller comes
 * from its own provider, which is queried only when get() runs, so constructing this factory
 * creates no controller. The module's return value is null-checked before callers see it.
 */
package tv.twitch.android.shared.chat.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.observables.ChatConnectionController;
import tv.twitch.android.shared.chat.pub.IChatConnectionController;

public final class ChatConnectionModule_ProvidesChatConnectionControllerFactory implements Factory<IChatConnectionController> {
    private final ChatConnectionModule module;
    private final Provider<ChatConnectionController> chatConnectionControllerProvider;

    public ChatConnectionModule_ProvidesChatConnectionControllerFactory(ChatConnectionModule module, Provider<ChatConnectionController> chatConnectionControllerProvider) {
        this.module = module;
        this.chatConnectionControllerProvider = chatConnectionControllerProvider;
    }

    /**
     * Each call pulls a controller from the provider and reruns the module mapping. Whether the
     * same controller comes back depends on how that provider is scoped.
     */
    @Override
    public IChatConnectionController get() {
        return providesChatConnectionController(this.module, this.chatConnectionControllerProvider.get());
    }

    public static ChatConnectionModule_ProvidesChatConnectionControllerFactory create(ChatConnectionModule module, Provider<ChatConnectionController> chatConnectionControllerProvider) {
        return new ChatConnectionModule_ProvidesChatConnectionControllerFactory(module, chatConnectionControllerProvider);
    }

    /**
     * Static path for callers holding a controller already. It throws NullPointerException if the
     * module returns null.
     */
    public static IChatConnectionController providesChatConnectionController(ChatConnectionModule chatConnectionModule, ChatConnectionController chatConnectionController) {
        return Preconditions.checkNotNullFromProvides(chatConnectionModule.providesChatConnectionController(chatConnectionController));
    }
}
