/*
 * Supplies the dispatcher for LiveChatEvent values by calling
 * module.provideLiveChatEventDispatcher() on each get(). A null result throws a
 * NullPointerException. The LiveChatEvent provider and updater factories receive their dispatcher
 * through a Provider of this type.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.LiveChatEvent;

public final class CommonChatDataModule_ProvideLiveChatEventDispatcherFactory implements Factory<SharedEventDispatcher<LiveChatEvent>> {
    /**
     * Not validated at construction; a null module fails on the first get().
     */
    private final CommonChatDataModule module;

    public CommonChatDataModule_ProvideLiveChatEventDispatcherFactory(CommonChatDataModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public SharedEventDispatcher<LiveChatEvent> get() {
        return provideLiveChatEventDispatcher(this.module);
    }

    public static CommonChatDataModule_ProvideLiveChatEventDispatcherFactory create(CommonChatDataModule module) {
        return new CommonChatDataModule_ProvideLiveChatEventDispatcherFactory(module);
    }

    /**
     * Static variant usable without a factory instance; it applies the same null check.
     */
    public static SharedEventDispatcher<LiveChatEvent> provideLiveChatEventDispatcher(CommonChatDataModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideLiveChatEventDispatcher());
    }
}
