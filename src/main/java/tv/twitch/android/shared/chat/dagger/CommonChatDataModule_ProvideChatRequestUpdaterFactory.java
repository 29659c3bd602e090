/*
 * Turns a ChatRequest dispatcher into a DataUpdater. Each get() takes the dispatcher from
 * dispatcherProvider, passes it to the module, and throws a NullPointerException if the module
 * returns null. Updates reach the matching DataProvider only when both factories were handed
 * Providers that return the same dispatcher instance.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.chat.events.ChatRequest;

public final class CommonChatDataModule_ProvideChatRequestUpdaterFactory implements Factory<DataUpdater<ChatRequest>> {
    /**
     * Resolved inside get(), not in the constructor, so the dispatcher need not exist when the
     * factory is created.
     */
    private final Provider<SharedEventDispatcher<ChatRequest>> dispatcherProvider;
    private final CommonChatDataModule module;

    public CommonChatDataModule_ProvideChatRequestUpdaterFactory(CommonChatDataModule module, Provider<SharedEventDispatcher<ChatRequest>> dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // javax.inject.Provider
    public DataUpdater<ChatRequest> get() {
        return provideChatRequestUpdater(this.module, this.dispatcherProvider.get());
    }

    public static CommonChatDataModule_ProvideChatRequestUpdaterFactory create(CommonChatDataModule module, Provider<SharedEventDispatcher<ChatRequest>> dispatcherProvider) {
        return new CommonChatDataModule_ProvideChatRequestUpdaterFactory(module, dispatcherProvider);
    }

    /**
     * Static route to the same module call, with the identical null guard.
     */
    public static DataUpdater<ChatRequest> provideChatRequestUpdater(CommonChatDataModule module, SharedEventDispatcher<ChatRequest> dispatcher) {
        return Preconditions.checkNotNullFromProvides(module.provideChatRequestUpdater(dispatcher));
    }
}
