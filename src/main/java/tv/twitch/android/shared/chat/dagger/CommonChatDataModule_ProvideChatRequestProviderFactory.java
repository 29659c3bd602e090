/*
 * Turns a ChatRequest dispatcher into a DataProvider. get() resolves the dispatcher from
 * dispatcherProvider first, passes it to the module, and rejects a null result with a
 * NullPointerException. The companion updater factory also reads its dispatcher from a Provider,
 * so the two observe the same dispatcher only if the Provider each was given returns one shared
 * instance.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.chat.events.ChatRequest;

public final class CommonChatDataModule_ProvideChatRequestProviderFactory implements Factory<DataProvider<ChatRequest>> {
    /**
     * Consulted on every get(), so the dispatcher is obtained lazily rather than when this factory
     * is built.
     */
    private final Provider<SharedEventDispatcher<ChatRequest>> dispatcherProvider;
    private final CommonChatDataModule module;

    public CommonChatDataModule_ProvideChatRequestProviderFactory(CommonChatDataModule module, Provider<SharedEventDispatcher<ChatRequest>> dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // javax.inject.Provider
    public DataProvider<ChatRequest> get() {
        return provideChatRequestProvider(this.module, this.dispatcherProvider.get());
    }

    public static CommonChatDataModule_ProvideChatRequestProviderFactory create(CommonChatDataModule module, Provider<SharedEventDispatcher<ChatRequest>> dispatcherProvider) {
        return new CommonChatDataModule_ProvideChatRequestProviderFactory(module, dispatcherProvider);
    }

    /**
     * Static form for callers that already hold a dispatcher; the module wraps it and the result
     * must not be null.
     */
    public static DataProvider<ChatRequest> provideChatRequestProvider(CommonChatDataModule module, SharedEventDispatcher<ChatRequest> dispatcher) {
        return Preconditions.checkNotNullFromProvides(module.provideChatRequestProvider(dispatcher));
    }
}
