/*
 * Builds a DataProvider of LiveChatEvent from a dispatcher. get() resolves the dispatcher from
 * dispatcherProvider, hands it to the module, and throws a NullPointerException on a null result.
 * The updater factory follows the same path, so reads and writes meet only if both Providers
 * return one shared dispatcher instance.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.LiveChatEvent;

public final class CommonChatDataModule_ProvideLiveChatEventProviderFactory implements Factory<DataProvider<LiveChatEvent>> {
    /**
     * Queried on every get(); this class neither caches the dispatcher nor the DataProvider built
     * from it.
     */
    private final Provider<SharedEventDispatcher<LiveChatEvent>> dispatcherProvider;
    private final CommonChatDataModule module;

    public CommonChatDataModule_ProvideLiveChatEventProviderFactory(CommonChatDataModule module, Provider<SharedEventDispatcher<LiveChatEvent>> dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // javax.inject.Provider
    public DataProvider<LiveChatEvent> get() {
        return provideLiveChatEventProvider(this.module, this.dispatcherProvider.get());
    }

    public static CommonChatDataModule_ProvideLiveChatEventProviderFactory create(CommonChatDataModule module, Provider<SharedEventDispatcher<LiveChatEvent>> dispatcherProvider) {
        return new CommonChatDataModule_ProvideLiveChatEventProviderFactory(module, dispatcherProvider);
    }

    /**
     * Lets callers with a dispatcher in hand skip the factory, keeping the non-null guarantee.
     */
    public static DataProvider<LiveChatEvent> provideLiveChatEventProvider(CommonChatDataModule module, SharedEventDispatcher<LiveChatEvent> dispatcher) {
        return Preconditions.checkNotNullFromProvides(module.provideLiveChatEventProvider(dispatcher));
    }
}
