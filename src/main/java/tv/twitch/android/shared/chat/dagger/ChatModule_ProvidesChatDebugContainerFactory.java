/*
 * Exposes a ChatDebugViewPresenter under the IChatDebugContainer type by running it through the
 * chat module's providesChatDebugContainer. The presenter is fetched from its provider only when
 * get() is called. The module's result is null-checked before it is returned.
 */
package tv.twitch.android.shared.chat.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chat.debug.ChatDebugViewPresenter;
import tv.twitch.android.shared.chat.pub.IChatDebugContainer;

public final class ChatModule_ProvidesChatDebugContainerFactory implements Factory<IChatDebugContainer> {
    private final ChatModule module;
    private final Provider<ChatDebugViewPresenter> chatDebugViewPresenterProvider;

    public ChatModule_ProvidesChatDebugContainerFactory(ChatModule module, Provider<ChatDebugViewPresenter> chatDebugViewPresenterProvider) {
        this.module = module;
        this.chatDebugViewPresenterProvider = chatDebugViewPresenterProvider;
    }

    /**
     * Queries the presenter provider and the module on every call, with nothing cached between
     * calls.
     */
    @Override
    public IChatDebugContainer get() {
        return providesChatDebugContainer(this.module, this.chatDebugViewPresenterProvider.get());
    }

    public static ChatModule_ProvidesChatDebugContainerFactory create(ChatModule module, Provider<ChatDebugViewPresenter> chatDebugViewPresenterProvider) {
        return new ChatModule_ProvidesChatDebugContainerFactory(module, chatDebugViewPresenterProvider);
    }

    /**
     * Static variant for callers holding a presenter. A null return from the module throws
     * NullPointerException.
     */
    public static IChatDebugContainer providesChatDebugContainer(ChatModule chatModule, ChatDebugViewPresenter chatDebugViewPresenter) {
        return Preconditions.checkNotNullFromProvides(chatModule.providesChatDebugContainer(chatDebugViewPresenter));
    }
}
