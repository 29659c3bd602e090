/*
 * Picks the ChatMessagesDispatcher that chat uses. It hands a refactor flag and two implementation
 * providers, legacy and Impl, to the messages module. The flag is read from its provider on each
 * get(). The two dispatcher providers are forwarded without calling get() on them, so this class
 * never builds either dispatcher; building and choosing are left to the module method. The
 * dispatcher that comes back is null-checked before it is returned.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.chat.messages.ChatMessagesDispatcher;
import tv.twitch.android.shared.chat.messages.legacy.ChatMessagesLegacyDispatcher;
import tv.twitch.android.shared.chat.messages.refactor.ChatMessagesDispatcherImpl;

public final class ChatMessagesModule_ProvideChatMessagesDispatcher$shared_chat_releaseFactory implements Factory<ChatMessagesDispatcher> {
    private final ChatMessagesModule module;
    /**
     * Yields a boxed Boolean that get() unboxes into the primitive parameter. A null from this
     * provider throws NullPointerException during unboxing, before the module is reached.
     */
    private final Provider<Boolean> isRefactorEnabledProvider;
    /**
     * Kept as a provider and passed on unresolved, so this class itself never requests a legacy
     * dispatcher.
     */
    private final Provider<ChatMessagesLegacyDispatcher> legacyDispatcherProviderProvider;
    /**
     * Also forwarded unresolved; any instance comes from the module calling get() on it.
     */
    private final Provider<ChatMessagesDispatcherImpl> dispatcherImplProviderProvider;

    public ChatMessagesModule_ProvideChatMessagesDispatcher$shared_chat_releaseFactory(ChatMessagesModule module, Provider<Boolean> isRefactorEnabledProvider, Provider<ChatMessagesLegacyDispatcher> legacyDispatcherProviderProvider, Provider<ChatMessagesDispatcherImpl> dispatcherImplProviderProvider) {
        this.module = module;
        this.isRefactorEnabledProvider = isRefactorEnabledProvider;
        this.legacyDispatcherProviderProvider = legacyDispatcherProviderProvider;
        this.dispatcherImplProviderProvider = dispatcherImplProviderProvider;
    }

    /**
     * The flag provider is queried on every call, so a flag that changes between calls can lead
     * the module to a different dispatcher each time.
     */
    @Override
    public ChatMessagesDispatcher get() {
        return provideChatMessagesDispatcher$shared_chat_release(this.module, this.isRefactorEnabledProvider.get(), this.legacyDispatcherProviderProvider, this.dispatcherImplProviderProvider);
    }

    public static ChatMessagesModule_ProvideChatMessagesDispatcher$shared_chat_releaseFactory create(ChatMessagesModule module, Provider<Boolean> isRefactorEnabledProvider, Provider<ChatMessagesLegacyDispatcher> legacyDispatcherProviderProvider, Provider<ChatMessagesDispatcherImpl> dispatcherImplProviderProvider) {
        return new ChatMessagesModule_ProvideChatMessagesDispatcher$shared_chat_releaseFactory(module, isRefactorEnabledProvider, legacyDispatcherProviderProvider, dispatcherImplProviderProvider);
    }

    /**
     * Takes the flag already as a primitive and passes both providers to the module untouched. For
     * example, a false flag and the two providers go in, the module returns whichever dispatcher
     * it builds from them, and a null result throws here.
     */
    public static ChatMessagesDispatcher provideChatMessagesDispatcher$shared_chat_release(ChatMessagesModule chatMessagesModule, boolean isRefactorEnabled, Provider<ChatMessagesLegacyDispatcher> legacyDispatcherProvider, Provider<ChatMessagesDispatcherImpl> dispatcherImplProvider) {
        return Preconditions.checkNotNullFromProvides(chatMessagesModule.provideChatMessagesDispatcher$shared_chat_release(isRefactorEnabled, legacyDispatcherProvider, dispatcherImplProvider));
    }
}
