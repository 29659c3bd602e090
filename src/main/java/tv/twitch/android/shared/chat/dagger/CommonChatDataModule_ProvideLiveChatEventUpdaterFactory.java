/*
 * Builds a DataUpdater of LiveChatEvent around a dispatcher. Each get() pulls the dispatcher from
 * dispatcherProvider, passes it to the module, and rejects null with a NullPointerException.
 * Values pushed through the updater reach a LiveChatEvent DataProvider only when both were built
 * on the same dispatcher instance.
 */
package tv.twitch.android.shared.chat.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.LiveChatEvent;

public final class CommonChatDataModule_ProvideLiveChatEventUpdaterFactory implements Factory<DataUpdater<LiveChatEvent>> {
    /**
     * Resolved lazily per get(), so a fresh dispatcher appears only if the Provider itself returns
     * a new one.
     */
    private final Provider<SharedEventDispatcher<LiveChatEvent>> dispatcherProvider;
    private final CommonChatDataModule module;

    public CommonChatDataModule_ProvideLiveChatEventUpdaterFactory(CommonChatDataModule module, Provider<SharedEventDispatcher<LiveChatEvent>> dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // javax.inject.Provider
    public DataUpdater<LiveChatEvent> get() {
        return provideLiveChatEventUpdater(this.module, this.dispatcherProvider.get());
    }

    public static CommonChatDataModule_ProvideLiveChatEventUpdaterFactory create(CommonChatDataModule module, Provider<SharedEventDispatcher<LiveChatEvent>> dispatcherProvider) {
        return new CommonChatDataModule_ProvideLiveChatEventUpdaterFactory(module, dispatcherProvider);
    }

    /**
     * Static form of the provision; the same NullPointerException is thrown if the module returns
     * null.
     */
    public static DataUpdater<LiveChatEvent> provideLiveChatEventUpdater(CommonChatDataModule module, SharedEventDispatcher<LiveChatEvent> dispatcher) {
        return Preconditions.checkNotNullFromProvides(module.provideLiveChatEventUpdater(dispatcher));
    }
}
