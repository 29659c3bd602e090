/*
 * Supplies the dispatcher that carries ChatRequest events, obtained from the module on every get()
 * and checked to be non-null. The chat request provider and updater factories take a Provider of
 * this type and read their dispatcher from it.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.chat.events.ChatRequest;

public final class CommonChatDataModule_ProvideChatRequestDispatcherFactory implements Factory<SharedEventDispatcher<ChatRequest>> {
    /**
     * Stored as given and used only in get(); a null module throws there.
     */
    private final CommonChatDataModule module;

    public CommonChatDataModule_ProvideChatRequestDispatcherFactory(CommonChatDataModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public SharedEventDispatcher<ChatRequest> get() {
        return provideChatRequestDispatcher(this.module);
    }

    public static CommonChatDataModule_ProvideChatRequestDispatcherFactory create(CommonChatDataModule module) {
        return new CommonChatDataModule_ProvideChatRequestDispatcherFactory(module);
    }

    /**
     * Static counterpart of get(), keeping the same NullPointerException on a null result.
     */
    public static SharedEventDispatcher<ChatRequest> provideChatRequestDispatcher(CommonChatDataModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideChatRequestDispatcher());
    }
}
